/*
 * Holds one homework item as twenty-eight String values: ids for subject, chapter and item, the
 * item text, four options with matching image names, sample answers, and answer data. The
 * constructor copies each argument into its field in one pass, and the getters only read them
 * back. With no setters, an instance's values are fixed once it is built. Every value, counts and
 * flags included, is kept as text, so callers parse or compare strings themselves.
 */
package com.cynorix.examonline.model;

public class HomeWork {

    /**
     * All fields are Strings, so numeric-looking values such as srNo, orderBy and noOfFile keep
     * whatever text was passed, including null or empty, with no checking.
     */
    private String subId, chapterId,homeWorkId,homeWork,option1,option2, option3,option4,subject,chapterName,
            srNo,orderBy,imageNameQus,imageNameA1,imageNameA2,imageNameA3,imageNameA4,homeWorkType,homeWorkDataType,noOfFile, homeWorkNo,
            sampleAns1, sampleAns2,sampleAns3, sampleAns4,hasQnImage, answer, answerType;

    /**
     * All twenty-eight parameters share the String type, so swapping two arguments still compiles
     * and silently stores values in the wrong fields; call sites must keep this exact order.
     */
    public HomeWork(String subId, String chapterId,String homeWorkId, String homeWork, String option1,String option2,
                    String option3, String option4,String subject, String chapterName, String srNo,String orderBy,
                    String imageNameQus, String imageNameA1, String  imageNameA2,String imageNameA3, String imageNameA4,
                    String queType, String queDataType,String noOfFile, String queNo, String sampleAns1, String sampleAns2,String sampleAns3
            , String sampleAns4, String hasQnImage,String answer, String answerType){

        this.subId = subId;
        this.chapterId = chapterId;
        this.homeWorkId = homeWorkId;
        this.homeWork = homeWork;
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
        // The parameters queType, queDataType and queNo land in homeWorkType, homeWorkDataType and
        // homeWorkNo, so the getters for those three return what the caller passed under the que
        // names.
        this.homeWorkType = queType;
        this.homeWorkDataType = queDataType;
        this.noOfFile = noOfFile;
        this.homeWorkNo = queNo;
        this.sampleAns1 = sampleAns1;
        this.sampleAns2 = sampleAns2;
        this.sampleAns3 = sampleAns3;
        this.sampleAns4 = sampleAns4;
        this.hasQnImage = hasQnImage;
        this.answer = answer;
        this.answerType = answerType;

    }

    public String getSubId(){
        return this.subId;
    }
    public String getChapterId(){
        return this.chapterId;
    }
    public String getHomeWorkId(){
        return this.homeWorkId;
    }
    public String getHomeWork(){
        return this.homeWork;
    }
    /**
     * getA1 through getA4 return option1 through option4; the option fields have no getters under
     * their own names.
     */
    public String getA1(){
        return this.option1;
    }
    public String getA2(){
        return this.option2;
    }
    public String getA3(){
        return this.option3;
    }
    public String getA4(){
        return this.option4;
    }
    public String getSubject(){
        return this.subject;
    }
    public String getChapterName(){
        return this.chapterName;
    }
    public String getSrNo(){
        return this.srNo;
    }
    public String getOrderBy(){
        return this.orderBy;
    }
    public String getImageNameQus(){
        return this.imageNameQus;
    }
    public String getImageNameA1(){
        return this.imageNameA1;
    }
    public String getImageNameA2(){
        return this.imageNameA2;
    }
    public String getImageNameA3(){
        return this.imageNameA3;
    }
    public String getImageNameA4(){
        return this.imageNameA4;
    }
    public String getHomeWorkType(){
        return this.homeWorkType;
    }
    public String getHomeWorkDataType(){
        return this.homeWorkDataType;
    }
    public String getNoOfFile(){
        return this.noOfFile;
    }
    public String getHomeWorkNo(){
        return this.homeWorkNo;
    }
    public String getSampleAns1(){
        return  this.sampleAns1;
    }
    public String getSampleAns2(){
        return this.sampleAns2;
    }
    public String getSampleAns3(){
        return this.sampleAns3;
    }
    public String getSampleAns4(){
        return this.sampleAns4;
    }
    public String getHasQnImage(){
        return this.hasQnImage;
    }
    public String getAnswer(){
        return this.answer;
    }
    public String getAnswerType(){
        return this.answerType;
    }

}
