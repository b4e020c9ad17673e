/*
 * Lists subject names as selectable labels, keeps one highlighted, and tells SubSummaryInterface
 * which subject the user picked. The selected index lives in pos and starts at 0, so the first
 * subject is highlighted before any tap. The highlight is reapplied on every bind.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.SubSummaryInterface;

import java.util.List;

public class SubSummaryAdapter extends RecyclerView.Adapter<SubSummaryAdapter.VhCal> {
    private Context context;
    private List<String> data;
    /**
     * Index of the highlighted row; it is compared only against the bound position.
     */
    int pos = 0;
    private SubSummaryInterface subSummaryInterface;

    public SubSummaryAdapter(Context context, List<String> datas, SubSummaryInterface subSummaryInterface) {
        this.context = context;
        this.data = datas;
        this.subSummaryInterface = subSummaryInterface;
    }

    @Override
    public VhCal onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sub_summary, parent, false);
        return new VhCal(view);
    }

    @Override
    public void onBindViewHolder(VhCal holder, final int position) {
        // Empty entries clear the label.
        if (!TextUtils.isEmpty(data.get(position))) {
            holder.lblSubject.setText(data.get(position));
        } else {
            holder.lblSubject.setText("");
        }

        // A tap stores the row index and reports the name. It then rebinds every row, so the old
        // highlight is cleared and the new one is drawn.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                subSummaryInterface.onSubjectSelected(data.get(position));
                notifyDataSetChanged();
            }
        });


        // Both branches set the background and the text colour, so a recycled view never keeps the
        // other state. The selected row uses bg_white_4 with colorPrimary text, and the others use
        // bg_black_20 with white text.
        if (position == pos) {
            if (context != null) {
                holder.lblSubject.setBackground(context.getResources().getDrawable(R.drawable.bg_white_4));
                holder.lblSubject.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            if (context != null) {
                holder.lblSubject.setBackground(context.getResources().getDrawable(R.drawable.bg_black_20));
                holder.lblSubject.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VhCal extends RecyclerView.ViewHolder {
        private TextView lblSubject;

        public VhCal(View view) {
            super(view);
            // The subject label is found under the id btnGroup.
            lblSubject = view.findViewById(R.id.btnGroup);
        }
    }
}
