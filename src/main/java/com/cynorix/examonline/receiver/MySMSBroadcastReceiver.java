package com.cynorix.examonline.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynorix.examonline.interfaces.SmsListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the OTP message found by the SMS Retriever (declared in the manifest) and hands the
 * code in it to the listener of the OTP screen. When the retriever gives up after its five
 * minutes, the listener gets an empty text and asks for the OTP to be typed.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {
    private static SmsListener mListener;
    private static Activity mActivity;

    // The code is the first group of 4 to 8 digits standing alone; the app hash at the end of
    // the message is 11 mixed characters and is not matched.
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<![0-9A-Za-z+/])\\d{4,8}(?![0-9A-Za-z+/])");

    public static void bindListener(SmsListener listener, Activity activity) {
        mListener = listener;
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || mListener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        if (status == null) {
            return;
        }
        String otp;
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
                Matcher matcher = OTP_PATTERN.matcher(message);
                otp = matcher.find() ? matcher.group() : "";
                break;
            case CommonStatusCodes.TIMEOUT:
                otp = "";
                break;
            default:
                return;
        }
        // The OTP screen's activity may be gone by the time the message arrives.
        if (mActivity != null && !mActivity.isFinishing()) {
            mListener.onMessageReceived(otp);
        }
    }
}
