/*
 * Holds one link record as six Strings: ids, the link itself, its title, who inserted it and
 * remarks, set once in the constructor and read back through getters.
 */
package com.cynorix.examonline.model;

public class Link {
    /**
     * The field is spelled Remarks with a capital R, while the constructor parameter and getter
     * use remarks; getRemarks returns this field.
     */
    private String linkId, link, linkTitle,
        insertedByUserId, chapterLinkId, Remarks;

    public Link(String linkId, String link, String linkTitle,
                String insertedByUserId, String chapterLinkId, String remarks) {

        this.linkId = linkId;
        this.link = link;
        this.linkTitle = linkTitle;
        this.insertedByUserId = insertedByUserId;
        this.chapterLinkId = chapterLinkId;
        this.Remarks = remarks;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getInsertedByUserId() {
        return insertedByUserId;
    }

    public String getChapterLinkId() {
        return chapterLinkId;
    }

    public String getRemarks() {
        return Remarks;
    }
}
