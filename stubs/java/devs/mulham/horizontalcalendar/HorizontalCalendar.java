package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for HorizontalCalendar (the library is not served here): fills a HorizontalCalendarView
 * with the days of a range, a given number of them across the screen, today selected and in view.
 * Tapping a day selects it and tells the listener.
 */
public class HorizontalCalendar {
    private static final int SELECTED_BACKGROUND = 0xFF1565C0;
    private final HorizontalCalendarView view;
    private final List<Calendar> dates = new ArrayList<>();
    private HorizontalCalendarListener listener;
    private int selected;

    private HorizontalCalendar(Builder builder) {
        view = builder.rootView.findViewById(builder.viewId);
        int cellWidth = view.getResources().getDisplayMetrics().widthPixels / builder.datesNumberOnScreen;
        SimpleDateFormat format = new SimpleDateFormat("EEE\ndd\nMMM", Locale.getDefault());
        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) builder.startDate.clone();
        while (!day.after(builder.endDate)) {
            Calendar date = (Calendar) day.clone();
            int position = dates.size();
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                selected = position;
            }
            dates.add(date);
            TextView cell = new TextView(view.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setText(format.format(date.getTime()));
            cell.setOnClickListener(v -> select(position));
            view.row.addView(cell, new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        paint();
        // Today in the middle of the screen.
        view.post(() -> view.scrollTo(Math.max(0, (selected - builder.datesNumberOnScreen / 2) * cellWidth), 0));
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        selected = position;
        paint();
        if (listener != null) {
            listener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private void paint() {
        for (int i = 0; i < view.row.getChildCount(); i++) {
            TextView cell = (TextView) view.row.getChildAt(i);
            cell.setBackgroundColor(i == selected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
            cell.setTextColor(i == selected ? Color.WHITE : Color.DKGRAY);
        }
    }

    public static class Builder {
        final View rootView;
        final int viewId;
        Calendar startDate;
        Calendar endDate;
        int datesNumberOnScreen = 5;

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            this.datesNumberOnScreen = count;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
