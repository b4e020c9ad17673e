/*
 * Shows a finished exam, read-only, inside a full-screen dialog, one question at a time, using the
 * rows returned by DbHelper.getExamResult. onCreateView clears the FileImage slot keys, counts a
 * view of the "Exam" screen, loads the rows and renders position 0 through showExam. showExam
 * rebuilds the whole page into linearMain on every call. It picks an MCQ, NONMCQ or FILE/PDF
 * section; FILE/PDF answer images are fetched from the server into forty fixed slots. The Next,
 * Previous and submit buttons write the question's state back through DbHelper, then move to
 * another position or dismiss.
 */
package com.cynorix.examonline.dailog;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.ImageZoomActivity;
import com.cynorix.examonline.activity.WebViewOnlyActivity;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentExamBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Full-screen DialogFragment whose per-question page is rebuilt by showExam. It implements
 * ProgressRequestBody.UploadCallbacks with empty bodies. The view references for the forty file
 * slots, the marks row and answer are fields that showExam reassigns on every call. Each listener
 * created there captures its own position and indexes listExam with it.
 */
public class ExamResultFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {
    /**
     * Data-binding object for R.layout.fragment_exam, created in onCreateView. Only its
     * lblTimeRemaining and lblName are set directly; the question page itself goes into
     * linearMain.
     */
    private FragmentExamBinding binding;
    /**
     * Created in onCreateView only when an activity is attached. showExam, zoomImage and the
     * server callback read it for the per-question time flag, the show-marks flag, the exam
     * schedule id and the user id. It is also used to clear the FileImage keys.
     */
    private PrefManager prefManager;
    private static final String TAG = "ExamFragment";
    private int currentImage;
    private DbHelper dbHelper;
    private TextView lblRemainingTime;
    /**
     * Stored answer of the question on screen. showExam empties it, then copies Exam.getAnswer()
     * into it when that is non-empty. MCQ rendering compares it with "1" to "4", and NONMCQ
     * rendering puts it in the answer box. The NONMCQ Next and Previous handlers write it back
     * through updateExamResult.
     */
    private String answer = "";
    /**
     * Host for the current question page, found by id rather than through binding. showExam
     * removes every child before inflating a new page and adds that page as its last step, so one
     * page at a time is present.
     */
    private LinearLayout linearMain;
    /**
     * Result rows loaded once in onCreateView and not reloaded when the page changes. Its size
     * drives the "n/size" label, which navigation buttons show, and whether Next and Previous move
     * or dismiss.
     */
    private List<Exam> listExam;
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;
    private Uri imageUriGlobal;
    /**
     * The FILE/PDF branch of showExam declares a local with this same name, filled from
     * PrefManager.getExamScheduleId(). The request map there is therefore built from that local
     * and not from this field.
     */
    private String mExamScheduleId = "";

    /**
     * Add controls of the forty file-answer slots, bound by showExam to imgAddImageOption1 to
     * imgAddImageOption40. In this review they are only ever hidden: the server callback hides
     * slot N's control when the reply carries a non-empty AnsImageN.
     */
    ImageView imgAddImage1;
    ImageView imgAddImage2;
    ImageView imgAddImage3;
    ImageView imgAddImage4;
    ImageView imgAddImage5;
    ImageView imgAddImage6;
    ImageView imgAddImage7;
    ImageView imgAddImage8;
    ImageView imgAddImage9;
    ImageView imgAddImage10;
    ImageView imgAddImage11;
    ImageView imgAddImage12;
    ImageView imgAddImage13;
    ImageView imgAddImage14;
    ImageView imgAddImage15;
    ImageView imgAddImage16;
    ImageView imgAddImage17;
    ImageView imgAddImage18;
    ImageView imgAddImage19;
    ImageView imgAddImage20;
    ImageView imgAddImage21;
    ImageView imgAddImage22;
    ImageView imgAddImage23;
    ImageView imgAddImage24;
    ImageView imgAddImage25;
    ImageView imgAddImage26;
    ImageView imgAddImage27;
    ImageView imgAddImage28;
    ImageView imgAddImage29;
    ImageView imgAddImage30;
    ImageView imgAddImage31;
    ImageView imgAddImage32;
    ImageView imgAddImage33;
    ImageView imgAddImage34;
    ImageView imgAddImage35;
    ImageView imgAddImage36;
    ImageView imgAddImage37;
    ImageView imgAddImage38;
    ImageView imgAddImage39;
    ImageView imgAddImage40;

    /**
     * Views that show each slot's answer image. Slot numbers map to letter ids in order: A to Z
     * for slots 1 to 26 and AA to AN for 27 to 40. So slot 27 is imgAttachmentOptionAAFile and
     * slot 40 is imgAttachmentOptionANFile. A tap on a filled one calls zoomImage with that slot's
     * two URLs.
     */
    ImageView imgAttachment1;
    ImageView imgAttachment2;
    ImageView imgAttachment3;
    ImageView imgAttachment4;
    ImageView imgAttachment5;
    ImageView imgAttachment6;
    ImageView imgAttachment7;
    ImageView imgAttachment8;
    ImageView imgAttachment9;
    ImageView imgAttachment10;
    ImageView imgAttachment11;
    ImageView imgAttachment12;
    ImageView imgAttachment13;
    ImageView imgAttachment14;
    ImageView imgAttachment15;
    ImageView imgAttachment16;
    ImageView imgAttachment17;
    ImageView imgAttachment18;
    ImageView imgAttachment19;
    ImageView imgAttachment20;
    ImageView imgAttachment21;
    ImageView imgAttachment22;
    ImageView imgAttachment23;
    ImageView imgAttachment24;
    ImageView imgAttachment25;
    ImageView imgAttachment26;
    ImageView imgAttachment27;
    ImageView imgAttachment28;
    ImageView imgAttachment29;
    ImageView imgAttachment30;
    ImageView imgAttachment31;
    ImageView imgAttachment32;
    ImageView imgAttachment33;
    ImageView imgAttachment34;
    ImageView imgAttachment35;
    ImageView imgAttachment36;
    ImageView imgAttachment37;
    ImageView imgAttachment38;
    ImageView imgAttachment39;
    ImageView imgAttachment40;

    /**
     * Views for the checked copy of each answer image, filled from CheckedAnsImageN with the same
     * letter mapping as the attachments, so imgChecked28 is imgCheckedABFile. They are made
     * visible and loaded only when PrefManager.getShowMarksOrNot() equals "Yes", ignoring case.
     */
    ImageView imgChecked1;
    ImageView imgChecked2;
    ImageView imgChecked3;
    ImageView imgChecked4;
    ImageView imgChecked5;
    ImageView imgChecked6;
    ImageView imgChecked7;
    ImageView imgChecked8;
    ImageView imgChecked9;
    ImageView imgChecked10;
    ImageView imgChecked11;
    ImageView imgChecked12;
    ImageView imgChecked13;
    ImageView imgChecked14;
    ImageView imgChecked15;
    ImageView imgChecked16;
    ImageView imgChecked17;
    ImageView imgChecked18;
    ImageView imgChecked19;
    ImageView imgChecked20;
    ImageView imgChecked21;
    ImageView imgChecked22;
    ImageView imgChecked23;
    ImageView imgChecked24;
    ImageView imgChecked25;
    ImageView imgChecked26;
    ImageView imgChecked27;
    ImageView imgChecked28;
    ImageView imgChecked29;
    ImageView imgChecked30;
    ImageView imgChecked31;
    ImageView imgChecked32;
    ImageView imgChecked33;
    ImageView imgChecked34;
    ImageView imgChecked35;
    ImageView imgChecked36;
    ImageView imgChecked37;
    ImageView imgChecked38;
    ImageView imgChecked39;
    ImageView imgChecked40;

    /**
     * Clear controls of the forty slots, TextViews despite the img prefix, bound to
     * imgClearOption<letter>File. The server callback hides the control of every slot that has an
     * answer image. No code in this class makes them visible.
     */
    TextView imgClearImage1;
    TextView imgClearImage2;
    TextView imgClearImage3;
    TextView imgClearImage4;
    TextView imgClearImage5;
    TextView imgClearImage6;
    TextView imgClearImage7;
    TextView imgClearImage8;
    TextView imgClearImage9;
    TextView imgClearImage10;
    TextView imgClearImage11;
    TextView imgClearImage12;
    TextView imgClearImage13;
    TextView imgClearImage14;
    TextView imgClearImage15;
    TextView imgClearImage16;
    TextView imgClearImage17;
    TextView imgClearImage18;
    TextView imgClearImage19;
    TextView imgClearImage20;
    TextView imgClearImage21;
    TextView imgClearImage22;
    TextView imgClearImage23;
    TextView imgClearImage24;
    TextView imgClearImage25;
    TextView imgClearImage26;
    TextView imgClearImage27;
    TextView imgClearImage28;
    TextView imgClearImage29;
    TextView imgClearImage30;
    TextView imgClearImage31;
    TextView imgClearImage32;
    TextView imgClearImage33;
    TextView imgClearImage34;
    TextView imgClearImage35;
    TextView imgClearImage36;
    TextView imgClearImage37;
    TextView imgClearImage38;
    TextView imgClearImage39;
    TextView imgClearImage40;

    /**
     * Marks row and its label, looked up again for each page. When the show-marks flag is "Yes",
     * the server callback shows the row and puts the reply's TotalObtMark in the label. That text
     * is empty when the key is absent.
     */
    LinearLayout lnShowMarks;
    TextView lblGetMarks;


    /**
     * setStyle has to run before the dialog exists. onCreateDialog passes getTheme(), which
     * returns the style set here, so FullScreenDialogStyle reaches the Dialog that is built there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Download receivers registered on the activity and not yet removed. Any left are
     * unregistered when this fragment is destroyed.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    /**
     * A receiver that has already fired unregistered itself and removed itself from the list in
     * onReceive, so this loop does not unregister it a second time. Without an attached activity
     * the list is cleared and nothing is unregistered.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            for (BroadcastReceiver receiver : downloadReceivers) {
                getActivity().unregisterReceiver(receiver);
            }
        }
        downloadReceivers.clear();
        super.onDestroy();
    }

    /**
     * Builds the view in a fixed order: binding and host, preference reset, database helper, view
     * count, result list, first page, then header labels. prefManager and dbHelper are created
     * only under the activity checks, and every later step uses them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the DialogFragment attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exam, container, false);
        View view = binding.getRoot();
        linearMain = view.findViewById(R.id.linerMain);
        // Removes the FileImage1 to FileImage40 keys, one per file-answer slot, so values kept
        // from an earlier screen are gone before any page is drawn. showExam repeats the same
        // clearing on each page change.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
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
        // dbHelper is needed by getExamResult just below and by every navigation handler that
        // showExam creates.
        if (getActivity() != null) {
            dbHelper = new DbHelper(getActivity());
        }
        // Counts this opening of the result dialog in the screen statistics before the list is
        // read; see updateAnalyser for the values written.
        updateAnalyser();
        // Questions, stored answers and correct answers come from the local database. The server
        // is contacted only for FILE and PDF questions, to fetch their answer images.
        listExam = dbHelper.getExamResult();
        // With no rows, nothing is inflated into linearMain, so no page or navigation buttons
        // appear. Back press and its confirmation still work.
        if (!listExam.isEmpty()) {
            showExam(0);
        }

        // The header time label shows unless the per-question time flag is "True" in any letter
        // case. For example, "true" hides it, while "False" or "" shows it. Each page separately
        // hides its own linearTimeRemaining row.
        if (!prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            binding.lblTimeRemaining.setVisibility(View.VISIBLE);
        } else {
            binding.lblTimeRemaining.setVisibility(View.GONE);
        }

        // Built by string concatenation, so the first name is appended exactly as stored.
        binding.lblName.setText("Welcome, " + prefManager.getFirstName());
        return view;
    }

    /**
     * Returns a Dialog subclass whose back press asks before closing. The override does not call
     * super, so back press does not close the dialog by itself. Approval in the
     * ConfirmationFragment calls dismiss(), and disapproval has an empty body that leaves
     * everything as it was.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // getTheme() returns the style set by setStyle in onCreate, which gives this Dialog
            // the full-screen style.
            return new Dialog(getActivity(), getTheme()) {
                @SuppressLint("MissingSuperCall")
                @Override
                public void onBackPressed() {
                    ConfirmationFragment confirmationFragment = new ConfirmationFragment("CONFIRMATION", "Are you sure want to quit assessment result ?", new ConfirmationInterface() {
                        @Override
                        public void onConfirmationApproved() {
                            dismiss();
                        }

                        @Override
                        public void onConfirmationDisapproved() {

                        }
                    });
                    // The confirmation sheet is shown on the activity's fragment manager, not as a
                    // child of this dialog. Without an attached activity the back press does
                    // nothing.
                    if (getActivity() != null)
                        confirmationFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            };
        } else {
            // Without an activity there is no context for the custom Dialog. The default
            // DialogFragment dialog is used instead, and back press then gets no confirmation.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * Shows a SuccessFragment carrying the message on the activity's fragment manager, then
     * dismisses this dialog. The sheet belongs to the activity's manager, so dismissing this
     * dialog does not remove it. Without an activity the sheet is skipped but the dismiss still
     * happens.
     */
    private void endExam(String message) {
        SuccessFragment successFragment = new SuccessFragment(message);
        if (getActivity() != null)
            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        dismiss();
    }

