/*
 * Holds one question as the same thirty-two String values as Jee, in the same order, plus truAns
 * as a thirty-third. The constructor copies each argument into its field, and the getters return
 * them unchanged. Without setters, an instance stays as built. The class keeps answer and truAns
 * side by side but does no comparison between them itself.
 */
package com.cynorix.examonline.model;

public class JeeResult {
    /**
     * The fields mirror Jee one for one, including the imgOpt2ath spelling, with truAns added
     * last; all are Strings with no validation, so null and empty text are kept as given.
     */
    private String qnId, qnNo, qnText, optionA, optionB, optionC, optionD, hasQnImage,qnImageLink,answer,totalTime,qnTime,
            remainingTotalTime,timeTakenForQn,ansType,qnType,subId,imgOpt1Path,imgOpt2ath,imgOpt3Path,
            imgOpt4Path,testId,hasTag,qnDataType,rightMarks,wrongMarks,nonMarks,noOfFiles,perQnTime,
            language,subject,isAnswered,truAns;


    /**
     * The first thirty-two parameters follow Jee's constructor order, so an argument list for a
     * Jee can be reused by appending truAns. Any shift in position stores values in the wrong
     * fields without a compile error, since every parameter is a String.
     */
    public JeeResult(String qnId, String qnNo, String qnText, String optionA, String optionB,
                     String optionC, String optionD, String hasQnImage, String qnImageLink,
                     String answer, String totalTime, String qnTime, String remainingTotalTime,
                     String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path,
                     String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId,
                     String hasTag, String qnDataType, String rightMarks, String wrongMarks,
                     String nonMarks, String noOfFiles, String perQnTime, String language,
                     String subject, String isAnswered, String truAns) {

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
        this.language = language;
        this.subject = subject;
        this.isAnswered = isAnswered;
        // truAns is the only value this class holds that Jee does not.
        this.truAns = truAns;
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
    public String getIsAnswered(){
        return this.isAnswered;
    }
    /**
     * Returns truAns as given; the class never compares it with answer, so deciding whether the
     * two match is left to the caller.
     */
    public String getTruAns(){
        return this.truAns;
    }
}
