package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shows an error message. The listener is told from onDismiss, not from the click handler, so it
 * hears about every way the sheet closes.
 */
public class ErrorFragment extends BottomSheetDialogFragment {

    private String errorMessage;
    private ErrorInterface errorInterface;

    ///Constructor
    public ErrorFragment(){
    }

    public ErrorFragment(String errorMessage,ErrorInterface errorInterface){
        this.errorMessage = errorMessage;
        this.errorInterface = errorInterface;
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

        //Setting Up View
        View contentView = View.inflate(getActivity(), R.layout.fragement_error, null);
        dialog.setContentView(contentView);

        //Initializing Views
        TextView txtDismiss = contentView.findViewById(R.id.lblDismissErrorFragment);
        TextView txtError = contentView.findViewById(R.id.lblMessageErrorFragment);
        //Setting Data
        txtError.setText(errorMessage);

        //////Handling Click
        txtDismiss.setOnClickListener(view -> dismiss());
    }

    /**
     * Runs for the dismiss label, back press and outside tap alike.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        errorInterface.onDismiss();
        // Also reached while the activity is destroyed after its state was saved (rotation).
        dismissAllowingStateLoss();
    }
}
