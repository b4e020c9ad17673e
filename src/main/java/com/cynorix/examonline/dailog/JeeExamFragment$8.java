/*
 * Retrofit callback that saves the current question to the server and, once the server confirms,
 * moves to the next one. onResponse only dismisses the progress dialog for every listed 4xx and
 * 5xx code and for unlisted codes. On HTTP 200 it parses the body, and only when its "status"
 * field is "200" does it keep canDismiss false, store the question row and its timings, and then
 * advance with showExam or report the subject finished. Transport failures go to onFailure, which
 * only closes the dialog.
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

class JeeExamFragment$8 implements Callback<ResponseBody> {
    final JeeExamFragment this$0;
    /**
     * The dialog shown during the request. Each path checks isShowing first, so it is never
     * dismissed twice.
     */
    final ProgressDialog val$progressDialog;
    /**
     * Index into listExam of the question being saved, fixed when the request was sent.
     */
    final int val$position;

    JeeExamFragment$8(JeeExamFragment this$0, ProgressDialog progressDialog, int i) {
        this.this$0 = this$0;
        this.val$progressDialog = progressDialog;
        this.val$position = i;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The grouping of codes does not change behaviour. For example, 404, 503 and 502 all just
        // dismiss, and 500 or 302 reach default and do the same.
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
                // If a 200 response has no body, nothing is saved and the dialog stays open.
                if (response.body() != null) {
                    try {
                        String bodyString = response.body().string();
                        try {
                            // Both the HTTP code and the JSON "status" string must be 200. A body
                            // like {"status":"400"} only closes the dialog, and a body without
                            // "status" throws JSONException.
                            if ("200".equals(new JSONObject(bodyString).getString("status"))) {
                                if (this.val$progressDialog.isShowing()) {
                                    this.val$progressDialog.dismiss();
                                }
                                this.this$0.canDismiss = false;
                                // The answer slot is empty and the answer type is forced to
                                // ~ATTEMPTED~. The timing values are copied from the list item,
                                // matching the updateJeeTime call that follows.
                                this.this$0.dbHelper.updateJeeExam(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getQnNo(), this.this$0.listExam.get(this.val$position).getQnText(), this.this$0.listExam.get(this.val$position).getOptionA(), this.this$0.listExam.get(this.val$position).getOptionB(), this.this$0.listExam.get(this.val$position).getOptionC(), this.this$0.listExam.get(this.val$position).getOptionD(), this.this$0.listExam.get(this.val$position).getHasQnImage(), this.this$0.listExam.get(this.val$position).getQnImageLink(), "", this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), "~ATTEMPTED~", this.this$0.listExam.get(this.val$position).getQnType());
                                this.this$0.dbHelper.updateJeeTime(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), "~ATTEMPTED~", "1");
                                if (this.this$0.listExam.isEmpty()) {
                                    return;
                                }
                                // With more than one question it advances to position + 1, for
                                // example from index 2 to 3. With a single question it shows the
                                // finished message for currentSubject instead.
                                if (this.this$0.listExam.size() > 1) {
                                    if (this.val$position < this.this$0.listExam.size()) {
                                        this.this$0.showExam(this.val$position + 1);
                                        return;
                                    }
                                    return;
                                } else {
                                    this.this$0.showErrorMessage("You have answered all questions for " + this.this$0.currentSubject);
                                }
                            } else if (this.val$progressDialog.isShowing()) {
                                this.val$progressDialog.dismiss();
                            } else {
                                return;
                            }
                        } catch (JSONException e) {
                            // Errors from reading the body or parsing the JSON are recorded to
                            // Crashlytics and close the dialog, while the exam state is left
                            // unchanged.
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
