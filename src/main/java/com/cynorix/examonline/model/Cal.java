/*
 * Holds one calendar entry as four strings (date, day, month and full date), set once by the
 * constructor and read through getters only.
 */
package com.cynorix.examonline.model;

public class Cal {
    private String date,day,month,fullDate;
    public Cal(String date, String day, String month, String fullDate) {
        this.date = date;
        this.day = day;
        this.month = month;
        this.fullDate = fullDate;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getFullDate() {
        return fullDate;
    }
}
