/*
 * Shows a vertical list of TextLists items in an expanded bottom sheet and returns the chosen
 * item's position and title. It reuses the fragment_text_list layout. The adapter's tap callback
 * closes the sheet and then calls the caller's TextListInterface. Unlike the other sheets, it
 * records no visit count.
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
import com.cynorix.examonline.adapter.TexListAdapter;
import com.cynorix.examonline.interfaces.TextListInterface;
import com.cynorix.examonline.model.TextLists;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class TextListFragment extends BottomSheetDialogFragment {
    /**
     * Supplied only by the two-argument constructor and handed to TexListAdapter as given.
     */
    private List<TextLists> listTextLists;
    private TextListInterface textListInterface;
    public TextListFragment(){
    }
    public TextListFragment(List<TextLists> listTextLists,TextListInterface textListInterface){
        this.listTextLists=listTextLists;
        this.textListInterface=textListInterface;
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
        // Expands the sheet when it is shown so a long list opens at full height; skipped if the
        // container is not found.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        RecyclerView recyclerView=contentView.findViewById(R.id.recyclerView);
        // The default LinearLayoutManager orientation is vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setFocusable(false);
        // dismiss runs before onSelect, so the sheet is already closing when the caller's handler
        // runs.
        TexListAdapter texListAdapter=new TexListAdapter(getActivity(), listTextLists, (position, title) -> {
            dismiss();
            textListInterface.onSelect(position,title);
        });
        recyclerView.setAdapter(texListAdapter);
        return dialog;

    }
}
