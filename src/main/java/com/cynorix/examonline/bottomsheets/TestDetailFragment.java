/*
 * Shows a bottom sheet with one exam's details before it starts. It reads the user from
 * PrefManager and posts the schedule, registration and test ids to a details service, then fills
 * in the school, assessment code, duration, question counts and a live countdown to the start
 * time. Pressing start asks a time service whether the test may begin. On a valid reply it
 * downloads the question list from one of two services, chosen by the IsJeeNeetTest flag saved by
 * the details call, and refills the matching DbHelper table. It then dismisses and passes "true"
 * or "false" to the TestDetailsInterface. The fields testId, examScheduleId and mIsJeeNeet are
 * written by the details call and read by every later call, and failures open message, no-server
 * or no-internet sheets.
 */
package com.cynorix.examonline.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.CameraActivity;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.dailog.ResultFragment;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.SignatureInterface;
import com.cynorix.examonline.interfaces.TestDetailsInterface;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet fragment whose inputs arrive only through the six-argument constructor; an instance
 * made with the no-argument constructor has null ids and a null callback.
 */
public class TestDetailFragment extends BottomSheetDialogFragment {

    private static final String TAG = "TestDetailFragment";

    /**
     * Closes only this sheet; the countdown loop is stopped separately in onDestroyView.
     */
    private View.OnClickListener listenerDismiss = v -> dismiss();
    private LinearLayout linearAddImage, linearAddSing, linearResult;
    private TextView lblDismiss, lblStart, lblResult, lblDay, lblHour, lblMin, lblSec, lblTimerStatus, lblStudentName,
            lblSkippedQn, lblPendingQn, lblAnsweredQn, lblTotalQn, lblSchoolName, lblAssessmentCode, lblDuration;
    private ImageView imgSchoolLogo, imgPhoto,imgSign;
    private List<Exam> listExam = new ArrayList<>();
    private PrefManager prefManager;
    private DbHelper dbHelper;
    /**
     * Constructor inputs; testId and examScheduleId are overwritten by each row of the details
     * response, so the verify, question and result calls send the server's values, not the ones
     * passed in.
     */
    private String testId, testName, date, subId, examScheduleId;
    private CircularProgressBar cpSec, cpMin, cpPending, cpSkipped, cpAnswered, cpHour, cpDays;
    private LinearLayout linearTimerMain;
    private TestDetailsInterface testDetailsInterface;
    /**
     * Outcome of the last time check: true only when the server's IsValid equals "true" ignoring
     * case, and set back to false on every failure or refusal path of apiVerifyTime.
     */
    private boolean isTimeVerified = false;
    private LinearLayout lnAssessmentCode;
    private View viewAssessmentLn;
    /**
     * Start time, total count and answered count from the latest details row; each becomes an
     * empty string when its key is missing, and the start flow parses the two counts with empty
     * meaning 0.
     */
    private String mAssesmentDateTime = "";
    private String mTotalQn = "";
    private String mAnsweredQn = "";
    /**
     * Null until details load, then the IsJeeNeetTest value or "False" when absent; only a
     * case-insensitive "true" routes the start flow to the subject-wise question list.
     */
    private String mIsJeeNeet;
    /**
     * A single handler on the creating thread's looper drives the countdown, and timeRunnable
     * keeps the current tick so it can be removed when the countdown restarts or the view is
     * destroyed.
     */
    private final Handler timeHandler = new Handler();
    private Runnable timeRunnable;

    /**
     * Used when the framework re-creates the fragment; such an instance has no ids and is closed
     * in onCreate when saved state exists.
     */
    public TestDetailFragment() {
    }