    /**
     * ProgressRequestBody.UploadCallbacks requires these three methods. All three have empty
     * bodies, so progress, error and finish events delivered to this fragment change nothing.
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

    /**
     * Adds one to the stored view count of the "Exam" screen, with a timestamp in the "dd-MMM-yyyy
     * hh:mm:ss a" pattern and the user id. It uses its own PrefManager and DbHelper instances
     * rather than the fields, and does nothing without an activity.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            // The count is read as a double and incremented in floating point. A stored 4.0 is
            // written back as String.valueOf(5.0), that is "5.0".
            double views = dbHelper.getViews("Exam");
            dbHelper.updateScreen("Exam", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
        }
    }

    /**
     * Rebuilds the page for listExam.get(position): it clears slot state, inflates
     * item_exam_result, wires question media and fills the section for the question type. It then
     * sets the navigation buttons and their handlers and adds the page to linearMain last.
     * position must be a valid index. Moving to another question is a new showExam call, not an
     * update of this page. Nothing happens without an attached activity.
     */
    private void showExam(int position) {
        if (getActivity() != null) {
            // Emptied first so that a question without a stored answer does not show the previous
            // question's answer; it is set again a few lines below.
            answer = "";

            // Same forty keys as in onCreateView, cleared again on every page change so no slot
            // value carries over from the question shown before.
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

            // The old page is removed before the new one is inflated, so every view found below
            // belongs to the new page only.
            linearMain.removeAllViews();
            // Inflated with a null parent, so Android ignores the root's layout_ attributes. The
            // page is attached at the end by addView, with linearMain's default layout parameters.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_exam_result, null);
            view.findViewById(R.id.viewSpaceItemRating);
            TextView lblNextItemQtr = view.findViewById(R.id.lblNextItemQtr);
            TextView lblSubmitItemQtr = view.findViewById(R.id.lblSubmitItemQtr);
            TextView lblPrevious = view.findViewById(R.id.lblPrevious);
            // Local references to the new page's texts, option rows, images, type sections and
            // buttons. The listeners created later in this call capture them.
            TextView lblQnNo = view.findViewById(R.id.lblQnNo);
            TextView lblQnText = view.findViewById(R.id.lblQnText);
            TextView lblImageOptionALabel = view.findViewById(R.id.lblImageOptionALabel);
            TextView lblImageOptionBLabel = view.findViewById(R.id.lblImageOptionBLabel);
            TextView lblImageOptionCLabel = view.findViewById(R.id.lblImageOptionCLabel);
            TextView lblImageOptionDLabel = view.findViewById(R.id.lblImageOptionDLabel);
            TextView lblOptionA = view.findViewById(R.id.lblOptionA);
            TextView lblOptionB = view.findViewById(R.id.lblOptionB);
            TextView lblOptionC = view.findViewById(R.id.lblOptionC);
            TextView lblOptionD = view.findViewById(R.id.lblOptionD);
            TextView lblQnTime = view.findViewById(R.id.lblQnTime);
            TextView lblCorrectAnsA = view.findViewById(R.id.lblCorrectAnsA);
            TextView lblCorrectAnsB = view.findViewById(R.id.lblCorrectAnsB);
            TextView lblCorrectAnsC = view.findViewById(R.id.lblCorrectAnsC);
            TextView lblCorrectAnsD = view.findViewById(R.id.lblCorrectAnsD);
            // Field that shows the correct answer of a NONMCQ question; it is filled in the NONMCQ
            // branch below.
            EditText txtCorrectAnsNonMCQ = view.findViewById(R.id.txtCorrectAnsNonMCQ);
            ImageView imgQn = view.findViewById(R.id.imgQn);
            TextView lblViewImage = view.findViewById(R.id.lblViewImage);
            ImageView imgOptionA = view.findViewById(R.id.imgOptionA);
            ImageView imgOptionB = view.findViewById(R.id.imgOptionB);
            ImageView imgOptionC = view.findViewById(R.id.imgOptionC);
            ImageView imgOptionD = view.findViewById(R.id.imgOptionD);
            // One section per question type. The branch for the question's type makes exactly one
            // of them visible. A type that matches no branch leaves all three as the layout
            // defines them.
            LinearLayout linearQnTypeMCQ = view.findViewById(R.id.linearQnTypeMCQ);
            LinearLayout linearQnTypeNonMCQ = view.findViewById(R.id.linearQnTypeNonMCQ);
            LinearLayout linearQnTypeFile = view.findViewById(R.id.linearQnTypeFile);
            LinearLayout lnForShowPDF = view.findViewById(R.id.lnForShowPDF);
            LinearLayout linearOptionA = view.findViewById(R.id.linearOptionA);
            LinearLayout linearOptionB = view.findViewById(R.id.linearOptionB);
            LinearLayout linearOptionC = view.findViewById(R.id.linearOptionC);
            LinearLayout linearOptionD = view.findViewById(R.id.linearOptionD);
            LinearLayout linearOptionAImage = view.findViewById(R.id.linearOptionAImage);
            LinearLayout linearOptionBImage = view.findViewById(R.id.linearOptionBImage);
            LinearLayout linearOptionCImage = view.findViewById(R.id.linearOptionCImage);
            LinearLayout linearOptionDImage = view.findViewById(R.id.linearOptionDImage);

            // Containers of the forty file-answer slots, named by letter from A to AN. The server
            // callback makes a container visible only when its slot has an answer image, so empty
            // slots keep the layout's visibility.
            LinearLayout linearOptionAFile = view.findViewById(R.id.linearOptionAFile);
            LinearLayout linearOptionBFile = view.findViewById(R.id.linearOptionBFile);
            LinearLayout linearOptionCFile = view.findViewById(R.id.linearOptionCFile);
            LinearLayout linearOptionDFile = view.findViewById(R.id.linearOptionDFile);
            LinearLayout linearOptionEFile = view.findViewById(R.id.linearOptionEFile);
            LinearLayout linearOptionFFile = view.findViewById(R.id.linearOptionFFile);
            LinearLayout linearOptionGFile = view.findViewById(R.id.linearOptionGFile);
            LinearLayout linearOptionHFile = view.findViewById(R.id.linearOptionHFile);
            LinearLayout linearOptionIFile = view.findViewById(R.id.linearOptionIFile);
            LinearLayout linearOptionJFile = view.findViewById(R.id.linearOptionJFile);
            LinearLayout linearOptionKFile = view.findViewById(R.id.linearOptionKFile);
            LinearLayout linearOptionLFile = view.findViewById(R.id.linearOptionLFile);
            LinearLayout linearOptionMFile = view.findViewById(R.id.linearOptionMFile);
            LinearLayout linearOptionNFile = view.findViewById(R.id.linearOptionNFile);
            LinearLayout linearOptionOFile = view.findViewById(R.id.linearOptionOFile);
            LinearLayout linearOptionPFile = view.findViewById(R.id.linearOptionPFile);
            LinearLayout linearOptionQFile = view.findViewById(R.id.linearOptionQFile);
            LinearLayout linearOptionRFile = view.findViewById(R.id.linearOptionRFile);
            LinearLayout linearOptionSFile = view.findViewById(R.id.linearOptionSFile);
            LinearLayout linearOptionTFile = view.findViewById(R.id.linearOptionTFile);
            LinearLayout linearOptionUFile = view.findViewById(R.id.linearOptionUFile);
            LinearLayout linearOptionVFile = view.findViewById(R.id.linearOptionVFile);
            LinearLayout linearOptionWFile = view.findViewById(R.id.linearOptionWFile);
            LinearLayout linearOptionXFile = view.findViewById(R.id.linearOptionXFile);
            LinearLayout linearOptionYFile = view.findViewById(R.id.linearOptionYFile);
            LinearLayout linearOptionZFile = view.findViewById(R.id.linearOptionZFile);
            LinearLayout linearOptionAAFile = view.findViewById(R.id.linearOptionAAFile);
            LinearLayout linearOptionABFile = view.findViewById(R.id.linearOptionABFile);
            LinearLayout linearOptionACFile = view.findViewById(R.id.linearOptionACFile);
            LinearLayout linearOptionADFile = view.findViewById(R.id.linearOptionADFile);
            LinearLayout linearOptionAEFile = view.findViewById(R.id.linearOptionAEFile);
            LinearLayout linearOptionAFFile = view.findViewById(R.id.linearOptionAFFile);
            LinearLayout linearOptionAGFile = view.findViewById(R.id.linearOptionAGFile);
            LinearLayout linearOptionAHFile = view.findViewById(R.id.linearOptionAHFile);
            LinearLayout linearOptionAIFile = view.findViewById(R.id.linearOptionAIFile);
            LinearLayout linearOptionAJFile = view.findViewById(R.id.linearOptionAJFile);
            LinearLayout linearOptionAKFile = view.findViewById(R.id.linearOptionAKFile);
            LinearLayout linearOptionALFile = view.findViewById(R.id.linearOptionALFile);
            LinearLayout linearOptionAMFile = view.findViewById(R.id.linearOptionAMFile);
            LinearLayout linearOptionANFile = view.findViewById(R.id.linearOptionANFile);

            // Per-page time row, hidden further down on every page, since the review has no clock.
            LinearLayout linearTimeRemaining = view.findViewById(R.id.linearTimeRemaining);
            EditText txtAnsTypeNonMCQ = view.findViewById(R.id.txtAnsTypeNonMCQ);

            // The slot fields are reassigned to views of the new page on every call. The server
            // callback reads them when it runs, so it writes into whichever page they point to at
            // that moment.
            imgClearImage1 = view.findViewById(R.id.imgClearOptionAFile);
            imgClearImage2 = view.findViewById(R.id.imgClearOptionBFile);
            imgClearImage3 = view.findViewById(R.id.imgClearOptionCFile);
            imgClearImage4 = view.findViewById(R.id.imgClearOptionDFile);
            imgClearImage5 = view.findViewById(R.id.imgClearOptionEFile);
            imgClearImage6 = view.findViewById(R.id.imgClearOptionFFile);
            imgClearImage7 = view.findViewById(R.id.imgClearOptionGFile);
            imgClearImage8 = view.findViewById(R.id.imgClearOptionHFile);
            imgClearImage9 = view.findViewById(R.id.imgClearOptionIFile);
            imgClearImage10 = view.findViewById(R.id.imgClearOptionJFile);
            imgClearImage11 = view.findViewById(R.id.imgClearOptionKFile);
            imgClearImage12 = view.findViewById(R.id.imgClearOptionLFile);
            imgClearImage13 = view.findViewById(R.id.imgClearOptionMFile);
            imgClearImage14 = view.findViewById(R.id.imgClearOptionNFile);
            imgClearImage15 = view.findViewById(R.id.imgClearOptionOFile);
            imgClearImage16 = view.findViewById(R.id.imgClearOptionPFile);
            imgClearImage17 = view.findViewById(R.id.imgClearOptionQFile);
            imgClearImage18 = view.findViewById(R.id.imgClearOptionRFile);
            imgClearImage19 = view.findViewById(R.id.imgClearOptionSFile);
            imgClearImage20 = view.findViewById(R.id.imgClearOptionTFile);
            imgClearImage21 = view.findViewById(R.id.imgClearOptionUFile);
            imgClearImage22 = view.findViewById(R.id.imgClearOptionVFile);
            imgClearImage23 = view.findViewById(R.id.imgClearOptionWFile);
            imgClearImage24 = view.findViewById(R.id.imgClearOptionXFile);
            imgClearImage25 = view.findViewById(R.id.imgClearOptionYFile);
            imgClearImage26 = view.findViewById(R.id.imgClearOptionZFile);
            imgClearImage27 = view.findViewById(R.id.imgClearOptionAAFile);
            imgClearImage28 = view.findViewById(R.id.imgClearOptionABFile);
            imgClearImage29 = view.findViewById(R.id.imgClearOptionACFile);
            imgClearImage30 = view.findViewById(R.id.imgClearOptionADFile);
            imgClearImage31 = view.findViewById(R.id.imgClearOptionAEFile);
            imgClearImage32 = view.findViewById(R.id.imgClearOptionAFFile);
            imgClearImage33 = view.findViewById(R.id.imgClearOptionAGFile);
            imgClearImage34 = view.findViewById(R.id.imgClearOptionAHFile);
            imgClearImage35 = view.findViewById(R.id.imgClearOptionAIFile);
            imgClearImage36 = view.findViewById(R.id.imgClearOptionAJFile);
            imgClearImage37 = view.findViewById(R.id.imgClearOptionAKFile);
            imgClearImage38 = view.findViewById(R.id.imgClearOptionALFile);
            imgClearImage39 = view.findViewById(R.id.imgClearOptionAMFile);
            imgClearImage40 = view.findViewById(R.id.imgClearOptionANFile);

            imgAddImage1 = view.findViewById(R.id.imgAddImageOption1);
            imgAddImage2 = view.findViewById(R.id.imgAddImageOption2);
            imgAddImage3 = view.findViewById(R.id.imgAddImageOption3);
            imgAddImage4 = view.findViewById(R.id.imgAddImageOption4);
            imgAddImage5 = view.findViewById(R.id.imgAddImageOption5);
            imgAddImage6 = view.findViewById(R.id.imgAddImageOption6);
            imgAddImage7 = view.findViewById(R.id.imgAddImageOption7);
            imgAddImage8 = view.findViewById(R.id.imgAddImageOption8);
            imgAddImage9 = view.findViewById(R.id.imgAddImageOption9);
            imgAddImage10 = view.findViewById(R.id.imgAddImageOption10);
            imgAddImage11 = view.findViewById(R.id.imgAddImageOption11);
            imgAddImage12 = view.findViewById(R.id.imgAddImageOption12);
            imgAddImage13 = view.findViewById(R.id.imgAddImageOption13);
            imgAddImage14 = view.findViewById(R.id.imgAddImageOption14);
            imgAddImage15 = view.findViewById(R.id.imgAddImageOption15);
            imgAddImage16 = view.findViewById(R.id.imgAddImageOption16);
            imgAddImage17 = view.findViewById(R.id.imgAddImageOption17);
            imgAddImage18 = view.findViewById(R.id.imgAddImageOption18);
            imgAddImage19 = view.findViewById(R.id.imgAddImageOption19);
            imgAddImage20 = view.findViewById(R.id.imgAddImageOption20);
            imgAddImage21 = view.findViewById(R.id.imgAddImageOption21);
            imgAddImage22 = view.findViewById(R.id.imgAddImageOption22);
            imgAddImage23 = view.findViewById(R.id.imgAddImageOption23);
            imgAddImage24 = view.findViewById(R.id.imgAddImageOption24);
            imgAddImage25 = view.findViewById(R.id.imgAddImageOption25);
            imgAddImage26 = view.findViewById(R.id.imgAddImageOption26);
            imgAddImage27 = view.findViewById(R.id.imgAddImageOption27);
            imgAddImage28 = view.findViewById(R.id.imgAddImageOption28);
            imgAddImage29 = view.findViewById(R.id.imgAddImageOption29);
            imgAddImage30 = view.findViewById(R.id.imgAddImageOption30);
            imgAddImage31 = view.findViewById(R.id.imgAddImageOption31);
            imgAddImage32 = view.findViewById(R.id.imgAddImageOption32);
            imgAddImage33 = view.findViewById(R.id.imgAddImageOption33);
            imgAddImage34 = view.findViewById(R.id.imgAddImageOption34);
            imgAddImage35 = view.findViewById(R.id.imgAddImageOption35);
            imgAddImage36 = view.findViewById(R.id.imgAddImageOption36);
            imgAddImage37 = view.findViewById(R.id.imgAddImageOption37);
            imgAddImage38 = view.findViewById(R.id.imgAddImageOption38);
            imgAddImage39 = view.findViewById(R.id.imgAddImageOption39);
            imgAddImage40 = view.findViewById(R.id.imgAddImageOption40);

            // Attachment view N uses the Nth letter code, so imgAttachment5 is E and
            // imgAttachment26 is Z.
            imgAttachment1 = view.findViewById(R.id.imgAttachmentOptionAFile);
            imgAttachment2 = view.findViewById(R.id.imgAttachmentOptionBFile);
            imgAttachment3 = view.findViewById(R.id.imgAttachmentOptionCFile);
            imgAttachment4 = view.findViewById(R.id.imgAttachmentOptionDFile);
            imgAttachment5 = view.findViewById(R.id.imgAttachmentOptionEFile);
            imgAttachment6 = view.findViewById(R.id.imgAttachmentOptionFFile);
            imgAttachment7 = view.findViewById(R.id.imgAttachmentOptionGFile);
            imgAttachment8 = view.findViewById(R.id.imgAttachmentOptionHFile);
            imgAttachment9 = view.findViewById(R.id.imgAttachmentOptionIFile);
            imgAttachment10 = view.findViewById(R.id.imgAttachmentOptionJFile);
            imgAttachment11 = view.findViewById(R.id.imgAttachmentOptionKFile);
            imgAttachment12 = view.findViewById(R.id.imgAttachmentOptionLFile);
            imgAttachment13 = view.findViewById(R.id.imgAttachmentOptionMFile);
            imgAttachment14 = view.findViewById(R.id.imgAttachmentOptionNFile);
            imgAttachment15 = view.findViewById(R.id.imgAttachmentOptionOFile);
            imgAttachment16 = view.findViewById(R.id.imgAttachmentOptionPFile);
            imgAttachment17 = view.findViewById(R.id.imgAttachmentOptionQFile);
            imgAttachment18 = view.findViewById(R.id.imgAttachmentOptionRFile);
            imgAttachment19 = view.findViewById(R.id.imgAttachmentOptionSFile);
            imgAttachment20 = view.findViewById(R.id.imgAttachmentOptionTFile);
            imgAttachment21 = view.findViewById(R.id.imgAttachmentOptionUFile);
            imgAttachment22 = view.findViewById(R.id.imgAttachmentOptionVFile);
            imgAttachment23 = view.findViewById(R.id.imgAttachmentOptionWFile);
            imgAttachment24 = view.findViewById(R.id.imgAttachmentOptionXFile);
            imgAttachment25 = view.findViewById(R.id.imgAttachmentOptionYFile);
            imgAttachment26 = view.findViewById(R.id.imgAttachmentOptionZFile);
            imgAttachment27 = view.findViewById(R.id.imgAttachmentOptionAAFile);
            imgAttachment28 = view.findViewById(R.id.imgAttachmentOptionABFile);
            imgAttachment29 = view.findViewById(R.id.imgAttachmentOptionACFile);
            imgAttachment30 = view.findViewById(R.id.imgAttachmentOptionADFile);
            imgAttachment31 = view.findViewById(R.id.imgAttachmentOptionAEFile);
            imgAttachment32 = view.findViewById(R.id.imgAttachmentOptionAFFile);
            imgAttachment33 = view.findViewById(R.id.imgAttachmentOptionAGFile);
            imgAttachment34 = view.findViewById(R.id.imgAttachmentOptionAHFile);
            imgAttachment35 = view.findViewById(R.id.imgAttachmentOptionAIFile);
            imgAttachment36 = view.findViewById(R.id.imgAttachmentOptionAJFile);
            imgAttachment37 = view.findViewById(R.id.imgAttachmentOptionAKFile);
            imgAttachment38 = view.findViewById(R.id.imgAttachmentOptionALFile);
            imgAttachment39 = view.findViewById(R.id.imgAttachmentOptionAMFile);
            imgAttachment40 = view.findViewById(R.id.imgAttachmentOptionANFile);

            // Checked-image views follow the same letter order, ending with imgChecked40 on AN.
            imgChecked1 = view.findViewById(R.id.imgCheckedAFile);
            imgChecked2 = view.findViewById(R.id.imgCheckedBFile);
            imgChecked3 = view.findViewById(R.id.imgCheckedCFile);
            imgChecked4 = view.findViewById(R.id.imgCheckedDFile);
            imgChecked5 = view.findViewById(R.id.imgCheckedEFile);
            imgChecked6 = view.findViewById(R.id.imgCheckedFFile);
            imgChecked7 = view.findViewById(R.id.imgCheckedGFile);
            imgChecked8 = view.findViewById(R.id.imgCheckedHFile);
            imgChecked9 = view.findViewById(R.id.imgCheckedIFile);
            imgChecked10 = view.findViewById(R.id.imgCheckedJFile);
            imgChecked11 = view.findViewById(R.id.imgCheckedKFile);
            imgChecked12 = view.findViewById(R.id.imgCheckedLFile);
            imgChecked13 = view.findViewById(R.id.imgCheckedMFile);
            imgChecked14 = view.findViewById(R.id.imgCheckedNFile);
            imgChecked15 = view.findViewById(R.id.imgCheckedOFile);
            imgChecked16 = view.findViewById(R.id.imgCheckedPFile);
            imgChecked17 = view.findViewById(R.id.imgCheckedQFile);
            imgChecked18 = view.findViewById(R.id.imgCheckedRFile);
            imgChecked19 = view.findViewById(R.id.imgCheckedSFile);
            imgChecked20 = view.findViewById(R.id.imgCheckedTFile);
            imgChecked21 = view.findViewById(R.id.imgCheckedUFile);
            imgChecked22 = view.findViewById(R.id.imgCheckedVFile);
            imgChecked23 = view.findViewById(R.id.imgCheckedWFile);
            imgChecked24 = view.findViewById(R.id.imgCheckedXFile);
            imgChecked25 = view.findViewById(R.id.imgCheckedYFile);
            imgChecked26 = view.findViewById(R.id.imgCheckedZFile);
            imgChecked27 = view.findViewById(R.id.imgCheckedAAFile);
            imgChecked28 = view.findViewById(R.id.imgCheckedABFile);
            imgChecked29 = view.findViewById(R.id.imgCheckedACFile);
            imgChecked30 = view.findViewById(R.id.imgCheckedADFile);
            imgChecked31 = view.findViewById(R.id.imgCheckedAEFile);
            imgChecked32 = view.findViewById(R.id.imgCheckedAFFile);
            imgChecked33 = view.findViewById(R.id.imgCheckedAGFile);
            imgChecked34 = view.findViewById(R.id.imgCheckedAHFile);
            imgChecked35 = view.findViewById(R.id.imgCheckedAIFile);
            imgChecked36 = view.findViewById(R.id.imgCheckedAJFile);
            imgChecked37 = view.findViewById(R.id.imgCheckedAKFile);
            imgChecked38 = view.findViewById(R.id.imgCheckedALFile);
            imgChecked39 = view.findViewById(R.id.imgCheckedAMFile);
            imgChecked40 = view.findViewById(R.id.imgCheckedANFile);

            // Looked up per page because the marks row lives inside item_exam_result; the server
            // callback fills it.
            lnShowMarks = view.findViewById(R.id.lnShowMarks);
            lblGetMarks = view.findViewById(R.id.lblGetMarks);

            // A tap on the question image opens WebViewOnlyActivity with the full link and a title
            // made of the text after the last '/'. For "exams/q7.png" the title is "q7.png". A
            // link without '/' gives lastIndexOf -1, so substring(0) keeps the whole link.
            imgQn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                    intent.putExtra("WebUrl", listExam.get(position).getQnImageLink());
                    intent.putExtra("Title", listExam.get(position).getQnImageLink().substring(listExam.get(position).getQnImageLink().lastIndexOf('/') + 1));
                    startActivity(intent);
                }
            });

            // Same action as tapping the image; the label is shown and hidden together with imgQn.
            lblViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                    intent.putExtra("WebUrl", listExam.get(position).getQnImageLink());
                    intent.putExtra("Title", listExam.get(position).getQnImageLink().substring(listExam.get(position).getQnImageLink().lastIndexOf('/') + 1));
                    startActivity(intent);
                }
            });

            // Chooses how the question attachment shows. An empty link hides the image, the label
            // and the PDF row. A link containing ".pdf" anywhere, such as "notes.pdf?v=2", shows
            // only the PDF row. Any other link shows the image and label and loads the image with
            // Glide.
            if (!TextUtils.isEmpty(listExam.get(position).getQnImageLink())) {
                if ((listExam.get(position).getQnImageLink().contains(".pdf"))) {
                    imgQn.setVisibility(View.GONE);
                    lblViewImage.setVisibility(View.GONE);
                    lnForShowPDF.setVisibility(View.VISIBLE);
                } else {
                    lnForShowPDF.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);
                    lblViewImage.setVisibility(View.VISIBLE);
                    // The gray background sits behind the ImageView's drawable, so it shows until
                    // Glide draws the image and wherever the image does not cover the view.
                    imgQn.setBackground(new ColorDrawable(Color.GRAY));
                    Glide.with(getActivity()).asDrawable().load(listExam.get(position).getQnImageLink()).into(imgQn);
                }
            } else {
                imgQn.setVisibility(View.GONE);
                lblViewImage.setVisibility(View.GONE);
                lnForShowPDF.setVisibility(View.GONE);
            }

            // The listener is set even while the row is hidden. A tap downloads the link through
            // DownloadManager and registers a receiver that opens the file when that download
            // completes.
            lnForShowPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = listExam.get(position).getQnImageLink();
                        String filenameWithoutExtension = "//sdcard//Download//" + url.substring(url.lastIndexOf('/') + 1).replace("%20", "");
                        Uri uri = Uri.parse("file://" + filenameWithoutExtension);

                        // The request downloads the link unchanged. Its notification title is the
                        // raw name after the last '/', so that title can still contain "%20".
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setDescription("Downloading....");
                        request.setTitle(url.substring(url.lastIndexOf('/') + 1));
                        request.setDestinationUri(uri);

                        // The DownloadManager service comes from the activity. Any exception from
                        // here through enqueue and registerReceiver goes to the catch below.
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                        // The receiver below acts only on the completion of this download's id.
                        final long downloadId = manager.enqueue(request);

                        // Opens the downloaded PDF once the download has finished
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                                    return;
                                }
                                Log.d("Update status", "Download completed");
                                Toast.makeText(context, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                                // Unregistering on its own broadcast makes each receiver run
                                // once. Every click on the PDF row registers a new receiver, so
                                // several clicks mean several downloads and several attempts to
                                // open the file.
                                context.unregisterReceiver(this);
                                downloadReceivers.remove(this);
                                // The path to open is rebuilt from the public Downloads directory
                                // with the same name transform as the destination, so
                                // "Unit%201.pdf" again becomes "Unit1.pdf".
                                String downloadFolderPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                                String filePath = downloadFolderPath + "/" + url.substring(url.lastIndexOf('/') + 1).replace("%20", "");
                                // openFolder runs on this fragment and returns at once if the
                                // fragment has no activity by then.
                                openFolder(filePath);
                            }
                        };

                        // The receiver is registered on the activity and stays registered until
                        // its download completes or this dialog is destroyed.
                        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        downloadReceivers.add(onComplete);

                    } catch (Exception exception) {
                        // The failure is recorded in Crashlytics, and nothing is shown to the
                        // user.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
            });

            // Shows the stored question number over the list size: QnNo "3" in a list of 10 shows
            // "Question No : 3/10". An empty QnNo keeps the layout's text.
            if (!TextUtils.isEmpty(listExam.get(position).getQnNo())) {
                lblQnNo.setText("Question No : " + listExam.get(position).getQnNo() + "/" + String.valueOf(listExam.size()));
            }
            // An empty question text likewise leaves the layout's text in place.
            if (!TextUtils.isEmpty(listExam.get(position).getQnText())) {
                lblQnText.setText(listExam.get(position).getQnText());
            }

            // TextUtils.isEmpty treats null and "" alike, so answer is always a non-null String
            // after this step. The equalsIgnoreCase calls below depend on that.
            if (TextUtils.isEmpty(listExam.get(position).getAnswer())) {
                answer = "";
            } else {
                answer = listExam.get(position).getAnswer();
            }

            // The question type picks the section. MCQ marks the correct option and highlights the
            // stored choice, with no way to change it.
            if (listExam.get(position).getQnType().equalsIgnoreCase("MCQ")) {
                linearQnTypeMCQ.setVisibility(View.VISIBLE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.GONE);

                // TruAns "1" to "4" marks option A to D as correct by showing one label and hiding
                // the other three. Any other value, such as "" or "5", leaves all four labels as
                // the layout defines them.
                if (listExam.get(position).getTruAns().equalsIgnoreCase("1")) {
                    lblCorrectAnsA.setVisibility(View.VISIBLE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                }
                if (listExam.get(position).getTruAns().equalsIgnoreCase("2")) {
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.VISIBLE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                }
                if (listExam.get(position).getTruAns().equalsIgnoreCase("3")) {
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.VISIBLE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                }
                if (listExam.get(position).getTruAns().equalsIgnoreCase("4")) {
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.VISIBLE);
                }

                // Option A is shown as an image when its text is empty and as text otherwise. In
                // the image case Glide loads getImgOpt1Path into imgOptionA. A stored answer of
                // "1" then gives the image label the bordered background and all four text rows
                // the light one.
                if (TextUtils.isEmpty(listExam.get(position).getOptionA())) {
                    linearOptionAImage.setVisibility(View.VISIBLE);
                    linearOptionA.setVisibility(View.GONE);
                    if (getActivity() != null)
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt1Path()).into(imgOptionA);

                    if (answer.equalsIgnoreCase("1")) {
                        lblImageOptionALabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    }
                } else {
                    linearOptionAImage.setVisibility(View.GONE);
                    // In the text case, a stored answer of "1" gives row A the dark background and
                    // the other rows the light one, and makes all four image-label backgrounds
                    // transparent.
                    linearOptionA.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionA())) {
                        lblOptionA.setText(listExam.get(position).getOptionA());
                    }

                    if (answer.equalsIgnoreCase("1")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);

                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                // Runs after the branch above and overrides it. When both the text and the image
                // path are empty, option A disappears entirely, even though the image row was just
                // made visible.
                if (TextUtils.isEmpty(listExam.get(position).getOptionA()) && TextUtils.isEmpty(listExam.get(position).getImgOpt1Path())) {
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.GONE);
                }

                // Option B repeats option A's logic with getOptionB, getImgOpt2ath and answer "2".
                // answer holds one value, so at most one of the four highlight blocks runs per
                // page. Each block resets the other options' backgrounds.
                if (TextUtils.isEmpty(listExam.get(position).getOptionB())) {
                    linearOptionBImage.setVisibility(View.VISIBLE);
                    linearOptionB.setVisibility(View.GONE);

                    if (getActivity() != null)
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt2ath()).into(imgOptionB);

                    if (answer.equalsIgnoreCase("2")) {
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionBLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    }
                } else {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionB())) {
                        lblOptionB.setText(listExam.get(position).getOptionB());
                    }

                    if (answer.equalsIgnoreCase("2")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                // Option B is hidden completely when it has neither text nor an image path.
                if (TextUtils.isEmpty(listExam.get(position).getOptionB()) && TextUtils.isEmpty(listExam.get(position).getImgOpt2ath())) {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.GONE);
                }

                // Option C follows the same rules with getImgOpt3Path and answer "3".
                if (TextUtils.isEmpty(listExam.get(position).getOptionC())) {
                    linearOptionCImage.setVisibility(View.VISIBLE);
                    linearOptionC.setVisibility(View.GONE);

                    if (getActivity() != null)
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt3Path()).into(imgOptionC);

                    if (answer.equalsIgnoreCase("3")) {
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);

                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    }
                } else {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionC())) {
                        lblOptionC.setText(listExam.get(position).getOptionC());
                    }

                    if (answer.equalsIgnoreCase("3")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                if (TextUtils.isEmpty(listExam.get(position).getOptionC()) && TextUtils.isEmpty(listExam.get(position).getImgOpt3Path())) {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.GONE);
                }

                // Option D follows the same rules with getImgOpt4Path and answer "4".
                if (TextUtils.isEmpty(listExam.get(position).getOptionD())) {
                    linearOptionDImage.setVisibility(View.VISIBLE);
                    linearOptionD.setVisibility(View.GONE);

                    if (getActivity() != null)
                        Glide.with(getActivity()).asDrawable().load(listExam.get(position).getImgOpt4Path()).into(imgOptionD);

                    if (answer.equalsIgnoreCase("4")) {
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    }
                } else {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionD())) {
                        lblOptionD.setText(listExam.get(position).getOptionD());
                    }

                    if (answer.equalsIgnoreCase("4")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                        lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                // Option D is hidden when neither its text nor its image path is set.
                if (TextUtils.isEmpty(listExam.get(position).getOptionD()) && TextUtils.isEmpty(listExam.get(position).getImgOpt4Path())) {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.GONE);
                }
            } else if (listExam.get(position).getQnType().equalsIgnoreCase("NONMCQ")) {
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
                linearQnTypeFile.setVisibility(View.GONE);

                // The emptiness check comes first, so equals is not called on a null type.
                if (!TextUtils.isEmpty(listExam.get(position).getQnDataType())) {
                    if (listExam.get(position).getQnDataType().equals("Num")) {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                } else {
                    txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }

                // Both branches show the correct answer from getTruAns(); they differ only in
                // whether the answer box gets the stored answer or is emptied. No code in this
                // class reads text typed into txtAnsTypeNonMCQ back into answer.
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
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.VISIBLE);

                // Request parameters are the test and question ids from the row and the schedule
                // and user ids from PrefManager. The schedule id here is a local that hides the
                // field of the same name.
                String mTestId = listExam.get(position).getTestId();
                String mExamScheduleId = prefManager.getExamScheduleId();
                String mQnId = listExam.get(position).getQnId();
                String mRegistrationId = prefManager.getUserId();

                // Each value is wrapped as a multipart RequestBody by
                // NetworkUtils.createPartFromString and keyed by the part names below.
                HashMap<String, RequestBody> map = new HashMap<>();
                map.put("TestId", NetworkUtils.createPartFromString(mTestId));
                map.put("ExamScheduleId", NetworkUtils.createPartFromString(mExamScheduleId));
                map.put("QueId", NetworkUtils.createPartFromString(mQnId));
                map.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));

                // ApiUtil sends the parts to "API_GetImageQnAns.aspx" and reports through
                // OnResponse. Only onSuccess has a body. The other outcomes leave the file section
                // without images and show no message.
                ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetImageQnAns.aspx", map, null, new OnResponse() {
                    @Override
                    public void onSuccess(JSONArray array) {
                        try {
                            // A null or empty array does nothing. The objects are applied in order
                            // to the same forty slots. A slot filled by two objects ends with the
                            // second object's image and listener. A slot empty in the second
                            // object keeps the first object's image.
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    // getJSONObject throws when an element is not an object, which
                                    // ends the loop through the catch below.
                                    JSONObject object = array.getJSONObject(i);

                                    // Defaults are empty strings, so a key missing from the object
                                    // leaves its slot untouched by the checks below.
                                    String Answer1 = "";
                                    String Answer2 = "";
                                    String Answer3 = "";
                                    String Answer4 = "";
                                    String Answer5 = "";
                                    String Answer6 = "";
                                    String Answer7 = "";
                                    String Answer8 = "";
                                    String Answer9 = "";
                                    String Answer10 = "";
                                    String Answer11 = "";
                                    String Answer12 = "";
                                    String Answer13 = "";
                                    String Answer14 = "";
                                    String Answer15 = "";
                                    String Answer16 = "";
                                    String Answer17 = "";
                                    String Answer18 = "";
                                    String Answer19 = "";
                                    String Answer20 = "";
                                    String Answer21 = "";
                                    String Answer22 = "";
                                    String Answer23 = "";
                                    String Answer24 = "";
                                    String Answer25 = "";
                                    String Answer26 = "";
                                    String Answer27 = "";
                                    String Answer28 = "";
                                    String Answer29 = "";
                                    String Answer30 = "";
                                    String Answer31 = "";
                                    String Answer32 = "";
                                    String Answer33 = "";
                                    String Answer34 = "";
                                    String Answer35 = "";
                                    String Answer36 = "";
                                    String Answer37 = "";
                                    String Answer38 = "";
                                    String Answer39 = "";
                                    String Answer40 = "";

                                    // The checked-image values use letter names. AnswerA to
                                    // AnswerZ hold CheckedAnsImage1 to CheckedAnsImage26, and
                                    // AnswerA1 to AnswerA14 hold CheckedAnsImage27 to
                                    // CheckedAnsImage40. For example, CheckedAnsImage30 goes to
                                    // AnswerA4 and ends up in imgChecked30.
                                    String AnswerA = "";
                                    String AnswerB = "";
                                    String AnswerC = "";
                                    String AnswerD = "";
                                    String AnswerE = "";
                                    String AnswerF = "";
                                    String AnswerG = "";
                                    String AnswerH = "";
                                    String AnswerI = "";
                                    String AnswerJ = "";
                                    String AnswerK = "";
                                    String AnswerL = "";
                                    String AnswerM = "";
                                    String AnswerN = "";
                                    String AnswerO = "";
                                    String AnswerP = "";
                                    String AnswerQ = "";
                                    String AnswerR = "";
                                    String AnswerS = "";
                                    String AnswerT = "";
                                    String AnswerU = "";
                                    String AnswerV = "";
                                    String AnswerW = "";
                                    String AnswerX = "";
                                    String AnswerY = "";
                                    String AnswerZ = "";
                                    String AnswerA1 = "";
                                    String AnswerA2 = "";
                                    String AnswerA3 = "";
                                    String AnswerA4 = "";
                                    String AnswerA5 = "";
                                    String AnswerA6 = "";
                                    String AnswerA7 = "";
                                    String AnswerA8 = "";
                                    String AnswerA9 = "";
                                    String AnswerA10 = "";
                                    String AnswerA11 = "";
                                    String AnswerA12 = "";
                                    String AnswerA13 = "";
                                    String AnswerA14 = "";

                                    // Obtained marks for the question, shown only when marks are
                                    // enabled.
                                    String TotalObtMark = "";

                                    // has() guards every read, so an absent key keeps its empty
                                    // default instead of making getString throw a JSONException.
                                    if (object.has("AnsImage1")) {
                                        Answer1 = object.getString("AnsImage1");
                                    }
                                    if (object.has("AnsImage2")) {
                                        Answer2 = object.getString("AnsImage2");
                                    }
                                    if (object.has("AnsImage3")) {
                                        Answer3 = object.getString("AnsImage3");
                                    }
                                    if (object.has("AnsImage4")) {
                                        Answer4 = object.getString("AnsImage4");
                                    }
                                    if (object.has("AnsImage5")) {
                                        Answer5 = object.getString("AnsImage5");
                                    }
                                    if (object.has("AnsImage6")) {
                                        Answer6 = object.getString("AnsImage6");
                                    }
                                    if (object.has("AnsImage7")) {
                                        Answer7 = object.getString("AnsImage7");
                                    }
                                    if (object.has("AnsImage8")) {
                                        Answer8 = object.getString("AnsImage8");
                                    }
                                    if (object.has("AnsImage9")) {
                                        Answer9 = object.getString("AnsImage9");
                                    }
                                    if (object.has("AnsImage10")) {
                                        Answer10 = object.getString("AnsImage10");
                                    }
                                    if (object.has("AnsImage11")) {
                                        Answer11 = object.getString("AnsImage11");
                                    }
                                    if (object.has("AnsImage12")) {
                                        Answer12 = object.getString("AnsImage12");
                                    }
                                    if (object.has("AnsImage13")) {
                                        Answer13 = object.getString("AnsImage13");
                                    }
                                    if (object.has("AnsImage14")) {
                                        Answer14 = object.getString("AnsImage14");
                                    }
                                    if (object.has("AnsImage15")) {
                                        Answer15 = object.getString("AnsImage15");
                                    }
                                    if (object.has("AnsImage16")) {
                                        Answer16 = object.getString("AnsImage16");
                                    }
                                    if (object.has("AnsImage17")) {
                                        Answer17 = object.getString("AnsImage17");
                                    }
                                    if (object.has("AnsImage18")) {
                                        Answer18 = object.getString("AnsImage18");
                                    }
                                    if (object.has("AnsImage19")) {
                                        Answer19 = object.getString("AnsImage19");
                                    }
                                    if (object.has("AnsImage20")) {
                                        Answer20 = object.getString("AnsImage20");
                                    }
                                    if (object.has("AnsImage21")) {
                                        Answer21 = object.getString("AnsImage21");
                                    }
                                    if (object.has("AnsImage22")) {
                                        Answer22 = object.getString("AnsImage22");
                                    }
                                    if (object.has("AnsImage23")) {
                                        Answer23 = object.getString("AnsImage23");
                                    }
                                    if (object.has("AnsImage24")) {
                                        Answer24 = object.getString("AnsImage24");
                                    }
                                    if (object.has("AnsImage25")) {
                                        Answer25 = object.getString("AnsImage25");
                                    }
                                    if (object.has("AnsImage26")) {
                                        Answer26 = object.getString("AnsImage26");
                                    }
                                    if (object.has("AnsImage27")) {
                                        Answer27 = object.getString("AnsImage27");
                                    }
                                    if (object.has("AnsImage28")) {
                                        Answer28 = object.getString("AnsImage28");
                                    }
                                    if (object.has("AnsImage29")) {
                                        Answer29 = object.getString("AnsImage29");
                                    }
                                    if (object.has("AnsImage30")) {
                                        Answer30 = object.getString("AnsImage30");
                                    }
                                    if (object.has("AnsImage31")) {
                                        Answer31 = object.getString("AnsImage31");
                                    }
                                    if (object.has("AnsImage32")) {
                                        Answer32 = object.getString("AnsImage32");
                                    }
                                    if (object.has("AnsImage33")) {
                                        Answer33 = object.getString("AnsImage33");
                                    }
                                    if (object.has("AnsImage34")) {
                                        Answer34 = object.getString("AnsImage34");
                                    }
                                    if (object.has("AnsImage35")) {
                                        Answer35 = object.getString("AnsImage35");
                                    }
                                    if (object.has("AnsImage36")) {
                                        Answer36 = object.getString("AnsImage36");
                                    }
                                    if (object.has("AnsImage37")) {
                                        Answer37 = object.getString("AnsImage37");
                                    }
                                    if (object.has("AnsImage38")) {
                                        Answer38 = object.getString("AnsImage38");
                                    }
                                    if (object.has("AnsImage39")) {
                                        Answer39 = object.getString("AnsImage39");
                                    }
                                    if (object.has("AnsImage40")) {
                                        Answer40 = object.getString("AnsImage40");
                                    }

                                    // CheckedAnsImageN is read into the letter variable of slot N.
                                    // It is drawn only with marks enabled, and zoomImage forwards
                                    // it only in that case too.
                                    if (object.has("CheckedAnsImage1")) {
                                        AnswerA = object.getString("CheckedAnsImage1");
                                    }
                                    if (object.has("CheckedAnsImage2")) {
                                        AnswerB = object.getString("CheckedAnsImage2");
                                    }
                                    if (object.has("CheckedAnsImage3")) {
                                        AnswerC = object.getString("CheckedAnsImage3");
                                    }
                                    if (object.has("CheckedAnsImage4")) {
                                        AnswerD = object.getString("CheckedAnsImage4");
                                    }
                                    if (object.has("CheckedAnsImage5")) {
                                        AnswerE = object.getString("CheckedAnsImage5");
                                    }
                                    if (object.has("CheckedAnsImage6")) {
                                        AnswerF = object.getString("CheckedAnsImage6");
                                    }
                                    if (object.has("CheckedAnsImage7")) {
                                        AnswerG = object.getString("CheckedAnsImage7");
                                    }
                                    if (object.has("CheckedAnsImage8")) {
                                        AnswerH = object.getString("CheckedAnsImage8");
                                    }
                                    if (object.has("CheckedAnsImage9")) {
                                        AnswerI = object.getString("CheckedAnsImage9");
                                    }
                                    if (object.has("CheckedAnsImage10")) {
                                        AnswerJ = object.getString("CheckedAnsImage10");
                                    }
                                    if (object.has("CheckedAnsImage11")) {
                                        AnswerK = object.getString("CheckedAnsImage11");
                                    }
                                    if (object.has("CheckedAnsImage12")) {
                                        AnswerL = object.getString("CheckedAnsImage12");
                                    }
                                    if (object.has("CheckedAnsImage13")) {
                                        AnswerM = object.getString("CheckedAnsImage13");
                                    }
                                    if (object.has("CheckedAnsImage14")) {
                                        AnswerN = object.getString("CheckedAnsImage14");
                                    }
                                    if (object.has("CheckedAnsImage15")) {
                                        AnswerO = object.getString("CheckedAnsImage15");
                                    }
                                    if (object.has("CheckedAnsImage16")) {
                                        AnswerP = object.getString("CheckedAnsImage16");
                                    }
                                    if (object.has("CheckedAnsImage17")) {
                                        AnswerQ = object.getString("CheckedAnsImage17");
                                    }
                                    if (object.has("CheckedAnsImage18")) {
                                        AnswerR = object.getString("CheckedAnsImage18");
                                    }
                                    if (object.has("CheckedAnsImage19")) {
                                        AnswerS = object.getString("CheckedAnsImage19");
                                    }
                                    if (object.has("CheckedAnsImage20")) {
                                        AnswerT = object.getString("CheckedAnsImage20");
                                    }
                                    if (object.has("CheckedAnsImage21")) {
                                        AnswerU = object.getString("CheckedAnsImage21");
                                    }
                                    if (object.has("CheckedAnsImage22")) {
                                        AnswerV = object.getString("CheckedAnsImage22");
                                    }
                                    if (object.has("CheckedAnsImage23")) {
                                        AnswerW = object.getString("CheckedAnsImage23");
                                    }
                                    if (object.has("CheckedAnsImage24")) {
                                        AnswerX = object.getString("CheckedAnsImage24");
                                    }
                                    if (object.has("CheckedAnsImage25")) {
                                        AnswerY = object.getString("CheckedAnsImage25");
                                    }
                                    if (object.has("CheckedAnsImage26")) {
                                        AnswerZ = object.getString("CheckedAnsImage26");
                                    }
                                    if (object.has("CheckedAnsImage27")) {
                                        AnswerA1 = object.getString("CheckedAnsImage27");
                                    }
                                    if (object.has("CheckedAnsImage28")) {
                                        AnswerA2 = object.getString("CheckedAnsImage28");
                                    }
                                    if (object.has("CheckedAnsImage29")) {
                                        AnswerA3 = object.getString("CheckedAnsImage29");
                                    }
                                    if (object.has("CheckedAnsImage30")) {
                                        AnswerA4 = object.getString("CheckedAnsImage30");
                                    }
                                    if (object.has("CheckedAnsImage31")) {
                                        AnswerA5 = object.getString("CheckedAnsImage31");
                                    }
                                    if (object.has("CheckedAnsImage32")) {
                                        AnswerA6 = object.getString("CheckedAnsImage32");
                                    }
                                    if (object.has("CheckedAnsImage33")) {
                                        AnswerA7 = object.getString("CheckedAnsImage33");
                                    }
                                    if (object.has("CheckedAnsImage34")) {
                                        AnswerA8 = object.getString("CheckedAnsImage34");
                                    }
                                    if (object.has("CheckedAnsImage35")) {
                                        AnswerA9 = object.getString("CheckedAnsImage35");
                                    }
                                    if (object.has("CheckedAnsImage36")) {
                                        AnswerA10 = object.getString("CheckedAnsImage36");
                                    }
                                    if (object.has("CheckedAnsImage37")) {
                                        AnswerA11 = object.getString("CheckedAnsImage37");
                                    }
                                    if (object.has("CheckedAnsImage38")) {
                                        AnswerA12 = object.getString("CheckedAnsImage38");
                                    }
                                    if (object.has("CheckedAnsImage39")) {
                                        AnswerA13 = object.getString("CheckedAnsImage39");
                                    }
                                    if (object.has("CheckedAnsImage40")) {
                                        AnswerA14 = object.getString("CheckedAnsImage40");
                                    }

                                    if (object.has("TotalObtMark")) {
                                        TotalObtMark = object.getString("TotalObtMark");
                                    }

                                    // With marks enabled, the row shows this object's
                                    // TotalObtMark. With several objects the label ends with the
                                    // last object's value, even when that value is empty.
                                    if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                        lnShowMarks.setVisibility(View.VISIBLE);
                                        lblGetMarks.setText(TotalObtMark);
                                    }
                                    // The Answer variables are reassigned inside if-blocks, so
                                    // they are not effectively final, and the anonymous click
                                    // listeners could not capture them. These copies carry the
                                    // same values and are effectively final.
                                    String Answer1Final =  Answer1;
                                    String Answer2Final =  Answer2;
                                    String Answer3Final =  Answer3;
                                    String Answer4Final =  Answer4;
                                    String Answer5Final =  Answer5;
                                    String Answer6Final =  Answer6;
                                    String Answer7Final =  Answer7;
                                    String Answer8Final =  Answer8;
                                    String Answer9Final =  Answer9;
                                    String Answer10Final =  Answer10;
                                    String Answer11Final =  Answer11;
                                    String Answer12Final =  Answer12;
                                    String Answer13Final =  Answer13;
                                    String Answer14Final =  Answer14;
                                    String Answer15Final =  Answer15;
                                    String Answer16Final =  Answer16;
                                    String Answer17Final =  Answer17;
                                    String Answer18Final =  Answer18;
                                    String Answer19Final =  Answer19;
                                    String Answer20Final =  Answer20;
                                    String Answer21Final =  Answer21;
                                    String Answer22Final =  Answer22;
                                    String Answer23Final =  Answer23;
                                    String Answer24Final =  Answer24;
                                    String Answer25Final =  Answer25;
                                    String Answer26Final =  Answer26;
                                    String Answer27Final =  Answer27;
                                    String Answer28Final =  Answer28;
                                    String Answer29Final =  Answer29;
                                    String Answer30Final =  Answer30;
                                    String Answer31Final =  Answer31;
                                    String Answer32Final =  Answer32;
                                    String Answer33Final =  Answer33;
                                    String Answer34Final =  Answer34;
                                    String Answer35Final =  Answer35;
                                    String Answer36Final =  Answer36;
                                    String Answer37Final =  Answer37;
                                    String Answer38Final =  Answer38;
                                    String Answer39Final =  Answer39;
                                    String Answer40Final =  Answer40;

                                    // Same reason for the checked-image values captured by the
                                    // listeners.
                                    String AnswerAFinal = AnswerA;
                                    String AnswerBFinal = AnswerB;
                                    String AnswerCFinal = AnswerC;
                                    String AnswerDFinal = AnswerD;
                                    String AnswerEFinal = AnswerE;
                                    String AnswerFFinal = AnswerF;
                                    String AnswerGFinal = AnswerG;
                                    String AnswerHFinal = AnswerH;
                                    String AnswerIFinal = AnswerI;
                                    String AnswerJFinal = AnswerJ;
                                    String AnswerKFinal = AnswerK;
                                    String AnswerLFinal = AnswerL;
                                    String AnswerMFinal = AnswerM;
                                    String AnswerNFinal = AnswerN;
                                    String AnswerOFinal = AnswerO;
                                    String AnswerPFinal = AnswerP;
                                    String AnswerQFinal = AnswerQ;
                                    String AnswerRFinal = AnswerR;
                                    String AnswerSFinal = AnswerS;
                                    String AnswerTFinal = AnswerT;
                                    String AnswerUFinal = AnswerU;
                                    String AnswerVFinal = AnswerV;
                                    String AnswerWFinal = AnswerW;
                                    String AnswerXFinal = AnswerX;
                                    String AnswerYFinal = AnswerY;
                                    String AnswerZFinal = AnswerZ;
                                    String AnswerA1Final = AnswerA1;
                                    String AnswerA2Final = AnswerA2;
                                    String AnswerA3Final = AnswerA3;
                                    String AnswerA4Final = AnswerA4;
                                    String AnswerA5Final = AnswerA5;
                                    String AnswerA6Final = AnswerA6;
                                    String AnswerA7Final = AnswerA7;
                                    String AnswerA8Final = AnswerA8;
                                    String AnswerA9Final = AnswerA9;
                                    String AnswerA10Final = AnswerA10;
                                    String AnswerA11Final = AnswerA11;
                                    String AnswerA12Final = AnswerA12;
                                    String AnswerA13Final = AnswerA13;
                                    String AnswerA14Final = AnswerA14;


                                    // Slot 1: a non-empty AnsImage1 shows container A with its
                                    // attachment and hides the clear and add controls, since the
                                    // review cannot change answers. Glide loads the answer fitted
                                    // to the centre. A tap zooms with both URLs of the slot.
                                    if (!TextUtils.isEmpty(Answer1)) {
                                        linearOptionAFile.setVisibility(View.VISIBLE);
                                        imgClearImage1.setVisibility(View.GONE);
                                        imgAddImage1.setVisibility(View.GONE);
                                        imgAttachment1.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer1).fitCenter().into(imgAttachment1);
                                            // The checked image is loaded only with marks enabled;
                                            // otherwise imgChecked1 keeps the layout's visibility.
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked1.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA).fitCenter().into(imgChecked1);
                                            }
                                        }
                                        imgAttachment1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer1Final,AnswerAFinal);
                                            }
                                        });
                                    }

                                    // Slot 2 follows slot 1 with container B, AnsImage2 and
                                    // CheckedAnsImage2, held in AnswerB. The slots up to 26 step
                                    // through the letters the same way.
                                    if (!TextUtils.isEmpty(Answer2)) {
                                        linearOptionBFile.setVisibility(View.VISIBLE);
                                        imgClearImage2.setVisibility(View.GONE);
                                        imgAddImage2.setVisibility(View.GONE);
                                        imgAttachment2.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer2).fitCenter().into(imgAttachment2);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked2.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerB).fitCenter().into(imgChecked2);
                                            }
                                        }

                                        imgAttachment2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer2Final,AnswerBFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer3)) {
                                        linearOptionCFile.setVisibility(View.VISIBLE);
                                        imgClearImage3.setVisibility(View.GONE);
                                        imgAddImage3.setVisibility(View.GONE);
                                        imgAttachment3.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer3).fitCenter().into(imgAttachment3);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked3.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerC).fitCenter().into(imgChecked3);
                                            }
                                        }
                                        imgAttachment3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer3Final,AnswerCFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer4)) {
                                        linearOptionDFile.setVisibility(View.VISIBLE);
                                        imgClearImage4.setVisibility(View.GONE);
                                        imgAddImage4.setVisibility(View.GONE);
                                        imgAttachment4.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer4).fitCenter().into(imgAttachment4);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked4.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerD).fitCenter().into(imgChecked4);
                                            }
                                        }
                                        imgAttachment4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer4Final,AnswerDFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer5)) {
                                        linearOptionEFile.setVisibility(View.VISIBLE);
                                        imgClearImage5.setVisibility(View.GONE);
                                        imgAddImage5.setVisibility(View.GONE);
                                        imgAttachment5.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer5).fitCenter().into(imgAttachment5);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked5.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerE).fitCenter().into(imgChecked5);
                                            }
                                        }
                                        imgAttachment5.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer5Final,AnswerEFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer6)) {
                                        linearOptionFFile.setVisibility(View.VISIBLE);
                                        imgClearImage6.setVisibility(View.GONE);
                                        imgAddImage6.setVisibility(View.GONE);
                                        imgAttachment6.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer6).fitCenter().into(imgAttachment6);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked6.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerF).fitCenter().into(imgChecked6);
                                            }
                                        }
                                        imgAttachment6.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer6Final,AnswerFFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer7)) {
                                        linearOptionGFile.setVisibility(View.VISIBLE);
                                        imgClearImage7.setVisibility(View.GONE);
                                        imgAddImage7.setVisibility(View.GONE);
                                        imgAttachment7.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer7).fitCenter().into(imgAttachment7);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked7.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerG).fitCenter().into(imgChecked7);
                                            }
                                        }
                                        imgAttachment7.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer7Final,AnswerGFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer8)) {
                                        linearOptionHFile.setVisibility(View.VISIBLE);
                                        imgClearImage8.setVisibility(View.GONE);
                                        imgAddImage8.setVisibility(View.GONE);
                                        imgAttachment8.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer8).fitCenter().into(imgAttachment8);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked8.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerH).fitCenter().into(imgChecked8);
                                            }
                                        }
                                        imgAttachment8.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer8Final,AnswerHFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer9)) {
                                        linearOptionIFile.setVisibility(View.VISIBLE);
                                        imgClearImage9.setVisibility(View.GONE);
                                        imgAddImage9.setVisibility(View.GONE);
                                        imgAttachment9.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer9).fitCenter().into(imgAttachment9);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked9.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerI).fitCenter().into(imgChecked9);
                                            }
                                        }
                                        imgAttachment9.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer9Final,AnswerIFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer10)) {
                                        linearOptionJFile.setVisibility(View.VISIBLE);
                                        imgClearImage10.setVisibility(View.GONE);
                                        imgAddImage10.setVisibility(View.GONE);
                                        imgAttachment10.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer10).fitCenter().into(imgAttachment10);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked10.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerJ).fitCenter().into(imgChecked10);
                                            }
                                        }
                                        imgAttachment10.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer10Final,AnswerJFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer11)) {
                                        linearOptionKFile.setVisibility(View.VISIBLE);
                                        imgClearImage11.setVisibility(View.GONE);
                                        imgAddImage11.setVisibility(View.GONE);
                                        imgAttachment11.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer11).fitCenter().into(imgAttachment11);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked11.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerK).fitCenter().into(imgChecked11);
                                            }
                                        }
                                        imgAttachment11.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer11Final,AnswerKFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer12)) {
                                        linearOptionLFile.setVisibility(View.VISIBLE);
                                        imgClearImage12.setVisibility(View.GONE);
                                        imgAddImage12.setVisibility(View.GONE);
                                        imgAttachment12.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer12).fitCenter().into(imgAttachment12);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked12.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerL).fitCenter().into(imgChecked12);
                                            }
                                        }
                                        imgAttachment12.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer12Final,AnswerLFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer13)) {
                                        linearOptionMFile.setVisibility(View.VISIBLE);
                                        imgClearImage13.setVisibility(View.GONE);
                                        imgAddImage13.setVisibility(View.GONE);
                                        imgAttachment13.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer13).fitCenter().into(imgAttachment13);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked13.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerM).fitCenter().into(imgChecked13);
                                            }
                                        }
                                        imgAttachment13.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer13Final,AnswerMFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer14)) {
                                        linearOptionNFile.setVisibility(View.VISIBLE);
                                        imgClearImage14.setVisibility(View.GONE);
                                        imgAddImage14.setVisibility(View.GONE);
                                        imgAttachment14.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer14).fitCenter().into(imgAttachment14);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked14.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerN).fitCenter().into(imgChecked14);
                                            }
                                        }
                                        imgAttachment14.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer14Final,AnswerNFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer15)) {
                                        linearOptionOFile.setVisibility(View.VISIBLE);
                                        imgClearImage15.setVisibility(View.GONE);
                                        imgAddImage15.setVisibility(View.GONE);
                                        imgAttachment15.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer15).fitCenter().into(imgAttachment15);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked15.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerO).fitCenter().into(imgChecked15);
                                            }
                                        }
                                        imgAttachment15.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer15Final,AnswerOFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer16)) {
                                        linearOptionPFile.setVisibility(View.VISIBLE);
                                        imgClearImage16.setVisibility(View.GONE);
                                        imgAddImage16.setVisibility(View.GONE);
                                        imgAttachment16.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer16).fitCenter().into(imgAttachment16);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked16.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerP).fitCenter().into(imgChecked16);
                                            }
                                        }
                                        imgAttachment16.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer16Final,AnswerPFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer17)) {
                                        linearOptionQFile.setVisibility(View.VISIBLE);
                                        imgClearImage17.setVisibility(View.GONE);
                                        imgAddImage17.setVisibility(View.GONE);
                                        imgAttachment17.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer17).fitCenter().into(imgAttachment17);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked17.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerQ).fitCenter().into(imgChecked17);
                                            }
                                        }
                                        imgAttachment17.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer17Final,AnswerQFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer18)) {
                                        linearOptionRFile.setVisibility(View.VISIBLE);
                                        imgClearImage18.setVisibility(View.GONE);
                                        imgAddImage18.setVisibility(View.GONE);
                                        imgAttachment18.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer18).fitCenter().into(imgAttachment18);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked18.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerR).fitCenter().into(imgChecked18);
                                            }
                                        }
                                        imgAttachment18.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer18Final,AnswerRFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer19)) {
                                        linearOptionSFile.setVisibility(View.VISIBLE);
                                        imgClearImage19.setVisibility(View.GONE);
                                        imgAddImage19.setVisibility(View.GONE);
                                        imgAttachment19.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer19).fitCenter().into(imgAttachment19);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked19.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerS).fitCenter().into(imgChecked19);
                                            }
                                        }
                                        imgAttachment19.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer19Final,AnswerSFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer20)) {
                                        linearOptionTFile.setVisibility(View.VISIBLE);
                                        imgClearImage20.setVisibility(View.GONE);
                                        imgAddImage20.setVisibility(View.GONE);
                                        imgAttachment20.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer20).fitCenter().into(imgAttachment20);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked20.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerT).fitCenter().into(imgChecked20);
                                            }
                                        }
                                        imgAttachment20.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer20Final,AnswerTFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer21)) {
                                        linearOptionUFile.setVisibility(View.VISIBLE);
                                        imgClearImage21.setVisibility(View.GONE);
                                        imgAddImage21.setVisibility(View.GONE);
                                        imgAttachment21.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer21).fitCenter().into(imgAttachment21);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked21.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerU).fitCenter().into(imgChecked21);
                                            }
                                        }
                                        imgAttachment21.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer21Final,AnswerUFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer22)) {
                                        linearOptionVFile.setVisibility(View.VISIBLE);
                                        imgClearImage22.setVisibility(View.GONE);
                                        imgAddImage22.setVisibility(View.GONE);
                                        imgAttachment22.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer22).fitCenter().into(imgAttachment22);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked22.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerV).fitCenter().into(imgChecked22);
                                            }
                                        }
                                        imgAttachment22.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer22Final,AnswerVFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer23)) {
                                        linearOptionWFile.setVisibility(View.VISIBLE);
                                        imgClearImage23.setVisibility(View.GONE);
                                        imgAddImage23.setVisibility(View.GONE);
                                        imgAttachment23.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer23).fitCenter().into(imgAttachment23);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked23.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerW).fitCenter().into(imgChecked23);
                                            }
                                        }
                                        imgAttachment23.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer23Final,AnswerWFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer24)) {
                                        linearOptionXFile.setVisibility(View.VISIBLE);
                                        imgClearImage24.setVisibility(View.GONE);
                                        imgAddImage24.setVisibility(View.GONE);
                                        imgAttachment24.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer24).fitCenter().into(imgAttachment24);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked24.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerX).fitCenter().into(imgChecked24);
                                            }
                                        }
                                        imgAttachment24.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer24Final,AnswerXFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer25)) {
                                        linearOptionYFile.setVisibility(View.VISIBLE);
                                        imgClearImage25.setVisibility(View.GONE);
                                        imgAddImage25.setVisibility(View.GONE);
                                        imgAttachment25.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer25).fitCenter().into(imgAttachment25);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked25.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerY).fitCenter().into(imgChecked25);
                                            }
                                        }
                                        imgAttachment25.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer25Final,AnswerYFinal);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer26)) {
                                        linearOptionZFile.setVisibility(View.VISIBLE);
                                        imgClearImage26.setVisibility(View.GONE);
                                        imgAddImage26.setVisibility(View.GONE);
                                        imgAttachment26.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer26).fitCenter().into(imgAttachment26);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked26.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerZ).fitCenter().into(imgChecked26);
                                            }
                                        }
                                        imgAttachment26.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer26Final,AnswerZFinal);
                                            }
                                        });
                                    }

                                    // From slot 27 on, containers use two-letter ids starting at
                                    // AA, and checked images come from AnswerA1 upward. So slot 27
                                    // pairs AnsImage27 with CheckedAnsImage27.
                                    if (!TextUtils.isEmpty(Answer27)) {
                                        linearOptionAAFile.setVisibility(View.VISIBLE);
                                        imgClearImage27.setVisibility(View.GONE);
                                        imgAddImage27.setVisibility(View.GONE);
                                        imgAttachment27.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer27).fitCenter().into(imgAttachment27);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked27.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA1).fitCenter().into(imgChecked27);
                                            }
                                        }
                                        imgAttachment27.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer27Final,AnswerA1Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer28)) {
                                        linearOptionABFile.setVisibility(View.VISIBLE);
                                        imgClearImage28.setVisibility(View.GONE);
                                        imgAddImage28.setVisibility(View.GONE);
                                        imgAttachment28.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer28).fitCenter().into(imgAttachment28);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked28.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA2).fitCenter().into(imgChecked28);
                                            }
                                        }
                                        imgAttachment28.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer28Final,AnswerA2Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer29)) {
                                        linearOptionACFile.setVisibility(View.VISIBLE);
                                        imgClearImage29.setVisibility(View.GONE);
                                        imgAddImage29.setVisibility(View.GONE);
                                        imgAttachment29.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer29).fitCenter().into(imgAttachment29);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked29.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA3).fitCenter().into(imgChecked29);
                                            }
                                        }
                                        imgAttachment29.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer29Final,AnswerA3Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer30)) {
                                        linearOptionADFile.setVisibility(View.VISIBLE);
                                        imgClearImage30.setVisibility(View.GONE);
                                        imgAddImage30.setVisibility(View.GONE);
                                        imgAttachment30.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer30).fitCenter().into(imgAttachment30);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked30.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA4).fitCenter().into(imgChecked30);
                                            }
                                        }
                                        imgAttachment30.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer30Final,AnswerA4Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer31)) {
                                        linearOptionAEFile.setVisibility(View.VISIBLE);
                                        imgClearImage31.setVisibility(View.GONE);
                                        imgAddImage31.setVisibility(View.GONE);
                                        imgAttachment31.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer31).fitCenter().into(imgAttachment31);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked31.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA5).fitCenter().into(imgChecked31);
                                            }
                                        }
                                        imgAttachment31.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer31Final,AnswerA5Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer32)) {
                                        linearOptionAFFile.setVisibility(View.VISIBLE);
                                        imgClearImage32.setVisibility(View.GONE);
                                        imgAddImage32.setVisibility(View.GONE);
                                        imgAttachment32.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer32).fitCenter().into(imgAttachment32);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked32.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA6).fitCenter().into(imgChecked32);
                                            }
                                        }
                                        imgAttachment32.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer32Final,AnswerA6Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer33)) {
                                        linearOptionAGFile.setVisibility(View.VISIBLE);
                                        imgClearImage33.setVisibility(View.GONE);
                                        imgAddImage33.setVisibility(View.GONE);
                                        imgAttachment33.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer33).fitCenter().into(imgAttachment33);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked33.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA7).fitCenter().into(imgChecked33);
                                            }
                                        }
                                        imgAttachment33.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer33Final,AnswerA7Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer34)) {
                                        linearOptionAHFile.setVisibility(View.VISIBLE);
                                        imgClearImage34.setVisibility(View.GONE);
                                        imgAddImage34.setVisibility(View.GONE);
                                        imgAttachment34.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer34).fitCenter().into(imgAttachment34);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked34.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA8).fitCenter().into(imgChecked34);
                                            }
                                        }
                                        imgAttachment34.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer34Final,AnswerA8Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer35)) {
                                        linearOptionAIFile.setVisibility(View.VISIBLE);
                                        imgClearImage35.setVisibility(View.GONE);
                                        imgAddImage35.setVisibility(View.GONE);
                                        imgAttachment35.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer35).fitCenter().into(imgAttachment35);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked35.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA9).fitCenter().into(imgChecked35);
                                            }
                                        }
                                        imgAttachment35.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer35Final,AnswerA9Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer36)) {
                                        linearOptionAJFile.setVisibility(View.VISIBLE);
                                        imgClearImage36.setVisibility(View.GONE);
                                        imgAddImage36.setVisibility(View.GONE);
                                        imgAttachment36.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer36).fitCenter().into(imgAttachment36);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked36.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA10).fitCenter().into(imgChecked36);
                                            }
                                        }
                                        imgAttachment36.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer36Final,AnswerA10Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer37)) {
                                        linearOptionAKFile.setVisibility(View.VISIBLE);
                                        imgClearImage37.setVisibility(View.GONE);
                                        imgAddImage37.setVisibility(View.GONE);
                                        imgAttachment37.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer37).fitCenter().into(imgAttachment37);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked37.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA11).fitCenter().into(imgChecked37);
                                            }
                                        }
                                        imgAttachment37.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer37Final,AnswerA11Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer38)) {
                                        linearOptionALFile.setVisibility(View.VISIBLE);
                                        imgClearImage38.setVisibility(View.GONE);
                                        imgAddImage38.setVisibility(View.GONE);
                                        imgAttachment38.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer38).fitCenter().into(imgAttachment38);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked38.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA12).fitCenter().into(imgChecked38);
                                            }
                                        }
                                        imgAttachment38.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer38Final,AnswerA12Final);
                                            }
                                        });
                                    }

                                    if (!TextUtils.isEmpty(Answer39)) {
                                        linearOptionAMFile.setVisibility(View.VISIBLE);
                                        imgClearImage39.setVisibility(View.GONE);
                                        imgAddImage39.setVisibility(View.GONE);
                                        imgAttachment39.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer39).fitCenter().into(imgAttachment39);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked39.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA13).fitCenter().into(imgChecked39);
                                            }
                                        }
                                        imgAttachment39.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer39Final,AnswerA13Final);
                                            }
                                        });
                                    }

                                    // Slot 40 maps to container AN and to AnswerA14, which holds
                                    // CheckedAnsImage40. Reply keys numbered above 40 are not
                                    // read.
                                    if (!TextUtils.isEmpty(Answer40)) {
                                        linearOptionANFile.setVisibility(View.VISIBLE);
                                        imgClearImage40.setVisibility(View.GONE);
                                        imgAddImage40.setVisibility(View.GONE);
                                        imgAttachment40.setVisibility(View.VISIBLE);
                                        if (getActivity() != null) {
                                            Glide.with(getActivity()).load(Answer40).fitCenter().into(imgAttachment40);
                                            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                                                imgChecked40.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(AnswerA14).fitCenter().into(imgChecked40);
                                            }
                                        }
                                        imgAttachment40.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                zoomImage(Answer40Final,AnswerA14Final);
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            // A JSON error stops the loop where it occurs. Slots already filled
                            // stay, later ones are not shown, and the exception is recorded in
                            // Crashlytics.
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    }

                    // This outcome and the four after it have empty bodies. The page stays without
                    // answer images, and the user gets no message.
                    @Override
                    public void on209(String response) {

                    }

                    @Override
                    public void on400(String response) {

                    }

                    @Override
                    public void onNullResponse() {

                    }

                    @Override
                    public void onExceptionFired(String response) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                // Starts the call built above; the slots are filled when onSuccess is invoked.
                apiUtil.request();
            }

            // Sets the navigation buttons by position. The first page shows Next only, the last
            // page shows Previous and submit, and the others show Next and Previous. The first
            // test wins, so a single-question list shows Next at position 0. In a list of 5,
            // position 4 takes the second branch.
            if (position == 0) {
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblPrevious.setVisibility(View.GONE);
                lblSubmitItemQtr.setVisibility(View.GONE);
            } else if (position + 1 == listExam.size()) {
                lblNextItemQtr.setVisibility(View.GONE);
                lblPrevious.setVisibility(View.VISIBLE);
                lblSubmitItemQtr.setVisibility(View.VISIBLE);
            } else {
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblPrevious.setVisibility(View.VISIBLE);
                lblSubmitItemQtr.setVisibility(View.GONE);
            }

            // The per-page time row is hidden on every page of the review.
            linearTimeRemaining.setVisibility(View.GONE);

            // Next writes the current question's state back, then moves. MCQ writes only the
            // "ATTEMPTED" status with empty times. NONMCQ rewrites the whole row with answer and
            // the same status. FILE and PDF write the row with an empty answer and real times. A
            // type matching none of these does nothing.
            lblNextItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handlers read listExam.get(position) at click time and compare the type
                    // exactly.
                    if (listExam.get(position).getQnType().equals("MCQ")) {
                        String answerResult = dbHelper.getAnswerResult(listExam.get(position).getQnId());

                        // updateTimeResult receives empty strings for the four time values and
                        // "ATTEMPTED" as the status.
                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                "",
                                "",
                                "",
                                "",
                                "ATTEMPTED");

                        // With more than one question, Next shows position + 1. Next is visible
                        // only on pages before the last, so the new index stays inside the list.
                        // With one question the dialog closes instead.
                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position + 1);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    } else if (listExam.get(position).getQnType().equals("NONMCQ")) {
                        String answerResult = dbHelper.getAnswerResult(listExam.get(position).getQnId());

                        // answer is the value loaded when this page was built, so the row is
                        // rewritten with its stored answer and the Exam row's other fields.
                        dbHelper.updateExamResult(listExam.get(position).getQnId(),
                                listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(),
                                listExam.get(position).getOptionA(),
                                listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(),
                                listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(),
                                answer,
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(),
                                listExam.get(position).getQnType());

                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                "",
                                "",
                                "",
                                "",
                                "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position + 1);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    } else if (listExam.get(position).getQnType().equals("FILE") || listExam.get(position).getQnType().equalsIgnoreCase("PDF")) {
                        // For file questions the answer column is written as an empty string.
                        dbHelper.updateExamResult(listExam.get(position).getQnId(),
                                listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(),
                                listExam.get(position).getOptionA(),
                                listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(),
                                listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(),
                                "",
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(),
                                listExam.get(position).getQnType());

                        // Unlike the MCQ and NONMCQ branches, the four time arguments here come
                        // from the Exam row.
                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                "ATTEMPTED");
                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position + 1);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    }
                }
            });

            // Previous mirrors Next, with the same writes per type, but shows position - 1.
            // Previous is hidden on position 0, so the target index is at least 0.
            lblPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listExam.get(position).getQnType().equals("MCQ")) {
                        String answerResult = dbHelper.getAnswerResult(listExam.get(position).getQnId());

                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                "",
                                "",
                                "",
                                "",
                                "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position - 1);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    } else if (listExam.get(position).getQnType().equals("NONMCQ")) {
                        String answerResult = dbHelper.getAnswerResult(listExam.get(position).getQnId());

                        dbHelper.updateExamResult(listExam.get(position).getQnId(),
                                listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(),
                                listExam.get(position).getOptionA(),
                                listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(),
                                listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(),
                                answer,
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(),
                                listExam.get(position).getQnType());

                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                "",
                                "",
                                "",
                                "",
                                "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position - 1);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    } else if (listExam.get(position).getQnType().equals("FILE") || listExam.get(position).getQnType().equalsIgnoreCase("PDF")) {
                        dbHelper.updateExamResult(listExam.get(position).getQnId(),
                                listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(),
                                listExam.get(position).getOptionA(),
                                listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(),
                                listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(),
                                "",
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(),
                                listExam.get(position).getQnType());

                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                "ATTEMPTED");

                        if (!listExam.isEmpty()) {
                            if (listExam.size() > 1) {
                                if (position < listExam.size()) {
                                    showExam(position - 1);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    }
                }
            });

            // With more than one question the submit button reads "Close". With a single question
            // it keeps the layout's text, although the position-0 branch above hides it on that
            // page anyway.
            if(listExam.size()>1){
                lblSubmitItemQtr.setText("Close");
            }

            // Submit is visible only on the last page of a list of two or more. MCQ writes the
            // "ATTEMPTED" status and closes. NONMCQ rewrites the row and the status, then closes.
            // FILE and PDF close without writing.
            lblSubmitItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listExam.get(position).getQnType().equals("MCQ")) {
                        String answerResult = dbHelper.getAnswerResult(listExam.get(position).getQnId());

                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                "",
                                "",
                                "",
                                "",
                                "ATTEMPTED");
                        dismiss();
                    } else if (listExam.get(position).getQnType().equals("NONMCQ")) {
                        String answerResult = dbHelper.getAnswerResult(listExam.get(position).getQnId());

                        // answerResult comes from DbHelper.getAnswerResult, not from the answer
                        // field, so the row keeps what the database already holds for this
                        // question's answer.
                        dbHelper.updateExamResult(listExam.get(position).getQnId(),
                                listExam.get(position).getQnNo(),
                                listExam.get(position).getQnText(),
                                listExam.get(position).getOptionA(),
                                listExam.get(position).getOptionB(),
                                listExam.get(position).getOptionC(),
                                listExam.get(position).getOptionD(),
                                listExam.get(position).getHasQnImage(),
                                listExam.get(position).getQnImageLink(),
                                answerResult,
                                listExam.get(position).getTotalTime(),
                                listExam.get(position).getQnTime(),
                                listExam.get(position).getRemainingTotalTime(),
                                listExam.get(position).getTimeTakenForQn(),
                                listExam.get(position).getAnsType(),
                                listExam.get(position).getQnType());

                        dbHelper.updateTimeResult(listExam.get(position).getQnId(),
                                "",
                                "",
                                "",
                                "",
                                "ATTEMPTED");
                        dismiss();
                    } else if (listExam.get(position).getQnType().equals("FILE") || listExam.get(position).getQnType().equalsIgnoreCase("PDF")) {
                        dismiss();
                    }
                }
            });

            // The page is attached only after its views, listeners and server request are set up;
            // the next showExam call removes it.
            linearMain.addView(view);
        }
    }

    /**
     * Opens ImageZoomActivity for one answer image. The checked image URL is added as
     * "WebUrlImgChk" only with marks enabled. The title is the text after the last '/', so
     * "ans/p3.jpg" gives "p3.jpg".
     */
    private void zoomImage(String answer1, String answerA) {
        Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
        if(prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")){
            intent.putExtra("WebUrlImg", answer1);
            intent.putExtra("WebUrlImgChk", answerA);
        }else{
            intent.putExtra("WebUrlImg", answer1);
        }

        intent.putExtra("Title", answer1.substring(answer1.lastIndexOf('/') + 1));
        startActivity(intent);
    }

    /**
     * Creates the error sheet at once but shows it through a Handler post on the calling thread's
     * looper, after the current work returns. Here the activity check runs before posting; the
     * helpers below check inside the posted code.
     */
    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null)
            new Handler().post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * Builds a no-server sheet that carries the request text. Both callbacks only compare the task
     * with "QcList" and do nothing either way, so dismiss and retry have no effect here.
     */
    private void showNoServer(String task, String request) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onDismiss() {
                if (task.equals("QcList")) {

                }
            }

            @Override
            public void onRetry() {
                if (task.equals("QcList")) {

                }
            }
        }, request);

        // The show is posted and checks for an activity when it runs, so a fragment detached in
        // between skips it.
        new Handler().post(() -> {
            if (getActivity() != null)
                noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        });
    }

    /**
     * Shows a MessageFragment with the text in a later post, when an activity is present.
     */
    private void showErrorMessage(String message) {
        MessageFragment errorFragment = new MessageFragment(message);
        new Handler().post(() -> {
            if (getActivity() != null)
                errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        });
    }

    /**
     * No-internet sheet whose onDismiss is empty. It is posted through an anonymous Runnable, with
     * the same activity check at run time.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Asks ConnectionDetector about connectivity; returns false when no activity is attached,
     * since there is then no context to ask.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            return cd.isInternetConnected();
        } else {
            return false;
        }
    }

    /**
     * This opens filePath in a viewer as "application/pdf", whatever the file actually contains.
     * It is only reached from the PDF download receiver. If no installed app can view PDFs, a
     * toast says so.
     */
    public void openFolder(String filePath) {
        // The activity supplies the FileProvider context and package name, so without one nothing
        // is opened.
        if (getActivity() == null) {
            return;
        }
        File file = new File(filePath);

        Intent target = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces any earlier flags with CLEAR_TOP and NEW_TASK. The read grant below is
        // added afterwards with addFlags, so it is kept alongside them.
        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 24, a content Uri comes from FileProvider with the package name plus
        // ".provider" as authority, so a package p uses p.provider. The viewer gets a read grant
        // for that Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file);
            target.setDataAndType(uri, "application/pdf");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before API 24, the file Uri is passed as is, and no permission grant is added.
            target.setDataAndType(Uri.fromFile(file), "application/pdf");
        }

        // Launched through the fragment's startActivity, with the catch handling the case where no
        // viewer matches.
        try {
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            // No installed app views this type.
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
