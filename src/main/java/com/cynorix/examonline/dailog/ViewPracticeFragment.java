/*
 * Shows a full-screen practice review that walks through stored practice questions one at a time.
 * The question rows are read from the local database once, when the view is created, and each one
 * is rendered into a freshly inflated item layout. showViewPractice(position) is the hub. It
 * rebuilds the item view and fills it by question type: MCQ with the correct option marked, NONMCQ
 * with the stored and correct answers, FILE or PDF with stored answer images. It then wires Next,
 * Previous and Submit handlers, most of which write status back through DbHelper before calling
 * showViewPractice again with a neighbouring position or dismissing. The field answer and the
 * forty image-slot view fields are shared state that every call resets or rebinds. Question PDFs
 * are fetched through DownloadManager, with one completion receiver per download tracked in
 * downloadReceivers so that onDestroy can unregister any still pending; a finished download is
 * passed to openFolder.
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
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentViewPracticeBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.model.AnsImageModel;
import com.cynorix.examonline.model.ViewPractice;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A DialogFragment rather than an Activity, so the review sits over the host activity, and every
 * bottom sheet it raises goes to that activity's support fragment manager. It implements
 * ProgressRequestBody.UploadCallbacks only to satisfy that contract; the three callbacks below
 * have empty bodies, so upload progress has no effect on this screen.
 */
