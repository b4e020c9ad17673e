/*
 * Downloads a remote PDF named in the intent, shows it in a paging viewer and tracks how long it
 * stays open. onCreate reads the extras, bumps the local view counter and starts the download,
 * whose progress, success or failure come back through the listener callbacks. Two timers run
 * alongside: one counts seconds open on the main thread, the other every 30 seconds starts a
 * thread that, when online, stores that count for the PDF id. onDestroy cancels both timers.
 */
package com.cynorix.examonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.api.ApiUtilWithoutProgressDialog;
import com.cynorix.examonline.databinding.FragmentWebViewBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Passed as the download listener to the remote pager, so the three callbacks below drive what the
 * screen shows.
 */
public class WebViewActivity extends AppCompatActivity implements DownloadFile.Listener {
    private static final String TAG = "WebViewActivity";
    private String pdfLink = "";
    private String pdfName = "";
    private String insertedByUserId = "";
    private String chapterPDFId = "";
    /**
     * Runs the 30-second save task on its own thread; cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Ticks once a second to count open time; it is created inside onCreate's try, so onDestroy
     * checks it for null.
     */
    Timer sixHourTimer;
    /**
     * Touched only on the main thread, through runOnUiThread in the one-second task.
     */
    int count = 0;
    /**
     * Volatile because the worker threads of the 30-second task read it while the main thread
     * rewrites it.
     */
    volatile String seconds = "";
    PrefManager prefManager;

    FragmentWebViewBinding binding;

    RemotePDFViewPager remotePDFViewPager;

