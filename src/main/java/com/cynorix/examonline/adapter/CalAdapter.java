/*
 * Shows a list of calendar days, one row per Cal item with its date, day and month text, and
 * reports a tapped day through CalInterface. Highlighting has two modes. While currentDateSelected
 * is true, the row whose full date equals today's date in dd-MMM-yyyy form gets the white
 * background and primary colours. The first tap clears that flag, sets isClicked and records the
 * tapped position, and from then on only that row is highlighted. Each tap calls
 * notifyDataSetChanged, so every visible row is rebound and repainted under the new state.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.CalInterface;
import com.cynorix.examonline.model.Cal;
import com.cynorix.examonline.utils.Utils;

import java.util.List;

public class CalAdapter extends RecyclerView.Adapter<CalAdapter.VhCal> {

    private Context context;
    private List<Cal> data;
    private CalInterface calInterface;
    /**
     * True when today's row should be highlighted. The first tap sets it to false, and nothing in
     * this class sets it back.
     */
    private boolean currentDateSelected;
    /**
     * Set by the first tap and never cleared. Once set, highlighting follows the tapped position
     * instead of today's date.
     */
    private boolean isClicked = false;

    /**
     * Index of the last tapped row. It is read only inside the isClicked branch, and the click
     * handler assigns it before setting isClicked, so its starting value is never compared.
     */
    int pos = 1234212338;

    /**** Constructor ****/
    public CalAdapter(Context context, List<Cal> data, boolean currentDateSelected, CalInterface calInterface) {
        this.context = context;
        this.data = data;
        this.calInterface = calInterface;
        this.currentDateSelected = currentDateSelected;
    }

    @NonNull
    @Override
    public VhCal onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_cal, parent, false);
        return new VhCal(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhCal cal, int position) {

        // An empty field clears its label, so a reused holder keeps none of its earlier text.
        if (!TextUtils.isEmpty(data.get(position).getDate())) {
            String date = data.get(position).getDate();
            cal.lblDate.setText(date);
        } else {
            cal.lblDate.setText("");
        }

        if (!TextUtils.isEmpty(data.get(position).getDay())) {
            String day = data.get(position).getDay();
            cal.lblDay.setText(day);
        } else {
            cal.lblDay.setText("");
        }

        if (!TextUtils.isEmpty(data.get(position).getMonth())) {
            String month = data.get(position).getMonth();
            cal.lblMonth.setText(month);
        } else {
            cal.lblMonth.setText("");
        }

        // The listener uses the position captured at bind time. The callback receives that row's
        // date, day, month and full-date strings, in that order.
        cal.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                calInterface.onDateSelected(data.get(position).getDate(),
                        data.get(position).getDay(),
                        data.get(position).getMonth(),
                        data.get(position).getFullDate());
                isClicked = true;
                currentDateSelected = false;
                // A full rebind is needed because the row highlighted before must be repainted in
                // the plain style, not just the newly tapped row.
                notifyDataSetChanged();
            }
        });


        // Each branch sets the background and all three text colours, so a recycled holder never
        // keeps another row's highlight while this mode is active.
        if (currentDateSelected) {

            // getFullDate must use the same dd-MMM-yyyy pattern to match. equalsIgnoreCase lets
            // only letter case differ, for example in the month abbreviation.
            if (data.get(position).getFullDate().equalsIgnoreCase(Utils.getDate("dd-MMM-yyyy"))) {

                // With no context no style is applied, and the holder keeps whatever look it last
                // had.
                if (context != null) {
                    cal.linearItem.setBackground(context.getResources().getDrawable(R.drawable.bg_white_4));
                    cal.lblMonth.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    cal.lblDate.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    cal.lblDay.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }


            } else {

                if (context != null) {
                    cal.linearItem.setBackground(context.getResources().getDrawable(R.drawable.bg_black_20));
                    cal.lblMonth.setTextColor(context.getResources().getColor(R.color.white));
                    cal.lblDate.setTextColor(context.getResources().getColor(R.color.white));
                    cal.lblDay.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }


        // This check runs after the today check, so after a tap it sets the final style. At that
        // point currentDateSelected is already false, so this is the only branch that applies.
        if (isClicked) {

            // Example: tapping position 3 sets pos to 3. After the rebind, row 3 gets bg_white_4
            // with primary text and every other row gets bg_black_20 with white text.
            if (position == pos) {

                if (context != null) {
                    cal.linearItem.setBackground(context.getResources().getDrawable(R.drawable.bg_white_4));
                    cal.lblMonth.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    cal.lblDate.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    cal.lblDay.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }

            } else {

                if (context != null) {
                    cal.linearItem.setBackground(context.getResources().getDrawable(R.drawable.bg_black_20));
                    cal.lblMonth.setTextColor(context.getResources().getColor(R.color.white));
                    cal.lblDate.setTextColor(context.getResources().getColor(R.color.white));
                    cal.lblDay.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /*** View Holder ***/
    public class VhCal extends RecyclerView.ViewHolder {

        private LinearLayout linearItem;
        private TextView lblDay, lblDate, lblMonth;

        /**** Constructor ****/
        public VhCal(View view) {
            super(view);

            lblMonth = (TextView) view.findViewById(R.id.lblMonth);
            lblDate = (TextView) view.findViewById(R.id.lblDate);
            lblDay = (TextView) view.findViewById(R.id.lblDay);
            linearItem = (LinearLayout) view.findViewById(R.id.linearItem);
        }
    }
}
