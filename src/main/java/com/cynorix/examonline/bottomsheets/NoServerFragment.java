/*
 * Shows a server-error bottom sheet with an image loaded through Glide, retry and dismiss actions,
 * and a hidden server response. A long press on the text label reveals the response passed to the
 * constructor, along with a share action that sends it with the user id. Dismiss and retry both
 * close the sheet before notifying NoServerInterface. A sheet re-created by the system closes
 * itself in onCreate.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class NoServerFragment extends BottomSheetDialogFragment {

    private NoServerInterface noServerInterface;
    /**
     * The raw response text; it shows only after the long press, and the label stays blank when it
     * is null or empty.
     */
    private String message;
    /**
     * Created in setupDialog only when an activity is attached; the share action reads it.
     */
    private PrefManager prefManager;

    //Constructor
    public NoServerFragment(){
    }

    public NoServerFragment(NoServerInterface noServerInterface,String message){
        this.noServerInterface = noServerInterface;
        this.message = message;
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
        super.setupDialog(dialog, style);

        //SettingUp View
        View contentView = View.inflate(getActivity(), R.layout.fragment_no_server, null);
        dialog.setContentView(contentView);

        //Initializing Variables
        if(getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        TextView txtDismiss = contentView.findViewById(R.id.lblDismiss);
        TextView txtRetry = contentView.findViewById(R.id.lblRetryNoServer);
        TextView txtResponse = contentView.findViewById(R.id.lblResponse);
        TextView txtCopyAndShare = contentView.findViewById(R.id.lblCopyAndShare);
        TextView txtText = contentView.findViewById(R.id.lblText);
        ImageView imgNoServer = contentView.findViewById(R.id.imgNoServer);
        // The response and share labels start hidden; the long press on lblText is the only way to
        // show them.
        txtResponse.setVisibility(View.GONE);
        txtCopyAndShare.setVisibility(View.GONE);

        //Setting Image
        if(getActivity() != null) {
                // A DrawableImageViewTarget lets Glide set whatever drawable it decodes directly
                // on the image view.
                Glide.with(getActivity()).load(R.drawable.ic_server_error).into(new DrawableImageViewTarget(imgNoServer));
        }

        //Setting Data
        if(!TextUtils.isEmpty(message))txtResponse.setText(message);

        //Show Message
        txtText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                txtResponse.setVisibility(View.VISIBLE);
                txtCopyAndShare.setVisibility(View.VISIBLE);
                // The share listener is attached on each long press, replacing the previous one,
                // so it only exists once the response has been revealed.
                txtCopyAndShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Initializing Data Variables
                       String userId = prefManager.getUserId();
                       String response = txtResponse.getText().toString();

                       //Initializing Intent Variables
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        // The shared text pairs the user id and the response on two lines, for
                        // example "User Id : 42" then " Message : timeout".
                        sharingIntent.putExtra(Intent.EXTRA_TEXT,"User Id : "+userId+"\n Message : "+response);
                        sharingIntent.setType("text/plain");
                        Intent chooserIntent = Intent.createChooser(sharingIntent,null);
                        startActivity(chooserIntent);

                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //Setting Click Listener
        //Dismiss
        txtDismiss.setOnClickListener(view -> {
           // Closing by back or a tap outside sends no callback; only these two labels notify the
           // listener, each after closing the sheet.
           dismiss();
            noServerInterface.onDismiss();
        });

        //Retry
        txtRetry.setOnClickListener(view -> {
            // Retry has its own callback, separate from onDismiss.
            dismiss();
            noServerInterface.onRetry();
        });


    }
}
