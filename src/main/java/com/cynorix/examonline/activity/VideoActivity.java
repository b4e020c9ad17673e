/*
 * Plays one YouTube video, named by id in the intent, and records viewing statistics in the local
 * database. onCreate reads the extras, bumps the screen view counter, fills the header labels and
 * registers player listeners. Once the player is ready, a timer task polls the playback tracker
 * every 30 seconds; it counts the video once as watched past half and, when online, stores the
 * latest position for the file id. Back leaves fullscreen first, and onDestroy pauses the player
 * and cancels the timer.
 */
package com.cynorix.examonline.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.ActivityVideoBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends AppCompatActivity {
    private static final String TAG = "VideoActivity";
    ActivityVideoBinding binding;
    private YouTubePlayer player;
    private YouTubePlayerView youTubePlayerView;

    /**
     * Runs the polling task on its own background thread; after the cancel in onDestroy it
     * schedules nothing more.
     */
    Timer timer = new Timer();

    private String videoId = "";
    private String videoName = "";
    private String chapterName = "";
    private String subject = "";
    private String insertedByUserID = "";
    private String fileID = "";
    private boolean isFullScreen = false;
    /**
     * Set only after the half-way count is written, so one activity instance counts the video at
     * most once; a new instance starts again at false.
     */
    private boolean isVid50Plus = false;
    /**
     * Latest playback position as a string, written by the timer task just before it starts the
     * upload thread; null until the first tick.
     */
    String seconds = null;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = binding.getRoot();
        prefManager=new PrefManager(this);
        Bundle extra = getIntent().getExtras();
        // With no extras every field keeps its empty default; a key missing from present extras
        // yields null, which the TextUtils.isEmpty checks below also treat as empty.
        if (extra != null) {
            videoId = extra.getString("videoId");
            videoName = extra.getString("videoName");
            chapterName = extra.getString("chapterName");
            subject = extra.getString("subjectName");
            insertedByUserID = extra.getString("insertedByUserID");
            fileID = extra.getString("chapterVideoId");

        }
        updateAnalyser();
        Thread myThread = new Thread(this::isInternet);
        myThread.start();

        // The greeting falls back to "Hi, " alone when no first name is stored.
        if(!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText("Hi, " + prefManager.getFirstName());
        }else{
            binding.lblFirstName.setText("Hi, ");

        }

        if(!TextUtils.isEmpty(videoName)) {
            binding.lblVideoName.setText(videoName);
        }
        if(!TextUtils.isEmpty(subject)) {
            binding.lblSubjectName.setText(subject);
        }
        if(!TextUtils.isEmpty(chapterName)) {
            binding.lblChapterName.setText(chapterName);
        }
        binding.finalYoutubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {

                // Kept in a field so onPause and onDestroy can pause it; it stays null until the
                // player reports ready, hence their null checks.
                player = youTubePlayer;
                try {
                    String videoId = VideoActivity.this.videoId;
                    // Loads the video from second 0 without starting playback; the user starts it.
                    player.cueVideo(VideoActivity.this.videoId, 0);
                    YouTubePlayerTracker tracker = new YouTubePlayerTracker();
                    player.addListener(tracker);
                    try {
                        // Scheduled with fixed delay and no initial delay, so the first poll and
                        // position save happen as soon as the player is ready.
                        TimerTask hourlyTask = new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    seconds = String.valueOf(tracker.getCurrentSecond());
                                    float videoDurationInSeconds=tracker.getCurrentSecond();
                                    // Both values become minutes before comparing. For a
                                    // 600-second video, 301 s gives 5.02 > 5.0 and counts, while
                                    // exactly 300 s does not, since the test is strict. With both
                                    // values still 0, 0 > 0 fails and nothing is counted. The
                                    // check is only sampled once per tick, so the crossing is seen
                                    // up to 30 s late.
                                    videoDurationInSeconds=(videoDurationInSeconds/60);
                                    Log.d(TAG, "Video Duration Second: "+videoDurationInSeconds);
                                    float videoDuration=tracker.getVideoDuration();
                                    videoDuration=(videoDuration/60);
                                    Log.d(TAG, "Video Duration: "+videoDuration);
                                    // Count the video once as watched past its half
                                    if(!isVid50Plus) {
                                        if (videoDurationInSeconds > (videoDuration / 2)) {
                                            // Passing "1" adds one to the stored half-watch count;
                                            // if this call throws, the flag stays false and the
                                            // next tick retries.
                                            updateAnalyserForVideo50Plus("1");
                                            isVid50Plus=true;
                                            Log.d(TAG, "Video Duration Half");
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Errors from the tracker or the count write are reported and
                                    // do not stop the timer; the position upload below still runs
                                    // on this tick.
                                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                    crashlytics.recordException(ex);
                                }
                                // The connectivity check and database write run on a fresh thread
                                // each tick so the Timer thread is not held; nothing is written
                                // while offline.
                                Thread myThread = new Thread(() -> {
                                    if (isInternet()) {
                                        updateAnalyserForVideoAndPDF();
                                    }
                                });
                                myThread.start();

                            }
                        };
                        // Runs every 30 seconds
                        timer.schedule(hourlyTask, 0L, 30 * 1000);
                    } catch (Exception ex) {
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.recordException(ex);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.recordException(ex);
                }

            }
        });

        binding.finalYoutubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering fullscreen forces landscape and exiting forces portrait, so the screen
                // ends in portrait whatever it started in.
                VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                enterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                exitFullScreen();
            }
        });

        // Routed through onBackPressed so the close icon, like the back key, leaves fullscreen
        // before closing.
        binding.imgClose.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    /**
     * Immersive sticky mode hides the status and navigation bars and lays content out behind them;
     * a swipe shows them only briefly.
     */
    public void enterFullScreen() {
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }


    public void exitFullScreen() {
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }
    /**
     * Reads the stored view count for "Video" and writes it back plus one with a timestamp and the
     * user id; views is a double, so 4.0 is stored as "5.0".
     */
    private void updateAnalyser() {
        PrefManager pref = new PrefManager(this);
        DbHelper dbHelper=new DbHelper(this);
        double views=dbHelper.getViews("Video");
       dbHelper.updateScreen("Video", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),String.valueOf(views+1), pref.getUserId());
    }

    private void updateAnalyserForVideoAndPDF() {
        DbHelper dbHelper=new DbHelper(this);
        dbHelper.updateItemViewScreenOnTime(fileID,seconds);
        Log.d(TAG, "updateAnalyserForVideoAndPDF: "+seconds);

    }

    /**
     * Read-modify-write of the half-watch count: a stored 3 with argument "1" becomes "4"; a
     * non-numeric argument throws NumberFormatException to the caller.
     */
    private void updateAnalyserForVideo50Plus(String seconds) {
        DbHelper dbHelper=new DbHelper(this);
        int totalSecond=dbHelper.getVideo50PlusCount(fileID);
        int finalSeconds=totalSecond+Integer.parseInt(seconds);
        dbHelper.updateVideo50PlusCount(fileID,String.valueOf(finalSeconds));

    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen; a second press closes the activity.
        if (binding.finalYoutubePlayerView.isFullScreen()) {
            binding.finalYoutubePlayerView.exitFullScreen();

        } else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onPause() {
        // Stops playback when the screen is left; the polling timer keeps running until onDestroy.
        if (player != null)
            player.pause();

        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");

        if (player != null)
            player.pause();
        // Stops further ticks; a worker thread already started by a tick may still finish its
        // write.
        timer.cancel();
        super.onDestroy();
    }

    public boolean isInternet() {
        Context context = this;
        return new ConnectionDetector(context).isInternetConnected();
    }
}
