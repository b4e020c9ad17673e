package com.cynorix.examonline;

/**
 * Zero is the data binding id meaning every property changed.
 */
public class BR {
    public static final int _all = 0;
}
