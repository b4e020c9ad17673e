/*
 * Lists homework entries by subject and chapter. On a tap it hands the chosen entry's identifiers
 * and display names to TTHwInterface. Binding only sets the two labels.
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
import com.cynorix.examonline.interfaces.TTHwInterface;
import com.cynorix.examonline.model.TTHw;

import java.util.List;

public class TTHwAdapter extends RecyclerView.Adapter<TTHwAdapter.VhTTLiveClass> {
    private Context context;
    private List<TTHw> data;
    private TTHwInterface ttHwInterface;

    public TTHwAdapter(Context context, List<TTHw> ttLiveClasses, TTHwInterface ttHwInterface) {
        this.context = context;
        this.data = ttLiveClasses;
        this.ttHwInterface = ttHwInterface;
    }

    @Override
    public VhTTLiveClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tt_hw, parent, false);
        return new VhTTLiveClass(view);
    }

    @Override
    public void onBindViewHolder(VhTTLiveClass holder, final int position) {
        // An empty subject or chapter name clears the label's text.
        if (!TextUtils.isEmpty(data.get(position).getSubject())) {
            holder.lblSubject.setText(data.get(position).getSubject());
        } else {
            holder.lblSubject.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getChapterName())) {
            holder.lblSubTopic.setText(data.get(position).getChapterName());
        } else {
            holder.lblSubTopic.setText("");
        }

        // The tap passes the homework id, subject id, chapter id, date and both names, read from
        // the row at the bind-time position. The names are passed even when empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ttHwInterface.onHomeWorkSelected(data.get(position).getHomeWorkId(),
                        data.get(position).getSubId(), data.get(position).getChapterId(),
                        data.get(position).getDt(), data.get(position).getSubject(),
                        data.get(position).getChapterName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static holder for the subject and chapter labels.
     */
    static class VhTTLiveClass extends RecyclerView.ViewHolder {
        private TextView lblSubject, lblSubTopic;

        VhTTLiveClass(View itemView) {
            super(itemView);
            lblSubject = itemView.findViewById(R.id.lblSubjectName);
            lblSubTopic = itemView.findViewById(R.id.lblSubTopicName);
        }
    }
}