    /**
     * Stores the ids and callback without checks; onCreateDialog and the network calls read them
     * later.
     */
    public TestDetailFragment(String testId, String testName, String date,String subId,String examScheduleId, TestDetailsInterface testDetailsInterface) {
        this.testId = testId;
        this.testName = testName;
        this.date = date;
        this.subId = subId;
        this.examScheduleId = examScheduleId;
        this.testDetailsInterface = testDetailsInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    /**
     * Builds the sheet: inflates the layout, resets two preference keys and stores the schedule
     * id, binds every view, styles the seven rings, then queues the logo and details requests. The
     * requests are posted rather than run inline, so they start after this method returns, and
     * every view they touch is already bound by then.
     */
    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getActivity(), R.layout.fragment_test_details, null);
        dialog.setContentView(contentView);
        // PrefManager and DbHelper are created only with an attached activity; the later
        // prefManager and dbHelper calls in this method rely on that.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            dbHelper = new DbHelper(getActivity());
            // Clears the schedule id and per-question-time flag left by an earlier test before
            // storing this test's schedule id; the question download writes IsPerQnTime again.
            prefManager.clearPrefByKey("ExamScheduledId");
            prefManager.clearPrefByKey("IsPerQnTime");
            prefManager.setExamScheduleId(examScheduleId);
        }

        // When shown, the sheet is forced fully expanded instead of opening at the collapsed peek
        // height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            // The container is looked up by the material library's bottom sheet id; if it is
            // missing the sheet keeps its default state.
            FrameLayout bottomSheet = d.findViewById(com.cynorix.examonline.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Records this screen view in the local table before any views are bound.
        updateAnalyser();

        lblDay = contentView.findViewById(R.id.lblDays);
        lblHour = contentView.findViewById(R.id.lblHours);
        lblMin = contentView.findViewById(R.id.lblMin);
        lblSec = contentView.findViewById(R.id.lblSecond);
        lblDismiss = contentView.findViewById(R.id.lblDismiss);
        lblStart = contentView.findViewById(R.id.lblStart);
        lblSchoolName = contentView.findViewById(R.id.lblSchoolName);
        lblAssessmentCode = contentView.findViewById(R.id.lblAssessmentCode);
        lblDuration = contentView.findViewById(R.id.lblDuration);
        lblStudentName = contentView.findViewById(R.id.lblStudentName);
        lblAnsweredQn = contentView.findViewById(R.id.lblAnsweredQn);
        lblSkippedQn = contentView.findViewById(R.id.lblSkippedQn);
        lblPendingQn = contentView.findViewById(R.id.lblPendingQn);
        lblTotalQn = contentView.findViewById(R.id.lblTotalQn);
        lblResult = contentView.findViewById(R.id.lblResult);
        lblTimerStatus = contentView.findViewById(R.id.lblTimerStatus);
        linearTimerMain = contentView.findViewById(R.id.linearTimerMain);
        linearAddSing = contentView.findViewById(R.id.linearAddSign);
        linearAddImage = contentView.findViewById(R.id.linearAddPhoto);
        linearResult = contentView.findViewById(R.id.linearResult);
        imgSign = contentView.findViewById(R.id.imgSign);
        imgPhoto = contentView.findViewById(R.id.imgPhoto);
        imgSchoolLogo = contentView.findViewById(R.id.imgSchoolLogo);
        cpSec = contentView.findViewById(R.id.circularProgressBarSec);
        cpMin = contentView.findViewById(R.id.circularProgressBarMin);
        cpHour = contentView.findViewById(R.id.circularProgressBarHours);
        cpDays = contentView.findViewById(R.id.circularProgressBarDays);
        cpAnswered = contentView.findViewById(R.id.cpAnswered);
        cpSkipped = contentView.findViewById(R.id.cpSkipped);
        cpPending = contentView.findViewById(R.id.cpPending);
        lnAssessmentCode = contentView.findViewById(R.id.lnAssessmentCode);
        viewAssessmentLn = contentView.findViewById(R.id.viewAssessmentLn);
        // With no stored first name, setName falls back to a generic greeting.
        if (TextUtils.isEmpty(prefManager.getFirstName())) {
            setName("", "");
        } else {
            setName(prefManager.getFirstName(), prefManager.getLastName());
        }

        // Ring styles are applied once here; afterwards the countdown and the details response
        // only change progress and maxima.
        initCpSec();
        initCpMin();
        initCpHour();
        initCpDays();
        initAnswered();
        initSkipped();
        initPending();

        // The logo and details requests are posted to run on a later pass of the message loop;
        // without a connection neither request is made and only the no-internet sheet appears.
        Handler handler = new Handler();
        handler.post(() -> {
            if (isInternet()) {
                apiGetSchoolLogo();
                apiGetTestDetails();
            } else {
                showNoInternet();
            }
        });

        // Listeners are attached last, once every view they use is bound.
        linearAddImage.setOnClickListener(listenerSelfie);
        linearAddSing.setOnClickListener(listenerSignaturePad);
        lblDismiss.setOnClickListener(listenerDismiss);
        lblStart.setOnClickListener(listenerStartTest);
        lblResult.setOnClickListener(listenerResult);
        return dialog;
    }

    /**
     * Opens the camera screen for a result; onActivityResult accepts the reply only for request
     * code 1010 together with result code 123.
     */
    private View.OnClickListener listenerSelfie = v -> {
        if (getActivity() != null) {
            Intent intentCamera = new Intent(getActivity(), CameraActivity.class);
            // The request is started from the fragment, so the result is delivered to this
            // fragment's onActivityResult.
            startActivityForResult(intentCamera, 1010);
        }
    };

    /**
     * Shows the signature sheet on the host activity; its completion callback is empty, so nothing
     * in this class updates imgSign afterwards.
     */
    private View.OnClickListener listenerSignaturePad = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SignatureFragment fragment = new SignatureFragment(new SignatureInterface() {
                @Override
                public void onSignature() {

                }
            });
            if (getActivity() != null) {

                // Shown on the activity's fragment manager rather than this fragment's child
                // manager.
                fragment.show((getActivity()).getSupportFragmentManager(), "bottom_sheet");
            }
        }
    };

    /**
     * Start re-checks connectivity on a posted pass, then asks the server to verify the start
     * time; questions are fetched only from that call's success path.
     */
    private View.OnClickListener listenerStartTest = v -> {
        Handler handler = new Handler();
        handler.post(() -> {
            if (isInternet()) {
                apiVerifyTime();
            } else {
                showNoInternet();
            }
        });
    };

    /**
     * Opens the result dialog with the ids and flag as they stand now; the result row is made
     * visible only by a details row marking a result available, so these normally hold the
     * server's values.
     */
    private View.OnClickListener listenerResult = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResultFragment fragment = new ResultFragment(testId, examScheduleId, mIsJeeNeet, subId);
            if (getActivity() != null) {
                fragment.show((getActivity()).getSupportFragmentManager(), "Dialog");
            }
        }
    };

    /**
     * Removes the countdown tick before the view is torn down; otherwise the runnable would keep
     * rescheduling itself every second and updating views that no longer belong to a dialog.
     */
    @Override
    public void onDestroyView() {
        if (timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code pair, including a cancelled camera, leaves the photo
        // unchanged.
        if (requestCode == 1010 && resultCode == 123) {
            if (data != null) {
                // The camera screen returns a file path under the "imagePath" extra, not image
                // data.
                String imagePath = data.getExtras().getString("imagePath");
                if (imagePath != null) {
                    try {
                        File storedFile = new File(imagePath);
                        if (storedFile.exists()) {
                            // The stored file is decoded at its full size straight into the photo
                            // view; a missing file is silently ignored.
                            Bitmap myBitmap = BitmapFactory.decodeFile(storedFile.getAbsolutePath());
                            imgPhoto.setImageBitmap(myBitmap);
                        }
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the schedule, registration and test ids to the details service and paints the sheet
     * from the reply. Each row overwrites the shared fields and views, so with several rows the
     * last one wins, and each row with a start time restarts the countdown.
     */
    private void apiGetTestDetails() {
        String regId = prefManager.getUserId();
        String mExamScheduleId = examScheduleId;
        String mTestId = testId;

        // Every id is wrapped as a multipart text part through NetworkUtils.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
        params.put("RegistrationId", NetworkUtils.createPartFromString(regId));
        params.put("TestId", NetworkUtils.createPartFromString(mTestId));

        // The request ids are logged at debug level before the call.
        Log.d(TAG, "apiGetTestDetails: ExamScheduleId:" + mExamScheduleId);
        Log.d(TAG, "apiGetTestDetails: RegistrationId:" + regId);
        Log.d(TAG, "apiGetTestDetails: TestId:" + mTestId);

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_TestDetails.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        // A null or empty reply leaves the sheet at its layout defaults and starts
                        // no countdown.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Row-local values restart empty for each row, so a key missing
                                // from this row never reuses an earlier row's value.
                                String mExamScheduleId = "", mSubId = "", mTestId = "", mRegistrationId = "", mSchoolName = "", mSchoolLogoImagePath = "", mAssessmentCode = "", mDuration = "", mPendingQn = "", mSkippedQn = "", mIsResultAvailable = "";
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each string field has the literal text u0027 replaced by an
                                // apostrophe and u0026 by an ampersand before it is used.
                                if (jsonObject.has("ExamScheduleId"))
                                    mExamScheduleId = jsonObject.getString("ExamScheduleId").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("SubId"))
                                    mSubId = jsonObject.getString("SubId").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("TestId"))
                                    mTestId = jsonObject.getString("TestId").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("RegistrationId"))
                                    mRegistrationId = jsonObject.getString("RegistrationId").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("SchoolName"))
                                    mSchoolName = jsonObject.getString("SchoolName").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("SchoolLogoImagePath"))
                                    mSchoolLogoImagePath = jsonObject.getString("SchoolLogoImagePath").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("AssesmentCode"))
                                    mAssessmentCode = jsonObject.getString("AssesmentCode").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("Duration"))
                                    mDuration = jsonObject.getString("Duration").replace("u0027", "'").replace("u0026", "&");

                                // Unlike the row-local values, these three are fields read later
                                // by the start flow, so a missing key resets them to empty instead
                                // of keeping a previous load's value.
                                if (jsonObject.has("AssesmentDateTime"))
                                    mAssesmentDateTime = jsonObject.getString("AssesmentDateTime").replace("u0027", "'").replace("u0026", "&");
                                else
                                    mAssesmentDateTime = "";
                                if (jsonObject.has("TotalQn"))
                                    mTotalQn = jsonObject.getString("TotalQn").replace("u0027", "'").replace("u0026", "&");
                                else
                                    mTotalQn = "";
                                if (jsonObject.has("AnsweredQn"))
                                    mAnsweredQn = jsonObject.getString("AnsweredQn").replace("u0027", "'").replace("u0026", "&");
                                else
                                    mAnsweredQn = "";
                                if (jsonObject.has("PendingQn"))
                                    mPendingQn = jsonObject.getString("PendingQn").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("SkippedQn"))
                                    mSkippedQn = jsonObject.getString("SkippedQn").replace("u0027", "'").replace("u0026", "&");

                                // A missing flag becomes "False", so only an explicit true selects
                                // the subject-wise download.
                                if (jsonObject.has("IsJeeNeetTest"))
                                    mIsJeeNeet = jsonObject.getString("IsJeeNeetTest").replace("u0027", "'").replace("u0026", "&");
                                else
                                    mIsJeeNeet = "False";

                                // A missing result flag also becomes "False", which hides the
                                // result row below.
                                if (jsonObject.has("IsResultAvailable"))
                                    mIsResultAvailable = jsonObject.getString("IsResultAvailable").replace("u0027", "'").replace("u0026", "&");
                                else
                                    mIsResultAvailable = "False";

                                // The server's ids replace the constructor's; a row lacking TestId
                                // or ExamScheduleId sets them to empty strings for every later
                                // call.
                                testId = mTestId;
                                examScheduleId = mExamScheduleId;
                                // The school name is passed through Utils before display, and an
                                // empty name keeps the layout text.
                                if (!TextUtils.isEmpty(mSchoolName)) {
                                    String name = Utils.convertFirstLetterCap(mSchoolName);
                                    lblSchoolName.setText(name);
                                }
                                // The assessment code line and its divider are shown or hidden
                                // together, depending only on whether a code is present.
                                if (!TextUtils.isEmpty(mAssessmentCode)) {
                                    lblAssessmentCode.setText(mAssessmentCode);
                                    lnAssessmentCode.setVisibility(View.VISIBLE);
                                    viewAssessmentLn.setVisibility(View.VISIBLE);
                                } else {
                                    lnAssessmentCode.setVisibility(View.GONE);
                                    viewAssessmentLn.setVisibility(View.GONE);
                                }
                                // The duration is shown as sent with " Min" appended, so "90"
                                // becomes "90 Min".
                                if (!TextUtils.isEmpty(mDuration)) {
                                    lblDuration.setText(mDuration + " Min");
                                }
                                // Starts the one-second countdown loop, replacing any earlier one,
                                // for each row that carries a start time.
                                if (!TextUtils.isEmpty(mAssesmentDateTime)) {
                                    updateTime(mAssesmentDateTime);
                                }
                                // The total sets the maximum of all three count rings, so each
                                // count is drawn as a share of it; for example a total of 50 with
                                // 20 answered fills 40 percent of the answered ring.
                                if (!TextUtils.isEmpty(mTotalQn)) {
                                    lblTotalQn.setText(mTotalQn);
                                    float max = Float.parseFloat(mTotalQn);
                                    cpAnswered.setProgressMax(max);
                                    cpPending.setProgressMax(max);
                                    cpSkipped.setProgressMax(max);
                                }
                                // Each present count is written to its label and animated on its
                                // ring over 1.5 seconds; an absent count leaves both untouched.
                                if (!TextUtils.isEmpty(mAnsweredQn)) {
                                    lblAnsweredQn.setText(mAnsweredQn);
                                    float progress = Float.parseFloat(mAnsweredQn);
                                    cpAnswered.setProgressWithAnimation(progress, 1500L);
                                }
                                if (!TextUtils.isEmpty(mPendingQn)) {
                                    lblPendingQn.setText(mPendingQn);
                                    float progress = Float.parseFloat(mPendingQn);
                                    cpPending.setProgressWithAnimation(progress, 1500L);
                                }
                                if (!TextUtils.isEmpty(mSkippedQn)) {
                                    lblSkippedQn.setText(mSkippedQn);
                                    float progress = Float.parseFloat(mSkippedQn);
                                    cpSkipped.setProgressWithAnimation(progress, 1500L);
                                }
                                // The result row is visible only for a case-insensitive "true";
                                // any other value, including the "False" default, hides it.
                                if (!TextUtils.isEmpty(mIsResultAvailable)) {
                                    if (mIsResultAvailable.equalsIgnoreCase("true")) {
                                        linearResult.setVisibility(View.VISIBLE);
                                    } else {
                                        linearResult.setVisibility(View.GONE);
                                    }
                                } else {
                                    linearResult.setVisibility(View.GONE);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // A 209 reply carries a server message, which is shown unchanged in a message
                // sheet.
                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void onNullResponse() {
                    // An empty reply from ApiUtil is reported with the fixed text "NULL RESPONSE".
                    showErrorMessage("NULL RESPONSE");
                }

                // Exceptions, 400 replies and transport failures open the no-server sheet typed
                // "TestDetails", whose retry reruns this details request.
                @Override
                public void onExceptionFired(String message) {
                    showNoServer("TestDetails", message);
                }

                @Override
                public void on400(String errorMessage) {
                    showNoServer("TestDetails", errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("TestDetails", t.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * Asks the time service whether this registration may start the test now, sending the same
     * three ids as the details call. A valid reply leads to one of the two question downloads, and
     * every other outcome clears isTimeVerified and shows a reason.
     */
    private void apiVerifyTime() {
        String regId = prefManager.getUserId();
        String mExamScheduleId = examScheduleId;
        String mTestId = testId;

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
        params.put("RegistrationId", NetworkUtils.createPartFromString(regId));
        params.put("TestId", NetworkUtils.createPartFromString(mTestId));

        Log.d(TAG, "apiVerifyTime: ExamScheduleId:" + mExamScheduleId);
        Log.d(TAG, "apiVerifyTime: RegistrationId:" + regId);
        Log.d(TAG, "apiVerifyTime: TestId:" + mTestId);

        if (getActivity() != null) {
            // A separate endpoint from the details call; its rows carry only IsValid and MSG.
            new ApiUtil(getActivity(), "API_GetTestTime.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Each row is handled in turn, and each valid row triggers its own
                            // download.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String mIsValid = "", mMsg = "";
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.has("IsValid"))
                                    mIsValid = jsonObject.getString("IsValid").replace("u0027", "'").replace("u0026", "&");
                                if (jsonObject.has("MSG"))
                                    mMsg = jsonObject.getString("MSG").replace("u0027", "'").replace("u0026", "&");

                                // An empty IsValid counts as refused, and the server's MSG text,
                                // possibly empty, is shown.
                                if (!TextUtils.isEmpty(mIsValid)) {
                                    isTimeVerified = mIsValid.equalsIgnoreCase("true");
                                    if (isTimeVerified) {
                                        // Connectivity is checked again because the download
                                        // follows straight away.
                                        if (isInternet()) {
                                            // Empty counts are read as 0; for example a details
                                            // row without TotalQn gives 0 here.
                                            int mNoOfQn = TextUtils.isEmpty(mTotalQn) ? 0 : Integer.parseInt(mTotalQn);
                                            int mAnsQn = TextUtils.isEmpty(mAnsweredQn) ? 0 : Integer.parseInt(mAnsweredQn);
                                            // With null or anything but "true", the per-subject
                                            // list for subId is fetched, which is also the path
                                            // taken when start is pressed before the details reply
                                            // has arrived.
                                            if ("true".equalsIgnoreCase(mIsJeeNeet)) {
                                                apiGetJeeNeetExam();
                                            } else {
                                                apiGetExam();
                                            }
                                        } else {
                                            showNoInternet();
                                        }
                                    } else {
                                        // A refusal with a valid reply shows the server's
                                        // explanation from MSG.
                                        showErrorMessage(mMsg);
                                    }
                                } else {
                                    isTimeVerified = false;
                                    showErrorMessage(mMsg);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        isTimeVerified = false;
                        showErrorMessage("You can not start test before "+mAssesmentDateTime);
                    }
                }

                // Every failure callback clears the verified flag before reporting, so a failed
                // check never leaves an earlier true in place.
                @Override
                public void on209(String message) {
                    isTimeVerified = false;
                    showErrorMessage(message);
                }

                @Override
                public void onNullResponse() {
                    isTimeVerified = false;
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    isTimeVerified = false;
                    showNoServer("TestDetails", message);
                }

                @Override
                public void on400(String errorMessage) {
                    isTimeVerified = false;
                    showNoServer("TestDetails", errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    isTimeVerified = false;
                    showNoServer("TestDetails", t.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * Downloads the subject-wise question list for the test into the JeeExam table, then closes
     * this sheet and passes "true" to onNext. An empty reply stores nothing and leaves the sheet
     * open.
     */
    private void apiGetJeeNeetExam() {

        // Old rows are cleared before the request is sent, so the table is empty even if the
        // request then fails.
        if (dbHelper.getRowCount("JeeExam") > 0) {
            dbHelper.deleteTable("JeeExam");
        }
        String mTestId = testId;
        String mExamScheduleId = examScheduleId;
        String mRegistrationId = prefManager.getUserId();

        // Only test, schedule and registration ids are sent here; no SubId or Type part is added.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("TestId", NetworkUtils.createPartFromString(mTestId));
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
        params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));

        Log.d(TAG, "apiGetExam: ExamScheduleId:" + mExamScheduleId);
        Log.d(TAG, "apiGetExam: RegistrationId:" + mRegistrationId);
        Log.d(TAG, "apiGetExam: TestId:" + mTestId);

        if (getActivity() != null) {
            // The subject-wise list comes from its own endpoint, separate from the plain list.
            new ApiUtil(getActivity(), "API_GetSubjectWiseQnList.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    getActivity();
                    if (jsonArray != null) {
                        try {
                            if (jsonArray.length() > 0) {
                                Log.d(TAG, "onSuccess: "+jsonArray.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Every field restarts empty for each row, so missing keys are
                                    // stored as empty strings.
                                    String mQuestionId = "", mSubId = "", mQuestionNo = "", mQuestion = "", mOption1 = "", mOption2 = "", mOption3 = "", mOption4 = "", mImageName = "", mAnswer = "", mSubjectName = "", mSrNo = "", mSettingId = "", mImageNameOption1 = "",
                                            mImageNameOption2 = "", mImageNameOption3 = "", mImageNameOption4 = "", mTestId = "", mTotalMultiplyChoiceAns = "", mIsPerQnTime = "", mQuestionType = "", mLanguage = "", mSubject = "", mAnsweredStatus = "";
                                    String mInsertedOn = "", mStartDate = "", mDiffTime = "", mTotalTime = "", mQnTime = "";
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // On top of the u0027 and u0026 replacements, the literal
                                    // texts U+005B and U+005D become square brackets.
                                    if (jsonObject.has("SubId"))
                                        mSubId = jsonObject.getString("SubId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QueId"))
                                        mQuestionId = jsonObject.getString("QueId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QueNo"))
                                        mQuestionNo = jsonObject.getString("QueNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    // QnTime and TotalMins are minutes and are converted to
                                    // milliseconds below.
                                    if (jsonObject.has("QnTime"))
                                        mQnTime = jsonObject.getString("QnTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("TotalMins"))
                                        mTotalTime = jsonObject.getString("TotalMins").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Question"))
                                        mQuestion = jsonObject.getString("Question").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A1"))
                                        mOption1 = jsonObject.getString("A1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A2"))
                                        mOption2 = jsonObject.getString("A2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A3"))
                                        mOption3 = jsonObject.getString("A3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A4"))
                                        mOption4 = jsonObject.getString("A4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("SubjectName"))
                                        mSubjectName = jsonObject.getString("SubjectName").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("SrNo"))
                                        mSrNo = jsonObject.getString("SrNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("OrderBy"))
                                        mSettingId = jsonObject.getString("OrderBy").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameQus"))
                                        mImageName = jsonObject.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA1"))
                                        mImageNameOption1 = jsonObject.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA2"))
                                        mImageNameOption2 = jsonObject.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA3"))
                                        mImageNameOption3 = jsonObject.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA4"))
                                        mImageNameOption4 = jsonObject.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Insertedon"))
                                        mInsertedOn = jsonObject.getString("Insertedon").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("StartDt"))
                                        mStartDate = jsonObject.getString("StartDt").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("DiffTime"))
                                        mDiffTime = jsonObject.getString("DiffTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QueType"))
                                        mQuestionType = jsonObject.getString("QueType").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("TestId"))
                                        mTestId = jsonObject.getString("TestId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    // NoOfFile is stored in the slot that insertJeeExam receives
                                    // as the multiple-choice answer count.
                                    if (jsonObject.has("NoOfFile"))
                                        mTotalMultiplyChoiceAns = jsonObject.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    // PerQuestionTime is stored with each row and also copied into
                                    // preferences below.
                                    if (jsonObject.has("PerQuestionTime"))
                                        mIsPerQnTime = jsonObject.getString("PerQuestionTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Language"))
                                        mLanguage = jsonObject.getString("Language").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Subject"))
                                        mSubject = jsonObject.getString("Subject").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Ans"))
                                        mAnswer = jsonObject.getString("Ans").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("AnsStatus"))
                                        mAnsweredStatus = jsonObject.getString("AnsStatus").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    // The answer image defaults to empty, so a row without
                                    // AnsImage1 counts as having no image answer.
                                    String mAnsImage = "";
                                    if (jsonObject.has("AnsImage1"))
                                        mAnsImage = jsonObject.getString("AnsImage1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");

                                    // "0" for questions under review or without any answer, "1" otherwise
                                    String mIsAnswered;
                                    // Worked cases: status "~SKIPPED" with no answer gives "1",
                                    // status "~REVIEW~" with an answer gives "0", and any other
                                    // status with neither answer nor image gives "0".
                                    if (mAnsweredStatus.equals("~REVIEW~")) {
                                        mIsAnswered = "0";
                                    } else if (!mAnsweredStatus.equals("~SKIPPED") && mAnswer.isEmpty() && mAnsImage.isEmpty()) {
                                        mIsAnswered = "0";
                                    } else {
                                        mIsAnswered = "1";
                                    }

                                    // The preference is rewritten for every row, so if rows
                                    // disagree on PerQuestionTime the last row processed decides
                                    // it.
                                    if (!TextUtils.isEmpty(mIsPerQnTime)) {
                                        if (mIsPerQnTime.equalsIgnoreCase("true")) {
                                            prefManager.setIsPerQnTime("True");
                                        } else {
                                            prefManager.setIsPerQnTime("False");
                                        }
                                    } else {
                                        prefManager.setIsPerQnTime("False");
                                    }

                                    // Minutes become whole milliseconds. For example, 90 total
                                    // minutes gives 5400000.0, which pattern "0" prints as
                                    // "5400000", and 1.5 question minutes gives "90000". Both keys
                                    // must hold numbers, since an empty string cannot be parsed.
                                    String minutesInMilSec = String.valueOf(Double.parseDouble(mTotalTime) * 60.0 * 1000.0);
                                    String displayseconds = new DecimalFormat("0").format(Double.parseDouble(minutesInMilSec));
                                    String mQnTimeSec = String.valueOf(Float.parseFloat(mQnTime) * 60.0F * 1000.0F);
                                    String displayQnseconds = new DecimalFormat("0").format(Double.parseDouble(mQnTimeSec));
                                    // The question-empty slot gets "True" when the question text
                                    // is empty and "False" otherwise; the number slot takes QueNo,
                                    // where the plain list stores SrNo, and several unused slots
                                    // get empty strings.
                                    dbHelper.insertJeeExam(mQuestionId, mQuestionNo, mQuestion, mOption1, mOption2, mOption3, mOption4, mQuestion.isEmpty() ? "True" : "False", mImageName, mAnswer, displayseconds, displayQnseconds, "", "", mAnsweredStatus, mQuestionType, mSubId, mImageNameOption1, mImageNameOption2, mImageNameOption3, mImageNameOption4, mTestId, "", "", "", "", "", mTotalMultiplyChoiceAns, mIsPerQnTime, mLanguage, mSubject, mIsAnswered);

                                }
                                // The sheet closes only after every row is stored, and the caller
                                // is then told by the string "true" that the subject-wise table
                                // was filled.
                                dismiss();
                                testDetailsInterface.onNext("true");
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                // Failures here use the "Exam" type, which showNoServer offers no retry action
                // for.
                @Override
                public void onExceptionFired(String message) {
                    showNoServer("Exam", message);
                }

                @Override
                public void on400(String errorMessage) {
                    showNoServer("Exam", errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("Exam", t.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * Downloads the question list of one subject, using the constructor's SubId and the fixed type
     * "Exam", into the Exam table, then closes and passes "false" to onNext. Clearing, per-row
     * parsing and time conversion match the subject-wise download, but answers and statuses are
     * not read and are stored as empty strings.
     */
    private void apiGetExam() {

        // The Exam table is cleared before the request, just as the JeeExam table is in the other
        // download.
        if (dbHelper.getRowCount("Exam") > 0) {
            dbHelper.deleteTable("Exam");
        }
        String mSubId = subId;
        String mTestId = testId;
        String mExamScheduleId = examScheduleId;
        String mRegistrationId = prefManager.getUserId();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("SubId", NetworkUtils.createPartFromString(mSubId));
        params.put("TestId", NetworkUtils.createPartFromString(mTestId));
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
        params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
        // A fixed request type is sent with the list call together with the three ids and the
        // subject.
        params.put("Type", NetworkUtils.createPartFromString("Exam"));

        Log.d(TAG, "apiGetExam: ExamScheduleId:" + mExamScheduleId);
        Log.d(TAG, "apiGetExam: RegistrationId:" + mRegistrationId);
        Log.d(TAG, "apiGetExam: TestId:" + mTestId);
        Log.d(TAG, "apiGetExam: SubId:" + mSubId);

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_GetQnList.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    getActivity();
                    if (jsonArray != null) {
                        try {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String mQuestionId = "", mSubId = "", mQuestionNo = "", mQuestion = "", mOption1 = "", mOption2 = "", mOption3 = "", mOption4 = "", mImageName = "", mSubject = "", mSrNo = "", mSettingId = "", mImageNameOption1 = "",
                                            mImageNameOption2 = "", mImageNameOption3 = "", mImageNameOption4 = "", mTestId = "", mTotalMultiplyChoiceAns = "", mIsPerQnTime = "", mQuestionType = "";
                                    String mInsertedOn = "", mStartDate = "", mDiffTime = "", mTotalTime = "", mQnTime = "";
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Same literal-text replacements as the subject-wise download,
                                    // including the square-bracket texts.
                                    if (jsonObject.has("SubId"))
                                        mSubId = jsonObject.getString("SubId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QueId"))
                                        mQuestionId = jsonObject.getString("QueId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QueNo"))
                                        mQuestionNo = jsonObject.getString("QueNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QnTime"))
                                        mQnTime = jsonObject.getString("QnTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("TotalMins"))
                                        mTotalTime = jsonObject.getString("TotalMins").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Question"))
                                        mQuestion = jsonObject.getString("Question").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A1"))
                                        mOption1 = jsonObject.getString("A1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A2"))
                                        mOption2 = jsonObject.getString("A2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A3"))
                                        mOption3 = jsonObject.getString("A3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("A4"))
                                        mOption4 = jsonObject.getString("A4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Subject"))
                                        mSubject = jsonObject.getString("Subject").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("SrNo"))
                                        mSrNo = jsonObject.getString("SrNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("OrderBy"))
                                        mSettingId = jsonObject.getString("OrderBy").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameQus"))
                                        mImageName = jsonObject.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA1"))
                                        mImageNameOption1 = jsonObject.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA2"))
                                        mImageNameOption2 = jsonObject.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA3"))
                                        mImageNameOption3 = jsonObject.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("ImageNameA4"))
                                        mImageNameOption4 = jsonObject.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("Insertedon"))
                                        mInsertedOn = jsonObject.getString("Insertedon").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("StartDt"))
                                        mStartDate = jsonObject.getString("StartDt").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("DiffTime"))
                                        mDiffTime = jsonObject.getString("DiffTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("QueType"))
                                        mQuestionType = jsonObject.getString("QueType").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("TestId"))
                                        mTestId = jsonObject.getString("TestId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("NoOfFile"))
                                        mTotalMultiplyChoiceAns = jsonObject.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                    if (jsonObject.has("PerQuestionTime"))
                                        mIsPerQnTime = jsonObject.getString("PerQuestionTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");

                                    // As in the other download, the last row processed decides the
                                    // stored per-question-time preference.
                                    if (!TextUtils.isEmpty(mIsPerQnTime)) {
                                        if (mIsPerQnTime.equalsIgnoreCase("true")) {
                                            prefManager.setIsPerQnTime("True");
                                        } else {
                                            prefManager.setIsPerQnTime("False");
                                        }
                                    } else {
                                        prefManager.setIsPerQnTime("False");
                                    }

                                    // Same minutes-to-milliseconds conversion; for example, 45
                                    // total minutes is stored as "2700000".
                                    String minutesInMilSec = String.valueOf(Double.parseDouble(mTotalTime) * 60.0 * 1000.0);
                                    String displayseconds = new DecimalFormat("0").format(Double.parseDouble(minutesInMilSec));
                                    String mQnTimeSec = String.valueOf(Float.parseFloat(mQnTime) * 60.0F * 1000.0F);
                                    String displayQnseconds = new DecimalFormat("0").format(Double.parseDouble(mQnTimeSec));
                                    // The number slot takes SrNo here; the answer, answer status
                                    // and answered slots are left as empty strings.
                                    dbHelper.insertExam(mQuestionId, mSrNo, mQuestion, mOption1, mOption2, mOption3, mOption4, mQuestion.isEmpty() ? "True" : "False", mImageName, "", displayseconds, displayQnseconds, "", "", "", mQuestionType, mSubId, mImageNameOption1, mImageNameOption2, mImageNameOption3, mImageNameOption4, mTestId, "", "", "", "", "", mTotalMultiplyChoiceAns, mIsPerQnTime);
                                }
                                // Dismiss comes before the callback, and "false" tells the caller
                                // the plain Exam table was filled.
                                dismiss();
                                testDetailsInterface.onNext("false");
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }
                    }
                }

                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    showNoServer("Exam", message);
                }

                @Override
                public void on400(String errorMessage) {
                    showNoServer("Exam", errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("Exam", t.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * Fetches logo paths without parameters and loads every non-empty one into the logo view
     * through Glide, so with several rows the last load shows. All failure callbacks are empty, so
     * on error the logo simply stays at its layout default.
     */
    private void apiGetSchoolLogo() {
        new ApiUtil(getActivity(), "API_GetSchoolLogo.aspx", null, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                try {
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String mLogo = "";
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // LogoPath is used as sent, without the literal-text replacements
                            // applied to the other services.
                            if (jsonObject.has("LogoPath"))
                                mLogo = jsonObject.getString("LogoPath");
                            if (!TextUtils.isEmpty(mLogo)) {
                                if (getActivity() != null) {
                                    // The logo is center-cropped over a flat light grey
                                    // placeholder while it loads.
                                    RequestOptions options = new RequestOptions();
                                    options.centerCrop();
                                    options.placeholder(new ColorDrawable(Color.parseColor("#e7e7e7")));
                                    // Loading is skipped when the fragment is detached by the time
                                    // the reply arrives.
                                    Glide.with(getActivity()).load(mLogo).apply(options).into(imgSchoolLogo);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void on209(String message) {

            }

            @Override
            public void onNullResponse() {

            }

            @Override
            public void onExceptionFired(String message) {

            }

            @Override
            public void on400(String errorMessage) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        }).request();
    }

    /**
     * Shows either the four countdown labels or a started message. Any negative part means the
     * start time has passed: 90 seconds past start gives "0" days, "0" hours, "-1" min and "-30"
     * sec, which hides the timer. Less than a second past, every part is "0" and the timer still
     * shows zeros.
     */
    private void setTime(final String day, final String hour, final String min, final String sec) {
        try {
            if (sec.startsWith("-") || min.startsWith("-") || hour.startsWith("-") || day.startsWith("-")) {
                linearTimerMain.setVisibility(View.GONE);
                lblTimerStatus.setText("Your assessment is already started !!");
                // Status colors are read from resources only while attached; otherwise the text
                // changes but keeps its previous color.
                if (getActivity() != null)
                    lblTimerStatus.setTextColor(getActivity().getResources().getColor(R.color.google_red));
            } else {
                // The timer block is made visible again on every future tick, so it reappears if
                // the start time moves back into the future.
                linearTimerMain.setVisibility(View.VISIBLE);
                lblTimerStatus.setText("Your assessment starts in..");
                if (getActivity() != null) {
                    lblTimerStatus.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                }
                lblHour.setText(hour);
                lblSec.setText(sec);
                lblMin.setText(min);
                lblDay.setText(day);

            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Starts a countdown to oldTime that recomputes every second on timeHandler, first removing
     * any tick already scheduled so only one loop runs. Both times go through the pattern
     * "dd-MMM-yyyy hh:mm:ss a" in the device locale, so the start time must match it exactly. The
     * current time is formatted and then parsed back, which drops its milliseconds.
     */
    private void updateTime(final String oldTime) {
        try {
            Handler handler = timeHandler;
            if (timeRunnable != null) {
                handler.removeCallbacks(timeRunnable);
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Month names and AM/PM markers follow the device locale, so a start time
                    // written for another locale fails to parse, and that tick only reports the
                    // error.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());

                    String date1 = sdf.format(new Date());
                    String date2 = oldTime;

                    Date date11, date22;
                    try {
                        // Both sides are parsed with the same formatter, so they share one time
                        // zone and the difference is not shifted by it.
                        date11 = sdf.parse(date1);
                        date22 = sdf.parse(date2);

                        // If a parse result is null, that calendar keeps the current instant.
                        Calendar calendar = Calendar.getInstance();
                        if (date11 != null) {
                            calendar.setTime(date11);
                        }
                        Calendar calendar1 = Calendar.getInstance();
                        if (date22 != null) {
                            calendar1.setTime(date22);
                        }

                        long millis = calendar.getTimeInMillis();
                        long millis1 = calendar1.getTimeInMillis();

                        // A positive difference is the time left until the start; it turns
                        // negative once the start has passed.
                        long diff = millis1 - millis;

                        // Each part is the total in its unit minus what the next larger unit
                        // already covers. For example, 90061000 ms gives 1 day, 25 minus 24 = 1
                        // hour, 1501 minus 1500 = 1 minute and 90061 minus 90060 = 1 second.
                        String mDay = String.valueOf(TimeUnit.MILLISECONDS.toDays(diff));
                        String mHour = String.valueOf(TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff)));
                        String mMin = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)));
                        String mSec = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)));

                        // The rings get the same parts against the maxima of 60, 60, 24 and 365
                        // set in the init methods; for example, 30 seconds fills half of the
                        // seconds ring.
                        float mSecFloat = Float.parseFloat(mSec);
                        float mMinFloat = Float.parseFloat(mMin);
                        float mHourFloat = Float.parseFloat(mHour);
                        float mDayFloat = Float.parseFloat(mDay);

                        cpSec.setProgress(mSecFloat);
                        cpMin.setProgress(mMinFloat);
                        cpHour.setProgress(mHourFloat);
                        cpDays.setProgress(mDayFloat);

                        setTime(mDay, mHour, mMin, mSec);

                    } catch (ParseException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // The tick is rescheduled even after a parse error or after the start has
                    // passed, so the loop runs until onDestroyView or the next updateTime removes
                    // it.
                    handler.postDelayed(this, 1000);
                }
            };
            // The runnable is stored before the first post so that later calls can remove it.
            timeRunnable = runnable;
            handler.post(runnable);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Styles the seconds ring: maximum 60, white progress on a primary-colored track, bar width 4
     * over track width 8, start angle 0 and TO_RIGHT direction; it does nothing when detached.
     */
    private void initCpSec() {
        if (getActivity() != null) {
            cpSec.setProgressMax(60f);
            cpSec.setProgressBarColor(getActivity().getResources().getColor(R.color.white));
            cpSec.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
            cpSec.setRoundBorder(true);
            cpSec.setProgressBarWidth(4f);
            cpSec.setBackgroundProgressBarWidth(8f);
            cpSec.setRoundBorder(true);
            cpSec.setStartAngle(0f);
            cpSec.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * Minutes ring with the same styling as the seconds ring and a maximum of 60.
     */
    private void initCpMin() {
        if (getActivity() != null) {
            cpMin.setProgressMax(60f);
            cpMin.setProgressBarColor(getActivity().getResources().getColor(R.color.white));
            cpMin.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
            cpMin.setRoundBorder(true);
            cpMin.setProgressBarWidth(4f);
            cpMin.setBackgroundProgressBarWidth(8f);
            cpMin.setRoundBorder(true);
            cpMin.setStartAngle(0f);
            cpMin.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * Hours ring with the same styling and a maximum of 24, matching the hour part, which never
     * exceeds 23.
     */
    private void initCpHour() {
        if (getActivity() != null) {
            cpHour.setProgressMax(24f);
            cpHour.setProgressBarColor(getActivity().getResources().getColor(R.color.white));
            cpHour.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
            cpHour.setRoundBorder(true);
            cpHour.setProgressBarWidth(4f);
            cpHour.setBackgroundProgressBarWidth(8f);
            cpHour.setRoundBorder(true);
            cpHour.setStartAngle(0f);
            cpHour.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * Days ring with the same styling and a maximum of 365, so a start date a year or more away
     * fills it completely.
     */
    private void initCpDays() {
        if (getActivity() != null) {
            cpDays.setProgressMax(365f);
            cpDays.setProgressBarColor(getActivity().getResources().getColor(R.color.white));
            cpDays.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
            cpDays.setRoundBorder(true);
            cpDays.setProgressBarWidth(4f);
            cpDays.setBackgroundProgressBarWidth(8f);
            cpDays.setRoundBorder(true);
            cpDays.setStartAngle(0f);
            cpDays.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * The answered ring is dark green on a lighter green track; its maximum comes from TotalQn in
     * the details reply, not from here.
     */
    private void initAnswered() {
        if (getActivity() != null) {
            cpAnswered.setProgressBarColor(getActivity().getResources().getColor(R.color.green_dark));
            cpAnswered.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.green_dark_50));
            cpAnswered.setRoundBorder(true);
            cpAnswered.setProgressBarWidth(4f);
            cpAnswered.setBackgroundProgressBarWidth(8f);
            cpAnswered.setRoundBorder(true);
            cpAnswered.setStartAngle(0f);
            cpAnswered.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * The skipped ring is yellow on a lighter yellow track; its maximum is also set from TotalQn.
     */
    private void initSkipped() {
        if (getActivity() != null) {
            cpSkipped.setProgressBarColor(getActivity().getResources().getColor(R.color.yellow));
            cpSkipped.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.yellow_50));
            cpSkipped.setRoundBorder(true);
            cpSkipped.setProgressBarWidth(4f);
            cpSkipped.setBackgroundProgressBarWidth(8f);
            cpSkipped.setRoundBorder(true);
            cpSkipped.setStartAngle(0f);
            cpSkipped.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * The pending ring starts an animation toward 2 before its colors are set; the details reply
     * later sets its real maximum and value.
     */
    private void initPending() {
        if (getActivity() != null) {
            cpPending.setProgressWithAnimation(2, 1500L);
            cpPending.setProgressBarColor(getActivity().getResources().getColor(R.color.google_red));
            cpPending.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.google_red_50));
            cpPending.setRoundBorder(true);
            cpPending.setProgressBarWidth(4f);
            cpPending.setBackgroundProgressBarWidth(8f);
            cpPending.setRoundBorder(true);
            cpPending.setStartAngle(0f);
            cpPending.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }
    }

    /**
     * Joins the first and last name with a space, shows only the first name when the last is
     * empty, and falls back to "Hi, " when the first name is empty; for example, ("A", "") shows
     * "A".
     */
    private void setName(String firstName, String lastName) {
        if (!TextUtils.isEmpty(firstName)) {
            if (!TextUtils.isEmpty(lastName)) {
                lblStudentName.setText(firstName + " " + lastName);
            } else {
                lblStudentName.setText(firstName);
            }
        } else {
            lblStudentName.setText("Hi, ");
        }
    }

    /**
     * Reads the stored view count for "TestDetails" and writes it back plus one, with the current
     * time and user id. The double is turned straight into text, so 4 views are saved as "5.0".
     * Local PrefManager and DbHelper instances are used here.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double views = dbHelper.getViews("TestDetails");
            dbHelper.updateScreen("TestDetails", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
        }
    }

    private void showError(final String message, ErrorInterface errorInterface) {

        // The error sheet receives the caller's interface, and showing it is posted so it runs
        // after the current message has finished.
        ErrorFragment fragment = new ErrorFragment(message, errorInterface);
        Handler handler = new Handler();
        if (getActivity() != null) {
            handler.post(() -> fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    private void showNoServer(final String type, final String message) {
        final NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // Only the "TestDetails" type gets a retry action, which re-checks connectivity on
                // a posted pass and then reloads details; other types retry nothing.
                if (type.equals("TestDetails")) {
                    Handler handler = new Handler();
                    handler.post(() -> {
                        if (isInternet()) {
                            apiGetTestDetails();
                        } else {
                            showNoInternet();
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        }, message);

        // The sheet is shown on a later pass, and only if this fragment is still attached to an
        // activity at that moment.
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null) {
                noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Shows a message-only sheet on the host activity after a post, and skips it if the fragment
     * has been detached by then.
     */
    private void showErrorMessage(final String message) {
        final MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null) {
                messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * The no-internet sheet's dismiss callback is empty, so nothing is retried when it closes;
     * showing it is posted and skipped once detached.
     */
    private void showNoInternet() {
        final NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null) {
                noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false whenever the fragment is detached, so a callback arriving after detachment
     * takes the no-internet branch, and that branch then shows nothing because getActivity is
     * null.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            // Connectivity is judged by ConnectionDetector against the host activity's context.
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        } else {
            return false;
        }
    }
}
