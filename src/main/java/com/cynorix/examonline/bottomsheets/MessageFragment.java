/*
 * Shows a message in a bottom sheet. When the message carries a ":~:" separator, the second part
 * stays hidden until the user long-presses the first, and it can then be shared with the user id.
 * show is overridden to commit with state loss allowed. On dismissal the sheet passes its EditText
 * back through MessageInterface when it was given one.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.MessageInterface;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MessageFragment extends BottomSheetDialogFragment {

    private String message;
    /**
     * Stays null with the one-argument constructor, which turns off the dismissal callback.
     */
    private EditText editText;
    private MessageInterface messageInterface;
    /**
     * Created in setupDialog only when an activity is attached; the share action reads it.
     */
    private PrefManager prefManager;

    //Constructors
    public MessageFragment(){
    }

    public MessageFragment(String message){
        this.message = message;
        this.editText = null;
    }

    public MessageFragment(String message, EditText editText, MessageInterface messageInterface){
        this.message = message;
        this.editText = editText;
        this.messageInterface = messageInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    //Set Up Dialog
    @Override
    public void setupDialog(Dialog dialog, int style) {

        //Super
        super.setupDialog(dialog, style);

        //Setting Up View
        View contentView = View.inflate(getActivity(), R.layout.fragement_message, null);
        dialog.setContentView(contentView);

        //Initializing Variables
        if(getActivity() != null)prefManager = new PrefManager(getActivity());
        TextView txtDismiss = contentView.findViewById(R.id.lblDismiss);
        TextView txtMessageError = contentView.findViewById(R.id.lblMessageError);
        TextView txtResponse = contentView.findViewById(R.id.lblResponse);
        TextView txtCopyAndShare = contentView.findViewById(R.id.lblCopyAndShare);
        // The response and share labels start hidden; only the long press shows them.
        txtResponse.setVisibility(View.GONE);
        txtCopyAndShare.setVisibility(View.GONE);

        //Setting Data
        if(!TextUtils.isEmpty(message)){
            if(message.contains(":~:")){
                // With "Saved:~:code 200" the label shows "Saved" and the long press reveals "code
                // 200". The limit of -1 keeps an empty trailing part, so "Saved:~:" still yields a
                // second element.
                txtMessageError.setText(message.split(":~:", -1)[0]);
                txtMessageError.setOnLongClickListener(view -> {
                    txtResponse.setVisibility(View.VISIBLE);
                    txtCopyAndShare.setVisibility(View.VISIBLE);
                    txtResponse.setText(message.split(":~:", -1)[1]);
                    // Returning false reports the long press as not consumed.
                    return false;
                });

                txtCopyAndShare.setOnClickListener(view -> {
                    //Initializing Data Variables
                    String userId = prefManager.getUserId();
                    String response = txtResponse.getText().toString();

                    //Initializing Intent Variables
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    // The shared text pairs the user id with the revealed response, for example
                    // "User Id : 42" on one line and " Message : code 200" on the next.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,"User Id : "+userId+"\n Message : "+response);
                    sharingIntent.setType("text/plain");
                    // A null chooser title leaves the platform's default heading.
                    Intent chooserIntent = Intent.createChooser(sharingIntent,null);
                    startActivity(chooserIntent);
                });
            }else txtMessageError.setText(message);
        }


        ///Dismiss Listener
        txtDismiss.setOnClickListener(v -> dismiss());
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // Allowing state loss lets the sheet be added even after the activity has saved its
            // state; an IllegalStateException is only logged.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException", "Exception", e);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // editText and messageInterface are set together by the three-argument constructor, so
        // checking editText alone decides whether to notify.
        super.onDismiss(dialog);

        //Notifying Error Message Dismiss
        if(editText != null)
            messageInterface.onDialogDismiss(editText);
    }
}
