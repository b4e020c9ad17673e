/*
 * Holds one exam question and its test settings, all as strings: the question's id, number and
 * text, four text options, four option image paths, an image flag and link, the answer, timing
 * values, type fields, subject and test ids, marks and a file count. The two constructors differ
 * only in the final trueAns argument. There are no setters, so no field can change after
 * construction.
 */
package com.cynorix.examonline.model;

/**
 * Values that look numeric, such as marks and times, are held as strings, so any arithmetic on
 * them needs parsing first, including handling of empty or malformed text.
 */
public class Exam {

    private String qnId;
    private String qnNo;
    private String qnText;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String hasQnImage;
    private String qnImageLink;
    private String answer;
    /**
     * totalTime, qnTime, remainingTotalTime, timeTakenForQn and perQnTime are five separate time
     * strings; the class keeps them apart and never updates one from another.
     */
    private String totalTime;
    private String qnTime;
    private String remainingTotalTime;
    private String timeTakenForQn;
    private String ansType;
    private String qnType;
    private String subId;
    private String imgOpt1Path;
    /**
     * The name imgOpt2ath, with its getter getImgOpt2ath, breaks the imgOptNPath pattern of the
     * other three, so code reading option 2's image must use that exact name.
     */
    private String imgOpt2ath;
    private String imgOpt3Path;
    private String imgOpt4Path;
    private String testId;
    private String hasTag;
    private String qnDataType;
    /**
     * The three mark strings are stored as given; no total or net score is computed here.
     */
    private String rightMarks;
    private String wrongMarks;
    private String nonMarks;
    private String noOfFiles;
    private String perQnTime;
    /**
     * Set only by the thirty-argument constructor; it stays null when the twenty-nine-argument one
     * is used.
     */
    private String trueAns;

    /**
     * All thirty parameters are strings, so order is the only guard: the 29th goes to perQnTime
     * and the 30th to trueAns, and swapping any two compiles without error.
     */
    public Exam(String qnId, String qnNo, String qnText, String optionA, String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink, String answer, String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path, String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag, String qnDataType, String rightMarks, String wrongMarks, String nonMarks, String noOfFiles, String perQnTime, String trueAns) {
        this.qnId = qnId;
        this.qnNo = qnNo;
        this.qnText = qnText;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.hasQnImage = hasQnImage;
        this.qnImageLink = qnImageLink;
        this.answer = answer;
        this.totalTime = totalTime;
        this.qnTime = qnTime;
        this.remainingTotalTime = remainingTotalTime;
        this.timeTakenForQn = timeTakenForQn;
        this.ansType = ansType;
        this.qnType = qnType;
        this.subId = subId;
        this.imgOpt1Path = imgOpt1Path;
        this.imgOpt2ath = imgOpt2ath;
        this.imgOpt3Path = imgOpt3Path;
        this.imgOpt4Path = imgOpt4Path;
        this.testId = testId;
        this.hasTag = hasTag;
        this.qnDataType = qnDataType;
        this.rightMarks = rightMarks;
        this.wrongMarks = wrongMarks;
        this.nonMarks = nonMarks;
        this.noOfFiles = noOfFiles;
        this.perQnTime = perQnTime;
        this.trueAns = trueAns;
    }
    /**
     * Twenty-nine-argument form that makes the same assignments minus trueAns, which Java leaves
     * null, so getTruAns returns null for questions built this way.
     */
    public Exam(String qnId, String qnNo, String qnText, String optionA, String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink, String answer, String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path, String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag, String qnDataType, String rightMarks, String wrongMarks, String nonMarks, String noOfFiles, String perQnTime) {
        this.qnId = qnId;
        this.qnNo = qnNo;
        this.qnText = qnText;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.hasQnImage = hasQnImage;
        this.qnImageLink = qnImageLink;
        this.answer = answer;
        this.totalTime = totalTime;
        this.qnTime = qnTime;
        this.remainingTotalTime = remainingTotalTime;
        this.timeTakenForQn = timeTakenForQn;
        this.ansType = ansType;
        this.qnType = qnType;
        this.subId = subId;
        this.imgOpt1Path = imgOpt1Path;
        this.imgOpt2ath = imgOpt2ath;
        this.imgOpt3Path = imgOpt3Path;
        this.imgOpt4Path = imgOpt4Path;
        this.testId = testId;
        this.hasTag = hasTag;
        this.qnDataType = qnDataType;
        this.rightMarks = rightMarks;
        this.wrongMarks = wrongMarks;
        this.nonMarks = nonMarks;
        this.noOfFiles = noOfFiles;
        this.perQnTime = perQnTime;
    }

    public String getQnId() {
        return qnId;
    }

    public String getQnNo() {
        return qnNo;
    }

    public String getQnText() {
        return qnText;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getHasQnImage() {
        return hasQnImage;
    }

    public String getQnImageLink() {
        return qnImageLink;
    }

    /**
     * Returns the answer field, which is separate from trueAns; the class never compares the two.
     */
    public String getAnswer() {
        return answer;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getQnTime() {
        return qnTime;
    }

    public String getRemainingTotalTime() {
        return remainingTotalTime;
    }

    public String getTimeTakenForQn() {
        return timeTakenForQn;
    }

    public String getAnsType() {
        return ansType;
    }

    public String getQnType() {
        return qnType;
    }

    public String getSubId() {
        return subId;
    }

    public String getImgOpt1Path() {
        return imgOpt1Path;
    }

    public String getImgOpt2ath() {
        return imgOpt2ath;
    }

    public String getImgOpt3Path() {
        return imgOpt3Path;
    }

    public String getImgOpt4Path() {
        return imgOpt4Path;
    }

    public String getTestId() {
        return testId;
    }

    public String getHasTag() {
        return hasTag;
    }

    public String getQnDataType() {
        return qnDataType;
    }

    public String getRightMarks() {
        return rightMarks;
    }

    public String getWrongMarks() {
        return wrongMarks;
    }

    public String getNonMarks() {
        return nonMarks;
    }

    public String getNoOfFiles() {
        return noOfFiles;
    }

    public String getPerQnTime() {
        return perQnTime;
    }

    /**
     * Callers must use the name getTruAns, which differs from the field name trueAns, and it
     * returns only that field, never answer.
     */
    public String getTruAns() {
        return trueAns;
    }
}
