/*
 * Carries eight strings set once by the constructor and read back through getters named get plus
 * the field name, m prefix included; no method here changes them afterwards.
 */
package com.cynorix.examonline.model;

public class TTLiveClass
{


    private String mLiveClassId;
    private String mTitle;
    private String mLink;
    private String mSubId;
    private String mSubName;
    private String mTopicName;
    /**
     * Both times are kept as the raw strings passed in; nothing here parses them or checks that
     * mTimeFrom comes before mTimeTimeTo.
     */
    private String mTimeFrom, mTimeTimeTo;


    /**
     * Arguments map to fields by position and all are strings, so the call order matters.
     */
    public TTLiveClass(String mLiveClassId, String mTitle, String mLink, String mSubId, String mSubName, String mTopicName, String mTimeFrom, String mTimeTimeTo) {
        this.mLiveClassId = mLiveClassId;
        this.mTitle = mTitle;
        this.mLink = mLink;
        this.mSubId = mSubId;
        this.mSubName = mSubName;
        this.mTopicName = mTopicName;
        this.mTimeFrom = mTimeFrom;
        this.mTimeTimeTo = mTimeTimeTo;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmLink() {
        return mLink;
    }

    public String getmSubId() {
        return mSubId;
    }

    public String getmSubName() {
        return mSubName;
    }

    public String getmTopicName() {
        return mTopicName;
    }

    public String getmTimeFrom() {
        return mTimeFrom;
    }

    public String getmTimeTimeTo() {
        return mTimeTimeTo;
    }

    public String getmLiveClassId() {
        return mLiveClassId;
    }
}
