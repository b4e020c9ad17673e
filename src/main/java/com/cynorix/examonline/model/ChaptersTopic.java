/*
 * Immutable holder for one chapter within a subject: chapter id and name, countP and countV, plus
 * standard name, subject name and subject id, all strings fixed at construction.
 */
package com.cynorix.examonline.model;

/**
 * Chapter topic
 */

public class ChaptersTopic {

    private String chapterId;
    private String chapterName;
    private String countP;
    private String countV;
    private String standardName;
    private String subName;
    private String subId;

    /**
     * Unlike Chapters, it has no period number but carries subject and standard context; the seven
     * string parameters are matched by position only.
     */
    public ChaptersTopic(String chapterId, String chapterName, String countP, String countV, String standardName, String subName, String subId) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.countP = countP;
        this.countV = countV;
        this.standardName = standardName;
        this.subName = subName;
        this.subId = subId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCountP() {
        return countP;
    }

    public String getCountV() {
        return countV;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubId() {
        return subId;
    }
}
