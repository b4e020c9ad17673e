/*
 * Holds one PDF record as six Strings, set once in the constructor and returned unchanged by the
 * getters, with no setters.
 */
package com.cynorix.examonline.model;

public class Pdf {
    private String pdfId, pdfLink, pdfTitle,remarks,
                    chapterPDFId, insertedByUserId;

    /**
     * Argument order here puts remarks fourth and insertedByUserId last, unlike Link where remarks
     * comes last; since all are Strings, a swapped argument compiles silently.
     */
    public Pdf(String pdfId, String pdfLink, String pdfTitle, String remarks, String chapterPDFId, String insertedByUserId){
        this.pdfId = pdfId;
        this.pdfLink = pdfLink;
        this.pdfTitle = pdfTitle;
        this.remarks = remarks;
        this.chapterPDFId = chapterPDFId;
        this.insertedByUserId = insertedByUserId;
    }

    public String getPdfId() {
        return pdfId;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getPdfTitle() {
        return pdfTitle;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getChapterPDFId() {
        return chapterPDFId;
    }

    public String getInsertedByUserId() {
        return insertedByUserId;
    }
}
