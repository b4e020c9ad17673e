/*
 * Holds one question-bank item as twenty-eight Strings: subject and chapter ids and names, the
 * item's id, number and text, four options with image names, sample answers and answer data.
 * HomeWork has the same constructor shape, but here every field has both a getter and a setter. An
 * instance can therefore change after construction, and every holder of the reference sees the
 * change. The constructor fills every field at once, while each setter overwrites one field
 * without checks.
 */
package com.cynorix.examonline.model;

public class Practice
{

    /**
     * All values, including srNo, orderBy, noOfFile and hasQnImage, are text; nothing parses or
     * validates them, so null and empty strings are stored as given.
     */
    private String subId, chapterId,queBankId,question,option1,option2, option3,option4,subject,chapterName,
            srNo,orderBy,imageNameQus,imageNameA1,imageNameA2,imageNameA3,imageNameA4,queType,queDataType,noOfFile, queNo,
            sampleAns1, sampleAns2,sampleAns3, sampleAns4,hasQnImage, answer, answerType;

    /**
     * The parameter order matches HomeWork's constructor position for position, so the same
     * argument list can build either type. Because every parameter is a String, a misplaced
     * argument compiles and silently fills the wrong field.
     */
    public Practice(String subId, String chapterId,String queBankId, String question, String option1,String option2,
                    String option3, String option4,String subject, String chapterName, String srNo,String orderBy,
                    String imageNameQus, String imageNameA1, String  imageNameA2,String imageNameA3, String imageNameA4,
                    String queType, String queDataType,String noOfFile, String queNo, String sampleAns1, String sampleAns2,String sampleAns3
                    , String sampleAns4, String hasQnImage,String answer, String answerType){

        this.subId = subId;
        this.chapterId = chapterId;
        this.queBankId = queBankId;
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.subject = subject;
        this.chapterName = chapterName;
        this.srNo = srNo;
        this.orderBy = orderBy;
        this.imageNameQus = imageNameQus;
        this.imageNameA1 = imageNameA1;
        this.imageNameA2 = imageNameA2;
        this.imageNameA3 = imageNameA3;
        this.imageNameA4 = imageNameA4;
        // Here queType, queDataType and queNo keep their names in the fields, whereas HomeWork
        // stores the same parameters as homeWorkType, homeWorkDataType and homeWorkNo.
        this.queType = queType;
        this.queDataType = queDataType;
        this.noOfFile = noOfFile;
        this.queNo = queNo;
        this.sampleAns1 = sampleAns1;
        this.sampleAns2 = sampleAns2;
        this.sampleAns3 = sampleAns3;
        this.sampleAns4 = sampleAns4;
        this.hasQnImage = hasQnImage;
        this.answer = answer;
        this.answerType = answerType;

    }

    public String getSubId() {
        return subId;
    }

    /**
     * setSubId replaces only the id; subject, chapterId and chapterName stay as they were, so
     * related fields must be kept in step by the caller when editing.
     */
    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getQueBankId() {
        return queBankId;
    }

    public void setQueBankId(String queBankId) {
        this.queBankId = queBankId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The four options are exposed as getA1 to getA4 and setA1 to setA4, each pair reading or
     * writing option1 to option4 respectively; there is no getOption1.
     */
    public String getA1() {
        return option1;
    }

    public void setA1(String option1) {
        this.option1 = option1;
    }

    public String getA2() {
        return option2;
    }

    public void setA2(String option2) {
        this.option2 = option2;
    }

    public String getA3() {
        return option3;
    }

    public void setA3(String option3) {
        this.option3 = option3;
    }

    public String getA4() {
        return option4;
    }

    public void setA4(String option4) {
        this.option4 = option4;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getImageNameQus() {
        return imageNameQus;
    }

    public void setImageNameQus(String imageNameQus) {
        this.imageNameQus = imageNameQus;
    }

    public String getImageNameA1() {
        return imageNameA1;
    }

    public void setImageNameA1(String imageNameA1) {
        this.imageNameA1 = imageNameA1;
    }

    public String getImageNameA2() {
        return imageNameA2;
    }

    public void setImageNameA2(String imageNameA2) {
        this.imageNameA2 = imageNameA2;
    }

    public String getImageNameA3() {
        return imageNameA3;
    }

    public void setImageNameA3(String imageNameA3) {
        this.imageNameA3 = imageNameA3;
    }

    public String getImageNameA4() {
        return imageNameA4;
    }

    public void setImageNameA4(String imageNameA4) {
        this.imageNameA4 = imageNameA4;
    }

    public String getQueType() {
        return queType;
    }

    public void setQueType(String queType) {
        this.queType = queType;
    }

    public String getQueDataType() {
        return queDataType;
    }

    public void setQueDataType(String queDataType) {
        this.queDataType = queDataType;
    }

    public String getNoOfFile() {
        return noOfFile;
    }

    public void setNoOfFile(String noOfFile) {
        this.noOfFile = noOfFile;
    }

    public String getQueNo() {
        return queNo;
    }

    public void setQueNo(String queNo) {
        this.queNo = queNo;
    }

    public String getSampleAns1() {
        return sampleAns1;
    }

    public void setSampleAns1(String sampleAns1) {
        this.sampleAns1 = sampleAns1;
    }

    public String getSampleAns2() {
        return sampleAns2;
    }

    public void setSampleAns2(String sampleAns2) {
        this.sampleAns2 = sampleAns2;
    }

    public String getSampleAns3() {
        return sampleAns3;
    }

    public void setSampleAns3(String sampleAns3) {
        this.sampleAns3 = sampleAns3;
    }

    public String getSampleAns4() {
        return sampleAns4;
    }

    public void setSampleAns4(String sampleAns4) {
        this.sampleAns4 = sampleAns4;
    }

    public String getHasQnImage() {
        return hasQnImage;
    }

    /**
     * hasQnImage is free text, and setting it does not touch imageNameQus, so the two can disagree
     * unless the caller updates both.
     */
    public void setHasQnImage(String hasQnImage) {
        this.hasQnImage = hasQnImage;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * answer and answerType are set independently; changing one leaves the other as it was.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }
}
