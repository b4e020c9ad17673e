/*
 * Single no-argument callback, invoked as onSignature, with no return value.
 */
package com.cynorix.examonline.interfaces;

public interface SignatureInterface {
    void onSignature();
}
