/*
 * Shows a full-screen dialog with a greeting, a video name, a subject and a chapter, all taken
 * from the constructor, plus a close icon that dismisses it. Each time its view is built it raises
 * the locally stored "Video" view count before filling the labels. On pause and on destroy it
 * pauses the player field if one has been set.
 */
package com.cynorix.examonline.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.FragmentVideoBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.youtube.player.YouTubePlayer;

public class VideoFragment extends DialogFragment {

    private FragmentVideoBinding binding;
    private PrefManager prefManager;
    private YouTubePlayer ytPlayer;
    private String videoId;
    private String videoName;
    private String chapterName;
    private String subject;

    public VideoFragment() {
    }

    /**
     * The values live only in fields, not in arguments, so a system re-creation has nothing to
     * restore them from.
     */
    public VideoFragment(String videoId, String videoName, String chapterName, String subject) {
        this.videoId = videoId;
        this.videoName = videoName;
        this.chapterName = chapterName;
        this.subject = subject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);

        View bottomSheetInternal = binding.getRoot();

        // This runs before the prefManager field is assigned, which is fine because updateAnalyser
        // builds its own PrefManager.
        updateAnalyser();

        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        // A missing first name still gives the bare "Hi, " prefix, never "Hi, null".
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText("Hi, " + prefManager.getFirstName());
        } else {
            binding.lblFirstName.setText("Hi, ");
        }

        // An empty or null value leaves the layout's default text in place; the subject and
        // chapter checks below work the same way.
        if (!TextUtils.isEmpty(videoName)) {
            binding.lblVideoName.setText(videoName);
        }

        if (!TextUtils.isEmpty(subject)) {
            binding.lblSubjectName.setText(subject);
        }

        if (!TextUtils.isEmpty(chapterName)) {
            binding.lblChapterName.setText(chapterName);
        }

        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return bottomSheetInternal;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ytPlayer != null)
            ytPlayer.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle exit pauses playback, but only when a player has been set.
        if (ytPlayer != null)
            ytPlayer.pause();
    }

    /**
     * Raises the stored view count for the "Video" screen. getViews returns the current count as a
     * double, say 4.0, and updateScreen stores String.valueOf(5.0), that is "5.0", with the
     * current timestamp and the user id. Nothing is recorded while the fragment is detached.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());

            DbHelper dbHelper = new DbHelper(getActivity());
            double i = dbHelper.getViews("Video");
            double updatedCount = i + 1;

            dbHelper.updateScreen("Video",
                    Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),
                    String.valueOf(updatedCount),
                    prefManager.getUserId());
        }
    }
}
