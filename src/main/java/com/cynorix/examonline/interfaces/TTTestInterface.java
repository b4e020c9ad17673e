/*
 * Callback that reports a selected test with its id, name, subject id and name, type, date and
 * time.
 */
package com.cynorix.examonline.interfaces;

public interface TTTestInterface {
    void onTestSelected(String testId, String testName, String subjectId, String subjectName, String testType, String testDate, String testTime);

}
