package com.cynorix.examonline.api;

import android.app.Activity;

import com.cynorix.examonline.interfaces.OnResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The request without a dialog, as the exam screen calls it to send a photo in the background.
 */
public class ApiUtilWithoutProgressDialogNew extends ApiUtilWithoutProgressDialog {

    public ApiUtilWithoutProgressDialogNew(Activity activity, String endPoint, HashMap<String, RequestBody> partMap, MultipartBody.Part file, OnResponse onResponse) {
        super(activity, endPoint, partMap, file, onResponse);
    }
}
