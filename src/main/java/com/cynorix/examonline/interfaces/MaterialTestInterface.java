/*
 * Three callbacks; only onStudy carries data, a type string and a URL string.
 */
package com.cynorix.examonline.interfaces;

public interface MaterialTestInterface {
    void onTest();
    void onLive();
    void onStudy(String type,String url);
}
