/*
 * Carries one question as thirty-two String values: its id, number and text, options A to D with
 * image paths, answer and answer type, several timing values, rightMarks, wrongMarks and nonMarks,
 * and test, subject and language data. The constructor assigns every argument straight to its
 * field, and the getters read them back. There are no setters, so an instance keeps its values
 * once built. Timing and marks are held as text, so any arithmetic on them needs the caller to
 * parse them first.
 */
package com.cynorix.examonline.model;

public class Jee {

    /**
     * Every field, including times, marks, counts and the isAnswered flag, is a String stored
     * without checks, so null, empty or non-numeric text passes through unchanged.
     */
    private String qnId, qnNo, qnText, optionA, optionB, optionC, optionD, hasQnImage,qnImageLink,answer,totalTime,qnTime,
                    remainingTotalTime,timeTakenForQn,ansType,qnType,subId,imgOpt1Path,imgOpt2ath,imgOpt3Path,
                    imgOpt4Path,testId,hasTag,qnDataType,rightMarks,wrongMarks,nonMarks,noOfFiles,perQnTime,
                    language,subject,isAnswered;

    /**
     * All parameters are Strings in one long positional list, so the compiler cannot catch two
     * swapped arguments; callers must match this order exactly, for example answer tenth and
     * totalTime eleventh.
     */
    public Jee(String qnId, String qnNo, String qnText, String optionA, String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink, String answer,
               String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn, String ansType, String qnType, String subId,
               String imgOpt1Path, String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag, String qnDataType,
               String rightMarks, String wrongMarks, String nonMarks, String noOfFiles, String perQnTime, String language, String subject, String isAnswered) {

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
        // The field and its getter use the name imgOpt2ath, unlike the other three image paths, so
        // callers must use getImgOpt2ath to read it.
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
        this.language = language;
        this.subject = subject;
        this.isAnswered = isAnswered;
    }
    public String getQnId(){
        return this.qnId;
    }

    public String getQnNo(){
        return this.qnNo;
    }
    public String getQnText(){
        return this.qnText;
    }
    public String getOptionA(){
        return this.optionA;
    }
    public String getOptionB(){
        return this.optionB;
    }
    public String getOptionC(){
        return this.optionC;
    }
    public String getOptionD(){
        return this.optionD;
    }
    public String getHasQnImage(){
        return this.hasQnImage;
    }
    public String getQnImageLink(){
        return this.qnImageLink;
    }
    public String getAnswer(){
        return this.answer;
    }
    public String getTotalTime(){
        return this.totalTime;
    }
    public String getQnTime(){
        return this.qnTime;
    }
    public String getRemainingTotalTime(){
        return this.remainingTotalTime;
    }
    public String getTimeTakenForQn(){
        return this.timeTakenForQn;
    }
    public String getAnsType(){
        return this.ansType;
    }
    public String getQnType(){
        return this.qnType;
    }
    public String getSubId(){
        return this.subId;
    }
    public String getImgOpt1Path(){
        return this.imgOpt1Path;
    }
    public String getImgOpt2ath(){
        return this.imgOpt2ath;
    }
    public String getImgOpt3Path(){
        return this.imgOpt3Path;
    }
    public String getImgOpt4Path(){
        return this.imgOpt4Path;
    }
    public String getTestId(){
        return this.testId;
    }
    public String getHasTag(){
        return this.hasTag;
    }
    public String getQnDataType(){
        return this.qnDataType;
    }
    public String getRightMarks(){
        return this.rightMarks;
    }
    public String getWrongMarks(){
        return this.wrongMarks;
    }
    public String getNonMarks(){
        return this.nonMarks;
    }
    public String getNoOfFiles(){
        return this.noOfFiles;
    }
    public String getPerQnTime(){
        return this.perQnTime;
    }
    public String getLanguage(){
        return this.language;
    }
    public String getSubject(){
        return this.subject;
    }
    /**
     * isAnswered comes back as the exact string given to the constructor; nothing here turns it
     * into a boolean.
     */
    public String getIsAnswered(){
        return this.isAnswered;
    }


}
