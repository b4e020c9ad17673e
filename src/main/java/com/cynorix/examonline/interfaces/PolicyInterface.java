/*
 * Single no-argument callback, onTestStart, with no return value.
 */
package com.cynorix.examonline.interfaces;

public interface PolicyInterface {
    void onTestStart();
}
