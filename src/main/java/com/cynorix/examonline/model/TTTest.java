/*
 * Holds ten strings fixed by the constructor and exposed through read-only getters; there are no
 * setters and no logic beyond storing and returning values.
 */
package com.cynorix.examonline.model;

public class TTTest {

    private String mTestId;
    private String mTestName;
    private String mSubId;
    private String mExamDate;
    private String mExamscheduleId;
    /**
     * The two allowed flags are strings, not booleans; this class does not interpret their values,
     * so callers decide which string counts as allowed.
     */
    private String mIsSelfieAllowed;
    private String mIsSignatureAllowed;
    /**
     * Start and end times stay unparsed strings, with no check of their order or format.
     */
    private String mFromTime, mToTime;
    private String subName;

    /**
     * Parameters are assigned by position and all share the String type, so a call that swaps two
     * of them still compiles.
     */
    public TTTest(String mTestId, String mTestName, String mSubId, String mExamDate, String mExamscheduleId, String mIsSelfieAllowed, String mIsSignatureAllowed, String mFromTime, String mToTime, String subName) {
        this.mTestId = mTestId;
        this.mTestName = mTestName;
        this.mSubId = mSubId;
        this.mExamDate = mExamDate;
        this.mExamscheduleId = mExamscheduleId;
        this.mIsSelfieAllowed = mIsSelfieAllowed;
        this.mIsSignatureAllowed = mIsSignatureAllowed;
        this.mFromTime = mFromTime;
        this.mToTime = mToTime;
        this.subName = subName;
    }

    public String getmTestId() {
        return mTestId;
    }

    public String getmTestName() {
        return mTestName;
    }

    public String getmSubId() {
        return mSubId;
    }

    public String getmExamDate() {
        return mExamDate;
    }

    public String getmExamscheduleId() {
        return mExamscheduleId;
    }

    public String getmIsSelfieAllowed() {
        return mIsSelfieAllowed;
    }

    public String getmIsSignatureAllowed() {
        return mIsSignatureAllowed;
    }

    public String getmFromTime() {
        return mFromTime;
    }

    public String getmToTime() {
        return mToTime;
    }

    public String getSubName() {
        return subName;
    }
}
