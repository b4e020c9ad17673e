/*
 * Immutable holder for one chapter row: id, name, countP, countV and a period number, all strings
 * fixed at construction.
 */
package com.cynorix.examonline.model;

public class Chapters {
    private String chapterId;
    private String chapterName;
    private String countP;
    private String countV;
    private String periodNo;

    /**
     * All parameters are strings matched by position, so swapping countP and countV compiles and
     * silently swaps the two counts.
     */
    public Chapters(String chapterId, String chapterName, String countP, String countV, String periodNo) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.countP = countP;
        this.countV = countV;
        this.periodNo = periodNo;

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

    public String getPeriodNo() {
        return periodNo;
    }
}
