/*
 * Callback that passes only the name of a selected subject, with no id.
 */
package com.cynorix.examonline.interfaces;

public interface SubSummaryInterface {
    void onSubjectSelected(String subjectName);

}
