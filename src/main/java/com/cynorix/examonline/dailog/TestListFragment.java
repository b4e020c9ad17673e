/*
 * Shows a full-screen dialog that lists one subject's tests for a date picked on a horizontal
 * calendar, and takes the user from choosing a test to starting the exam. On start it loads the
 * subject list and today's tests. Picking another date or subject reloads the tests, and a request
 * counter makes sure only the newest test-list reply fills the list. Tapping a test opens its
 * details, then a signature sheet and/or the camera, depending on the subject's flags, and then
 * uploads a start record with any stored images. A successful upload shows the policy sheet, and
 * accepting it opens JeeExamFragment or ExamFragment.
 */
package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.CameraActivity;
import com.cynorix.examonline.adapter.TestListAdapter;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.bottomsheets.SignatureFragment;
import com.cynorix.examonline.bottomsheets.SubjectFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;
import com.cynorix.examonline.databinding.FragmentTestListBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.SignatureInterface;
import com.cynorix.examonline.interfaces.SubjectInterface;
import com.cynorix.examonline.interfaces.TestDetailsInterface;
import com.cynorix.examonline.interfaces.TestListInterface;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.model.Subject;
import com.cynorix.examonline.model.TestList;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ProgressRequestBody.UploadCallbacks because getFileBody passes this fragment as the
 * listener for each image upload body.
 */
