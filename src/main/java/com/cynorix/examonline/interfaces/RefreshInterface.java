/*
 * Single callback, refresh, that takes one type string as its argument.
 */
package com.cynorix.examonline.interfaces;

public interface RefreshInterface
{
    void refresh(String type);
}
