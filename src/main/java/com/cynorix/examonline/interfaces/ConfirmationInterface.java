/*
 * Two no-argument callbacks, one for an approved confirmation and one for a declined one.
 */
package com.cynorix.examonline.interfaces;

public interface ConfirmationInterface {
    void onConfirmationApproved();
    void onConfirmationDisapproved();
}