public class ViewPracticeFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    private static final String TAG = "ViewPracticeFragment";

    /**
     * Data-binding handle for fragment_view_practice, set in onCreateView. It is used to reach the
     * welcome label and the overall time label; the per-question content goes into linearMain
     * instead.
     */
    private FragmentViewPracticeBinding binding;

    /**
     * Stored answer of the question currently on screen, copied from the row's getAnswer() in
     * showViewPractice and reset to an empty string at the start of each call. For MCQ it is
     * compared against "1" to "4" to pick the highlighted option; for NONMCQ it prefills the
     * answer field and is written back by the Next and Previous handlers.
     */
    private String answer = "";
    private String mExamScheduleId = "";

    /**
     * Rows returned by dbHelper.getViewPracticeTest(), loaded once in onCreateView and indexed by
     * the position argument of showViewPractice. The handlers update the database, not these
     * objects, so values such as getAnswer() keep what was read at load time for the life of this
     * fragment.
     */
    private List<ViewPractice> viewPracticeList;

    /**
     * Created in onCreateView only when an activity is attached, then read for the per-question
     * time flag, the user's first name, the show-marks flag, and to clear the FileImage keys.
     */
    private PrefManager prefManager;
    /**
     * Host container inside fragment_view_practice. showViewPractice empties it and adds exactly
     * one inflated question view per call, so it never holds more than one question.
     */
    private LinearLayout linearMain;
    private Uri imageUriGlobal;
    private DbHelper dbHelper;
    /**
     * showViewPractice declares a local variable with this same name for the item's question-time
     * label, so the view found there is not stored in this field.
     */
    private TextView lblRemainingTime;
    private int currentImage;
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;

    /**
     * Forty attachment image views and forty add-image controls, numbered 1 to 40.
     * showViewPractice rebinds them to the newly inflated item view on every call, so they always
     * refer to the question currently shown. Slot n maps to the layout ids by letter: slots 1 to
     * 26 use A to Z and slots 27 to 40 use AA to AN for the attachment ids, while the add-image
     * ids use the plain number.
     */
    ImageView imgAttachment1,imgAttachment2,imgAttachment3,imgAttachment4,imgAttachment5,imgAttachment6,imgAttachment7,imgAttachment8,imgAttachment9,
            imgAttachment10,imgAttachment11,imgAttachment12,imgAttachment13,imgAttachment14,imgAttachment15,imgAttachment16,imgAttachment17,
            imgAttachment18,imgAttachment19,imgAttachment20,imgAttachment21,imgAttachment22,imgAttachment23,imgAttachment24,imgAttachment25,
            imgAttachment26,imgAttachment27,imgAttachment28,imgAttachment29,imgAttachment30,imgAttachment31,imgAttachment32,imgAttachment33,
            imgAttachment34,imgAttachment35,imgAttachment36,imgAttachment37,imgAttachment38,imgAttachment39,imgAttachment40,imgAddImage1,imgAddImage2,
            imgAddImage3,imgAddImage4,imgAddImage5,imgAddImage6,imgAddImage7,imgAddImage8,imgAddImage9,imgAddImage10,imgAddImage11,imgAddImage12,
            imgAddImage13,imgAddImage14,imgAddImage15,imgAddImage16,imgAddImage17,imgAddImage18,imgAddImage19,imgAddImage20,imgAddImage21,imgAddImage22,
            imgAddImage23,imgAddImage24,imgAddImage25,imgAddImage26,imgAddImage27,imgAddImage28,imgAddImage29,imgAddImage30,imgAddImage31,imgAddImage32,
            imgAddImage33,imgAddImage34,imgAddImage35,imgAddImage36,imgAddImage37,imgAddImage38,imgAddImage39,imgAddImage40;

    /**
     * Forty clear controls for the same answer-image slots, rebound on every showViewPractice call
     * with the same letter scheme as the attachment views (slot 27 is imgClearOptionAAFile). In
     * review mode every filled slot hides its clear control.
     */
    TextView imgClearImage1,imgClearImage2,imgClearImage3,imgClearImage4,imgClearImage5,imgClearImage6,imgClearImage7,imgClearImage8,imgClearImage9,
            imgClearImage10,imgClearImage11,imgClearImage12,imgClearImage13,imgClearImage14,imgClearImage15,imgClearImage16,imgClearImage17,imgClearImage18,
            imgClearImage19,imgClearImage20,imgClearImage21,imgClearImage22,imgClearImage23,imgClearImage24,imgClearImage25,imgClearImage26,imgClearImage27,
            imgClearImage28,imgClearImage29,imgClearImage30,imgClearImage31,imgClearImage32,imgClearImage33,imgClearImage34,imgClearImage35,imgClearImage36,
            imgClearImage37,imgClearImage38,imgClearImage39,imgClearImage40;

    /**
     * Marks row and marks label of the current item view, rebound on each showViewPractice call.
     * No visibility or text is set on them in this class.
     */
    LinearLayout lnShowMarks;
    TextView lblGetMarks;

    /**
     * Only selects the dialog style; the views are built in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the dialog is created, because onCreateDialog passes getTheme() to
        // its Dialog, and that returns the full-screen style set here. With STYLE_NORMAL the
        // dialog keeps its title area and frame as defined by that theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Download receivers registered on the activity and not yet removed. Any left are
     * unregistered when this fragment is destroyed.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    /**
     * Unregisters any download receivers whose downloads never reported completion. Completed
     * receivers have already removed themselves from the list, so each receiver is unregistered at
     * most once.
     */
    @Override
    public void onDestroy() {
        // When no activity is attached the receivers are not unregistered, but the list is still
        // cleared below, so this fragment drops its references either way.
        if (getActivity() != null) {
            for (BroadcastReceiver receiver : downloadReceivers) {
                getActivity().unregisterReceiver(receiver);
            }
        }
        // Clearing after the loop means a second onDestroy call would find nothing left to
        // unregister.
        downloadReceivers.clear();
        super.onDestroy();
    }

    /**
     * Builds the static frame and shows the first question. Order matters: prefManager and
     * dbHelper must be set before showViewPractice runs, because it clears preference keys and,
     * for FILE questions, queries dbHelper. updateAnalyser runs before the list is loaded, so the
     * view count goes up even when there are no questions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_practice
                , container, false);
        View view = binding.getRoot();
        // The item layout for each question is added to this container rather than to the binding,
        // so showViewPractice can swap questions by removing and re-adding a single child view.
        linearMain = view.findViewById(R.id.linerMain);

        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            // Clears the forty FileImage1 to FileImage40 preference keys so that no image paths
            // from an earlier session remain. showViewPractice clears the same keys again each
            // time it moves to a question.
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

        /*Initiate database*/
        if (getActivity() != null) {
            // Kept in a field because the click handlers created in showViewPractice call it long
            // after this method returns.
            dbHelper = new DbHelper(getActivity());
        }

        /*View Analyser*/
        updateAnalyser();

        /*Exam question and Timer*/
        viewPracticeList = dbHelper.getViewPracticeTest();
        // With an empty list nothing is added to linearMain, and the screen shows only the welcome
        // label and the time label. A non-empty list always starts at index 0.
        if(!viewPracticeList.isEmpty()){
            showViewPractice(0);
        }

        // The overall time label is shown unless the per-question time flag equals "True",
        // ignoring case. For example, "true" or "TRUE" hides it, while an empty string or "False"
        // shows it.
        if(!prefManager.getIsPerQnTime().equalsIgnoreCase("True")){
            binding.lblTimeRemaining.setVisibility(View.VISIBLE);
        }else {
            binding.lblTimeRemaining.setVisibility(View.GONE);
        }

        // Greets the user with the stored first name. No null check is done on prefManager here,
        // so this line relies on it having been created above.
        binding.lblName.setText("Welcome, " + prefManager.getFirstName());

        return view;
    }

    /**
     * Replaces the system back action with a confirmation sheet, so a stray back press does not
     * close the review. If the fragment has no activity yet, it falls back to the default
     * DialogFragment dialog, which has no confirmation step.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getActivity() != null) {
            // The anonymous Dialog uses the activity and getTheme(), which is why setStyle in
            // onCreate has to run first.
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    String message = "Are you sure want to quit assessment view practice ?";
                    // The sheet receives callbacks. Only approval acts; declining leaves the
                    // review open, because the disapproved callback is empty.
                    final ConfirmationFragment confirmationBottomSheet = new ConfirmationFragment("CONFIRMATION", message, new ConfirmationInterface() {
                        @Override
                        public void onConfirmationApproved() {
                            // Inside these nested anonymous classes dismiss() resolves to the
                            // enclosing Dialog's dismiss, not to the fragment's, so approval
                            // closes the dialog window itself.
                            dismiss();
                        }

                        @Override
                        public void onConfirmationDisapproved() {
                        }
                    });
                    if (getActivity() != null) {
                        // getActivity() here is the fragment's method, because Dialog has no
                        // getActivity. The check skips the sheet if the fragment has detached by
                        // the time back is pressed.
                        confirmationBottomSheet.show(getActivity().getSupportFragmentManager(),
                                "bottom_sheet");
                    }
                }
            };
        }
        // Reached only when no activity is attached; the back-press confirmation is not installed
        // in this case.
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * These three UploadCallbacks methods have empty bodies, so upload errors, progress and
     * completion produce no change on this screen.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Shows a SuccessFragment built from the given status on the activity's fragment manager, then
     * closes this dialog. The sheet is shown first so it is attached to the activity before this
     * fragment goes away.
     */
    private void endExam(String status) {

        SuccessFragment successFragment = new SuccessFragment(status);

        if (getActivity() != null) {
            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }

        // Dismissal still happens when no activity is attached, even though the success sheet was
        // skipped.
        dismiss();
    }

    /**
     * Records one more visit to the "ViewPractice" screen. It uses its own local PrefManager and
     * DbHelper instances instead of the fields, so it does not depend on onCreateView having set
     * them first.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            String currentDate = Utils.getDate("dd-MMM-yyyy hh:mm:ss a");
            // The stored count is read as a double and the next value is written as its string
            // form. For example, a count of 3.0 is stored back as "4.0", not "4".
            double views = dbHelper.getViews("ViewPractice");
            // The visit row is keyed by the screen name and the current user id, and stamped with
            // the current time in the day-month-year, twelve-hour pattern shown above.
            dbHelper.updateScreen("ViewPractice", currentDate, String.valueOf(views + 1), prefManager.getUserId());
        }
    }

    /**
     * Rebuilds the whole question view for one index of viewPracticeList. Callers must pass 0 <=
     * position < size; nothing here checks the bounds, and get(position) throws outside them. Each
     * call inflates a new item view, rebinds the shared slot fields to it, fills it by question
     * type, wires the navigation buttons for this position, and finally adds the view to
     * linearMain. Navigation works by the click handlers calling this method again with position
     * plus or minus one.
     */
    @SuppressLint({"NonConstantResourceId", "InflateParams"})
    private void showViewPractice(final int position) {

        if (getActivity() != null) {
            // Reset first, so that a question whose stored answer is empty does not inherit the
            // previous question's answer through this shared field.
            answer = "";

            // Clears the same forty preference keys as onCreateView on every navigation, so image
            // paths kept for one question are never seen while another is shown.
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

            // Drops the previous question's view before the new one is added at the end of this
            // method, so the container always holds a single question.
            linearMain.removeAllViews();

            // Inflated with a null root, so the layout parameters declared on the item's root
            // element are not applied until addView attaches it. Every view below is found in this
            // new tree, not in the binding.
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_view_practice, null);

            @SuppressWarnings("unused")
            View viewSpaceItemRating = view.findViewById(R.id.viewSpaceItemRating);
            TextView lblNextItemQtr = view.findViewById(R.id.lblNextItemQtr);
            TextView lblSubmitItemQtr = view.findViewById(R.id.lblSubmitItemQtr);
            TextView lblPrevious = view.findViewById(R.id.lblPrevious);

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

            // This local shadows the field with the same name; the label it finds is not used
            // further in this method.
            TextView lblRemainingTime = view.findViewById(R.id.lblQnTime);

            TextView lblCorrectAnsA = view.findViewById(R.id.lblCorrectAnsA);
            TextView lblCorrectAnsB = view.findViewById(R.id.lblCorrectAnsB);
            TextView lblCorrectAnsC = view.findViewById(R.id.lblCorrectAnsC);
            TextView lblCorrectAnsD = view.findViewById(R.id.lblCorrectAnsD);

            EditText txtCorrectAnsNonMCQ = view.findViewById(R.id.txtCorrectAnsNonMCQ);

            ImageView imgQn = view.findViewById(R.id.imgQn);
            TextView lblViewImage = view.findViewById(R.id.lblViewImage);

            ImageView imgOptionA = view.findViewById(R.id.imgOptionA);
            ImageView imgOptionB = view.findViewById(R.id.imgOptionB);
            ImageView imgOptionC = view.findViewById(R.id.imgOptionC);
            ImageView imgOptionD = view.findViewById(R.id.imgOptionD);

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

            LinearLayout linearTimeRemaining = view.findViewById(R.id.linearTimeRemaining);

            EditText txtAnsTypeNonMCQ = view.findViewById(R.id.txtAnsTypeNonMCQ);

            // Binds slot n's clear control by letter: 1 is A, 26 is Z, 27 is AA and 40 is AN.
            // Changing the layout ids means keeping this list, the add-image list, the attachment
            // list and the row containers above in the same order.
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

            // Attachment image views use the same letter mapping as the clear controls, so slot 5
            // pairs imgAttachmentOptionEFile with linearOptionEFile and imgClearOptionEFile.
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

            lnShowMarks = view.findViewById(R.id.lnShowMarks);
            lblGetMarks = view.findViewById(R.id.lblGetMarks);

            // The per-question time row is always hidden in this review screen.
            linearTimeRemaining.setVisibility(View.GONE);

            /*View Image*/
            imgQn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the question image link in the in-app web view. The title is the text
                    // after the last '/'. For example, a link ending in /maps/region.png gives the
                    // title "region.png"; a link with no '/' gives lastIndexOf -1, so substring(0)
                    // uses the whole link.
                    Intent intent=new Intent(getActivity(), WebViewOnlyActivity.class);
                    intent.putExtra("WebUrl",viewPracticeList.get(position).getQnImageLink());
                    intent.putExtra("Title",viewPracticeList.get(position).getQnImageLink().substring(viewPracticeList.get(position).getQnImageLink().lastIndexOf('/') + 1));
                    startActivity(intent);
                }
            });

            // Same action as tapping the image itself, so the label and the picture open an
            // identical web view.
            lblViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), WebViewOnlyActivity.class);
                    intent.putExtra("WebUrl",viewPracticeList.get(position).getQnImageLink());
                    intent.putExtra("Title",viewPracticeList.get(position).getQnImageLink().substring(viewPracticeList.get(position).getQnImageLink().lastIndexOf('/') + 1));
                    startActivity(intent);
                }
            });

            // Three outcomes: no link hides the image, the label and the PDF row; a link
            // containing ".pdf" anywhere shows only the PDF row; any other link shows the image
            // and label and loads the image.
            if(!TextUtils.isEmpty(viewPracticeList.get(position).getQnImageLink())){
                // This is a substring test, not a check on the extension, so ".pdf" appearing
                // anywhere in the link selects the PDF row.
                if(viewPracticeList.get(position).getQnImageLink().contains(".pdf")){
                    imgQn.setVisibility(View.GONE);
                    lblViewImage.setVisibility(View.GONE);
                    lnForShowPDF.setVisibility(View.VISIBLE);
                }else {
                    lnForShowPDF.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);
                    lblViewImage.setVisibility(View.VISIBLE);
                    // The grey background shows behind the image while Glide loads it, and
                    // wherever the image does not fill the view.
                    imgQn.setBackground(new ColorDrawable(Color.GRAY));
                    Glide.with(getActivity())
                            .asDrawable()
                            .load(viewPracticeList.get(position).getQnImageLink())
                            .into(imgQn);
                }
            }else {
                imgQn.setVisibility(View.GONE);
                lblViewImage.setVisibility(View.GONE);
                lnForShowPDF.setVisibility(View.GONE);
            }

            /*Show and Download Pdf*/
            lnForShowPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a system download of the question file and registers a one-shot
                    // receiver that opens it when finished. Any exception thrown while building or
                    // enqueuing the request is only reported to Crashlytics, so the user sees
                    // nothing if the enqueue fails.
                    try {
                        /*Download URL of the question file*/
                        final String url = viewPracticeList.get(position).getQnImageLink();
                        final DownloadManager.Request request;
                        String urlFile = url;
                        DownloadManager downloadManager;

                        String destinationDirectory = "//sdcard//Download//";
                        // The file name is the link text after the last '/', with every "%20"
                        // removed rather than decoded. For example, a link ending in
                        // /Unit%201%20Notes.pdf gives "Unit1Notes.pdf".
                        String pdfFileName = urlFile.substring(urlFile.lastIndexOf('/') + 1).replace("%20", "");
                        String uriPath = destinationDirectory+pdfFileName;
                        Uri uri = Uri.parse("file://"+uriPath );

                        // The request uses the link as given, so the download source keeps its %20
                        // sequences; only the local file name is stripped of them.
                        request = new DownloadManager.Request(Uri.parse(url));

                        request.setDescription("Downloading....");
                        request.setTitle(urlFile.substring(urlFile.lastIndexOf('/') + 1));
                        // The notification title keeps the raw name after the last '/', including
                        // any %20, while the saved file uses the stripped name.
                        request.setDestinationUri(uri);
                        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                        // enqueue returns an id that identifies this download. The receiver below
                        // compares each broadcast against this id, because every tap registers a
                        // separate receiver and all of them hear every completion broadcast.
                        final long downloadId = downloadManager.enqueue(request);
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // A broadcast without the extra yields -1, which never matches a
                                // real id, so that broadcast is ignored as well.
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                                    return;
                                }
                                Log.d("Update status", "Download completed");
                                Toast.makeText(context, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                                // Unregisters itself and leaves the tracking list right away, so
                                // onDestroy never tries to unregister it a second time.
                                context.unregisterReceiver(this);
                                downloadReceivers.remove(this);

                                // The path to open is rebuilt from the public Downloads directory
                                // plus the stripped name, not taken from the destination uri given
                                // to the request. The "%20" replace here has no further effect,
                                // because the name was already stripped.
                                String filePath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) + "/" + pdfFileName.replace("%20", "");
                                openFolder(filePath);

                            }
                        };
                        // Registered on the activity rather than the fragment's context, so it
                        // outlives the view. It is added to downloadReceivers so that onDestroy
                        // can unregister it if the download never completes.
                        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        downloadReceivers.add(onComplete);
                    }catch (Exception e){
                        // Any failure while building or enqueuing the request is reported here and
                        // the tap does nothing further.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });


            /*Set Question*/
            if(!TextUtils.isEmpty(viewPracticeList.get(position).getQnNo())){
                // Shows the stored question number over the list size. For example, stored number
                // "3" with five rows gives "Question No : 3/5". The shown number comes from the
                // row itself, not from position plus one.
                lblQnNo.setText("Question No : " + viewPracticeList.get(position).getQnNo() + "/" + String.valueOf(viewPracticeList.size()));
            }
            if(!TextUtils.isEmpty(viewPracticeList.get(position).getQnText())){
                lblQnText.setText(viewPracticeList.get(position).getQnText());
            }

            // Loads this question's stored answer into the shared field. Both null and empty count
            // as no answer.
            if(TextUtils.isEmpty(viewPracticeList.get(position).getAnswer())){
                answer = "";
            }else{
                answer = viewPracticeList.get(position).getAnswer();
            }

            // Question type picks exactly one of the three panels. The comparison ignores case
            // here, so "mcq" also renders as MCQ. A type that matches none of MCQ, NONMCQ, FILE or
            // PDF leaves all three panels as the layout defines them.
            if(viewPracticeList.get(position).getQnType().equalsIgnoreCase("MCQ")){
                linearQnTypeMCQ.setVisibility(View.VISIBLE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.GONE);

                // The correct option is marked from getTrueAns(): "1" to "4" show the mark on A to
                // D and hide the other three. Any other value, such as "5" or an empty string,
                // matches no block, and the marks keep their layout visibility.
                if(viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")){
                    lblCorrectAnsA.setVisibility(View.VISIBLE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                }
                if(viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")){
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.VISIBLE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                }
                if(viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")){
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.VISIBLE);
                    lblCorrectAnsD.setVisibility(View.GONE);
                }
                if(viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")){
                    lblCorrectAnsA.setVisibility(View.GONE);
                    lblCorrectAnsB.setVisibility(View.GONE);
                    lblCorrectAnsC.setVisibility(View.GONE);
                    lblCorrectAnsD.setVisibility(View.VISIBLE);
                }

                /*Option Condition A*/
                if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionA())) {
                    // An option with no text is shown as an image. The image path is loaded into
                    // the image row and the text row is hidden. If the path is also empty, the
                    // check after this block hides both rows.
                    linearOptionAImage.setVisibility(View.VISIBLE);
                    linearOptionA.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(viewPracticeList.get(position).getImgOpt1Path())
                                .into(imgOptionA);
                    }
                    // When the stored answer is option 1, its image label gets the bordered
                    // highlight, the other image labels are cleared, and all four text rows are
                    // set to the light background.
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
                    // Text option: the text row is shown and the image row hidden. The inner empty
                    // check always passes in this branch, because this branch is only reached with
                    // non-empty text.
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionA())) {
                        lblOptionA.setText(viewPracticeList.get(position).getOptionA());
                    }
                    // When the stored answer is option 1, its text row gets the dark background
                    // and the other three text rows the light one. All four image labels are
                    // cleared so that no border remains.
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

                // Hides the option completely when it has neither text nor image. This runs after
                // the branches above, so it overrides the image row they made visible.
                if(TextUtils.isEmpty(viewPracticeList.get(position).getOptionA()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt1Path())){
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.GONE);
                }

                /*Option Condition B*/
                if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionB())) {
                    // Option B follows the same pattern as option A with answer value "2" and path
                    // getImgOpt2ath(). Each option block restyles the rows only when answer equals
                    // its own number, so at most one block repaints the highlight.
                    linearOptionBImage.setVisibility(View.VISIBLE);
                    linearOptionB.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(viewPracticeList.get(position).getImgOpt2ath())
                                .into(imgOptionB);
                    }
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
                    if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionB())) {
                        lblOptionB.setText(viewPracticeList.get(position).getOptionB());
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

                // An option with no text and no image is removed entirely. For example, a
                // three-option question with empty D text and path shows only A to C.
                if(TextUtils.isEmpty(viewPracticeList.get(position).getOptionB()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt2ath())){
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.GONE);
                }

                /*Option Condition C*/
                if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionC())) {
                    linearOptionCImage.setVisibility(View.VISIBLE);
                    linearOptionC.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(viewPracticeList.get(position).getImgOpt3Path())
                                .into(imgOptionC);
                    }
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
                    if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionC())) {
                        lblOptionC.setText(viewPracticeList.get(position).getOptionC());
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

                if(TextUtils.isEmpty(viewPracticeList.get(position).getOptionC()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt3Path())){
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.GONE);
                }

                /*Option Condition D*/
                if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionD())) {
                    // Option D with answer "4". Same image, text and empty rules as the earlier
                    // options.
                    linearOptionDImage.setVisibility(View.VISIBLE);
                    linearOptionD.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(viewPracticeList.get(position).getImgOpt4Path())
                                .into(imgOptionD);
                    }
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

                    if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionD())) {
                        lblOptionD.setText(viewPracticeList.get(position).getOptionD());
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

                if(TextUtils.isEmpty(viewPracticeList.get(position).getOptionD()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt4Path())){
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.GONE);
                }
            }else if(viewPracticeList.get(position).getQnType().equalsIgnoreCase("NONMCQ")){
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
                linearQnTypeFile.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(viewPracticeList.get(position).getQnDataType())) {
                    // "Num" matches exactly, with case: it selects a numeric keypad. Any other
                    // value, or an empty data type, gets text input with sentence capitalisation.
                    if (viewPracticeList.get(position).getQnDataType().equals("Num")) {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                } else {
                    txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }

                // Both branches show the correct answer from getTrueAns(). They differ only in
                // whether the answer field is prefilled with the stored answer or cleared.
                if (!TextUtils.isEmpty(answer)) {
                    txtAnsTypeNonMCQ.setText(answer);
                    txtCorrectAnsNonMCQ.setVisibility(View.VISIBLE);
                    txtCorrectAnsNonMCQ.setText(viewPracticeList.get(position).getTrueAns() );
                }else{
                    txtAnsTypeNonMCQ.setText("");
                    txtCorrectAnsNonMCQ.setVisibility(View.VISIBLE);
                    txtCorrectAnsNonMCQ.setText(viewPracticeList.get(position).getTrueAns() );
                }
            }else if(viewPracticeList.get(position).getQnType().equalsIgnoreCase("FILE") ||
                        viewPracticeList.get(position).getQnType().equalsIgnoreCase("PDF")){
                // FILE and PDF answers are rendered from stored answer image rows for this
                // question's bank id, with up to forty images per row.
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.VISIBLE);

                ArrayList<String> qnNoList = new ArrayList<>();
                // Rows come from the database on every call, not from viewPracticeList, so they
                // reflect whatever is stored for this bank id right now. An empty list leaves
                // every slot as the layout defines it.
                ArrayList<AnsImageModel> ansImageList = dbHelper.viewPracticesImageList(viewPracticeList.get(position).getQueBankId());
                // If several rows come back, each non-empty slot of a later row overwrites the
                // same slot from an earlier row, and empty slots leave earlier results in place.
                for (int k = 0; k < ansImageList.size(); k++) {

                    String ansImage1 = ansImageList.get(k).getAnsImage1();
                    String ansImage2 = ansImageList.get(k).getAnsImage2();
                    String ansImage3 = ansImageList.get(k).getAnsImage3();
                    String ansImage4 = ansImageList.get(k).getAnsImage4();
                    String ansImage5 = ansImageList.get(k).getAnsImage5();
                    String ansImage6 = ansImageList.get(k).getAnsImage6();
                    String ansImage7 = ansImageList.get(k).getAnsImage7();
                    String ansImage8 = ansImageList.get(k).getAnsImage8();
                    String ansImage9 = ansImageList.get(k).getAnsImage9();
                    String ansImage10 = ansImageList.get(k).getAnsImage10();
                    String ansImage11 = ansImageList.get(k).getAnsImage11();
                    String ansImage12 = ansImageList.get(k).getAnsImage12();
                    String ansImage13 = ansImageList.get(k).getAnsImage13();
                    String ansImage14 = ansImageList.get(k).getAnsImage14();
                    String ansImage15 = ansImageList.get(k).getAnsImage15();
                    String ansImage16 = ansImageList.get(k).getAnsImage16();
                    String ansImage17 = ansImageList.get(k).getAnsImage17();
                    String ansImage18 = ansImageList.get(k).getAnsImage18();
                    String ansImage19 = ansImageList.get(k).getAnsImage19();
                    String ansImage20 = ansImageList.get(k).getAnsImage20();
                    String ansImage21 = ansImageList.get(k).getAnsImage21();
                    String ansImage22 = ansImageList.get(k).getAnsImage22();
                    String ansImage23 = ansImageList.get(k).getAnsImage23();
                    String ansImage24 = ansImageList.get(k).getAnsImage24();
                    String ansImage25 = ansImageList.get(k).getAnsImage25();
                    String ansImage26 = ansImageList.get(k).getAnsImage26();
                    String ansImage27 = ansImageList.get(k).getAnsImage27();
                    String ansImage28 = ansImageList.get(k).getAnsImage28();
                    String ansImage29 = ansImageList.get(k).getAnsImage29();
                    String ansImage30 = ansImageList.get(k).getAnsImage30();
                    String ansImage31 = ansImageList.get(k).getAnsImage31();
                    String ansImage32 = ansImageList.get(k).getAnsImage32();
                    String ansImage33 = ansImageList.get(k).getAnsImage33();
                    String ansImage34 = ansImageList.get(k).getAnsImage34();
                    String ansImage35 = ansImageList.get(k).getAnsImage35();
                    String ansImage36 = ansImageList.get(k).getAnsImage36();
                    String ansImage37 = ansImageList.get(k).getAnsImage37();
                    String ansImage38 = ansImageList.get(k).getAnsImage38();
                    String ansImage39 = ansImageList.get(k).getAnsImage39();
                    String ansImage40 = ansImageList.get(k).getAnsImage40();

                    // Slot 1 becomes a read-only thumbnail: its row is shown, the clear and add
                    // controls are hidden, and the image is scaled with fitCenter so all of it
                    // fits inside the view.
                    if(!TextUtils.isEmpty(ansImage1)){
                        linearOptionAFile.setVisibility(View.VISIBLE);
                        imgClearImage1.setVisibility(View.GONE);
                        imgAddImage1.setVisibility(View.GONE);
                        imgAttachment1.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage1)
                                    .fitCenter()
                                    .into(imgAttachment1);
                        }

                        // The listener captures this loop iteration's local path, so tapping the
                        // thumbnail zooms the image that was loaded into it, with an empty check
                        // value.
                        imgAttachment1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage1, "");
                            }
                        });
                    }

                    // Slots 2 to 40 repeat the slot-1 steps with their own views, each gated on
                    // its own path being non-empty. Editing one slot's handling means making the
                    // same change in each of the forty blocks.
                    if(!TextUtils.isEmpty(ansImage2)){
                        linearOptionBFile.setVisibility(View.VISIBLE);
                        imgClearImage2.setVisibility(View.GONE);
                        imgAddImage2.setVisibility(View.GONE);
                        imgAttachment2.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage2)
                                    .fitCenter()
                                    .into(imgAttachment2);
                        }

                        imgAttachment2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage2, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage3)){
                        linearOptionCFile.setVisibility(View.VISIBLE);
                        imgClearImage3.setVisibility(View.GONE);
                        imgAddImage3.setVisibility(View.GONE);
                        imgAttachment3.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage3)
                                    .fitCenter()
                                    .into(imgAttachment3);
                        }

                        imgAttachment3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage3, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage4)){
                        linearOptionDFile.setVisibility(View.VISIBLE);
                        imgClearImage4.setVisibility(View.GONE);
                        imgAddImage4.setVisibility(View.GONE);
                        imgAttachment4.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage4)
                                    .fitCenter()
                                    .into(imgAttachment4);
                        }

                        imgAttachment4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage4, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage5)){
                        linearOptionEFile.setVisibility(View.VISIBLE);
                        imgClearImage5.setVisibility(View.GONE);
                        imgAddImage5.setVisibility(View.GONE);
                        imgAttachment5.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage5)
                                    .fitCenter()
                                    .into(imgAttachment5);
                        }

                        imgAttachment5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage5, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage6)){
                        linearOptionFFile.setVisibility(View.VISIBLE);
                        imgClearImage6.setVisibility(View.GONE);
                        imgAddImage6.setVisibility(View.GONE);
                        imgAttachment6.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage6)
                                    .fitCenter()
                                    .into(imgAttachment6);
                        }

                        imgAttachment6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage6, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage7)){
                        linearOptionGFile.setVisibility(View.VISIBLE);
                        imgClearImage7.setVisibility(View.GONE);
                        imgAddImage7.setVisibility(View.GONE);
                        imgAttachment7.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage7)
                                    .fitCenter()
                                    .into(imgAttachment7);
                        }

                        imgAttachment7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage7, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage8)){
                        linearOptionHFile.setVisibility(View.VISIBLE);
                        imgClearImage8.setVisibility(View.GONE);
                        imgAddImage8.setVisibility(View.GONE);
                        imgAttachment8.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage8)
                                    .fitCenter()
                                    .into(imgAttachment8);
                        }

                        imgAttachment8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage8, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage9)){
                        linearOptionIFile.setVisibility(View.VISIBLE);
                        imgClearImage9.setVisibility(View.GONE);
                        imgAddImage9.setVisibility(View.GONE);
                        imgAttachment9.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage9)
                                    .fitCenter()
                                    .into(imgAttachment9);
                        }

                        imgAttachment9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage9, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage10)){
                        linearOptionJFile.setVisibility(View.VISIBLE);
                        imgClearImage10.setVisibility(View.GONE);
                        imgAddImage10.setVisibility(View.GONE);
                        imgAttachment10.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage10)
                                    .fitCenter()
                                    .into(imgAttachment10);
                        }

                        imgAttachment10.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage10, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage11)){
                        linearOptionKFile.setVisibility(View.VISIBLE);
                        imgClearImage11.setVisibility(View.GONE);
                        imgAddImage11.setVisibility(View.GONE);
                        imgAttachment11.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage11)
                                    .fitCenter()
                                    .into(imgAttachment11);
                        }

                        imgAttachment11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage11, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage12)){
                        linearOptionLFile.setVisibility(View.VISIBLE);
                        imgClearImage12.setVisibility(View.GONE);
                        imgAddImage12.setVisibility(View.GONE);
                        imgAttachment12.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage12)
                                    .fitCenter()
                                    .into(imgAttachment12);
                        }

                        imgAttachment12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage12, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage13)){
                        linearOptionMFile.setVisibility(View.VISIBLE);
                        imgClearImage13.setVisibility(View.GONE);
                        imgAddImage13.setVisibility(View.GONE);
                        imgAttachment13.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage13)
                                    .fitCenter()
                                    .into(imgAttachment13);
                        }

                        imgAttachment13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage13, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage14)){
                        linearOptionNFile.setVisibility(View.VISIBLE);
                        imgClearImage14.setVisibility(View.GONE);
                        imgAddImage14.setVisibility(View.GONE);
                        imgAttachment14.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage14)
                                    .fitCenter()
                                    .into(imgAttachment14);
                        }

                        imgAttachment14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage14, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage15)){
                        linearOptionOFile.setVisibility(View.VISIBLE);
                        imgClearImage15.setVisibility(View.GONE);
                        imgAddImage15.setVisibility(View.GONE);
                        imgAttachment15.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage15)
                                    .fitCenter()
                                    .into(imgAttachment15);
                        }

                        imgAttachment15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage15, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage16)){
                        linearOptionPFile.setVisibility(View.VISIBLE);
                        imgClearImage16.setVisibility(View.GONE);
                        imgAddImage16.setVisibility(View.GONE);
                        imgAttachment16.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage16)
                                    .fitCenter()
                                    .into(imgAttachment16);
                        }

                        imgAttachment16.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage16, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage17)){
                        linearOptionQFile.setVisibility(View.VISIBLE);
                        imgClearImage17.setVisibility(View.GONE);
                        imgAddImage17.setVisibility(View.GONE);
                        imgAttachment17.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage17)
                                    .fitCenter()
                                    .into(imgAttachment17);
                        }

                        imgAttachment17.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage17, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage18)){
                        linearOptionRFile.setVisibility(View.VISIBLE);
                        imgClearImage18.setVisibility(View.GONE);
                        imgAddImage18.setVisibility(View.GONE);
                        imgAttachment18.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage18)
                                    .fitCenter()
                                    .into(imgAttachment18);
                        }

                        imgAttachment18.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage18, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage19)){
                        linearOptionSFile.setVisibility(View.VISIBLE);
                        imgClearImage19.setVisibility(View.GONE);
                        imgAddImage19.setVisibility(View.GONE);
                        imgAttachment19.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage19)
                                    .fitCenter()
                                    .into(imgAttachment19);
                        }

                        imgAttachment19.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage19, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage20)){
                        linearOptionTFile.setVisibility(View.VISIBLE);
                        imgClearImage20.setVisibility(View.GONE);
                        imgAddImage20.setVisibility(View.GONE);
                        imgAttachment20.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage20)
                                    .fitCenter()
                                    .into(imgAttachment20);
                        }

                        imgAttachment20.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage20, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage21)){
                        linearOptionUFile.setVisibility(View.VISIBLE);
                        imgClearImage21.setVisibility(View.GONE);
                        imgAddImage21.setVisibility(View.GONE);
                        imgAttachment21.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage21)
                                    .fitCenter()
                                    .into(imgAttachment21);
                        }

                        imgAttachment21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage21, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage22)){
                        linearOptionVFile.setVisibility(View.VISIBLE);
                        imgClearImage22.setVisibility(View.GONE);
                        imgAddImage22.setVisibility(View.GONE);
                        imgAttachment22.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage22)
                                    .fitCenter()
                                    .into(imgAttachment22);
                        }

                        imgAttachment22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage22, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage23)){
                        linearOptionWFile.setVisibility(View.VISIBLE);
                        imgClearImage23.setVisibility(View.GONE);
                        imgAddImage23.setVisibility(View.GONE);
                        imgAttachment23.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage23)
                                    .fitCenter()
                                    .into(imgAttachment23);
                        }

                        imgAttachment23.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage23, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage24)){
                        linearOptionXFile.setVisibility(View.VISIBLE);
                        imgClearImage24.setVisibility(View.GONE);
                        imgAddImage24.setVisibility(View.GONE);
                        imgAttachment24.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage24)
                                    .fitCenter()
                                    .into(imgAttachment24);
                        }

                        imgAttachment24.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage24, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage25)){
                        linearOptionYFile.setVisibility(View.VISIBLE);
                        imgClearImage25.setVisibility(View.GONE);
                        imgAddImage25.setVisibility(View.GONE);
                        imgAttachment25.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage25)
                                    .fitCenter()
                                    .into(imgAttachment25);
                        }

                        imgAttachment25.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage25, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage26)){
                        linearOptionZFile.setVisibility(View.VISIBLE);
                        imgClearImage26.setVisibility(View.GONE);
                        imgAddImage26.setVisibility(View.GONE);
                        imgAttachment26.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage26)
                                    .fitCenter()
                                    .into(imgAttachment26);
                        }

                        imgAttachment26.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage26, "");
                            }
                        });
                    }

                    // Slot 27 is the first of the two-letter rows: it uses linearOptionAAFile with
                    // imgClearImage27, imgAddImage27 and imgAttachment27.
                    if(!TextUtils.isEmpty(ansImage27)){
                        linearOptionAAFile.setVisibility(View.VISIBLE);
                        imgClearImage27.setVisibility(View.GONE);
                        imgAddImage27.setVisibility(View.GONE);
                        imgAttachment27.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage27)
                                    .fitCenter()
                                    .into(imgAttachment27);
                        }

                        imgAttachment27.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage27, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage28)){
                        linearOptionABFile.setVisibility(View.VISIBLE);
                        imgClearImage28.setVisibility(View.GONE);
                        imgAddImage28.setVisibility(View.GONE);
                        imgAttachment28.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage28)
                                    .fitCenter()
                                    .into(imgAttachment28);
                        }

                        imgAttachment28.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage28, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage29)){
                        linearOptionACFile.setVisibility(View.VISIBLE);
                        imgClearImage29.setVisibility(View.GONE);
                        imgAddImage29.setVisibility(View.GONE);
                        imgAttachment29.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage29)
                                    .fitCenter()
                                    .into(imgAttachment29);
                        }

                        imgAttachment29.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage29, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage30)){
                        linearOptionADFile.setVisibility(View.VISIBLE);
                        imgClearImage30.setVisibility(View.GONE);
                        imgAddImage30.setVisibility(View.GONE);
                        imgAttachment30.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage30)
                                    .fitCenter()
                                    .into(imgAttachment30);
                        }

                        imgAttachment30.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage30, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage31)){
                        linearOptionAEFile.setVisibility(View.VISIBLE);
                        imgClearImage31.setVisibility(View.GONE);
                        imgAddImage31.setVisibility(View.GONE);
                        imgAttachment31.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage31)
                                    .fitCenter()
                                    .into(imgAttachment31);
                        }

                        imgAttachment31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage31, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage32)){
                        linearOptionAFFile.setVisibility(View.VISIBLE);
                        imgClearImage32.setVisibility(View.GONE);
                        imgAddImage32.setVisibility(View.GONE);
                        imgAttachment32.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage32)
                                    .fitCenter()
                                    .into(imgAttachment32);
                        }

                        imgAttachment32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage32, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage33)){
                        linearOptionAGFile.setVisibility(View.VISIBLE);
                        imgClearImage33.setVisibility(View.GONE);
                        imgAddImage33.setVisibility(View.GONE);
                        imgAttachment33.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage33)
                                    .fitCenter()
                                    .into(imgAttachment33);
                        }

                        imgAttachment33.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage33, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage34)){
                        linearOptionAHFile.setVisibility(View.VISIBLE);
                        imgClearImage34.setVisibility(View.GONE);
                        imgAddImage34.setVisibility(View.GONE);
                        imgAttachment34.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage34)
                                    .fitCenter()
                                    .into(imgAttachment34);
                        }

                        imgAttachment34.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage34, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage35)){
                        linearOptionAIFile.setVisibility(View.VISIBLE);
                        imgClearImage35.setVisibility(View.GONE);
                        imgAddImage35.setVisibility(View.GONE);
                        imgAttachment35.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage35)
                                    .fitCenter()
                                    .into(imgAttachment35);
                        }

                        imgAttachment35.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage35, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage36)){
                        linearOptionAJFile.setVisibility(View.VISIBLE);
                        imgClearImage36.setVisibility(View.GONE);
                        imgAddImage36.setVisibility(View.GONE);
                        imgAttachment36.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage36)
                                    .fitCenter()
                                    .into(imgAttachment36);
                        }

                        imgAttachment36.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage36, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage37)){
                        linearOptionAKFile.setVisibility(View.VISIBLE);
                        imgClearImage37.setVisibility(View.GONE);
                        imgAddImage37.setVisibility(View.GONE);
                        imgAttachment37.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage37)
                                    .fitCenter()
                                    .into(imgAttachment37);
                        }

                        imgAttachment37.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage37, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage38)){
                        linearOptionALFile.setVisibility(View.VISIBLE);
                        imgClearImage38.setVisibility(View.GONE);
                        imgAddImage38.setVisibility(View.GONE);
                        imgAttachment38.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage38)
                                    .fitCenter()
                                    .into(imgAttachment38);
                        }

                        imgAttachment38.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage38, "");
                            }
                        });
                    }

                    if(!TextUtils.isEmpty(ansImage39)){
                        linearOptionAMFile.setVisibility(View.VISIBLE);
                        imgClearImage39.setVisibility(View.GONE);
                        imgAddImage39.setVisibility(View.GONE);
                        imgAttachment39.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage39)
                                    .fitCenter()
                                    .into(imgAttachment39);
                        }

                        imgAttachment39.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage39, "");
                            }
                        });
                    }

                    // The last slot maps to the AN row. A forty-first image would have no view to
                    // display it.
                    if(!TextUtils.isEmpty(ansImage40)){
                        linearOptionANFile.setVisibility(View.VISIBLE);
                        imgClearImage40.setVisibility(View.GONE);
                        imgAddImage40.setVisibility(View.GONE);
                        imgAttachment40.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(ansImage40)
                                    .fitCenter()
                                    .into(imgAttachment40);
                        }

                        imgAttachment40.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                zoomImage(ansImage40, "");
                            }
                        });
                    }

                }
            }

            // Button visibility by position. The first question shows only Next; the last shows
            // Previous and Submit; any middle one shows Next and Previous. With a single question
            // the first case applies, so Next is shown and Submit is hidden.
            if(position == 0){
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblPrevious.setVisibility(View.GONE);
                lblSubmitItemQtr.setVisibility(View.GONE);
            }else{
                // For example, with size 5, position 4 satisfies 4 + 1 == 5 and is treated as the
                // last question.
                if(position+1 == viewPracticeList.size()){
                    lblNextItemQtr.setVisibility(View.GONE);
                    lblPrevious.setVisibility(View.VISIBLE);
                    lblSubmitItemQtr.setVisibility(View.VISIBLE);
                }else {
                    lblNextItemQtr.setVisibility(View.VISIBLE);
                    lblPrevious.setVisibility(View.VISIBLE);
                    lblSubmitItemQtr.setVisibility(View.GONE);
                }
            }


            // Saves status for the current question, then shows position + 1. Because Next is
            // hidden on the last question, that index stays inside the list whenever there are at
            // least two questions.
            lblNextItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // These handlers compare the type with exact case for MCQ, NONMCQ and FILE,
                    // and ignore case only for PDF, so a type string must match exactly to reach
                    // its branch.
                    if(viewPracticeList.get(position).getQnType().equals("MCQ")){

                        String selectedAnswer = dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());

                        // MCQ questions only get their status set to "ATTEMPTED", with the four
                        // time fields blanked. The stored option is not rewritten here.
                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                "", "", "", "", "ATTEMPTED");

                        /*Show Question and options*/
                        if (!viewPracticeList.isEmpty()) {
                            // With one question the guard sends control to dismiss, so Next closes
                            // the review. The position < size check holds for any valid position.
                            if (viewPracticeList.size() > 1) {
                                if (position < viewPracticeList.size()) {

                                    // Recursion builds a fresh view and a fresh set of listeners;
                                    // the listeners of the previous view go away when linearMain
                                    // removes it.
                                    showViewPractice(position + 1);

                                }
                            } else {
                                dismiss();
                            }
                        }

                    }else if(viewPracticeList.get(position).getQnType().equals("NONMCQ")){

                        String selectedAnswer = dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());

                        // Writes the whole row back with the current field answer, which holds the
                        // stored value loaded when this question was shown. Text typed into the
                        // answer field is not read here.
                        dbHelper.updateViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getQnNo(),
                                viewPracticeList.get(position).getQnText(),
                                viewPracticeList.get(position).getOptionA(),
                                viewPracticeList.get(position).getOptionB(),
                                viewPracticeList.get(position).getOptionC(),
                                viewPracticeList.get(position).getOptionD(),
                                viewPracticeList.get(position).getHasQnImage(),
                                viewPracticeList.get(position).getQnImageLink(), answer,
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(),
                                viewPracticeList.get(position).getAnsType(), viewPracticeList.get(position).getQnType()) ;

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                "", "", "", "", "ATTEMPTED");

                        /*Show Question and options*/
                        if (!viewPracticeList.isEmpty()) {
                            if (viewPracticeList.size() > 1) {
                                if (position < viewPracticeList.size()) {

                                    showViewPractice(position + 1);

                                }
                            } else {
                                dismiss();
                            }
                        }

                    }else if(viewPracticeList.get(position).getQnType().equals("FILE")|| viewPracticeList.get(position).getQnType().equalsIgnoreCase("PDF")){

                        // FILE and PDF rows are written back with an empty answer, and their own
                        // time values are then stored along with the "ATTEMPTED" status, unlike
                        // the MCQ and NONMCQ branches, which blank the times.
                        dbHelper.updateViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getQnNo(),
                                viewPracticeList.get(position).getQnText(),
                                viewPracticeList.get(position).getOptionA(),
                                viewPracticeList.get(position).getOptionB(),
                                viewPracticeList.get(position).getOptionC(),
                                viewPracticeList.get(position).getOptionD(),
                                viewPracticeList.get(position).getHasQnImage(),
                                viewPracticeList.get(position).getQnImageLink(), "",
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(),
                                viewPracticeList.get(position).getAnsType(), viewPracticeList.get(position).getQnType()) ;

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(), "ATTEMPTED");

                        /*Show Question and options*/
                        if (!viewPracticeList.isEmpty()) {
                            if (viewPracticeList.size() > 1) {
                                if (position < viewPracticeList.size()) {

                                    showViewPractice(position + 1);

                                }
                            } else {
                                dismiss();
                            }
                        }

                    }
                }
            });

            // Mirrors Next, but shows position - 1. Previous is hidden on the first question, so
            // the index does not go below zero while the list has at least two questions.
            lblPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(viewPracticeList.get(position).getQnType().equals("MCQ")){

                        String selectedAnswer = dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                "", "", "", "", "ATTEMPTED");

                        /*Show Question and options*/
                        if (!viewPracticeList.isEmpty()) {
                            if (viewPracticeList.size() > 1) {
                                if (position < viewPracticeList.size()) {

                                    // With the single-question guard, a list of one question would
                                    // dismiss instead; Previous is never visible in that case.
                                    showViewPractice(position - 1);

                                }
                            } else {
                                dismiss();
                            }
                        }

                    }else if(viewPracticeList.get(position).getQnType().equals("NONMCQ")){

                        String selectedAnswer = dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());

                        // Same write-back as Next, using the answer field loaded for this
                        // question.
                        dbHelper.updateViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getQnNo(),
                                viewPracticeList.get(position).getQnText(),
                                viewPracticeList.get(position).getOptionA(),
                                viewPracticeList.get(position).getOptionB(),
                                viewPracticeList.get(position).getOptionC(),
                                viewPracticeList.get(position).getOptionD(),
                                viewPracticeList.get(position).getHasQnImage(),
                                viewPracticeList.get(position).getQnImageLink(), answer,
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(),
                                viewPracticeList.get(position).getAnsType(), viewPracticeList.get(position).getQnType()) ;

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                "", "", "", "", "ATTEMPTED");

                        /*Show Question and options*/
                        if (!viewPracticeList.isEmpty()) {
                            if (viewPracticeList.size() > 1) {
                                if (position < viewPracticeList.size()) {

                                    showViewPractice(position - 1);

                                }
                            } else {
                                dismiss();
                            }
                        }

                    }else if(viewPracticeList.get(position).getQnType().equals("FILE")|| viewPracticeList.get(position).getQnType().equalsIgnoreCase("PDF")){

                        dbHelper.updateViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getQnNo(),
                                viewPracticeList.get(position).getQnText(),
                                viewPracticeList.get(position).getOptionA(),
                                viewPracticeList.get(position).getOptionB(),
                                viewPracticeList.get(position).getOptionC(),
                                viewPracticeList.get(position).getOptionD(),
                                viewPracticeList.get(position).getHasQnImage(),
                                viewPracticeList.get(position).getQnImageLink(), "",
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(),
                                viewPracticeList.get(position).getAnsType(), viewPracticeList.get(position).getQnType()) ;

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(), "ATTEMPTED");

                        /*Show Question and options*/
                        if (!viewPracticeList.isEmpty()) {
                            if (viewPracticeList.size() > 1) {
                                if (position < viewPracticeList.size()) {

                                    showViewPractice(position - 1);

                                }
                            } else {
                                dismiss();
                            }
                        }

                    }
                }
            });

            // With more than one question the submit button reads "Close". With one question it is
            // hidden anyway, so its layout text is never shown.
            if(viewPracticeList.size() > 1){
                lblSubmitItemQtr.setText("Close");
            }

            // Closes the review from the last question. It saves the same status as Next for MCQ
            // and NONMCQ, but FILE and PDF questions close without any write.
            lblSubmitItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // As in the other handlers, the type comparison has exact case except for PDF.
                    if(viewPracticeList.get(position).getQnType().equals("MCQ")){

                        String selectedAnswer = dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                "", "", "", "", "ATTEMPTED");

                        dismiss();

                    }else if(viewPracticeList.get(position).getQnType().equals("NONMCQ")){

                        String selectedAnswer = dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());

                        // Unlike Next and Previous, this write-back uses the answer read from the
                        // database just above, not the field answer.
                        dbHelper.updateViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                viewPracticeList.get(position).getQnNo(),
                                viewPracticeList.get(position).getQnText(),
                                viewPracticeList.get(position).getOptionA(),
                                viewPracticeList.get(position).getOptionB(),
                                viewPracticeList.get(position).getOptionC(),
                                viewPracticeList.get(position).getOptionD(),
                                viewPracticeList.get(position).getHasQnImage(),
                                viewPracticeList.get(position).getQnImageLink(), selectedAnswer,
                                viewPracticeList.get(position).getTotalTime(), viewPracticeList.get(position).getQnTime(),
                                viewPracticeList.get(position).getRemainingTotalTime(), viewPracticeList.get(position).getTimeTakenForQn(),
                                viewPracticeList.get(position).getAnsType(), viewPracticeList.get(position).getQnType()) ;

                        dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(),
                                "", "", "", "", "ATTEMPTED");

                        dismiss();

                    } else if(viewPracticeList.get(position).getQnType().equals("FILE") || viewPracticeList.get(position).getQnType().equalsIgnoreCase("PDF")){

                        // No database update runs for file questions on close.
                        dismiss();

                    }
                }
            });

            // Attaching happens last, so the view is only displayed after every visibility, image
            // and listener above has been set.
            linearMain.addView(view);
        }

    }

    /**
     * Opens the full-screen image viewer for one answer image. The check value is passed only when
     * the show-marks preference equals "Yes", ignoring case; otherwise only the image link is
     * sent.
     */
    private void zoomImage(String imageLink, String checkVale){
        Intent intent=new Intent(getActivity(), ImageZoomActivity.class);
        // Every call in this class passes an empty string as the check value, so the extra, when
        // added, is empty.
        if(prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")){
            intent.putExtra("WebUrlImg", imageLink);
            intent.putExtra("WebUrlImgChk", checkVale);
        }else {
            intent.putExtra("WebUrlImg", imageLink);
        }
        // The title is the text after the last '/'. For example, ".../answers/page2.jpg" gives
        // "page2.jpg", and a link with no '/' keeps the whole string.
        intent.putExtra("Title",imageLink.substring(imageLink.lastIndexOf('/') + 1));
        startActivity(intent);
    }

    /*Function to show error as bottom sheet*/
    private void showError(String error, final ErrorInterface listener) {
        // The sheet is built right away, but showing it is posted to the current thread's looper,
        // so it appears after the current message finishes.
        final ErrorFragment errorBottomSheet = new ErrorFragment(error, listener);
        if (getActivity() != null) {
            // Here the activity check happens before posting, while the helpers below check inside
            // the posted task, at the moment the sheet would be shown.
            new Handler().post(() -> errorBottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /*Function to show no server error found*/
    private void showNoServer(final String type, final String error) {
        // Both callbacks test the type against "QcList" and then do nothing, so retry and dismiss
        // have no effect for any type.
        final NoServerFragment noServerBottomSheet = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("QcList")) {

                }
            }

            @Override
            public void onDismiss() {
                if (type.equals("QcList")) {

                }
            }
        }, error);

        // Showing is deferred with a Handler post and skipped if the fragment has detached when
        // the task runs.
        new Handler().post(() -> {
            if (getActivity() != null) {
                noServerBottomSheet.show(getActivity().getSupportFragmentManager(),
                        "bottom_sheet");
            }
        });
    }

    /*Function to show error as bottom sheet*/
    private void showErrorMessage(String errorValue) {
        // Shows a plain message sheet, deferred and skipped when detached, exactly like the
        // helpers around it.
        final MessageFragment errorBottomSheet = new MessageFragment(errorValue);
        new Handler().post(() -> {
            if (getActivity() != null) {
                errorBottomSheet.show(getActivity().getSupportFragmentManager(),
                        "bottom_sheet");
            }
        });
    }

    /*Function to show no internet bottom sheet*/
    private void showNoInternet() {
        // The dismiss callback is empty, so closing the no-internet sheet takes no further action.
        final NoInternetFragment noInternetBottomSheet = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });

        // Same deferral and detach check as the other sheet helpers, written with an anonymous
        // Runnable instead of a lambda.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noInternetBottomSheet.show(getActivity().getSupportFragmentManager(),
                            "bottom_sheet");
                }
            }
        });
    }

    /*Function to check if app have internet access or not*/
    /*Accepts no parameters*/
    /*Returns boolean*/
    public boolean isInternet() {
        // Connectivity is checked through ConnectionDetector with the attached activity.
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        }
        // A detached fragment reports no internet, so callers treat detachment the same as being
        // offline.
        return false;
    }

    /**
     * Opens a local file in whatever app handles "application/pdf". Nothing opens once the
     * fragment is detached.
     */
    public void openFolder(String localPath) {
        // The download receiver can fire after this fragment has detached; returning here avoids
        // needing a context that no longer exists.
        if (getActivity() == null) {
            return;
        }

        File pdfFile = new File(localPath);

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer start in its own task, and CLEAR_TOP removes activities above
        // an existing instance of the target in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", pdfFile);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before N, a plain file uri is passed and no permission grant is needed.
            Uri uri = Uri.fromFile(pdfFile);
            intent.setDataAndType(uri, "application/pdf");
        }
        // Only ActivityNotFoundException is caught: its message is shown in a toast and reported
        // to Crashlytics. Any other exception from startActivity propagates to the caller.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app views this type.
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
