/*
 * A screen that plays one video by id in an embedded player view, shows the video, subject and
 * chapter names, and opens a homework bottom sheet. onCreate reads the intent extras, fills the
 * labels, wires the close, fullscreen and homework buttons, and then calls setupView to start the
 * player. There are two fullscreen routes. The label forces this activity into landscape or
 * portrait and tracks that state in the orientation field. The player's own fullscreen button uses
 * createIntent to pass the video id, current position and display options to a separate player
 * activity. Exceptions during setup are recorded with Crashlytics instead of crashing the screen.
 */
package com.cynorix.examonline.vimeo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.dailog.HomeworkListFragment;
import com.cynorix.examonline.databinding.ActivityVimeoBinding;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.vimeo.listeners.VimeoPlayerReadyListener;
import com.cynorix.examonline.vimeo.listeners.VimeoPlayerStateListener;
import com.cynorix.examonline.vimeo.model.TextTrack;
import com.cynorix.examonline.vimeo.view.VimeoPlayerActivity;
import com.cynorix.examonline.vimeo.view.VimeoPlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class VimeoActivity extends AppCompatActivity {
    ActivityVimeoBinding binding;
    /**
     * These start as "", but getString returns null for a missing key. After a non-null bundle any
     * of them can be null, which the TextUtils.isEmpty checks below allow for.
     */
    private String videoId = "", videoName = "", chapterName = "", subjectName = "", insertedByUserID = "", fileID = "";
    PrefManager prefManager;
    /**
     * True while the fullscreen label has forced landscape. Only openFullscreenDialog and
     * closeFullscreenDialog change it.
     */
    boolean orientation = false;
    String abc = "REQUEST_ORIENTATION_PORTRAIT";
    String chapterId="", subjectId="", isStudyMaterialAllowed="", isSelfieAllowed="", isSignatureAllowed="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_vimeo);
            prefManager = new PrefManager(this);
            Bundle b = getIntent().getExtras();
            // Without extras every field keeps its "" default, and the player is initialised with
            // an empty id.
            if (b != null) {
                videoId = getIntent().getExtras().getString("videoId");
                videoName = getIntent().getExtras().getString("videoName");
                chapterName = getIntent().getExtras().getString("chapterName");
                subjectName = getIntent().getExtras().getString("subjectName");
                insertedByUserID = getIntent().getExtras().getString("insertedByUserID");
                // The extra named chapterVideoId is stored as fileID and later passed to the
                // homework sheet.
                fileID = getIntent().getExtras().getString("chapterVideoId");
                chapterId = getIntent().getExtras().getString("chapterId");
                subjectId = getIntent().getExtras().getString("subjectId");
                isStudyMaterialAllowed = getIntent().getExtras().getString("isStudyMaterialAllowed");
                isSelfieAllowed = getIntent().getExtras().getString("isSelfieAllowed");
                isSignatureAllowed = getIntent().getExtras().getString("isSignatureAllowed");
            }
            // The greeting falls back to "Hi, " with no name when the stored first name is empty.
            if (!TextUtils.isEmpty(prefManager.getFirstName())) {
                binding.lblFirstName.setText("Hi, " + prefManager.getFirstName());
            } else {
                binding.lblFirstName.setText("Hi, ");
            }
            if (!TextUtils.isEmpty(videoName)) {
                binding.lblVideoName.setText(videoName);
            }
            if (!TextUtils.isEmpty(subjectName)) {
                binding.lblSubjectName.setText(subjectName);
            }
            if (!TextUtils.isEmpty(chapterName)) {
                binding.lblChapterName.setText(chapterName);
            }
            binding.imgClose.setOnClickListener(view -> onBackPressed());
            // The label acts as a toggle keyed on the orientation flag: the first tap goes to
            // landscape and the next returns to portrait.
            binding.lblFullScreen.setOnClickListener(view -> {
                if (!orientation) {
                    openFullscreenDialog();
                } else {
                    closeFullscreenDialog();
                }
            });
            binding.lylDoHomeWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A new sheet is built on each tap from the current subject, chapter,
                    // permission flags and fileID.
                    HomeworkListFragment bottomSheetFragment = new HomeworkListFragment(subjectId, subjectName, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed, chapterId, fileID);
                    bottomSheetFragment.show(getSupportFragmentManager(), "bottom_sheet");
                }
            });
            // This runs last inside the try, so an exception in any earlier step skips player
            // setup entirely.
            setupView(videoId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void openFullscreenDialog() {
        // The flag is set before the orientation request so that the next label tap takes the
        // close branch.
        orientation = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        binding.lblFullScreen.setText("Colapse Screen");
    }

    private void closeFullscreenDialog() {
        orientation = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding.lblFullScreen.setText("Full Screen");
    }

    private void setupView(String videoId) {
        try {
            // The video id comes straight from the intent. Any exception here or in the listener
            // wiring is recorded and leaves the player without listeners.
            binding.vimeoPlayer.initialize(true, videoId);
            // This shows the player's own fullscreen control, whose click is routed to
            // createIntent below.
            binding.vimeoPlayer.setFullscreenVisibility(true);
            binding.vimeoPlayer.addTimeListener(seconds -> {

            });
            binding.vimeoPlayer.addErrorListener((error, message, errorId) -> {
            });
            binding.vimeoPlayer.addReadyListener(new VimeoPlayerReadyListener() {
                @Override
                public void onInitFailed() {

                }

                @Override
                public void onReady(String s, float v, TextTrack[] textTracks) {
                }
            });
            binding.vimeoPlayer.addStateListener(new VimeoPlayerStateListener() {
                @Override
                public void onPaused(float v) {
                }

                @Override
                public void onPlaying(float v) {
                }

                @Override
                public void onEnded(float v) {
                }
            });
            binding.vimeoPlayer.addVolumeListener(volume -> {
            });

            // This route always requests landscape and opens a separate player activity instead of
            // rotating this one.
            binding.vimeoPlayer.setFullscreenClickListener(view -> createIntent(VimeoActivity.this, "REQUEST_ORIENTATION_LANDSCAPE", binding.vimeoPlayer));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void enterFullScreen() {
        // The layout flags let content extend under the hidden bars. Sticky immersive mode brings
        // the bars back only briefly after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

    }

    public void exitFullScreen() {
        // Replacing the whole flag set with LAYOUT_STABLE alone clears the hide and immersive
        // flags set by enterFullScreen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
    }

    /**
     * The orientation parameter shadows the field of the same name and only becomes an extra. The
     * start time is copied so that the new activity resumes at the current playback position.
     */
    public void createIntent(Context context, String orientation, VimeoPlayerView vimeoPlayerView) {
        try {
            Intent intent = new Intent(context, VimeoPlayerActivity.class);
            intent.putExtra("EXTRA_ORIENTATION", orientation);
            intent.putExtra("EXTRA_VIDEO_ID", vimeoPlayerView.getVideoId());
            intent.putExtra("EXTRA_HASH_KEY", vimeoPlayerView.getHashKey());
            intent.putExtra("EXTRA_BASE_URL", vimeoPlayerView.getBaseUrl());
            intent.putExtra("EXTRA_START_AT", vimeoPlayerView.getCurrentTimeSeconds());
            intent.putExtra("EXTRA_TOPIC_COLOR", vimeoPlayerView.getTopicColor());
            intent.putExtra("EXTRA_LOOP", vimeoPlayerView.getLoop());
            // The aspect ratio is read directly from the view's defaultOptions field rather than
            // through a getter.
            intent.putExtra("EXTRA_ASPECT_RATIO", vimeoPlayerView.defaultOptions.aspectRatio1);
            startActivity(intent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
}