    PDFPagerAdapter adapter;
    /**
     * Hides the swipe hint, which onSuccess shows only for multi-page documents.
     */
    View.OnClickListener listenerDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            binding.linearHint.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener listenerClose = view -> {
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // All setup sits in one try: if any step throws, the error goes to Crashlytics and the
            // later steps, including both timers, are skipped.
            binding = DataBindingUtil.setContentView(this, R.layout.fragment_web_view);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            Bundle extras = getIntent().getExtras();
            prefManager = new PrefManager(getApplicationContext());
            // Keys missing from present extras yield null; pdfName is guarded by isEmpty, while
            // pdfLink goes to the download unchecked.
            if (extras != null) {
                pdfName = extras.getString("PdfName");
                pdfLink = extras.getString("PdfLink");
                insertedByUserId = extras.getString("insertedByUserId");
                chapterPDFId = extras.getString("chapterPDFId");
            }

            if (!TextUtils.isEmpty(pdfName)) {
                binding.lblPdfTitle.setText(pdfName);
            }


            // Counts one opening of this screen under the "WebView" key before the download
            // starts.
            updateAnalyser();
            Thread myThread = new Thread(this::isInternet);
            myThread.start();


            // Starts fetching the PDF; the result arrives through onSuccess or onFailure.
            initDownload();

            // Counts the seconds the document has been open
            sixHourTimer = new Timer();
            // Fixed rate from a one-second delay: after about 95 s open, seconds reads "95". The
            // increment is posted to the main thread, so count has a single writer.
            sixHourTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        count++;
                        seconds = String.valueOf(count);
                        Log.d(TAG, "run: " + seconds);

                    });
                }
            }, 1000, 1000);
            binding.imgClose.setOnClickListener(listenerClose);
            binding.lblDismiss.setOnClickListener(listenerDismiss);

            // The first save runs at once while seconds is still "", because the counter has not
            // ticked yet; later saves carry the running total, around "30", then "60".
            TimerTask hourlyTask = new TimerTask() {
                @Override
                public void run() {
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
    }

    @Override
    protected void onDestroy() {
        // Both timers stop here; without this they would keep counting and writing after the
        // screen closes.
        timer.cancel();
        if (sixHourTimer != null) {
            sixHourTimer.cancel();
        }
        super.onDestroy();
    }

    private void initDownload() {
        //Initialize RemotePDFViewPager and pass "this" as a DownloadFile.Listener
        remotePDFViewPager = new RemotePDFViewPager(this, pdfLink, this);

        // Gives the pager built in code a view id, since it is not inflated from the layout.
        remotePDFViewPager.setId(R.id.pdfViewPager);

    }

    /**
     * Same counter as the video screen but under "WebView": a stored 9.0 becomes "10.0".
     */
    private void updateAnalyser() {
        PrefManager pref = new PrefManager(this);
        DbHelper dbHelper = new DbHelper(this);
        double views = dbHelper.getViews("WebView");
        dbHelper.updateScreen("WebView", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), pref.getUserId());
    }

    /**
     * Stores the seconds-open counter string for chapterPDFId, overwriting on each 30-second save.
     */
    private void updateAnalyserForVideoAndPDF() {
        DbHelper dbHelper = new DbHelper(this);
        dbHelper.updateItemViewScreenOnTime(chapterPDFId, seconds);
        Log.d(TAG, "updateAnalyserForVideoAndPDF: " + seconds);
        Log.d(TAG, "updateAnalyserForVideoAndPDF: " + seconds);

    }

    /**
     * Clears linearRoot and adds the pager to fill it; called from onSuccess once the adapter is
     * set.
     */
    public void updateLayout() {
        binding.linearRoot.removeAllViewsInLayout();
        binding.linearRoot.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Called if file was downloaded successfully and ready to be shown.
     *
     * @param url      URL the file was downloaded from
     * @param fileName name of the downloaded file
     */
    @Override
    public void onSuccess(String url, String fileName) {
        binding.lblUpdate.setVisibility(View.GONE);
        binding.linearRoot.setVisibility(View.VISIBLE);
        // The adapter opens the file by the name extracted from the URL rather than the fileName
        // argument.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        // The swipe hint appears only for more than one page: a 3-page file shows it, a 1-page
        // file hides it.
        if (adapter != null && adapter.getCount() > 1) {
            binding.linearHint.setVisibility(View.VISIBLE);
        } else {
            binding.linearHint.setVisibility(View.GONE);
        }
        updateLayout();
    }

    /**
     * Called if there was a problem downloading the file.
     *
     * @param e the download error
     */
    @Override
    public void onFailure(Exception e) {
        // Replaces the page area with the error text and the link, so the failure is visible.
        binding.lblUpdate.setVisibility(View.VISIBLE);
        binding.linearRoot.setVisibility(View.GONE);
        binding.lblUpdate.setText(e.getLocalizedMessage() + "\nLink : " + pdfLink);
        binding.linearHint.setVisibility(View.GONE);

    }

    /**
     * Called periodically to notify download progress.
     *
     * @param progress       Progress of the download for the URL in question
     * @param total          Size of the downloaded file in bytes
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
        // Integer division drops the remainder, so 5000 bytes shows as 4 kb; total only goes to
        // the log.
        binding.lblUpdate.setText("Donwloading : " + (progress / 1024) + " kb");
        Log.d(TAG, "onProgressUpdate: " + "Donwloading : " + (progress / 1024) + " kb total " + total);

    }

    /**
     * Called from each 30-second worker thread before saving.
     */
    public boolean isInternet() {
        Context context = this;
        return new ConnectionDetector(context).isInternetConnected();
    }

    void apiSaveVideoView() {
        try {

            HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
            requestBodyMap.put("Type", NetworkUtils.createPartFromString("Video"));
            requestBodyMap.put("CurrentDateTime", NetworkUtils.createPartFromString(Utils.getDate("dd-MMM-yyyy hh:mm:ss a")));
            requestBodyMap.put("UserId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            requestBodyMap.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserId));
            requestBodyMap.put("FileID", NetworkUtils.createPartFromString(chapterPDFId));

            ApiUtilWithoutProgressDialog apiUtilWithoutProgressDialog = new ApiUtilWithoutProgressDialog(getApplicationContext(), "API_FileOpenCounter.aspx",
                    requestBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {

                }

                @Override
                public void on209(String message) {
                }

                @Override
                public void on400(String message) {

                }

                @Override
                public void onExceptionFired(String message) {
                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onNullResponse() {
                }
            });
            apiUtilWithoutProgressDialog.request();

        } catch (Exception ex) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(ex);
        }
    }

    void apiSaveVideoViewDuration(String seconds) {
        try {
            HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
            requestBodyMap.put("CurrentDateTime", NetworkUtils.createPartFromString(Utils.getDate("dd-MMM-yyyy hh:mm:ss a")));
            requestBodyMap.put("UserId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            requestBodyMap.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserId));
            requestBodyMap.put("FileID", NetworkUtils.createPartFromString(chapterPDFId));
            requestBodyMap.put("WatchTimeInSecond", NetworkUtils.createPartFromString(seconds));

            ApiUtilWithoutProgressDialog apiUtilWithoutProgressDialog = new ApiUtilWithoutProgressDialog(getApplicationContext(), "API_FileOpenCounter.aspx",
                    requestBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {

                }

                @Override
                public void on209(String message) {
                }

                @Override
                public void on400(String message) {

                }

                @Override
                public void onExceptionFired(String message) {
                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onNullResponse() {
                }
            });
            apiUtilWithoutProgressDialog.request();
        } catch (Exception ex) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(ex);
        }
    }

}
