/*
 * Callback with a single method that takes no arguments, for telling the implementer of a null
 * result.
 */
package com.cynorix.examonline.interfaces;

public interface TimeTableInterface {
    void onNullResult();
}
