/*
 * Shows a bottom sheet asking the user to confirm leaving the app, and records one more view of
 * the "AppExit" screen each time the sheet is built. setupDialog inflates the layout, bumps the
 * stored view count, then wires two labels: dismiss closes the sheet and yes forwards to an
 * ExitAppInterface listener.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ExitAppInterface;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AppExitFragment extends BottomSheetDialogFragment {

    /**
     * Null when built with the no-argument constructor; setupDialog fills it from the activity
     * when it can.
     */
    private ExitAppInterface exitAppInterface;

    ///Constructor
    public AppExitFragment(){
    }

    public AppExitFragment(ExitAppInterface exitAppInterface){
        this.exitAppInterface = exitAppInterface;
    }

    ////Set Up Dialog
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        //Setting Up View
        View contentView = View.inflate(getActivity(), R.layout.fragment_app_exit, null);
        dialog.setContentView(contentView);

        //Initializing Variables
        TextView txtDismiss = contentView.findViewById(R.id.lblDismissExitApp);
        TextView txtYes = contentView.findViewById(R.id.lblYesExitApp);

        //Update Analyser
        updateAnalyser();

        //Setting Click Listeners
        //Dismiss
        txtDismiss.setOnClickListener(v -> dismiss());

        //Yes
        if(exitAppInterface == null && getActivity() instanceof ExitAppInterface){
            // A sheet built without a listener falls back to the hosting activity when that
            // activity implements ExitAppInterface.
            exitAppInterface = (ExitAppInterface) getActivity();
        }
        txtYes.setOnClickListener(v -> {
            // With no listener at all, yes just closes the sheet like dismiss does.
            if(exitAppInterface != null) exitAppInterface.onExitAppClicked();
            else dismiss();
        });
    }

    //Update Analyser
    private void updateAnalyser() {

        // Reads the stored count for "AppExit", adds one and writes it back with a timestamp and
        // the user id. The count is a double, so 3 becomes the string "4.0". Nothing is recorded
        // while detached from an activity.
        if(getActivity() != null){

            //Initializing Variables
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());

            //Getting views
            double views = dbHelper.getViews("AppExit");

            //Updating Views
            dbHelper.updateScreen("AppExit",Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),String.valueOf(views+1),prefManager.getUserId());
        }
    }
}
