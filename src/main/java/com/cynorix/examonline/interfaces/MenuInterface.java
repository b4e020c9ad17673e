/*
 * Two no-argument callbacks, onProfile and onService, one for each menu choice.
 */
package com.cynorix.examonline.interfaces;

public interface MenuInterface {
    void onProfile();
    void onService();
}
