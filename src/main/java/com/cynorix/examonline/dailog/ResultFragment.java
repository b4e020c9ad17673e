/*
 * Shows a full-screen result dialog for one test attempt. When its view is created it posts two
 * requests: one counts the attempt's questions by QueType into five labels, and the other builds
 * per-subject summaries that fill a horizontal subject list, the test title, a result animation
 * and the answer-key buttons. The answer-key button downloads AnsKeyPDF through DownloadManager
 * and opens the saved file when the matching completion broadcast arrives. The explore and
 * checked-answer buttons first store a ShowMarksOrNot flag, then refill a local table from a
 * question-list request and open a second result dialog. The isJeeNeetTest string picks between
 * the JEE and plain endpoints, tables and dialogs, and failures appear as bottom sheets posted
 * through a Handler.
 */
package com.cynorix.examonline.dailog;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.SubSummary.SubSummary;
import com.cynorix.examonline.adapter.SubSummaryAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentResultBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the ids passed to its constructors, plus the state that the asynchronous callbacks fill in
 * and the click handlers read later: the counters, the two summary lists and the answer-key
 * fields. The same instance both starts the requests and receives their results, so every callback
 * writes straight into the fields and binding.
 */
public class ResultFragment extends DialogFragment {

    /**
     * Log tag used by every Log.d call in this class.
     */
    private static final String TAG = "ResultFragment";

    /**
     * Set only by the constructors and sent as TestId and ExamScheduleId in all four requests;
     * with the no-arg constructor both stay null. Two response loops declare locals with the same
     * names, and those locals never overwrite these fields.
     */
    private String testId, examScheduleId;

    /**
     * Created in init only when an activity is attached. It supplies the registration id for every
     * request and stores the ShowMarksOrNot and per-question-time flags.
     */
    private PrefManager prefManager;
    /**
     * Created together with prefManager in init; the two question-list requests use it to empty
     * and then refill their local result tables.
     */
    private DbHelper dbHelper;
    /**
     * Assigned in onCreateView before init runs. Every later view access in the callbacks and
     * listeners goes through it.
     */
    private FragmentResultBinding binding;

    /**
     * Non-empty Subject values from the sub-summary response, in response order; this is the list
     * the subject adapter shows. It is appended to on each successful response and is never
     * cleared in this class, so a second response would add its subjects after the first.
     */
    private List<String> listStandard = new ArrayList<>();
    /**
     * One SubSummary for every row of the sub-summary response, including rows whose Subject is
     * empty. For that reason its positions can differ from listStandard, and rows are matched by
     * subject name rather than by index.
     */
    private List<SubSummary> listSubsummary = new ArrayList<>();

    /**
     * Running totals of questions whose QueType is "1" to "5", shown in lblCount1 to lblCount5.
     * Other QueType values are counted nowhere, and nothing in this class resets the totals.
     */
    private int count1 = 0;
    private int count2 = 0;
    private int count3 = 0;
    private int count4 = 0;
    private int count5 = 0;

    /**
     * Overwritten for each sub-summary row (with "" when the row lacks TestName), so the last row
     * decides the title.
     */
    private String mTestName = "";

    /**
     * isJeeNeetTest counts as JEE only when it equals "true" ignoring case; "" from the no-arg
     * constructor and any other value take the plain path. subjectId is sent only by
     * apiGetExamResult, as SubId, and stays "" with the three-argument constructor.
     */
    private String isJeeNeetTest = "", subjectId = "";

    /**
     * URL of the answer-key file, taken from the last sub-summary row. The download handler uses
     * it as its source, and openFolder uses it to pick the MIME type; it stays "" until that
     * response has been parsed.
     */
    String AnsKeyPDF = "";
    /**
     * "1" from the last sub-summary row shows the answer-key button; any other value, including
     * "", hides it.
     */
    String ViewAnsKey = "";
    /**
     * "1" from the last sub-summary row shows the checked-answer button; otherwise that button is
     * hidden.
     */
    String ViewCheckedSheet = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, for the
        // full-screen theme to take effect.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.FullScreenDialogStyle;
        setStyle(style, theme);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    /**
     * Used when the system re-creates the fragment. Its fields then stay empty, which is why
     * onCreate dismisses a restored instance.
     */
    public ResultFragment() {
    }

    /**
     * Plain or JEE result without a subject filter; subjectId keeps its "" default.
     */
    public ResultFragment(String testId, String examScheduleId, String isJeeNeetTest) {
        this.testId = testId;
        this.examScheduleId = examScheduleId;
        this.isJeeNeetTest = isJeeNeetTest;
    }

    /**
     * Adds the subjectId that apiGetExamResult sends as SubId.
     */
    public ResultFragment(String testId, String examScheduleId, String isJeeNeetTest, String subjectId) {
        this.testId = testId;
        this.examScheduleId = examScheduleId;
        this.isJeeNeetTest = isJeeNeetTest;
        this.subjectId = subjectId;
    }

