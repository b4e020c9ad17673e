/*
 * Immutable holder carrying one string, smsNumber, set only by its constructor.
 */
package com.cynorix.examonline.events;

public class SMSSettoEtCallbackEvent {
    public final String smsNumber;
    public SMSSettoEtCallbackEvent(String smsNumber){
        this.smsNumber = smsNumber;
    }
}
