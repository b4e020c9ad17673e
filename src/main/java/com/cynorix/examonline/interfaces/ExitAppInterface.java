/*
 * Single-method callback with no arguments, invoked as onExitAppClicked.
 */
package com.cynorix.examonline.interfaces;

public interface ExitAppInterface
{
    void onExitAppClicked();
}
