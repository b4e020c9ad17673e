/*
 * Shows a plain list of text rows, one string per row, with no click handling. onBindViewHolder
 * sets the row's label to the string at that position.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

import java.util.List;

public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.VhQtr> {

    private Context context;
    private List<String> data;

    /**
     * The list is kept by reference, so getItemCount follows any change the caller makes to it.
     */
    public PolicyAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public PolicyAdapter.VhQtr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Attach is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_policies, parent, false);

        return new VhQtr(view);

    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr holder, int position) {

        // Null or empty entries clear the row, so a recycled row does not keep the text it showed before.
        if (!TextUtils.isEmpty(data.get(position))) {
            holder.lblLinkName.setText(data.get(position));
        } else {
            holder.lblLinkName.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the label once when the row is created, so binds only set its text.
     */
    static class VhQtr extends RecyclerView.ViewHolder {

        private TextView lblLinkName;


        VhQtr(@NonNull View itemView) {
            super(itemView);

            lblLinkName = itemView.findViewById(R.id.lblLinkName);
        }
    }
}
