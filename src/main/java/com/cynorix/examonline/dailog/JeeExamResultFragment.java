/*
 * Shows a finished exam's stored answers for review in a full-screen dialog, one question at a
 * time, grouped by subject. onCreateView lists the subjects read from DbHelper. Tapping a subject
 * that has rows sets currentSubject and calls showExam(0), which re-reads listExam for that
 * subject, inflates a new question view into linearMain and fills it for MCQ, NONMCQ or FILE/PDF
 * rows. FILE/PDF rows also fetch answer images and marks from the server into forty view slots
 * held in fields. Next and Previous write the row back to DbHelper and call showExam for the
 * neighbouring index, and the summary sheet can jump to any question.
 */
package com.cynorix.examonline.dailog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.ImageZoomActivity;
import com.cynorix.examonline.activity.WebViewOnlyActivity;
import com.cynorix.examonline.adapter.SubjectListAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.QnSummaryFragment;
import com.cynorix.examonline.databinding.FragmentJeeExamBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.JeeResult;
import com.cynorix.examonline.model.Subjectlist;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method shares its state through fields rather than arguments. currentSubject decides which
 * rows showExam reads, listExam and answer describe the question on screen, and the slot fields
 * reach into the most recently inflated question view. showExam rebuilds the view and re-reads the
 * rows on every call, so no adapter or cached view is kept for questions. Moving between questions
 * always means calling showExam with a new index.
 */
