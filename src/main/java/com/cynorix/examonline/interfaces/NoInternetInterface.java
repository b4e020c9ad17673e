/*
 * Single no-argument callback, onDismiss, with no return value.
 */
package com.cynorix.examonline.interfaces;

public interface NoInternetInterface {
    void onDismiss();
}
