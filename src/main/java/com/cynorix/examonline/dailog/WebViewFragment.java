/*
 * Shows a document link full screen inside a WebView dialog with a title, a close button and a
 * reload button. The two-argument constructor supplies the link and title; onCreate applies the
 * dialog style, and onCreateView inflates the layout, records one more view of the screen through
 * DbHelper, starts loading the link and wires both buttons. loadPdf configures the WebView, and
 * its WebViewClient shows a blocking progress dialog when a page starts and closes it when a page
 * finishes. loadPdf relies on the binding created in onCreateView, so loading can only run after
 * inflation.
 */
package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.FragmentWebViewBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;

public class WebViewFragment extends DialogFragment {
    /**
     * Set only by the two-argument constructor and never saved to a Bundle; after the no-argument
     * constructor both are null.
     */
    private String pdfLink, pdfName;
    private FragmentWebViewBinding binding;

    /**
     * Android re-creates fragments through a public no-argument constructor; an instance built
     * this way has no link or title, which is why onCreate closes it on restore.
     */
    public WebViewFragment() {
    }

    public WebViewFragment(String pdfLink, String pdfName) {
        this.pdfLink = pdfLink;
        this.pdfName = pdfName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
        View view = binding.getRoot();
        // TextUtils.isEmpty is true for both null and "", so in either case the layout's own title
        // text is left in place.
        if (!TextUtils.isEmpty(pdfName)) {
            binding.lblPdfTitle.setText(pdfName);
        }
        // Counting happens before loading starts and on every onCreateView, so each time the view
        // is inflated one more view is recorded, whether or not the page later loads.
        updateAnalyser();
        loadPdf();
        binding.imgClose.setOnClickListener(listenerClose);
        binding.btnReload.setOnClickListener(listenerReload);
        return view;
    }

    private View.OnClickListener listenerClose = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    /**
     * Reads the stored count for the "WebView" screen, adds one and writes it back with a
     * formatted timestamp and the user id; a stored 3.0 is written back as the string "4.0", since
     * String.valueOf on a double keeps the decimal part. With no activity attached nothing is
     * recorded.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double views = dbHelper.getViews("WebView");
            ++views;
            dbHelper.updateScreen("WebView", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views), prefManager.getUserId());
        }
    }

    /**
     * Calls loadPdf again, which builds a fresh progress dialog and WebViewClient and clears the
     * cache and history before reloading the same link.
     */
    private View.OnClickListener listenerReload = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadPdf();
        }
    };

    /**
     * Does nothing when the fragment has no activity, because both the ProgressDialog and the
     * analytics need a Context.
     */
    private void loadPdf() {
        if (getActivity() != null) {
            // A new dialog is made on each call; being non-cancelable, neither the back button nor
            // a touch outside closes it, so only onPageFinished does.
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Opening Document...");

            // Clearing the cache, including disk files, makes a reload fetch the document again
            // instead of showing a stored copy.
            binding.wbView.clearCache(true);
            binding.wbView.clearHistory();
            binding.wbView.getSettings().setJavaScriptEnabled(true);
            binding.wbView.getSettings().setJavaScriptEnabled(true);
            binding.wbView.getSettings().setLoadWithOverviewMode(true);
            binding.wbView.getSettings().setUseWideViewPort(true);
            binding.wbView.setWebChromeClient(new WebChromeClient());
            binding.wbView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Content access stays on, while pages loaded from file URLs are kept from reading
            // other files or other origins.
            binding.wbView.getSettings().setAllowContentAccess(true);
            binding.wbView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.wbView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            binding.wbView.getSettings().setSupportZoom(true);

            binding.wbView.getSettings().setLoadWithOverviewMode(true);
            binding.wbView.getSettings().setLoadsImagesAutomatically(true);
            binding.wbView.getSettings().setSupportZoom(true);
            binding.wbView.getSettings().setBuiltInZoomControls(true);
            binding.wbView.getSettings().setDisplayZoomControls(true);
            binding.wbView.getSettings().setJavaScriptEnabled(true);
            binding.wbView.loadUrl(pdfLink);
            binding.wbView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The isShowing check keeps repeated starts, such as a navigation followed by
                    // a redirect, from showing the dialog more than once.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }

                // Any navigation, a server redirect included, opens the requested link inside
                // this view
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        WebResourceRequest request) {
                    binding.wbView.loadUrl(request.getUrl().toString());
                    // Returning true leaves the load above as the only one.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closed at the finish whatever progress is reported then, as no later
                    // finish may come.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            // Logs the requested link under the tag "TAG" each time a load is started.
            Log.d("TAG", "init: " + pdfLink);
        }
    }
}
