/*
 * Callback that passes the id and name of a selected text entry.
 */
package com.cynorix.examonline.interfaces;

public interface TextListInterface {
    void onSelect(String textId, String textName);
}
