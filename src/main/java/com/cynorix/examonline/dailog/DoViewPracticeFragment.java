/*
 * Shows a bottom sheet for one chapter that, on opening, downloads the user's practice questions
 * and past practice answers for that chapter into two local database tables, "Practice" and
 * "ViewPractice". It then lets the user open a sheet that takes the test or one that shows
 * results. onCreateView starts both downloads when a connection is present. Each download first
 * empties its own table and then refills it row by row from the JSON array the server returns. The
 * two click listeners only check whether those tables hold rows, so what they open depends on
 * downloads that may still be running or may have failed, and a "yes" from the practice sheet runs
 * both downloads again.
 */
package com.cynorix.examonline.dailog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.databinding.FragmentDoViewPracticeBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.RefreshInterface;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a chapter id given at construction plus helpers created in onCreateView; the listeners and
 * both download methods read dbHelper and prefManager, so they depend on onCreateView having set
 * them while attached.
 */
public class DoViewPracticeFragment extends BottomSheetDialogFragment {
    /**
     * Local database access created in onCreateView; it is the store this sheet fills and whose
     * row counts decide what the two listeners open.
     */
    DbHelper dbHelper;
    /**
     * Supplies the user id that both requests send as the RegistrationId part.
     */
    PrefManager prefManager;
    /**
     * Data binding for fragment_do_view_practice; it provides the two tappable rows and the
     * dismiss label wired in onCreateView.
     */
    FragmentDoViewPracticeBinding binding;
    /**
     * Sent as the ChapterId part of both requests; only the one-argument constructor sets it, so
     * an instance built with the empty constructor keeps it null.
     */
    String chapterId;

    /**
     * Empty constructor the framework can use when it re-creates the fragment; such an instance
     * has no chapter id and is closed in onCreate.
     */
    public DoViewPracticeFragment() {
    }

    /**
     * Normal entry point: the caller passes the chapter whose practice data is fetched. The value
     * is kept only in this field and not in the arguments bundle, so it does not survive
     * re-creation.
     */
    public DoViewPracticeFragment(String chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_do_view_practice, container, false);

