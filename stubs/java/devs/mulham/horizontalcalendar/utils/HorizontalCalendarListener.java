package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Stand-in for HorizontalCalendar's listener (the library is not served here): told the date a
 * user taps and its position in the row.
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
