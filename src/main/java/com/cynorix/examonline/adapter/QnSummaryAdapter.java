/*
 * Shows one cell per exam question and styles each cell by its answer-state code. Taps are
 * reported back through QnSummaryInterface. The list and the listener are kept by reference from
 * the constructor, so the caller owns the data and must notify the adapter after changing it.
 * onCreateViewHolder inflates item_qn_summary. onBindViewHolder fills the number label, picks the
 * background, icon visibility and text colour from the code, and wires the tap.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.QnSummaryInterface;
import com.cynorix.examonline.model.QnSummary;

import java.util.List;

public class QnSummaryAdapter extends RecyclerView.Adapter<QnSummaryAdapter.VhCal> {
    private Context context;
    /**
     * Backing list, read by position on every bind and every click; getItemCount reports its size.
     */
    private List<QnSummary> data;
    private QnSummaryInterface qnSummaryInterface;

    public QnSummaryAdapter(Context context, List<QnSummary> attendances, QnSummaryInterface qnSummaryInterface) {
        this.context = context;
        this.data = attendances;
        this.qnSummaryInterface = qnSummaryInterface;
    }

    @Override
    public VhCal onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_qn_summary, parent, false);
        return new VhCal(view);
    }

    @Override
    public void onBindViewHolder(VhCal holder, final int position) {
        // An empty question number clears the label.
        if (!TextUtils.isEmpty(data.get(position).getQnNo())) {
            holder.lblQnNo.setText(data.get(position).getQnNo());
        } else {
            holder.lblQnNo.setText("");
        }
        // Only the codes "1" to "5" restyle the cell, and an empty code skips styling. The
        // comparison ignores case, although the codes are digits.
        if (!TextUtils.isEmpty(data.get(position).getAnsType())) {
            // Code "1" uses the answered background with a white number and the tick icon hidden.
            if (data.get(position).getAnsType().equalsIgnoreCase("1")) {
                if (context != null) {
                    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_answered));
                    holder.imgRight.setVisibility(View.GONE);
                    holder.lblQnNo.setTextColor(Color.WHITE);
                }
            } else if (data.get(position).getAnsType().equalsIgnoreCase("2")) {
                if (context != null) {
                    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_qn_skipped));
                    holder.imgRight.setVisibility(View.GONE);
                    holder.lblQnNo.setTextColor(Color.BLACK);
                }
            } else if (data.get(position).getAnsType().equalsIgnoreCase("3")) {
                if (context != null) {
                    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_qn_not_visited));
                    holder.imgRight.setVisibility(View.GONE);
                    holder.lblQnNo.setTextColor(Color.BLACK);
                }
            } else if (data.get(position).getAnsType().equalsIgnoreCase("4")) {
                if (context != null) {
                    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_marked));
                    holder.imgRight.setVisibility(View.GONE);
                    holder.lblQnNo.setTextColor(Color.WHITE);
                }
            } else if (data.get(position).getAnsType().equalsIgnoreCase("5")) {
                if (context != null) {
                    holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_marked));
                    holder.imgRight.setVisibility(View.VISIBLE);
                    holder.lblQnNo.setTextColor(Color.WHITE);
                }
            }
        }

        // The listener captures the bind-time position and passes that row's question number and
        // id. Nothing is sent when context is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    qnSummaryInterface.onQnClicked(data.get(position).getQnNo(), data.get(position).getQnId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the number label and the imgRight icon, looked up once per inflated cell.
     */
    public class VhCal extends RecyclerView.ViewHolder {
        private TextView lblQnNo;
        private ImageView imgRight;

        public VhCal(View view) {
            super(view);
            lblQnNo = view.findViewById(R.id.lblQnNo);
            imgRight = view.findViewById(R.id.imgRight);
        }
    }
}
