/*
 * Shows the fragment_topper layout as a floating dialog with no title bar, using the
 * MyTheme_FloatingDialog style set in onCreate. The layout is inflated through data binding and
 * returned as is; nothing is bound into it here.
 */
package com.cynorix.examonline.dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.FragmentTopperBinding;

public class TopperFragment extends DialogFragment {

    private FragmentTopperBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyTheme_FloatingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topper, container, false);
        return binding.getRoot();
    }
}
