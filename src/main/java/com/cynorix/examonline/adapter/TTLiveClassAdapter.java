/*
 * Lists timetabled live classes with their subject, topic and time range. A tap opens a class
 * through TTLiveClassInterface. The user can also share a class's details as plain text through
 * the system share sheet. Each bind reads the row's TTLiveClass afresh, and the share control
 * appears only for entries that have a live class id.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.TTLiveClassInterface;
import com.cynorix.examonline.model.TTLiveClass;

import java.util.List;

public class TTLiveClassAdapter extends RecyclerView.Adapter<TTLiveClassAdapter.VhTTLiveClass> {
    private Context context;
    private List<TTLiveClass> data;
    private TTLiveClassInterface ttLiveClassInterface;


    public TTLiveClassAdapter(Context context, List<TTLiveClass> ttLiveClasses, TTLiveClassInterface ttLiveClassInterface) {
        this.context = context;
        this.data = ttLiveClasses;
        this.ttLiveClassInterface = ttLiveClassInterface;
    }

    @Override
    public VhTTLiveClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_tt_live_class, parent, false);
        return new VhTTLiveClass(view);
    }

    @Override
    public void onBindViewHolder(VhTTLiveClass holder, final int position) {

        if (!TextUtils.isEmpty(data.get(position).getmSubName())) {
            holder.lblSubject.setText(data.get(position).getmSubName());
        } else {
            holder.lblSubject.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getmTopicName())) {
            holder.lblSubTopic.setText(data.get(position).getmTopicName());
        } else {
            holder.lblSubTopic.setText("");
        }
        // Missing ends become empty strings. So "10:00" and "11:00" show "10:00 to 11:00", and a
        // missing start shows " to 11:00".
        String timeFrom = "", timeTo = "";
        if (!TextUtils.isEmpty(data.get(position).getmTimeFrom())) {
            timeFrom = data.get(position).getmTimeFrom();
        }
        if (!TextUtils.isEmpty(data.get(position).getmTimeTimeTo())) {
            timeTo = data.get(position).getmTimeTimeTo();
        }
        holder.lblTime.setText(timeFrom + " to " + timeTo);

        // The tap passes the link, the live class id and the subject id, with no check that the
        // link is present.
        holder.itemView.setOnClickListener(view -> ttLiveClassInterface.onClassSelected(data.get(position).getmLink(),
                data.get(position).getmLiveClassId(), data.get(position).getmSubId()));

        // Visibility is set in both branches, so a recycled row reflects the current entry.
        if (TextUtils.isEmpty(data.get(position).getmLiveClassId())) {
            holder.lylShare.setVisibility(View.GONE);
        } else {
            holder.lylShare.setVisibility(View.VISIBLE);
        }
        // The share text is built at tap time from the title, subject, topic and link, each on its
        // own labelled line. ACTION_SEND with text/plain lets any app that accepts plain text
        // receive it, and it is started from the adapter's context.
        holder.shareLink.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Title : " + data.get(position).getmTitle() + "\n" + "Sub Name : " +
                    data.get(position).getmSubName() + "\n" + "Topic Name : " +
                    data.get(position).getmTopicName() + "\n" + "Link : " +
                    data.get(position).getmLink());
            context.startActivity(sendIntent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the labels, the share icon and its container, found once per inflated row.
     */
    static class VhTTLiveClass extends RecyclerView.ViewHolder {
        private TextView lblSubject, lblSubTopic, lblTime;
        private ImageView shareLink;
        private LinearLayout lylShare;

        VhTTLiveClass(View itemView) {
            super(itemView);
            lblSubject = itemView.findViewById(R.id.lblSubjectName);
            lblSubTopic = itemView.findViewById(R.id.lblSubTopic);
            lblTime = itemView.findViewById(R.id.lblTime);
            shareLink = itemView.findViewById(R.id.shareLink);
            lylShare = itemView.findViewById(R.id.lylShare);
        }
    }
}
