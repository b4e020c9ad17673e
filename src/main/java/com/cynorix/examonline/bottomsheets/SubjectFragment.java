/*
 * Shows the given subjects as a horizontal list in an expanded bottom sheet and returns the tapped
 * one to the caller. The list and callback arrive only through the two-argument constructor.
 * onCreateDialog counts the visit and builds the list with SubjectAdapter. A tap closes the sheet,
 * then forwards the subject's id, code, name and two flag strings to the caller's
 * SubjectInterface.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.SubjectAdapter;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.SubjectInterface;
import com.cynorix.examonline.model.Subject;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class SubjectFragment extends BottomSheetDialogFragment {
    private List<Subject> listSubject;
    private SubjectInterface subjectInterface;
    public SubjectFragment(){
    }
    public SubjectFragment(List<Subject> listSubject,SubjectInterface subjectInterface){
        this.listSubject=listSubject;
        this.subjectInterface=subjectInterface;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getActivity(), R.layout.fragment_text_list, null);
        dialog.setContentView(contentView);

        // Forces the sheet fully open once it is shown; a null container lookup is skipped.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Records a visit under the "Subject" screen name before the list is built.
        updateAnalyser();
        RecyclerView recyclerView=contentView.findViewById(R.id.recyclerView);
        // Horizontal and not reversed, so the subjects scroll sideways from the first one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setFocusable(false);
        // The adapter gets its own callback, which dismisses this sheet first and then passes all
        // five values unchanged to the caller's interface.
        SubjectAdapter subjectAdapter=new SubjectAdapter(getActivity(), listSubject, new SubjectInterface() {
            @Override
            public void onSubjectClicked(String subId, String subCode, String subName,String isSMAllowed,String isSelfieAllowed) {
                dismiss();
                subjectInterface.onSubjectClicked(subId, subCode, subName,isSMAllowed,isSelfieAllowed);
            }
        });
        recyclerView.setAdapter(subjectAdapter);


        return dialog;

    }


    /**
     * Same counting as the other sheets, keyed by "Subject": the stored count plus one is written
     * as text with a timestamp and the user id. A stored 4 becomes "5.0". Skipped when no activity
     * is attached.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager=new PrefManager(getActivity());
            DbHelper dbHelper=new DbHelper(getActivity());
            double visitCount=dbHelper.getViews("Subject");
            visitCount++;

            dbHelper.updateScreen("Subject", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),visitCount+"",prefManager.getUserId());
        }
    }
}
