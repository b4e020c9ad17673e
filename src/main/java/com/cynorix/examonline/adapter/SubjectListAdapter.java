/*
 * Shows subjects as selectable labels with one row highlighted; the index is held in pos and
 * starts at 0. A tap only changes pos and rebinds. The SubListInterface callback is made from
 * onBindViewHolder when the highlighted row is bound, so the first subject is reported as soon as
 * it is first shown.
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
import com.cynorix.examonline.interfaces.SubListInterface;
import com.cynorix.examonline.model.Subjectlist;

import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.VhSubjectList> {
    private Context context;
    private List<Subjectlist> data;
    int pos = 0;
    private SubListInterface subListInterface;

    public SubjectListAdapter(Context context, List<Subjectlist> subjectlists, SubListInterface subListInterface) {
        this.context = context;
        this.data = subjectlists;
        this.subListInterface = subListInterface;
    }

    @Override
    public VhSubjectList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sub_list, parent, false);
        return new VhSubjectList(view);
    }

    @Override
    public void onBindViewHolder(VhSubjectList holder, final int position) {
        if (!TextUtils.isEmpty(data.get(position).getSubject())) {
            holder.lblSub.setText(data.get(position).getSubject());
        } else {
            holder.lblSub.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index changes here; the listener is reached through the rebind that
                // follows.
                pos = position;
                notifyDataSetChanged();
            }
        });


        // Selected and unselected rows share white text and differ only in background,
        // bg_duke_dark_4 against bg_duke_4.
        if (position == pos) {
            holder.lblSub.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_dark_4));
            holder.lblSub.setTextColor(0xFFFFFFFF);
            // Fires on every bind of the selected row, so callers can receive the same subject
            // more than once.
            subListInterface.onSubClicked(data.get(position).getSubject(), data.get(position).getSubjectId());
        } else {
            holder.lblSub.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_4));
            holder.lblSub.setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VhSubjectList extends RecyclerView.ViewHolder {
        TextView lblSub;

        public VhSubjectList(View itemView) {
            super(itemView);
            lblSub = itemView.findViewById(R.id.lblSubjectItem);

        }
    }
}
