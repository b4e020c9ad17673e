/*
 * Callback whose single method hands one string item to the implementer on moving next.
 */
package com.cynorix.examonline.interfaces;

public interface TestDetailsInterface {

    void onNext(String item);
}
