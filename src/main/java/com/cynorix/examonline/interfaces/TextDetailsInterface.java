/*
 * Callback with one method that takes no arguments, so the implementer gets no data with the
 * notice.
 */
package com.cynorix.examonline.interfaces;

public interface TextDetailsInterface {
    public void onNext();
}
