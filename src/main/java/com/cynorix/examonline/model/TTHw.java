/*
 * Holds six strings given to its constructor and returns each through a getter; the class has no
 * setters, so no method here changes a value after construction.
 */
package com.cynorix.examonline.model;

public class TTHw
{
    private String homeWorkId;
    private String subId;
    private String chapterId;
    private String dt;
    private String subject;
    private String chapterName;

    /**
     * Each argument lands in the same-named field by position, and because all six are strings,
     * two swapped arguments still compile and go unnoticed.
     */
    public TTHw(String homeWorkId, String subId, String chapterId, String dt, String subject, String chapterName) {
        this.homeWorkId = homeWorkId;
        this.subId = subId;
        this.chapterId = chapterId;
        this.dt = dt;
        this.subject = subject;
        this.chapterName = chapterName;
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public String getSubId() {
        return subId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getDt() {
        return dt;
    }

    public String getSubject() {
        return subject;
    }

    public String getChapterName() {
        return chapterName;
    }
}
