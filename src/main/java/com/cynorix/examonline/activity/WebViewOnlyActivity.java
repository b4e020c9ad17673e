/*
 * Shows a web page in a WebView, taking its URL and toolbar title from intent extras, behind a
 * blocking progress dialog that stays up until a page finishes loading. onCreate resolves the URL,
 * falling back to empty with a toast, then binds the views and calls init. init configures zoom,
 * JavaScript and layout, loads the URL and installs a client whose onPageFinished closes the
 * dialog. Closing checks that the dialog's activity is not finishing or destroyed, and a wrapper
 * swallows any error from dismiss.
 */
package com.cynorix.examonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.examonline.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class WebViewOnlyActivity extends AppCompatActivity {

    WebView wbView;
    ImageView imgBack;
    /**
     * Empty when extras or "WebUrl" are missing; loading still goes ahead with that value.
     */
    String mainUrl;
    TextView lblToolBarTitleEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_only);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            Bundle extras = getIntent().getExtras();
            // With no extras at all a different toast is shown, but both paths leave mainUrl empty
            // and continue.
            if (extras != null) {
                // When extras exist without "WebUrl", the URL is treated as empty.
                if (!Objects.requireNonNull(getIntent().getExtras().getString("WebUrl", "")).isEmpty()) {
                    mainUrl = Objects.requireNonNull(getIntent().getExtras().getString("WebUrl"));

                } else {
                    mainUrl = "";
                    Toast.makeText(this, "Page not found.", Toast.LENGTH_SHORT).show();
                }
            } else {
                mainUrl = "";
                Toast.makeText(this, "Connection string was not get.", Toast.LENGTH_SHORT).show();
            }

            imgBack = findViewById(R.id.imgBack);
            wbView = findViewById(R.id.wbView);
            lblToolBarTitleEntry = findViewById(R.id.lblToolBarTitleEntry);
            // With no extras the title is left empty.
            lblToolBarTitleEntry.setText(extras != null ? extras.getString("Title") : null);
            // Needs wbView, so it must follow the findViewById calls.
            init();

            imgBack.setOnClickListener(view -> {
                finish();
            });

        } catch (Exception ex) {
            // Any setup error is reported, leaving the activity open in whatever state it reached.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(ex);
        }
    }

    void init() {
        // Declared before the try so the catch can close it; pdCopy below is its effectively final
        // copy, which the anonymous client needs.
        ProgressDialog pd = null;
        try {
            pd = new ProgressDialog(this);
            // Back and outside touches cannot close it; only onPageFinished or the catch does.
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("Opening Document...");

            if (!pd.isShowing()) {
                pd.show();
            }

            // Clears cached content and back history so each opening fetches the page afresh.
            wbView.clearCache(true);
            wbView.clearHistory();

            wbView.getSettings().setSupportZoom(true);
            wbView.getSettings().setBuiltInZoomControls(true);
            wbView.getSettings().setDisplayZoomControls(true);
            wbView.getSettings().setJavaScriptEnabled(true);
            wbView.setInitialScale(1);
            wbView.getSettings().setLoadWithOverviewMode(true);
            wbView.getSettings().setUseWideViewPort(true);
            wbView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            wbView.loadUrl(mainUrl);
            ProgressDialog pdCopy = pd;
            wbView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // onPageFinished can fire for several loads; the isShowing check means only
                    // the first one dismisses.
                    if (pdCopy != null && pdCopy.isShowing()) {
                        dismissProgressDialog(pdCopy);
                    }
                }
            });
            Log.d("TAG", "init: " + mainUrl);

        } catch (Exception ex) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(ex);
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    private void dismissProgressDialog(ProgressDialog progressDialog) {

        // Nothing to do for a null or already closed dialog.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }

        // Only dismiss while the owning activity is still alive
        Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
        // The dialog's context is unwrapped to its base context to check the activity lifecycle
        // before dismissing.
        if (context instanceof Activity) {
            // isDestroyed exists only from API 17, so older versions check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismissWithExceptionHandling(progressDialog);
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    dismissWithExceptionHandling(progressDialog);
                }
            }
        } else {
            // A base context that is not an activity has no lifecycle to check, so the dialog is
            // dismissed directly.
            dismissWithExceptionHandling(progressDialog);
        }
    }


    /**
     * Any exception from dismiss is caught here, so it never reaches the caller.
     */
    public void dismissWithExceptionHandling(ProgressDialog progressDialog) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            // Do nothing.
        }
    }
}
