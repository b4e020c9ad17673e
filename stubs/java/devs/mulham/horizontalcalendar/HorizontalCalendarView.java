package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for HorizontalCalendar's view (the library is not served here): a horizontally
 * scrolling row that HorizontalCalendar fills with one cell a date.
 */
public class HorizontalCalendarView extends HorizontalScrollView {
    final LinearLayout row;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }
}
