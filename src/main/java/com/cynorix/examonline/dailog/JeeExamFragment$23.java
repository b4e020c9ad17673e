/*
 * Retrofit callback for a submit request that saves the current question and ends the exam once
 * the server confirms. onResponse branches on the HTTP code: every listed 4xx and 5xx code, and
 * any unlisted code, only dismisses the progress dialog. A 200 reply has its body parsed as JSON,
 * and only a "status" of "200" leads on to dismissing the dialog, setting canDismiss, saving the
 * question row and its timings through dbHelper, and calling endExam. Transport failures reach
 * onFailure, which also just closes the dialog.
 */
package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JeeExamFragment$23 implements Callback<ResponseBody> {
    final JeeExamFragment this$0;
    /**
     * The dialog shown while the request runs. Each exit path checks isShowing before dismissing
     * it, so a dialog that is already closed is left alone.
     */
    final ProgressDialog val$progressDialog;
    /**
     * Index into listExam of the question being submitted, fixed when the request was made.
     */
    final int val$position;

    JeeExamFragment$23(JeeExamFragment this$0, ProgressDialog progressDialog, int i) {
        this.this$0 = this$0;
        this.val$progressDialog = progressDialog;
        this.val$position = i;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The three error groups behave the same way and differ only in which codes they list. For
        // example, 500 is not listed, so it falls to default, which also just dismisses.
        switch (response.code()) {
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
                if (this.val$progressDialog.isShowing()) {
                    this.val$progressDialog.dismiss();
                }
                return;
            case 501:
            case 503:
            case 505:
            case 507:
            case 509:
                if (this.val$progressDialog.isShowing()) {
                    this.val$progressDialog.dismiss();
                }
                return;
            case 502:
            case 504:
            case 506:
            case 508:
            case 510:
                if (this.val$progressDialog.isShowing()) {
                    this.val$progressDialog.dismiss();
                }
                return;
            case 200:
                // A 200 reply with a null body skips everything, saves nothing and leaves the
                // dialog showing.
                if (response.body() != null) {
                    try {
                        // string() consumes the body, and reading it can throw IOException, which
                        // is handled below.
                        String bodyString = response.body().string();
                        try {
                            // The JSON "status" string must equal "200". An HTTP 200 whose status
                            // is anything else only dismisses the dialog, and a missing key or a
                            // non-JSON body throws JSONException.
                            if ("200".equals(new JSONObject(bodyString).getString("status"))) {
                                if (this.val$progressDialog.isShowing()) {
                                    this.val$progressDialog.dismiss();
                                }
                                this.this$0.canDismiss = true;
                                this.this$0.dbHelper.updateJeeExam(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getQnNo(), this.this$0.listExam.get(this.val$position).getQnText(), this.this$0.listExam.get(this.val$position).getOptionA(), this.this$0.listExam.get(this.val$position).getOptionB(), this.this$0.listExam.get(this.val$position).getOptionC(), this.this$0.listExam.get(this.val$position).getOptionD(), this.this$0.listExam.get(this.val$position).getHasQnImage(), this.this$0.listExam.get(this.val$position).getQnImageLink(), "", this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), this.this$0.listExam.get(this.val$position).getAnsType(), this.this$0.listExam.get(this.val$position).getQnType());
                                // Unlike the OnResponse success handlers, this takes the timing
                                // fields from the list item rather than passing empty strings.
                                // Total, question, remaining and taken times are stored with the
                                // ATTEMPTED status.
                                this.this$0.dbHelper.updateJeeTime(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), "ATTEMPTED", "1");
                                this.this$0.endExam("You have successfully submitted answers !");
                            } else if (this.val$progressDialog.isShowing()) {
                                this.val$progressDialog.dismiss();
                            } else {
                                return;
                            }
                        } catch (JSONException e) {
                            // Parse errors are recorded to Crashlytics and the dialog is closed,
                            // but the exam is not ended.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            if (this.val$progressDialog.isShowing()) {
                                this.val$progressDialog.dismiss();
                            }
                        }
                    } catch (IOException e2) {
                        FirebaseCrashlytics.getInstance().recordException(e2);
                        if (this.val$progressDialog.isShowing()) {
                            this.val$progressDialog.dismiss();
                        } else {
                            return;
                        }
                    }
                }
                return;
            default:
                if (this.val$progressDialog.isShowing()) {
                    this.val$progressDialog.dismiss();
                    return;
                }
                return;
        }
    }

    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (this.val$progressDialog.isShowing()) {
            this.val$progressDialog.dismiss();
        }
    }
}
