/*
 * Shows a bottom sheet that summarises the questions of one subject in a test: a five-column grid
 * of questions plus a count of questions for each type 1 to 5. onCreateDialog inflates the layout,
 * expands the sheet when shown and calls init, which binds the views and posts either
 * apiGetQnSummary or the no-internet sheet. apiGetQnSummary sends the registration, test, schedule
 * and subject ids. It builds listQnSummmary and the five counters from the response, passes the
 * list to setAdapter and writes the counters to lblCount1 to lblCount5. Tapping a question
 * forwards its id and number to qnSummaryInterface and closes the sheet.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.QnSummaryAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.QnSummaryInterface;
import com.cynorix.examonline.model.QnSummary;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QnSummaryFragment extends BottomSheetDialogFragment {

    private RecyclerView recyclerView;
    /**
     * lblCount1 to lblCount5 show count1 to count5, the number of questions whose QueType is 1 to
     * 5.
     */
    private TextView lblSubName, lblCount1, lblCount2, lblCount3, lblCount4, lblCount5;
    /**
     * Request parameters and the heading text are set only by the six-argument constructor; the
     * no-argument constructor leaves them null.
     */
    private String regId, testId, examScheduleId, subject, subjectId;
    /**
     * Holds one QnSummary per response element, in response order. Only the six-argument
     * constructor creates it.
     */
    private List<QnSummary> listQnSummmary;
    private QnSummaryInterface qnSummaryInterface;
    private PrefManager prefManager;
    /**
     * The counters start at 0 for each instance and are never reset, so they cover every element
     * parsed since the sheet was created.
     */
    private int count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0;

    public QnSummaryFragment() {
    }

    /**
     * Stores what the request and the click forwarding need. qnSummaryInterface later receives
     * question taps relayed by setAdapter.
     */
    public QnSummaryFragment(String regId, String testId, String examScheduleId, String subject, String subjectId, QnSummaryInterface qnSummaryInterface) {
        listQnSummmary = new ArrayList<>();
        this.regId = regId;
        this.testId = testId;
        this.examScheduleId = examScheduleId;
        this.subject = subject;
        this.subjectId = subjectId;
        this.qnSummaryInterface = qnSummaryInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qn_summary, null);
        dialog.setContentView(view);
        // When the sheet appears it is switched to expanded, so the whole grid can be reached
        // without dragging; design_bottom_sheet is the Material container id.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialogBs = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialogBs.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });


        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }
        // init receives the inflated view and finds every widget in it, so it must run after
        // inflation.
        init(view);

        return dialog;
    }

    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerViewSummary);
        lblSubName = view.findViewById(R.id.lblSubjectName);
        lblCount1 = view.findViewById(R.id.lblCount1);
        lblCount2 = view.findViewById(R.id.lblCount2);
        lblCount3 = view.findViewById(R.id.lblCount3);
        lblCount4 = view.findViewById(R.id.lblCount4);
        lblCount5 = view.findViewById(R.id.lblCount5);

        // The heading keeps the layout's text when subject is null or empty.
        if (!TextUtils.isEmpty(subject)) {
            lblSubName.setText(subject);
        }

        // Five columns per row, so question 6 starts the second row and question 11 the third.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setFocusable(false);

        // Posted so the check and the request run on the UI thread after onCreateDialog returns.
        // When offline, no request is made and the count labels are never written.
        recyclerView.post(() -> {
            if (isInternet()) {
                apiGetQnSummary();
            } else {
                showNoInternet();
            }
        });
    }

    /**
     * Each question tap is relayed to the caller's qnSummaryInterface with the question id and
     * number, and then the sheet is dismissed.
     */
    private void setAdapter(List<QnSummary> qnLists) {
        QnSummaryAdapter adapter;
        if (getActivity() != null) {
            adapter = new QnSummaryAdapter(getActivity(), qnLists, new QnSummaryInterface() {
                @Override
                public void onQnClicked(String queId, String number) {
                    qnSummaryInterface.onQnClicked(queId, number);
                    dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void apiGetQnSummary() {
        // Form fields for the multipart request. NetworkUtils.createPartFromString wraps each
        // string as a RequestBody, and IsJeeNeet is always sent as true.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(regId));
        map.put("TestId", NetworkUtils.createPartFromString(testId));
        map.put("ExamScheduleId", NetworkUtils.createPartFromString(examScheduleId));
        map.put("SubId", NetworkUtils.createPartFromString(subjectId));
        map.put("IsJeeNeet", NetworkUtils.createPartFromString("true"));

        // Without an activity no request is made, and the labels keep the layout's values.
        if (getActivity() != null) {
            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_JEESummary.aspx", map, null, new OnResponse() {

                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Missing keys fall back to empty strings, so an element
                                    // without QueType is still listed in the grid but counted in
                                    // no bucket.
                                    String queId = "";
                                    if (jsonObject.has("QueId")) {
                                        queId = jsonObject.getString("QueId");
                                    }

                                    String queType = "";
                                    if (jsonObject.has("QueType")) {
                                        queType = jsonObject.getString("QueType");
                                    }

                                    String no = "";
                                    if (jsonObject.has("QueNo")) {
                                        no = jsonObject.getString("QueNo");
                                    }

                                    QnSummary qnSummary = new QnSummary(queId, no, queType);
                                    listQnSummmary.add(qnSummary);

                                    // Only the exact strings 1 to 5 are counted, and at most one
                                    // of the checks below matches. For types 1, 1, 3 and 7, the
                                    // counters end at 2, 0, 1, 0 and 0, while the grid still holds
                                    // all four questions.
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

                                // The adapter is attached once, after the loop has built the full
                                // list.
                                if (!listQnSummmary.isEmpty()) {
                                    setAdapter(listQnSummmary);
                                }

                                // Labels are written only for a non-empty array. A null or empty
                                // array leaves them unchanged.
                                lblCount1.setText(String.valueOf(count1));
                                lblCount2.setText(String.valueOf(count2));
                                lblCount3.setText(String.valueOf(count3));
                                lblCount4.setText(String.valueOf(count4));
                                lblCount5.setText(String.valueOf(count5));
                            }
                        }
                    } catch (JSONException e) {
                        // An element that fails to parse ends the loop, and the counters keep the
                        // questions counted before it. For example, a failure on the third element
                        // with types 1 and 2 before it shows 1, 1, 0, 0, 0, and no adapter is set.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        lblCount1.setText(String.valueOf(count1));
                        lblCount2.setText(String.valueOf(count2));
                        lblCount3.setText(String.valueOf(count3));
                        lblCount4.setText(String.valueOf(count4));
                        lblCount5.setText(String.valueOf(count5));

                    }
                }

                // Every other outcome shows the current counters, which are 0 unless earlier
                // parsing on this instance raised them.
                @Override
                public void on209(String errorMessage) {
                    lblCount1.setText(String.valueOf(count1));
                    lblCount2.setText(String.valueOf(count2));
                    lblCount3.setText(String.valueOf(count3));
                    lblCount4.setText(String.valueOf(count4));
                    lblCount5.setText(String.valueOf(count5));
                }

                @Override
                public void onNullResponse() {
                    lblCount1.setText(String.valueOf(count1));
                    lblCount2.setText(String.valueOf(count2));
                    lblCount3.setText(String.valueOf(count3));
                    lblCount4.setText(String.valueOf(count4));
                    lblCount5.setText(String.valueOf(count5));
                }

                @Override
                public void onExceptionFired(String errorMessage) {
                    lblCount1.setText(String.valueOf(count1));
                    lblCount2.setText(String.valueOf(count2));
                    lblCount3.setText(String.valueOf(count3));
                    lblCount4.setText(String.valueOf(count4));
                    lblCount5.setText(String.valueOf(count5));
                }

                @Override
                public void on400(String errorMessage) {
                    lblCount1.setText(String.valueOf(count1));
                    lblCount2.setText(String.valueOf(count2));
                    lblCount3.setText(String.valueOf(count3));
                    lblCount4.setText(String.valueOf(count4));
                    lblCount5.setText(String.valueOf(count5));
                }

                @Override
                public void onFailure(Throwable t) {
                    lblCount1.setText(String.valueOf(count1));
                    lblCount2.setText(String.valueOf(count2));
                    lblCount3.setText(String.valueOf(count3));
                    lblCount4.setText(String.valueOf(count4));
                    lblCount5.setText(String.valueOf(count5));
                }
            });
            apiUtil.request();
        }
    }

    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            Handler handler = new Handler();
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    private void showNoServer(String type, String errorMessage) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("UserList")) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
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
        }, errorMessage);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Shows the no-internet sheet through a Handler on the calling thread's looper, which is the
     * main thread when reached from init's post. The show is skipped if the fragment has lost its
     * activity before the post runs. Its onDismiss does nothing, so closing it leaves this sheet
     * without data.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });

    }

    /**
     * Reports false when the fragment has no activity, so init takes the offline branch and makes
     * no request.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        } else {
            return false;
        }
    }
}
