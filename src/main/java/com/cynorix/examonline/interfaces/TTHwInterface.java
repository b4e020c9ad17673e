/*
 * Callback that hands over a selected homework's id, subject id and name, date, description and
 * adder.
 */
package com.cynorix.examonline.interfaces;

public interface TTHwInterface {
    void onHomeWorkSelected(String homeworkId, String subjectId, String subjectName, String date, String desc, String addedBy);
}