    /**
     * Download receivers registered on the activity and not yet removed. Any left are
     * unregistered when this fragment is destroyed.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    /**
     * A receiver unregisters itself and leaves downloadReceivers once its own download completes,
     * so the list holds only receivers that are still waiting. Each of them is unregistered here,
     * which stops them from reacting after the dialog is gone.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            for (BroadcastReceiver receiver : downloadReceivers) {
                getActivity().unregisterReceiver(receiver);
            }
        }
        // Cleared whether or not an activity was attached, so the list holds no references beyond
        // this call.
        downloadReceivers.clear();
        super.onDestroy();
    }

    /**
     * The binding is created before init runs, because init sets up the views and click listeners
     * through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result, container, false);
        View view = binding.getRoot();
        init();
        return view;
    }

    /**
     * Sets up the helpers, resets the marks flag, prepares the subject list, posts the two summary
     * requests, shows or hides the JEE-only row and attaches the click handlers. It runs on each
     * onCreateView.
     */
    private void init() {

        if (getActivity() != null) {
            dbHelper = new DbHelper(getActivity());
            prefManager = new PrefManager(getActivity());
        }

        // "Not" is written whenever the result opens; the explore and checked-answer handlers
        // later replace it with "No" or "Yes" just before they fetch questions.
        prefManager.setShowMarksOrNot("Not");

        if (getActivity() != null) {
            // The subject list scrolls horizontally and does not take focus, so it does not steal
            // focus from the rest of the dialog.
            binding.recyclerViewSubject.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewSubject.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewSubject.setFocusable(false);
        }

        // The requests start from a message posted to the view, so they run after the current
        // layout work. Both are started in the same step and can finish in either order, which is
        // safe because they write different views. Without a connection neither is sent and only
        // the no-internet sheet appears.
        binding.recyclerViewSubject.post(() -> {
            if (isInternet()) {
                apiGetQnSummary();
                // The service flag is the capitalised "True" or "False", whatever the case of the
                // local string was.
                if (isJeeNeetTest.equalsIgnoreCase("true")) {
                    apiGetSubSummary("True");
                } else {
                    apiGetSubSummary("False");
                }
            } else {
                showNoInternet();
            }
        });

        // linear4 is shown only for JEE tests; linear5 is hidden in both branches.
        if (isJeeNeetTest.equalsIgnoreCase("true")) {
            binding.linear4.setVisibility(View.VISIBLE);
            binding.linear5.setVisibility(View.GONE);
        } else {
            binding.linear4.setVisibility(View.GONE);
            binding.linear5.setVisibility(View.GONE);
        }

        // Downloads the answer key to the public Downloads folder, shows a blocking progress
        // dialog, and registers a receiver that closes the dialog and opens the file when the
        // download finishes.
        binding.lblAnswerKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // AnsKeyPDF is "" until the sub-summary response arrives. In that case
                    // DownloadManager.Request rejects the URI because it is not http or https, the
                    // exception is caught below, and no progress dialog is shown.
                    String url = AnsKeyPDF;
                    String filepath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + url.substring(url.lastIndexOf('/') + 1).replace("%20", "");
                    Uri fmPath1 = Uri.parse("file://" + filepath1);
                    Log.d(TAG, "filepath1: " + fmPath1.toString());
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setDescription("Downloading....");
                    // The notification title keeps the raw last segment, "%20" included, because
                    // only the destination path strips it.
                    request.setTitle(url.substring(url.lastIndexOf('/') + 1));
                    request.setDestinationUri(fmPath1);
                    // Uses getActivity() directly; the surrounding try records any failure in
                    // Crashlytics instead of letting it crash the click.
                    DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                    // The id returned by enqueue is captured by the receiver below.
                    // DownloadManager broadcasts completion for every download, so this id is the
                    // only way to recognise its own.
                    final long downloadId = manager.enqueue(request);
                    // Not cancelable, so it stays on screen until the matching completion
                    // broadcast dismisses it or the dialog is destroyed.
                    final ProgressDialog finalProgressDialog = new ProgressDialog(requireActivity());
                    finalProgressDialog.setCancelable(false);
                    finalProgressDialog.setMessage("Downloading....");
                    if (!finalProgressDialog.isShowing()) {
                        finalProgressDialog.show();
                    }
                    // Reacts to the ACTION_DOWNLOAD_COMPLETE broadcast of its own download id,
                    // which dismisses the dialog and opens the answer key path.
                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Broadcasts for other downloads return here, and -1L stands in when
                            // the extra is missing. The receiver stays registered until its own id
                            // arrives.
                            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                                return;
                            }
                            if (finalProgressDialog != null && finalProgressDialog.isShowing()) {
                                finalProgressDialog.dismiss();
                            }
                            Log.d("Update status", "Download completed");
                            Toast.makeText(context, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                            // Unregistering and then removing this receiver from downloadReceivers
                            // keeps onDestroy from unregistering it a second time.
                            context.unregisterReceiver(this);
                            downloadReceivers.remove(this);
                            // Rebuilds the same path as filepath1 from the captured url, so the
                            // file that is opened is the one that was just saved.
                            String filepath2 = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + url.substring(url.lastIndexOf('/') + 1).replace("%20", ""));
                            openFolder(filepath2);
                            Log.d(TAG, "filepath2: " + filepath2);
                        }
                    };
                    // The receiver is registered on the activity, so it stays until its download
                    // completes or this dialog is destroyed.
                    getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    // Only registered receivers are added, so onDestroy never unregisters one that
                    // failed to register.
                    downloadReceivers.add(onComplete);
                } catch (Exception e) {
                    // Any failure, such as a bad URL or a detached activity, is recorded in
                    // Crashlytics and the click does nothing else.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        // These listeners are instance fields, initialised when the object is constructed, so they
        // already exist by the time init runs.
        binding.lblCheckedAnswerKey.setOnClickListener(listenerCheckedAnswer);
        binding.lblExplorTest.setOnClickListener(listenerExplore);
        binding.imgClose.setOnClickListener(listenerClose);
    }

    /**
     * Counts the attempt's questions by QueType and writes the five counts to their labels. Every
     * failure callback is empty, so on failure the labels keep their layout text.
     */
    private void apiGetQnSummary() {
        HashMap<String, RequestBody> params = new HashMap<>();
        // The user comes from PrefManager, and the test ids are the fields passed in at
        // construction.
        params.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));
        params.put("TestId", NetworkUtils.createPartFromString(testId));
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(examScheduleId));
        // An empty Subject asks for the whole test rather than a single subject.
        params.put("Subject", NetworkUtils.createPartFromString(""));

        Log.d(TAG, "RegistrationId:" + prefManager.getUserId());
        Log.d(TAG, "TestId:" + testId);
        Log.d(TAG, "ExamScheduleId:" + examScheduleId);

        if (getActivity() != null) {
            // Sent only while attached to an activity; otherwise nothing is requested and nothing
            // is shown.
            new ApiUtil(getActivity(), "API_JEESummary.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {

                    try {

                        // A null or empty array leaves every count and label untouched.
                        if (response != null && response.length() > 0) {
                            for (int responseCount = 0; responseCount < response.length(); responseCount++) {

                                JSONObject responseObject = response.getJSONObject(responseCount);

                                // Only queType affects the result; queId and queNo are read but
                                // not used further.
                                String queId = "", queType = "", queNo = "";

                                if (responseObject.has("QueId")) {
                                    queId = responseObject.getString("QueId");
                                }
                                if (responseObject.has("QueType")) {
                                    queType = responseObject.getString("QueType");
                                }
                                if (responseObject.has("QueNo")) {
                                    queNo = responseObject.getString("QueNo");
                                }

                                // For QueTypes "1", "3", "3", "7": count1 becomes 1, count3
                                // becomes 2, and "7" adds to no counter. Comparing digit strings
                                // with equalsIgnoreCase works the same as equals.
                                if (queType.equalsIgnoreCase("1")) {
                                    count1++;
                                }
                                if (queType.equalsIgnoreCase("2")) {
                                    count2++;
                                }
                                if (queType.equalsIgnoreCase("3")) {
                                    count3++;
                                }
                                if (queType.equalsIgnoreCase("4")) {
                                    count4++;
                                }
                                if (queType.equalsIgnoreCase("5")) {
                                    count5++;
                                }
                            }
                            // The labels are written once, after the whole array has been counted.
                            binding.lblCount1.setText(String.valueOf(count1));
                            binding.lblCount2.setText(String.valueOf(count2));
                            binding.lblCount3.setText(String.valueOf(count3));
                            binding.lblCount4.setText(String.valueOf(count4));
                            binding.lblCount5.setText(String.valueOf(count5));
                        }

                    } catch (JSONException e) {
                        // A JSONException stops the loop before the labels are written, so the
                        // labels stay unchanged even though the counters have already grown.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // These outcomes are ignored: no message or retry is offered for the counts.
                @Override
                public void onNullResponse() {
                }

                @Override
                public void onFailure(Throwable ex) {
                }

                @Override
                public void onExceptionFired(String errorIs) {
                }

                @Override
                public void on400(String errorIs) {
                }

                @Override
                public void on209(String message) {
                }
            }).request();
        }
    }

    /**
     * Fetches one summary row per subject and fills the title, the emoji animation, the answer-key
     * buttons, the subject list and the detail labels from those rows. Field-level values such as
     * mTestName and AnsKeyPDF come from the last row.
     */
    private void apiGetSubSummary(String isJeeNeet) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));
        params.put("TestId", NetworkUtils.createPartFromString(testId));
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(examScheduleId));
        params.put("Subject", NetworkUtils.createPartFromString(""));
        // "True" or "False", as chosen in init from isJeeNeetTest.
        params.put("IsJeeNeet", NetworkUtils.createPartFromString(isJeeNeet));

        Log.d(TAG, "RegistrationId:" + prefManager.getUserId());
        Log.d(TAG, "TestId:" + testId);
        Log.d(TAG, "ExamScheduleId:" + examScheduleId);
        Log.d(TAG, "Subject:");

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_GetSubjectWiseQnListWithAns.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {

                    try {

                        if (response != null && response.length() > 0) {
                            for (int responseCount = 0; responseCount < response.length(); responseCount++) {

                                JSONObject responseObject = response.getJSONObject(responseCount);

                                String registrationId = "";
                                if (responseObject.has("RegistrationId")) {
                                    // Each field is read the same way: absent keys stay "", and
                                    // the literal text "u0027" becomes "'" and "u0026" becomes
                                    // "&". For example, "Au0026B" becomes "A&B".
                                    registrationId = responseObject.getString("RegistrationId").replace("u0027", "'").replace("u0026", "&");
                                }
                                // This local examScheduleId, and testId further down, only reach
                                // the SubSummary; the fields with the same names that the requests
                                // send are unchanged.
                                String examScheduleId = "";
                                if (responseObject.has("ExamScheduleId")) {
                                    examScheduleId = responseObject.getString("ExamScheduleId").replace("u0027", "'").replace("u0026", "&");
                                }
                                String examNo = "";
                                if (responseObject.has("ExamNo")) {
                                    examNo = responseObject.getString("ExamNo").replace("u0027", "'").replace("u0026", "&");
                                }
                                String mobileNo = "";
                                if (responseObject.has("MobileNo")) {
                                    mobileNo = responseObject.getString("MobileNo").replace("u0027", "'").replace("u0026", "&");
                                }
                                String firstName = "";
                                if (responseObject.has("FirstName")) {
                                    firstName = responseObject.getString("FirstName").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalQuestions = "";
                                if (responseObject.has("TotalQuestions")) {
                                    totalQuestions = responseObject.getString("TotalQuestions").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalAnswered = "";
                                if (responseObject.has("TotalAnswered")) {
                                    totalAnswered = responseObject.getString("TotalAnswered").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalSkipped = "";
                                if (responseObject.has("TotalSkipped")) {
                                    totalSkipped = responseObject.getString("TotalSkipped").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalNotVisited = "";
                                if (responseObject.has("TotalNotVisited")) {
                                    totalNotVisited = responseObject.getString("TotalNotVisited").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalMarkedforReview = "";
                                if (responseObject.has("TotalMarkedforReview")) {
                                    totalMarkedforReview = responseObject.getString("TotalMarkedforReview").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalAnsandMarkedForReview = "";
                                if (responseObject.has("TotalAnsandMarkedForReview")) {
                                    totalAnsandMarkedForReview = responseObject.getString("TotalAnsandMarkedForReview").replace("u0027", "'").replace("u0026", "&");
                                }
                                String totalMarks = "";
                                if (responseObject.has("TotalMarks")) {
                                    totalMarks = responseObject.getString("TotalMarks").replace("u0027", "'").replace("u0026", "&");
                                }
                                String noOfTrueAnswers = "";
                                if (responseObject.has("NoOfTrueAnswers")) {
                                    noOfTrueAnswers = responseObject.getString("NoOfTrueAnswers").replace("u0027", "'").replace("u0026", "&");
                                }
                                String noOfWrongAnswers = "";
                                if (responseObject.has("NoOfWrongAnswers")) {
                                    noOfWrongAnswers = responseObject.getString("NoOfWrongAnswers").replace("u0027", "'").replace("u0026", "&");
                                }
                                String noOfUnAttemptedQuestions = "";
                                if (responseObject.has("NoOfUnAttemptedQuestions")) {
                                    noOfUnAttemptedQuestions = responseObject.getString("NoOfUnAttemptedQuestions").replace("u0027", "'").replace("u0026", "&");
                                }
                                String standard = "";
                                if (responseObject.has("Standard")) {
                                    standard = responseObject.getString("Standard").replace("u0027", "'").replace("u0026", "&");
                                }
                                String subject = "";
                                if (responseObject.has("Subject")) {
                                    subject = responseObject.getString("Subject").replace("u0027", "'").replace("u0026", "&");
                                }
                                String testId = "";
                                if (responseObject.has("TestId")) {
                                    testId = responseObject.getString("TestId").replace("u0027", "'").replace("u0026", "&");
                                }
                                // Written for every row, so a row without TestName clears the name
                                // set by an earlier row.
                                if (responseObject.has("TestName")) {
                                    mTestName = responseObject.getString("TestName").replace("u0027", "'").replace("u0026", "&");
                                } else {
                                    mTestName = "";
                                }
                                String totalObtainedMarks = "";
                                if (responseObject.has("TotalObtainedMarks")) {
                                    totalObtainedMarks = responseObject.getString("TotalObtainedMarks").replace("u0027", "'").replace("u0026", "&");
                                }
                                // AnsKeyPDF, ViewAnsKey and ViewCheckedSheet are reset to "" when
                                // missing, so their final values always come from the last row.
                                if (responseObject.has("AnsKeyPDF")) {
                                    AnsKeyPDF = responseObject.getString("AnsKeyPDF").replace("u0027", "'").replace("u0026", "&");
                                } else {
                                    AnsKeyPDF = "";
                                }
                                if (responseObject.has("ViewAnsKey")) {
                                    ViewAnsKey = responseObject.getString("ViewAnsKey").replace("u0027", "'").replace("u0026", "&");
                                } else {
                                    ViewAnsKey = "";
                                }
                                if (responseObject.has("ViewCheckedSheet")) {
                                    ViewCheckedSheet = responseObject.getString("ViewCheckedSheet").replace("u0027", "'").replace("u0026", "&");
                                } else {
                                    ViewCheckedSheet = "";
                                }
                                String emoji = "";
                                // "Good", "Average" or "Bad" in any case shows linearEmoji with
                                // its animation; other values, "" and a missing key leave the
                                // emoji row as it was. With several rows, the last recognised
                                // value wins.
                                if (responseObject.has("Smiley")) {
                                    emoji = responseObject.getString("Smiley").replace("u0027", "'").replace("u0026", "&");
                                    // This inner catch only stops an animation failure from
                                    // skipping the row; the row is still added to the summaries.
                                    try {
                                        if (!emoji.isEmpty()) {
                                            if (emoji.equalsIgnoreCase("Good")) {
                                                binding.linearEmoji.setVisibility(View.VISIBLE);
                                                binding.gifResult.setAnimation(R.raw.excited);
                                            } else if (emoji.equalsIgnoreCase("Average")) {
                                                binding.linearEmoji.setVisibility(View.VISIBLE);
                                                binding.gifResult.setAnimation(R.raw.smiley);
                                            } else if (emoji.equalsIgnoreCase("Bad")) {
                                                binding.linearEmoji.setVisibility(View.VISIBLE);
                                                binding.gifResult.setAnimation(R.raw.sad);
                                            }
                                        }
                                    } catch (Exception e) {
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }

                                // Rows with an empty Subject are left out of the selectable list
                                // but still go into listSubsummary.
                                if (!TextUtils.isEmpty(subject)) {
                                    listStandard.add(subject);
                                }

                                // The argument order must match the SubSummary constructor;
                                // mTestName here is the value just read for this row.
                                SubSummary subSummary = new SubSummary(registrationId, examScheduleId,
                                        examNo, mobileNo, firstName, totalQuestions, totalAnswered, totalSkipped, totalNotVisited,
                                        totalMarkedforReview, totalAnsandMarkedForReview, totalMarks, noOfTrueAnswers, noOfWrongAnswers,
                                        noOfUnAttemptedQuestions, standard, subject, testId, mTestName, totalObtainedMarks);

                                listSubsummary.add(subSummary);
                            }

                            // With an empty last-row name the title keeps its layout text.
                            if (!TextUtils.isEmpty(mTestName)) {
                                binding.lblTestName.setText("Result : " + mTestName);
                            }

                            // Decided once from the last row's values, after the loop.
                            if (ViewAnsKey.equalsIgnoreCase("1")) {
                                binding.lblAnswerKey.setVisibility(View.VISIBLE);
                            } else {
                                binding.lblAnswerKey.setVisibility(View.GONE);
                            }

                            if (ViewCheckedSheet.equalsIgnoreCase("1")) {
                                binding.lblCheckedAnswerKey.setVisibility(View.VISIBLE);
                            } else {
                                binding.lblCheckedAnswerKey.setVisibility(View.GONE);
                            }

                            // Without any named subject no adapter is set and the detail labels
                            // are not filled.
                            if (!listStandard.isEmpty()) {
                                // Tapping a subject shows that subject's summary
                                SubSummaryAdapter subSummaryAdapter = new SubSummaryAdapter(getActivity(), listStandard, selectedSubject -> {
                                    // The first summary whose subject equals the tapped name,
                                    // ignoring case, fills the detail labels; break stops the
                                    // search there, so duplicate subjects always show the first
                                    // match.
                                    if (!listSubsummary.isEmpty()) {
                                        for (int i = 0; i < listSubsummary.size(); i++) {
                                            if (selectedSubject.equalsIgnoreCase(listSubsummary.get(i).getSubject())) {
                                                binding.lblTotalMarksSub.setText(listSubsummary.get(i).getTotalMarks());
                                                binding.lblTotalQnSub.setText(listSubsummary.get(i).getTotalQuestions());
                                                binding.lblGotMarksSub.setText(listSubsummary.get(i).getObtainedMarks());
                                                binding.lblAnsweredQnSub.setText(listSubsummary.get(i).getTotalAnswered());
                                                binding.lblNotAnsweredQn.setText(listSubsummary.get(i).getNoOfUnAttemptedQuestions());
                                                binding.lblMarkedQnSub.setText(listSubsummary.get(i).getTotalMarkedforReview());
                                                binding.lblNonVisitedQnSub.setText(listSubsummary.get(i).getTotalNotVisited());
                                                binding.lblSkippedQnSub.setText(listSubsummary.get(i).getTotalSkipped());
                                                break;
                                            }
                                        }
                                    }
                                });
                                // Setting a new adapter replaces any earlier one, but it is built
                                // from the whole accumulated listStandard.
                                binding.recyclerViewSubject.setAdapter(subSummaryAdapter);

                                // Before any tap, the first response row fills the labels. That
                                // row need not be the first listed subject if its Subject was
                                // empty.
                                if (!listSubsummary.isEmpty()) {
                                    binding.lblTotalMarksSub.setText(listSubsummary.get(0).getTotalMarks());
                                    binding.lblTotalQnSub.setText(listSubsummary.get(0).getTotalQuestions());
                                    binding.lblGotMarksSub.setText(listSubsummary.get(0).getObtainedMarks());
                                    binding.lblAnsweredQnSub.setText(listSubsummary.get(0).getTotalAnswered());
                                    binding.lblNotAnsweredQn.setText(listSubsummary.get(0).getNoOfUnAttemptedQuestions());
                                    binding.lblMarkedQnSub.setText(listSubsummary.get(0).getTotalMarkedforReview());
                                    binding.lblNonVisitedQnSub.setText(listSubsummary.get(0).getTotalNotVisited());
                                    binding.lblSkippedQnSub.setText(listSubsummary.get(0).getTotalSkipped());
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // A parse error stops the loop; rows parsed before it stay in both lists,
                        // but the title, buttons and subject list are not updated.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onNullResponse() {
                }

                @Override
                public void onFailure(Throwable ex) {
                }

                @Override
                public void onExceptionFired(String errorIs) {
                }

                @Override
                public void on400(String errorIs) {
                }

                @Override
                public void on209(String message) {
                }
            }).request();
        }
    }

    /**
     * Rebuilds the local JeeExamResult table from the subject-wise question list for this attempt
     * and then opens JeeExamResultFragment. Failures show a message or a no-server sheet whose
     * retry runs this method again.
     */
    private void apiGetJeeResult() {

        // The table is emptied before the request is sent, so a failed request leaves it empty
        // rather than holding an earlier attempt.
        if (dbHelper.getRowCount("JeeExamResult") > 0) {
            dbHelper.deleteTable("JeeExamResult");
        }

        String mTestId = testId;
        String mExamScheduleId = examScheduleId;
        // The user id is read once here and sent with the test ids.
        String mRegId = prefManager.getUserId();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("TestId", NetworkUtils.createPartFromString(mTestId));
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
        params.put("RegistrationId", NetworkUtils.createPartFromString(mRegId));

        Log.d(TAG, "apiGetExam: ExamScheduleId:" + mExamScheduleId);
        Log.d(TAG, "apiGetExam: RegistrationId:" + mRegId);
        Log.d(TAG, "apiGetExam: TestId:" + mTestId);

        if (getActivity() != null) {
            // Sent only while attached; ApiUtil reports back through exactly the callbacks
            // implemented below.
            new ApiUtil(getActivity(), "API_GetSubjectWiseQnList.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {

                    getActivity();

                    // An empty or null array inserts nothing, opens no dialog and shows no
                    // message.
                    if (response != null && response.length() > 0) {

                        try {

                            Log.d(TAG, "onSuccess: " + response.toString());
                            for (int responseCount = 0; responseCount < response.length(); responseCount++) {

                                JSONObject responseObject = response.getJSONObject(responseCount);

                                String subId = "";
                                if (responseObject.has("SubId")) {
                                    // Besides the "u0027" and "u0026" replacements, the literal
                                    // text "U+005B" becomes "[" and "U+005D" becomes "]"; for
                                    // example "xU+005B2U+005D" becomes "x[2]". Absent keys stay
                                    // "".
                                    subId = responseObject.getString("SubId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String queId = "";
                                if (responseObject.has("QueId")) {
                                    queId = responseObject.getString("QueId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String queNo = "";
                                if (responseObject.has("QueNo")) {
                                    queNo = responseObject.getString("QueNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String qnTime = "";
                                if (responseObject.has("QnTime")) {
                                    qnTime = responseObject.getString("QnTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String totalMins = "";
                                if (responseObject.has("TotalMins")) {
                                    totalMins = responseObject.getString("TotalMins").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String question = "";
                                if (responseObject.has("Question")) {
                                    question = responseObject.getString("Question").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a1 = "";
                                if (responseObject.has("A1")) {
                                    a1 = responseObject.getString("A1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a2 = "";
                                if (responseObject.has("A2")) {
                                    a2 = responseObject.getString("A2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a3 = "";
                                if (responseObject.has("A3")) {
                                    a3 = responseObject.getString("A3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a4 = "";
                                if (responseObject.has("A4")) {
                                    a4 = responseObject.getString("A4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String SubjectName = "";
                                if (responseObject.has("SubjectName")) {
                                    SubjectName = responseObject.getString("SubjectName").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String srNo = "";
                                if (responseObject.has("SrNo")) {
                                    srNo = responseObject.getString("SrNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String orderBy = "";
                                if (responseObject.has("OrderBy")) {
                                    orderBy = responseObject.getString("OrderBy").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameQus = "";
                                if (responseObject.has("ImageNameQus")) {
                                    imageNameQus = responseObject.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA1 = "";
                                if (responseObject.has("ImageNameA1")) {
                                    imageNameA1 = responseObject.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA2 = "";
                                if (responseObject.has("ImageNameA2")) {
                                    imageNameA2 = responseObject.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA3 = "";
                                if (responseObject.has("ImageNameA3")) {
                                    imageNameA3 = responseObject.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA4 = "";
                                if (responseObject.has("ImageNameA4")) {
                                    imageNameA4 = responseObject.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String insertedon = "";
                                if (responseObject.has("Insertedon")) {
                                    insertedon = responseObject.getString("Insertedon").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String startDt = "";
                                if (responseObject.has("StartDt")) {
                                    startDt = responseObject.getString("StartDt").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String diffTime = "";
                                if (responseObject.has("DiffTime")) {
                                    diffTime = responseObject.getString("DiffTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String queType = "";
                                if (responseObject.has("QueType")) {
                                    queType = responseObject.getString("QueType").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                // The local testId stores the row's own TestId in the table; the
                                // field that was sent is unchanged.
                                String testId = "";
                                if (responseObject.has("TestId")) {
                                    testId = responseObject.getString("TestId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String NoOfFile = "";
                                if (responseObject.has("NoOfFile")) {
                                    NoOfFile = responseObject.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String PerQuestionTime = "";
                                if (responseObject.has("PerQuestionTime")) {
                                    PerQuestionTime = responseObject.getString("PerQuestionTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String language = "";
                                if (responseObject.has("Language")) {
                                    language = responseObject.getString("Language").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String subject = "";
                                if (responseObject.has("Subject")) {
                                    subject = responseObject.getString("Subject").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String ans = "";
                                if (responseObject.has("Ans")) {
                                    ans = responseObject.getString("Ans").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String trueAns = "";
                                if (responseObject.has("TrueAns")) {
                                    trueAns = responseObject.getString("TrueAns").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                // "true" in any case stores "True"; any other value, including ""
                                // or a missing key, stores "False". This runs for every row, so
                                // the last row decides the stored flag.
                                if (!TextUtils.isEmpty(PerQuestionTime)) {
                                    if (PerQuestionTime.equalsIgnoreCase("true")) {
                                        prefManager.setIsPerQnTime("True");
                                    } else {
                                        prefManager.setIsPerQnTime("False");
                                    }
                                } else {
                                    prefManager.setIsPerQnTime("False");
                                }


                                double totalMillisInDouble = 0;
                                String totalMillis;
                                DecimalFormat decimalFormat;

                                // TotalMins is minutes. For "180" this is 180 * 60 * 1000 =
                                // 10800000.0. DecimalFormat("0") writes "10800000" with no
                                // grouping and no decimals, rounding any fraction half-even. An
                                // empty or non-numeric TotalMins throws NumberFormatException,
                                // caught with the JSONException below.
                                totalMillisInDouble = Double.parseDouble(totalMins) * 60 * 1000;
                                // The pattern "0" means no grouping separators and no decimal
                                // places.
                                decimalFormat = new DecimalFormat("0");
                                totalMillis = decimalFormat.format(totalMillisInDouble);

                                String qnTimeInMillis;
                                String qnTimeInLong;
                                DecimalFormat decimalFormat2;

                                // QnTime is minutes as a float, turned into whole milliseconds
                                // through a string round trip. For "1.5", 1.5f * 60 * 1000 =
                                // 90000.0 gives the string "90000.0" and then "90000". For "200"
                                // the float string is "1.2E7", which Double.parseDouble still
                                // reads, giving "12000000". An empty or non-numeric QnTime throws
                                // NumberFormatException, caught with the JSONException below.
                                qnTimeInMillis = String.valueOf(Float.parseFloat(qnTime) * 60 * 1000);
                                decimalFormat2 = new DecimalFormat("0");
                                qnTimeInLong = decimalFormat2.format(Double.parseDouble(qnTimeInMillis));

                                // The eighth argument is "True" when the Question text is empty
                                // and "False" otherwise; the answered argument is "0" for an empty
                                // Ans and "1" otherwise. The empty strings fill positions this
                                // response does not supply.
                                dbHelper.insertJeeExamResult(queId, queNo, question, a1, a2, a3, a4, (question.isEmpty() ? "True" : "False"), imageNameQus, ans, totalMillis,
                                        qnTimeInLong, "", "", "", queType, subId, imageNameA1, imageNameA2, imageNameA3, imageNameA4, testId, "", "", "", "",
                                        "", NoOfFile, PerQuestionTime, language, subject, ans.isEmpty() ? "0" : "1",
                                        trueAns, "");
                            }

                            // The dialog is opened only after every row has been inserted, so a
                            // parse error in any row keeps it closed.
                            JeeExamResultFragment examResultFragment = new JeeExamResultFragment();
                            if (getActivity() != null) {
                                examResultFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // The error sheet shows the exception text, then ":~:", then the raw
                            // response. Rows inserted before the failing one stay in the table.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            if (response != null && response.length() > 0) {
                                showErrorMessage(e.getLocalizedMessage() + ":~:" + response.toString());
                            } else {
                                showErrorMessage(e.getLocalizedMessage());
                            }
                        }
                    }
                }

                @Override
                public void onNullResponse() {
                    // ApiUtil's null-response case shows the literal message "NULL RESPONSE".
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onFailure(Throwable ex) {
                    // The "Exam" tag makes the no-server sheet's retry call apiGetJeeResult.
                    showNoServer("Exam", ex.getLocalizedMessage());
                }

                @Override
                public void onExceptionFired(String errorIs) {
                    showNoServer("Exam", errorIs);
                }

                @Override
                public void on400(String errorIs) {
                    showNoServer("Exam", errorIs);
                }

                @Override
                public void on209(String message) {
                    // The 209 callback shows the message it received in a plain message sheet,
                    // with no retry.
                    showErrorMessage(message);
                }
            }).request();
        }
    }

    /**
     * The plain-test counterpart of apiGetJeeResult: it rebuilds the ExamResult table from the
     * question list with answers and opens ExamResultFragment. It additionally sends SubId and
     * Type.
     */
    private void apiGetExamResult() {

        // As on the JEE path, the table is emptied before the request, whatever its outcome.
        if (dbHelper.getRowCount("ExamResult") > 0) {
            dbHelper.deleteTable("ExamResult");
        }

        // subjectId is "" unless the four-argument constructor was used.
        String SubId = subjectId;
        String mTestId = testId;
        String mExamScheduleId = examScheduleId;
        String mRegId = prefManager.getUserId();
        // The service receives the fixed Type "Result".
        String qnType = "Result";

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("SubId", NetworkUtils.createPartFromString(SubId));
        params.put("TestId", NetworkUtils.createPartFromString(mTestId));
        params.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
        params.put("RegistrationId", NetworkUtils.createPartFromString(mRegId));
        params.put("Type", NetworkUtils.createPartFromString(qnType));

        Log.d(TAG, "apiGetExam: ExamScheduleId:" + mExamScheduleId);
        Log.d(TAG, "apiGetExam: RegistrationId:" + mRegId);
        Log.d(TAG, "apiGetExam: TestId:" + mTestId);
        Log.d(TAG, "apiGetExam: SubId:" + SubId);

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_GetQnListWithAns.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {

                    getActivity();
                    // An empty or null array inserts nothing and opens no dialog.
                    if (response != null && response.length() > 0) {

                        try {

                            for (int responseCount = 0; responseCount < response.length(); responseCount++) {

                                JSONObject responseObject = response.getJSONObject(responseCount);

                                String subId = "";
                                if (responseObject.has("SubId")) {
                                    subId = responseObject.getString("SubId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String queId = "";
                                if (responseObject.has("QueId")) {
                                    queId = responseObject.getString("QueId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String queNo = "";
                                if (responseObject.has("QueNo")) {
                                    queNo = responseObject.getString("QueNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String qnTime = "";
                                if (responseObject.has("QnTime")) {
                                    qnTime = responseObject.getString("QnTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String totalMins = "";
                                if (responseObject.has("TotalMins")) {
                                    totalMins = responseObject.getString("TotalMins").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String question = "";
                                if (responseObject.has("Question")) {
                                    question = responseObject.getString("Question").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a1 = "";
                                if (responseObject.has("A1")) {
                                    a1 = responseObject.getString("A1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a2 = "";
                                if (responseObject.has("A2")) {
                                    a2 = responseObject.getString("A2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a3 = "";
                                if (responseObject.has("A3")) {
                                    a3 = responseObject.getString("A3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String a4 = "";
                                if (responseObject.has("A4")) {
                                    a4 = responseObject.getString("A4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String Subject = "";
                                if (responseObject.has("Subject")) {
                                    Subject = responseObject.getString("Subject").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String srNo = "";
                                if (responseObject.has("SrNo")) {
                                    srNo = responseObject.getString("SrNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String orderBy = "";
                                if (responseObject.has("OrderBy")) {
                                    orderBy = responseObject.getString("OrderBy").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameQus = "";
                                if (responseObject.has("ImageNameQus")) {
                                    imageNameQus = responseObject.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA1 = "";
                                if (responseObject.has("ImageNameA1")) {
                                    imageNameA1 = responseObject.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA2 = "";
                                if (responseObject.has("ImageNameA2")) {
                                    imageNameA2 = responseObject.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA3 = "";
                                if (responseObject.has("ImageNameA3")) {
                                    imageNameA3 = responseObject.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String imageNameA4 = "";
                                if (responseObject.has("ImageNameA4")) {
                                    imageNameA4 = responseObject.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String insertedon = "";
                                if (responseObject.has("Insertedon")) {
                                    insertedon = responseObject.getString("Insertedon").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String startDt = "";
                                if (responseObject.has("StartDt")) {
                                    startDt = responseObject.getString("StartDt").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String diffTime = "";
                                if (responseObject.has("DiffTime")) {
                                    diffTime = responseObject.getString("DiffTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String queType = "";
                                if (responseObject.has("QueType")) {
                                    queType = responseObject.getString("QueType").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String testId = "";
                                if (responseObject.has("TestId")) {
                                    testId = responseObject.getString("TestId").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String NoOfFile = "";
                                if (responseObject.has("NoOfFile")) {
                                    NoOfFile = responseObject.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }
                                String PerQuestionTime = "";
                                if (responseObject.has("PerQuestionTime")) {
                                    PerQuestionTime = responseObject.getString("PerQuestionTime").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String TrueAns = "";
                                if (responseObject.has("TrueAns")) {
                                    TrueAns = responseObject.getString("TrueAns").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                String Ans = "";
                                if (responseObject.has("Ans")) {
                                    Ans = responseObject.getString("Ans").replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                double totalMillisInDouble = 0;
                                String totalMillis;
                                DecimalFormat decimalFormat;
                                // Same minutes-to-milliseconds conversion as the JEE path. "180"
                                // becomes "10800000", and an empty or non-numeric TotalMins throws
                                // NumberFormatException, caught with the JSONException below.
                                totalMillisInDouble = Double.parseDouble(totalMins) * 60 * 1000;
                                decimalFormat = new DecimalFormat("0");
                                totalMillis = decimalFormat.format(totalMillisInDouble);

                                String qnTimeInMillis;
                                String qnTimeInLong;
                                DecimalFormat decimalFormat2;

                                // QnTime is converted exactly as on the JEE path: "1.5" becomes
                                // "90000", and an empty or non-numeric value throws
                                // NumberFormatException, caught below.
                                qnTimeInMillis = String.valueOf(Float.parseFloat(qnTime) * 60 * 1000);
                                decimalFormat2 = new DecimalFormat("0");
                                qnTimeInLong = decimalFormat2.format(Double.parseDouble(qnTimeInMillis));

                                // Unlike the JEE insert, the second argument is srNo rather than
                                // queNo, and the response's TrueAns is passed last.
                                dbHelper.insertExamResult(queId, srNo, question, a1, a2, a3, a4, (question.isEmpty() ? "True" : "False"),
                                        imageNameQus, Ans, totalMillis, qnTimeInLong, "", "", "", queType, subId,
                                        imageNameA1, imageNameA2, imageNameA3, imageNameA4, testId, "", "", "", "", "", NoOfFile, PerQuestionTime, TrueAns);

                            }

                            // Opened only when the loop has finished without an exception.
                            ExamResultFragment examResultFragment = new ExamResultFragment();
                            if (getActivity() != null) {
                                examResultFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // On this path a parse failure is only recorded in Crashlytics; no
                            // error sheet is shown, and rows inserted so far stay in the table.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

                @Override
                public void onNullResponse() {
                    // Same "NULL RESPONSE" message as the JEE path.
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onFailure(Throwable ex) {
                    // The "ExamResult" tag makes the retry call apiGetExamResult.
                    showNoServer("ExamResult", ex.getLocalizedMessage());
                }

                @Override
                public void onExceptionFired(String errorIs) {
                    showNoServer("ExamResult", errorIs);
                }

                @Override
                public void on400(String errorIs) {
                    showNoServer("ExamResult", errorIs);
                }

                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }
            }).request();
        }
    }

    /**
     * Shows an ErrorFragment carrying the given listener; the show is posted rather than run
     * inline.
     */
    private void showError(String message, ErrorInterface listener) {
        ErrorFragment errorFragment = new ErrorFragment(message, listener);
        if (getActivity() != null) {
            // new Handler() uses the calling thread's looper, so show runs after the current
            // message. The activity is checked before posting here, not when the posted code runs.
            Handler handler = new Handler();
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Shows a no-server sheet with the given message. Its retry re-runs the request named by
     * calledFrom, "Exam" or "ExamResult"; any other value makes retry do nothing.
     */
    private void showNoServer(String calledFrom, String message) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // The connection is checked again when retry is pressed, and a missing connection
                // shows the no-internet sheet instead of sending.
                if (calledFrom.equals("Exam")) {
                    Handler handler = new Handler();
                    handler.post(() -> {
                        if (isInternet()) {
                            apiGetJeeResult();
                        } else {
                            showNoInternet();
                        }
                    });
                }
                // A separate if, but the two tags are distinct strings, so at most one request is
                // retried.
                if (calledFrom.equals("ExamResult")) {
                    Handler handler = new Handler();
                    handler.post(() -> {
                        if (isInternet()) {
                            apiGetExamResult();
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
        // Posting delays the show until the current callback has returned; the activity is checked
        // when the post runs, because the dialog may have been detached by then.
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null) {
                noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Shows a text-only message sheet, posted and guarded the same way as the no-server sheet.
     */
    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null) {
                messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * The sheet's callback is empty, so closing it retries nothing; the user has to press the
     * button again.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {
        });
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null) {
                noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false while detached, so callers treat a detached fragment as offline and show the
     * no-internet sheet, which itself is skipped without an activity.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            return new ConnectionDetector(getActivity()).isInternetConnected();
        } else {
            return false;
        }
    }

    /**
     * Opens fileName with an ACTION_VIEW intent. The MIME type is chosen from substrings of
     * AnsKeyPDF, not of fileName; the two share their last segment, except that "%20" is removed
     * from fileName.
     */
    public void openFolder(String fileName) {
        if (getActivity() == null) {
            return;
        }
        File file = new File(fileName);
        // Without a resolved type the chooser would not know which viewer can handle the file,
        // which is why each branch below sets data and type together.
        Intent target = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK plus CLEAR_TOP is what lets the viewer start from a context that has no task of
        // its own.
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriFromFile = FileProvider.getUriForFile(requireActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file);
            // The checks run in order and test substrings anywhere in the URL. "notes.docx"
            // already matches ".doc" in the first branch, a ".png" file is given "image/jpeg", and
            // "key.pdf" gets "application/pdf".
            if (AnsKeyPDF.contains(".doc") || AnsKeyPDF.contains(".docx")) {
                // Word document
                target.setDataAndType(uriFromFile, "application/msword");
            } else if (AnsKeyPDF.contains(".pdf")) {
                // PDF file
                target.setDataAndType(uriFromFile, "application/pdf");
            } else if (AnsKeyPDF.contains(".jpg") || AnsKeyPDF.contains(".jpeg") || AnsKeyPDF.contains(".png")) {
                // Image files
                target.setDataAndType(uriFromFile, "image/jpeg");
            } else if (AnsKeyPDF.contains(".3gp") || AnsKeyPDF.contains(".mpg") || AnsKeyPDF.contains(".mpeg") || AnsKeyPDF.contains(".mpe") || AnsKeyPDF.contains(".mp4") || AnsKeyPDF.contains(".avi")) {
                // Video files
                target.setDataAndType(uriFromFile, "video/*");
            } else {
                target.setDataAndType(uriFromFile, "*/*");
            }
            // The read grant lets the receiving app open the content URI; without it the viewer
            // could not read the file.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            if (AnsKeyPDF.contains(".doc") || AnsKeyPDF.contains(".docx")) {
                // Word document
                target.setDataAndType(Uri.fromFile(file), "application/msword");
            } else if (AnsKeyPDF.contains(".pdf")) {
                // PDF file
                target.setDataAndType(Uri.fromFile(file), "application/pdf");
            } else if (AnsKeyPDF.contains(".jpg") || AnsKeyPDF.contains(".jpeg") || AnsKeyPDF.contains(".png")) {
                // Image files
                target.setDataAndType(Uri.fromFile(file), "image/jpeg");
            } else if (AnsKeyPDF.contains(".3gp") || AnsKeyPDF.contains(".mpg") || AnsKeyPDF.contains(".mpeg") || AnsKeyPDF.contains(".mpe") || AnsKeyPDF.contains(".mp4") || AnsKeyPDF.contains(".avi")) {
                // Video files
                target.setDataAndType(Uri.fromFile(file), "video/*");
            } else {
                target.setDataAndType(Uri.fromFile(file), "*/*");
            }
        }
        try {
            // Reached only when an activity is attached, as checked at the top of this method.
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            // No installed app views this type.
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            // Also recorded in Crashlytics, after the toast has shown the reason.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Explore: stores "No" for ShowMarksOrNot, then runs the JEE or plain question request, each
     * of which opens its own result dialog when it succeeds.
     */
    View.OnClickListener listenerExplore = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isInternet()) {
                // The flag is written before the request is sent, so it is already stored when the
                // result dialog opens.
                prefManager.setShowMarksOrNot("No");
                if (isJeeNeetTest.equalsIgnoreCase("true")) {
                    apiGetJeeResult();
                } else {
                    apiGetExamResult();
                }
            } else {
                showNoInternet();
            }
        }
    };

    /**
     * Checked answers: the same flow as explore, but it stores "Yes", so the two buttons differ
     * only in this flag.
     */
    View.OnClickListener listenerCheckedAnswer = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isInternet()) {
                // "Yes" here, "No" from explore and "Not" from init are the three values this
                // class writes.
                prefManager.setShowMarksOrNot("Yes");
                if (isJeeNeetTest.equalsIgnoreCase("true")) {
                    apiGetJeeResult();
                } else {
                    apiGetExamResult();
                }
            } else {
                showNoInternet();
            }
        }
    };

    /**
     * Dismissing the dialog leads to onDestroy, which unregisters any download receivers still
     * waiting.
     */
    View.OnClickListener listenerClose = view -> dismiss();
}
