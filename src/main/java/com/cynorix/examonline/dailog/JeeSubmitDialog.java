/*
 * Shows a confirmation dialog before a JEE/NEET test is submitted. On creation it fetches a
 * per-question summary for the test and counts the entries by question type into five labels, then
 * lets the user close or submit. Submitting posts the user and schedule ids from PrefManager to
 * the exam-insert endpoint while a non-cancelable progress dialog is shown. A status of "200"
 * closes the dialog, shows a success sheet and calls back the owner through JeeSubmitInterface;
 * other outcomes show bottom-sheet fragments, each displayed through a Handler post.
 */
package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.JeeSubmitInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JeeSubmitDialog extends DialogFragment {

    private static final String TAG = "JeeSubmitDialog";
    /**
     * Tallies of summary entries whose QueType is "1" through "5". They start at zero, are only
     * increased in apiGetQnSummary, and are shown in lblCount1 to lblCount5 in the same order.
     */
    private int count1 = 0,
            count2 = 0,
            count3 = 0,
            count4 = 0,
            count5 = 0;
    /**
     * Set in onCreateView only when the fragment is attached; both request methods read the user
     * id and exam schedule id from it, and the submit also reads the app link.
     */
    private PrefManager prefManager;
    private TextView lblCount1, lblCount2, lblCount3, lblCount4, lblCount5, lblDismiss, lblSubmit;
    /**
     * Given by the caller and sent only with the summary request, not with the submit.
     */
    private String testId;
    /**
     * Told of a successful submit through onDismiss in endExam.
     */
    private JeeSubmitInterface jeeSubmitInterface;

    /**
     * Used when the framework re-creates the fragment; an instance built this way leaves testId
     * and jeeSubmitInterface null.
     */
    public JeeSubmitDialog() {
    }

    /**
     * Normal entry point: the caller passes the test whose summary is fetched and the listener for
     * a finished submit.
     */
    public JeeSubmitDialog(String testId, JeeSubmitInterface jeeSubmitInterface) {
        this.testId = testId;
        this.jeeSubmitInterface = jeeSubmitInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_submit_jee, null);
        lblCount1 = rootView.findViewById(R.id.lblCount1);
        lblCount2 = rootView.findViewById(R.id.lblCount2);
        lblCount3 = rootView.findViewById(R.id.lblCount3);
        lblCount4 = rootView.findViewById(R.id.lblCount4);
        lblCount5 = rootView.findViewById(R.id.lblCount5);
        lblDismiss = rootView.findViewById(R.id.lblDismiss);
        lblSubmit = rootView.findViewById(R.id.lblSubmit);

        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        // The summary is fetched as soon as the view is built; when offline, only the no-internet
        // sheet appears and the count labels keep the layout's text.
        if (isInternet()) {
            apiGetQnSummary();
        } else {
            showNoInternet();
        }

        lblDismiss.setOnClickListener(listenerDismiss);
        lblSubmit.setOnClickListener(listenerSubmit);

        return rootView;
    }

    /**
     * Sends a multipart request through ApiUtil with the user, test and schedule ids, an empty
     * Subject and IsJeeNeet set to True, then counts the returned entries by type on success.
     */
    private void apiGetQnSummary() {

        HashMap<String, RequestBody> details = new HashMap<>();
        details.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));
        details.put("TestId", NetworkUtils.createPartFromString(testId));
        details.put("ExamScheduleId", NetworkUtils.createPartFromString(prefManager.getExamScheduleId()));
        details.put("Subject", NetworkUtils.createPartFromString(""));
        details.put("IsJeeNeet", NetworkUtils.createPartFromString("" + "True"));

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_JEESummary.aspx", details, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {

                    try {

                        // A null or empty array leaves the labels untouched. Example: entries with
                        // QueType 1, 1 and 3 give count1 = 2 and count3 = 1, and the other three
                        // labels show 0.
                        if (jsonArray != null && jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Missing keys fall back to an empty string, which matches none of
                                // the five type codes, so such an entry is not counted.
                                String queId = "";
                                String queType = "";
                                String queNo = "";

                                if (jsonObject.has("QueId")) {
                                    queId = jsonObject.getString("QueId");
                                }

                                if (jsonObject.has("QueType")) {
                                    queType = jsonObject.getString("QueType");
                                }

                                if (jsonObject.has("QueNo")) {
                                    queNo = jsonObject.getString("QueNo");
                                }

                                if (queType.equalsIgnoreCase("1")) {
                                    count1 = count1 + 1;
                                }

                                if (queType.equalsIgnoreCase("2")) {
                                    count2 = count2 + 1;
                                }

                                if (queType.equalsIgnoreCase("3")) {
                                    count3 = count3 + 1;
                                }

                                if (queType.equalsIgnoreCase("4")) {
                                    count4 = count4 + 1;
                                }

                                if (queType.equalsIgnoreCase("5")) {
                                    count5 = count5 + 1;
                                }
                            }

                            // Labels are written only after the whole array is read, so a
                            // JSONException on any entry leaves all five unchanged.
                            lblCount1.setText(String.valueOf(count1));
                            lblCount2.setText(String.valueOf(count2));
                            lblCount3.setText(String.valueOf(count3));
                            lblCount4.setText(String.valueOf(count4));
                            lblCount5.setText(String.valueOf(count5));
                        }

                    } catch (JSONException jsonException) {
                        FirebaseCrashlytics.getInstance().recordException(jsonException);
                    }
                }

                // Null, 209, 400, failure and exception results are ignored here; the dialog stays
                // open with whatever the labels already show and no message appears.
                @Override
                public void onNullResponse() {

                }

                @Override
                public void on209(String message) {

                }

                @Override
                public void on400(String message) {

                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onExceptionFired(String exception) {

                }
            }).request();

        }

    }

    private View.OnClickListener listenerDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Submit re-checks connectivity at click time rather than relying on the check made when the
     * view was built.
     */
    private View.OnClickListener listenerSubmit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInternet()) {
                apiSubmitJeeNeetExam();
            } else {
                showNoInternet();
            }
        }
    };

    /**
     * Posts the submission with Retrofit directly rather than ApiUtil, using the stored app link
     * as the base URL; the result arrives in the Callback below.
     */
    private void apiSubmitJeeNeetExam() {
        if (isInternet()) {

            // Non-cancelable, so the user cannot back out of it while the request is in flight.
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            String registrationId = prefManager.getUserId();
            String examScheduleId = prefManager.getExamScheduleId();
            String insertedByUserId = prefManager.getUserId();

            HashMap<String, RequestBody> details = new HashMap<>();
            // RegistrationId and InsertedByUserId both carry the stored user id, and the stop
            // coordinates are sent as fixed 0.00 values.
            details.put("RegistrationId", NetworkUtils.createPartFromString(insertedByUserId));
            details.put("ExamScheduleId", NetworkUtils.createPartFromString(examScheduleId));
            details.put("StopLat", NetworkUtils.createPartFromString("" + "0.00"));
            details.put("StopLong", NetworkUtils.createPartFromString("" + "0.00"));
            details.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserId));

            Log.d(TAG, "RegistrationId" + insertedByUserId);
            Log.d(TAG, "ExamScheduleId" + examScheduleId);
            Log.d(TAG, "StopLat" + "0.00");
            Log.d(TAG, "StopLong" + "0.00");
            Log.d(TAG, "InsertedByUserId" + insertedByUserId);

            ApiInterface apiService =
                    APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class);

            Call<ResponseBody> call = apiService.insertJeeExam(details);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    // Only HTTP 200 is read further; any other code closes the progress dialog and
                    // shows the generic failure message.
                    if (response.code() == 200) {

                        ResponseBody responseBody = response.body();

                        if (responseBody != null) {

                            try {
                                // string() consumes the body stream, so the body can be read only
                                // once.
                                String results = responseBody.string();
                                try {

                                    JSONObject jsonObject = new JSONObject(results);
                                    String status = jsonObject.getString("status");

                                    // The server's own status field decides success and is
                                    // compared as text. Only "200" counts as submitted; any other
                                    // value shows the retry message.
                                    switch (status) {
                                        case "200":

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                            // Closes this dialog before endExam shows the success
                                            // sheet through the activity's fragment manager.
                                            dismiss();

                                            endExam("You have successfully submitted answers.");

                                            break;
                                        default:

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                            showErrorMessage("Exam could not be submitted. Please try again.");

                                            break;
                                    }

                                } catch (JSONException jsonException) {

                                    // Malformed JSON or a missing status key is recorded to
                                    // Crashlytics and reported to the user like a rejected submit.
                                    FirebaseCrashlytics.getInstance().recordException(jsonException);

                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    showErrorMessage("Exam could not be submitted. Please try again.");
                                }

                            } catch (IOException ioException) {
                                // A failed read of the body only closes the progress dialog and
                                // records the error; no message is shown.
                                FirebaseCrashlytics.getInstance().recordException(ioException);

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        }

                    } else {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        showErrorMessage("Exam could not be submitted. Please try again.");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                    // A network failure or cancellation shows the same message as a rejected
                    // submit, so the user can press Submit again.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    showErrorMessage("Exam could not be submitted. Please try again.");
                }
            });

        }
    }

    /**
     * Runs only after a successful submit. It closes the dialog, shows SuccessFragment with the
     * message if still attached, then tells the owner through jeeSubmitInterface.
     */
    private void endExam(String message) {

        dismiss();

        SuccessFragment successFragment = new SuccessFragment(message);

        if (getActivity() != null) {
            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }

        jeeSubmitInterface.onDismiss();
    }

    /**
     * Shows ErrorFragment with the given callback. Posting to a Handler on the calling thread's
     * looper defers the show until the current work on that thread finishes.
     */
    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment fragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            Handler handler = new Handler();
            handler.post(() -> fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * On retry, only the type "UserList" does anything, and then only shows the no-internet sheet
     * if the device is offline; every other type makes retry a no-op.
     */
    private void showNoServer(String type, String message) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {

                if (type.equals("UserList")) {

                    Handler handler = new Handler();

                    handler.post(new Runnable() {
                        public void run() {
                            if (!isInternet()) {
                                showNoInternet();
                            }
                        }
                    });

                }

            }

            @Override
            public void onDismiss() {

            }
        }, message);

        // Attachment is checked inside the posted runnable, at the moment the show actually runs,
        // not when the fragment is built.
        Handler handler = new Handler();

        handler.post(new Runnable() {
            public void run() {

                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });

    }

    /**
     * Plain message sheet used for every submit failure that reaches the user.
     */
    private void showErrorMessage(String message) {

        MessageFragment messageFragment = new MessageFragment(message);

        Handler handler = new Handler();

        handler.post(new Runnable() {
            public void run() {

                if (getActivity() != null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * Its onDismiss callback does nothing, so closing it neither retries the request nor closes
     * this dialog.
     */
    private void showNoInternet() {

        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });

        Handler handler = new Handler();

        handler.post(new Runnable() {
            public void run() {

                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * Returns false whenever the fragment is detached from its activity, so callers treat that
     * case the same as being offline.
     */
    public boolean isInternet() {
        boolean isInternetConnected = false;
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            isInternetConnected = connectionDetector.isInternetConnected();
        }
        return isInternetConnected;
    }
}
