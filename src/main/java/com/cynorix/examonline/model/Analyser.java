/*
 * Immutable record of one screen entry: screen, last in-time, total views and user id, all strings
 * fixed by the constructor; callers must parse views or time before any arithmetic.
 */
package com.cynorix.examonline.model;

public class Analyser {

    private String Screen;
    private String LastScreenInTime;
    private String TotalViews;
    private String UserId;


    public Analyser(String Screen, String LastScreenInTime, String TotalViews, String UserId) {
        this.Screen = Screen;
        this.LastScreenInTime = LastScreenInTime;
        this.TotalViews = TotalViews;
        this.UserId = UserId;
    }

    public String getScreen() {
        return Screen;
    }
    public String getLastScreenInTime() {
        return LastScreenInTime;
    }
    public String getTotalViews() {
        return TotalViews;
    }
    public String getUserId() {
        return UserId;
    }
}
