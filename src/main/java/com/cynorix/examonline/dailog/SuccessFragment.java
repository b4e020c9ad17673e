/*
 * Shows a full-screen dialog that plays a bundled GIF and an optional message, then closes itself
 * after five seconds.
 */
package com.cynorix.examonline.dailog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.FragmentSuccessBinding;

public class SuccessFragment extends DialogFragment {
    private FragmentSuccessBinding binding;
    private String message;

    public SuccessFragment() {
    }

    /**
     * The message is kept only in a field, so it lasts only as long as this instance.
     */
    public SuccessFragment(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyleWhiteStatusBar);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_success, container, false);
        View view = binding.getRoot();

        if (getActivity() != null) {
            Glide.with(getActivity())
                    .asGif()
                    .load(R.drawable.success_transparant_gif)
                    .into(binding.imgGif);
        }

        // An empty or absent message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            binding.lblText.setText(message);
        }

        // Closes after 5000 ms. dismissAllowingStateLoss is used because the timer can fire after
        // the activity has saved its state, and a plain dismiss would throw then.
        new Handler().postDelayed(this::dismissAllowingStateLoss, 5000);

        return view;
    }
}
