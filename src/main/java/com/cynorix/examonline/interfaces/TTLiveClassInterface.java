/*
 * Callback that reports a selected live class by its id, topic and date string.
 */
package com.cynorix.examonline.interfaces;

public interface TTLiveClassInterface {
    void onClassSelected(String liveClassId, String topic, String liveClassDate);
}
