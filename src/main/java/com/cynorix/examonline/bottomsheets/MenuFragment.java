/*
 * Builds the main menu bottom sheet, opened half expanded, with profile, customer service and
 * logout entries. It logs one more view of the "Menu" screen on each build. Profile and customer
 * service close the sheet and notify an optional MenuInterface, and customer service also opens
 * the phone dialer. Logout stacks a ConfirmationFragment on the activity's fragment manager.
 * Approving it clears the stored login data, finishes the activity and starts LoginActivity.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.LoginActivity;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.MenuInterface;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MenuFragment extends BottomSheetDialogFragment {

    /**
     * May be null; each use is guarded, so the sheet still works without a listener.
     */
    private MenuInterface menuInterface;
    /**
     * Created in onCreateDialog only when an activity is attached; the logout approval uses it.
     */
    PrefManager prefManager;

    //Constructor
    public MenuFragment(){
    }

    public MenuFragment(MenuInterface menuInterface){
        this.menuInterface = menuInterface;
    }

    //On Create Dialog
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        //Setting Up View
        View contentView = View.inflate(getActivity(), R.layout.fragment_menu, null);
        dialog.setContentView(contentView);

        //Half Expanded
        dialog.setOnShowListener(dialog1 -> {
            // The sheet's frame is looked up by the material library's own id once the dialog is
            // on screen, because the behaviour is reached through that view.
            BottomSheetDialog dialogSheet = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = dialogSheet.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Half expanded opens the sheet part way, and the user can drag it up to full
                // height.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        });

        //Initializing Variables
        if(getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        //Update Analyser
        updateAnalyser();

        LinearLayout linearProfile = contentView.findViewById(R.id.linearProfile);
        LinearLayout linearCustomerService = contentView.findViewById(R.id.linearCustomerService);
        LinearLayout linearLogout = contentView.findViewById(R.id.linearLogout);

        //Setting Click Listeners
        //Profile
        linearProfile.setOnClickListener(view -> {
            dismiss();
            if (menuInterface != null)
                menuInterface.onProfile();
        });

        //Customer Service
        linearCustomerService.setOnClickListener(view -> {
            dismiss();
            call();
            if (menuInterface != null)
                menuInterface.onService();
        });

        //Logout
        linearLogout.setOnClickListener(view -> {

            //Initializing Variables
            String appName;

            // The name only words the confirmation hint; an empty name still leaves a readable
            // question if the activity is gone.
            if(getActivity() != null)
                appName = getActivity().getResources().getString(R.string.app_name);
            else
                appName = "";

            // The confirmation is a separate sheet; the menu is not dismissed when logout is
            // tapped.
            ConfirmationFragment fragment = new ConfirmationFragment("LOG OUT", "Are you sure want to log out from " + appName + " ?", new ConfirmationInterface() {
                @Override
                public void onConfirmationApproved() {

                    // Nothing is cleared once the activity is finishing or detached.
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        //Clearing Data
                        prefManager.setLoggedIn("False");
                        prefManager.clearPrefByKey("IsFirstTime");
                        prefManager.clearPrefByKey("UserName");
                        prefManager.clearPrefByKey("UserId");
                        prefManager.clearPrefByKey("HashKey");
                        prefManager.clearPrefByKey("FirstName");
                        prefManager.clearPrefByKey("LastName");
                        prefManager.clearPrefByKey("Email");
                        prefManager.clearPrefByKey("ExamScheduledId");
                        prefManager.clearPrefByKey("FileImage1");
                        prefManager.clearPrefByKey("FileImage2");
                        prefManager.clearPrefByKey("FileImage3");
                        prefManager.clearPrefByKey("FileImage4");
                        prefManager.clearPrefByKey("IsPerQnTime");
                        prefManager.clearPrefByKey("AppVersion");
                        // The background image value is reset to an empty string rather than
                        // removed.
                        prefManager.setImageTakenInBackground("");
                        prefManager.clearPrefByKey("Mobile");
                        // The current activity is finished and LoginActivity is started in its
                        // place.
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                @Override
                public void onConfirmationDisapproved() {
                    // ConfirmationFragment closes itself right after calling this.
                    dismiss();
                }
            });

            if(getActivity() != null)
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        });

        return dialog;
    }

    //Update Analyser
    private void updateAnalyser() {

        // Uses the same view counter as the other sheets, keyed by "Menu". A fresh PrefManager is
        // made here, separate from the field.
        if(getActivity() != null){

            //Initializing Variables
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());

            //Getting views
            double views = dbHelper.getViews("Menu");

            //Updating Views
            dbHelper.updateScreen("Menu",Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),String.valueOf(views+1),prefManager.getUserId());
        }
    }

    //Call
    private void call() {
        // The toast shows before the dialer is tried, so it appears even when starting the dialer
        // fails.
        Toast.makeText(getActivity(), "Calling",
                Toast.LENGTH_SHORT).show();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "00000000000"));
        if (getActivity() != null) {
            try {
                getActivity().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Please, Grant Permission To Call From Settings.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
