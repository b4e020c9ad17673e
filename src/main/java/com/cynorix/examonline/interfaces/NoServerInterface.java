/*
 * Two no-argument callbacks: onRetry to try again and onDismiss to close.
 */
package com.cynorix.examonline.interfaces;

public interface NoServerInterface {
    void onRetry();
    void onDismiss();
}