public class TestListFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    private static final String TAG = "TestListFragment";

    private FragmentTestListBinding binding;
    /**
     * Holds the date in dd-MMM-yyyy form. It is sent as the Date part of the test-list request,
     * and retries and subject changes reuse it.
     */
    private String selectedDate = "";

    private PrefManager prefManager;
    private String selectedpicturePath = "";
    private List<Exam> listExam = new ArrayList<>();
    private ArrayList<Subject> listSubject = new ArrayList<>();
    /**
     * Holds the selected subject and its three permission flags as strings. showTestDetails and
     * showSignature compare the selfie and signature flags case-insensitively with "true".
     */
    private String subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed;
    /**
     * Set by TestDetailFragment's onNext callback, and read later by startTest to choose which
     * exam dialog to open.
     */
    private String isJeeNeetExam = "";
    /**
     * The same list object is cleared and refilled on every test-list request, and handed to the
     * adapter.
     */
    private ArrayList<TestList> listTest = new ArrayList<>();
    /**
     * Increases by one on every apiTestList call. Each reply compares its captured id with this
     * value, so only the latest request may fill the list.
     */
    private int testListRequestId = 0;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment. The fields
     * are then filled from the saved bundle in onCreate.
     */
    public TestListFragment() {
    }

    public TestListFragment(String subId, String name, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
        this.subId = subId;
        this.name = name;
        this.isStudyMaterialAllowed = isStudyMaterialAllowed;
        this.isSelfieAllowed = isSelfieAllowed;
        this.isSignatureAllowed = isSignatureAllowed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme before the dialog is created, so the list fills the
        // screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Restores the subject and flags saved by onSaveInstanceState after recreation, because
        // the argument constructor is not used in that case.
        if (savedInstanceState != null) {
            subId = savedInstanceState.getString("subId");
            name = savedInstanceState.getString("name");
            isStudyMaterialAllowed = savedInstanceState.getString("isStudyMaterialAllowed");
            isSelfieAllowed = savedInstanceState.getString("isSelfieAllowed");
            isSignatureAllowed = savedInstanceState.getString("isSignatureAllowed");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("subId", subId);
        outState.putString("name", name);
        outState.putString("isStudyMaterialAllowed", isStudyMaterialAllowed);
        outState.putString("isSelfieAllowed", isSelfieAllowed);
        outState.putString("isSignatureAllowed", isSignatureAllowed);
    }

    private Uri imageUriGlobal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_list, container, false);
        view = binding.getRoot();

        if (getActivity() != null) {
            // PrefManager is only created while the fragment is attached. apiSubject and the
            // upload code read user and path values from it.
            prefManager = new PrefManager(getActivity());
        }

        initCalendar(view);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setFocusable(false);

        // Records one more view of this screen in the local database each time the view is built.
        updateAnalyser();

        if (!TextUtils.isEmpty(name))
            binding.lblSubjectrName.setText(name);

        // Gives selectedDate today's value at once, so a subject chosen before the posted load
        // runs still has a date to send.
        selectedDate = Utils.getDate("dd-MMM-yyyy");

        // Posting to the RecyclerView defers both requests until the view is attached and laid
        // out. Connectivity is checked at that point instead of at inflation.
        binding.recyclerView.post(() -> {
            if (isInternet()) {
                selectedDate = Utils.getDate("dd-MMM-yyyy");
                apiSubject();
                apiTestList(selectedDate);
            } else {
                showNoInternet();
            }
        });



        binding.imgClose.setOnClickListener(listenerClose);
        binding.lblSubjectrName.setOnClickListener(listenerSubject);


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code used when the camera activity is started from showTestDetails
        // or showSignature. Only result code 123 with a non-null imagePath extra is handled.
        if (requestCode == 1010) {
            if (resultCode == 123) {
                if (data != null && data.getExtras() != null) {
                    String imagePath = data.getExtras().getString("imagePath");
                    if (imagePath != null) {
                        try {
                            selectedpicturePath = imagePath;
                            // Stores the raw camera path first. askForResolution then replaces it
                            // with the scaled thumbnail path when that file is written non-empty,
                            // so the upload sends the smaller copy if it exists and the original
                            // otherwise.
                            prefManager.setPath(imagePath);

                            File imgFile = new File(imagePath);
                            if (imgFile.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                // The resize must finish before the upload, because
                                // apiInsertSignAndSelfie reads the stored path from preferences.
                                processBitMap(bitmap, "Selfie", imagePath);
                                if (isInternet())
                                    apiInsertSignAndSelfie();
                                else
                                    showNoInternet();
                            }
                        } catch (Exception e) {
                            // Any failure while reading or resizing the image ends here, and the
                            // upload is skipped.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
    }

    private View.OnClickListener listenerClose = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    private View.OnClickListener listenerSubject = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog receives the listSubject filled by apiSubject. If the subject request has
            // not finished yet, the picker gets whatever that list holds at the moment.
            SubjectFragment subjectFragment = new SubjectFragment(listSubject, new SubjectInterface() {
                @Override
                public void onSubjectClicked(String subject, String subjectName, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
                    // Replaces the current subject and its flags, so later test taps use the newly
                    // chosen subject's signature and selfie rules.
                    subId = subject;
                    name = subjectName;
                    TestListFragment.this.isStudyMaterialAllowed = isStudyMaterialAllowed;
                    TestListFragment.this.isSelfieAllowed = isSelfieAllowed;
                    TestListFragment.this.isSignatureAllowed = isSignatureAllowed;
                    if (!TextUtils.isEmpty(name))
                        binding.lblSubjectrName.setText(name);

                    // Loads the chosen subject's tests for the selected date.
                    apiTestList(selectedDate);
                }
            });
            if (getActivity() != null) {
                subjectFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        }
    };

    //API`s Calling -----------------------------------------------------------------------------------------------------------------------------------------------------------

    private void apiTestList(String date) {
        // Detaches the adapter and clears the list before the request, so rows from the previous
        // date or subject disappear while the new ones load.
        binding.recyclerView.setAdapter(null);
        listTest.clear();
        // Captures this call's id. If the user picks another date before the reply arrives, the
        // counter moves on, and this reply is ignored in onSuccess.
        final int requestId = ++testListRequestId;

        String subjectId = subId;
        String API_KEY = "YOUR_API_KEY";
        String token = API_KEY + ":" + Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        token = Utils.generateHashWithHmac256(token, "YOUR_HMAC_KEY");
        HashMap<String, RequestBody> map = new HashMap<>();
        // Sends the current subject and the requested date as multipart string parts to the
        // test-list endpoint.
        map.put("SubId", NetworkUtils.createPartFromString(subjectId));
        map.put("Date", NetworkUtils.createPartFromString(date));

        Log.d(TAG, "apiTestList: SubId:" + subjectId);
        Log.d(TAG, "apiTestList: Date:" + date);

        new ApiUtil(getActivity(), "API_GetTestList.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                // Drops stale replies. Example: a date tap sets the id to 1 and a second tap sets
                // it to 2, so the reply for request 1 finds 1 != 2 and returns. Only onSuccess has
                // this check; the error callbacks still show their sheets.
                if (requestId != testListRequestId) {
                    return;
                }
                try {
                    // A null or empty array leaves the list empty and shows no message.
                    if (response != null && response.length() > 0) {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject json = response.getJSONObject(i);
                            // Each field defaults to an empty string when its key is missing from
                            // the row, so a partial row still becomes a TestList.
                            String testId = "", testName = "", subId = "", examDate = "", examScheduleId = "", type = "";
                            if (json.has("TestId")) {
                                testId = json.getString("TestId");
                            }
                            if (json.has("TestName")) {
                                // Replaces the literal text u0027 and u0026 in the server string
                                // with an apostrophe and an ampersand.
                                testName = json.getString("TestName").replace("u0027", "'").replace("u0026", "&");
                            }

                            if (json.has("SubId")) {
                                subId = json.getString("SubId");
                            }

                            if (json.has("ExamDate")) {
                                examDate = json.getString("ExamDate").replace("u0027", "'").replace("u0026", "&");
                            }

                            if (json.has("ExamscheduleId")) {
                                examScheduleId = json.getString("ExamscheduleId");
                            }

                            if (json.has("Type")) {
                                type = json.getString("Type");
                            }

                            // The row is built from the id, date, name, schedule id and type. The
                            // subject passed on later is the fragment's subId field, not this
                            // row's SubId.
                            listTest.add(new TestList(
                                    testId,
                                    examDate,
                                    testName,
                                    examScheduleId,
                                    type
                            ));

                        }
                        if (!listTest.isEmpty()) {
                            setAdapter(listTest);
                        } else {
                            showErrorMessage("No Subjects Found !!!");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed row stops parsing. Rows added before it stay in the list, but no
                    // adapter is set.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void on209(String string) {
                showErrorMessage(string);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String e) {
                // These three failure paths show the no-server sheet tagged "TestList", so its
                // retry reloads the tests for selectedDate.
                showNoServer("TestList", e);
            }

            @Override
            public void on400(String e) {
                showNoServer("TestList", e);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("TestList", t.getLocalizedMessage());
            }
        }).request();
    }

    private void apiSubject() {
        // Clears the shared list in place, so a SubjectFragment already holding this object sees
        // the new contents.
        listSubject.clear();

        String mobileNo = prefManager.getMobileNo();
        String userId = prefManager.getUserId();

        String API_KEY = "YOUR_API_KEY";
        String token = API_KEY + ":" + Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        token = Utils.generateHashWithHmac256(token, "YOUR_HMAC_KEY");
        HashMap<String, RequestBody> map = new HashMap<>();
        // The subject list is requested for the stored registration id and mobile number.
        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
        map.put("MobileNo", NetworkUtils.createPartFromString(mobileNo));

        Log.d(TAG, "apiSubjects: MobileNo:" + mobileNo);
        Log.d(TAG, "apiSubjects: RegistrationId:" + userId);

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_SubjectList.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {
                    try {
                        if (response != null && response.length() > 0) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject json = response.getJSONObject(i);
                                String subjectId = "", name = "", isPrivate = "", isTest = "", isRevision = "", photoPath = "", remarks = "", count = "";
                                if (json.has("SubId")) {
                                    subjectId = json.getString("SubId").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (json.has("Name")) {
                                    name = json.getString("Name").replace("u0027", "'").replace("u0026", "&");
                                }

                                // Each subject carries its study-material, selfie and signature
                                // flags. The local names isPrivate, isTest and isRevision hold
                                // them in that order, and they are passed to Subject in the same
                                // positions.
                                if (json.has("IsStudyMaterialAllowed")) {
                                    isPrivate = json.getString("IsStudyMaterialAllowed").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (json.has("IsSelfieAllowed")) {
                                    isTest = json.getString("IsSelfieAllowed").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (json.has("IsSignatureAllowed")) {
                                    isRevision = json.getString("IsSignatureAllowed").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (json.has("PhotoPathLive")) {
                                    photoPath = json.getString("PhotoPathLive").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (json.has("Remarks")) {
                                    remarks = json.getString("Remarks").replace("u0027", "'").replace("u0026", "&");
                                }
                                if (json.has("Count")) {
                                    count = json.getString("Count").replace("u0027", "'").replace("u0026", "&");
                                }

                                // Only non-empty names are passed through
                                // Utils.convertFirstLetterCap.
                                if (!TextUtils.isEmpty(name))
                                    name = Utils.convertFirstLetterCap(name);

                                listSubject.add(
                                        new Subject(
                                                subjectId,
                                                name,
                                                isPrivate,
                                                isTest,
                                                isRevision,
                                                photoPath,
                                                remarks,
                                                count
                                        )
                                );

                            }
                            // An error sheet is shown only when no subject was added. A non-empty
                            // response is appended to the message after the :~: marker.
                            if (listSubject.isEmpty()) {
                                if (response != null && response.length() > 0) {
                                    showErrorMessage("No Subject Found !!:~:" + response.toString());
                                } else {
                                    showErrorMessage("No Subject Found !!");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void on209(String string) {
                    showErrorMessage(string);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String e) {
                    // The "Subject" tag makes a retry from the no-server sheet call apiSubject
                    // again.
                    showNoServer("Subject", e);
                }

                @Override
                public void on400(String e) {
                    showNoServer("Subject", e);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("Subject", t.getLocalizedMessage());
                }
            }).request();
        }

    }

    /**
     * Uploads the exam-start record. It sends the user, the stored exam schedule id, fixed
     * coordinates and type Start, plus the selfie and signature files whose paths are kept in
     * preferences. A blocking progress dialog stays up until the call reports back.
     */
    private void apiInsertSignAndSelfie() {
        if (isInternet()) {
            // Not cancellable, so the user cannot start another action while the upload is
            // running.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // The coordinates are always sent as the fixed text 0.00.
            String lat = "0.00";
            String lng = "0.00";
            String registrationId = prefManager.getUserId();
            String scheduleId = prefManager.getExamScheduleId();
            String insertedByUserId = prefManager.getUserId();
            String type = "Start";


            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StartLat", NetworkUtils.createPartFromString(lat));
            map.put("StartLong", NetworkUtils.createPartFromString(lng));
            map.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
            map.put("ExamScheduleId", NetworkUtils.createPartFromString(scheduleId));
            map.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserId));
            map.put("Type", NetworkUtils.createPartFromString(type));

            Log.d(TAG, "RegistrationId:" + lat);
            Log.d(TAG, "SubId:" + lat);
            Log.d(TAG, "QueId:" + registrationId);
            Log.d(TAG, "Ans:" + scheduleId);
            Log.d(TAG, "ExamScheduleId:" + insertedByUserId);
            Log.d(TAG, "TestId:" + type);
            // An empty stored path means that image is not sent, and its part stays null. These
            // paths come from preferences: the selfie saved in onActivityResult, the signature
            // saved by SignatureFragment.
            File imageFileToUpload1 = prefManager.getPath().equals("") ? null : new File(prefManager.getPath());

            MultipartBody.Part filePartImage1 = null;

            File imageFileToUpload2 = prefManager.getSignature().equals("") ? null : new File(prefManager.getSignature());

            MultipartBody.Part filePartImage2 = null;

            if (imageFileToUpload1 != null) {
                ProgressRequestBody fileBody1 = getFileBody(imageFileToUpload1);
                // The part names SelfiePhotoPath and SignaturePath identify each file to the
                // server. A null part leaves that file out of the request.
                filePartImage1 = MultipartBody.Part.createFormData("SelfiePhotoPath", imageFileToUpload1.getName(), fileBody1);
            }

            if (imageFileToUpload2 != null) {
                ProgressRequestBody fileBody2 = getFileBody(imageFileToUpload2);
                filePartImage2 = MultipartBody.Part.createFormData("SignaturePath", imageFileToUpload2.getName(), fileBody2);
            }
            // Builds the Retrofit client from the base URL stored in preferences for each call.
            ApiInterface apiInterface = APIClient.
                    getClient(prefManager.getAppLink()).
                    create(ApiInterface.class);
            Call<ResponseBody> call = apiInterface.insertStartStopTest(map, filePartImage1, filePartImage2);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any HTTP status other than 200 only closes the progress dialog, and the flow
                    // stops with no message.
                    if (response.code() != 200) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        return;
                    }
                    if (response.body() != null) {
                        try {
                            String json = response.body().string();
                            try {
                                JSONObject jsonResult = new JSONObject(json);
                                // The JSON status field decides the next step. Only "200" moves on
                                // to the policy sheet; any other value just closes the dialog.
                                String errorCode = jsonResult.getString("status");
                                switch (errorCode) {
                                    case "200":
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        showPolicy();
                                        break;
                                    default:
                                        if (progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        break;
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks a status field, ends here
                                // and stops the flow.
                                FirebaseCrashlytics.getInstance().recordException(e);
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        } catch (IOException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures only dismiss the dialog, and the user stays on the test
                    // list.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }
    }

    //IMAGE PROCESS
    private Bitmap thumbnail;

    /**
     * Builds the date strip from one month before to one month after the current time, with five
     * dates shown at once. Selecting a date reloads the tests for it.
     */
    private void initCalendar(View view) {

        /* starts one month before and ends one month after now */
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);

        if (getActivity() != null) {
            HorizontalCalendar horizontalCalendar
                    = new HorizontalCalendar.Builder(view, R.id.calendarView)
                    .range(startDate, endDate)
                    .datesNumberOnScreen(5)
                    .build();

            horizontalCalendar
                    .setCalendarListener(new HorizontalCalendarListener() {
                        @Override
                        public void onDateSelected(Calendar date, int position) {
                            // The year pattern yyy still prints the full year in SimpleDateFormat,
                            // so the value has the same shape as the dd-MMM-yyyy strings used
                            // elsewhere.
                            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyy", Locale.ENGLISH);
                            String DateOut = format.format(date.getTime());
                            Handler handler = new Handler();
                            // The reload runs on a later turn of the main thread. selectedDate is
                            // only changed when online, so a retry after going offline keeps the
                            // last date that was loaded.
                            handler.post(() -> {
                                if (isInternet()) {
                                    selectedDate = DateOut;
                                    apiTestList(selectedDate);
                                } else {
                                    showNoInternet();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Opens the test details sheet. Its onNext callback picks the next step in a fixed order:
     * signature first when allowed, otherwise selfie, otherwise a direct upload.
     */
    private void showTestDetails(String testId, String examDate, String testName, String subId, String scheduleId) {
        TestDetailFragment testDetailFragment = new TestDetailFragment(testId, examDate, testName, subId, scheduleId, new TestDetailsInterface() {
            @Override
            public void onNext(String isJeeNeet) {
                // Saved here because startTest runs later, after the upload and the policy sheet,
                // and reads this value.
                isJeeNeetExam = isJeeNeet;
                if (isSignatureAllowed.equalsIgnoreCase("true")) {
                    showSignature();
                } else if (isSelfieAllowed.equalsIgnoreCase("true")) {
                    if (getActivity() != null) {
                        // The camera result returns through onActivityResult with request code
                        // 1010, which then uploads.
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), 1010);
                    }
                } else {
                    if (isInternet())
                        apiInsertSignAndSelfie();
                    else
                        showNoInternet();
                }

            }
        });

        if (getActivity() != null) {
            testDetailFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
        }

    }

    private void showSignature() {
        // After a signature, the selfie step follows only when the subject allows it. Otherwise
        // the upload starts at once, reading the signature path that SignatureFragment saved to
        // preferences.
        SignatureFragment signatureFragment = new SignatureFragment(new SignatureInterface() {
            @Override
            public void onSignature() {
                if (isSelfieAllowed.equalsIgnoreCase("true")) {
                    if (getActivity() != null)
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), 1010);
                } else {
                    if (isInternet())
                        apiInsertSignAndSelfie();
                    else
                        showNoInternet();

                }
            }
        });

        if (getActivity() != null)
            signatureFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
    }

    private void showPolicy() {
        // The exam dialog opens only after the user accepts the policy.
        PolicyFragment policyFragment = new PolicyFragment(() -> startTest());

        if (getActivity() != null)
            policyFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
    }

    private void startTest() {
        // Compares the flag stored from TestDetailFragment. "true", in any case, opens
        // JeeExamFragment; any other value opens ExamFragment.
        if (isJeeNeetExam.equalsIgnoreCase("true")) {
            JeeExamFragment jeeExamFragment = new JeeExamFragment();
            if (getActivity() != null)
                jeeExamFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
        } else {
            ExamFragment examFragment = new ExamFragment();
            if (getActivity() != null)
                examFragment.show(getActivity().getSupportFragmentManager(), "ExamDialog");
        }
    }

    /* Analyser Cols ---------------------------------------------------------------------------------------------------------------------------------------------------------*/

    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dh = new DbHelper(getActivity());
            // Reads the stored view count for this screen and writes it back plus one, with a
            // timestamp and user id. Example: a stored 3.0 is written as "4.0", because the count
            // is a double.
            double views = dh.getViews("TestList");
            dh.updateScreen("TestList", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
        }

    }

    /**
     * Upload progress, errors and completion are not shown. Failures reach the user only through
     * the Retrofit callbacks above.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /*Image Code*/

    private void processBitMap(Bitmap bitmap, String type, String imagePath) {
        // Only the "Selfie" type is resized. Any other type leaves the image as it is.
        if (type.equalsIgnoreCase("Selfie")) {
            decodeFile(imagePath);
        }
    }

    //decodes the selected image, downsampled until both sides are below 1024 px
    public void decodeFile(String filePath) {
        // Decode image size

        BitmapFactory.Options o = new BitmapFactory.Options();

        // This first pass reads only the image size into outWidth and outHeight, without
        // allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Halves both sides until both are below 1024, doubling the sample size each time.
        // Example: 4000x3000 becomes 2000x1500 with scale 2, then 1000x750 with scale 4, and the
        // loop stops.
        while (width_tmp >= REQUIRED_SIZE || height_tmp >= REQUIRED_SIZE) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // Stores the downsampled image in the thumbnail field, which askForResolution reads next.
        // This call has to come first.
        thumbnail = BitmapFactory.decodeFile(filePath, o2);

        String fileNamePrv = filePath;
        // Only the scaled copy is saved; the file at filePath is left as it is.
        askForResolution(fileNamePrv, "");

    }

    //scales the thumbnail to 360x480 and saves it to the cache folder
    private void askForResolution(String file, String msg) {
        if (getActivity() != null) {
            File file1 = null;
            // Scales to exactly 360x480 whatever the source aspect ratio, so wider images are
            // stretched.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbnail, 360, 480, true);
            try {
                if (getActivity() != null) {
                    String path = saveSmallThumbnail(scaledBitmap, getActivity(), "same");
                    file1 = new File(path);
                    // The stored path is replaced only when the saved file has bytes, because
                    // saveSmallThumbnail returns its path even if writing failed.
                    if (file1.length() > 0) {
                        prefManager.setPath(path);
                    }

                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private String saveSmallThumbnail(Bitmap bitmap, Context context, String name) throws IOException {
        if (getActivity() != null) {


            // Files go into a GPSPHOTO2 folder inside the app's external cache directory, which is
            // created on first use.
            File file = new File(getActivity().getExternalCacheDir().toString() + "/GPSPHOTO2");
            if (!file.exists()) {
                file.mkdirs();
            }
            Date date = new Date();

            // The file name is the current time in milliseconds, so each saved thumbnail gets a
            // new file.
            File file1 = new File(file, date.getTime() + ".jpeg");

            try {
                if (!file1.exists()) {
                    file1.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file1);

                try {
                    // Compresses as JPEG at quality 100. The finally block closes the stream even
                    // if compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            return file1.getAbsolutePath();
        }
        // An empty path is returned when the fragment is detached. Its File has no length, so the
        // caller keeps the original path.
        return "";
    }

    //Adapter -----------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void setAdapter(ArrayList<TestList> listTest) {

        if (getActivity() != null) {
            TestListAdapter adapter = new TestListAdapter(getActivity(), listTest, new TestListInterface() {
                @Override
                public void onTestClicked(String testId, String examDate, String testName, String scheduleId) {
                    // Passes the fragment's current subId with the tapped row's values to the
                    // details sheet.
                    showTestDetails(testId, examDate, testName, subId, scheduleId);
                }
            });

            binding.recyclerView.setAdapter(adapter);
        }
    }

    private ProgressRequestBody getFileBody(File imageFileToUpload1) {
        // Each image gets its own ProgressRequestBody that reports to this fragment's
        // UploadCallbacks.
        return new ProgressRequestBody(imageFileToUpload1, this);
    }

    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            Handler handler = new Handler();
            // Showing the sheet is posted to a later turn of the main thread instead of being done
            // inside the calling callback.
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    private void showNoServer(String apiName, String message) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // Retry acts only for these API names. It checks connectivity again first, then
                // reruns apiSubject or apiTestList with the current selectedDate.
                if (apiName.equals("UserList") || apiName.equals("TestList") || apiName.equals("Subject")) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isInternet()) {
                                showNoInternet();
                            } else if (apiName.equals("Subject")) {
                                apiSubject();
                            } else if (apiName.equals("TestList")) {
                                apiTestList(selectedDate);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        }, message);


        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the post runs, so attachment is checked
                // inside the Runnable instead of before posting.
                if (getActivity() != null)
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

    }

    private void showErrorMessage(String message) {
        // Shows server messages, for example the text passed to on209, and the fixed messages
        // above in a message sheet.
        MessageFragment messageFragment = new MessageFragment(message);

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

    }

    private void showNoInternet() {
        // Dismissing the no-internet sheet does nothing else. Loading starts again only on a new
        // date or subject choice, or a no-server retry.
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

    }

    /**
     * Returns false when the fragment is detached, so callers show the no-internet path instead of
     * making a request.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            return cd.isInternetConnected();
        }
        return false;
    }

}
