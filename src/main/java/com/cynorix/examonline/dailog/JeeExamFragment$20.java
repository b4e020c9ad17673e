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

/**
 * Handles the server reply for the question at val$position. On a confirmed success it stores an
 * empty answer, records the question as SKIPPED and moves to the next question.
 */
class JeeExamFragment$20 implements Callback<ResponseBody> {
    final JeeExamFragment this$0;
    final ProgressDialog val$progressDialog;
    final int val$position;

    JeeExamFragment$20(JeeExamFragment this$0, ProgressDialog progressDialog, int i) {
        this.this$0 = this$0;
        this.val$progressDialog = progressDialog;
        this.val$position = i;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Every status other than 200 only closes the progress dialog. Nothing is written to
        // dbHelper, so the question keeps its stored state.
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
                if (response.body() != null) {
                    try {
                        String bodyString = response.body().string();
                        try {
                            // HTTP 200 alone is not enough: the JSON body's "status" field must
                            // equal the string "200". A missing "status" key throws JSONException,
                            // which is only reported.
                            if ("200".equals(new JSONObject(bodyString).getString("status"))) {
                                if (this.val$progressDialog.isShowing()) {
                                    this.val$progressDialog.dismiss();
                                }
                                // Cleared because the exam continues with another question. The
                                // final-submit callbacks set it to true before endExam.
                                this.this$0.canDismiss = false;
                                // Passes "" as the answer, so any answer stored for this question
                                // is replaced by an empty one. Every other field is copied
                                // unchanged from listExam.
                                this.this$0.dbHelper.updateJeeExam(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getQnNo(), this.this$0.listExam.get(this.val$position).getQnText(), this.this$0.listExam.get(this.val$position).getOptionA(), this.this$0.listExam.get(this.val$position).getOptionB(), this.this$0.listExam.get(this.val$position).getOptionC(), this.this$0.listExam.get(this.val$position).getOptionD(), this.this$0.listExam.get(this.val$position).getHasQnImage(), this.this$0.listExam.get(this.val$position).getQnImageLink(), "", this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), this.this$0.listExam.get(this.val$position).getAnsType(), this.this$0.listExam.get(this.val$position).getQnType());
                                // The time record keeps the question's timing values, gets status
                                // "SKIPPED" and flag "1".
                                this.this$0.dbHelper.updateJeeTime(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), "SKIPPED", "1");
                                if (this.this$0.listExam.isEmpty()) {
                                    return;
                                }
                                // With more than one question the next index is shown. With
                                // exactly one, the subject is reported as fully answered instead.
                                if (this.this$0.listExam.size() > 1) {
                                    // Opens val$position + 1. For example, position 2 in a list of
                                    // 5 opens index 3.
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

    /**
     * A transport failure with no HTTP response only closes the dialog.
     */
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (this.val$progressDialog.isShowing()) {
            this.val$progressDialog.dismiss();
        }
    }
}
