/*
 * Presents a bottom sheet that, as soon as its view is built, downloads a chapter's quiz questions
 * and the student's earlier practice answers into two local database tables, then lets the user
 * open the quiz screen, the results screen or simply close the sheet. onCreateView wires the three
 * click listeners and, when a connection is reported, starts apiGetQuiz and then apiGetQuizResult.
 * Each of these first empties its own table (Quiz or ViewPractice), sends a request through
 * ApiUtil, and in onSuccess turns each JSON element into one inserted row until an element fails
 * to parse. The chapter values come only from the three-argument constructor and are never saved,
 * so an instance re-created by the system dismisses itself in onCreate. Failures are reported
 * through MessageFragment, NoInternetFragment or NoServerFragment, shown on the activity's
 * fragment manager; only the quiz request's no-server sheet offers a retry.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.QuizActivity;
import com.cynorix.examonline.activity.QuizResultActivity;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentTakeQuizBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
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
 * A dialog-style bottom sheet whose state is the view binding, two helpers created in
 * onCreateView, and three chapter strings from the constructor. The helpers are shared by both
 * request methods and by the retry path in showNoServer.
 */
public class TakeQuizFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and used there to attach listeners and return the root view. It is not
     * cleared anywhere in this class.
     */
    FragmentTakeQuizBinding binding;
    /**
     * Created only when an activity is attached in onCreateView. Both request methods read the
     * user id from it, and apiGetQuiz also writes the per-question-time flag through it.
     */
    PrefManager prefManager;
    /**
     * Gives access to the local Quiz and ViewPractice tables that the two requests clear and
     * refill. Like prefManager, it is created only when an activity is attached.
     */
    DbHelper dbHelper;
    /**
     * chapterName and periodNo are sent with the quiz request, and chapterId with the
     * practice-result request. All three stay null unless the three-argument constructor was used.
     */
    String chapterId, chapterName, periodNo;

    /**
     * Leaves the three chapter fields null. The framework uses this no-argument form when it
     * re-creates the fragment, and onCreate then closes that instance.
     */
    public TakeQuizFragment() {
    }

    /**
     * Used when the sheet is first opened for a chapter. The values live only in fields and are
     * not put in the arguments Bundle, which is why a restored instance cannot rebuild them.
     */
    public TakeQuizFragment(String chapterId, String chapterName, String periodNo) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.periodNo = periodNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates through data binding with attachToRoot false; the dialog attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_take_quiz, container, false);

        // isInternet also returns false without an activity, so the two requests below only run
        // when prefManager and dbHelper were created here.
        if (getActivity()!=null)
        {
            prefManager=new PrefManager(getActivity());
            dbHelper = new DbHelper(requireActivity());
        }

            // The listeners are attached before any network check, so the three buttons work the
            // same whether or not the downloads started.
            binding.lnTakeQuiz.setOnClickListener(listenerTakeQuiz);
            binding.lnViewQuiz.setOnClickListener(listenerViewQuiz);
            binding.lblDismiss.setOnClickListener(listenerDismiss);

        // Both requests start one after the other without waiting for each other. Each writes only
        // to its own table, so neither result depends on the other.
        if (isInternet()) {
            apiGetQuiz();
            apiGetQuizResult();
        } else {
            // Without a connection neither table is cleared or refilled, so whatever rows earlier
            // runs left in Quiz and ViewPractice remain.
            showNoInternet();
        }

        return binding.getRoot();
    }

    /**
     * Opens the quiz screen with an empty intent; the chapter values travel no further from this
     * sheet. requireActivity throws IllegalStateException if the fragment is detached at click
     * time.
     */
    View.OnClickListener listenerTakeQuiz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(requireActivity(), QuizActivity.class);
            // The sheet is dismissed after the activity is started, so it is not left open behind
            // the quiz screen.
            startActivity(intent);
            dismiss();
        }
    };

    /**
     * Opens the results screen with no extras, then closes the sheet in the same way as the
     * take-quiz button.
     */
    View.OnClickListener listenerViewQuiz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                Intent intentQuiz=new Intent(requireActivity(), QuizResultActivity.class);
                startActivity(intentQuiz);
                dismiss();

        }
    };

    /**
     * Only closes the sheet. Any request already started keeps running, and its callbacks still
     * write to the database and may show message sheets through getActivity.
     */
    View.OnClickListener listenerDismiss= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

                dismiss();
        }
    };

    /**
     * Replaces the contents of the Quiz table with the questions returned for this user, chapter
     * name and period number, and sets the per-question-time preference from the returned rows. It
     * relies on dbHelper and prefManager having been created in onCreateView.
     */
    private void apiGetQuiz() {

        // The table is emptied before the request is sent. It therefore stays empty if the request
        // fails, returns nothing, or is never sent because the activity check below fails.
        if (dbHelper.getRowCount("Quiz") > 0) {
            dbHelper.deleteTable("Quiz");
        }

        String registrationId = prefManager.getUserId();

        HashMap<String, RequestBody> params = new HashMap<>();
        // Each value is wrapped as a RequestBody part through NetworkUtils and keyed by its
        // form-field name. chapterName and periodNo are null when the no-argument constructor was
        // used.
        params.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
        params.put("ChapterName", NetworkUtils.createPartFromString(chapterName));
        params.put("PeriodNo", NetworkUtils.createPartFromString(periodNo));

        // Without an attached activity, no request is made, but the Quiz table has already been
        // cleared above.
        if (getActivity() != null) {
            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetQuizQnList.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jArray) {
                    try {

                        // A null or empty array inserts nothing and leaves the preference
                        // unchanged, so the Quiz table stays empty.
                        if (jArray != null && jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {

                                JSONObject jObj = jArray.getJSONObject(i);
                                // Every field defaults to an empty string, so a key that is absent
                                // from the element is stored as "". The only exceptions are the
                                // two time fields, which must parse as numbers.
                                String sId = "";
                                String qId = "";
                                String qno = "";
                                String qTime = "";
                                String qQuestion = "";
                                String qAns1 = "";
                                String qAns2 = "";
                                String qAns3 = "";
                                String qAns4 = "";
                                String qaBreak = "";
                                String qSubjectName = "";
                                String qSrNo = "";
                                String qOrderBy = "";
                                String qAnsValue = "";
                                String qQuestionImage = "";
                                String qAns1Image = "";
                                String qAns2Image = "";
                                String qAns3Image = "";
                                String qAns4Image = "";
                                String qTotalTime = "";
                                String qPerQuestionTime = "";
                                String qMultipleAns = "";
                                String qDescriptive = "";
                                String qFileName = "";
                                String qQuestionType = "";
                                String qChapterId = "";

                                // The server sends some characters as escape codes; restore them
                                if (jObj.has("SubId"))
                                    sId = jObj.getString("SubId").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                // The key-to-variable mapping does not follow the names. TotalMins
                                // lands in qaBreak, Insertedon in qTotalTime, StartDt in
                                // qPerQuestionTime, DiffTime in qMultipleAns, NoOfFile in
                                // qFileName and PerQuestionTime in qDescriptive. Read the key
                                // string, not the variable, when tracing a column.
                                if (jObj.has("QueBankId"))
                                    qId = jObj.getString("QueBankId").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QueNo"))
                                    qno = jObj.getString("QueNo").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QnTime"))
                                    qTime = jObj.getString("QnTime").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("TotalMins"))
                                    qaBreak = jObj.getString("TotalMins").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Question"))
                                    qQuestion = jObj.getString("Question").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A1"))
                                    qAns1 = jObj.getString("A1").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A2"))
                                    qAns2 = jObj.getString("A2").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A3"))
                                    qAns3 = jObj.getString("A3").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A4"))
                                    qAns4 = jObj.getString("A4").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Subject"))
                                    qSubjectName = jObj.getString("Subject").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("SrNo"))
                                    qSrNo = jObj.getString("SrNo").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("OrderBy"))
                                    qOrderBy = jObj.getString("OrderBy").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameQus"))
                                    qQuestionImage = jObj.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA1"))
                                    qAns1Image = jObj.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA2"))
                                    qAns2Image = jObj.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA3"))
                                    qAns3Image = jObj.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA4"))
                                    qAns4Image = jObj.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Insertedon"))
                                    qTotalTime = jObj.getString("Insertedon").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("StartDt"))
                                    qPerQuestionTime = jObj.getString("StartDt").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("DiffTime"))
                                    qMultipleAns = jObj.getString("DiffTime").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QueType"))
                                    qQuestionType = jObj.getString("QueType").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ChapterId"))
                                    qChapterId = jObj.getString("ChapterId").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("NoOfFile"))
                                    qFileName = jObj.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                // PerQuestionTime is kept in qDescriptive. That value drives the
                                // preference below and is also passed as the last insertQuiz
                                // argument.
                                if (jObj.has("PerQuestionTime"))
                                    qDescriptive = jObj.getString("PerQuestionTime").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Ans"))
                                    qAnsValue = jObj.getString("Ans").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");


                                // Stored as the text "True" or "False", not as a boolean. It
                                // becomes "True" only when the question text is empty.
                                String qIsQuestionEmpty = "False";


                                // The preference is written once per element, so the element
                                // processed last decides the final value. For example, "TRUE"
                                // gives "True", while "yes", "" or a missing key gives "False". It
                                // is written before the time parsing, so an element that then
                                // fails to parse has still set it.
                                if (!TextUtils.isEmpty(qDescriptive)) {
                                    if (qDescriptive.equalsIgnoreCase("true")) {
                                        prefManager.setIsPerQnTime("True");
                                    } else {
                                        prefManager.setIsPerQnTime("False");
                                    }
                                } else {
                                    prefManager.setIsPerQnTime("False");
                                }

                                // TotalMins and QnTime must parse as numbers. An empty or missing
                                // value throws NumberFormatException, which stops the loop in the
                                // catch below. Worked example: TotalMins
                                // "1.5" gives 1.5 * 60 * 1000 = 90000.0 ms, which is stored as
                                // "90000". strqaBreak, the total quiz time, comes from TotalMins.
                                double minutesInMillisec = Double.parseDouble(qaBreak) * 60 * 1000;
                                DecimalFormat formatterTotal = new DecimalFormat("0");
                                String strqaBreak = formatterTotal.format(minutesInMillisec);

                                // Per-question time in milliseconds from QnTime minutes, computed
                                // in float. For example, "0.5" gives 30000.0f, whose text
                                // "30000.0" is parsed as a double and formatted as "30000". For
                                // large values the float text uses exponent form, as with "200"
                                // giving "1.2E7"; parseDouble still reads that, and the result is
                                // "12000000".
                                float qtimeInMillisecond = (Float.parseFloat(qTime) * (float) 60 * 1000);
                                // The pattern "0" has no grouping separator and no fraction
                                // digits, so the fraction is rounded away (half-even by default)
                                // and no separators appear.
                                DecimalFormat formatterPerQuestion = new DecimalFormat("0");
                                String qPerquestion = formatterPerQuestion.format(Double.parseDouble(qtimeInMillisecond + ""));


                                // Checked after the escape replacement, so a missing Question key
                                // also counts as empty.
                                if (qQuestion.isEmpty()) {
                                    qIsQuestionEmpty = "True";
                                }

                                // Arguments are positional and must match the parameter order of
                                // DbHelper.insertQuiz. The literal "" values fill slots for which
                                // this method has no value. qAnsValue (from Ans) sits in the tenth
                                // slot, followed by the total and per-question times in
                                // milliseconds.
                                dbHelper.insertQuiz(qId, qSrNo, qQuestion, qAns1, qAns2, qAns3, qAns4, qIsQuestionEmpty,
                                        qQuestionImage, qAnsValue, strqaBreak, qPerquestion, "",
                                        "", "", qQuestionType, sId, qAns1Image, qAns2Image,
                                        qAns3Image, qAns4Image, qChapterId, "", "", "",
                                        "", "", qFileName, qDescriptive);
                            }
                        }

                    } catch (JSONException | NumberFormatException e) {
                        // Rows inserted before the bad element stay in the table, and the
                        // remaining elements are skipped.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

                // A null body shows a message sheet with the fixed text and inserts nothing. The
                // Quiz table stays empty because it was cleared before the request.
                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                // An exception, a 400 status and a transport failure all open the no-server sheet
                // under the name "Exam", which is what lets its retry button repeat this request.
                @Override
                public void onExceptionFired(String error) {
                    showNoServer("Exam", error);
                }

                @Override
                public void on400(String error) {
                    showNoServer("Exam",error);
                }

                // The 209 case shows the server's message text as-is, without retry, and leaves
                // the cleared table empty.
                @Override
                public void on209(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void onFailure(Throwable error) {
                    // The message comes from getLocalizedMessage and is passed through unchanged,
                    // so it is null when the throwable carries no message.
                    showNoServer("Exam", error.getLocalizedMessage());
                }
            });
            // Sends the request; every outcome is handled only by the callbacks defined above.
            apiUtil.request();
        }

    }

    /**
     * Replaces the contents of the ViewPractice table with the practice answers this user already
     * submitted for chapterId. The parsing matches apiGetQuiz, adds the test id, the true answer
     * and up to forty answer-image values, and does not touch the per-question-time preference.
     */
    private void apiGetQuizResult() {

        // Cleared before the request for the same reason as the Quiz table: a failed or empty
        // response leaves it empty rather than stale.
        if (dbHelper.getRowCount("ViewPractice") > 0) {
            dbHelper.deleteTable("ViewPractice");
        }

        // The same stored user id is sent here under the RegistrationId field.
        String studentId = prefManager.getUserId();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("RegistrationId", NetworkUtils.createPartFromString(studentId));
        // Only the registration id and chapterId are sent; chapterName and periodNo play no part
        // in this request.
        params.put("ChapterId", NetworkUtils.createPartFromString(chapterId));

        if (getActivity() != null) {
            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetPracticeTestFilledQnList.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jArray) {
                    try {

                        // A null or empty array leaves ViewPractice empty and nothing else
                        // changes.
                        if (jArray != null && jArray.length() > 0) {
                            for (int i = 0; i < jArray.length(); i++) {

                                JSONObject jObj = jArray.getJSONObject(i);
                                // As in apiGetQuiz, every string defaults to "", so any absent
                                // key, including any of AnsImage1 to AnsImage40, is stored as an
                                // empty value.
                                String sId = "";
                                String qId = "";
                                String qno = "";
                                String qTime = "";
                                String qQuestion = "";
                                String qAns1 = "";
                                String qAns2 = "";
                                String qAns3 = "";
                                String qAns4 = "";
                                String qaBreak = "";
                                String qSubjectName = "";
                                String qSrNo = "";
                                String qOrderBy = "";
                                String qQuestionImage = "";
                                String qAns1Image = "";
                                String qAns2Image = "";
                                String qAns3Image = "";
                                String qAns4Image = "";
                                String qTotalTime = "";
                                String qPerQuestionTime = "";
                                String qMultipleAns = "";
                                String qDescriptive = "";
                                String qFileName = "";
                                String qQuestionType = "";
                                String qTestId = "";
                                String qTrueAns = "";
                                String qAns = "";
                                String qAnsImage1 = "";
                                String qAnsImage2 = "";
                                String qAnsImage3 = "";
                                String qAnsImage4 = "";
                                String qAnsImage5 = "";
                                String qAnsImage6 = "";
                                String qAnsImage7 = "";
                                String qAnsImage8 = "";
                                String qAnsImage9 = "";
                                String qAnsImage10 = "";
                                String qAnsImage11 = "";
                                String qAnsImage12 = "";
                                String qAnsImage13 = "";
                                String qAnsImage14 = "";
                                String qAnsImage15 = "";
                                String qAnsImage16 = "";
                                String qAnsImage17 = "";
                                String qAnsImage18 = "";
                                String qAnsImage19 = "";
                                String qAnsImage20 = "";
                                String qAnsImage21 = "";
                                String qAnsImage22 = "";
                                String qAnsImage23 = "";
                                String qAnsImage24 = "";
                                String qAnsImage25 = "";
                                String qAnsImage26 = "";
                                String qAnsImage27 = "";
                                String qAnsImage28 = "";
                                String qAnsImage29 = "";
                                String qAnsImage30 = "";
                                String qAnsImage31 = "";
                                String qAnsImage32 = "";
                                String qAnsImage33 = "";
                                String qAnsImage34 = "";
                                String qAnsImage35 = "";
                                String qAnsImage36 = "";
                                String qAnsImage37 = "";
                                String qAnsImage38 = "";
                                String qAnsImage39 = "";
                                String qAnsImage40 = "";


                                // The server sends some characters as escape codes; restore them
                                if (jObj.has("SubId"))
                                    sId = jObj.getString("SubId").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QueBankId"))
                                    qId = jObj.getString("QueBankId").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QueNo"))
                                    qno = jObj.getString("QueNo").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QnTime"))
                                    qTime = jObj.getString("QnTime").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("TotalMins"))
                                    qaBreak = jObj.getString("TotalMins").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Question"))
                                    qQuestion = jObj.getString("Question").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A1"))
                                    qAns1 = jObj.getString("A1").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A2"))
                                    qAns2 = jObj.getString("A2").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A3"))
                                    qAns3 = jObj.getString("A3").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("A4"))
                                    qAns4 = jObj.getString("A4").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Subject"))
                                    qSubjectName = jObj.getString("Subject").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                // In this method qSrNo is filled from the QueNo key, so the
                                // serial-number column of ViewPractice holds the question number
                                // value.
                                if (jObj.has("QueNo"))
                                    qSrNo = jObj.getString("QueNo").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("OrderBy"))
                                    qOrderBy = jObj.getString("OrderBy").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameQus"))
                                    qQuestionImage = jObj.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA1"))
                                    qAns1Image = jObj.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA2"))
                                    qAns2Image = jObj.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA3"))
                                    qAns3Image = jObj.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("ImageNameA4"))
                                    qAns4Image = jObj.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Insertedon"))
                                    qTotalTime = jObj.getString("Insertedon").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("StartDt"))
                                    qPerQuestionTime = jObj.getString("StartDt").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("DiffTime"))
                                    qMultipleAns = jObj.getString("DiffTime").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("QueType"))
                                    qQuestionType = jObj.getString("QueType").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                // TestId goes into the slot where apiGetQuiz passes the chapter
                                // id. The Subject, OrderBy, Insertedon, StartDt and DiffTime
                                // values are read here but not passed to insertViewPractice.
                                if (jObj.has("TestId"))
                                    qTestId = jObj.getString("TestId").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("NoOfFile"))
                                    qFileName = jObj.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("PerQuestionTime"))
                                    qDescriptive = jObj.getString("PerQuestionTime").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                // TrueAns and Ans are kept apart: qTrueAns goes after qDescriptive
                                // in the insert, and qAns takes the tenth slot where apiGetQuiz
                                // puts its Ans value.
                                if (jObj.has("TrueAns"))
                                    qTrueAns = jObj.getString("TrueAns").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("Ans"))
                                    qAns = jObj.getString("Ans").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                // The forty answer-image keys are each optional, handled one by
                                // one, and passed to the insert in order from 1 to 40.
                                if (jObj.has("AnsImage1"))
                                    qAnsImage1 = jObj.getString("AnsImage1").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage2"))
                                    qAnsImage2 = jObj.getString("AnsImage2").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage3"))
                                    qAnsImage3 = jObj.getString("AnsImage3").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage4"))
                                    qAnsImage4 = jObj.getString("AnsImage4").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage5"))
                                    qAnsImage5 = jObj.getString("AnsImage5").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage6"))
                                    qAnsImage6 = jObj.getString("AnsImage6").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage7"))
                                    qAnsImage7 = jObj.getString("AnsImage7").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage8"))
                                    qAnsImage8 = jObj.getString("AnsImage8").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage9"))
                                    qAnsImage9 = jObj.getString("AnsImage9").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage10"))
                                    qAnsImage10 = jObj.getString("AnsImage10").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage11"))
                                    qAnsImage11 = jObj.getString("AnsImage11").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage12"))
                                    qAnsImage12 = jObj.getString("AnsImage12").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage13"))
                                    qAnsImage13 = jObj.getString("AnsImage13").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage14"))
                                    qAnsImage14 = jObj.getString("AnsImage14").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage15"))
                                    qAnsImage15 = jObj.getString("AnsImage15").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage16"))
                                    qAnsImage16 = jObj.getString("AnsImage16").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage17"))
                                    qAnsImage17 = jObj.getString("AnsImage17").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage18"))
                                    qAnsImage18 = jObj.getString("AnsImage18").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage19"))
                                    qAnsImage19 = jObj.getString("AnsImage19").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage20"))
                                    qAnsImage20 = jObj.getString("AnsImage20").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage21"))
                                    qAnsImage21 = jObj.getString("AnsImage21").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage22"))
                                    qAnsImage22 = jObj.getString("AnsImage22").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage23"))
                                    qAnsImage23 = jObj.getString("AnsImage23").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage24"))
                                    qAnsImage24 = jObj.getString("AnsImage24").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage25"))
                                    qAnsImage25 = jObj.getString("AnsImage25").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage26"))
                                    qAnsImage26 = jObj.getString("AnsImage26").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage27"))
                                    qAnsImage27 = jObj.getString("AnsImage27").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage28"))
                                    qAnsImage28 = jObj.getString("AnsImage28").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage29"))
                                    qAnsImage29 = jObj.getString("AnsImage29").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage30"))
                                    qAnsImage30 = jObj.getString("AnsImage30").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage31"))
                                    qAnsImage31 = jObj.getString("AnsImage31").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage32"))
                                    qAnsImage32 = jObj.getString("AnsImage32").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage33"))
                                    qAnsImage33 = jObj.getString("AnsImage33").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage34"))
                                    qAnsImage34 = jObj.getString("AnsImage34").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage35"))
                                    qAnsImage35 = jObj.getString("AnsImage35").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage36"))
                                    qAnsImage36 = jObj.getString("AnsImage36").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage37"))
                                    qAnsImage37 = jObj.getString("AnsImage37").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage38"))
                                    qAnsImage38 = jObj.getString("AnsImage38").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage39"))
                                    qAnsImage39 = jObj.getString("AnsImage39").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");
                                if (jObj.has("AnsImage40"))
                                    qAnsImage40 = jObj.getString("AnsImage40").replace("u0027", "'").replace("u0026", "&")
                                            .replace("U+005B", "[").replace("U+005D", "]");


                                // As in apiGetQuiz, the total time here comes from TotalMins
                                // (qaBreak). TotalMins must be numeric, or NumberFormatException
                                // stops the loop in the catch below. Worked example: TotalMins "30"
                                // gives 30 * 60 * 1000 = 1800000 ms, stored as "1800000".
                                double minutesInMillisec = Double.parseDouble(qaBreak) * 60 * 1000;
                                DecimalFormat formatterTotal = new DecimalFormat("0");
                                String strqaBreak = formatterTotal.format(minutesInMillisec);

                                // QnTime must also be numeric here. An empty or missing value
                                // throws NumberFormatException before the row is inserted, and the
                                // catch below then ends the loop.
                                float qtimeInMillisecond = (Float.parseFloat(qTime) * (float) 60 * 1000);
                                DecimalFormat formatterPerQuestion = new DecimalFormat("0");
                                String qPerquestion = formatterPerQuestion.format(Double.parseDouble(qtimeInMillisecond + ""));

                                // "True" only when the question text is empty after replacement;
                                // otherwise "False".
                                String qIsQuestionEmpty = "False";

                                if (qQuestion.isEmpty()) {
                                    qIsQuestionEmpty = "True";
                                }

                                // Positional arguments must match DbHelper.insertViewPractice. The
                                // first twenty-nine follow the same layout as insertQuiz, except
                                // that qTestId replaces the chapter id and qAns replaces the
                                // answer value. Then come qTrueAns and the forty answer-image
                                // values.
                                dbHelper.insertViewPractice(qId, qSrNo, qQuestion, qAns1, qAns2, qAns3, qAns4, qIsQuestionEmpty,
                                        qQuestionImage, qAns, strqaBreak, qPerquestion, "",
                                        "", "", qQuestionType, sId, qAns1Image, qAns2Image,
                                        qAns3Image, qAns4Image, qTestId, "", "", "",
                                        "", "", qFileName, qDescriptive, qTrueAns,
                                        qAnsImage1, qAnsImage2, qAnsImage3,
                                        qAnsImage4, qAnsImage5, qAnsImage6, qAnsImage7, qAnsImage8, qAnsImage9, qAnsImage10, qAnsImage11,
                                        qAnsImage12, qAnsImage13, qAnsImage14, qAnsImage15, qAnsImage16, qAnsImage17, qAnsImage18, qAnsImage19,
                                        qAnsImage20, qAnsImage21, qAnsImage22, qAnsImage23, qAnsImage24, qAnsImage25, qAnsImage26, qAnsImage27,
                                        qAnsImage28, qAnsImage29, qAnsImage30, qAnsImage31, qAnsImage32, qAnsImage33, qAnsImage34, qAnsImage35,
                                        qAnsImage36, qAnsImage37, qAnsImage38, qAnsImage39, qAnsImage40);
                            }
                        }

                    } catch (JSONException | NumberFormatException e) {
                        // A JSONException or NumberFormatException stops the loop. Rows already
                        // inserted into ViewPractice remain.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

                // Every failure of this request is reported only through a message sheet. Unlike
                // apiGetQuiz, no retry is offered, so ViewPractice stays empty until the sheet is
                // opened again.
                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String error) {
                    showErrorMessage(error);
                }

                @Override
                public void on400(String error) {
                    showErrorMessage(error);
                }

                // A 209 status is handled by doing nothing: no message appears and ViewPractice
                // stays as cleared before the request.
                @Override
                public void on209(String msg) {

                }

                @Override
                public void onFailure(Throwable error) {
                    // Uses getMessage instead of the localized message; a null message reaches
                    // MessageFragment as null.
                    showErrorMessage(error.getMessage());
                }
            });
            // Sends the practice-result request; all outcomes are handled by the callbacks above.
            apiUtil.request();

        }

    }

    /**
     * Reports no connection whenever the fragment is detached, which also keeps the request
     * methods from running without the helpers that onCreateView created.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            return cd.isInternetConnected();
        } else
            return false;
    }

    /**
     * The message sheet is built right away, but showing it is posted to the calling thread's
     * message queue. The activity is re-checked when the post runs, so nothing is shown if the
     * fragment has been detached by then.
     */
    private void showErrorMessage(String error) {
        MessageFragment messageFragment = new MessageFragment(error);
        new Handler().post(() -> {
            if (getActivity() != null)
                messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        });
    }

    /**
     * Called from onCreateView when isInternet is false, and from a retry that finds no
     * connection.
     */
    private void showNoInternet() {

        // The callback given to NoInternetFragment is empty, so whatever that sheet triggers
        // through it causes no action in this fragment.
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {

        });
        // Deferred like the other sheets, so it is shown after onCreateView has returned, and only
        // if an activity is still attached.
        new Handler().post(() -> {
            if (getActivity() != null)
                noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        });
    }

    /**
     * Shows the no-server sheet with the error text. name selects what onRetry does, and error is
     * passed straight to NoServerFragment, null included.
     */
    private void showNoServer(String name, String error) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // Retry only re-requests when name is "Exam", which every call in this class
                // passes. A retry re-checks
                // connectivity and repeats only apiGetQuiz, which clears the Quiz table again
                // before its request.
                if (name.equals("Exam")) {
                    // The retry runs on a later turn of the message queue, where connectivity is
                    // checked again and, if it is down, the no-internet sheet is shown instead.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isInternet()) {
                                apiGetQuiz();
                            } else {
                                showNoInternet();
                            }
                        }
                    });

                }
            }

            // Closing the no-server sheet triggers no action here, so the Quiz table stays empty
            // after a failed request that was not retried.
            @Override
            public void onDismiss() {

            }
        }, error);
        // Posted like the other sheets so that it is shown from the message queue, and only while
        // an activity is still attached.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }
}
