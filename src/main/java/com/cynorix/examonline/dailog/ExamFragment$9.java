package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a submit request for the question at position. On a confirmed submit it
 * stores the question with an empty answer and its current times, then advances the same way the
 * answered path does.
 */
class ExamFragment$9 implements Callback<ResponseBody> {
    final ExamFragment fragment;
    final ProgressDialog progressDialog;
    final int position;

    ExamFragment$9(ExamFragment fragment, ProgressDialog dialog, int position) {
        this.fragment = fragment;
        this.progressDialog = dialog;
        this.position = position;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String jsonString;
        int status;
        // Every non-200 code only dismisses the progress dialog. Codes 400–410 and 501–510 break
        // to the dismiss below, and all other codes dismiss and return. There is no retry and no
        // message.
        int responseCode = response.code();
        if (responseCode != 200) {
            switch (responseCode) {
                case 400:
                case HttpURLConnection.HTTP_UNAUTHORIZED /* 401 */:
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED /* 402 */:
                case HttpURLConnection.HTTP_FORBIDDEN /* 403 */:
                case HttpURLConnection.HTTP_NOT_FOUND /* 404 */:
                case HttpURLConnection.HTTP_BAD_METHOD /* 405 */:
                case HttpURLConnection.HTTP_NOT_ACCEPTABLE /* 406 */:
                case HttpURLConnection.HTTP_PROXY_AUTH /* 407 */:
                case HttpURLConnection.HTTP_CLIENT_TIMEOUT /* 408 */:
                case HttpURLConnection.HTTP_CONFLICT /* 409 */:
                case HttpURLConnection.HTTP_GONE /* 410 */:
                    break;
                default:
                    switch (responseCode) {
                        case 501:
                        case 502:
                        case 503:
                        case 504:
                        case 505:
                        case 506:
                        case 507:
                        case 508:
                        case 509:
                        case 510:
                            break;
                        default:
                            if (this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                                return;
                            }
                            return;
                    }
            }
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } else if (response.body() != null) {
            try {
                // The body is read from the stream, and a broken stream raises IOException here.
                jsonString = response.body().string();
                try {
                    // Success is decided by the "status" field in the JSON body, not by the HTTP
                    // code. getString throws JSONException when the key is absent.
                    String statusString = new JSONObject(jsonString).getString("status");
                    // String switch: 49586 is "200".hashCode(), and the equals check rejects other
                    // strings with the same hash. Any other status, such as "500", maps to -1 and
                    // only dismisses.
                    switch (statusString.hashCode()) {
                        case 49586:
                            if (statusString.equals("200")) {
                                status = 0;
                                break;
                            }
                            status = -1;
                            break;
                        default:
                            status = -1;
                            break;
                    }
                    switch (status) {
                        case 0:
                            if (this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                            }
                            this.fragment.canDismiss = false;
                            // The answer is saved as an empty string while the time values are
                            // kept. The answered path does the opposite: it saves the answer and
                            // blanks the times.
                            this.fragment.dbHelper.updateExam(this.fragment.listExam.get(this.position).getQnId(), this.fragment.listExam.get(this.position).getQnNo(), this.fragment.listExam.get(this.position).getQnText(), this.fragment.listExam.get(this.position).getOptionA(), this.fragment.listExam.get(this.position).getOptionB(), this.fragment.listExam.get(this.position).getOptionC(), this.fragment.listExam.get(this.position).getOptionD(), this.fragment.listExam.get(this.position).getHasQnImage(), this.fragment.listExam.get(this.position).getQnImageLink(), "", this.fragment.listExam.get(this.position).getTotalTime(), this.fragment.listExam.get(this.position).getQnTime(), this.fragment.listExam.get(this.position).getRemainingTotalTime(), this.fragment.listExam.get(this.position).getTimeTakenForQn(), this.fragment.listExam.get(this.position).getAnsType(), this.fragment.listExam.get(this.position).getQnType());
                            this.fragment.dbHelper.updateTime(this.fragment.listExam.get(this.position).getQnId(), this.fragment.listExam.get(this.position).getTotalTime(), this.fragment.listExam.get(this.position).getQnTime(), this.fragment.listExam.get(this.position).getRemainingTotalTime(), this.fragment.listExam.get(this.position).getTimeTakenForQn(), "ATTEMPTED");
                            if (this.fragment.listExam.isEmpty()) {
                                return;
                            }
                            if (this.fragment.listExam.size() > 1) {
                                if (this.position < this.fragment.listExam.size()) {
                                    this.fragment.showExam(this.position + 1);
                                    return;
                                }
                                return;
                            } else if (this.fragment.isInternet()) {
                                this.fragment.apiInsertSignAndSelfie();
                                return;
                            } else {
                                this.fragment.endExam("You have successfully submitted answers !");
                                return;
                            }
                        default:
                            if (this.progressDialog.isShowing()) {
                                this.progressDialog.dismiss();
                            }
                            return;
                    }
                } catch (JSONException jsonException) {
                    // Malformed JSON is reported to Crashlytics and only dismisses.
                    FirebaseCrashlytics.getInstance().recordException(jsonException);
                    if (this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                }
            } catch (IOException ioException) {
                FirebaseCrashlytics.getInstance().recordException(ioException);
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network or conversion failure only closes the dialog and leaves the question's stored
        // state unchanged.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
