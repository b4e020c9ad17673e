/*
 * Lists chat users by name. A tap hands the user id, name, school id and standard id to
 * ChatUserInterface, which decides what happens next. The adapter keeps no selection state. Each
 * row is bound only from its ChatUser item.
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
import com.cynorix.examonline.interfaces.ChatUserInterface;
import com.cynorix.examonline.model.ChatUser;

import java.util.List;

public class ChatUserAdapter extends RecyclerView.Adapter<ChatUserAdapter.VhChat> {

    private Context context;
    private List<ChatUser> data;
    private ChatUserInterface chatUserInterface;

    /**** Constructor ****/
    public ChatUserAdapter(Context context, List<ChatUser> data, ChatUserInterface chatUserInterface) {
        this.context = context;
        this.data = data;
        this.chatUserInterface = chatUserInterface;
    }

    @NonNull
    @Override
    public VhChat onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_chat_user, parent, false);
        return new VhChat(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhChat chat, int position) {

        // An empty user name clears the label.
        if (!TextUtils.isEmpty(data.get(position).getUserName())) {
            chat.lblUser.setText(data.get(position).getUserName());
        } else {
            chat.lblUser.setText("");
        }


        // The handler reads the item at the bind-time position when tapped, so the list must not
        // change under it without a notify call that rebinds rows.
        chat.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Four values are sent in a fixed order: user id, user name, school id, standard
                // id. Empty or null values are passed on as they are.
                chatUserInterface.onUserClicked(data.get(position).getUserId(),data.get(position).getUserName(),
                        data.get(position).getSchoolId(),data.get(position).getStandardId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /*** View Holder ***/
    static class VhChat extends RecyclerView.ViewHolder {

        private TextView lblUser;

        /**** Constructor ****/
        VhChat(View view) {
            super(view);
            // Must match an id in item_chat_user, since onBindViewHolder sets text on it with no
            // null check.
            lblUser = (TextView) view.findViewById(R.id.lblUser);
        }
    }
}
