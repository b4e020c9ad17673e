/*
 * Offers a bottom sheet for one subject with three choices (study, test or live) while a ripple
 * animation plays. It also logs one more view of the "MaterialTest" screen each time it is built.
 * Each choice closes the sheet and then calls the matching MaterialTestInterface method, and only
 * study passes on the subject id and name given to the constructor. When the sheet is re-created
 * without a listener, onCreate closes it at once.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.MaterialTestInterface;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.skyfishjy.library.RippleBackground;

public class MaterialTestFragment extends BottomSheetDialogFragment {

    /**
     * Set only by the three-argument constructor; it is null after system re-creation, which
     * onCreate checks.
     */
    private MaterialTestInterface materialTestInterface;
    /**
     * Handed back unchanged to onStudy.
     */
    private String subId,subName;

    //Constructor used by the system when the fragment is re-created
    public MaterialTestFragment() {
    }

    //Constructor
    public MaterialTestFragment(String subId, String subName, MaterialTestInterface materialTestInterface) {
        this.materialTestInterface = materialTestInterface;
        this.subId = subId;
        this.subName = subName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created without a listener; the sheet cannot act, so close it.
        if (materialTestInterface == null) {
            dismiss();
        }
    }

    //Set Up Dialog
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        //Setting Up View
        View contentView = View.inflate(getActivity(), R.layout.fragment_material_test, null);
        dialog.setContentView(contentView);

        //Initializing Variables

        TextView txtDismiss = contentView.findViewById(R.id.lblDismiss);
        LinearLayout linearStudy = contentView.findViewById(R.id.linearStudy);
        LinearLayout linearTest = contentView.findViewById(R.id.linearTest);
        LinearLayout linearLive = contentView.findViewById(R.id.linearLive);
        RippleBackground rippleBackground=(RippleBackground)contentView.findViewById(R.id.rippleEffectView);
        // Starts as soon as the view is built; only the dismiss label stops it explicitly.
        rippleBackground.startRippleAnimation();

        //Update Analyser
       updateAnalyser();

        //Setting Click Listeners
        //Dismiss
        txtDismiss.setOnClickListener(v -> {
            rippleBackground.stopRippleAnimation();
            dismiss();
        });

        //Study
        linearStudy.setOnClickListener(v -> {
            // Closing first and then notifying is the order used by all three choices.
            dismiss();
            materialTestInterface.onStudy(subId,subName);
        });

        ///Live
        linearLive.setOnClickListener(v -> {
            dismiss();
            materialTestInterface.onLive();
        });

        //Test
        linearTest.setOnClickListener(v -> {
            dismiss();
            materialTestInterface.onTest();
        });
    }

    //Update Analyser
    private void updateAnalyser() {

        // Uses the same counter as the other sheets, keyed by "MaterialTest". The stored value
        // plus one is written as a string such as "4.0", with a timestamp and the user id.
        if(getActivity() != null){

            //Initializing Variables
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());

            //Getting views
            double views = dbHelper.getViews("MaterialTest");

            //Updating Views
            dbHelper.updateScreen("MaterialTest",Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),String.valueOf(views+1),prefManager.getUserId());
        }
    }
}
