/*
 * Shows a full-screen dialog with a message passed to the constructor. On creation it locks the
 * host activity to the sensor-driven form of its current orientation. DisplayTools turns the
 * Configuration orientation into the Orientation enum that onCreate uses to pick the lock. A
 * restored instance dismisses itself, because the message is not saved.
 */
package com.cynorix.examonline.dailog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.FragmentQuizSuccessBinding;

public class QuizSuccessFragment extends DialogFragment {

    private FragmentQuizSuccessBinding binding;
    private String message;

    /**
     * Used when the framework re-creates the fragment; message stays null, so the label keeps its
     * layout text.
     */
    public QuizSuccessFragment() {
    }

    public QuizSuccessFragment(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.FullScreenDialogStyleColorPrimaryStatusBar);
        // Landscape maps to SENSOR_LANDSCAPE; every other result, including UNKNOWN and UNDEFINED,
        // maps to SENSOR_PORTRAIT.
        DisplayTools.Orientation displatOrientation = DisplayTools.getDisplatOrientation(this.getActivity());
        getActivity().setRequestedOrientation((displatOrientation == DisplayTools.Orientation.LANDSCAPE) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_success, container, false);
        View view = binding.getRoot();

        if (!TextUtils.isEmpty(message)) {
            binding.lblText.setText(message);
        }

        return view;
    }

    public static class DisplayTools{
        /**
         * Reads the size of the default display in pixels into a new Point. It is an instance
         * method, so a DisplayTools object is needed to call it.
         */
        public Point getDisplaySize(@NonNull final Context context) {
            WindowManager w = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            return p;
        }

        /**
         * Returns UNKNOWN for a null activity and for any orientation value other than the three
         * checked.
         */
        public static Orientation getDisplatOrientation(Activity activity) {
            if (activity != null) {
                int orientation = activity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return Orientation.LANDSCAPE;
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return Orientation.PORTRAIT;
                } else if (orientation == Configuration.ORIENTATION_UNDEFINED) {
                    return Orientation.UNDEFINED;
                }
            }
            return Orientation.UNKNOWN;
        }

        /**
         * Each constant's tag holds the matching Configuration value, or -1 for UNKNOWN, which has
         * no such value.
         */
        public enum Orientation {
            UNKNOWN(-1), UNDEFINED(Configuration.ORIENTATION_UNDEFINED), PORTRAIT(Configuration.ORIENTATION_PORTRAIT), LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE);
            private int tag;
            Orientation(int tag) {
                this.tag = tag;
            }
        }
    }

}
