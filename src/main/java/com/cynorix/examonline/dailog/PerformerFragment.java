/*
 * Shows the fragment_performer layout as a floating dialog without a title bar. It keeps the
 * data-binding object in a field and has no other state or logic.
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
import com.cynorix.examonline.databinding.FragmentPerformerBinding;

public class PerformerFragment extends DialogFragment {

    private FragmentPerformerBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is created, or the floating
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyTheme_FloatingDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_performer, container, false);
        View view = binding.getRoot();
        return view;
    }

}
