/*
 * Callback that receives the text of one incoming message as a single string.
 */
package com.cynorix.examonline.interfaces;

public interface SmsListener {
    public void onMessageReceived(String messageText);
}
