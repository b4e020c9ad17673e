/*
 * Full-screen dialog that shows the header name passed to its constructor and, each time its view
 * is created, adds one to the locally stored "Chat" view count together with a timestamp and the
 * user id.
 */
package com.cynorix.examonline.dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.FragmentChatBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;

public class ChatFragment extends DialogFragment {
    private FragmentChatBinding binding;
    /**
     * Set only by the one-argument constructor; the no-argument one leaves it null.
     */
    private String headerName;

    public ChatFragment() {
    }

    public ChatFragment(String headerName) {
        this.headerName = headerName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        View view = binding.getRoot();

        // Runs on every view creation, so each opening counts as one view.
        updateAnalyser();

        binding.lblName.setText(headerName);

        return view;
    }

    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());

            DbHelper dbHelper = new DbHelper(getActivity());
            // The count is kept as a double and written back as its text form, so 3.0 is stored as
            // "4.0".
            double previous = dbHelper.getViews("Chat");
            previous = previous + 1;

            dbHelper.updateScreen("Chat", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(previous), prefManager.getUserId());
        }
    }
}
