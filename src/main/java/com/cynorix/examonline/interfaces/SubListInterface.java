/*
 * Callback fired with the id and name of a clicked subject, both as strings.
 */
package com.cynorix.examonline.interfaces;

/**
 * Subject list interface
 */

public interface SubListInterface {
    void onSubClicked(String subId, String subName);
}
