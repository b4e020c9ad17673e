/*
 * Single-method callback whose onDismiss takes no arguments and returns nothing.
 */
package com.cynorix.examonline.interfaces;

public interface ErrorInterface {
    void onDismiss();
}
