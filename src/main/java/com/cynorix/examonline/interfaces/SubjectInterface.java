/*
 * Callback carrying a clicked subject's id and name with its standard id, standard name and school
 * id.
 */
package com.cynorix.examonline.interfaces;

public interface SubjectInterface {
    void onSubjectClicked
            (String subjectId, String subjectName, String standardId, String standardName, String schoolId);
}
