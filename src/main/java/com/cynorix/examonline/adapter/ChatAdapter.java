/*
 * Shows a chat thread in two layouts. getItemViewType compares each message's sender id with the
 * logged-in user id from PrefManager. onCreateViewHolder inflates the "me" or "not me" layout for
 * that type, and onBindViewHolder casts the holder using the same test, so these three must agree.
 * Own messages show "You" as the sender; others show the sender's name. Both kinds show the
 * message text and time.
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
import com.cynorix.examonline.model.Chat;
import com.cynorix.examonline.utils.PrefManager;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Chat> data;
    /**
     * Built only when a context is given. getItemViewType reads it on every call.
     */
    PrefManager prefManager;

    /**
     * The two view types only need to differ. They are not indexes into anything.
     */
    int TYPE_ME = 1;
    int TYPE_NOT_ME = 2;

    public ChatAdapter(Context context, List<Chat> data) {
        this.context = context;
        this.data = data;

        if (context != null) {
            prefManager = new PrefManager(context);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Compared ignoring case. A null sender id throws here, before any layout is chosen.
        if (data.get(position).getSenderId().equalsIgnoreCase(prefManager.getUserId())) {
            return TYPE_ME;
        } else {
            return TYPE_NOT_ME;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ME) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_chat_me, parent, false);
            return new VhChatMe(view);

        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_chat_not_me, parent, false);
            return new VhChatNotMe(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Recomputes the type rather than reading it from the holder. The result is the same as
        // long as the item's sender id has not changed since the holder was created.
        if (getItemViewType(position) == TYPE_ME) {

            // Keeps this holder out of the recycled pool. So labels skipped for empty fields show
            // the inflated layout's text, never an earlier message's.
            holder.setIsRecyclable(false);

            // For own messages the label is set to "You" regardless of the name, but only when
            // some sender name is present.
            if (!TextUtils.isEmpty(data.get(position).getSenderName())) {
                ((VhChatMe) holder).lblSender.setText("You");
            }

            if (!TextUtils.isEmpty(data.get(position).getMessage())) {
                ((VhChatMe) holder).lblMessage.setText(data.get(position).getMessage());
            }

            if (!TextUtils.isEmpty(data.get(position).getDateTime())) {
                ((VhChatMe) holder).lblTime.setText(data.get(position).getDateTime());
            }


        } else {

            holder.setIsRecyclable(false);

            // The other user's name is shown as received. With an empty name the label keeps its
            // inflated text.
            if (!TextUtils.isEmpty(data.get(position).getSenderName())) {
                ((VhChatNotMe) holder).lblSender.setText(data.get(position).getSenderName());
            }

            if (!TextUtils.isEmpty(data.get(position).getMessage())) {
                ((VhChatNotMe) holder).lblMessage.setText(data.get(position).getMessage());
            }

            if (!TextUtils.isEmpty(data.get(position).getDateTime())) {
                ((VhChatNotMe) holder).lblTime.setText(data.get(position).getDateTime());
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row index rather than any particular
        // message.
        return position;
    }


    /*** View Holder ***/
    static class VhChatMe extends RecyclerView.ViewHolder {

        TextView lblSender, lblTime, lblMessage;

        /**** Constructor ****/
        VhChatMe(View view) {
            super(view);

            lblSender = (TextView) view.findViewById(R.id.lblSenderItemChatMe);
            lblMessage = (TextView) view.findViewById(R.id.lblMessageItemChatMe);
            lblTime = (TextView) view.findViewById(R.id.lblTimeItemChatMe);
        }
    }


    static class VhChatNotMe extends RecyclerView.ViewHolder {

        TextView lblSender, lblTime, lblMessage;

        /**** Constructor ****/
        VhChatNotMe(View view) {
            super(view);

            lblSender = (TextView) view.findViewById(R.id.lblSenderItemChatNotMe);
            lblMessage = (TextView) view.findViewById(R.id.lblMessageItemChatNotMe);
            lblTime = (TextView) view.findViewById(R.id.lblTimeItemChatNotMe);
        }
    }
}
