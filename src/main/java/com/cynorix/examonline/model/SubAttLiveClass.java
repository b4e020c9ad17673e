/*
 * Holds one subject's progress figures as floats, a maximum plus outer and inner values, together
 * with the subject name. Values are stored as given, and nothing checks that they fall between
 * zero and maxProgress.
 */
package com.cynorix.examonline.model;

public class  SubAttLiveClass {

    private float maxProgress,valueOuter,valueInner;
    private String subject;

    public SubAttLiveClass(float maxProgress,float valueOuter,float valueInner,String subject ){
        this.maxProgress = maxProgress;
        this.valueOuter = valueOuter;
        this.valueInner = valueInner;
        this.subject = subject;
    }

    public float getMaxProgress(){
        return this.maxProgress;
    }
    public float getValueOuter(){
        return valueOuter;
    }
    public float getValueInner(){
        return  valueInner;
    }
    public String getSubject(){
        return this.subject;
    }
}