public class JeeExamResultFragment extends DialogFragment {
    /**
     * Inflated once in onCreateView from fragment_jee_exam. Only lblTimeRemaining and lblName are
     * reached through it; the other views of that layout are looked up by id on the root it
     * returns.
     */
    FragmentJeeExamBinding binding;
    /**
     * Created in onCreateView, and only when the fragment is attached. Later code reads the user
     * id, exam schedule id, first name and the show-marks switch from it. The forty FileImage keys
     * are cleared through it before each question view is built.
     */
    PrefManager prefManager;
    /**
     * Local store for this exam's subjects and question rows. showExam reads the current subject's
     * rows from it on every call. The Next and Previous handlers write answers and status back
     * into it before moving, so the following read already sees those writes.
     */
    DbHelper dbHelper;
    RecyclerView recyclerView;
    LinearLayout linearMain;
    /**
     * Rows of currentSubject, in the order DbHelper returns them. showExam and the summary
     * callback each replace the whole list with a fresh query, so a position only has meaning
     * against the list read in that same call. For example, position 0 is the first stored row of
     * the subject, and listExam.size() is the denominator of the question counter.
     */
    List<JeeResult> listExam = new ArrayList<>();
    /**
     * Subjects read once in onCreateView. When the query returns none, no adapter is set and the
     * subject strip stays empty.
     */
    List<Subjectlist> listSubject = new ArrayList<>();
    /**
     * Stored answer of the question on screen, or "" when the row holds none. The MCQ option
     * blocks compare it with "1" to "4" to pick the highlighted option, and the NONMCQ box is
     * filled from it. For NONMCQ, FILE and PDF rows, the Next and Previous handlers overwrite it
     * with the trimmed text of the answer box.
     */
    String answer = "";
    boolean isPhotoSelected1 = false;
    boolean isPhotoSelected2 = false;
    boolean isPhotoSelected3 = false;
    boolean isPhotoSelected4 = false;
    /**
     * Subject name used as the query key for getJeeExamResult. It starts as "", so no question is
     * shown until the subject strip or the summary sheet sets it. Both set it before calling
     * showExam, which reads rows by it.
     */
    String currentSubject = "";
    /**
     * Subject id paired with currentSubject. It is set from the subject strip or from the matched
     * row's SubId, and is passed to the summary sheet together with the name of the subject on
     * screen.
     */
    String currentSubjectId = "";
    /**
     * These are the forty answer slots for file-type questions, one view per slot in each group.
     * Each showExam call points them at its own newly inflated view. Code that runs later reads
     * them at that moment and so touches whichever question view was inflated last. The server
     * reply in showExam is ignored once a newer question view has been inflated.
     */
    ImageView imgChecked1, imgChecked2, imgChecked3, imgChecked4, imgChecked5, imgChecked6, imgChecked7, imgChecked8, imgChecked9, imgChecked10,
            imgChecked11, imgChecked12, imgChecked13, imgChecked14, imgChecked15, imgChecked16, imgChecked17, imgChecked18, imgChecked19, imgChecked20,
            imgChecked21, imgChecked22, imgChecked23, imgChecked24, imgChecked25, imgChecked26, imgChecked27, imgChecked28, imgChecked29, imgChecked30,
            imgChecked31, imgChecked32, imgChecked33, imgChecked34, imgChecked35, imgChecked36, imgChecked37, imgChecked38, imgChecked39, imgChecked40;
    /**
     * Slot N shows answer image AnsImageN from the server reply. It is made visible and given a
     * click listener only when that key holds a non-empty value, and a tap opens zoomImage with
     * that slot's two image URLs.
     */
    ImageView imgAttachment1, imgAttachment2, imgAttachment3, imgAttachment4, imgAttachment5, imgAttachment6, imgAttachment7, imgAttachment8, imgAttachment9, imgAttachment10,
            imgAttachment11, imgAttachment12, imgAttachment13, imgAttachment14, imgAttachment15, imgAttachment16, imgAttachment17, imgAttachment18, imgAttachment19, imgAttachment20,
            imgAttachment21, imgAttachment22, imgAttachment23, imgAttachment24, imgAttachment25, imgAttachment26, imgAttachment27, imgAttachment28, imgAttachment29, imgAttachment30,
            imgAttachment31, imgAttachment32, imgAttachment33, imgAttachment34, imgAttachment35, imgAttachment36, imgAttachment37, imgAttachment38, imgAttachment39, imgAttachment40;
    /**
     * Text controls for the forty slots. The server reply hides the control of each slot that has
     * an answer image; slots without one keep the visibility the layout gives them.
     */
    TextView imgClearImage1, imgClearImage2, imgClearImage3, imgClearImage4, imgClearImage5, imgClearImage6, imgClearImage7, imgClearImage8, imgClearImage9, imgClearImage10,
            imgClearImage11, imgClearImage12, imgClearImage13, imgClearImage14, imgClearImage15, imgClearImage16, imgClearImage17, imgClearImage18, imgClearImage19, imgClearImage20,
            imgClearImage21, imgClearImage22, imgClearImage23, imgClearImage24, imgClearImage25, imgClearImage26, imgClearImage27, imgClearImage28, imgClearImage29, imgClearImage30,
            imgClearImage31, imgClearImage32, imgClearImage33, imgClearImage34, imgClearImage35, imgClearImage36, imgClearImage37, imgClearImage38, imgClearImage39, imgClearImage40;
    /**
     * Marks row and its label. showExam rebinds them with the other slot fields, and the server
     * reply compares lnShowMarks with the view it was requested for to tell whether its question
     * is still on screen. The label receives TotalObtMark only in show-marks mode.
     */
    LinearLayout lnShowMarks;
    TextView lblGetMarks;
    /**
     * Download receivers registered on the activity and not yet removed. Any left are
     * unregistered when this fragment is destroyed.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();
    /**
     * Forty add-image controls, one per slot. Unlike the other slot groups, their ids are numbered
     * imgAddImageOption1 to imgAddImageOption40 instead of lettered. The server reply hides each
     * one whose slot has an answer image.
     */
    ImageView imgAddImage1, imgAddImage2, imgAddImage3, imgAddImage4, imgAddImage5, imgAddImage6, imgAddImage7, imgAddImage8, imgAddImage9, imgAddImage10, imgAddImage11, imgAddImage12, imgAddImage13, imgAddImage14, imgAddImage15, imgAddImage16, imgAddImage17, imgAddImage18, imgAddImage19, imgAddImage20;
    ImageView imgAddImage21, imgAddImage22, imgAddImage23, imgAddImage24, imgAddImage25, imgAddImage26, imgAddImage27, imgAddImage28, imgAddImage29, imgAddImage30, imgAddImage31, imgAddImage32, imgAddImage33, imgAddImage34, imgAddImage35, imgAddImage36, imgAddImage37, imgAddImage38, imgAddImage39, imgAddImage40;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built. onCreateDialog passes getTheme()
        // to the Dialog it creates, and that call returns the style set now; a style set after the
        // dialog exists would not reach it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onDestroy() {
        // Receivers remove themselves from downloadReceivers when their download completes, so
        // only receivers that are still registered are unregistered here. Unregistering one a
        // second time would throw IllegalArgumentException. When the fragment is already detached,
        // the list is only emptied.
        if (getActivity() != null) {
            for (BroadcastReceiver receiver : downloadReceivers) {
                getActivity().unregisterReceiver(receiver);
            }
        }
        downloadReceivers.clear();
        super.onDestroy();
    }

    /**
     * Builds the shell of the review screen: the subject strip, the summary and exit controls, and
     * the greeting. It shows no question itself. linearMain stays empty until a subject with
     * stored rows is tapped or a question is picked in the summary sheet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the DialogFragment places the returned root into its
        // dialog itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_jee_exam, container, false);
        View view = binding.getRoot();
        // linearMain is the container that showExam empties and refills with one question view per
        // call.
        linearMain = view.findViewById(R.id.linerMain);
        TextView lblSubmit = view.findViewById(R.id.lblSubmit);
        TextView lblMarkedQn = view.findViewById(R.id.lblMarkedQn);
        recyclerView = view.findViewById(R.id.recyclerViewSubject);
        if (getActivity() != null) {
            // A horizontal LinearLayoutManager puts the subjects in one scrolling row, and the
            // default item animator is kept for adapter changes.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setFocusable(false);
        }

        // The marked-questions label opens the summary sheet, from which the user can jump
        // straight to any question; see apiGetQnSummary.
        lblMarkedQn.setOnClickListener(view12 -> apiGetQnSummary());

        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            // Clears the forty per-slot keys FileImage1 to FileImage40 kept by PrefManager.
            // showExam clears the same keys again before building each question view.
            prefManager.clearPrefByKey("FileImage1");
            prefManager.clearPrefByKey("FileImage2");
            prefManager.clearPrefByKey("FileImage3");
            prefManager.clearPrefByKey("FileImage4");
            prefManager.clearPrefByKey("FileImage5");
            prefManager.clearPrefByKey("FileImage6");
            prefManager.clearPrefByKey("FileImage7");
            prefManager.clearPrefByKey("FileImage8");
            prefManager.clearPrefByKey("FileImage9");
            prefManager.clearPrefByKey("FileImage10");

            prefManager.clearPrefByKey("FileImage11");
            prefManager.clearPrefByKey("FileImage12");
            prefManager.clearPrefByKey("FileImage13");
            prefManager.clearPrefByKey("FileImage14");
            prefManager.clearPrefByKey("FileImage15");
            prefManager.clearPrefByKey("FileImage16");
            prefManager.clearPrefByKey("FileImage17");
            prefManager.clearPrefByKey("FileImage18");
            prefManager.clearPrefByKey("FileImage19");
            prefManager.clearPrefByKey("FileImage20");

            prefManager.clearPrefByKey("FileImage21");
            prefManager.clearPrefByKey("FileImage22");
            prefManager.clearPrefByKey("FileImage23");
            prefManager.clearPrefByKey("FileImage24");
            prefManager.clearPrefByKey("FileImage25");
            prefManager.clearPrefByKey("FileImage26");
            prefManager.clearPrefByKey("FileImage27");
            prefManager.clearPrefByKey("FileImage28");
            prefManager.clearPrefByKey("FileImage29");
            prefManager.clearPrefByKey("FileImage30");

            prefManager.clearPrefByKey("FileImage31");
            prefManager.clearPrefByKey("FileImage32");
            prefManager.clearPrefByKey("FileImage33");
            prefManager.clearPrefByKey("FileImage34");
            prefManager.clearPrefByKey("FileImage35");
            prefManager.clearPrefByKey("FileImage36");
            prefManager.clearPrefByKey("FileImage37");
            prefManager.clearPrefByKey("FileImage38");
            prefManager.clearPrefByKey("FileImage39");
            prefManager.clearPrefByKey("FileImage40");
        }
        if (getActivity() != null) {
            // dbHelper is created only when attached. The subject query below runs either way and
            // dereferences it.
            dbHelper = new DbHelper(getActivity());
        }

        // The subject list comes from the local store, not from the server. Each Subjectlist item
        // feeds the adapter, whose tap callback hands back the subject name and id.
        listSubject = dbHelper.getJeeExamSubjectListResult();
        if (!listSubject.isEmpty()) {
            setSubjectAdapter(listSubject);
        }

        // The exam layout is reused for review. The countdown label is hidden, and the submit
        // button becomes Exit, which asks for confirmation and then dismisses this fragment
        // without writing anything to DbHelper.
        binding.lblTimeRemaining.setVisibility(View.GONE);
        lblSubmit.setText("Exit");
        lblSubmit.setOnClickListener(v -> {
            // Disapproval does nothing, so the review stays open. The sheet is attached to the
            // activity's fragment manager rather than this fragment's child manager.
            ConfirmationFragment confirmationFragment = new ConfirmationFragment("Exam Result Analysis", "Are you sure want to exit from Result Analysis ?", new ConfirmationInterface() {
                @Override
                public void onConfirmationApproved() {
                    dismiss();
                }

                @Override
                public void onConfirmationDisapproved() {

                }
            });
            // Shown only while attached; a tap on Exit after detaching does nothing.
            if (getActivity() != null) {
                confirmationFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
            }
        });

        binding.lblName.setText("Welcome, " + prefManager.getFirstName());


        return view;
    }

    /**
     * Wires the subject strip. The adapter is built only when attached, receives the subjects in
     * query order, and calls back with the tapped subject's name and id. Its callback is the only
     * path from the strip into showExam.
     */
    private void setSubjectAdapter(List<Subjectlist> listSubject) {
        if (getActivity() != null) {
            SubjectListAdapter subjectListAdapter = new SubjectListAdapter(getActivity(), listSubject, (subjectName, SubjectId) -> {
                // This query only decides whether to open the subject. showExam(0) runs its own
                // query by currentSubject, which is why currentSubject is set first. A subject
                // with no stored rows leaves the previously shown question, its subject and
                // listExam as they were.
                List<JeeResult> subjectRows = dbHelper.getJeeExamResult(subjectName);
                if (!subjectRows.isEmpty()) {
                    currentSubject = subjectName;
                    currentSubjectId = SubjectId;
                    showExam(0);
                }
            });
            // Setting a new adapter replaces any previous one, so calling this again rebuilds the
            // strip from the list passed in.
            recyclerView.setAdapter(subjectListAdapter);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When attached, the dialog is an anonymous Dialog subclass that uses the theme set in
        // onCreate, which lets the back key be intercepted. When detached, the default dialog is
        // returned, and back closes it with no prompt.
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // Back does not close at once. It shows a confirmation sheet, and only
                    // approval dismisses; disapproval leaves everything as it is.
                    ConfirmationFragment confirmationFragment = new ConfirmationFragment("CONFIRMATION", "Are you sure want to quit assessment ?", new ConfirmationInterface() {
                        @Override
                        public void onConfirmationApproved() {
                            dismiss();
                        }

                        @Override
                        public void onConfirmationDisapproved() {

                        }
                    });
                    if (getActivity() != null) {
                        confirmationFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                    }
                }
            };
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Renders the question at position in currentSubject's rows. Each call re-reads the rows,
     * drops the previous question view, inflates a new one, rebinds every slot field to it and
     * fills it by question type. It then wires Next and Previous to call showExam again with
     * position plus or minus one. Any exception before the final addView is recorded and leaves
     * linearMain empty.
     */
    private void showExam(int position) {
        try {
            EditText txtAnsTypeNonMCQ;
            final EditText txtCorrectAnsNonMCQ;
            ImageView imgOptionA, imgOptionB, imgOptionC, imgOptionD;
            LinearLayout linearQnTypeMCQ, linearQnTypeNonMCQ, linearQnTypeFile,
                    linearOptionA, linearOptionB, linearOptionC, linearOptionD, linearOptionAImage, linearOptionBImage,
                    linearOptionCImage, linearOptionDImage;

            LinearLayout linearOptionAFile, linearOptionBFile, linearOptionCFile, linearOptionDFile, linearOptionEFile, linearOptionFFile,
                    linearOptionGFile, linearOptionHFile, linearOptionIFile, linearOptionJFile, linearOptionKFile, linearOptionLFile, linearOptionMFile,
                    linearOptionNFile, linearOptionOFile, linearOptionPFile, linearOptionQFile, linearOptionRFile, linearOptionSFile, linearOptionTFile,
                    linearOptionUFile, linearOptionVFile, linearOptionWFile, linearOptionXFile, linearOptionYFile, linearOptionZFile,
                    linearOptionAAFile, linearOptionABFile, linearOptionACFile, linearOptionADFile, linearOptionAEFile, linearOptionAFFile,
                    linearOptionAGFile, linearOptionAHFile, linearOptionAIFile, linearOptionAJFile, linearOptionAKFile, linearOptionALFile,
                    linearOptionAMFile, linearOptionANFile, linearTimeRemaining;

            // A call while detached returns before any field changes, so listExam, answer and the
            // view on screen keep their old values.
            if (getActivity() == null) {
                return;
            }

            // answer is emptied before the rows are read, so an exception before it is set from
            // the row leaves "" rather than the previous question's answer.
            answer = "";
            listExam.clear();
            // Rows are re-read by currentSubject on every call, so the writes the Next and
            // Previous handlers make just before calling showExam are visible in the new view. The
            // old list object is cleared before the field is pointed at the fresh one.
            listExam = dbHelper.getJeeExamResult(currentSubject);

            // The same forty FileImage keys cleared in onCreateView are cleared again, so each
            // question view starts with none of them set.
            prefManager.clearPrefByKey("FileImage1");
            prefManager.clearPrefByKey("FileImage2");
            prefManager.clearPrefByKey("FileImage3");
            prefManager.clearPrefByKey("FileImage4");
            prefManager.clearPrefByKey("FileImage5");
            prefManager.clearPrefByKey("FileImage6");
            prefManager.clearPrefByKey("FileImage7");
            prefManager.clearPrefByKey("FileImage8");
            prefManager.clearPrefByKey("FileImage9");
            prefManager.clearPrefByKey("FileImage10");

            prefManager.clearPrefByKey("FileImage11");
            prefManager.clearPrefByKey("FileImage12");
            prefManager.clearPrefByKey("FileImage13");
            prefManager.clearPrefByKey("FileImage14");
            prefManager.clearPrefByKey("FileImage15");
            prefManager.clearPrefByKey("FileImage16");
            prefManager.clearPrefByKey("FileImage17");
            prefManager.clearPrefByKey("FileImage18");
            prefManager.clearPrefByKey("FileImage19");
            prefManager.clearPrefByKey("FileImage20");

            prefManager.clearPrefByKey("FileImage21");
            prefManager.clearPrefByKey("FileImage22");
            prefManager.clearPrefByKey("FileImage23");
            prefManager.clearPrefByKey("FileImage24");
            prefManager.clearPrefByKey("FileImage25");
            prefManager.clearPrefByKey("FileImage26");
            prefManager.clearPrefByKey("FileImage27");
            prefManager.clearPrefByKey("FileImage28");
            prefManager.clearPrefByKey("FileImage29");
            prefManager.clearPrefByKey("FileImage30");

            prefManager.clearPrefByKey("FileImage31");
            prefManager.clearPrefByKey("FileImage32");
            prefManager.clearPrefByKey("FileImage33");
            prefManager.clearPrefByKey("FileImage34");
            prefManager.clearPrefByKey("FileImage35");
            prefManager.clearPrefByKey("FileImage36");
            prefManager.clearPrefByKey("FileImage37");
            prefManager.clearPrefByKey("FileImage38");
            prefManager.clearPrefByKey("FileImage39");
            prefManager.clearPrefByKey("FileImage40");

            // The previous question view is removed before the new one exists. From here until
            // addView at the end, linearMain is empty, and it stays empty if anything in between
            // throws.
            linearMain.removeAllViews();
            // Inflated with a null parent, so the root's own layout_ attributes are not applied.
            // linearMain gives it default layout parameters when addView runs.
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_exam_jeet_result, null);
            TextView lblQnNo = view1.findViewById(R.id.lblQnNo);
            TextView lblQnText = view1.findViewById(R.id.lblQnText);
            TextView lblViewImage = view1.findViewById(R.id.lblViewImage);
            TextView lblNextItemQtr = view1.findViewById(R.id.lblNextItemQtr);
            TextView lblPrevious = view1.findViewById(R.id.lblPrevious);
            TextView lblImageOptionALabel = view1.findViewById(R.id.lblImageOptionALabel);
            TextView lblImageOptionBLabel = view1.findViewById(R.id.lblImageOptionBLabel);
            TextView lblImageOptionCLabel = view1.findViewById(R.id.lblImageOptionCLabel);
            TextView lblImageOptionDLabel = view1.findViewById(R.id.lblImageOptionDLabel);
            TextView lblOptionA = view1.findViewById(R.id.lblOptionA);
            TextView lblOptionB = view1.findViewById(R.id.lblOptionB);
            TextView lblOptionC = view1.findViewById(R.id.lblOptionC);
            TextView lblOptionD = view1.findViewById(R.id.lblOptionD);
            TextView lblCorrectAnsA = view1.findViewById(R.id.lblCorrectAnsA);
            TextView lblCorrectAnsB = view1.findViewById(R.id.lblCorrectAnsB);
            TextView lblCorrectAnsC = view1.findViewById(R.id.lblCorrectAnsC);
            TextView lblCorrectAnsD = view1.findViewById(R.id.lblCorrectAnsD);
            ImageView imgQn = view1.findViewById(R.id.imgQn);
            imgOptionA = view1.findViewById(R.id.imgOptionA);
            imgOptionB = view1.findViewById(R.id.imgOptionB);
            imgOptionC = view1.findViewById(R.id.imgOptionC);
            imgOptionD = view1.findViewById(R.id.imgOptionD);
            linearQnTypeMCQ = view1.findViewById(R.id.linearQnTypeMCQ);
            linearQnTypeNonMCQ = view1.findViewById(R.id.linearQnTypeNonMCQ);
            linearQnTypeFile = view1.findViewById(R.id.linearQnTypeFile);
            LinearLayout lnForShowPDF = view1.findViewById(R.id.lnForShowPDF);
            linearOptionA = view1.findViewById(R.id.linearOptionA);
            linearOptionB = view1.findViewById(R.id.linearOptionB);
            linearOptionC = view1.findViewById(R.id.linearOptionC);
            linearOptionD = view1.findViewById(R.id.linearOptionD);
            linearOptionAImage = view1.findViewById(R.id.linearOptionAImage);
            linearOptionBImage = view1.findViewById(R.id.linearOptionBImage);
            linearOptionCImage = view1.findViewById(R.id.linearOptionCImage);
            linearOptionDImage = view1.findViewById(R.id.linearOptionDImage);
            txtCorrectAnsNonMCQ = view1.findViewById(R.id.txtCorrectAnsNonMCQ);

            // Local row containers for the forty file slots, lettered A to Z and then AA to AN.
            // Slot N of the field groups belongs to row N here: slot 1 is row A, slot 26 is row Z,
            // slot 27 is row AA and slot 40 is row AN. These stay local and are captured by the
            // server reply's callback.
            linearOptionAFile = view1.findViewById(R.id.linearOptionAFile);
            linearOptionBFile = view1.findViewById(R.id.linearOptionBFile);
            linearOptionCFile = view1.findViewById(R.id.linearOptionCFile);
            linearOptionDFile = view1.findViewById(R.id.linearOptionDFile);
            linearOptionEFile = view1.findViewById(R.id.linearOptionEFile);
            linearOptionFFile = view1.findViewById(R.id.linearOptionFFile);
            linearOptionGFile = view1.findViewById(R.id.linearOptionGFile);
            linearOptionHFile = view1.findViewById(R.id.linearOptionHFile);
            linearOptionIFile = view1.findViewById(R.id.linearOptionIFile);
            linearOptionJFile = view1.findViewById(R.id.linearOptionJFile);
            linearOptionKFile = view1.findViewById(R.id.linearOptionKFile);
            linearOptionLFile = view1.findViewById(R.id.linearOptionLFile);
            linearOptionMFile = view1.findViewById(R.id.linearOptionMFile);
            linearOptionNFile = view1.findViewById(R.id.linearOptionNFile);
            linearOptionOFile = view1.findViewById(R.id.linearOptionOFile);
            linearOptionPFile = view1.findViewById(R.id.linearOptionPFile);
            linearOptionQFile = view1.findViewById(R.id.linearOptionQFile);
            linearOptionRFile = view1.findViewById(R.id.linearOptionRFile);
            linearOptionSFile = view1.findViewById(R.id.linearOptionSFile);
            linearOptionTFile = view1.findViewById(R.id.linearOptionTFile);
            linearOptionUFile = view1.findViewById(R.id.linearOptionUFile);
            linearOptionVFile = view1.findViewById(R.id.linearOptionVFile);
            linearOptionWFile = view1.findViewById(R.id.linearOptionWFile);
            linearOptionXFile = view1.findViewById(R.id.linearOptionXFile);
            linearOptionYFile = view1.findViewById(R.id.linearOptionYFile);
            linearOptionZFile = view1.findViewById(R.id.linearOptionZFile);
            linearOptionAAFile = view1.findViewById(R.id.linearOptionAAFile);
            linearOptionABFile = view1.findViewById(R.id.linearOptionABFile);
            linearOptionACFile = view1.findViewById(R.id.linearOptionACFile);
            linearOptionADFile = view1.findViewById(R.id.linearOptionADFile);
            linearOptionAEFile = view1.findViewById(R.id.linearOptionAEFile);
            linearOptionAFFile = view1.findViewById(R.id.linearOptionAFFile);
            linearOptionAGFile = view1.findViewById(R.id.linearOptionAGFile);
            linearOptionAHFile = view1.findViewById(R.id.linearOptionAHFile);
            linearOptionAIFile = view1.findViewById(R.id.linearOptionAIFile);
            linearOptionAJFile = view1.findViewById(R.id.linearOptionAJFile);
            linearOptionAKFile = view1.findViewById(R.id.linearOptionAKFile);
            linearOptionALFile = view1.findViewById(R.id.linearOptionALFile);
            linearOptionAMFile = view1.findViewById(R.id.linearOptionAMFile);
            linearOptionANFile = view1.findViewById(R.id.linearOptionANFile);


            linearTimeRemaining = view1.findViewById(R.id.linearTimeRemaining);

            txtAnsTypeNonMCQ = view1.findViewById(R.id.txtAnsTypeNonMCQ);
            // The clear controls follow the rows' letter scheme. imgClearImage1 is
            // imgClearOptionAFile, imgClearImage26 is imgClearOptionZFile, and imgClearImage27 is
            // imgClearOptionAAFile.
            imgClearImage1 = view1.findViewById(R.id.imgClearOptionAFile);
            imgClearImage2 = view1.findViewById(R.id.imgClearOptionBFile);
            imgClearImage3 = view1.findViewById(R.id.imgClearOptionCFile);
            imgClearImage4 = view1.findViewById(R.id.imgClearOptionDFile);
            imgClearImage5 = view1.findViewById(R.id.imgClearOptionEFile);
            imgClearImage6 = view1.findViewById(R.id.imgClearOptionFFile);
            imgClearImage7 = view1.findViewById(R.id.imgClearOptionGFile);
            imgClearImage8 = view1.findViewById(R.id.imgClearOptionHFile);
            imgClearImage9 = view1.findViewById(R.id.imgClearOptionIFile);
            imgClearImage10 = view1.findViewById(R.id.imgClearOptionJFile);
            imgClearImage11 = view1.findViewById(R.id.imgClearOptionKFile);
            imgClearImage12 = view1.findViewById(R.id.imgClearOptionLFile);
            imgClearImage13 = view1.findViewById(R.id.imgClearOptionMFile);
            imgClearImage14 = view1.findViewById(R.id.imgClearOptionNFile);
            imgClearImage15 = view1.findViewById(R.id.imgClearOptionOFile);
            imgClearImage16 = view1.findViewById(R.id.imgClearOptionPFile);
            imgClearImage17 = view1.findViewById(R.id.imgClearOptionQFile);
            imgClearImage18 = view1.findViewById(R.id.imgClearOptionRFile);
            imgClearImage19 = view1.findViewById(R.id.imgClearOptionSFile);
            imgClearImage20 = view1.findViewById(R.id.imgClearOptionTFile);
            imgClearImage21 = view1.findViewById(R.id.imgClearOptionUFile);
            imgClearImage22 = view1.findViewById(R.id.imgClearOptionVFile);
            imgClearImage23 = view1.findViewById(R.id.imgClearOptionWFile);
            imgClearImage24 = view1.findViewById(R.id.imgClearOptionXFile);
            imgClearImage25 = view1.findViewById(R.id.imgClearOptionYFile);
            imgClearImage26 = view1.findViewById(R.id.imgClearOptionZFile);
            imgClearImage27 = view1.findViewById(R.id.imgClearOptionAAFile);
            imgClearImage28 = view1.findViewById(R.id.imgClearOptionABFile);
            imgClearImage29 = view1.findViewById(R.id.imgClearOptionACFile);
            imgClearImage30 = view1.findViewById(R.id.imgClearOptionADFile);
            imgClearImage31 = view1.findViewById(R.id.imgClearOptionAEFile);
            imgClearImage32 = view1.findViewById(R.id.imgClearOptionAFFile);
            imgClearImage33 = view1.findViewById(R.id.imgClearOptionAGFile);
            imgClearImage34 = view1.findViewById(R.id.imgClearOptionAHFile);
            imgClearImage35 = view1.findViewById(R.id.imgClearOptionAIFile);
            imgClearImage36 = view1.findViewById(R.id.imgClearOptionAJFile);
            imgClearImage37 = view1.findViewById(R.id.imgClearOptionAKFile);
            imgClearImage38 = view1.findViewById(R.id.imgClearOptionALFile);
            imgClearImage39 = view1.findViewById(R.id.imgClearOptionAMFile);
            imgClearImage40 = view1.findViewById(R.id.imgClearOptionANFile);


            // Add-image ids are numbered rather than lettered. imgAddImage27 is
            // imgAddImageOption27 yet belongs to row AA, the same slot as imgClearOptionAAFile.
            imgAddImage1 = view1.findViewById(R.id.imgAddImageOption1);
            imgAddImage2 = view1.findViewById(R.id.imgAddImageOption2);
            imgAddImage3 = view1.findViewById(R.id.imgAddImageOption3);
            imgAddImage4 = view1.findViewById(R.id.imgAddImageOption4);
            imgAddImage5 = view1.findViewById(R.id.imgAddImageOption5);
            imgAddImage6 = view1.findViewById(R.id.imgAddImageOption6);
            imgAddImage7 = view1.findViewById(R.id.imgAddImageOption7);
            imgAddImage8 = view1.findViewById(R.id.imgAddImageOption8);
            imgAddImage9 = view1.findViewById(R.id.imgAddImageOption9);
            imgAddImage10 = view1.findViewById(R.id.imgAddImageOption10);
            imgAddImage11 = view1.findViewById(R.id.imgAddImageOption11);
            imgAddImage12 = view1.findViewById(R.id.imgAddImageOption12);
            imgAddImage13 = view1.findViewById(R.id.imgAddImageOption13);
            imgAddImage14 = view1.findViewById(R.id.imgAddImageOption14);
            imgAddImage15 = view1.findViewById(R.id.imgAddImageOption15);
            imgAddImage16 = view1.findViewById(R.id.imgAddImageOption16);
            imgAddImage17 = view1.findViewById(R.id.imgAddImageOption17);
            imgAddImage18 = view1.findViewById(R.id.imgAddImageOption18);
            imgAddImage19 = view1.findViewById(R.id.imgAddImageOption19);
            imgAddImage20 = view1.findViewById(R.id.imgAddImageOption20);
            imgAddImage21 = view1.findViewById(R.id.imgAddImageOption21);
            imgAddImage22 = view1.findViewById(R.id.imgAddImageOption22);
            imgAddImage23 = view1.findViewById(R.id.imgAddImageOption23);
            imgAddImage24 = view1.findViewById(R.id.imgAddImageOption24);
            imgAddImage25 = view1.findViewById(R.id.imgAddImageOption25);
            imgAddImage26 = view1.findViewById(R.id.imgAddImageOption26);
            imgAddImage27 = view1.findViewById(R.id.imgAddImageOption27);
            imgAddImage28 = view1.findViewById(R.id.imgAddImageOption28);
            imgAddImage29 = view1.findViewById(R.id.imgAddImageOption29);
            imgAddImage30 = view1.findViewById(R.id.imgAddImageOption30);
            imgAddImage31 = view1.findViewById(R.id.imgAddImageOption31);
            imgAddImage32 = view1.findViewById(R.id.imgAddImageOption32);
            imgAddImage33 = view1.findViewById(R.id.imgAddImageOption33);
            imgAddImage34 = view1.findViewById(R.id.imgAddImageOption34);
            imgAddImage35 = view1.findViewById(R.id.imgAddImageOption35);
            imgAddImage36 = view1.findViewById(R.id.imgAddImageOption36);
            imgAddImage37 = view1.findViewById(R.id.imgAddImageOption37);
            imgAddImage38 = view1.findViewById(R.id.imgAddImageOption38);
            imgAddImage39 = view1.findViewById(R.id.imgAddImageOption39);
            imgAddImage40 = view1.findViewById(R.id.imgAddImageOption40);


            // Attachment views use the letter scheme. imgAttachment5 is imgAttachmentOptionEFile
            // in row E, and imgAttachment30 is imgAttachmentOptionADFile in row AD. The server
            // reply loads answer images into these.
            imgAttachment1 = view1.findViewById(R.id.imgAttachmentOptionAFile);
            imgAttachment2 = view1.findViewById(R.id.imgAttachmentOptionBFile);
            imgAttachment3 = view1.findViewById(R.id.imgAttachmentOptionCFile);
            imgAttachment4 = view1.findViewById(R.id.imgAttachmentOptionDFile);
            imgAttachment5 = view1.findViewById(R.id.imgAttachmentOptionEFile);
            imgAttachment6 = view1.findViewById(R.id.imgAttachmentOptionFFile);
            imgAttachment7 = view1.findViewById(R.id.imgAttachmentOptionGFile);
            imgAttachment8 = view1.findViewById(R.id.imgAttachmentOptionHFile);
            imgAttachment9 = view1.findViewById(R.id.imgAttachmentOptionIFile);
            imgAttachment10 = view1.findViewById(R.id.imgAttachmentOptionJFile);
            imgAttachment11 = view1.findViewById(R.id.imgAttachmentOptionKFile);
            imgAttachment12 = view1.findViewById(R.id.imgAttachmentOptionLFile);
            imgAttachment13 = view1.findViewById(R.id.imgAttachmentOptionMFile);
            imgAttachment14 = view1.findViewById(R.id.imgAttachmentOptionNFile);
            imgAttachment15 = view1.findViewById(R.id.imgAttachmentOptionOFile);
            imgAttachment16 = view1.findViewById(R.id.imgAttachmentOptionPFile);
            imgAttachment17 = view1.findViewById(R.id.imgAttachmentOptionQFile);
            imgAttachment18 = view1.findViewById(R.id.imgAttachmentOptionRFile);
            imgAttachment19 = view1.findViewById(R.id.imgAttachmentOptionSFile);
            imgAttachment20 = view1.findViewById(R.id.imgAttachmentOptionTFile);
            imgAttachment21 = view1.findViewById(R.id.imgAttachmentOptionUFile);
            imgAttachment22 = view1.findViewById(R.id.imgAttachmentOptionVFile);
            imgAttachment23 = view1.findViewById(R.id.imgAttachmentOptionWFile);
            imgAttachment24 = view1.findViewById(R.id.imgAttachmentOptionXFile);
            imgAttachment25 = view1.findViewById(R.id.imgAttachmentOptionYFile);
            imgAttachment26 = view1.findViewById(R.id.imgAttachmentOptionZFile);
            imgAttachment27 = view1.findViewById(R.id.imgAttachmentOptionAAFile);
            imgAttachment28 = view1.findViewById(R.id.imgAttachmentOptionABFile);
            imgAttachment29 = view1.findViewById(R.id.imgAttachmentOptionACFile);
            imgAttachment30 = view1.findViewById(R.id.imgAttachmentOptionADFile);
            imgAttachment31 = view1.findViewById(R.id.imgAttachmentOptionAEFile);
            imgAttachment32 = view1.findViewById(R.id.imgAttachmentOptionAFFile);
            imgAttachment33 = view1.findViewById(R.id.imgAttachmentOptionAGFile);
            imgAttachment34 = view1.findViewById(R.id.imgAttachmentOptionAHFile);
            imgAttachment35 = view1.findViewById(R.id.imgAttachmentOptionAIFile);
            imgAttachment36 = view1.findViewById(R.id.imgAttachmentOptionAJFile);
            imgAttachment37 = view1.findViewById(R.id.imgAttachmentOptionAKFile);
            imgAttachment38 = view1.findViewById(R.id.imgAttachmentOptionALFile);
            imgAttachment39 = view1.findViewById(R.id.imgAttachmentOptionAMFile);
            imgAttachment40 = view1.findViewById(R.id.imgAttachmentOptionANFile);



            // Checked-image views use the same letters; for example, imgChecked40 is
            // imgCheckedANFile in row AN. They are made visible only when marks display is
            // enabled.
            imgChecked1 = view1.findViewById(R.id.imgCheckedAFile);
            imgChecked2 = view1.findViewById(R.id.imgCheckedBFile);
            imgChecked3 = view1.findViewById(R.id.imgCheckedCFile);
            imgChecked4 = view1.findViewById(R.id.imgCheckedDFile);
            imgChecked5 = view1.findViewById(R.id.imgCheckedEFile);
            imgChecked6 = view1.findViewById(R.id.imgCheckedFFile);
            imgChecked7 = view1.findViewById(R.id.imgCheckedGFile);
            imgChecked8 = view1.findViewById(R.id.imgCheckedHFile);
            imgChecked9 = view1.findViewById(R.id.imgCheckedIFile);
            imgChecked10 = view1.findViewById(R.id.imgCheckedJFile);
            imgChecked11 = view1.findViewById(R.id.imgCheckedKFile);
            imgChecked12 = view1.findViewById(R.id.imgCheckedLFile);
            imgChecked13 = view1.findViewById(R.id.imgCheckedMFile);
            imgChecked14 = view1.findViewById(R.id.imgCheckedNFile);
            imgChecked15 = view1.findViewById(R.id.imgCheckedOFile);
            imgChecked16 = view1.findViewById(R.id.imgCheckedPFile);
            imgChecked17 = view1.findViewById(R.id.imgCheckedQFile);
            imgChecked18 = view1.findViewById(R.id.imgCheckedRFile);
            imgChecked19 = view1.findViewById(R.id.imgCheckedSFile);
            imgChecked20 = view1.findViewById(R.id.imgCheckedTFile);
            imgChecked21 = view1.findViewById(R.id.imgCheckedUFile);
            imgChecked22 = view1.findViewById(R.id.imgCheckedVFile);
            imgChecked23 = view1.findViewById(R.id.imgCheckedWFile);
            imgChecked24 = view1.findViewById(R.id.imgCheckedXFile);
            imgChecked25 = view1.findViewById(R.id.imgCheckedYFile);
            imgChecked26 = view1.findViewById(R.id.imgCheckedZFile);
            imgChecked27 = view1.findViewById(R.id.imgCheckedAAFile);
            imgChecked28 = view1.findViewById(R.id.imgCheckedABFile);
            imgChecked29 = view1.findViewById(R.id.imgCheckedACFile);
            imgChecked30 = view1.findViewById(R.id.imgCheckedADFile);
            imgChecked31 = view1.findViewById(R.id.imgCheckedAEFile);
            imgChecked32 = view1.findViewById(R.id.imgCheckedAFFile);
            imgChecked33 = view1.findViewById(R.id.imgCheckedAGFile);
            imgChecked34 = view1.findViewById(R.id.imgCheckedAHFile);
            imgChecked35 = view1.findViewById(R.id.imgCheckedAIFile);
            imgChecked36 = view1.findViewById(R.id.imgCheckedAJFile);
            imgChecked37 = view1.findViewById(R.id.imgCheckedAKFile);
            imgChecked38 = view1.findViewById(R.id.imgCheckedALFile);
            imgChecked39 = view1.findViewById(R.id.imgCheckedAMFile);
            imgChecked40 = view1.findViewById(R.id.imgCheckedANFile);


            // These are looked up last among the slot fields. The server reply uses lnShowMarks as
            // the marker that this view is still the current one.
            lnShowMarks = view1.findViewById(R.id.lnShowMarks);
            lblGetMarks = view1.findViewById(R.id.lblGetMarks);

            // The link label and the question image both open the question file in
            // WebViewOnlyActivity. position is captured, but listExam is read at tap time, so the
            // row comes from whatever list the field holds then. The title is the text after the
            // last '/'; a link ending in /img/q12.png gives "q12.png".
            lblViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                    intent.putExtra("WebUrl", listExam.get(position).getQnImageLink());
                    intent.putExtra("Title", listExam.get(position).getQnImageLink().substring(listExam.get(position).getQnImageLink().lastIndexOf('/') + 1));
                    startActivity(intent);
                }
            });

            // A tap on the loaded image opens the same page as the label, with the same title
            // rule.
            imgQn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                    intent.putExtra("WebUrl", listExam.get(position).getQnImageLink());
                    intent.putExtra("Title", listExam.get(position).getQnImageLink().substring(listExam.get(position).getQnImageLink().lastIndexOf('/') + 1));
                    startActivity(intent);
                }
            });


            // Chooses how the question file is offered. An empty or null link hides all three
            // controls. A link containing ".pdf" anywhere, compared case-sensitively, shows the
            // download row, and any other link is loaded as an image; for example, a link ending
            // in q3.PDF takes the image branch.
            if (!TextUtils.isEmpty(listExam.get(position).getQnImageLink())) {
                if (listExam.get(position).getQnImageLink().contains(".pdf")) {
                    imgQn.setVisibility(View.GONE);
                    lblViewImage.setVisibility(View.GONE);
                    lnForShowPDF.setVisibility(View.VISIBLE);
                } else {
                    lnForShowPDF.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);
                    lblViewImage.setVisibility(View.VISIBLE);
                    // The gray background shows behind the image while Glide loads it, and stays
                    // visible wherever the image does not fill the view.
                    imgQn.setBackground(new ColorDrawable(Color.GRAY));
                    Glide.with(getActivity()).asDrawable().load(listExam.get(position).getQnImageLink()).into(imgQn);
                }
            } else {
                imgQn.setVisibility(View.GONE);
                lblViewImage.setVisibility(View.GONE);
                lnForShowPDF.setVisibility(View.GONE);
            }


            // Each tap starts a separate download of the question PDF and registers its own
            // completion receiver. Two taps give two downloads and two receivers, each matched
            // only to its own id.
            lnForShowPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = listExam.get(position).getQnImageLink();

                        // Target path in the Download folder. The file name is the text after the
                        // last '/' with every "%20" removed, so a link ending in
                        // /notes/Unit%201.pdf gives //sdcard//Download//Unit1.pdf. Other percent
                        // escapes are kept as they appear.
                        String filename = "//sdcard//Download//" + url.substring(url.lastIndexOf('/') + 1).replace("%20", "");

                        Uri downloadPath = Uri.parse("file://" + filename);

                        // The request uses the link as given, escapes included. Only the title is
                        // derived from it, and the title keeps "%20", for example "Unit%201.pdf".
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setDescription("Downloading....");
                        request.setTitle(url.substring(url.lastIndexOf('/') + 1));
                        request.setDestinationUri(downloadPath);

                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        // enqueue returns at once with the id of the new download. The receiver
                        // below compares each completion broadcast against this id.
                        final long downloadId = manager.enqueue(request);

                        // Opens the downloaded PDF once the download manager reports completion
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                // ACTION_DOWNLOAD_COMPLETE is sent for downloads in general, so
                                // the id in the broadcast is checked first. A broadcast for any
                                // other download, including one started by an earlier tap, returns
                                // without effect.
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                                    return;
                                }
                                Log.d("Update status", "Download completed");
                                // The toast uses the receiver's context, so it does not depend on
                                // the fragment's activity reference.
                                Toast.makeText(ctxt, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                                // The receiver unregisters itself on the completion broadcast of
                                // its own download, so each tap's receiver runs once.
                                ctxt.unregisterReceiver(this);
                                downloadReceivers.remove(this);
                                // The opened path is rebuilt from the public Downloads directory
                                // that Environment reports, using the same name rule as the
                                // request; the example gives <Downloads>/Unit1.pdf. The //sdcard
                                // path given to the request is not reused.
                                String dirCreation = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

                                String filename = dirCreation + "/" + url.substring(url.lastIndexOf('/') + 1).replace("%20", "");

                                // openFolder returns without opening anything if the fragment is
                                // no longer attached when the download finishes.
                                openFolder(filename);
                            }
                        };
                        // The receiver is registered after enqueue on the activity, so it lives
                        // until it removes itself or this fragment is destroyed.
                        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        downloadReceivers.add(onComplete);
                    } catch (Exception ex) {
                        // Failures anywhere in the tap are recorded to Crashlytics, and the tap
                        // ends with no message. One example is a link that is not http or https,
                        // which DownloadManager.Request rejects.
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }

                }
            });

            // The counter shows the stored question number over the row count; QnNo "3" in a
            // subject with 10 rows gives "Question No : 3/10". An empty number leaves the layout's
            // own text.
            if (!TextUtils.isEmpty(listExam.get(position).getQnNo())) {
                lblQnNo.setText("Question No : " + listExam.get(position).getQnNo() + "/" + listExam.size());
            }

            // Empty question text leaves the label with its layout text.
            if (!TextUtils.isEmpty(listExam.get(position).getQnText())) {
                lblQnText.setText(listExam.get(position).getQnText());
            }

            // answer takes this row's stored answer. Null and "" both become "", which the later
            // comparisons treat as no answer.
            if (TextUtils.isEmpty(listExam.get(position).getAnswer())) {
                answer = "";
            } else {
                answer = listExam.get(position).getAnswer();
            }

            // Picks one of three answer sections by type, ignoring case. A null type throws here,
            // and the outer catch leaves linearMain empty. Any other type, for example "ESSAY",
            // leaves all three sections as the layout sets them, while navigation is still wired
            // below.
            if (listExam.get(position).getQnType().equalsIgnoreCase("MCQ")) {
                linearQnTypeMCQ.setVisibility(View.VISIBLE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.GONE);

                // Marks the correct option: TruAns "1" to "4" shows exactly one of the four
                // correct labels. Any other value, including "", skips every branch and leaves all
                // four labels as inflated.
                if (listExam.get(position).getTruAns().equalsIgnoreCase("1")) {
                    lblCorrectAnsA.setVisibility(View.VISIBLE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                } else if (listExam.get(position).getTruAns().equalsIgnoreCase("2")) {
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.VISIBLE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                } else if (listExam.get(position).getTruAns().equalsIgnoreCase("3")) {
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.VISIBLE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                } else if (listExam.get(position).getTruAns().equalsIgnoreCase("4")) {
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.VISIBLE);
                }

                // Each option is shown either as text or as an image. Empty text selects the image
                // variant and loads ImgOpt1Path with Glide; non-empty text selects the text row.
                // Highlighting happens only when answer is "1", so for any other answer this block
                // leaves backgrounds as they are.
                if (TextUtils.isEmpty(listExam.get(position).getOptionA())) {
                    linearOptionAImage.setVisibility(View.VISIBLE);
                    linearOptionA.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt1Path()).into(imgOptionA);
                    }

                    // Image variant chosen. The bordered label on image A marks it, and all four
                    // text rows are reset to the light background so that no text row looks
                    // selected.
                    if (answer.equalsIgnoreCase("1")) {
                        lblImageOptionALabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackgroundColor(0);

                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    }
                } else {
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listExam.get(position).getOptionA())) {
                        lblOptionA.setText(listExam.get(position).getOptionA());
                    }
                    // Text variant chosen. Row A gets the dark background, rows B to D the light
                    // one, and all image labels lose their background. Only one option number can
                    // equal answer, so exactly one of the four blocks applies a highlight; answer
                    // "3" is handled only in the C block.
                    if (answer.equalsIgnoreCase("1")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackgroundColor(0);
                    }
                }

                // An option with neither text nor image path is hidden entirely. This check runs
                // after the image branch above, which may already have asked Glide to load the
                // empty path.
                if (TextUtils.isEmpty(listExam.get(position).getOptionA()) && TextUtils.isEmpty(listExam.get(position).getImgOpt1Path())) {
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.GONE);
                }

                // Option B follows option A's rules, with answer "2" and the image path from
                // getImgOpt2ath.
                if (TextUtils.isEmpty(listExam.get(position).getOptionB())) {
                    linearOptionBImage.setVisibility(View.VISIBLE);
                    linearOptionB.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt2ath()).into(imgOptionB);
                    }
                    if (answer.equalsIgnoreCase("2")) {
                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackgroundColor(0);

                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    }
                } else {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listExam.get(position).getOptionB())) {
                        lblOptionB.setText(listExam.get(position).getOptionB());
                    }

                    if (answer.equalsIgnoreCase("2")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackgroundColor(0);
                    }
                }

                if (TextUtils.isEmpty(listExam.get(position).getOptionB()) && TextUtils.isEmpty(listExam.get(position).getImgOpt2ath())) {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.GONE);
                }

                // Option C follows the same rules, with answer "3" and ImgOpt3Path.
                if (TextUtils.isEmpty(listExam.get(position).getOptionC())) {
                    linearOptionCImage.setVisibility(View.VISIBLE);
                    linearOptionC.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt3Path()).into(imgOptionC);
                    }
                    if (answer.equalsIgnoreCase("3")) {
                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        lblImageOptionDLabel.setBackgroundColor(0);

                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    }
                } else {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listExam.get(position).getOptionC())) {
                        lblOptionC.setText(listExam.get(position).getOptionC());
                    }

                    if (answer.equalsIgnoreCase("3")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackgroundColor(0);
                    }
                }

                if (TextUtils.isEmpty(listExam.get(position).getOptionC()) && TextUtils.isEmpty(listExam.get(position).getImgOpt3Path())) {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.GONE);
                }

                // Option D follows the same rules, with answer "4" and ImgOpt4Path.
                if (TextUtils.isEmpty(listExam.get(position).getOptionD())) {
                    linearOptionDImage.setVisibility(View.VISIBLE);
                    linearOptionD.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt4Path()).into(imgOptionD);
                    }
                    if (answer.equalsIgnoreCase("4")) {
                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));

                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    }

                } else {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listExam.get(position).getOptionD())) {
                        lblOptionD.setText(listExam.get(position).getOptionD());
                    }


                    if (answer.equalsIgnoreCase("4")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));

                        lblImageOptionALabel.setBackgroundColor(0);
                        lblImageOptionBLabel.setBackgroundColor(0);
                        lblImageOptionCLabel.setBackgroundColor(0);
                        lblImageOptionDLabel.setBackgroundColor(0);
                    }
                }

                if (TextUtils.isEmpty(listExam.get(position).getOptionD()) && TextUtils.isEmpty(listExam.get(position).getImgOpt4Path())) {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.GONE);
                }


            } else if (listExam.get(position).getQnType().equalsIgnoreCase("NONMCQ")) {
                // Typed-answer section. The keyboard type comes from QnDataType. Exactly "Num",
                // compared case-sensitively, gives a number-only field; an empty or null value, or
                // any other value such as "num", gives sentence-capitalised text.
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
                linearQnTypeFile.setVisibility(View.GONE);

                if (TextUtils.isEmpty(listExam.get(position).getQnDataType())) {
                    txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                } else {
                    if (listExam.get(position).getQnDataType().equals("Num")) {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                }

                // The box shows the stored answer, or "" when there is none. In both cases the
                // correct answer from TruAns is shown beneath it, so only the box text differs
                // between the two branches.
                if (!TextUtils.isEmpty(answer)) {
                    txtAnsTypeNonMCQ.setText(answer);
                    txtCorrectAnsNonMCQ.setVisibility(View.VISIBLE);
                    txtCorrectAnsNonMCQ.setText(listExam.get(position).getTruAns());
                } else {
                    txtAnsTypeNonMCQ.setText("");
                    txtCorrectAnsNonMCQ.setVisibility(View.VISIBLE);
                    txtCorrectAnsNonMCQ.setText(listExam.get(position).getTruAns());
                }

            } else if (listExam.get(position).getQnType().equalsIgnoreCase("FILE") || listExam.get(position).getQnType().equalsIgnoreCase("PDF")) {

                // File-answer section for FILE and PDF rows, matched ignoring case. The answer
                // images and marks are requested from the server each time such a question is
                // shown, including when returning to it through Previous.
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.VISIBLE);

                // Request fields: TestId and QueId come from this row, and ExamScheduleId and
                // RegistrationId come from PrefManager. NetworkUtils wraps each value as a
                // multipart part.
                String tid = listExam.get(position).getTestId();
                String esid = prefManager.getExamScheduleId();
                String qid = listExam.get(position).getQnId();
                String uid = prefManager.getUserId();

                HashMap<String, RequestBody> params1 = new HashMap<>();
                params1.put("TestId", NetworkUtils.createPartFromString(tid));
                params1.put("ExamScheduleId", NetworkUtils.createPartFromString(esid));
                params1.put("QueId", NetworkUtils.createPartFromString(qid));
                params1.put("RegistrationId", NetworkUtils.createPartFromString(uid));

                // The endpoint name and the multipart map go to ApiUtil with null as its fourth
                // argument, and request() sends it. Only onSuccess acts on the outcome; the other
                // five callbacks are empty.
                new ApiUtil(getActivity(), "API_GetImageQnAns.aspx", params1, null, new OnResponse() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        try {
                            // A reply for a question view that has since been replaced is ignored.
                            if (lnShowMarks != view1.findViewById(R.id.lnShowMarks)) {
                                return;
                            }

                            // A null or empty array changes nothing, leaving every slot as the
                            // layout sets it.
                            if (response != null) {
                                if (response.length() > 0) {

                                    // Each object in the array is applied in turn. A later object
                                    // overwrites the marks text and refills the slots it names,
                                    // while slots filled by an earlier object stay shown.
                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject jsonObject = response.getJSONObject(i);

                                        // All forty values are reset to "" for every object, so a
                                        // key absent from this object never inherits a value from
                                        // the previous one.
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

                                        // Checked images pair with answer images by number:
                                        // CheckedAnsImageN goes with AnsImageN and is shown in the
                                        // same slot.
                                        String CheckedAnsImage1 = "";
                                        String CheckedAnsImage2 = "";
                                        String CheckedAnsImage3 = "";
                                        String CheckedAnsImage4 = "";
                                        String CheckedAnsImage5 = "";
                                        String CheckedAnsImage6 = "";
                                        String CheckedAnsImage7 = "";
                                        String CheckedAnsImage8 = "";
                                        String CheckedAnsImage9 = "";
                                        String CheckedAnsImage10 = "";
                                        String CheckedAnsImage11 = "";
                                        String CheckedAnsImage12 = "";
                                        String CheckedAnsImage13 = "";
                                        String CheckedAnsImage14 = "";
                                        String CheckedAnsImage15 = "";
                                        String CheckedAnsImage16 = "";
                                        String CheckedAnsImage17 = "";
                                        String CheckedAnsImage18 = "";
                                        String CheckedAnsImage19 = "";
                                        String CheckedAnsImage20 = "";
                                        String CheckedAnsImage21 = "";
                                        String CheckedAnsImage22 = "";
                                        String CheckedAnsImage23 = "";
                                        String CheckedAnsImage24 = "";
                                        String CheckedAnsImage25 = "";
                                        String CheckedAnsImage26 = "";
                                        String CheckedAnsImage27 = "";
                                        String CheckedAnsImage28 = "";
                                        String CheckedAnsImage29 = "";
                                        String CheckedAnsImage30 = "";
                                        String CheckedAnsImage31 = "";
                                        String CheckedAnsImage32 = "";
                                        String CheckedAnsImage33 = "";
                                        String CheckedAnsImage34 = "";
                                        String CheckedAnsImage35 = "";
                                        String CheckedAnsImage36 = "";
                                        String CheckedAnsImage37 = "";
                                        String CheckedAnsImage38 = "";
                                        String CheckedAnsImage39 = "";
                                        String CheckedAnsImage40 = "";

                                        // lblMarks stays "" when TotalObtMark is absent, and in
                                        // show-marks mode that empty string is what the label then
                                        // shows.
                                        String lblMarks = "";
                                        // Each key is read only if present. A reply without
                                        // AnsImageN leaves slot N at "", and that slot is skipped
                                        // below.
                                        if (jsonObject.has("AnsImage1")) {
                                            AnsImage1 = jsonObject.getString("AnsImage1");
                                        }
                                        if (jsonObject.has("AnsImage2")) {
                                            AnsImage2 = jsonObject.getString("AnsImage2");
                                        }
                                        if (jsonObject.has("AnsImage3")) {
                                            AnsImage3 = jsonObject.getString("AnsImage3");
                                        }
                                        if (jsonObject.has("AnsImage4")) {
                                            AnsImage4 = jsonObject.getString("AnsImage4");
                                        }
                                        if (jsonObject.has("AnsImage5")) {
                                            AnsImage5 = jsonObject.getString("AnsImage5");
                                        }
                                        if (jsonObject.has("AnsImage6")) {
                                            AnsImage6 = jsonObject.getString("AnsImage6");
                                        }
                                        if (jsonObject.has("AnsImage7")) {
                                            AnsImage7 = jsonObject.getString("AnsImage7");
                                        }
                                        if (jsonObject.has("AnsImage8")) {
                                            AnsImage8 = jsonObject.getString("AnsImage8");
                                        }
                                        if (jsonObject.has("AnsImage9")) {
                                            AnsImage9 = jsonObject.getString("AnsImage9");
                                        }
                                        if (jsonObject.has("AnsImage10")) {
                                            AnsImage10 = jsonObject.getString("AnsImage10");
                                        }

                                        if (jsonObject.has("AnsImage11")) {
                                            AnsImage11 = jsonObject.getString("AnsImage11");
                                        }
                                        if (jsonObject.has("AnsImage12")) {
                                            AnsImage12 = jsonObject.getString("AnsImage12");
                                        }
                                        if (jsonObject.has("AnsImage13")) {
                                            AnsImage13 = jsonObject.getString("AnsImage13");
                                        }
                                        if (jsonObject.has("AnsImage14")) {
                                            AnsImage14 = jsonObject.getString("AnsImage14");
                                        }
                                        if (jsonObject.has("AnsImage15")) {
                                            AnsImage15 = jsonObject.getString("AnsImage15");
                                        }
                                        if (jsonObject.has("AnsImage16")) {
                                            AnsImage16 = jsonObject.getString("AnsImage16");
                                        }
                                        if (jsonObject.has("AnsImage17")) {
                                            AnsImage17 = jsonObject.getString("AnsImage17");
                                        }
                                        if (jsonObject.has("AnsImage18")) {
                                            AnsImage18 = jsonObject.getString("AnsImage18");
                                        }
                                        if (jsonObject.has("AnsImage19")) {
                                            AnsImage19 = jsonObject.getString("AnsImage19");
                                        }
                                        if (jsonObject.has("AnsImage20")) {
                                            AnsImage20 = jsonObject.getString("AnsImage20");
                                        }

                                        if (jsonObject.has("AnsImage21")) {
                                            AnsImage21 = jsonObject.getString("AnsImage21");
                                        }
                                        if (jsonObject.has("AnsImage22")) {
                                            AnsImage22 = jsonObject.getString("AnsImage22");
                                        }
                                        if (jsonObject.has("AnsImage23")) {
                                            AnsImage23 = jsonObject.getString("AnsImage23");
                                        }
                                        if (jsonObject.has("AnsImage24")) {
                                            AnsImage24 = jsonObject.getString("AnsImage24");
                                        }
                                        if (jsonObject.has("AnsImage25")) {
                                            AnsImage25 = jsonObject.getString("AnsImage25");
                                        }
                                        if (jsonObject.has("AnsImage26")) {
                                            AnsImage26 = jsonObject.getString("AnsImage26");
                                        }
                                        if (jsonObject.has("AnsImage27")) {
                                            AnsImage27 = jsonObject.getString("AnsImage27");
                                        }
                                        if (jsonObject.has("AnsImage28")) {
                                            AnsImage28 = jsonObject.getString("AnsImage28");
                                        }
                                        if (jsonObject.has("AnsImage29")) {
                                            AnsImage29 = jsonObject.getString("AnsImage29");
                                        }
                                        if (jsonObject.has("AnsImage30")) {
                                            AnsImage30 = jsonObject.getString("AnsImage30");
                                        }

                                        if (jsonObject.has("AnsImage31")) {
                                            AnsImage31 = jsonObject.getString("AnsImage31");
                                        }
                                        if (jsonObject.has("AnsImage32")) {
                                            AnsImage32 = jsonObject.getString("AnsImage32");
                                        }
                                        if (jsonObject.has("AnsImage33")) {
                                            AnsImage33 = jsonObject.getString("AnsImage33");
                                        }
                                        if (jsonObject.has("AnsImage34")) {
                                            AnsImage34 = jsonObject.getString("AnsImage34");
                                        }
                                        if (jsonObject.has("AnsImage35")) {
                                            AnsImage35 = jsonObject.getString("AnsImage35");
                                        }
                                        if (jsonObject.has("AnsImage36")) {
                                            AnsImage36 = jsonObject.getString("AnsImage36");
                                        }
                                        if (jsonObject.has("AnsImage37")) {
                                            AnsImage37 = jsonObject.getString("AnsImage37");
                                        }
                                        if (jsonObject.has("AnsImage38")) {
                                            AnsImage38 = jsonObject.getString("AnsImage38");
                                        }
                                        if (jsonObject.has("AnsImage39")) {
                                            AnsImage39 = jsonObject.getString("AnsImage39");
                                        }
                                        if (jsonObject.has("AnsImage40")) {
                                            AnsImage40 = jsonObject.getString("AnsImage40");
                                        }

                                        // Checked keys are read the same way. A slot whose answer
                                        // image is present but whose checked key is absent keeps
                                        // "" for its checked image, and that value reaches Glide
                                        // and zoomImage for the slot.
                                        if (jsonObject.has("CheckedAnsImage1")) {
                                            CheckedAnsImage1 = jsonObject.getString("CheckedAnsImage1");
                                        }
                                        if (jsonObject.has("CheckedAnsImage2")) {
                                            CheckedAnsImage2 = jsonObject.getString("CheckedAnsImage2");
                                        }
                                        if (jsonObject.has("CheckedAnsImage3")) {
                                            CheckedAnsImage3 = jsonObject.getString("CheckedAnsImage3");
                                        }
                                        if (jsonObject.has("CheckedAnsImage4")) {
                                            CheckedAnsImage4 = jsonObject.getString("CheckedAnsImage4");
                                        }
                                        if (jsonObject.has("CheckedAnsImage5")) {
                                            CheckedAnsImage5 = jsonObject.getString("CheckedAnsImage5");
                                        }
                                        if (jsonObject.has("CheckedAnsImage6")) {
                                            CheckedAnsImage6 = jsonObject.getString("CheckedAnsImage6");
                                        }
                                        if (jsonObject.has("CheckedAnsImage7")) {
                                            CheckedAnsImage7 = jsonObject.getString("CheckedAnsImage7");
                                        }
                                        if (jsonObject.has("CheckedAnsImage8")) {
                                            CheckedAnsImage8 = jsonObject.getString("CheckedAnsImage8");
                                        }
                                        if (jsonObject.has("CheckedAnsImage9")) {
                                            CheckedAnsImage9 = jsonObject.getString("CheckedAnsImage9");
                                        }
                                        if (jsonObject.has("CheckedAnsImage10")) {
                                            CheckedAnsImage10 = jsonObject.getString("CheckedAnsImage10");
                                        }

                                        if (jsonObject.has("CheckedAnsImage11")) {
                                            CheckedAnsImage11 = jsonObject.getString("CheckedAnsImage11");
                                        }
                                        if (jsonObject.has("CheckedAnsImage12")) {
                                            CheckedAnsImage12 = jsonObject.getString("CheckedAnsImage12");
                                        }
                                        if (jsonObject.has("CheckedAnsImage13")) {
                                            CheckedAnsImage13 = jsonObject.getString("CheckedAnsImage13");
                                        }
                                        if (jsonObject.has("CheckedAnsImage14")) {
                                            CheckedAnsImage14 = jsonObject.getString("CheckedAnsImage14");
                                        }
                                        if (jsonObject.has("CheckedAnsImage15")) {
                                            CheckedAnsImage15 = jsonObject.getString("CheckedAnsImage15");
                                        }
                                        if (jsonObject.has("CheckedAnsImage16")) {
                                            CheckedAnsImage16 = jsonObject.getString("CheckedAnsImage16");
                                        }
                                        if (jsonObject.has("CheckedAnsImage17")) {
                                            CheckedAnsImage17 = jsonObject.getString("CheckedAnsImage17");
                                        }
                                        if (jsonObject.has("CheckedAnsImage18")) {
                                            CheckedAnsImage18 = jsonObject.getString("CheckedAnsImage18");
                                        }
                                        if (jsonObject.has("CheckedAnsImage19")) {
                                            CheckedAnsImage19 = jsonObject.getString("CheckedAnsImage19");
                                        }
                                        if (jsonObject.has("CheckedAnsImage20")) {
                                            CheckedAnsImage20 = jsonObject.getString("CheckedAnsImage20");
                                        }

                                        if (jsonObject.has("CheckedAnsImage21")) {
                                            CheckedAnsImage21 = jsonObject.getString("CheckedAnsImage21");
                                        }
                                        if (jsonObject.has("CheckedAnsImage22")) {
                                            CheckedAnsImage22 = jsonObject.getString("CheckedAnsImage22");
                                        }
                                        if (jsonObject.has("CheckedAnsImage23")) {
                                            CheckedAnsImage23 = jsonObject.getString("CheckedAnsImage23");
                                        }
                                        if (jsonObject.has("CheckedAnsImage24")) {
                                            CheckedAnsImage24 = jsonObject.getString("CheckedAnsImage24");
                                        }
                                        if (jsonObject.has("CheckedAnsImage25")) {
                                            CheckedAnsImage25 = jsonObject.getString("CheckedAnsImage25");
                                        }
                                        if (jsonObject.has("CheckedAnsImage26")) {
                                            CheckedAnsImage26 = jsonObject.getString("CheckedAnsImage26");
                                        }
                                        if (jsonObject.has("CheckedAnsImage27")) {
                                            CheckedAnsImage27 = jsonObject.getString("CheckedAnsImage27");
                                        }
                                        if (jsonObject.has("CheckedAnsImage28")) {
                                            CheckedAnsImage28 = jsonObject.getString("CheckedAnsImage28");
                                        }
                                        if (jsonObject.has("CheckedAnsImage29")) {
                                            CheckedAnsImage29 = jsonObject.getString("CheckedAnsImage29");
                                        }
                                        if (jsonObject.has("CheckedAnsImage30")) {
                                            CheckedAnsImage30 = jsonObject.getString("CheckedAnsImage30");
                                        }

                                        if (jsonObject.has("CheckedAnsImage31")) {
                                            CheckedAnsImage31 = jsonObject.getString("CheckedAnsImage31");
                                        }
                                        if (jsonObject.has("CheckedAnsImage32")) {
                                            CheckedAnsImage32 = jsonObject.getString("CheckedAnsImage32");
                                        }
                                        if (jsonObject.has("CheckedAnsImage33")) {
                                            CheckedAnsImage33 = jsonObject.getString("CheckedAnsImage33");
                                        }
                                        if (jsonObject.has("CheckedAnsImage34")) {
                                            CheckedAnsImage34 = jsonObject.getString("CheckedAnsImage34");
                                        }
                                        if (jsonObject.has("CheckedAnsImage35")) {
                                            CheckedAnsImage35 = jsonObject.getString("CheckedAnsImage35");
                                        }
                                        if (jsonObject.has("CheckedAnsImage36")) {
                                            CheckedAnsImage36 = jsonObject.getString("CheckedAnsImage36");
                                        }
                                        if (jsonObject.has("CheckedAnsImage37")) {
                                            CheckedAnsImage37 = jsonObject.getString("CheckedAnsImage37");
                                        }
                                        if (jsonObject.has("CheckedAnsImage38")) {
                                            CheckedAnsImage38 = jsonObject.getString("CheckedAnsImage38");
                                        }
                                        if (jsonObject.has("CheckedAnsImage39")) {
                                            CheckedAnsImage39 = jsonObject.getString("CheckedAnsImage39");
                                        }
                                        if (jsonObject.has("CheckedAnsImage40")) {
                                            CheckedAnsImage40 = jsonObject.getString("CheckedAnsImage40");
                                        }

                                        // With several objects, the label ends with the last
                                        // object's value, or with "" if that last object lacks
                                        // TotalObtMark.
                                        if (jsonObject.has("TotalObtMark")) {
                                            lblMarks = jsonObject.getString("TotalObtMark");
                                        }

                                        // Marks display depends only on the stored ShowMarksOrNot
                                        // value, compared ignoring case. "Yes" or "YES" shows the
                                        // row; anything else leaves it as the layout sets it.
                                        if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                            lnShowMarks.setVisibility(View.VISIBLE);
                                            lblGetMarks.setText(lblMarks);
                                        }

                                        // Slot 1, row A. A non-empty AnsImage1 shows the row and
                                        // the attachment view and hides the clear and add
                                        // controls, so the slot shows the answer without edit
                                        // controls.
                                        if (!TextUtils.isEmpty(AnsImage1)) {
                                            linearOptionAFile.setVisibility(View.VISIBLE);
                                            imgClearImage1.setVisibility(View.GONE);
                                            imgAddImage1.setVisibility(View.GONE);
                                            imgAttachment1.setVisibility(View.VISIBLE);

                                            // Glide.with needs a non-null activity. When detached,
                                            // the slot is still made visible, but no image is
                                            // loaded into it.
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage1).fitCenter().into(imgAttachment1);
                                                // In show-marks mode, the checked version of the
                                                // same answer is shown beside it; otherwise
                                                // imgChecked1 keeps its layout visibility.
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked1.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage1).fitCenter().into(imgChecked1);
                                                }
                                            }

                                            // AnsImage1 and CheckedAnsImage1 are reassigned after
                                            // their declaration, so Java does not let the
                                            // anonymous listener capture them. These
                                            // single-assignment copies are captured instead.
                                            String image1 = AnsImage1;
                                            String checkedImage1 = CheckedAnsImage1;
                                            // setOnClickListener replaces any earlier listener on
                                            // imgAttachment1. If a later object in the array also
                                            // names slot 1, taps open that later object's images.
                                            imgAttachment1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image1, checkedImage1);
                                                }
                                            });

                                        }
                                        // Slot 2 maps to row B, and every slot after it repeats
                                        // slot 1's steps with its own number; only the row letter
                                        // and the field index change.
                                        if (!TextUtils.isEmpty(AnsImage2)) {
                                            linearOptionBFile.setVisibility(View.VISIBLE);
                                            imgClearImage2.setVisibility(View.GONE);
                                            imgAddImage2.setVisibility(View.GONE);
                                            imgAttachment2.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage2).fitCenter().into(imgAttachment2);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked2.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage2).fitCenter().into(imgChecked2);
                                                }
                                            }
                                            String image2 = AnsImage2;
                                            String checkedImage2 = CheckedAnsImage2;
                                            imgAttachment2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image2, checkedImage2);
                                                }
                                            });
                                        }
                                        if (!TextUtils.isEmpty(AnsImage3)) {
                                            linearOptionCFile.setVisibility(View.VISIBLE);
                                            imgClearImage3.setVisibility(View.GONE);
                                            imgAddImage3.setVisibility(View.GONE);
                                            imgAttachment3.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage3).fitCenter().into(imgAttachment3);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked3.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage3).fitCenter().into(imgChecked3);
                                                }
                                            }
                                            String image3 = AnsImage3;
                                            String checkedImage3 = CheckedAnsImage3;
                                            imgAttachment3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image3, checkedImage3);
                                                }
                                            });
                                        }
                                        // Slot 4 is row D. Its clear control is
                                        // imgClearOptionDFile and its add control
                                        // imgAddImageOption4, both hidden once AnsImage4 is
                                        // non-empty.
                                        if (!TextUtils.isEmpty(AnsImage4)) {
                                            linearOptionDFile.setVisibility(View.VISIBLE);
                                            imgClearImage4.setVisibility(View.GONE);
                                            imgAddImage4.setVisibility(View.GONE);
                                            imgAttachment4.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage4).fitCenter().into(imgAttachment4);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked4.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage4).fitCenter().into(imgChecked4);
                                                }
                                            }
                                            String image4 = AnsImage4;
                                            String checkedImage4 = CheckedAnsImage4;
                                            imgAttachment4.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image4, checkedImage4);
                                                }
                                            });
                                        }
                                        // Slot 5 is row E. AnsImage5 loads into imgAttachment5,
                                        // and a tap passes AnsImage5 and CheckedAnsImage5 to
                                        // zoomImage.
                                        if (!TextUtils.isEmpty(AnsImage5)) {
                                            linearOptionEFile.setVisibility(View.VISIBLE);
                                            imgClearImage5.setVisibility(View.GONE);
                                            imgAddImage5.setVisibility(View.GONE);
                                            imgAttachment5.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage5).fitCenter().into(imgAttachment5);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked5.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage5).fitCenter().into(imgChecked5);
                                                }
                                            }
                                            String image5 = AnsImage5;
                                            String checkedImage5 = CheckedAnsImage5;
                                            imgAttachment5.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image5, checkedImage5);
                                                }
                                            });
                                        }
                                        if (!TextUtils.isEmpty(AnsImage6)) {
                                            linearOptionFFile.setVisibility(View.VISIBLE);
                                            imgClearImage6.setVisibility(View.GONE);
                                            imgAddImage6.setVisibility(View.GONE);
                                            imgAttachment6.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage6).fitCenter().into(imgAttachment6);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked6.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage6).fitCenter().into(imgChecked6);
                                                }
                                            }
                                            String image6 = AnsImage6;
                                            String checkedImage6 = CheckedAnsImage6;
                                            imgAttachment6.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image6, checkedImage6);
                                                }
                                            });
                                        }
                                        if (!TextUtils.isEmpty(AnsImage7)) {
                                            linearOptionGFile.setVisibility(View.VISIBLE);
                                            imgClearImage7.setVisibility(View.GONE);
                                            imgAddImage7.setVisibility(View.GONE);
                                            imgAttachment7.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage7).fitCenter().into(imgAttachment7);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked7.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage7).fitCenter().into(imgChecked7);
                                                }
                                            }
                                            String image7 = AnsImage7;
                                            String checkedImage7 = CheckedAnsImage7;
                                            imgAttachment7.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image7, checkedImage7);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage8)) {
                                            linearOptionHFile.setVisibility(View.VISIBLE);
                                            imgClearImage8.setVisibility(View.GONE);
                                            imgAddImage8.setVisibility(View.GONE);
                                            imgAttachment8.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage8).fitCenter().into(imgAttachment8);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked8.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage8).fitCenter().into(imgChecked8);
                                                }
                                            }
                                            String image8 = AnsImage8;
                                            String checkedImage8 = CheckedAnsImage8;
                                            imgAttachment8.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image8, checkedImage8);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage9)) {
                                            linearOptionIFile.setVisibility(View.VISIBLE);
                                            imgClearImage9.setVisibility(View.GONE);
                                            imgAddImage9.setVisibility(View.GONE);
                                            imgAttachment9.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage9).fitCenter().into(imgAttachment9);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked9.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage9).fitCenter().into(imgChecked9);
                                                }
                                            }
                                            String image9 = AnsImage9;
                                            String checkedImage9 = CheckedAnsImage9;
                                            imgAttachment9.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image9, checkedImage9);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage10)) {
                                            linearOptionJFile.setVisibility(View.VISIBLE);
                                            imgClearImage10.setVisibility(View.GONE);
                                            imgAddImage10.setVisibility(View.GONE);
                                            imgAttachment10.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage10).fitCenter().into(imgAttachment10);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked10.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage10).fitCenter().into(imgChecked10);
                                                }
                                            }
                                            String image10 = AnsImage10;
                                            String checkedImage10 = CheckedAnsImage10;
                                            imgAttachment10.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image10, checkedImage10);
                                                }
                                            });

                                        }

                                        // Slot 11 is row K, the eleventh letter. For slots 1 to
                                        // 26, the row letter is simply the slot's position in the
                                        // alphabet.
                                        if (!TextUtils.isEmpty(AnsImage11)) {
                                            linearOptionKFile.setVisibility(View.VISIBLE);
                                            imgClearImage11.setVisibility(View.GONE);
                                            imgAddImage11.setVisibility(View.GONE);
                                            imgAttachment11.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage11).fitCenter().into(imgAttachment11);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked11.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage11).fitCenter().into(imgChecked11);
                                                }
                                            }
                                            String image11 = AnsImage11;
                                            String checkedImage11 = CheckedAnsImage11;
                                            imgAttachment11.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image11, checkedImage11);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage12)) {
                                            linearOptionLFile.setVisibility(View.VISIBLE);
                                            imgClearImage12.setVisibility(View.GONE);
                                            imgAddImage12.setVisibility(View.GONE);
                                            imgAttachment12.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage12).fitCenter().into(imgAttachment12);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked12.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage12).fitCenter().into(imgChecked12);
                                                }
                                            }
                                            String image12 = AnsImage12;
                                            String checkedImage12 = CheckedAnsImage12;
                                            imgAttachment12.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image12, checkedImage12);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage13)) {
                                            linearOptionMFile.setVisibility(View.VISIBLE);
                                            imgClearImage13.setVisibility(View.GONE);
                                            imgAddImage13.setVisibility(View.GONE);
                                            imgAttachment13.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage13).fitCenter().into(imgAttachment13);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked13.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage13).fitCenter().into(imgChecked13);
                                                }
                                            }
                                            String image13 = AnsImage13;
                                            String checkedImage13 = CheckedAnsImage13;
                                            imgAttachment13.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image13, checkedImage13);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage14)) {
                                            linearOptionNFile.setVisibility(View.VISIBLE);
                                            imgClearImage14.setVisibility(View.GONE);
                                            imgAddImage14.setVisibility(View.GONE);
                                            imgAttachment14.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage14).fitCenter().into(imgAttachment14);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked14.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage14).fitCenter().into(imgChecked14);
                                                }
                                            }
                                            String image14 = AnsImage14;
                                            String checkedImage14 = CheckedAnsImage14;
                                            imgAttachment14.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image14, checkedImage14);
                                                }
                                            });

                                        }
                                        // Slot 15 is row O, the letter, as in linearOptionOFile
                                        // and imgCheckedOFile.
                                        if (!TextUtils.isEmpty(AnsImage15)) {
                                            linearOptionOFile.setVisibility(View.VISIBLE);
                                            imgClearImage15.setVisibility(View.GONE);
                                            imgAddImage15.setVisibility(View.GONE);
                                            imgAttachment15.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage15).fitCenter().into(imgAttachment15);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked15.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage15).fitCenter().into(imgChecked15);
                                                }
                                            }
                                            String image15 = AnsImage15;
                                            String checkedImage15 = CheckedAnsImage15;
                                            imgAttachment15.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image15, checkedImage15);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage16)) {
                                            linearOptionPFile.setVisibility(View.VISIBLE);
                                            imgClearImage16.setVisibility(View.GONE);
                                            imgAddImage16.setVisibility(View.GONE);
                                            imgAttachment16.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage16).fitCenter().into(imgAttachment16);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked16.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage16).fitCenter().into(imgChecked16);
                                                }
                                            }
                                            String image16 = AnsImage16;
                                            String checkedImage16 = CheckedAnsImage16;
                                            imgAttachment16.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image16, checkedImage16);
                                                }
                                            });
                                        }
                                        if (!TextUtils.isEmpty(AnsImage17)) {
                                            linearOptionQFile.setVisibility(View.VISIBLE);
                                            imgClearImage17.setVisibility(View.GONE);
                                            imgAddImage17.setVisibility(View.GONE);
                                            imgAttachment17.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage17).fitCenter().into(imgAttachment17);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked17.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage17).fitCenter().into(imgChecked17);
                                                }
                                            }
                                            String image17 = AnsImage17;
                                            String checkedImage17 = CheckedAnsImage17;
                                            imgAttachment17.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image17, checkedImage17);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage18)) {
                                            linearOptionRFile.setVisibility(View.VISIBLE);
                                            imgClearImage18.setVisibility(View.GONE);
                                            imgAddImage18.setVisibility(View.GONE);
                                            imgAttachment18.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage18).fitCenter().into(imgAttachment18);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked18.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage18).fitCenter().into(imgChecked18);
                                                }
                                            }
                                            String image18 = AnsImage18;
                                            String checkedImage18 = CheckedAnsImage18;
                                            imgAttachment18.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image18, checkedImage18);
                                                }
                                            });
                                        }
                                        if (!TextUtils.isEmpty(AnsImage19)) {
                                            linearOptionSFile.setVisibility(View.VISIBLE);
                                            imgClearImage19.setVisibility(View.GONE);
                                            imgAddImage19.setVisibility(View.GONE);
                                            imgAttachment19.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage19).fitCenter().into(imgAttachment19);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked19.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage19).fitCenter().into(imgChecked19);
                                                }
                                            }
                                            String image19 = AnsImage19;
                                            String checkedImage19 = CheckedAnsImage19;
                                            imgAttachment19.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image19, checkedImage19);
                                                }
                                            });
                                        }
                                        if (!TextUtils.isEmpty(AnsImage20)) {
                                            linearOptionTFile.setVisibility(View.VISIBLE);
                                            imgClearImage20.setVisibility(View.GONE);
                                            imgAddImage20.setVisibility(View.GONE);
                                            imgAttachment20.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage20).fitCenter().into(imgAttachment20);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked20.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage20).fitCenter().into(imgChecked20);
                                                }
                                            }
                                            String image20 = AnsImage20;
                                            String checkedImage20 = CheckedAnsImage20;
                                            imgAttachment20.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image20, checkedImage20);
                                                }
                                            });

                                        }

                                        if (!TextUtils.isEmpty(AnsImage21)) {
                                            linearOptionUFile.setVisibility(View.VISIBLE);
                                            imgClearImage21.setVisibility(View.GONE);
                                            imgAddImage21.setVisibility(View.GONE);
                                            imgAttachment21.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage21).fitCenter().into(imgAttachment21);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked21.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage21).fitCenter().into(imgChecked21);
                                                }
                                            }
                                            String image21 = AnsImage21;
                                            String checkedImage21 = CheckedAnsImage21;
                                            imgAttachment21.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image21, checkedImage21);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage22)) {
                                            linearOptionVFile.setVisibility(View.VISIBLE);
                                            imgClearImage22.setVisibility(View.GONE);
                                            imgAddImage22.setVisibility(View.GONE);
                                            imgAttachment22.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage22).fitCenter().into(imgAttachment22);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked22.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage22).fitCenter().into(imgChecked22);
                                                }
                                            }
                                            String image22 = AnsImage22;
                                            String checkedImage22 = CheckedAnsImage22;
                                            imgAttachment22.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image22, checkedImage22);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage23)) {
                                            linearOptionWFile.setVisibility(View.VISIBLE);
                                            imgClearImage23.setVisibility(View.GONE);
                                            imgAddImage23.setVisibility(View.GONE);
                                            imgAttachment23.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage23).fitCenter().into(imgAttachment23);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked23.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage23).fitCenter().into(imgChecked23);
                                                }
                                            }
                                            String image23 = AnsImage23;
                                            String checkedImage23 = CheckedAnsImage23;
                                            imgAttachment23.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image23, checkedImage23);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage24)) {
                                            linearOptionXFile.setVisibility(View.VISIBLE);
                                            imgClearImage24.setVisibility(View.GONE);
                                            imgAddImage24.setVisibility(View.GONE);
                                            imgAttachment24.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage24).fitCenter().into(imgAttachment24);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked24.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage24).fitCenter().into(imgChecked24);
                                                }
                                            }
                                            String image24 = AnsImage24;
                                            String checkedImage24 = CheckedAnsImage24;
                                            imgAttachment24.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image24, checkedImage24);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage25)) {
                                            linearOptionYFile.setVisibility(View.VISIBLE);
                                            imgClearImage25.setVisibility(View.GONE);
                                            imgAddImage25.setVisibility(View.GONE);
                                            imgAttachment25.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage25).fitCenter().into(imgAttachment25);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked25.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage25).fitCenter().into(imgChecked25);
                                                }
                                            }
                                            String image25 = AnsImage25;
                                            String checkedImage25 = CheckedAnsImage25;
                                            imgAttachment25.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image25, checkedImage25);
                                                }
                                            });

                                        }
                                        // Slot 26 is row Z, the last single-letter row; the slots
                                        // after it switch to two letters.
                                        if (!TextUtils.isEmpty(AnsImage26)) {
                                            linearOptionZFile.setVisibility(View.VISIBLE);
                                            imgClearImage26.setVisibility(View.GONE);
                                            imgAddImage26.setVisibility(View.GONE);
                                            imgAttachment26.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage26).fitCenter().into(imgAttachment26);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked26.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage26).fitCenter().into(imgChecked26);
                                                }
                                            }
                                            String image26 = AnsImage26;
                                            String checkedImage26 = CheckedAnsImage26;
                                            imgAttachment26.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image26, checkedImage26);
                                                }
                                            });

                                        }


                                        // Slot 27 starts the two-letter rows: 27 is AA, 28 is AB,
                                        // and so on. For N above 26, slot N uses A followed by the
                                        // (N minus 26)th letter; for example, 33 minus 26 is 7,
                                        // the letter G, so slot 33 is row AG.
                                        if (!TextUtils.isEmpty(AnsImage27)) {
                                            linearOptionAAFile.setVisibility(View.VISIBLE);
                                            imgClearImage27.setVisibility(View.GONE);
                                            imgAddImage27.setVisibility(View.GONE);
                                            imgAttachment27.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage27).fitCenter().into(imgAttachment27);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked27.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage27).fitCenter().into(imgChecked27);
                                                }
                                            }
                                            String image27 = AnsImage27;
                                            String checkedImage27 = CheckedAnsImage27;
                                            imgAttachment27.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image27, checkedImage27);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage28)) {
                                            linearOptionABFile.setVisibility(View.VISIBLE);
                                            imgClearImage28.setVisibility(View.GONE);
                                            imgAddImage28.setVisibility(View.GONE);
                                            imgAttachment28.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage28).fitCenter().into(imgAttachment28);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked28.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage28).fitCenter().into(imgChecked28);
                                                }
                                            }
                                            String image28 = AnsImage28;
                                            String checkedImage28 = CheckedAnsImage28;
                                            imgAttachment28.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image28, checkedImage28);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage29)) {
                                            linearOptionACFile.setVisibility(View.VISIBLE);
                                            imgClearImage29.setVisibility(View.GONE);
                                            imgAddImage29.setVisibility(View.GONE);
                                            imgAttachment29.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage29).fitCenter().into(imgAttachment29);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked29.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage29).fitCenter().into(imgChecked29);
                                                }
                                            }
                                            String image29 = AnsImage29;
                                            String checkedImage29 = CheckedAnsImage29;
                                            imgAttachment29.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image29, checkedImage29);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage30)) {
                                            linearOptionADFile.setVisibility(View.VISIBLE);
                                            imgClearImage30.setVisibility(View.GONE);
                                            imgAddImage30.setVisibility(View.GONE);
                                            imgAttachment30.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage30).fitCenter().into(imgAttachment30);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked30.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage30).fitCenter().into(imgChecked30);
                                                }
                                            }
                                            String image30 = AnsImage30;
                                            String checkedImage30 = CheckedAnsImage30;
                                            imgAttachment30.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image30, checkedImage30);
                                                }
                                            });

                                        }

                                        // Slot 31: 31 minus 26 is 5, the letter E, so this is row
                                        // AE with imgAttachmentOptionAEFile.
                                        if (!TextUtils.isEmpty(AnsImage31)) {
                                            linearOptionAEFile.setVisibility(View.VISIBLE);
                                            imgClearImage31.setVisibility(View.GONE);
                                            imgAddImage31.setVisibility(View.GONE);
                                            imgAttachment31.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage31).fitCenter().into(imgAttachment31);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked31.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage31).fitCenter().into(imgChecked31);
                                                }
                                            }
                                            String image31 = AnsImage31;
                                            String checkedImage31 = CheckedAnsImage31;
                                            imgAttachment31.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image31, checkedImage31);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage32)) {
                                            linearOptionAFFile.setVisibility(View.VISIBLE);
                                            imgClearImage32.setVisibility(View.GONE);
                                            imgAddImage32.setVisibility(View.GONE);
                                            imgAttachment32.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage32).fitCenter().into(imgAttachment32);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked32.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage32).fitCenter().into(imgChecked32);
                                                }
                                            }
                                            String image32 = AnsImage32;
                                            String checkedImage32 = CheckedAnsImage32;
                                            imgAttachment32.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image32, checkedImage32);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage33)) {
                                            linearOptionAGFile.setVisibility(View.VISIBLE);
                                            imgClearImage33.setVisibility(View.GONE);
                                            imgAddImage33.setVisibility(View.GONE);
                                            imgAttachment33.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage33).fitCenter().into(imgAttachment33);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked33.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage33).fitCenter().into(imgChecked33);
                                                }
                                            }
                                            String image33 = AnsImage33;
                                            String checkedImage33 = CheckedAnsImage33;
                                            imgAttachment33.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image33, checkedImage33);
                                                }
                                            });

                                        }

                                        if (!TextUtils.isEmpty(AnsImage34)) {
                                            linearOptionAHFile.setVisibility(View.VISIBLE);
                                            imgClearImage34.setVisibility(View.GONE);
                                            imgAddImage34.setVisibility(View.GONE);
                                            imgAttachment34.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage34).fitCenter().into(imgAttachment34);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked34.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage34).fitCenter().into(imgChecked34);
                                                }
                                            }
                                            String image34 = AnsImage34;
                                            String checkedImage34 = CheckedAnsImage34;
                                            imgAttachment34.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image34, checkedImage34);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage35)) {
                                            linearOptionAIFile.setVisibility(View.VISIBLE);
                                            imgClearImage35.setVisibility(View.GONE);
                                            imgAddImage35.setVisibility(View.GONE);
                                            imgAttachment35.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage35).fitCenter().into(imgAttachment35);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked35.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage35).fitCenter().into(imgChecked35);
                                                }
                                            }
                                            String image35 = AnsImage35;
                                            String checkedImage35 = CheckedAnsImage35;
                                            imgAttachment35.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image35, checkedImage35);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage36)) {
                                            linearOptionAJFile.setVisibility(View.VISIBLE);
                                            imgClearImage36.setVisibility(View.GONE);
                                            imgAddImage36.setVisibility(View.GONE);
                                            imgAttachment36.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage36).fitCenter().into(imgAttachment36);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked36.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage36).fitCenter().into(imgChecked36);
                                                }
                                            }
                                            String image36 = AnsImage36;
                                            String checkedImage36 = CheckedAnsImage36;
                                            imgAttachment36.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image36, checkedImage36);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage37)) {
                                            linearOptionAKFile.setVisibility(View.VISIBLE);
                                            imgClearImage37.setVisibility(View.GONE);
                                            imgAddImage37.setVisibility(View.GONE);
                                            imgAttachment37.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage37).fitCenter().into(imgAttachment37);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked37.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage37).fitCenter().into(imgChecked37);
                                                }
                                            }
                                            String image37 = AnsImage37;
                                            String checkedImage37 = CheckedAnsImage37;
                                            imgAttachment37.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image37, checkedImage37);
                                                }
                                            });

                                        }
                                        // Slot 38: 38 minus 26 is 12, the letter L, so this is row
                                        // AL.
                                        if (!TextUtils.isEmpty(AnsImage38)) {
                                            linearOptionALFile.setVisibility(View.VISIBLE);
                                            imgClearImage38.setVisibility(View.GONE);
                                            imgAddImage38.setVisibility(View.GONE);
                                            imgAttachment38.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage38).fitCenter().into(imgAttachment38);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked38.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage38).fitCenter().into(imgChecked38);
                                                }
                                            }
                                            String image38 = AnsImage38;
                                            String checkedImage38 = CheckedAnsImage38;
                                            imgAttachment38.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image38, checkedImage38);
                                                }
                                            });

                                        }
                                        if (!TextUtils.isEmpty(AnsImage39)) {
                                            linearOptionAMFile.setVisibility(View.VISIBLE);
                                            imgClearImage39.setVisibility(View.GONE);
                                            imgAddImage39.setVisibility(View.GONE);
                                            imgAttachment39.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage39).fitCenter().into(imgAttachment39);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked39.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage39).fitCenter().into(imgChecked39);
                                                }
                                            }
                                            String image39 = AnsImage39;
                                            String checkedImage39 = CheckedAnsImage39;
                                            imgAttachment39.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image39, checkedImage39);
                                                }
                                            });

                                        }
                                        // Slot 40, row AN, is the last one read. Any AnsImage key
                                        // above 40 in a reply is never looked at.
                                        if (!TextUtils.isEmpty(AnsImage40)) {
                                            linearOptionANFile.setVisibility(View.VISIBLE);
                                            imgClearImage40.setVisibility(View.GONE);
                                            imgAddImage40.setVisibility(View.GONE);
                                            imgAttachment40.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                Glide.with(getActivity()).load(AnsImage40).fitCenter().into(imgAttachment40);
                                                if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                    imgChecked40.setVisibility(View.VISIBLE);
                                                    Glide.with(getActivity()).load(CheckedAnsImage40).fitCenter().into(imgChecked40);
                                                }
                                            }
                                            String image40 = AnsImage40;
                                            String checkedImage40 = CheckedAnsImage40;
                                            imgAttachment40.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    zoomImage(image40, checkedImage40);
                                                }
                                            });

                                        }

                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A JSON error or any other exception in the reply is recorded. Slots
                            // filled before the error stay filled, and later slots are not filled.
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }

                    // Failures and non-success statuses are ignored. The file section then shows
                    // no answer images and no marks beyond what the layout sets.
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void on209(String message) {

                    }

                    @Override
                    public void on400(String message) {

                    }

                    @Override
                    public void onExceptionFired(String message) {

                    }

                    @Override
                    public void onNullResponse() {

                    }
                }).request();


            }


            // The navigation controls follow the index. The first question hides Previous, the
            // last hides Next, and any other shows both; with 5 rows, position 0 shows only Next
            // and position 4 shows only Previous. A subject with a single row matches the first
            // case, so Next stays visible.
            if (position == 0) {
                lblPrevious.setVisibility(View.GONE);
                lblNextItemQtr.setVisibility(View.VISIBLE);
            } else if (position + 1 == listExam.size()) {
                lblPrevious.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.GONE);
            } else {
                lblPrevious.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.VISIBLE);
            }

            // Both handlers read the typed answer from this box, which belongs to the NONMCQ
            // section even when the row is FILE or PDF.
            EditText editText = txtAnsTypeNonMCQ;


            // Next stores this question's state and then moves to position + 1. showExam re-reads
            // the rows, so the next view, and any later return to this one, reflect what was just
            // written.
            lblNextItemQtr.setOnClickListener(v -> {

                int switchResult = -1;

                // The type is matched exactly here, unlike the case-insensitive checks used to
                // build the view. A row typed "mcq" shows the MCQ section, but switchResult stays
                // -1 and a tap does nothing.
                switch (listExam.get(position).getQnType()) {
                    case "MCQ":
                        switchResult = 0;
                        break;
                    case "NONMCQ":
                        switchResult = 1;
                        break;
                    case "FILE":
                        switchResult = 2;
                        break;
                    case "PDF":
                        switchResult = 3;
                        break;
                }

                // switchResult maps the type to 0 for MCQ, 1 for NONMCQ, 2 for FILE and 3 for PDF;
                // FILE and PDF share one case below.
                switch (switchResult) {
                    case 0:
                        // MCQ: no listener in this file changes the choice, so only the status is
                        // written, with empty time values and "ATTEMPTED".
                        dbHelper.updateJeeTimeResult(listExam.get(position).getQnId(), "", "",
                                "", "", "ATTEMPTED");

                        // With more than one row, the view moves on. A subject with a single row
                        // shows the message instead, for example "You have answered all questions
                        // for Physics", and stays on the question.
                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position + 1);
                                }
                            } else {
                                showErrorMessage("You have answered all questions for " + currentSubject);
                            }
                        }

                        break;
                    case 1:
                        // NONMCQ: the trimmed box text becomes the answer. "  42 " is saved as
                        // "42", and whitespace alone is saved as "".
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            answer = "";
                        } else {
                            answer = editText.getText().toString().trim();
                        }

                        // The whole row is written back with its own stored values, with only the
                        // answer replaced. The status call below then passes empty strings for the
                        // time values.
                        dbHelper.updateJeeExamResult(listExam.get(position).getQnId(), listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(), listExam.get(position).getOptionA(), listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(), listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(), answer,
                                listExam.get(position).getTotalTime(), listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(), listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(), listExam.get(position).getQnType());

                        dbHelper.updateJeeTimeResult(listExam.get(position).getQnId(), "", "",
                                "", "", "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position + 1);
                                }
                            } else {
                                showErrorMessage("You have answered all questions for " + currentSubject);

                            }
                        }
                        break;
                    case 2:
                    case 3:
                        // FILE and PDF: answer is refreshed from the NONMCQ box, which is hidden
                        // for these rows, but the row is written with an empty answer.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            answer = "";
                        } else {
                            answer = editText.getText().toString().trim();
                        }
                        dbHelper.updateJeeExamResult(listExam.get(position).getQnId(), listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(), listExam.get(position).getOptionA(), listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(), listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(), "",
                                listExam.get(position).getTotalTime(), listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(), listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(), listExam.get(position).getQnType());

                        // Unlike the other two types, the status call here passes the row's own
                        // time values instead of empty strings, along with "ATTEMPTED".
                        dbHelper.updateJeeTimeResult(listExam.get(position).getQnId(), listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(), listExam.get(position).getTimeTakenForQn(),
                                "ATTEMPTED");
                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position + 1);
                                }
                            } else {
                                showErrorMessage("You have answered all questions for " + currentSubject);

                            }
                        }
                        break;
                }

            });

            // Previous mirrors Next: it makes the same writes for each type, then calls showExam
            // with position - 1. It is hidden on the first question, so through the view it never
            // requests an index below 0.
            lblPrevious.setOnClickListener(v -> {

                int switchResult = -1;

                switch (listExam.get(position).getQnType()) {
                    case "MCQ":
                        switchResult = 0;
                        break;
                    case "NONMCQ":
                        switchResult = 1;
                        break;
                    case "FILE":
                        switchResult = 2;
                        break;
                    case "PDF":
                        switchResult = 3;
                        break;
                }

                switch (switchResult) {
                    case 0:

                        dbHelper.updateJeeTimeResult(listExam.get(position).getQnId(), "", "",
                                "", "", "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position - 1);
                                }
                            } else {
                                showErrorMessage("You have answered all questions for " + currentSubject);

                            }
                        }

                        break;
                    case 1:
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            answer = "";
                        } else {
                            answer = editText.getText().toString().trim();
                        }
                        dbHelper.updateJeeExamResult(listExam.get(position).getQnId(), listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(), listExam.get(position).getOptionA(), listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(), listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(), answer,
                                listExam.get(position).getTotalTime(), listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(), listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(), listExam.get(position).getQnType());

                        dbHelper.updateJeeTimeResult(listExam.get(position).getQnId(), "", "",
                                "", "", "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position - 1);
                                }
                            } else {
                                showErrorMessage("You have answered all questions for " + currentSubject);

                            }
                        }

                        break;
                    case 2:
                    case 3:
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            answer = "";
                        } else {
                            answer = editText.getText().toString().trim();
                        }
                        dbHelper.updateJeeExamResult(listExam.get(position).getQnId(), listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(), listExam.get(position).getOptionA(), listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(), listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(), "",
                                listExam.get(position).getTotalTime(), listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(), listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(), listExam.get(position).getQnType());

                        dbHelper.updateJeeTimeResult(listExam.get(position).getQnId(), listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(), listExam.get(position).getTimeTakenForQn(),
                                "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position - 1);
                                }
                            } else {
                                showErrorMessage("You have answered all questions for " + currentSubject);
                            }
                        }
                        break;
                }
            });

            // The view is attached only after every lookup, value and listener is in place; until
            // this point, the question area shows nothing.
            linearMain.addView(view1);
        } catch (Exception ex) {
            // Errors are only recorded to Crashlytics; the user sees an empty question area and no
            // message.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Opens ImageZoomActivity for the answer image of the tapped slot, and in show-marks mode for
     * its checked image too.
     */
    private void zoomImage(String AnsImage1, String CheckedAnsImage1) {
        Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
        // Both branches send the answer image. Only show-marks mode also sends the checked image,
        // so the zoom screen gets a second URL only when marks are shown.
        if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
            intent.putExtra("WebUrlImg", AnsImage1);
            intent.putExtra("WebUrlImgChk", CheckedAnsImage1);
        } else {
            intent.putExtra("WebUrlImg", AnsImage1);
        }
        // The title is the text after the last '/'; "…/ans/p7.jpg" gives "p7.jpg". A value with no
        // '/' gives lastIndexOf -1, so substring(0) keeps the whole string.
        intent.putExtra("Title", AnsImage1.substring(AnsImage1.lastIndexOf('/') + 1));
        startActivity(intent);
    }

    /**
     * Opens the question summary for the current subject and, when the sheet reports a pick,
     * switches to that question.
     */
    private void apiGetQnSummary() {
        String uid = prefManager.getUserId();
        // The test id comes from the first loaded row. Before any subject is opened, listExam is
        // empty and "" is sent, as are the "" starting values of currentSubject and
        // currentSubjectId.
        String tid = "";
        if (listExam.isEmpty()) {
            tid = "";
        } else {
            tid = listExam.get(0).getTestId();
        }

        String esid = prefManager.getExamScheduleId();
        String sName = currentSubject;
        String sId = currentSubjectId;

        // The callback's second value is used twice: to look up the subject name through
        // getCurrentSubjectResult, and to find the row whose question id equals it, ignoring case.
        // The first match sets currentSubjectId from that row's SubId and is shown.
        QnSummaryFragment qnSummaryFragment = new QnSummaryFragment(uid, tid, esid, sName, sId, (sName1, sId1) -> {
            // currentSubject and listExam are replaced before any match is looked for. When no row
            // matches, they already belong to the new subject while the previous question view
            // stays on screen.
            currentSubject = dbHelper.getCurrentSubjectResult(sId1);
            listExam.clear();
            listExam = dbHelper.getJeeExamResult(currentSubject);

            if (!listExam.isEmpty()) {
                for (int i = 0; i < listExam.size(); i++) {
                    if (listExam.get(i).getQnId().equalsIgnoreCase(sId1)) {
                        currentSubjectId = listExam.get(i).getSubId();
                        showExam(i);
                        break;
                    }
                }
            }
        });

        if (getActivity() != null) {
            qnSummaryFragment.show(getActivity().getSupportFragmentManager(), "BottomSheet");
        }
    }

    /**
     * Shows message in a MessageFragment sheet. The show is posted to the calling thread's looper,
     * so it runs after the current click handler returns, and the attach check happens at that
     * later moment.
     */
    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        new Handler().post(() -> {
            if (getActivity() != null) {
                messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Reports connectivity through ConnectionDetector; when detached, it returns false without
     * checking.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        }
        return false;
    }

    /**
     * Opens the downloaded PDF at path in an external viewer. The download receiver calls it with
     * the rebuilt Downloads path.
     */
    public void openFolder(String path) {
        if (getActivity() == null) {
            return;
        }
        // The file is neither opened nor checked here; the viewer receives only its URI.
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the viewer in its own task. CLEAR_TOP closes activities above the viewer
        // if it is already running in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file),
                    "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // The exception's message is toasted and recorded, and nothing else happens.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app views this type.
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
