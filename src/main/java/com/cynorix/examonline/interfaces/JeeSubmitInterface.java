/*
 * Single-method callback exposing onDismiss with no arguments and no return value.
 */
package com.cynorix.examonline.interfaces;

public interface JeeSubmitInterface {
    void onDismiss();
}
