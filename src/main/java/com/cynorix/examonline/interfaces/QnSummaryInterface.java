/*
 * Callback receiving a pattern and a question position, both passed as strings.
 */
package com.cynorix.examonline.interfaces;

public interface QnSummaryInterface {
    void onQnClicked(String pattern, String qnPos);
}
