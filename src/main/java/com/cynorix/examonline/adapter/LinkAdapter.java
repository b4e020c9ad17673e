/*
 * Shows a list of links, each row with a title and an optional remarks line. onBindViewHolder
 * fills the row from the Link at that position and sets a click listener that passes the link, its
 * title, the inserting user's id and the chapter link id to LinkInterface. The adapter never opens
 * the link itself; the caller decides what to do.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.LinkInterface;
import com.cynorix.examonline.model.Link;

import java.util.List;

/**
 * Fills rows from a list of Link items and reports taps to LinkInterface.
 */
public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.VhQtr> {

    private Context context;
    private List<Link> data;
    private LinkInterface linksInterface;

    public LinkAdapter(Context context, List<Link> data, LinkInterface linksInterface) {
        this.context = context;
        this.data = data;
        this.linksInterface = linksInterface;
    }

    @NonNull
    @Override
    public VhQtr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_links, parent, false);

        return new VhQtr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr holder, int position) {

        // An empty title clears the text, so a recycled row does not keep its previous text.
        if (!TextUtils.isEmpty(data.get(position).getLinkTitle())) {
            holder.lblLinkName.setText(data.get(position).getLinkTitle());
        } else {
            holder.lblLinkName.setText("");
        }

        // Empty remarks hide the whole line; otherwise it is shown with the "Remarks : " prefix,
        // for example "Remarks : Week 2".
        if (TextUtils.isEmpty(data.get(position).getRemarks())) {
            holder.lblRemarksLink.setVisibility(View.GONE);
        } else {
            holder.lblRemarksLink.setVisibility(View.VISIBLE);
            holder.lblRemarksLink.setText("Remarks : " + data.get(position).getRemarks());
        }

        // A new listener replaces the old one on every bind, so a recycled row always reports its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linksInterface.onLinkClicked(data.get(position).getLink()
                        , data.get(position).getLinkTitle()
                        , data.get(position).getInsertedByUserId()
                        , data.get(position).getChapterLinkId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VhQtr extends RecyclerView.ViewHolder {

        /**
         * Looked up once here; bind never changes the image.
         */
        private ImageView imgLink;
        private TextView lblLinkName, lblRemarksLink;


        VhQtr(@NonNull View itemView) {
            super(itemView);

            imgLink = itemView.findViewById(R.id.imgLink);
            lblLinkName = itemView.findViewById(R.id.lblLinkName);
            lblRemarksLink = itemView.findViewById(R.id.lblRemarksLink);
        }
    }
}
