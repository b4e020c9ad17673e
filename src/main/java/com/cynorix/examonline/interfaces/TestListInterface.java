/*
 * Callback that reports a clicked test by its id and name plus subject and standard ids.
 */
package com.cynorix.examonline.interfaces;

public interface TestListInterface {
    void onTestClicked(String testID, String testName, String subID, String StdID);
}
