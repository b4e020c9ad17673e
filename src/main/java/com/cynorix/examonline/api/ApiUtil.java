package com.cynorix.examonline.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.cynorix.examonline.interfaces.OnResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The same request as ApiUtilWithoutProgressDialog, with a "Loading..." dialog that cannot be
 * cancelled while it runs. The dialog is dismissed before any callback runs.
 */
public class ApiUtil extends ApiUtilWithoutProgressDialog {
    private ProgressDialog progressDialog;

    public ApiUtil(Context context, String endPoint, Map<String, RequestBody> partMap, MultipartBody.Part file, OnResponse onResponse) {
        super(context, endPoint, partMap, file, onResponse);
    }

    @Override
    public void request() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            progressDialog.show();
        }
        super.request();
    }

    @Override
    protected void onDone() {
        if (progressDialog.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            progressDialog.dismiss();
        }
    }
}
