/*
 * Shows a full-height bottom sheet telling the user there is no internet connection, with a single
 * dismiss label. However the sheet is closed, onDismiss reports it through NoInternetInterface. A
 * sheet re-created by the system closes itself in onCreate.
 */
package com.cynorix.examonline.bottomsheets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class NoInternetFragment extends BottomSheetDialogFragment {

    /**
     * Set only by the one-argument constructor; onDismiss calls it on every dismissal.
     */
    private NoInternetInterface noInternetInterface;

    //Constructor
    public NoInternetFragment(){
    }

    public NoInternetFragment(NoInternetInterface noInternetInterface){
        this.noInternetInterface = noInternetInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    //Oncreate Dialog
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
       BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

       //Setting Up View
       View contentView = View.inflate(getActivity(), R.layout.fragment_no_internet, null);
       dialog.setContentView(contentView);

       //Full Screen
        dialog.setOnShowListener(dialog1 -> {
            // The state is set once the dialog is shown, when the sheet's frame exists.
            // STATE_EXPANDED opens it at full height instead of the default peek height.
            BottomSheetDialog dialogSheet = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = dialogSheet.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        //Initializing Variables
        TextView txtDismiss = contentView.findViewById(R.id.lblDismissNoInternet);

        //Setting Click Listener
        //Dismiss
        txtDismiss.setOnClickListener(view -> dismiss());

       return dialog;
    }

    //OnDismiss
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs for the dismiss label and for any other way the sheet closes, such as back or a tap
        // outside.
        noInternetInterface.onDismiss();
    }
}
