/*
 * Shows a yes/no bottom sheet with a caller-supplied title and an HTML-formatted hint, and reports
 * the choice to a ConfirmationInterface. Each button calls the listener first and then closes the
 * sheet, so the listener runs while the sheet is still attached.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ConfirmationFragment extends BottomSheetDialogFragment {

    /**
     * Set only by the three-argument constructor; the no-argument one leaves them null.
     */
    private String title,hint;
    private ConfirmationInterface confirmationInterface;

    ///Constructor
    public ConfirmationFragment(){
    }

    /**
     * MenuFragment's logout flow builds the sheet this way, and setupDialog reads all three
     * values.
     */
    public ConfirmationFragment(String title, String hint, ConfirmationInterface confirmationInterface){
        this.title = title;
        this.hint = hint;
        this.confirmationInterface = confirmationInterface;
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
        View contentView = View.inflate(getActivity(), R.layout.fragment_confirmation, null);
        dialog.setContentView(contentView);

        //Initializing Views
        TextView txtTitle = contentView.findViewById(R.id.lblTitleConfirmation);
        TextView txtHint = contentView.findViewById(R.id.lblHintConfirmation);
        TextView txtDisMiss = contentView.findViewById(R.id.lblDismissConfirmation);
        TextView txtYes = contentView.findViewById(R.id.lblYesConfirmation);

        //Setting Data
        txtTitle.setText(title);
        // The hint is parsed as HTML, so tags such as <b> inside it show as formatting rather than
        // as text.
        txtHint.setText(Html.fromHtml(hint));

        //Setting Click Listeners
        txtDisMiss.setOnClickListener(v -> {
            // A refusal is reported as well as an approval, so callers can react to a plain no.
            confirmationInterface.onConfirmationDisapproved();
            dismiss();
        });

        txtYes.setOnClickListener(v -> {
            confirmationInterface.onConfirmationApproved();
            dismiss();
        });
    }
}
