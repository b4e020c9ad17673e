/*
 * Shows a full-screen dialog that lists the tests for one subject, chapter and video, fetched from
 * the server, and turns a tapped test into a homework download. Tapping an item calls the homework
 * API, which rewrites the local HomeWork table and then opens HomeWorkFragment. The subject picker
 * and the calendar change subId or selectedDate and then call apiTestList again, which reads those
 * fields on every request. A second path starts a test: it captures a signature, optionally a
 * selfie through CameraActivity, uploads both as multipart, shows a policy sheet and then opens an
 * exam dialog. Server and network errors are shown as bottom sheets posted to a Handler.
 */
package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cynorix.examonline.databinding.FragmentHomeworkListBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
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
 * Implements the upload callbacks so that this instance can be passed to ProgressRequestBody for
 * each file it uploads. All three callback methods are empty, so upload progress is never shown.
 */
public class HomeworkListFragment extends DialogFragment implements
        ProgressRequestBody.UploadCallbacks {
    private final static String TAG = "TestListFragment";
    FragmentHomeworkListBinding binding;
    PrefManager prefManager;
    DbHelper dbHelper;
    /**
     * Downsampled selfie written by decodeFile and read right after by askForResolution. The two
     * calls must stay in that order, or the scaling step reads a stale or null bitmap.
     */
    Bitmap thumbnail;
    /**
     * Starts empty, so the first test-list request sends an empty Date part. Only the calendar
     * listener changes it, and only while online.
     */
    String selectedDate = "";
    /**
     * Holds the last image path returned by CameraActivity. PrefManager.setPath gets the same
     * path.
     */
    String selectedpicturePath = "";
    /**
     * Defaults to empty so that a dialog built with the no-arg constructor still sends a ChapterId
     * part instead of null.
     */
    String chapterId = "";
    String videoId = "";
    /**
     * Passed to SubjectFragment as the list of subjects to choose from.
     */
    ArrayList<Subject> listSubject = new ArrayList<>();
    String subId, name;
    /**
     * Kept as strings and compared case-insensitively with "true" where they are checked.
     */
    String isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed;
    /**
     * Stays empty unless set elsewhere, so startTest opens ExamFragment unless this holds "true".
     */
    String isJeeNeetExam = "";
    /**
     * Reused across requests. apiTestList clears it before each call, and setAdapter hands this
     * same list to the adapter.
     */
    ArrayList<TestList> listTest = new ArrayList<>();

    /**
     * The fragment framework needs a public no-arg constructor to recreate the dialog. The fields
     * are then restored from the bundle in onCreate.
     */
    public HomeworkListFragment() {
    }

    /**
     * Takes the subject and chapter context from the caller. onSaveInstanceState stores these
     * seven values so they survive recreation.
     */
    public HomeworkListFragment(String subId, String name, String isStudyMaterialAllowed,
                                String selfieAllowed, String signatureAllowed,
                                String chapterId, String videoId) {
        this.subId = subId;
        this.name = name;
        this.isStudyMaterialAllowed = isStudyMaterialAllowed;
        this.isSelfieAllowed = selfieAllowed;
        this.isSignatureAllowed = signatureAllowed;
        this.chapterId = chapterId;
        this.videoId = videoId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing each current value as the default keeps the constructor value when a key is
        // missing from the bundle.
        if (savedInstanceState != null) {
            subId = savedInstanceState.getString("subId", subId);
            name = savedInstanceState.getString("name", name);
            isStudyMaterialAllowed = savedInstanceState.getString("isStudyMaterialAllowed", isStudyMaterialAllowed);
            isSelfieAllowed = savedInstanceState.getString("isSelfieAllowed", isSelfieAllowed);
            isSignatureAllowed = savedInstanceState.getString("isSignatureAllowed", isSignatureAllowed);
            chapterId = savedInstanceState.getString("chapterId", chapterId);
            videoId = savedInstanceState.getString("videoId", videoId);
        }
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to take effect.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.FullScreenDialogStyle;
        setStyle(style, theme);
    }

    /**
     * Only the seven context strings are saved. selectedDate and both lists are not, so after
     * recreation the date goes back to empty and the list is fetched again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("subId", subId);
        outState.putString("name", name);
        outState.putString("isStudyMaterialAllowed", isStudyMaterialAllowed);
        outState.putString("isSelfieAllowed", isSelfieAllowed);
        outState.putString("isSignatureAllowed", isSignatureAllowed);
        outState.putString("chapterId", chapterId);
        outState.putString("videoId", videoId);
    }

    /**
     * Builds the helpers, sets up the list, records a screen view and then queues the first
     * test-list request.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homework_list, container, false);
        View rootView = binding.getRoot();
        // prefManager and dbHelper are created only while attached. The API methods use them later
        // without a null check.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            dbHelper = new DbHelper(requireActivity());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setFocusable(false);
        // Records one more view of the "TestList" screen before any data loads.
        updateAnalyser();
        if (!TextUtils.isEmpty(name)) {
            binding.lblSubjectrName.setText(name);
        }
        // Posting to the RecyclerView runs the network check and the request after the current
        // layout pass instead of inside onCreateView.
        binding.recyclerView.post(() -> {
            if (isInternet()) {
                apiTestList(selectedDate);
            } else {
                showNoInternet();
            }
        });

        binding.imgClose.setOnClickListener(listenerClose);
        binding.lblSubjectrName.setOnClickListener(listenerSubject);
        return rootView;
    }

    /**
     * Closes this dialog only. Bottom sheets it opened on the activity's fragment manager stay
     * open.
     */
    View.OnClickListener listenerClose = view -> dismiss();

    View.OnClickListener listenerSubject = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Picking another subject replaces the fields and requests the test list for the new
            // subject. Item clicks then use the new subId, because
            // setAdapter's lambda reads the field when clicked.
            SubjectFragment fragment = new SubjectFragment(listSubject, (subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed) -> {
                HomeworkListFragment.this.subId = subId;
                HomeworkListFragment.this.name = name;
                HomeworkListFragment.this.isStudyMaterialAllowed = isStudyMaterialAllowed;
                HomeworkListFragment.this.isSelfieAllowed = isSelfieAllowed;
                HomeworkListFragment.this.isSignatureAllowed = isSignatureAllowed;
                // An empty name from the picker keeps the old label text. chapterId and videoId
                // are not replaced, so the new request still sends the previous chapter and video.
                if (!TextUtils.isEmpty(HomeworkListFragment.this.name)) {
                    binding.lblSubjectrName.setText(HomeworkListFragment.this.name);
                }
                if (isInternet()) {
                    apiTestList(selectedDate);
                } else {
                    showNoInternet();
                }
            });
            // The picker is shown on the activity's fragment manager, so it sits above this dialog
            // rather than inside it.
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        }
    };

    /**
     * Posts the user id, subject, chapter and homework id as form parts. On a non-empty reply it
     * replaces the HomeWork table with the returned rows and opens HomeWorkFragment. The subId and
     * chapterId parameters shadow the fields of the same name.
     */
    private void apiGetHomeWork(String subId, String chapterId, String homeWorkId) {
        String userId = prefManager.getUserId();
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("RegistrationId", NetworkUtils.createPartFromString(userId));
        partMap.put("SubId", NetworkUtils.createPartFromString(subId));
        partMap.put("ChapterId", NetworkUtils.createPartFromString(chapterId));
        partMap.put("HomeWorkId", NetworkUtils.createPartFromString(homeWorkId));
        Log.d(TAG, "getHomeWork: RegistrationId:" + userId);
        Log.d(TAG, "getHomeWork: SubId:" + subId);
        Log.d(TAG, "getHomeWork: ChapterId:" + chapterId);
        new ApiUtil(getActivity(), "API_GetHomeWorkQnList.aspx", partMap,
                null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray array) {
                try {
                    // A null or empty array does nothing: the table is left as it was, no dialog
                    // opens and no message is shown.
                    if (array != null && array.length() > 0) {
                        // The table is cleared before the loop so it holds only this reply's rows.
                        // A JSONException part way through leaves it partly filled, and
                        // HomeWorkFragment is not shown.
                        dbHelper.deleteTable("HomeWork");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // These locals are declared fresh for each object, so a key missing
                            // from one row gives "" rather than the previous row's value.
                            String subId = "", chapterId = "", homeWorkId = "", homeWork = "";
                            String answer1, answer2, answer3, answer4;
                            String subject = "", chapterName = "", srNo = "", orderBy = "";
                            String imgQus, imgA1, imgA2, imgA3, imgA4;
                            String homeWorkType = "", homeWorkDataType = "";
                            String noOfFile = "", homeWorkNo = "", sampleAns1, sampleAns2,
                                    sampleAns3, sampleAns4;
                            if (object.has("SubId")) {
                                // Each replace turns a literal token in the text back into its
                                // character, case-sensitively and without a leading backslash. For
                                // example "Newtonu0027s" becomes "Newton's", and "U+005Bx U+005D"
                                // becomes "[x ]".
                                subId = object.getString("SubId").replace("u0027", "\'").
                                        replace("u0026", "&").
                                        replace("U+005B", "[").
                                        replace("U+005D", "]");
                            }
                            if (object.has("ChapterId")) {
                                chapterId = object.getString("ChapterId").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            }
                            if (object.has("HomeWorkId")) {
                                homeWorkId = object.getString("HomeWorkId").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            }
                            if (object.has("HomeWork")) {
                                homeWork = object.getString("HomeWork").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            }

                            // The answer, image and sample-answer locals have no initializer, so
                            // every branch needs its own else that assigns "" to satisfy definite
                            // assignment.
                            if (object.has("A1")) {
                                answer1 = object.getString("A1").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            } else {
                                answer1 = "";
                            }
                            if (object.has("A2")) {
                                answer2 = object.getString("A2").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            } else {
                                answer2 = "";
                            }
                            if (object.has("A3")) {
                                answer3 = object.getString("A3").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            } else {
                                answer3 = "";
                            }
                            if (object.has("A4")) {
                                answer4 = object.getString("A4").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                            } else {
                                answer4 = "";
                            }
                            if (object.has("Subject"))
                                subject = object.getString("Subject").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("ChapterName"))
                                chapterName = object.getString("ChapterName").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("SrNo"))
                                srNo = object.getString("SrNo").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("OrderBy"))
                                orderBy = object.getString("OrderBy").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("ImageNameQus"))
                                imgQus = object.getString("ImageNameQus").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                imgQus = "";
                            if (object.has("ImageNameA1"))
                                imgA1 = object.getString("ImageNameA1").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                imgA1 = "";
                            if (object.has("ImageNameA2"))
                                imgA2 = object.getString("ImageNameA2").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                imgA2 = "";
                            if (object.has("ImageNameA3"))
                                imgA3 = object.getString("ImageNameA3").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                imgA3 = "";
                            if (object.has("ImageNameA4"))
                                imgA4 = object.getString("ImageNameA4").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                imgA4 = "";
                            if (object.has("HomeWorkType"))
                                homeWorkType = object.getString("HomeWorkType").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("HomeWorkDataType"))
                                homeWorkDataType = object.getString("HomeWorkDataType").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("NoOfFile"))
                                noOfFile = object.getString("NoOfFile").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("HomeWorkNo"))
                                homeWorkNo = object.getString("HomeWorkNo").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            if (object.has("SampleAns1"))
                                sampleAns1 = object.getString("SampleAns1").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                sampleAns1 = "";
                            if (object.has("SampleAns2"))
                                sampleAns2 = object.getString("SampleAns2").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                sampleAns2 = "";
                            if (object.has("SampleAns3"))
                                sampleAns3 = object.getString("SampleAns3").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                sampleAns3 = "";
                            if (object.has("SampleAns4"))
                                sampleAns4 = object.getString("SampleAns4").replace("u0027", "\'").
                                        replace("u0026", "&").replace("U+005B", "[").
                                        replace("U+005D", "]");
                            else
                                sampleAns4 = "";
                            // A row is marked "False" when the homework text is non-empty and
                            // "True" when it is empty. For example, HomeWork "" gives isNew
                            // "True".
                            String isNew = "True";
                            if (!TextUtils.isEmpty(homeWork)) {
                                isNew = "False";
                            } else {
                                isNew = "True";
                            }
                            // The last two columns are always inserted as empty strings here.
                            dbHelper.insertHomeWork(subId, chapterId, homeWorkId,
                                    homeWork, answer1, answer2, answer3, answer4,
                                    subject, chapterName, srNo, orderBy, imgQus,
                                    imgA1, imgA2, imgA3, imgA4, homeWorkType,
                                    homeWorkDataType, noOfFile, homeWorkNo, sampleAns1,
                                    sampleAns2, sampleAns3, sampleAns4, isNew,
                                    "", "");
                        }
                        // This runs only after every row has been inserted, and only when the
                        // array was non-empty.
                        HomeWorkFragment fragment = new HomeWorkFragment();
                        if (getActivity() != null) {
                            fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                        }

                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Every error path here shows the raw text in a MessageFragment.
            @Override
            public void on209(String type) {
                showErrorMessage(type);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String exception) {
                showErrorMessage(exception);
            }

            @Override
            public void on400(String s) {
                showErrorMessage(s);
            }

            @Override
            public void onFailure(Throwable t) {
                showErrorMessage(t.getMessage());
            }
        }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == 123 && data != null) {
            if (data.getExtras() != null) {
                String imagePath = data.getExtras().getString("imagePath");
                if (imagePath != null) {
                    try {
                        selectedpicturePath = imagePath;
                        prefManager.setPath(imagePath);
                        File f = new File(imagePath);
                        if (f.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                            processBitMap(bitmap, "Selfie", imagePath);
                            if (isInternet()) {
                                apiInsertSignAndSelfie();
                            } else {
                                showNoInternet();
                            }
                        }
                    } catch (Exception ignored) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Detaches the adapter and clears listTest first, so the old rows disappear while the request
     * runs. Then it posts the current subject, date, chapter and video ids.
     */
    private void apiTestList(String date) {
        binding.recyclerView.setAdapter(null);
        listTest.clear();
        // Takes a local copy so the logged value and the value sent are the same even if the field
        // changes meanwhile.
        String subId = this.subId;
        String str = "YOUR_APP_KEY" + ":" + Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        Utils.generateHashWithHmac256(str, "YOUR_HMAC_SECRET");
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("SubId", NetworkUtils.createPartFromString(subId));
        partMap.put("Date", NetworkUtils.createPartFromString(date));
        partMap.put("ChapterId", NetworkUtils.createPartFromString(chapterId));
        partMap.put("ChapterVideoId", NetworkUtils.createPartFromString(videoId));
        Log.d(TAG, "apiTestList: SubId:" + subId);
        Log.d(TAG, "apiTestList: Date:" + date);
        new ApiUtil(getActivity(), "API_GetTestList.aspx", partMap,
                null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray array) {
                try {
                    // A null or empty array leaves the list blank and shows no message.
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            // These locals shadow the date parameter and the name field inside the
                            // loop. Each row starts from empty strings.
                            String testId = "", date = "", name = "", examScheduleId = "";
                            String type;
                            if (jsonObject1.has("TestId")) {
                                testId = jsonObject1.getString("TestId");
                            }
                            // Test names and dates get only the apostrophe and ampersand
                            // replacements, not the bracket ones used for homework.
                            if (jsonObject1.has("TestName"))
                                name = jsonObject1.getString("TestName").replace("u0027", "\'").
                                        replace("u0026", "&");
                            if (jsonObject1.has("ExamDate"))
                                date = jsonObject1.getString("ExamDate").replace("u0027", "\'").
                                        replace("u0026", "&");
                            if (jsonObject1.has("ExamscheduleId"))
                                examScheduleId = jsonObject1.getString("ExamscheduleId");
                            if (jsonObject1.has("Type"))
                                type = jsonObject1.getString("Type");
                            else
                                type = "";

                            // The argument order is id, date, name, schedule id, type.
                            TestList model = new TestList(testId, date, name, examScheduleId,
                                    type);
                            listTest.add(model);

                        }
                        if (!listTest.isEmpty()) {
                            // The adapter is given the same listTest instance that the next call
                            // clears, so a refresh must always go through a new setAdapter call.
                            setAdapter(listTest);
                        } else {
                            showErrorMessage("No Subjects Found !!!");
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void on209(String type) {
                showErrorMessage(type);
            }

            @Override
            public void onNullResponse() {
                // A null response shows the literal text "TestList" as its message.
                showErrorMessage("TestList");
            }

            @Override
            public void onExceptionFired(String exception) {
                // Exceptions, 400 replies and failures go to NoServerFragment under the screen
                // name "TestList". Its onRetry only acts for "UserList", so retrying from here
                // runs no code.
                showNoServer("TestList", exception);
            }

            @Override
            public void on400(String s) {
                showNoServer("TestList", s);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("TestList", t.getLocalizedMessage());
            }
        }).request();
    }

    /**
     * Uploads the start-of-test record with any saved selfie and signature files. The request is
     * sent only when online, and offline it returns without a message. A non-cancellable progress
     * dialog blocks input until a reply or failure arrives.
     */
    private void apiInsertSignAndSelfie() {
        if (isInternet()) {
            ProgressDialog pd;
            pd = new ProgressDialog(getActivity());
            pd.setCancelable(false);
            pd.setMessage("Loading...");
            pd.show();
            // Coordinates are sent as fixed "0.00" strings, and Type is fixed to "Start".
            String startLat = "0.00";
            String startLng = "0.00";
            String userId = prefManager.getUserId();
            String examScheduleId = prefManager.getExamScheduleId();
            // The same user id is sent as both RegistrationId and InsertedByUserId.
            String registrationId = prefManager.getUserId();
            String type = "Start";
            HashMap<String, RequestBody> partMap = new HashMap<>();
            partMap.put("StartLat", NetworkUtils.createPartFromString(startLat));
            partMap.put("StartLong", NetworkUtils.createPartFromString(startLng));
            partMap.put("RegistrationId", NetworkUtils.createPartFromString(userId));
            partMap.put("ExamScheduleId", NetworkUtils.createPartFromString(examScheduleId));
            partMap.put("InsertedByUserId", NetworkUtils.createPartFromString(registrationId));
            partMap.put("Type", NetworkUtils.createPartFromString(type));
            Log.d(TAG, "RegistrationId:" + startLat);
            Log.d(TAG, "SubId:" + startLng);
            Log.d(TAG, "QueId:" + userId);
            Log.d(TAG, "Ans:" + examScheduleId);
            Log.d(TAG, "ExamScheduleId:" + registrationId);
            Log.d(TAG, "TestId:" + type);
            File selfie, signature = null;
            // The file paths come from PrefManager, not from the camera result fields. An empty
            // stored path leaves that file part null.
            if (!prefManager.getFileQnImage1().equals("")) {
                selfie = new File(prefManager.getFileQnImage1());
            } else {
                selfie = null;
            }
            if (!prefManager.getFileQnImage2().equals("")) {
                signature = new File(prefManager.getFileQnImage2());
            }
            MultipartBody.Part bodyPart1 = null, bodyPart2 = null;
            if (selfie != null) {
                ProgressRequestBody fileBody1 = getFileBody(selfie);
                // The form names "SelfiePhotoPath" and "SignaturePath" are the field names the
                // server receives. Each body reports progress back through this fragment's
                // callbacks.
                bodyPart1 = MultipartBody.Part.createFormData("SelfiePhotoPath",
                        selfie.getName(), fileBody1);
            }

            if (signature != null) {
                ProgressRequestBody fileBody2 = getFileBody(signature);
                bodyPart2 = MultipartBody.Part.createFormData("SignaturePath",
                        signature.getName(), fileBody2);
            }
            ApiInterface apiService;
            // The Retrofit client is built against the base URL stored in PrefManager on every
            // call.
            apiService = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class);
            Call<ResponseBody> call = apiService.insertStartStopTest(partMap, bodyPart1, bodyPart2);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Only HTTP 200 with a JSON body whose "status" is "200" goes on to
                    // showPolicy. Other status values, other HTTP codes, parse errors, read errors
                    // and failures dismiss the dialog without a message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            try {
                                // string() reads the response body once; it cannot be read a
                                // second time.
                                String responseBody = response.body().string();
                                JSONObject obj;
                                try {
                                    obj = new JSONObject(responseBody);
                                    // A reply without "status" throws JSONException, which the
                                    // handler below records before it dismisses the dialog.
                                    String status = obj.getString("status");
                                    if ("200".equals(status)) {
                                        if (pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                        showPolicy();
                                    } else {
                                        if (pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                    }
                                } catch (JSONException e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    if (pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                }
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }
                            }
                        }
                    } else {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Builds a date strip from one month before today to one month after, with five dates visible.
     * Selecting a date fetches the tests for that day.
     */
    private void initCalendar(View rootView) {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);
        if (getActivity() != null) {
            HorizontalCalendar center = new HorizontalCalendar.Builder(rootView, R.id.calendarView)
                    .range(startDate, endDate)
                    .datesNumberOnScreen(5)
                    .build();

            center.setCalendarListener(new HorizontalCalendarListener() {
                @Override
                public void onDateSelected(Calendar date, int position) {
                    // The pattern has three y letters, which SimpleDateFormat still prints as the
                    // full year; only exactly two y letters give a two-digit year. Month names are
                    // in English whatever the device locale.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyy", Locale.ENGLISH);
                    String strDate = format.format(date.getTime());
                    // selectedDate is changed only while online, so an offline tap keeps the
                    // previous date for later requests.
                    new Handler().post(() -> {
                        if (isInternet()) {
                            selectedDate = strDate;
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
     * Once the signature sheet reports completion, it either opens the camera for a selfie or goes
     * straight to the upload. Which one depends on isSelfieAllowed.
     */
    private void showSignature() {
        SignatureFragment fragment = new SignatureFragment(() -> {
            if (isSelfieAllowed.equalsIgnoreCase("true")) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), CameraActivity.class);
                    // Started from the fragment, so the result returns to this fragment's
                    // onActivityResult with request code 1010.
                    startActivityForResult(i, 1010);
                }
            } else {
                if (isInternet()) {
                    apiInsertSignAndSelfie();
                } else {
                    showNoInternet();
                }

            }
        });
        if (getActivity() != null) {
            fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
    }

    /**
     * Accepting the policy sheet calls startTest.
     */
    private void showPolicy() {
        PolicyFragment fragment = new PolicyFragment(this::startTest);
        if (getActivity() != null) {
            fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }

    /**
     * Chooses the exam dialog based on isJeeNeetExam, and each choice is shown under a different
     * tag.
     */
    private void startTest() {
        if (isJeeNeetExam.equalsIgnoreCase("true")) {
            JeeExamFragment fragment = new JeeExamFragment();
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
            }
        } else {
            ExamFragment fragment = new ExamFragment();
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "ExamDialog");
            }
        }
    }

    /**
     * Reads the stored view count for "TestList" and writes back count plus one, with a timestamp
     * and the user id. Because count is a double, a stored 4 is written back as "5.0".
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager pref = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double count = dbHelper.getViews("TestList");
            dbHelper.updateScreen("TestList",
                    Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),
                    String.valueOf(count + 1), pref.getUserId());
        }

    }


    /**
     * Only the "Selfie" kind is processed, and it works from the file path rather than from the
     * passed bitmap.
     */
    private void processBitMap(Bitmap bitmap, String isSelfie, String path) {
        if (isSelfie.equalsIgnoreCase("Selfie")) {
            decodeFile(path);
        }
    }

    /**
     * Decodes in two passes so that a large photo never has to be loaded at full size. The first
     * pass reads only the dimensions. The scale doubles until both halved sides are under 1024.
     * For example, 4000x3000 becomes 2000x1500 at scale 2 and then 1000x750 at scale 4, so the
     * image is decoded at a quarter size. If the bounds cannot be read, outWidth is -1, the loop
     * stops at once and the scale stays 1.
     */
    public void decodeFile(String filePath) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        thumbnail = BitmapFactory.decodeFile(filePath, o2);
        // Must run after thumbnail is assigned, since askForResolution scales that field.
        askForResolution(filePath, "");
    }

    /**
     * Stretches the downsampled selfie to exactly 360x480 whatever its aspect ratio, then saves it
     * as a JPEG.
     */
    private void askForResolution(String picturePath, String isSave) {
        if (getActivity() != null) {
            Bitmap thumbnail1 = Bitmap.createScaledBitmap(thumbnail, 360, 480, true);
            try {
                if (getActivity() != null) {
                    saveSmallThumbnail(thumbnail1, getActivity(), "same");
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }


    /**
     * Writes the bitmap at JPEG quality 100 to a GPSPHOTO2 folder in the external cache. The file
     * name is the current time in milliseconds, so two saves in the same millisecond share one
     * file and the second overwrites the first. The path is returned even if the write failed. An
     * empty string is returned when the fragment is detached.
     */
    private String saveSmallThumbnail(Bitmap bitmap, Context context, String operation) throws IOException {
        if (getActivity() != null) {
            File mediaStorageDir = new File(getActivity().getExternalCacheDir().toString() + "/GPSPHOTO2");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            Date date = new Date();
            String str = String.valueOf(date.getTime());
            File outputFile = new File(mediaStorageDir, str + ".jpeg");
            try {
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                FileOutputStream ostream = new FileOutputStream(outputFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.flush();
                ostream.close();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return outputFile.getAbsolutePath();
        } else {
            return "";
        }
    }


    /**
     * Left empty, so uploads give no progress, error or completion feedback through this
     * interface.
     */
    @Override
    public void onProgressUpdate(int i) {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Each item click loads that test's homework. The testId is sent as the homework id together
     * with the current subId and chapterId fields, and the other three click values are not used.
     */
    private void setAdapter(ArrayList<TestList> listTest) {
        if (getActivity() != null) {
            TestListAdapter adapter = new TestListAdapter(getActivity(), listTest, (testId, s1, s2, s3) -> apiGetHomeWork(subId, chapterId, testId));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Passes this fragment as the upload callback for the file body.
     */
    private ProgressRequestBody getFileBody(File file) {
        return new ProgressRequestBody(file, this);
    }

    /**
     * Shows an ErrorFragment on the next message-loop pass, provided the fragment was attached
     * when this was called.
     */
    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment bottomSheet = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            new Handler().post(() -> {
                bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            });
        }
    }

    /**
     * Shows the no-server sheet with the given message. The screen name decides what its retry
     * does, and only "UserList" has any action.
     */
    private void showNoServer(String screen, String message) {
        NoServerFragment fragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (screen.equals("UserList")) {
                    new Handler().post(() -> {
                        if (!isInternet()) {
                            showNoInternet();
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        }, message);
        new Handler().post(() -> {
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * The sheet is built at once but shown on the next message-loop pass, and only if the fragment
     * is still attached then. new Handler() binds to the calling thread's looper.
     */
    private void showErrorMessage(String message) {
        MessageFragment fragment = new MessageFragment(message);
        new Handler().post(() -> {
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * The sheet's callback is empty, so closing or retrying from it reloads nothing.
     */
    private void showNoInternet() {
        NoInternetFragment fragment = new NoInternetFragment(() -> {

        });
        new Handler().post(() -> {
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false whenever the fragment is detached, so callers then take their offline branch.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector detector = new ConnectionDetector(getActivity());
            return detector.isInternetConnected();
        }
        return false;
    }

}
