package com.mukesh;

/**
 * Stand-in for OtpView's listener (the library is not served here): told the code once all its
 * characters are in.
 */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
