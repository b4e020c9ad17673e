/*
 * Keeps eight strings given to the constructor and returns each through a getter, with no setters
 * to change them later.
 */
package com.cynorix.examonline.model;

public class Videos
{
    private String videoId;
    private String videoLink;
    private String videoImagaParth;
    private String videoTitle;
    private String InsertedByUserId;
    private String chapterVideoId;
    private String Remarks;
    private String VideoID;

    public Videos(String videoId, String videoLink, String videoImagaParth, String videoTitle, String insertedByUserId, String chapterVideoId, String remarks, String videoID) {
        this.videoId = videoId;
        this.videoLink = videoLink;
        this.videoImagaParth = videoImagaParth;
        this.videoTitle = videoTitle;
        // InsertedByUserId, Remarks and VideoID are assigned without this, which works only
        // because each parameter's lower-case first letter differs from its capitalised field;
        // renaming a parameter to match its field would make the line assign the parameter to
        // itself.
        InsertedByUserId = insertedByUserId;
        this.chapterVideoId = chapterVideoId;
        Remarks = remarks;
        VideoID = videoID;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoImagaParth() {
        return videoImagaParth;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getInsertedByUserId() {
        return InsertedByUserId;
    }

    public String getChapterVideoId() {
        return chapterVideoId;
    }

    public String getRemarks() {
        return Remarks;
    }

    /**
     * getVideoID reads VideoID, a field separate from videoId, so getVideoId and getVideoID can
     * return different values; each comes from its own constructor argument.
     */
    public String getVideoID() {
        return VideoID;
    }
}
