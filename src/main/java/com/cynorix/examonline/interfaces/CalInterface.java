/*
 * Callback that receives one chosen date split into date, day, month and year strings.
 */
package com.cynorix.examonline.interfaces;

public interface CalInterface
{
    void onDateSelected(String date,String day,String month, String year);
}