        // The helpers are created only while attached to an activity; the listeners and downloads
        // below call them directly without a null check.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            dbHelper = new DbHelper(requireActivity());
        }
        // Listeners are wired before the downloads start, so a tap can arrive while a table is
        // still empty or only partly filled; each listener judges by the rows present at the
        // moment of the tap.
        binding.lnDoPractice.setOnClickListener(listenerDoPractice);
        binding.lnViewPractice.setOnClickListener(listenerViewPractice);
        binding.lblDismiss.setOnClickListener(listenerDismiss);

        // Both downloads start back to back without waiting for each other; they write to separate
        // tables, so their replies can be stored in either order. Without a connection nothing is
        // cleared or fetched and both tables keep the rows from an earlier run.
        if (isInternet()) {
            apiGetPracticeTest();
            apiViewPracticeTest();
        } else {
            showNoInternet();
        }
        return binding.getRoot();
    }

    View.OnClickListener listenerDoPractice = v -> {
        // The row count is read at tap time, so a download that finished after the sheet opened is
        // already taken into account here.
        if (dbHelper.getRowCount("Practice") > 0) {
            // The callback lets the test sheet ask this one to refetch both lists; it receives a
            // message string from DoPracticeFragment.
            DoPracticeFragment doPracticeFragment = new DoPracticeFragment(new RefreshInterface() {
                @Override
                public void refresh(String msg) {
                    // Reload both lists after the practice test has been submitted
                    if (msg.equalsIgnoreCase("yes")) {
                        // The text check above is case-insensitive, so "YES" also refreshes and
                        // any other message leaves both tables as they are. A refresh repeats the
                        // startup path: each download empties its table at once, so the tables
                        // stay empty until the new replies are stored; offline, the old rows stay
                        // and the no-connection sheet is shown.
                        if (isInternet()) {
                            apiGetPracticeTest();
                            apiViewPracticeTest();
                        } else {
                            showNoInternet();
                        }
                    }
                }
            });
            // The child sheet is shown only while this one is still attached; every sheet in this
            // class uses the same "bottom_sheet" tag on the activity's fragment manager.
            if (getActivity() != null) {
                doPracticeFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        } else {
            // Reached when the table has zero rows, which happens before the reply is stored,
            // after a failed, empty or ignored reply, or after a parse error on the first element.
            Toast.makeText(requireActivity(), "No Practice Test Found", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Same check as the practice listener but on the "ViewPractice" table filled by
     * apiViewPracticeTest; zero rows give a toast instead of a sheet.
     */
    View.OnClickListener listenerViewPractice = v -> {
        if (dbHelper.getRowCount("ViewPractice") > 0) {
            // The result sheet is created with no arguments, so this class passes it no chapter
            // id.
            ViewPracticeFragment viewPracticeFragment = new ViewPracticeFragment();
            if (getActivity() != null) {
                viewPracticeFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        } else {
            Toast.makeText(requireActivity(), "No Practice Result Found", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Closes only this sheet; child sheets were shown through the activity's fragment manager, so
     * dismissing this one does not close them.
     */
    View.OnClickListener listenerDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Replaces the "Practice" table with the server's question list for this user and chapter. The
     * table is emptied before the request is sent, so a failed, ignored or empty reply leaves it
     * with zero rows and a later Do Practice tap shows the toast.
     */
    private void apiGetPracticeTest() {
        // Deleting only when rows exist skips a pointless delete on an already empty table; either
        // way the table is empty before the request.
        if (dbHelper.getRowCount("Practice") > 0) {
            dbHelper.deleteTable("Practice");
        }
        // The user id is read from preferences on each call, so a refresh sends whatever id is
        // stored at that moment.
        String userId = prefManager.getUserId();

        HashMap<String, RequestBody> partHashMap = new HashMap<>();
        // The request carries two text parts built by NetworkUtils, the user id and the chapter
        // id, and no file parts.
        partHashMap.put("RegistrationId", NetworkUtils.createPartFromString(userId));
        partHashMap.put("ChapterId", NetworkUtils.createPartFromString(chapterId));

        // While detached no request is made at all, even though the table has already been cleared
        // above.
        if (getActivity() != null) {
            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetPracticeTestQnList.aspx", partHashMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {
                    try {
                        // A null or zero-length reply inserts nothing, so the table stays as
                        // cleared above.
                        if (response != null && response.length() > 0) {
                            // Rows are inserted in array order, one insert per element; a
                            // JSONException on any element ends the loop and the rows already
                            // inserted before it stay in the table.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Every field starts as an empty string, so a key missing from the
                                // object is stored as "" rather than causing an error.
                                String SubId = "";
                                String ChapterId = "";
                                String QueBankId = "";
                                String Que = "";
                                String A1 = "";
                                String A2 = "";
                                String A3 = "";
                                String A4 = "";
                                String Subject = "";
                                String ChapterName = "";
                                String SrNo = "";
                                String OrderBy = "";
                                String ImageNameQus = "";
                                String ImageNameA1 = "";
                                String ImageNameA2 = "";
                                String ImageNameA3 = "";
                                String ImageNameA4 = "";
                                String QueType = "";
                                String QueDataType = "";
                                String NoOfFile = "";
                                String QueNo = "";
                                String SampleAns1 = "";
                                String SampleAns2 = "";
                                String SampleAns3 = "";
                                String SampleAns4 = "";

                                // The server sends quote, ampersand and square brackets as literal codes
                                if (jsonObject.has("SubId")) {
                                    // getString gives the text form of any value, so a number
                                    // arrives as its digits and a JSON null as the text "null",
                                    // which is stored as such.
                                    SubId = jsonObject.getString("SubId");
                                    // The replacements match anywhere in the text and are
                                    // case-sensitive, so "Tomu0027s Au0026B U+005B1U+005D" becomes
                                    // "Tom's A&B [1]", while "U0027" is left as it is.
                                    SubId = SubId.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ChapterId")) {
                                    ChapterId = jsonObject.getString("ChapterId");
                                    ChapterId = ChapterId.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("QueBankId")) {
                                    QueBankId = jsonObject.getString("QueBankId");
                                    QueBankId = QueBankId.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("Que")) {
                                    Que = jsonObject.getString("Que");
                                    // Que is tested for emptiness below; none of the replacements
                                    // can turn non-empty text into empty text, so only an absent
                                    // or empty Que counts as image-only.
                                    Que = Que.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("A1")) {
                                    A1 = jsonObject.getString("A1");
                                    A1 = A1.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("A2")) {
                                    A2 = jsonObject.getString("A2");
                                    A2 = A2.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("A3")) {
                                    A3 = jsonObject.getString("A3");
                                    A3 = A3.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("A4")) {
                                    A4 = jsonObject.getString("A4");
                                    A4 = A4.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("Subject")) {
                                    Subject = jsonObject.getString("Subject");
                                    Subject = Subject.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ChapterName")) {
                                    ChapterName = jsonObject.getString("ChapterName");
                                    ChapterName = ChapterName.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("SrNo")) {
                                    SrNo = jsonObject.getString("SrNo");
                                    SrNo = SrNo.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("OrderBy")) {
                                    OrderBy = jsonObject.getString("OrderBy");
                                    OrderBy = OrderBy.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ImageNameQus")) {
                                    ImageNameQus = jsonObject.getString("ImageNameQus");
                                    ImageNameQus = ImageNameQus.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ImageNameA1")) {
                                    ImageNameA1 = jsonObject.getString("ImageNameA1");
                                    ImageNameA1 = ImageNameA1.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ImageNameA2")) {
                                    ImageNameA2 = jsonObject.getString("ImageNameA2");
                                    ImageNameA2 = ImageNameA2.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ImageNameA3")) {
                                    ImageNameA3 = jsonObject.getString("ImageNameA3");
                                    ImageNameA3 = ImageNameA3.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("ImageNameA4")) {
                                    ImageNameA4 = jsonObject.getString("ImageNameA4");
                                    ImageNameA4 = ImageNameA4.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("QueType")) {
                                    QueType = jsonObject.getString("QueType");
                                    QueType = QueType.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("QueDataType")) {
                                    QueDataType = jsonObject.getString("QueDataType");
                                    QueDataType = QueDataType.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("NoOfFile")) {
                                    NoOfFile = jsonObject.getString("NoOfFile");
                                    NoOfFile = NoOfFile.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("QueNo")) {
                                    QueNo = jsonObject.getString("QueNo");
                                    QueNo = QueNo.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("SampleAns1")) {
                                    SampleAns1 = jsonObject.getString("SampleAns1");
                                    SampleAns1 = SampleAns1.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("SampleAns2")) {
                                    SampleAns2 = jsonObject.getString("SampleAns2");
                                    SampleAns2 = SampleAns2.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("SampleAns3")) {
                                    SampleAns3 = jsonObject.getString("SampleAns3");
                                    SampleAns3 = SampleAns3.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (jsonObject.has("SampleAns4")) {
                                    SampleAns4 = jsonObject.getString("SampleAns4");
                                    SampleAns4 = SampleAns4.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                // Questions without text are flagged as image-only
                                String quesType = "False";
                                // Example: a Que of "" gives "True", while a Que that arrived as
                                // JSON null is the text "null" and gives "False". The flag is
                                // stored as text, not as a boolean.
                                if (Que.isEmpty()) {
                                    quesType = "True";
                                }
                                // The flag and two empty strings follow the 25 decoded fields; all
                                // arguments are Strings, so their order must match
                                // insertPracticeTest's parameter order exactly, as a swap would
                                // still compile.
                                dbHelper.insertPracticeTest(SubId, ChapterId, QueBankId, Que, A1, A2, A3, A4, Subject, ChapterName,
                                        SrNo, OrderBy, ImageNameQus, ImageNameA1, ImageNameA2, ImageNameA3, ImageNameA4, QueType,
                                        QueDataType, NoOfFile, QueNo, SampleAns1, SampleAns2, SampleAns3, SampleAns4, quesType,"","");

                            }
                        }
                    } catch (JSONException exception) {
                        // Parse errors are only recorded to Crashlytics; the user sees no message
                        // and the table keeps whatever rows were inserted before the failing
                        // element.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }

                // The four error callbacks each raise a message sheet; onNullResponse uses a fixed
                // text, the others pass on the text they receive.
                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void on400(String message) {
                    showErrorMessage(message);
                }

                // An on209 reply stores nothing and shows nothing, so the table stays as emptied
                // at the start of the method.
                @Override
                public void on209(String message) {

                }

                @Override
                public void onFailure(Throwable message) {
                    // getMessage can return null for a throwable built without a message; that
                    // value goes to MessageFragment as it is.
                    showErrorMessage(message.getMessage());
                }
            });
            apiUtil.request();
        }
    }

    /**
     * Replaces the "ViewPractice" table with the user's answered practice questions for this
     * chapter, using the same empty-then-fill steps as apiGetPracticeTest, with the same outcome
     * when the reply fails, is empty or is ignored.
     */
    private void apiViewPracticeTest() {
        if (dbHelper.getRowCount("ViewPractice") > 0) {
            dbHelper.deleteTable("ViewPractice");
        }
        String userId = prefManager.getUserId();

        HashMap<String, RequestBody> partHashMap = new HashMap<>();
        partHashMap.put("RegistrationId", NetworkUtils.createPartFromString(userId));
        partHashMap.put("ChapterId", NetworkUtils.createPartFromString(chapterId));

        if (getActivity() != null) {
            // Sends the same two parts as the question request, but to a different endpoint whose
            // rows carry answers, timings and up to forty answer images.
            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetPracticeTestFilledQnList.aspx", partHashMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {
                    try {
                        if (response != null && response.length() > 0) {
                            // Each element becomes one row; besides JSON errors, text in TotalMins
                            // or QnTime that is not a number also ends the loop, keeping the rows
                            // inserted before it.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.getJSONObject(i);

                                // The "" defaults cover absent keys as in the question list,
                                // except that an absent TotalMins or QnTime stays "", which cannot
                                // be parsed below and stops the loop.
                                String SubId = "";
                                String QueBankId = "";
                                String QueNo = "";
                                String QnTime = "";
                                String TotalMins = "";
                                String Question = "";
                                String A1 = "";
                                String A2 = "";
                                String A3 = "";
                                String A4 = "";
                                String Subject = "";
                                String OrderBy = "";
                                String ImageNameQus = "";
                                String ImageNameA1 = "";
                                String ImageNameA2 = "";
                                String ImageNameA3 = "";
                                String ImageNameA4 = "";
                                String Insertedon = "";
                                String StartDt = "";
                                String DiffTime = "";
                                String QueType = "";
                                String TestId = "";
                                String NoOfFile = "";
                                String PerQuestionTime = "";
                                String TrueAns = "";
                                String Ans = "";
                                String AnsImage1 = "";
                                String AnsImage2 = "";
                                String AnsImage3 = "";
                                String AnsImage4 = "";
                                String AnsImage5 = "";
                                String AnsImage6 = "";
                                String AnsImage7 = "";
                                String AnsImage8 = "";
                                String AnsImage9 = "";
                                String AnsImage10 = "";
                                String AnsImage11 = "";
                                String AnsImage12 = "";
                                String AnsImage13 = "";
                                String AnsImage14 = "";
                                String AnsImage15 = "";
                                String AnsImage16 = "";
                                String AnsImage17 = "";
                                String AnsImage18 = "";
                                String AnsImage19 = "";
                                String AnsImage20 = "";
                                String AnsImage21 = "";
                                String AnsImage22 = "";
                                String AnsImage23 = "";
                                String AnsImage24 = "";
                                String AnsImage25 = "";
                                String AnsImage26 = "";
                                String AnsImage27 = "";
                                String AnsImage28 = "";
                                String AnsImage29 = "";
                                String AnsImage30 = "";
                                String AnsImage31 = "";
                                String AnsImage32 = "";
                                String AnsImage33 = "";
                                String AnsImage34 = "";
                                String AnsImage35 = "";
                                String AnsImage36 = "";
                                String AnsImage37 = "";
                                String AnsImage38 = "";
                                String AnsImage39 = "";
                                String AnsImage40 = "";

                                // The server sends quote, ampersand and square brackets as literal codes
                                if (object.has("SubId")) {
                                    // Fields are read one key at a time; an absent key keeps its
                                    // "" default, and apart from TotalMins and QnTime none of them
                                    // has to be non-empty for the row to be stored.
                                    SubId = object.getString("SubId");
                                    SubId = SubId.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("QueBankId")) {
                                    QueBankId = object.getString("QueBankId");
                                    QueBankId = QueBankId.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("QueNo")) {
                                    QueNo = object.getString("QueNo");
                                    QueNo = QueNo.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("QnTime")) {
                                    QnTime = object.getString("QnTime");
                                    // QnTime and TotalMins keep their decoded text here and are
                                    // turned into numbers only after all fields have been read.
                                    QnTime = QnTime.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("TotalMins")) {
                                    TotalMins = object.getString("TotalMins");
                                    TotalMins = TotalMins.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("Question")) {
                                    Question = object.getString("Question");
                                    Question = Question.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("A1")) {
                                    A1 = object.getString("A1");
                                    A1 = A1.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("A2")) {
                                    A2 = object.getString("A2");
                                    A2 = A2.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("A3")) {
                                    A3 = object.getString("A3");
                                    A3 = A3.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("A4")) {
                                    A4 = object.getString("A4");
                                    A4 = A4.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("Subject")) {
                                    Subject = object.getString("Subject");
                                    Subject = Subject.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("QueNo")) {
                                    QueNo = object.getString("QueNo");
                                    QueNo = QueNo.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("OrderBy")) {
                                    OrderBy = object.getString("OrderBy");
                                    OrderBy = OrderBy.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("ImageNameQus")) {
                                    ImageNameQus = object.getString("ImageNameQus");
                                    ImageNameQus = ImageNameQus.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("ImageNameA1")) {
                                    ImageNameA1 = object.getString("ImageNameA1");
                                    ImageNameA1 = ImageNameA1.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("ImageNameA2")) {
                                    ImageNameA2 = object.getString("ImageNameA2");
                                    ImageNameA2 = ImageNameA2.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("ImageNameA3")) {
                                    ImageNameA3 = object.getString("ImageNameA3");
                                    ImageNameA3 = ImageNameA3.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("ImageNameA4")) {
                                    ImageNameA4 = object.getString("ImageNameA4");
                                    ImageNameA4 = ImageNameA4.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("Insertedon")) {
                                    Insertedon = object.getString("Insertedon");
                                    Insertedon = Insertedon.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("StartDt")) {
                                    StartDt = object.getString("StartDt");
                                    StartDt = StartDt.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("DiffTime")) {
                                    DiffTime = object.getString("DiffTime");
                                    DiffTime = DiffTime.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("QueType")) {
                                    QueType = object.getString("QueType");
                                    QueType = QueType.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("TestId")) {
                                    TestId = object.getString("TestId");
                                    TestId = TestId.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("NoOfFile")) {
                                    NoOfFile = object.getString("NoOfFile");
                                    NoOfFile = NoOfFile.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("PerQuestionTime")) {
                                    PerQuestionTime = object.getString("PerQuestionTime");
                                    PerQuestionTime = PerQuestionTime.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                // TrueAns and Ans are passed to the insert as separate arguments,
                                // in different positions.
                                if (object.has("TrueAns")) {
                                    TrueAns = object.getString("TrueAns");
                                    TrueAns = TrueAns.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("Ans")) {
                                    Ans = object.getString("Ans");
                                    Ans = Ans.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                // The forty AnsImage keys are read one by one into separate
                                // variables and passed by position to insertViewPractice, so
                                // adding or dropping one means changing both this list and the
                                // insert call.
                                if (object.has("AnsImage1")) {
                                    AnsImage1 = object.getString("AnsImage1");
                                    AnsImage1 = AnsImage1.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage2")) {
                                    AnsImage2 = object.getString("AnsImage2");
                                    AnsImage2 = AnsImage2.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage3")) {
                                    AnsImage3 = object.getString("AnsImage3");
                                    AnsImage3 = AnsImage3.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage4")) {
                                    AnsImage4 = object.getString("AnsImage4");
                                    AnsImage4 = AnsImage4.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage5")) {
                                    AnsImage5 = object.getString("AnsImage5");
                                    AnsImage5 = AnsImage5.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage6")) {
                                    AnsImage6 = object.getString("AnsImage6");
                                    AnsImage6 = AnsImage6.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage7")) {
                                    AnsImage7 = object.getString("AnsImage7");
                                    AnsImage7 = AnsImage7.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage8")) {
                                    AnsImage8 = object.getString("AnsImage8");
                                    AnsImage8 = AnsImage8.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage9")) {
                                    AnsImage9 = object.getString("AnsImage9");
                                    AnsImage9 = AnsImage9.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage10")) {
                                    AnsImage10 = object.getString("AnsImage10");
                                    AnsImage10 = AnsImage10.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage11")) {
                                    AnsImage11 = object.getString("AnsImage11");
                                    AnsImage11 = AnsImage11.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage12")) {
                                    AnsImage12 = object.getString("AnsImage12");
                                    AnsImage12 = AnsImage12.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage13")) {
                                    AnsImage13 = object.getString("AnsImage13");
                                    AnsImage13 = AnsImage13.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage14")) {
                                    AnsImage14 = object.getString("AnsImage14");
                                    AnsImage14 = AnsImage14.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage15")) {
                                    AnsImage15 = object.getString("AnsImage15");
                                    AnsImage15 = AnsImage15.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage16")) {
                                    AnsImage16 = object.getString("AnsImage16");
                                    AnsImage16 = AnsImage16.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage17")) {
                                    AnsImage17 = object.getString("AnsImage17");
                                    AnsImage17 = AnsImage17.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage18")) {
                                    AnsImage18 = object.getString("AnsImage18");
                                    AnsImage18 = AnsImage18.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage19")) {
                                    AnsImage19 = object.getString("AnsImage19");
                                    AnsImage19 = AnsImage19.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage20")) {
                                    AnsImage20 = object.getString("AnsImage20");
                                    AnsImage20 = AnsImage20.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage21")) {
                                    AnsImage21 = object.getString("AnsImage21");
                                    AnsImage21 = AnsImage21.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage22")) {
                                    AnsImage22 = object.getString("AnsImage22");
                                    AnsImage22 = AnsImage22.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage23")) {
                                    AnsImage23 = object.getString("AnsImage23");
                                    AnsImage23 = AnsImage23.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage24")) {
                                    AnsImage24 = object.getString("AnsImage24");
                                    AnsImage24 = AnsImage24.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage25")) {
                                    AnsImage25 = object.getString("AnsImage25");
                                    AnsImage25 = AnsImage25.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage26")) {
                                    AnsImage26 = object.getString("AnsImage26");
                                    AnsImage26 = AnsImage26.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage27")) {
                                    AnsImage27 = object.getString("AnsImage27");
                                    AnsImage27 = AnsImage27.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage28")) {
                                    AnsImage28 = object.getString("AnsImage28");
                                    AnsImage28 = AnsImage28.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage29")) {
                                    AnsImage29 = object.getString("AnsImage29");
                                    AnsImage29 = AnsImage29.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage30")) {
                                    AnsImage30 = object.getString("AnsImage30");
                                    AnsImage30 = AnsImage30.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage31")) {
                                    AnsImage31 = object.getString("AnsImage31");
                                    AnsImage31 = AnsImage31.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage32")) {
                                    AnsImage32 = object.getString("AnsImage32");
                                    AnsImage32 = AnsImage32.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage33")) {
                                    AnsImage33 = object.getString("AnsImage33");
                                    AnsImage33 = AnsImage33.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage34")) {
                                    AnsImage34 = object.getString("AnsImage34");
                                    AnsImage34 = AnsImage34.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage35")) {
                                    AnsImage35 = object.getString("AnsImage35");
                                    AnsImage35 = AnsImage35.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage36")) {
                                    AnsImage36 = object.getString("AnsImage36");
                                    AnsImage36 = AnsImage36.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage37")) {
                                    AnsImage37 = object.getString("AnsImage37");
                                    AnsImage37 = AnsImage37.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage38")) {
                                    AnsImage38 = object.getString("AnsImage38");
                                    AnsImage38 = AnsImage38.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage39")) {
                                    AnsImage39 = object.getString("AnsImage39");
                                    AnsImage39 = AnsImage39.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                if (object.has("AnsImage40")) {
                                    AnsImage40 = object.getString("AnsImage40");
                                    AnsImage40 = AnsImage40.replace("u0027", "'").replace("u0026", "&").replace("U+005B", "[").replace("U+005D", "]");
                                }

                                // Questions without text are flagged as image-only
                                String quesType = "False";
                                // Same image-only rule as the question list, here tested on
                                // Question rather than Que.
                                if (Question.isEmpty()) {
                                    quesType = "True";
                                }

                                // Minutes are stored as whole milliseconds
                                double totalMinsValue = Double.parseDouble(TotalMins);
                                // Worked example: TotalMins "1.5" gives 1.5 × 60 × 1000 = 90000.0,
                                // String.valueOf yields "90000.0", and the format below turns it
                                // into "90000". A missing TotalMins is "", which parseDouble
                                // rejects with NumberFormatException.
                                totalMinsValue = totalMinsValue * 60 * 1000;
                                // For values of ten million or more String.valueOf uses exponent
                                // notation, for example 200 minutes gives "1.2E7"; parseDouble
                                // reads that back, so the round trip still yields 12000000.
                                String minsValue = String.valueOf(totalMinsValue);
                                // Pattern "0" has no fraction digits and no grouping, so results
                                // carry no decimal point or thousands separators; fractions round
                                // half-even, so 0.5 gives "0" and 1.5 gives "2".
                                DecimalFormat df2 = new DecimalFormat("0");
                                minsValue = df2.format(Double.parseDouble(minsValue));

                                // QnTime goes through float, which keeps about seven significant
                                // digits, so it is converted with less precision than TotalMins.
                                // Example: QnTime "0.5" gives 0.5 × 60 × 1000 = 30000.0 and then
                                // "30000".
                                float qnTimeValue = Float.parseFloat(QnTime);
                                qnTimeValue = qnTimeValue * 60 * 1000;
                                String qnTime = String.valueOf(qnTimeValue);
                                qnTime = df2.format(Double.parseDouble(qnTime));

                                // All arguments are positional Strings: the converted minsValue
                                // and qnTime sit right after Ans, and NoOfFile is already text, so
                                // String.valueOf returns the same text. The order must match
                                // insertViewPractice's parameters exactly, as a swap still
                                // compiles.
                                dbHelper.insertViewPractice(QueBankId, QueNo, Question, A1, A2, A3, A4, quesType, ImageNameQus,
                                        Ans, minsValue, qnTime, "", "", "", QueType, SubId, ImageNameA1, ImageNameA2, ImageNameA3, ImageNameA4,
                                        TestId, "", "", "", "", "", String.valueOf(NoOfFile), PerQuestionTime,
                                        TrueAns, AnsImage1, AnsImage2, AnsImage3, AnsImage4, AnsImage5, AnsImage6, AnsImage7, AnsImage8, AnsImage9,
                                        AnsImage10, AnsImage11, AnsImage12, AnsImage13, AnsImage14, AnsImage15, AnsImage16, AnsImage17, AnsImage18,
                                        AnsImage19, AnsImage20, AnsImage21, AnsImage22, AnsImage23, AnsImage24, AnsImage25, AnsImage26, AnsImage27,
                                        AnsImage28, AnsImage29, AnsImage30, AnsImage31, AnsImage32, AnsImage33, AnsImage34, AnsImage35, AnsImage36,
                                        AnsImage37, AnsImage38, AnsImage39, AnsImage40);
                            }
                        }
                    } catch (JSONException | NumberFormatException exception) {
                        // Either kind of error is only recorded to Crashlytics; the user sees
                        // nothing and the rows stored before the bad element stay in the table.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void on400(String message) {
                    showErrorMessage(message);
                }

                // As in the question request, an on209 reply stores nothing and shows nothing.
                @Override
                public void on209(String message) {

                }

                @Override
                public void onFailure(Throwable message) {
                    showErrorMessage(message.getMessage());
                }
            });
            apiUtil.request();
        }
    }

    /**
     * Returns false while detached, so onCreateView and the refresh callback then take the
     * no-connection path; otherwise the answer comes from ConnectionDetector.
     */
    public boolean isInternet() {
        boolean isInternet = false;
        if(getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            isInternet = cd.isInternetConnected();
        }
        return isInternet;
    }

    /**
     * Builds the message sheet at once but shows it from a posted task, so the show runs after the
     * current callback returns; attachment is checked at that later moment, and a sheet whose host
     * has gone shows nothing.
     */
    private void showErrorMessage(String Msg) {
        MessageFragment messageFragment = new MessageFragment(Msg);
        // A Handler built with no arguments binds to the looper of the calling thread, so this
        // method must run on a thread that has a Looper, or the constructor throws.
        Handler handler = new Handler();
        handler.post(() -> {
            if(getActivity() != null) {
                messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Posts a no-connection sheet the same way showErrorMessage posts its message sheet.
     */
    private void showNoInternet() {
        // The callback given to the sheet is empty, so when NoInternetFragment calls it nothing
        // happens here and no download is retried.
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {

        });
        Handler handler = new Handler();
        handler.post(() -> {
            // Same attachment check as for the error sheet; the no-connection sheet also uses the
            // shared "bottom_sheet" tag.
            if(getActivity() != null) {
                noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }
}
