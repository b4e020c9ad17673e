package com.cynorix.examonline.vimeo.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Plays the video handed over by VimeoActivity full screen, in the orientation it asks for and from
 * the second it had reached. The extra keys match the ones VimeoActivity.createIntent puts.
 */
public class VimeoPlayerActivity extends AppCompatActivity {
    VimeoPlayerView vimeoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vimeoPlayerView = new VimeoPlayerView(this);
        setContentView(vimeoPlayerView);
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                if ("REQUEST_ORIENTATION_LANDSCAPE".equals(b.getString("EXTRA_ORIENTATION"))) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if ("REQUEST_ORIENTATION_PORTRAIT".equals(b.getString("EXTRA_ORIENTATION"))) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (!TextUtils.isEmpty(b.getString("EXTRA_TOPIC_COLOR"))) {
                    vimeoPlayerView.defaultOptions.topicColor = b.getString("EXTRA_TOPIC_COLOR");
                }
                vimeoPlayerView.defaultOptions.loop = b.getBoolean("EXTRA_LOOP", false);
                vimeoPlayerView.defaultOptions.aspectRatio1 = b.getFloat("EXTRA_ASPECT_RATIO", vimeoPlayerView.defaultOptions.aspectRatio1);
                vimeoPlayerView.initialize(true, b.getString("EXTRA_VIDEO_ID"), b.getString("EXTRA_HASH_KEY"),
                        b.getString("EXTRA_BASE_URL"), b.getFloat("EXTRA_START_AT", 0f));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sticky immersive mode: both system bars stay hidden and come back only while swiped in.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
