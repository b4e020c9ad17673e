package com.cynorix.examonline.dailog;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.WebViewOnlyActivity;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.HomeWork;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 * Dialog that walks the student through listHomeWork one question at a time. showHomeWork(i)
 * rebuilds the whole view for question i. The Next, Skip and Submit buttons post that question's
 * answer and, only when the server accepts it, move to another question or close the dialog. The
 * class also implements ProgressRequestBody.UploadCallbacks.
 */
public class HomeWorkFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    /**
     * Clear buttons for the 40 attachment slots, numbered from 1. Their layout ids use letter
     * suffixes: A to Z, then AA to AN. Slot 1 is OptionA, slot 26 is OptionZ, slot 27 is OptionAA
     * and slot 40 is OptionAN.
     */
    TextView imgClearImage1, imgClearImage2, imgClearImage3, imgClearImage4, imgClearImage5, imgClearImage6,
            imgClearImage7, imgClearImage8, imgClearImage9, imgClearImage10, imgClearImage11,
            imgClearImage12, imgClearImage13, imgClearImage14, imgClearImage15, imgClearImage16,
            imgClearImage17, imgClearImage18, imgClearImage19, imgClearImage20, imgClearImage21,
            imgClearImage22, imgClearImage23, imgClearImage24, imgClearImage25, imgClearImage26,
            imgClearImage27, imgClearImage28, imgClearImage29, imgClearImage30, imgClearImage31,
            imgClearImage32, imgClearImage33, imgClearImage34, imgClearImage35, imgClearImage36,
            imgClearImage37, imgClearImage38, imgClearImage39, imgClearImage40;
    /**
     * Add buttons for the same 40 slots. Unlike the clear and attachment views, their ids carry
     * the plain number, so slot 27 is imgAddImageOption27 rather than a letter suffix.
     */
    ImageView imgAddImage1, imgAddImage2, imgAddImage3, imgAddImage4, imgAddImage5, imgAddImage6, imgAddImage7,
            imgAddImage8, imgAddImage9, imgAddImage10, imgAddImage11, imgAddImage12, imgAddImage13,
            imgAddImage14, imgAddImage15, imgAddImage16, imgAddImage17, imgAddImage18, imgAddImage19,
            imgAddImage20, imgAddImage21, imgAddImage22, imgAddImage23, imgAddImage24, imgAddImage25,
            imgAddImage26, imgAddImage27, imgAddImage28, imgAddImage29, imgAddImage30, imgAddImage31,
            imgAddImage32, imgAddImage33, imgAddImage34, imgAddImage35, imgAddImage36, imgAddImage37,
            imgAddImage38, imgAddImage39, imgAddImage40;
    /**
     * Attachment previews for slots 1 to 40, using the same letter suffixes as the clear buttons.
     * All three groups are reassigned on every showHomeWork call, so after a rebuild they point at
     * the views of the question now shown.
     */
    ImageView imgAttachment1, imgAttachment2, imgAttachment3, imgAttachment4, imgAttachment5, imgAttachment6,
            imgAttachment7, imgAttachment8, imgAttachment9, imgAttachment10, imgAttachment11,
            imgAttachment12, imgAttachment13, imgAttachment14, imgAttachment15, imgAttachment16,
            imgAttachment17, imgAttachment18, imgAttachment19, imgAttachment20, imgAttachment21,
            imgAttachment22, imgAttachment23, imgAttachment24, imgAttachment25, imgAttachment26,
            imgAttachment27, imgAttachment28, imgAttachment29, imgAttachment30, imgAttachment31,
            imgAttachment32, imgAttachment33, imgAttachment34, imgAttachment35, imgAttachment36,
            imgAttachment37, imgAttachment38, imgAttachment39, imgAttachment40;

    private PrefManager prefManager;
    private DbHelper dbHelper;
    private LinearLayout linearMain;
    /**
     * Questions in display order. showHomeWork indexes into it directly, and its size is shown as
     * the total in "Question No".
     */
    private List<HomeWork> listHomeWork = new ArrayList<>();
    /**
     * Answer for the question currently on screen. It holds "1" to "4" for a chosen MCQ option,
     * the trimmed text-box contents once a NONMCQ or FILE send reads them, or "". The click
     * listeners read this field when they run, not a copy taken when they were attached. An upload
     * callback therefore sees the value current when the reply arrives.
     */
    private String answer = "";
    /**
     * Appears only in the debug log lines next to each request. None of the request maps built
     * here carries it.
     */
    private String mExamScheduleId = "";
    /**
     * Set to true only on paths that call dismiss() right after it, that is, once the final
     * question has been sent. Set back to false whenever the dialog moves on to another question
     * or hands over to endExam.
     */
    private boolean canDismiss = false;

    /**
     * Renders question i into linearMain, replacing whatever was there, and wires every button for
     * that question. Requires 0 <= i < listHomeWork.size(); get(i) throws
     * IndexOutOfBoundsException otherwise. Does nothing while the fragment has no activity. Every
     * listener captures this i, so each rebuild gets handlers bound to its own index.
     */
    private void showHomeWork(int i) {

        if (getActivity() != null) {
            // Reset first so the previous question's choice cannot carry into this one. It is
            // derived again from the model further down.
            answer = "";
            // Clears the keys FileImage1 to FileImage40 before the new view is built, so every
            // attachment slot starts empty for this question. Keep this range in step with the 40
            // slots wired below.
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
            // linearMain holds exactly one question view at a time. Without this call, each
            // rebuild would stack another item under the previous one, and old buttons would still
            // respond.
            linearMain.removeAllViews();
            View itemHomeWork = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_work, null);
            View viewSpaceItemRating = itemHomeWork.findViewById(R.id.viewSpaceItemRating);
            TextView lblNextItemQtr = itemHomeWork.findViewById(R.id.lblNextItemQtr);
            TextView lblSubmitItemQtr = itemHomeWork.findViewById(R.id.lblSubmitItemQtr);
            TextView lblSkipItemQtr = itemHomeWork.findViewById(R.id.lblSkipItemQtr);
            TextView lblQnNo = itemHomeWork.findViewById(R.id.lblQnNo);
            TextView lblQnText = itemHomeWork.findViewById(R.id.lblQnText);
            TextView lblImageOptionALabel = itemHomeWork.findViewById(R.id.lblImageOptionALabel);
            TextView lblImageOptionBLabel = itemHomeWork.findViewById(R.id.lblImageOptionBLabel);
            TextView lblImageOptionCLabel = itemHomeWork.findViewById(R.id.lblImageOptionCLabel);
            TextView lblImageOptionDLabel = itemHomeWork.findViewById(R.id.lblImageOptionDLabel);
            TextView lblOptionA = itemHomeWork.findViewById(R.id.lblOptionA);
            TextView lblOptionB = itemHomeWork.findViewById(R.id.lblOptionB);
            TextView lblOptionC = itemHomeWork.findViewById(R.id.lblOptionC);
            TextView lblOptionD = itemHomeWork.findViewById(R.id.lblOptionD);
            TextView lblQnTime = itemHomeWork.findViewById(R.id.lblQnTime);
            ImageView imgQn = itemHomeWork.findViewById(R.id.imgQn);
            TextView lblViewImage = itemHomeWork.findViewById(R.id.lblViewImage);
            ImageView imgOptionA = itemHomeWork.findViewById(R.id.imgOptionA);
            ImageView imgOptionB = itemHomeWork.findViewById(R.id.imgOptionB);
            ImageView imgOptionC = itemHomeWork.findViewById(R.id.imgOptionC);
            ImageView imgOptionD = itemHomeWork.findViewById(R.id.imgOptionD);
            LinearLayout linearQnTypeMCQ = itemHomeWork.findViewById(R.id.linearQnTypeMCQ);
            LinearLayout linearQnTypeNonMCQ = itemHomeWork.findViewById(R.id.linearQnTypeNonMCQ);
            LinearLayout linearQnTypeFile = itemHomeWork.findViewById(R.id.linearQnTypeFile);
            LinearLayout lnForShowPDF = itemHomeWork.findViewById(R.id.lnForShowPDF);
            LinearLayout linearOptionA = itemHomeWork.findViewById(R.id.linearOptionA);
            LinearLayout linearOptionB = itemHomeWork.findViewById(R.id.linearOptionB);
            LinearLayout linearOptionC = itemHomeWork.findViewById(R.id.linearOptionC);
            LinearLayout linearOptionD = itemHomeWork.findViewById(R.id.linearOptionD);
            LinearLayout linearOptionAImage = itemHomeWork.findViewById(R.id.linearOptionAImage);
            LinearLayout linearOptionBImage = itemHomeWork.findViewById(R.id.linearOptionBImage);
            LinearLayout linearOptionCImage = itemHomeWork.findViewById(R.id.linearOptionCImage);
            LinearLayout linearOptionDImage = itemHomeWork.findViewById(R.id.linearOptionDImage);
            LinearLayout linearOptionAFile = itemHomeWork.findViewById(R.id.linearOptionAFile);
            LinearLayout linearOptionBFile = itemHomeWork.findViewById(R.id.linearOptionBFile);
            LinearLayout linearOptionCFile = itemHomeWork.findViewById(R.id.linearOptionCFile);
            LinearLayout linearOptionDFile = itemHomeWork.findViewById(R.id.linearOptionDFile);
            LinearLayout linearOptionEFile = itemHomeWork.findViewById(R.id.linearOptionEFile);
            LinearLayout linearOptionFFile = itemHomeWork.findViewById(R.id.linearOptionFFile);
            LinearLayout linearOptionGFile = itemHomeWork.findViewById(R.id.linearOptionGFile);
            LinearLayout linearOptionHFile = itemHomeWork.findViewById(R.id.linearOptionHFile);
            LinearLayout linearOptionIFile = itemHomeWork.findViewById(R.id.linearOptionIFile);
            LinearLayout linearOptionJFile = itemHomeWork.findViewById(R.id.linearOptionJFile);
            LinearLayout linearOptionKFile = itemHomeWork.findViewById(R.id.linearOptionKFile);
            LinearLayout linearOptionLFile = itemHomeWork.findViewById(R.id.linearOptionLFile);
            LinearLayout linearOptionMFile = itemHomeWork.findViewById(R.id.linearOptionMFile);
            LinearLayout linearOptionNFile = itemHomeWork.findViewById(R.id.linearOptionNFile);
            LinearLayout linearOptionOFile = itemHomeWork.findViewById(R.id.linearOptionOFile);
            LinearLayout linearOptionPFile = itemHomeWork.findViewById(R.id.linearOptionPFile);
            LinearLayout linearOptionQFile = itemHomeWork.findViewById(R.id.linearOptionQFile);
            LinearLayout linearOptionRFile = itemHomeWork.findViewById(R.id.linearOptionRFile);
            LinearLayout linearOptionSFile = itemHomeWork.findViewById(R.id.linearOptionSFile);
            LinearLayout linearOptionTFile = itemHomeWork.findViewById(R.id.linearOptionTFile);
            LinearLayout linearOptionUFile = itemHomeWork.findViewById(R.id.linearOptionUFile);
            LinearLayout linearOptionVFile = itemHomeWork.findViewById(R.id.linearOptionVFile);
            LinearLayout linearOptionWFile = itemHomeWork.findViewById(R.id.linearOptionWFile);
            LinearLayout linearOptionXFile = itemHomeWork.findViewById(R.id.linearOptionXFile);
            LinearLayout linearOptionYFile = itemHomeWork.findViewById(R.id.linearOptionYFile);
            LinearLayout linearOptionZFile = itemHomeWork.findViewById(R.id.linearOptionZFile);
            LinearLayout linearOptionAAFile = itemHomeWork.findViewById(R.id.linearOptionAAFile);
            LinearLayout linearOptionABFile = itemHomeWork.findViewById(R.id.linearOptionABFile);
            LinearLayout linearOptionACFile = itemHomeWork.findViewById(R.id.linearOptionACFile);
            LinearLayout linearOptionADFile = itemHomeWork.findViewById(R.id.linearOptionADFile);
            LinearLayout linearOptionAEFile = itemHomeWork.findViewById(R.id.linearOptionAEFile);
            LinearLayout linearOptionAFFile = itemHomeWork.findViewById(R.id.linearOptionAFFile);
            LinearLayout linearOptionAGFile = itemHomeWork.findViewById(R.id.linearOptionAGFile);
            LinearLayout linearOptionAHFile = itemHomeWork.findViewById(R.id.linearOptionAHFile);
            LinearLayout linearOptionAIFile = itemHomeWork.findViewById(R.id.linearOptionAIFile);
            LinearLayout linearOptionAJFile = itemHomeWork.findViewById(R.id.linearOptionAJFile);
            LinearLayout linearOptionAKFile = itemHomeWork.findViewById(R.id.linearOptionAKFile);
            LinearLayout linearOptionALFile = itemHomeWork.findViewById(R.id.linearOptionALFile);
            LinearLayout linearOptionAMFile = itemHomeWork.findViewById(R.id.linearOptionAMFile);
            LinearLayout linearOptionANFile = itemHomeWork.findViewById(R.id.linearOptionANFile);
            LinearLayout linearTimeRemaining = itemHomeWork.findViewById(R.id.linearTimeRemaining);
            LinearLayout lnForExtraImage = itemHomeWork.findViewById(R.id.lnForExtraImage);
            EditText txtAnsTypeNonMCQ = itemHomeWork.findViewById(R.id.txtAnsTypeNonMCQ);
            // Clear button n is bound to the letter-suffixed id: n = 1 gives A, n = 26 gives Z, n
            // = 27 gives AA and n = 40 gives AN. The same mapping is used for the attachment views
            // and the file rows.
            imgClearImage1 = itemHomeWork.findViewById(R.id.imgClearOptionAFile);
            imgClearImage2 = itemHomeWork.findViewById(R.id.imgClearOptionBFile);
            imgClearImage3 = itemHomeWork.findViewById(R.id.imgClearOptionCFile);
            imgClearImage4 = itemHomeWork.findViewById(R.id.imgClearOptionDFile);
            imgClearImage5 = itemHomeWork.findViewById(R.id.imgClearOptionEFile);
            imgClearImage6 = itemHomeWork.findViewById(R.id.imgClearOptionFFile);
            imgClearImage7 = itemHomeWork.findViewById(R.id.imgClearOptionGFile);
            imgClearImage8 = itemHomeWork.findViewById(R.id.imgClearOptionHFile);
            imgClearImage9 = itemHomeWork.findViewById(R.id.imgClearOptionIFile);
            imgClearImage10 = itemHomeWork.findViewById(R.id.imgClearOptionJFile);
            imgClearImage11 = itemHomeWork.findViewById(R.id.imgClearOptionKFile);
            imgClearImage12 = itemHomeWork.findViewById(R.id.imgClearOptionLFile);
            imgClearImage13 = itemHomeWork.findViewById(R.id.imgClearOptionMFile);
            imgClearImage14 = itemHomeWork.findViewById(R.id.imgClearOptionNFile);
            imgClearImage15 = itemHomeWork.findViewById(R.id.imgClearOptionOFile);
            imgClearImage16 = itemHomeWork.findViewById(R.id.imgClearOptionPFile);
            imgClearImage17 = itemHomeWork.findViewById(R.id.imgClearOptionQFile);
            imgClearImage18 = itemHomeWork.findViewById(R.id.imgClearOptionRFile);
            imgClearImage19 = itemHomeWork.findViewById(R.id.imgClearOptionSFile);
            imgClearImage20 = itemHomeWork.findViewById(R.id.imgClearOptionTFile);
            imgClearImage21 = itemHomeWork.findViewById(R.id.imgClearOptionUFile);
            imgClearImage22 = itemHomeWork.findViewById(R.id.imgClearOptionVFile);
            imgClearImage23 = itemHomeWork.findViewById(R.id.imgClearOptionWFile);
            imgClearImage24 = itemHomeWork.findViewById(R.id.imgClearOptionXFile);
            imgClearImage25 = itemHomeWork.findViewById(R.id.imgClearOptionYFile);
            imgClearImage26 = itemHomeWork.findViewById(R.id.imgClearOptionZFile);
            imgClearImage27 = itemHomeWork.findViewById(R.id.imgClearOptionAAFile);
            imgClearImage28 = itemHomeWork.findViewById(R.id.imgClearOptionABFile);
            imgClearImage29 = itemHomeWork.findViewById(R.id.imgClearOptionACFile);
            imgClearImage30 = itemHomeWork.findViewById(R.id.imgClearOptionADFile);
            imgClearImage31 = itemHomeWork.findViewById(R.id.imgClearOptionAEFile);
            imgClearImage32 = itemHomeWork.findViewById(R.id.imgClearOptionAFFile);
            imgClearImage33 = itemHomeWork.findViewById(R.id.imgClearOptionAGFile);
            imgClearImage34 = itemHomeWork.findViewById(R.id.imgClearOptionAHFile);
            imgClearImage35 = itemHomeWork.findViewById(R.id.imgClearOptionAIFile);
            imgClearImage36 = itemHomeWork.findViewById(R.id.imgClearOptionAJFile);
            imgClearImage37 = itemHomeWork.findViewById(R.id.imgClearOptionAKFile);
            imgClearImage38 = itemHomeWork.findViewById(R.id.imgClearOptionALFile);
            imgClearImage39 = itemHomeWork.findViewById(R.id.imgClearOptionAMFile);
            imgClearImage40 = itemHomeWork.findViewById(R.id.imgClearOptionANFile);
            imgAddImage1 = itemHomeWork.findViewById(R.id.imgAddImageOption1);
            imgAddImage2 = itemHomeWork.findViewById(R.id.imgAddImageOption2);
            imgAddImage3 = itemHomeWork.findViewById(R.id.imgAddImageOption3);
            imgAddImage4 = itemHomeWork.findViewById(R.id.imgAddImageOption4);
            imgAddImage5 = itemHomeWork.findViewById(R.id.imgAddImageOption5);
            imgAddImage6 = itemHomeWork.findViewById(R.id.imgAddImageOption6);
            imgAddImage7 = itemHomeWork.findViewById(R.id.imgAddImageOption7);
            imgAddImage8 = itemHomeWork.findViewById(R.id.imgAddImageOption8);
            imgAddImage9 = itemHomeWork.findViewById(R.id.imgAddImageOption9);
            imgAddImage10 = itemHomeWork.findViewById(R.id.imgAddImageOption10);
            imgAddImage11 = itemHomeWork.findViewById(R.id.imgAddImageOption11);
            imgAddImage12 = itemHomeWork.findViewById(R.id.imgAddImageOption12);
            imgAddImage13 = itemHomeWork.findViewById(R.id.imgAddImageOption13);
            imgAddImage14 = itemHomeWork.findViewById(R.id.imgAddImageOption14);
            imgAddImage15 = itemHomeWork.findViewById(R.id.imgAddImageOption15);
            imgAddImage16 = itemHomeWork.findViewById(R.id.imgAddImageOption16);
            imgAddImage17 = itemHomeWork.findViewById(R.id.imgAddImageOption17);
            imgAddImage18 = itemHomeWork.findViewById(R.id.imgAddImageOption18);
            imgAddImage19 = itemHomeWork.findViewById(R.id.imgAddImageOption19);
            imgAddImage20 = itemHomeWork.findViewById(R.id.imgAddImageOption20);
            imgAddImage21 = itemHomeWork.findViewById(R.id.imgAddImageOption21);
            imgAddImage22 = itemHomeWork.findViewById(R.id.imgAddImageOption22);
            imgAddImage23 = itemHomeWork.findViewById(R.id.imgAddImageOption23);
            imgAddImage24 = itemHomeWork.findViewById(R.id.imgAddImageOption24);
            imgAddImage25 = itemHomeWork.findViewById(R.id.imgAddImageOption25);
            imgAddImage26 = itemHomeWork.findViewById(R.id.imgAddImageOption26);
            imgAddImage27 = itemHomeWork.findViewById(R.id.imgAddImageOption27);
            imgAddImage28 = itemHomeWork.findViewById(R.id.imgAddImageOption28);
            imgAddImage29 = itemHomeWork.findViewById(R.id.imgAddImageOption29);
            imgAddImage30 = itemHomeWork.findViewById(R.id.imgAddImageOption30);
            imgAddImage31 = itemHomeWork.findViewById(R.id.imgAddImageOption31);
            imgAddImage32 = itemHomeWork.findViewById(R.id.imgAddImageOption32);
            imgAddImage33 = itemHomeWork.findViewById(R.id.imgAddImageOption33);
            imgAddImage34 = itemHomeWork.findViewById(R.id.imgAddImageOption34);
            imgAddImage35 = itemHomeWork.findViewById(R.id.imgAddImageOption35);
            imgAddImage36 = itemHomeWork.findViewById(R.id.imgAddImageOption36);
            imgAddImage37 = itemHomeWork.findViewById(R.id.imgAddImageOption37);
            imgAddImage38 = itemHomeWork.findViewById(R.id.imgAddImageOption38);
            imgAddImage39 = itemHomeWork.findViewById(R.id.imgAddImageOption39);
            imgAddImage40 = itemHomeWork.findViewById(R.id.imgAddImageOption40);
            // Attachment view n uses the same letter mapping as clear button n. A mismatch here
            // would show a preview in a slot other than the one picked.
            imgAttachment1 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAFile);
            imgAttachment2 = itemHomeWork.findViewById(R.id.imgAttachmentOptionBFile);
            imgAttachment3 = itemHomeWork.findViewById(R.id.imgAttachmentOptionCFile);
            imgAttachment4 = itemHomeWork.findViewById(R.id.imgAttachmentOptionDFile);
            imgAttachment5 = itemHomeWork.findViewById(R.id.imgAttachmentOptionEFile);
            imgAttachment6 = itemHomeWork.findViewById(R.id.imgAttachmentOptionFFile);
            imgAttachment7 = itemHomeWork.findViewById(R.id.imgAttachmentOptionGFile);
            imgAttachment8 = itemHomeWork.findViewById(R.id.imgAttachmentOptionHFile);
            imgAttachment9 = itemHomeWork.findViewById(R.id.imgAttachmentOptionIFile);
            imgAttachment10 = itemHomeWork.findViewById(R.id.imgAttachmentOptionJFile);
            imgAttachment11 = itemHomeWork.findViewById(R.id.imgAttachmentOptionKFile);
            imgAttachment12 = itemHomeWork.findViewById(R.id.imgAttachmentOptionLFile);
            imgAttachment13 = itemHomeWork.findViewById(R.id.imgAttachmentOptionMFile);
            imgAttachment14 = itemHomeWork.findViewById(R.id.imgAttachmentOptionNFile);
            imgAttachment15 = itemHomeWork.findViewById(R.id.imgAttachmentOptionOFile);
            imgAttachment16 = itemHomeWork.findViewById(R.id.imgAttachmentOptionPFile);
            imgAttachment17 = itemHomeWork.findViewById(R.id.imgAttachmentOptionQFile);
            imgAttachment18 = itemHomeWork.findViewById(R.id.imgAttachmentOptionRFile);
            imgAttachment19 = itemHomeWork.findViewById(R.id.imgAttachmentOptionSFile);
            imgAttachment20 = itemHomeWork.findViewById(R.id.imgAttachmentOptionTFile);
            imgAttachment21 = itemHomeWork.findViewById(R.id.imgAttachmentOptionUFile);
            imgAttachment22 = itemHomeWork.findViewById(R.id.imgAttachmentOptionVFile);
            imgAttachment23 = itemHomeWork.findViewById(R.id.imgAttachmentOptionWFile);
            imgAttachment24 = itemHomeWork.findViewById(R.id.imgAttachmentOptionXFile);
            imgAttachment25 = itemHomeWork.findViewById(R.id.imgAttachmentOptionYFile);
            imgAttachment26 = itemHomeWork.findViewById(R.id.imgAttachmentOptionZFile);
            imgAttachment27 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAAFile);
            imgAttachment28 = itemHomeWork.findViewById(R.id.imgAttachmentOptionABFile);
            imgAttachment29 = itemHomeWork.findViewById(R.id.imgAttachmentOptionACFile);
            imgAttachment30 = itemHomeWork.findViewById(R.id.imgAttachmentOptionADFile);
            imgAttachment31 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAEFile);
            imgAttachment32 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAFFile);
            imgAttachment33 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAGFile);
            imgAttachment34 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAHFile);
            imgAttachment35 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAIFile);
            imgAttachment36 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAJFile);
            imgAttachment37 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAKFile);
            imgAttachment38 = itemHomeWork.findViewById(R.id.imgAttachmentOptionALFile);
            imgAttachment39 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAMFile);
            imgAttachment40 = itemHomeWork.findViewById(R.id.imgAttachmentOptionANFile);

            // The per-question countdown row is never shown in this dialog.
            linearTimeRemaining.setVisibility(View.GONE);

            // Question media rules. A name containing ".pdf" anywhere, not only at the end, gets
            // the download row. Any other non-empty name is loaded as an image. An empty or null
            // name hides all three views.
            if (!TextUtils.isEmpty(listHomeWork.get(i).getImageNameQus())) {
                if (listHomeWork.get(i).getImageNameQus().contains(".pdf")) {
                    imgQn.setVisibility(View.GONE);
                    lblViewImage.setVisibility(View.GONE);
                    lnForShowPDF.setVisibility(View.VISIBLE);
                } else {
                    lnForShowPDF.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);
                    lblViewImage.setVisibility(View.VISIBLE);
                    // The gray backing keeps the image area visible while Glide is still loading,
                    // or if the load fails.
                    imgQn.setBackground(new ColorDrawable(Color.GRAY));
                    Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameQus()).into(imgQn);
                }
            } else {
                imgQn.setVisibility(View.GONE);
                lblViewImage.setVisibility(View.GONE);
                lnForShowPDF.setVisibility(View.GONE);
            }

            // Attached even while the row is hidden. It can only be tapped when the name contains
            // ".pdf".
            lnForShowPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Read at tap time from the model. i is the index captured from the
                        // enclosing call.
                        String fileUrl = listHomeWork.get(i).getImageNameQus();
                        // Saves under the last path segment with every "%20" removed, not turned
                        // into a space. For example, ".../docs/Unit%201.pdf" is written as
                        // "//sdcard//Download//Unit1.pdf". If the URL has no '/', lastIndexOf
                        // gives -1 and the whole string becomes the name.
                        String fileName = "//sdcard//Download//" + fileUrl.substring(fileUrl.lastIndexOf('/') + 1).replace("%20", "");

                        String destination = fileName;
                        String fullUrl = fileUrl;
                        Uri uri = Uri.parse("file://" + destination);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fullUrl));
                        request.setDescription("Downloading....");
                        // The title keeps the raw segment, so the notification for the example
                        // above reads "Unit%201.pdf" while the file on disk is "Unit1.pdf".
                        request.setTitle(fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
                        request.setDestinationUri(uri);

                        // get download service and enqueue file
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        // The id returned by enqueue is not kept, so nothing below can match the
                        // completion broadcast to this particular request.
                        manager.enqueue(request);

                        // Listens for ACTION_DOWNLOAD_COMPLETE from any download on the device and
                        // acts on the first broadcast it receives, then unregisters itself. Each
                        // tap on the PDF row registers one more receiver, so two quick taps open
                        // the file twice.
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                Log.d("Update status", "Download completed");
                                Toast.makeText(ctxt, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                                ctxt.unregisterReceiver(this);

                                // Must produce the same name as the download destination above,
                                // under the public Downloads directory. If one of the two name
                                // rules changes without the other, openFolder receives a path that
                                // was never written.
                                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                                        + fileUrl.substring(fileUrl.lastIndexOf('/') + 1).replace("%20", "");
                                openFolder(filePath);
                            }
                        };

                        // Registered on the activity rather than on this dialog, so it stays
                        // registered after the dialog closes until the first completion broadcast
                        // arrives.
                        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

            });

            // Uses the question's own number, not i. HomeWorkNo "3" in a list of 10 shows
            // "Question No : 3/10". An empty number leaves the label unset.
            if (!TextUtils.isEmpty(listHomeWork.get(i).getHomeWorkNo())) {
                lblQnNo.setText("Question No : " + listHomeWork.get(i).getHomeWorkNo() + "/" + String.valueOf(listHomeWork.size()));
            }

            // An empty question text leaves the label unset. The MCQ branch below hides it in that
            // case.
            if (!TextUtils.isEmpty(listHomeWork.get(i).getHomeWork())) {
                lblQnText.setText(listHomeWork.get(i).getHomeWork());
            }

            // The panel switch here matches the type ignoring case. The Next, Skip and Submit
            // handlers compare "MCQ", "NONMCQ" and "FILE" with exact case. So a type of "mcq"
            // shows the option panel, yet none of the three buttons sends anything. A type of
            // "PDF" matches no branch here, so no panel visibility is set, but the buttons send it
            // the same way as a FILE question. A null type throws NullPointerException on this
            // line.
            if (listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("MCQ")) {
                linearQnTypeMCQ.setVisibility(View.VISIBLE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.GONE);

                // An MCQ with no text shows the question image in its place. The image view is
                // made visible whether or not an image name was set above. With text present, the
                // image is hidden even if one was loaded.
                if (TextUtils.isEmpty(listHomeWork.get(i).getHomeWork())) {

                    lblQnText.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);

                } else {

                    imgQn.setVisibility(View.GONE);
                    lblQnText.setVisibility(View.VISIBLE);

                }

                // Empty option text means the option is a picture: the image row is shown and
                // getImageNameA1 is loaded into it. The same rule repeats for B, C and D with A2,
                // A3 and A4.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA1())) {
                    linearOptionAImage.setVisibility(View.VISIBLE);
                    linearOptionA.setVisibility(View.GONE);

                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA1()).into(imgOptionA);
                    }
                } else {
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA1())) {
                        lblOptionA.setText(listHomeWork.get(i).getA1());
                    }
                }

                // Option B follows option A's rule: empty text shows the picture from
                // getImageNameA2.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA2())) {
                    linearOptionBImage.setVisibility(View.VISIBLE);
                    linearOptionB.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA2()).into(imgOptionB);
                    }

                } else {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA2())) {
                        lblOptionB.setText(listHomeWork.get(i).getA2());
                    }
                }

                // Option C: empty text shows the picture from getImageNameA3.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA3())) {
                    linearOptionCImage.setVisibility(View.VISIBLE);
                    linearOptionC.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA3()).into(imgOptionC);
                    }

                } else {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA3())) {
                        lblOptionC.setText(listHomeWork.get(i).getA3());
                    }
                }

                // Option D: empty text shows the picture from getImageNameA4.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA4())) {
                    linearOptionDImage.setVisibility(View.VISIBLE);
                    linearOptionD.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA4()).into(imgOptionD);
                    }

                } else {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA4())) {
                        lblOptionD.setText(listHomeWork.get(i).getA4());
                    }
                }

            } else if (listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("NONMCQ")) {
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
                linearQnTypeFile.setVisibility(View.GONE);

                // Only the exact value "Num" gives a numeric keyboard. An empty, null or any other
                // value gives text input that capitalises sentences.
                if (!TextUtils.isEmpty(listHomeWork.get(i).getHomeWorkDataType())) {
                    if (listHomeWork.get(i).getHomeWorkDataType().equals("Num")) {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        // Adding these flags equals OR-ing them, because they are separate bits:
                        // 0x0001 + 0x4000 = 0x4001.
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                } else {
                    txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
            } else if (listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("FILE")) {
                // The FILE panel holds the 40 attachment slots. Its buttons read their state from
                // prefManager, not from this view.
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.VISIBLE);
            }

            String answers;
            // The starting answer comes from the model object loaded into listHomeWork, not from
            // dbHelper. An empty or null model answer becomes "".
            if (TextUtils.isEmpty(listHomeWork.get(i).getAnswer())) {
                answers = "";
            } else {
                answers = listHomeWork.get(i).getAnswer();
            }
            answer = answers;

            // Only "1" to "4" highlight an option. Any other stored value, including text saved
            // for a NONMCQ question, is reset to "" in the last branch. Text typed in the box is
            // therefore never carried into answer here, and Skip sends "" for such a question.
            if (answer.equalsIgnoreCase("1")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            } else if (answer.equalsIgnoreCase("2")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            } else if (answer.equalsIgnoreCase("3")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            } else if (answer.equalsIgnoreCase("4")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
            } else {
                // After setup, answer is always "", "1", "2", "3" or "4". The MCQ buttons send
                // exactly this value.
                answer = "";
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            }

            // Sets which buttons show for each position. With a single question, i is 0 and this
            // branch wins, so Next is shown and Submit stays hidden. Next then ends the homework
            // through endExam, because its success path checks for a list size of exactly 1.
            if (i == 0) {

                lblSkipItemQtr.setVisibility(View.VISIBLE);
                viewSpaceItemRating.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblSubmitItemQtr.setVisibility(View.GONE);

            } else if (i + 1 == listHomeWork.size()) {

                lblSkipItemQtr.setVisibility(View.VISIBLE);
                viewSpaceItemRating.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.GONE);
                lblSubmitItemQtr.setVisibility(View.VISIBLE);
            } else {

                // Middle questions get Next and Skip. Skip is visible in all three branches.
                lblSkipItemQtr.setVisibility(View.VISIBLE);
                viewSpaceItemRating.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblSubmitItemQtr.setVisibility(View.GONE);
            }
            // A one-element array lets the anonymous listener advance the counter; a plain local
            // would have to be effectively final. Each showHomeWork call makes a new array, so
            // every question starts again at the first hidden slot. Tap n reveals slot n + 1: the
            // first tap shows B (slot 2) and the 39th shows AN (slot 40). Slot 1 (A) is never
            // revealed by this button.
            final int index[] = {1};
            // Each tap reveals the next attachment slot; the button hides once the last slot is shown.
            lnForExtraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    switch (index[0]) {
                        case 1:
                            linearOptionBFile.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            linearOptionCFile.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            linearOptionDFile.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            linearOptionEFile.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            linearOptionFFile.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            linearOptionGFile.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            linearOptionHFile.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            linearOptionIFile.setVisibility(View.VISIBLE);
                            break;
                        case 9:
                            linearOptionJFile.setVisibility(View.VISIBLE);
                            break;
                        case 10:
                            linearOptionKFile.setVisibility(View.VISIBLE);
                            break;
                        case 11:
                            linearOptionLFile.setVisibility(View.VISIBLE);
                            break;
                        case 12:
                            linearOptionMFile.setVisibility(View.VISIBLE);
                            break;
                        case 13:
                            linearOptionNFile.setVisibility(View.VISIBLE);
                            break;
                        case 14:
                            linearOptionOFile.setVisibility(View.VISIBLE);
                            break;
                        case 15:
                            linearOptionPFile.setVisibility(View.VISIBLE);
                            break;
                        case 16:
                            linearOptionQFile.setVisibility(View.VISIBLE);
                            break;
                        case 17:
                            linearOptionRFile.setVisibility(View.VISIBLE);
                            break;
                        case 18:
                            linearOptionSFile.setVisibility(View.VISIBLE);
                            break;
                        case 19:
                            linearOptionTFile.setVisibility(View.VISIBLE);
                            break;
                        case 20:
                            linearOptionUFile.setVisibility(View.VISIBLE);
                            break;
                        case 21:
                            linearOptionVFile.setVisibility(View.VISIBLE);
                            break;
                        case 22:
                            linearOptionWFile.setVisibility(View.VISIBLE);
                            break;
                        case 23:
                            linearOptionXFile.setVisibility(View.VISIBLE);
                            break;
                        case 24:
                            linearOptionYFile.setVisibility(View.VISIBLE);
                            break;
                        case 25:
                            linearOptionZFile.setVisibility(View.VISIBLE);
                            break;
                        case 26:
                            linearOptionAAFile.setVisibility(View.VISIBLE);
                            break;
                        case 27:
                            linearOptionABFile.setVisibility(View.VISIBLE);
                            break;
                        case 28:
                            linearOptionACFile.setVisibility(View.VISIBLE);
                            break;
                        case 29:
                            linearOptionADFile.setVisibility(View.VISIBLE);
                            break;
                        case 30:
                            linearOptionAEFile.setVisibility(View.VISIBLE);
                            break;
                        case 31:
                            linearOptionAFFile.setVisibility(View.VISIBLE);
                            break;
                        case 32:
                            linearOptionAGFile.setVisibility(View.VISIBLE);
                            break;
                        case 33:
                            linearOptionAHFile.setVisibility(View.VISIBLE);
                            break;
                        case 34:
                            linearOptionAIFile.setVisibility(View.VISIBLE);
                            break;
                        case 35:
                            linearOptionAJFile.setVisibility(View.VISIBLE);
                            break;
                        case 36:
                            linearOptionAKFile.setVisibility(View.VISIBLE);
                            break;
                        case 37:
                            linearOptionALFile.setVisibility(View.VISIBLE);
                            break;
                        case 38:
                            linearOptionAMFile.setVisibility(View.VISIBLE);
                            break;
                        case 39:
                            linearOptionANFile.setVisibility(View.VISIBLE);
                            lnForExtraImage.setVisibility(View.GONE);
                            break;
                    }
                    // The counter stops at 40 after the 39th tap. The button is hidden by then, so
                    // no value above 39 ever reaches the switch.
                    if (index[0] <= 39) {

                        index[0]++;
                    }

                }
            });

            // Text option tap: store "1", darken A and lighten the others, and clear any border on
            // the picture labels. Then write the row through dbHelper at once. Next and Submit
            // later check that row, not this field, to decide whether an option was chosen.
            linearOptionA.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    answer = "1";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    // Every other column is written back unchanged from the model; only answer
                    // carries new data.
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Picture option tap: stores the same value as the text option, "1". The highlight is
            // a border on the label, and all four text rows go light.
            linearOptionAImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    answer = "1";

                    lblImageOptionALabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Option B tap: stores "2" and saves it to the row straight away, the same way as
            // option A.
            linearOptionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer = "2";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Picture B tap: stores "2", borders label B and clears the others.
            linearOptionBImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    answer = "2";

                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Option C tap: stores "3" and saves it to the row.
            linearOptionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer = "3";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Picture C tap: stores "3", borders label C and clears the others.
            linearOptionCImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    answer = "3";

                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Option D tap: stores "4" and saves it to the row.
            linearOptionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer = "4";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Picture D tap: stores "4", borders label D and clears the others.
            linearOptionDImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    answer = "4";

                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // File row n, 1-based, calls selectImage(n). The number must match the row's clear
            // button and its "fileN" form field: row A is 1 and row AN is 40.
            linearOptionAFile.setOnClickListener(view -> {
                selectImage(1);
            });

            linearOptionBFile.setOnClickListener(view -> {
                selectImage(2);
            });

            linearOptionCFile.setOnClickListener(view -> {
                selectImage(3);
            });

            linearOptionDFile.setOnClickListener(view -> {
                selectImage(4);
            });

            linearOptionEFile.setOnClickListener(view -> {
                selectImage(5);
            });

            linearOptionFFile.setOnClickListener(view -> {
                selectImage(6);
            });

            linearOptionGFile.setOnClickListener(view -> {
                selectImage(7);
            });

            linearOptionHFile.setOnClickListener(view -> {
                selectImage(8);
            });

            linearOptionIFile.setOnClickListener(view -> {
                selectImage(9);
            });

            linearOptionJFile.setOnClickListener(view -> {
                selectImage(10);
            });

            linearOptionKFile.setOnClickListener(view -> {
                selectImage(11);
            });

            linearOptionLFile.setOnClickListener(view -> {
                selectImage(12);
            });

            linearOptionMFile.setOnClickListener(view -> {
                selectImage(13);
            });

            linearOptionNFile.setOnClickListener(view -> {
                selectImage(14);
            });

            linearOptionOFile.setOnClickListener(view -> {
                selectImage(15);
            });

            linearOptionPFile.setOnClickListener(view -> {
                selectImage(16);
            });

            linearOptionQFile.setOnClickListener(view -> {
                selectImage(17);
            });

            linearOptionRFile.setOnClickListener(view -> {
                selectImage(18);
            });

            linearOptionSFile.setOnClickListener(view -> {
                selectImage(19);
            });

            linearOptionTFile.setOnClickListener(view -> {
                selectImage(20);
            });

            linearOptionUFile.setOnClickListener(view -> {
                selectImage(21);
            });

            linearOptionVFile.setOnClickListener(view -> {
                selectImage(22);
            });

            linearOptionWFile.setOnClickListener(view -> {
                selectImage(23);
            });

            linearOptionXFile.setOnClickListener(view -> {
                selectImage(24);
            });

            linearOptionYFile.setOnClickListener(view -> {
                selectImage(25);
            });

            linearOptionZFile.setOnClickListener(view -> {
                selectImage(26);
            });

            // Row AA is slot 27, the first slot with a two-letter suffix.
            linearOptionAAFile.setOnClickListener(view -> {
                selectImage(27);
            });

            linearOptionABFile.setOnClickListener(view -> {
                selectImage(28);
            });

            linearOptionACFile.setOnClickListener(view -> {
                selectImage(29);
            });

            linearOptionADFile.setOnClickListener(view -> {
                selectImage(30);
            });

            linearOptionAEFile.setOnClickListener(view -> {
                selectImage(31);
            });

            linearOptionAFFile.setOnClickListener(view -> {
                selectImage(32);
            });

            linearOptionAGFile.setOnClickListener(view -> {
                selectImage(33);
            });

            linearOptionAHFile.setOnClickListener(view -> {
                selectImage(34);
            });

            linearOptionAIFile.setOnClickListener(view -> {
                selectImage(35);
            });

            linearOptionAJFile.setOnClickListener(view -> {
                selectImage(36);
            });

            linearOptionAKFile.setOnClickListener(view -> {
                selectImage(37);
            });

            linearOptionALFile.setOnClickListener(view -> {
                selectImage(38);
            });

            linearOptionAMFile.setOnClickListener(view -> {
                selectImage(39);
            });

            linearOptionANFile.setOnClickListener(view -> {
                selectImage(40);
            });

            // Clear button n calls clearImage(n), using the same 1-based numbering as selectImage.
            imgClearImage1.setOnClickListener(view -> {
                clearImage(1);
            });

            imgClearImage2.setOnClickListener(view -> {
                clearImage(2);
            });

            imgClearImage3.setOnClickListener(view -> {
                clearImage(3);
            });

            imgClearImage4.setOnClickListener(view -> {
                clearImage(4);
            });

            imgClearImage5.setOnClickListener(view -> {
                clearImage(5);
            });

            imgClearImage6.setOnClickListener(view -> {
                clearImage(6);
            });

            imgClearImage7.setOnClickListener(view -> {
                clearImage(7);
            });

            imgClearImage8.setOnClickListener(view -> {
                clearImage(8);
            });

            imgClearImage9.setOnClickListener(view -> {
                clearImage(9);
            });

            imgClearImage10.setOnClickListener(view -> {
                clearImage(10);
            });

            imgClearImage11.setOnClickListener(view -> {
                clearImage(11);
            });

            imgClearImage12.setOnClickListener(view -> {
                clearImage(12);
            });

            imgClearImage13.setOnClickListener(view -> {
                clearImage(13);
            });

            imgClearImage14.setOnClickListener(view -> {
                clearImage(14);
            });

            imgClearImage15.setOnClickListener(view -> {
                clearImage(15);
            });

            imgClearImage16.setOnClickListener(view -> {
                clearImage(16);
            });

            imgClearImage17.setOnClickListener(view -> {
                clearImage(17);
            });

            imgClearImage18.setOnClickListener(view -> {
                clearImage(18);
            });

            imgClearImage19.setOnClickListener(view -> {
                clearImage(19);
            });

            imgClearImage20.setOnClickListener(view -> {
                clearImage(20);
            });

            imgClearImage21.setOnClickListener(view -> {
                clearImage(21);
            });

            imgClearImage22.setOnClickListener(view -> {
                clearImage(22);
            });

            imgClearImage23.setOnClickListener(view -> {
                clearImage(23);
            });

            imgClearImage24.setOnClickListener(view -> {
                clearImage(24);
            });

            imgClearImage25.setOnClickListener(view -> {
                clearImage(25);
            });

            imgClearImage26.setOnClickListener(view -> {
                clearImage(26);
            });

            // Clear button for AA is slot 27, matching selectImage(27).
            imgClearImage27.setOnClickListener(view -> {
                clearImage(27);
            });

            imgClearImage28.setOnClickListener(view -> {
                clearImage(28);
            });

            imgClearImage29.setOnClickListener(view -> {
                clearImage(29);
            });

            imgClearImage30.setOnClickListener(view -> {
                clearImage(30);
            });

            imgClearImage31.setOnClickListener(view -> {
                clearImage(31);
            });

            imgClearImage32.setOnClickListener(view -> {
                clearImage(32);
            });

            imgClearImage33.setOnClickListener(view -> {
                clearImage(33);
            });

            imgClearImage34.setOnClickListener(view -> {
                clearImage(34);
            });

            imgClearImage35.setOnClickListener(view -> {
                clearImage(35);
            });

            imgClearImage36.setOnClickListener(view -> {
                clearImage(36);
            });

            imgClearImage37.setOnClickListener(view -> {
                clearImage(37);
            });

            imgClearImage38.setOnClickListener(view -> {
                clearImage(38);
            });

            imgClearImage39.setOnClickListener(view -> {
                clearImage(39);
            });

            imgClearImage40.setOnClickListener(view -> {
                clearImage(40);
            });


            // Opens the question file in WebViewOnlyActivity. The title is the last path segment
            // with "%20" left as it is; a name without '/' is used whole. This label is only
            // visible for non-PDF names.
            lblViewImage.setOnClickListener(view -> {

                Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                intent.putExtra("WebUrl", listHomeWork.get(i).getImageNameQus());
                intent.putExtra("Title", listHomeWork.get(i).getImageNameQus().substring(listHomeWork.get(i).getImageNameQus().lastIndexOf('/') + 1));
                startActivity(intent);

            });

            // Same action as lblViewImage, so tapping the picture and tapping the label open the
            // same page.
            imgQn.setOnClickListener(view -> {

                Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                intent.putExtra("WebUrl", listHomeWork.get(i).getImageNameQus());
                intent.putExtra("Title", listHomeWork.get(i).getImageNameQus().substring(listHomeWork.get(i).getImageNameQus().lastIndexOf('/') + 1));
                startActivity(intent);
            });

            // Next: sends the current question's answer and, on an accepted reply, shows question
            // i + 1. The branch is chosen by the exact type string; any other type makes the tap
            // do nothing.
            lblNextItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exact-case match. A lower-case "mcq" reaches none of these branches.
                    if (listHomeWork.get(i).getHomeWorkType().equals("MCQ")) {
                        // Whether an option was chosen is decided by the database row that the
                        // option taps wrote. The request itself sends the in-memory field answer.
                        if (!TextUtils.isEmpty(dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId()))) {

                            // With no connection nothing is sent and the question stays.
                            // isInternet is called again on every tap.
                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                // Seven text parts per send. RegistrationId fills both the student
                                // field and InsertedByUserId.
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                // For MCQ this is "1" to "4" as set by the option taps. It is the
                                // field value, not the database row checked above.
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                // Only onSuccess acts. Every other outcome leaves the question on
                                // screen, with the chosen option already saved in the database by
                                // the tap.
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        // Stays false: the dialog remains open to show the next
                                        // question.
                                        canDismiss = false;
                                        // ATTEMPTED is written only after the server accepted the
                                        // answer, never when the tap alone happened.
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                        // With two or more questions it rebuilds for i + 1; with
                                        // exactly one question it finishes through endExam.
                                        if (!listHomeWork.isEmpty()) {
                                            if (listHomeWork.size() > 1) {
                                                if (i < listHomeWork.size()) {
                                                    showHomeWork(i + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted homework !");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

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
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();

                                return;

                            }

                        } else {
                            if (getActivity() != null) {
                                // No option chosen: only a short toast, and nothing is sent.
                                Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (listHomeWork.get(i).getHomeWorkType().equals("NONMCQ")) {
                        dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId());

                        if (isInternet()) {

                            // The NONMCQ answer is the trimmed text box, or "". An empty answer is
                            // sent too; there is no gate like the MCQ one.
                            answer = TextUtils.isEmpty(
                                    txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                    : txtAnsTypeNonMCQ.getText().toString().trim();
                            String mRegistrationId = prefManager.getUserId();
                            String mSubId = listHomeWork.get(i).getSubId();
                            String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                            String mAnswer = answer;
                            String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                            String mChapterId = listHomeWork.get(i).getChapterId();
                            HashMap<String, RequestBody> params = new HashMap<>();

                            params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                            params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                            params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                            params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                            params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                            Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                            Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                            Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                            Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                            Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                            new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                    null, new OnResponse() {
                                @Override
                                public void onSuccess(JSONArray result) {
                                    canDismiss = false;
                                    // Stores the sent text in the row first, then marks it
                                    // ATTEMPTED.
                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                    if (!listHomeWork.isEmpty()) {
                                        if (listHomeWork.size() > 1) {
                                            if (i < listHomeWork.size()) {
                                                showHomeWork(i + 1);
                                            }
                                        } else {
                                            endExam("You have successfully submitted homework !");
                                        }
                                    }

                                }

                                @Override
                                public void onNullResponse() {

                                }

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
                                public void onExceptionFired(String reason) {

                                }
                            }).request();

                            return;

                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("FILE") || listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("PDF")) {
                        // At least one of the 40 slots must be filled; the first non-empty slot
                        // ends the check. "FILE" must match exactly, while "PDF" matches in any
                        // case.
                        if (TextUtils.isEmpty(prefManager.getFileQnImage1())
                                && TextUtils.isEmpty(prefManager.getFileQnImage2())
                                && TextUtils.isEmpty(prefManager.getFileQnImage3())
                                && TextUtils.isEmpty(prefManager.getFileQnImage4())
                                && TextUtils.isEmpty(prefManager.getFileQnImage5())
                                && TextUtils.isEmpty(prefManager.getFileQnImage6())
                                && TextUtils.isEmpty(prefManager.getFileQnImage7())
                                && TextUtils.isEmpty(prefManager.getFileQnImage8())
                                && TextUtils.isEmpty(prefManager.getFileQnImage9())
                                && TextUtils.isEmpty(prefManager.getFileQnImage10())
                                && TextUtils.isEmpty(prefManager.getFileQnImage11())
                                && TextUtils.isEmpty(prefManager.getFileQnImage12())
                                && TextUtils.isEmpty(prefManager.getFileQnImage13())
                                && TextUtils.isEmpty(prefManager.getFileQnImage14())
                                && TextUtils.isEmpty(prefManager.getFileQnImage15())
                                && TextUtils.isEmpty(prefManager.getFileQnImage16())
                                && TextUtils.isEmpty(prefManager.getFileQnImage17())
                                && TextUtils.isEmpty(prefManager.getFileQnImage18())
                                && TextUtils.isEmpty(prefManager.getFileQnImage19())
                                && TextUtils.isEmpty(prefManager.getFileQnImage20())
                                && TextUtils.isEmpty(prefManager.getFileQnImage21())
                                && TextUtils.isEmpty(prefManager.getFileQnImage22())
                                && TextUtils.isEmpty(prefManager.getFileQnImage23())
                                && TextUtils.isEmpty(prefManager.getFileQnImage24())
                                && TextUtils.isEmpty(prefManager.getFileQnImage25())
                                && TextUtils.isEmpty(prefManager.getFileQnImage26())
                                && TextUtils.isEmpty(prefManager.getFileQnImage27())
                                && TextUtils.isEmpty(prefManager.getFileQnImage28())
                                && TextUtils.isEmpty(prefManager.getFileQnImage29())
                                && TextUtils.isEmpty(prefManager.getFileQnImage30())
                                && TextUtils.isEmpty(prefManager.getFileQnImage31())
                                && TextUtils.isEmpty(prefManager.getFileQnImage32())
                                && TextUtils.isEmpty(prefManager.getFileQnImage33())
                                && TextUtils.isEmpty(prefManager.getFileQnImage34())
                                && TextUtils.isEmpty(prefManager.getFileQnImage35())
                                && TextUtils.isEmpty(prefManager.getFileQnImage36())
                                && TextUtils.isEmpty(prefManager.getFileQnImage37())
                                && TextUtils.isEmpty(prefManager.getFileQnImage38())
                                && TextUtils.isEmpty(prefManager.getFileQnImage39())
                                && TextUtils.isEmpty(prefManager.getFileQnImage40())
                        ) {
                            Toast.makeText(getActivity(), "Please, Capture a image.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isInternet()) {

                                // Non-cancelable, so the student cannot close it or tap again
                                // while the upload runs. The response branches below dismiss it.
                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                // Ans is still read from the NONMCQ text box, which showHomeWork
                                // hides for FILE questions. Whatever that box holds is trimmed and
                                // sent with the files.
                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);

                                // Slot n is read from getFileQnImageN. A slot whose value is ""
                                // stays null and is passed as a null part in its position.
                                File fileqn1 = null;
                                File fileqn2 = null;
                                File fileqn3 = null;
                                File fileqn4 = null;
                                File fileqn5 = null;
                                File fileqn6 = null;
                                File fileqn7 = null;
                                File fileqn8 = null;
                                File fileqn9 = null;
                                File fileqn10 = null;
                                File fileqn11 = null;
                                File fileqn12 = null;
                                File fileqn13 = null;
                                File fileqn14 = null;
                                File fileqn15 = null;
                                File fileqn16 = null;
                                File fileqn17 = null;
                                File fileqn18 = null;
                                File fileqn19 = null;
                                File fileqn20 = null;
                                File fileqn21 = null;
                                File fileqn22 = null;
                                File fileqn23 = null;
                                File fileqn24 = null;
                                File fileqn25 = null;
                                File fileqn26 = null;
                                File fileqn27 = null;
                                File fileqn28 = null;
                                File fileqn29 = null;
                                File fileqn30 = null;
                                File fileqn31 = null;
                                File fileqn32 = null;
                                File fileqn33 = null;
                                File fileqn34 = null;
                                File fileqn35 = null;
                                File fileqn36 = null;
                                File fileqn37 = null;
                                File fileqn38 = null;
                                File fileqn39 = null;
                                File fileqn40 = null;


                                if (!prefManager.getFileQnImage1().equals("")) {
                                    fileqn1 = new File(prefManager.getFileQnImage1());
                                }

                                if (!prefManager.getFileQnImage2().equals("")) {
                                    fileqn2 = new File(prefManager.getFileQnImage2());
                                }

                                if (!prefManager.getFileQnImage3().equals("")) {
                                    fileqn3 = new File(prefManager.getFileQnImage3());
                                }

                                if (!prefManager.getFileQnImage4().equals("")) {
                                    fileqn4 = new File(prefManager.getFileQnImage4());
                                }

                                if (!prefManager.getFileQnImage5().equals("")) {
                                    fileqn5 = new File(prefManager.getFileQnImage5());
                                }

                                if (!prefManager.getFileQnImage6().equals("")) {
                                    fileqn6 = new File(prefManager.getFileQnImage6());
                                }

                                if (!prefManager.getFileQnImage7().equals("")) {
                                    fileqn7 = new File(prefManager.getFileQnImage7());
                                }

                                if (!prefManager.getFileQnImage8().equals("")) {
                                    fileqn8 = new File(prefManager.getFileQnImage8());
                                }

                                if (!prefManager.getFileQnImage9().equals("")) {
                                    fileqn9 = new File(prefManager.getFileQnImage9());
                                }

                                if (!prefManager.getFileQnImage10().equals("")) {
                                    fileqn10 = new File(prefManager.getFileQnImage10());
                                }

                                if (!prefManager.getFileQnImage11().equals("")) {
                                    fileqn11 = new File(prefManager.getFileQnImage11());
                                }

                                if (!prefManager.getFileQnImage12().equals("")) {
                                    fileqn12 = new File(prefManager.getFileQnImage12());
                                }

                                if (!prefManager.getFileQnImage13().equals("")) {
                                    fileqn13 = new File(prefManager.getFileQnImage13());
                                }

                                if (!prefManager.getFileQnImage14().equals("")) {
                                    fileqn14 = new File(prefManager.getFileQnImage14());
                                }

                                if (!prefManager.getFileQnImage15().equals("")) {
                                    fileqn15 = new File(prefManager.getFileQnImage15());
                                }

                                if (!prefManager.getFileQnImage16().equals("")) {
                                    fileqn16 = new File(prefManager.getFileQnImage16());
                                }

                                if (!prefManager.getFileQnImage17().equals("")) {
                                    fileqn17 = new File(prefManager.getFileQnImage17());
                                }

                                if (!prefManager.getFileQnImage18().equals("")) {
                                    fileqn18 = new File(prefManager.getFileQnImage18());
                                }

                                if (!prefManager.getFileQnImage19().equals("")) {
                                    fileqn19 = new File(prefManager.getFileQnImage19());
                                }

                                if (!prefManager.getFileQnImage20().equals("")) {
                                    fileqn20 = new File(prefManager.getFileQnImage20());
                                }

                                if (!prefManager.getFileQnImage21().equals("")) {
                                    fileqn21 = new File(prefManager.getFileQnImage21());
                                }

                                if (!prefManager.getFileQnImage22().equals("")) {
                                    fileqn22 = new File(prefManager.getFileQnImage22());
                                }

                                if (!prefManager.getFileQnImage23().equals("")) {
                                    fileqn23 = new File(prefManager.getFileQnImage23());
                                }

                                if (!prefManager.getFileQnImage24().equals("")) {
                                    fileqn24 = new File(prefManager.getFileQnImage24());
                                }

                                if (!prefManager.getFileQnImage25().equals("")) {
                                    fileqn25 = new File(prefManager.getFileQnImage25());
                                }

                                if (!prefManager.getFileQnImage26().equals("")) {
                                    fileqn26 = new File(prefManager.getFileQnImage26());
                                }

                                if (!prefManager.getFileQnImage27().equals("")) {
                                    fileqn27 = new File(prefManager.getFileQnImage27());
                                }

                                if (!prefManager.getFileQnImage28().equals("")) {
                                    fileqn28 = new File(prefManager.getFileQnImage28());
                                }

                                if (!prefManager.getFileQnImage29().equals("")) {
                                    fileqn29 = new File(prefManager.getFileQnImage29());
                                }

                                if (!prefManager.getFileQnImage30().equals("")) {
                                    fileqn30 = new File(prefManager.getFileQnImage30());
                                }

                                if (!prefManager.getFileQnImage31().equals("")) {
                                    fileqn31 = new File(prefManager.getFileQnImage31());
                                }

                                if (!prefManager.getFileQnImage32().equals("")) {
                                    fileqn32 = new File(prefManager.getFileQnImage32());
                                }

                                if (!prefManager.getFileQnImage33().equals("")) {
                                    fileqn33 = new File(prefManager.getFileQnImage33());
                                }

                                if (!prefManager.getFileQnImage34().equals("")) {
                                    fileqn34 = new File(prefManager.getFileQnImage34());
                                }

                                if (!prefManager.getFileQnImage35().equals("")) {
                                    fileqn35 = new File(prefManager.getFileQnImage35());
                                }

                                if (!prefManager.getFileQnImage36().equals("")) {
                                    fileqn36 = new File(prefManager.getFileQnImage36());
                                }

                                if (!prefManager.getFileQnImage37().equals("")) {
                                    fileqn37 = new File(prefManager.getFileQnImage37());
                                }

                                if (!prefManager.getFileQnImage38().equals("")) {
                                    fileqn38 = new File(prefManager.getFileQnImage38());
                                }

                                if (!prefManager.getFileQnImage39().equals("")) {
                                    fileqn39 = new File(prefManager.getFileQnImage39());
                                }

                                if (!prefManager.getFileQnImage40().equals("")) {
                                    fileqn40 = new File(prefManager.getFileQnImage40());
                                }

                                // Each filled slot becomes form field "fileN", carrying the file's
                                // own name. The numbering keeps gaps: picks in slots 1 and 3 send
                                // file1 and file3, and null is passed in the file2 position.
                                MultipartBody.Part file1 = null;
                                if (fileqn1 != null) {
                                    ProgressRequestBody fileBody1 = getFileBody(fileqn1);
                                    file1 = MultipartBody.Part.createFormData("file1", fileqn1.getName(), fileBody1);
                                }

                                MultipartBody.Part file2 = null;
                                if (fileqn2 != null) {
                                    ProgressRequestBody fileBody2 = getFileBody(fileqn2);
                                    file2 = MultipartBody.Part.createFormData("file2", fileqn2.getName(), fileBody2);
                                }

                                MultipartBody.Part file3 = null;
                                if (fileqn3 != null) {
                                    ProgressRequestBody fileBody3 = getFileBody(fileqn3);
                                    file3 = MultipartBody.Part.createFormData("file3", fileqn3.getName(), fileBody3);
                                }

                                MultipartBody.Part file4 = null;
                                if (fileqn4 != null) {
                                    ProgressRequestBody fileBody4 = getFileBody(fileqn4);
                                    file4 = MultipartBody.Part.createFormData("file4", fileqn4.getName(), fileBody4);
                                }

                                MultipartBody.Part file5 = null;
                                if (fileqn5 != null) {
                                    ProgressRequestBody fileBody5 = getFileBody(fileqn5);
                                    file5 = MultipartBody.Part.createFormData("file5", fileqn5.getName(), fileBody5);
                                }

                                MultipartBody.Part file6 = null;
                                if (fileqn6 != null) {
                                    ProgressRequestBody fileBody6 = getFileBody(fileqn6);
                                    file6 = MultipartBody.Part.createFormData("file6", fileqn6.getName(), fileBody6);
                                }

                                MultipartBody.Part file7 = null;
                                if (fileqn7 != null) {
                                    ProgressRequestBody fileBody7 = getFileBody(fileqn7);
                                    file7 = MultipartBody.Part.createFormData("file7", fileqn7.getName(), fileBody7);
                                }

                                MultipartBody.Part file8 = null;
                                if (fileqn8 != null) {
                                    ProgressRequestBody fileBody8 = getFileBody(fileqn8);
                                    file8 = MultipartBody.Part.createFormData("file8", fileqn8.getName(), fileBody8);
                                }

                                MultipartBody.Part file9 = null;
                                if (fileqn9 != null) {
                                    ProgressRequestBody fileBody9 = getFileBody(fileqn9);
                                    file9 = MultipartBody.Part.createFormData("file9", fileqn9.getName(), fileBody9);
                                }

                                MultipartBody.Part file10 = null;
                                if (fileqn10 != null) {
                                    ProgressRequestBody fileBody10 = getFileBody(fileqn10);
                                    file10 = MultipartBody.Part.createFormData("file10", fileqn10.getName(), fileBody10);
                                }

                                MultipartBody.Part file11 = null;
                                if (fileqn11 != null) {
                                    ProgressRequestBody fileBody11 = getFileBody(fileqn11);
                                    file11 = MultipartBody.Part.createFormData("file11", fileqn11.getName(), fileBody11);
                                }

                                MultipartBody.Part file12 = null;
                                if (fileqn12 != null) {
                                    ProgressRequestBody fileBody12 = getFileBody(fileqn12);
                                    file12 = MultipartBody.Part.createFormData("file12", fileqn12.getName(), fileBody12);
                                }

                                MultipartBody.Part file13 = null;
                                if (fileqn13 != null) {
                                    ProgressRequestBody fileBody13 = getFileBody(fileqn13);
                                    file13 = MultipartBody.Part.createFormData("file13", fileqn13.getName(), fileBody13);
                                }

                                MultipartBody.Part file14 = null;
                                if (fileqn14 != null) {
                                    ProgressRequestBody fileBody14 = getFileBody(fileqn14);
                                    file14 = MultipartBody.Part.createFormData("file14", fileqn14.getName(), fileBody14);
                                }

                                MultipartBody.Part file15 = null;
                                if (fileqn15 != null) {
                                    ProgressRequestBody fileBody15 = getFileBody(fileqn15);
                                    file15 = MultipartBody.Part.createFormData("file15", fileqn15.getName(), fileBody15);
                                }

                                MultipartBody.Part file16 = null;
                                if (fileqn16 != null) {
                                    ProgressRequestBody fileBody16 = getFileBody(fileqn16);
                                    file16 = MultipartBody.Part.createFormData("file16", fileqn16.getName(), fileBody16);
                                }

                                MultipartBody.Part file17 = null;
                                if (fileqn17 != null) {
                                    ProgressRequestBody fileBody17 = getFileBody(fileqn17);
                                    file17 = MultipartBody.Part.createFormData("file17", fileqn17.getName(), fileBody17);
                                }

                                MultipartBody.Part file18 = null;
                                if (fileqn18 != null) {
                                    ProgressRequestBody fileBody18 = getFileBody(fileqn18);
                                    file18 = MultipartBody.Part.createFormData("file18", fileqn18.getName(), fileBody18);
                                }

                                MultipartBody.Part file19 = null;
                                if (fileqn19 != null) {
                                    ProgressRequestBody fileBody19 = getFileBody(fileqn19);
                                    file19 = MultipartBody.Part.createFormData("file19", fileqn19.getName(), fileBody19);
                                }

                                MultipartBody.Part file20 = null;
                                if (fileqn20 != null) {
                                    ProgressRequestBody fileBody20 = getFileBody(fileqn20);
                                    file20 = MultipartBody.Part.createFormData("file20", fileqn20.getName(), fileBody20);
                                }

                                MultipartBody.Part file21 = null;
                                if (fileqn21 != null) {
                                    ProgressRequestBody fileBody21 = getFileBody(fileqn21);
                                    file21 = MultipartBody.Part.createFormData("file21", fileqn21.getName(), fileBody21);
                                }

                                MultipartBody.Part file22 = null;
                                if (fileqn22 != null) {
                                    ProgressRequestBody fileBody22 = getFileBody(fileqn22);
                                    file22 = MultipartBody.Part.createFormData("file22", fileqn22.getName(), fileBody22);
                                }

                                MultipartBody.Part file23 = null;
                                if (fileqn23 != null) {
                                    ProgressRequestBody fileBody23 = getFileBody(fileqn23);
                                    file23 = MultipartBody.Part.createFormData("file23", fileqn23.getName(), fileBody23);
                                }

                                MultipartBody.Part file24 = null;
                                if (fileqn24 != null) {
                                    ProgressRequestBody fileBody24 = getFileBody(fileqn24);
                                    file24 = MultipartBody.Part.createFormData("file24", fileqn24.getName(), fileBody24);
                                }

                                MultipartBody.Part file25 = null;
                                if (fileqn25 != null) {
                                    ProgressRequestBody fileBody25 = getFileBody(fileqn25);
                                    file25 = MultipartBody.Part.createFormData("file25", fileqn25.getName(), fileBody25);
                                }

                                MultipartBody.Part file26 = null;
                                if (fileqn26 != null) {
                                    ProgressRequestBody fileBody26 = getFileBody(fileqn26);
                                    file26 = MultipartBody.Part.createFormData("file26", fileqn26.getName(), fileBody26);
                                }

                                MultipartBody.Part file27 = null;
                                if (fileqn27 != null) {
                                    ProgressRequestBody fileBody27 = getFileBody(fileqn27);
                                    file27 = MultipartBody.Part.createFormData("file27", fileqn27.getName(), fileBody27);
                                }

                                MultipartBody.Part file28 = null;
                                if (fileqn28 != null) {
                                    ProgressRequestBody fileBody28 = getFileBody(fileqn28);
                                    file28 = MultipartBody.Part.createFormData("file28", fileqn28.getName(), fileBody28);
                                }

                                MultipartBody.Part file29 = null;
                                if (fileqn29 != null) {
                                    ProgressRequestBody fileBody29 = getFileBody(fileqn29);
                                    file29 = MultipartBody.Part.createFormData("file29", fileqn29.getName(), fileBody29);
                                }

                                MultipartBody.Part file30 = null;
                                if (fileqn30 != null) {
                                    ProgressRequestBody fileBody30 = getFileBody(fileqn30);
                                    file30 = MultipartBody.Part.createFormData("file30", fileqn30.getName(), fileBody30);
                                }

                                MultipartBody.Part file31 = null;
                                if (fileqn31 != null) {
                                    ProgressRequestBody fileBody31 = getFileBody(fileqn31);
                                    file31 = MultipartBody.Part.createFormData("file31", fileqn31.getName(), fileBody31);
                                }

                                MultipartBody.Part file32 = null;
                                if (fileqn32 != null) {
                                    ProgressRequestBody fileBody32 = getFileBody(fileqn32);
                                    file32 = MultipartBody.Part.createFormData("file32", fileqn32.getName(), fileBody32);
                                }

                                MultipartBody.Part file33 = null;
                                if (fileqn33 != null) {
                                    ProgressRequestBody fileBody33 = getFileBody(fileqn33);
                                    file33 = MultipartBody.Part.createFormData("file33", fileqn33.getName(), fileBody33);
                                }

                                MultipartBody.Part file34 = null;
                                if (fileqn34 != null) {
                                    ProgressRequestBody fileBody34 = getFileBody(fileqn34);
                                    file34 = MultipartBody.Part.createFormData("file34", fileqn34.getName(), fileBody34);
                                }

                                MultipartBody.Part file35 = null;
                                if (fileqn35 != null) {
                                    ProgressRequestBody fileBody35 = getFileBody(fileqn35);
                                    file35 = MultipartBody.Part.createFormData("file35", fileqn35.getName(), fileBody35);
                                }

                                MultipartBody.Part file36 = null;
                                if (fileqn36 != null) {
                                    ProgressRequestBody fileBody36 = getFileBody(fileqn36);
                                    file36 = MultipartBody.Part.createFormData("file36", fileqn36.getName(), fileBody36);
                                }

                                MultipartBody.Part file37 = null;
                                if (fileqn37 != null) {
                                    ProgressRequestBody fileBody37 = getFileBody(fileqn37);
                                    file37 = MultipartBody.Part.createFormData("file37", fileqn37.getName(), fileBody37);
                                }

                                MultipartBody.Part file38 = null;
                                if (fileqn38 != null) {
                                    ProgressRequestBody fileBody38 = getFileBody(fileqn38);
                                    file38 = MultipartBody.Part.createFormData("file38", fileqn38.getName(), fileBody38);
                                }

                                MultipartBody.Part file39 = null;
                                if (fileqn39 != null) {
                                    ProgressRequestBody fileBody39 = getFileBody(fileqn39);
                                    file39 = MultipartBody.Part.createFormData("file39", fileqn39.getName(), fileBody39);
                                }

                                MultipartBody.Part file40 = null;
                                if (fileqn40 != null) {
                                    ProgressRequestBody fileBody40 = getFileBody(fileqn40);
                                    file40 = MultipartBody.Part.createFormData("file40", fileqn40.getName(), fileBody40);
                                }
                                // The base URL is read from prefManager on every send, not once
                                // for the dialog.
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params, file1, file2, file3, file4, file5, file6, file7, file8, file9, file10, file11, file12, file13, file14, file15, file16, file17, file18, file19, file20, file21, file22, file23, file24, file25, file26, file27, file28, file29, file30, file31, file32, file33, file34, file35, file36, file37, file38, file39, file40);
                                // The reply arrives after the click has returned. By then i,
                                // answer and progressDialog are read from the enclosing call and
                                // the fields, so answer holds the value current when the reply
                                // comes in.
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // A send counts as accepted only when two things hold: the
                                        // HTTP code is 200 and the JSON body's "status" reads
                                        // "200". Any other outcome only closes the progress
                                        // dialog. The database is not touched and the same
                                        // question stays on screen.
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        // string() reads the whole body and closes it. It
                                                        // can be called only once per response.
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            // getString on the Android org.json JSONObject
                                                            // coerces non-string values, so both
                                                            // {"status":"200"} and {"status":200} count as
                                                            // success here. A reply with no "status" key throws
                                                            // JSONException and is only reported, not treated as
                                                            // success.
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    // Closed first, so the progress dialog is gone
                                                                    // before the view is rebuilt or the exam ends.
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // Stays false because the dialog remains open for
                                                                    // the next question or for endExam.
                                                                    canDismiss = false;
                                                                    // Writes the sent answer to the row before marking
                                                                    // it ATTEMPTED, so the row and its state change
                                                                    // together after one accepted reply.
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                                                    if (!listHomeWork.isEmpty()) {
                                                                        if (listHomeWork.size() > 1) {
                                                                            if (i < listHomeWork.size()) {
                                                                                showHomeWork(i + 1);
                                                                            }
                                                                        } else {
                                                                            endExam("You have successfully submitted homework !");
                                                                        }
                                                                    }

                                                                    break;

                                                                // Any status other than "200" only closes the
                                                                // progress dialog. No message is shown and no row is
                                                                // written, so the student can press Next again.
                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            // Codes 400 to 410 and 501 to 510 are listed, but each
                                            // group ends exactly like the default branch: close
                                            // the dialog and stay. Code 500 and every other code
                                            // fall to default.
                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    // A network or conversion failure closes the dialog with no
                                    // message and no database write.
                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;
                            }
                        }

                    }

                }
            });

            // Skip: sends the current answer and marks the row SKIPPED. Unlike Next, it checks
            // neither that an option was chosen nor that a file was attached.
            lblSkipItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listHomeWork.get(i).getHomeWorkType().equals("MCQ")) {

                        // Not the last question: send, mark SKIPPED and move on. The last
                        // question: send, mark SKIPPED, then close the dialog with the success
                        // sheet.
                        if ((i + 1) != listHomeWork.size()) {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                // For MCQ this is "" unless an option was tapped or restored from
                                // the model. A Skip can therefore still send a chosen option.
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        canDismiss = false;
                                        // SKIPPED is written even when a chosen option was sent
                                        // with it.
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                        if (!listHomeWork.isEmpty()) {
                                            if (listHomeWork.size() > 1) {
                                                if (i < listHomeWork.size()) {
                                                    showHomeWork(i + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted homework !");
                                            }
                                        }

                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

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
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }

                        } else {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        // Marked SKIPPED before the dialog closes, so the row is
                                        // updated even if the dismiss below tears the view down.
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");
                                        // True: this path ends with dismiss().
                                        canDismiss = true;
                                        // The sheet is shown on the activity's fragment manager,
                                        // so it stays after this dialog closes. dismiss() runs
                                        // even when there is no activity to show the sheet on.
                                        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                        if (getActivity() != null) {
                                            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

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
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }
                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("NONMCQ")) {
                        // The same split as for MCQ: not last means move on, last means close.
                        if ((i + 1) != listHomeWork.size()) {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                // Skip sends the field answer, not the text box. After
                                // showHomeWork that field is "" for a NONMCQ question, because
                                // non-option values are cleared, so text typed in the box is not
                                // sent by Skip.
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        canDismiss = false;
                                        // Writes that same field back as the stored answer before
                                        // marking the row SKIPPED.
                                        dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                        if (!listHomeWork.isEmpty()) {
                                            if (listHomeWork.size() > 1) {
                                                if (i < listHomeWork.size()) {
                                                    showHomeWork(i + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted homework !");
                                            }
                                        }

                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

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
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }

                        } else {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {

                                        // The last NONMCQ question stores the field answer and
                                        // SKIPPED before the dialog closes.
                                        dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                        // True: this path ends with dismiss().
                                        canDismiss = true;
                                        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                        if (getActivity() != null) {
                                            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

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
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }
                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("FILE") || listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("PDF")) {
                        // A FILE Skip never uploads attachments: all 40 file positions are null,
                        // whatever slots were filled.
                        if ((i + 1) != listHomeWork.size()) {

                            if (isInternet()) {

                                // The progress dialog is still shown, because this path waits for
                                // a JSON status reply like the upload path.
                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                // Ans is the trimmed text box, the same way the FILE Next path
                                // reads it.
                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                // Same endpoint as the FILE upload, so the server receives the
                                // same seven fields with no files.
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null);
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // Stays false: the dialog stays open for the next
                                                                    // question.
                                                                    canDismiss = false;
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    // The row is marked SKIPPED only after a status
                                                                    // "200" reply.
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                                                    if (!listHomeWork.isEmpty()) {
                                                                        if (listHomeWork.size() > 1) {
                                                                            if (i < listHomeWork.size()) {
                                                                                showHomeWork(i + 1);
                                                                            }
                                                                        } else {
                                                                            endExam("You have successfully submitted homework !");
                                                                        }
                                                                    }

                                                                    break;

                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;

                            }

                        } else {
                            if (isInternet()) {

                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null);
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // True: this path ends with dismiss().
                                                                    canDismiss = true;
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    // Marked SKIPPED even though the last question's
                                                                    // text was sent.
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                                                    SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                                                    if (getActivity() != null) {
                                                                        successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                                                    }
                                                                    dismiss();

                                                                    break;

                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;

                            }
                        }

                    }

                }
            });

            // Submit: shown only on the last question of a list of two or more. On an accepted
            // reply it marks the row ATTEMPTED and closes with the success sheet instead of moving
            // on.
            lblSubmitItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listHomeWork.get(i).getHomeWorkType().equals("MCQ")) {
                        // The same gate as Next: the database row must hold a non-empty answer.
                        // The value sent as Ans is still the field answer.
                        String ans = dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId());
                        if (!TextUtils.isEmpty(ans)) {


                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        // True: this path ends with dismiss().
                                        canDismiss = true;
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                        if (getActivity() != null) {
                                            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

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
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }

                        } else {
                            if (getActivity() != null) {
                                // No option chosen: only a toast, and nothing is sent.
                                Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (listHomeWork.get(i).getHomeWorkType().equals("NONMCQ")) {
                        dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId());

                        if (isInternet()) {

                            // As with Next, the trimmed text is sent even when it is empty.
                            answer = TextUtils.isEmpty(
                                    txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                    : txtAnsTypeNonMCQ.getText().toString().trim();
                            String mRegistrationId = prefManager.getUserId();
                            String mSubId = listHomeWork.get(i).getSubId();
                            String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                            String mAnswer = answer;
                            String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                            String mChapterId = listHomeWork.get(i).getChapterId();
                            HashMap<String, RequestBody> params = new HashMap<>();

                            params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                            params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                            params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                            params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                            params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                            Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                            Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                            Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                            Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                            Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                            new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                    null, new OnResponse() {
                                @Override
                                public void onSuccess(JSONArray result) {
                                    // True: this path ends with dismiss().
                                    canDismiss = true;
                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                    SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                    if (getActivity() != null) {
                                        successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                    }
                                    dismiss();
                                }

                                @Override
                                public void onNullResponse() {

                                }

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
                                public void onExceptionFired(String reason) {

                                }
                            }).request();
                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("FILE") || listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("PDF")) {
                        // Same 40-slot check as Next: at least one slot must be filled before
                        // anything is uploaded.
                        if (TextUtils.isEmpty(prefManager.getFileQnImage1())
                                && TextUtils.isEmpty(prefManager.getFileQnImage2())
                                && TextUtils.isEmpty(prefManager.getFileQnImage3())
                                && TextUtils.isEmpty(prefManager.getFileQnImage4())
                                && TextUtils.isEmpty(prefManager.getFileQnImage5())
                                && TextUtils.isEmpty(prefManager.getFileQnImage6())
                                && TextUtils.isEmpty(prefManager.getFileQnImage7())
                                && TextUtils.isEmpty(prefManager.getFileQnImage8())
                                && TextUtils.isEmpty(prefManager.getFileQnImage9())
                                && TextUtils.isEmpty(prefManager.getFileQnImage10())
                                && TextUtils.isEmpty(prefManager.getFileQnImage11())
                                && TextUtils.isEmpty(prefManager.getFileQnImage12())
                                && TextUtils.isEmpty(prefManager.getFileQnImage13())
                                && TextUtils.isEmpty(prefManager.getFileQnImage14())
                                && TextUtils.isEmpty(prefManager.getFileQnImage15())
                                && TextUtils.isEmpty(prefManager.getFileQnImage16())
                                && TextUtils.isEmpty(prefManager.getFileQnImage17())
                                && TextUtils.isEmpty(prefManager.getFileQnImage18())
                                && TextUtils.isEmpty(prefManager.getFileQnImage19())
                                && TextUtils.isEmpty(prefManager.getFileQnImage20())
                                && TextUtils.isEmpty(prefManager.getFileQnImage21())
                                && TextUtils.isEmpty(prefManager.getFileQnImage22())
                                && TextUtils.isEmpty(prefManager.getFileQnImage23())
                                && TextUtils.isEmpty(prefManager.getFileQnImage24())
                                && TextUtils.isEmpty(prefManager.getFileQnImage25())
                                && TextUtils.isEmpty(prefManager.getFileQnImage26())
                                && TextUtils.isEmpty(prefManager.getFileQnImage27())
                                && TextUtils.isEmpty(prefManager.getFileQnImage28())
                                && TextUtils.isEmpty(prefManager.getFileQnImage29())
                                && TextUtils.isEmpty(prefManager.getFileQnImage30())
                                && TextUtils.isEmpty(prefManager.getFileQnImage31())
                                && TextUtils.isEmpty(prefManager.getFileQnImage32())
                                && TextUtils.isEmpty(prefManager.getFileQnImage33())
                                && TextUtils.isEmpty(prefManager.getFileQnImage34())
                                && TextUtils.isEmpty(prefManager.getFileQnImage35())
                                && TextUtils.isEmpty(prefManager.getFileQnImage36())
                                && TextUtils.isEmpty(prefManager.getFileQnImage37())
                                && TextUtils.isEmpty(prefManager.getFileQnImage38())
                                && TextUtils.isEmpty(prefManager.getFileQnImage39())
                                && TextUtils.isEmpty(prefManager.getFileQnImage40())
                        ) {
                            Toast.makeText(getActivity(), "Please, Capture a image.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isInternet()) {

                                // Non-cancelable until the reply or failure below closes it.
                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);

                                File fileqn1 = null;
                                File fileqn2 = null;
                                File fileqn3 = null;
                                File fileqn4 = null;
                                File fileqn5 = null;
                                File fileqn6 = null;
                                File fileqn7 = null;
                                File fileqn8 = null;
                                File fileqn9 = null;
                                File fileqn10 = null;
                                File fileqn11 = null;
                                File fileqn12 = null;
                                File fileqn13 = null;
                                File fileqn14 = null;
                                File fileqn15 = null;
                                File fileqn16 = null;
                                File fileqn17 = null;
                                File fileqn18 = null;
                                File fileqn19 = null;
                                File fileqn20 = null;
                                File fileqn21 = null;
                                File fileqn22 = null;
                                File fileqn23 = null;
                                File fileqn24 = null;
                                File fileqn25 = null;
                                File fileqn26 = null;
                                File fileqn27 = null;
                                File fileqn28 = null;
                                File fileqn29 = null;
                                File fileqn30 = null;
                                File fileqn31 = null;
                                File fileqn32 = null;
                                File fileqn33 = null;
                                File fileqn34 = null;
                                File fileqn35 = null;
                                File fileqn36 = null;
                                File fileqn37 = null;
                                File fileqn38 = null;
                                File fileqn39 = null;
                                File fileqn40 = null;


                                if (!prefManager.getFileQnImage1().equals("")) {
                                    fileqn1 = new File(prefManager.getFileQnImage1());
                                }

                                if (!prefManager.getFileQnImage2().equals("")) {
                                    fileqn2 = new File(prefManager.getFileQnImage2());
                                }

                                if (!prefManager.getFileQnImage3().equals("")) {
                                    fileqn3 = new File(prefManager.getFileQnImage3());
                                }

                                if (!prefManager.getFileQnImage4().equals("")) {
                                    fileqn4 = new File(prefManager.getFileQnImage4());
                                }

                                if (!prefManager.getFileQnImage5().equals("")) {
                                    fileqn5 = new File(prefManager.getFileQnImage5());
                                }

                                if (!prefManager.getFileQnImage6().equals("")) {
                                    fileqn6 = new File(prefManager.getFileQnImage6());
                                }

                                if (!prefManager.getFileQnImage7().equals("")) {
                                    fileqn7 = new File(prefManager.getFileQnImage7());
                                }

                                if (!prefManager.getFileQnImage8().equals("")) {
                                    fileqn8 = new File(prefManager.getFileQnImage8());
                                }

                                if (!prefManager.getFileQnImage9().equals("")) {
                                    fileqn9 = new File(prefManager.getFileQnImage9());
                                }

                                if (!prefManager.getFileQnImage10().equals("")) {
                                    fileqn10 = new File(prefManager.getFileQnImage10());
                                }

                                if (!prefManager.getFileQnImage11().equals("")) {
                                    fileqn11 = new File(prefManager.getFileQnImage11());
                                }

                                if (!prefManager.getFileQnImage12().equals("")) {
                                    fileqn12 = new File(prefManager.getFileQnImage12());
                                }

                                if (!prefManager.getFileQnImage13().equals("")) {
                                    fileqn13 = new File(prefManager.getFileQnImage13());
                                }

                                if (!prefManager.getFileQnImage14().equals("")) {
                                    fileqn14 = new File(prefManager.getFileQnImage14());
                                }

                                if (!prefManager.getFileQnImage15().equals("")) {
                                    fileqn15 = new File(prefManager.getFileQnImage15());
                                }

                                if (!prefManager.getFileQnImage16().equals("")) {
                                    fileqn16 = new File(prefManager.getFileQnImage16());
                                }

                                if (!prefManager.getFileQnImage17().equals("")) {
                                    fileqn17 = new File(prefManager.getFileQnImage17());
                                }

                                if (!prefManager.getFileQnImage18().equals("")) {
                                    fileqn18 = new File(prefManager.getFileQnImage18());
                                }

                                if (!prefManager.getFileQnImage19().equals("")) {
                                    fileqn19 = new File(prefManager.getFileQnImage19());
                                }

                                if (!prefManager.getFileQnImage20().equals("")) {
                                    fileqn20 = new File(prefManager.getFileQnImage20());
                                }

                                if (!prefManager.getFileQnImage21().equals("")) {
                                    fileqn21 = new File(prefManager.getFileQnImage21());
                                }

                                if (!prefManager.getFileQnImage22().equals("")) {
                                    fileqn22 = new File(prefManager.getFileQnImage22());
                                }

                                if (!prefManager.getFileQnImage23().equals("")) {
                                    fileqn23 = new File(prefManager.getFileQnImage23());
                                }

                                if (!prefManager.getFileQnImage24().equals("")) {
                                    fileqn24 = new File(prefManager.getFileQnImage24());
                                }

                                if (!prefManager.getFileQnImage25().equals("")) {
                                    fileqn25 = new File(prefManager.getFileQnImage25());
                                }

                                if (!prefManager.getFileQnImage26().equals("")) {
                                    fileqn26 = new File(prefManager.getFileQnImage26());
                                }

                                if (!prefManager.getFileQnImage27().equals("")) {
                                    fileqn27 = new File(prefManager.getFileQnImage27());
                                }

                                if (!prefManager.getFileQnImage28().equals("")) {
                                    fileqn28 = new File(prefManager.getFileQnImage28());
                                }

                                if (!prefManager.getFileQnImage29().equals("")) {
                                    fileqn29 = new File(prefManager.getFileQnImage29());
                                }

                                if (!prefManager.getFileQnImage30().equals("")) {
                                    fileqn30 = new File(prefManager.getFileQnImage30());
                                }

                                if (!prefManager.getFileQnImage31().equals("")) {
                                    fileqn31 = new File(prefManager.getFileQnImage31());
                                }

                                if (!prefManager.getFileQnImage32().equals("")) {
                                    fileqn32 = new File(prefManager.getFileQnImage32());
                                }

                                if (!prefManager.getFileQnImage33().equals("")) {
                                    fileqn33 = new File(prefManager.getFileQnImage33());
                                }

                                if (!prefManager.getFileQnImage34().equals("")) {
                                    fileqn34 = new File(prefManager.getFileQnImage34());
                                }

                                if (!prefManager.getFileQnImage35().equals("")) {
                                    fileqn35 = new File(prefManager.getFileQnImage35());
                                }

                                if (!prefManager.getFileQnImage36().equals("")) {
                                    fileqn36 = new File(prefManager.getFileQnImage36());
                                }

                                if (!prefManager.getFileQnImage37().equals("")) {
                                    fileqn37 = new File(prefManager.getFileQnImage37());
                                }

                                if (!prefManager.getFileQnImage38().equals("")) {
                                    fileqn38 = new File(prefManager.getFileQnImage38());
                                }

                                if (!prefManager.getFileQnImage39().equals("")) {
                                    fileqn39 = new File(prefManager.getFileQnImage39());
                                }

                                if (!prefManager.getFileQnImage40().equals("")) {
                                    fileqn40 = new File(prefManager.getFileQnImage40());
                                }

                                // Same form field rule as Next: slot n goes out as "fileN", and
                                // empty slots stay null in their positions.
                                MultipartBody.Part file1 = null;
                                if (fileqn1 != null) {
                                    ProgressRequestBody fileBody1 = getFileBody(fileqn1);
                                    file1 = MultipartBody.Part.createFormData("file1", fileqn1.getName(), fileBody1);
                                }

                                MultipartBody.Part file2 = null;
                                if (fileqn2 != null) {
                                    ProgressRequestBody fileBody2 = getFileBody(fileqn2);
                                    file2 = MultipartBody.Part.createFormData("file2", fileqn2.getName(), fileBody2);
                                }

                                MultipartBody.Part file3 = null;
                                if (fileqn3 != null) {
                                    ProgressRequestBody fileBody3 = getFileBody(fileqn3);
                                    file3 = MultipartBody.Part.createFormData("file3", fileqn3.getName(), fileBody3);
                                }

                                MultipartBody.Part file4 = null;
                                if (fileqn4 != null) {
                                    ProgressRequestBody fileBody4 = getFileBody(fileqn4);
                                    file4 = MultipartBody.Part.createFormData("file4", fileqn4.getName(), fileBody4);
                                }

                                MultipartBody.Part file5 = null;
                                if (fileqn5 != null) {
                                    ProgressRequestBody fileBody5 = getFileBody(fileqn5);
                                    file5 = MultipartBody.Part.createFormData("file5", fileqn5.getName(), fileBody5);
                                }

                                MultipartBody.Part file6 = null;
                                if (fileqn6 != null) {
                                    ProgressRequestBody fileBody6 = getFileBody(fileqn6);
                                    file6 = MultipartBody.Part.createFormData("file6", fileqn6.getName(), fileBody6);
                                }

                                MultipartBody.Part file7 = null;
                                if (fileqn7 != null) {
                                    ProgressRequestBody fileBody7 = getFileBody(fileqn7);
                                    file7 = MultipartBody.Part.createFormData("file7", fileqn7.getName(), fileBody7);
                                }

                                MultipartBody.Part file8 = null;
                                if (fileqn8 != null) {
                                    ProgressRequestBody fileBody8 = getFileBody(fileqn8);
                                    file8 = MultipartBody.Part.createFormData("file8", fileqn8.getName(), fileBody8);
                                }

                                MultipartBody.Part file9 = null;
                                if (fileqn9 != null) {
                                    ProgressRequestBody fileBody9 = getFileBody(fileqn9);
                                    file9 = MultipartBody.Part.createFormData("file9", fileqn9.getName(), fileBody9);
                                }

                                MultipartBody.Part file10 = null;
                                if (fileqn10 != null) {
                                    ProgressRequestBody fileBody10 = getFileBody(fileqn10);
                                    file10 = MultipartBody.Part.createFormData("file10", fileqn10.getName(), fileBody10);
                                }

                                MultipartBody.Part file11 = null;
                                if (fileqn11 != null) {
                                    ProgressRequestBody fileBody11 = getFileBody(fileqn11);
                                    file11 = MultipartBody.Part.createFormData("file11", fileqn11.getName(), fileBody11);
                                }

                                MultipartBody.Part file12 = null;
                                if (fileqn12 != null) {
                                    ProgressRequestBody fileBody12 = getFileBody(fileqn12);
                                    file12 = MultipartBody.Part.createFormData("file12", fileqn12.getName(), fileBody12);
                                }

                                MultipartBody.Part file13 = null;
                                if (fileqn13 != null) {
                                    ProgressRequestBody fileBody13 = getFileBody(fileqn13);
                                    file13 = MultipartBody.Part.createFormData("file13", fileqn13.getName(), fileBody13);
                                }

                                MultipartBody.Part file14 = null;
                                if (fileqn14 != null) {
                                    ProgressRequestBody fileBody14 = getFileBody(fileqn14);
                                    file14 = MultipartBody.Part.createFormData("file14", fileqn14.getName(), fileBody14);
                                }

                                MultipartBody.Part file15 = null;
                                if (fileqn15 != null) {
                                    ProgressRequestBody fileBody15 = getFileBody(fileqn15);
                                    file15 = MultipartBody.Part.createFormData("file15", fileqn15.getName(), fileBody15);
                                }

                                MultipartBody.Part file16 = null;
                                if (fileqn16 != null) {
                                    ProgressRequestBody fileBody16 = getFileBody(fileqn16);
                                    file16 = MultipartBody.Part.createFormData("file16", fileqn16.getName(), fileBody16);
                                }

                                MultipartBody.Part file17 = null;
                                if (fileqn17 != null) {
                                    ProgressRequestBody fileBody17 = getFileBody(fileqn17);
                                    file17 = MultipartBody.Part.createFormData("file17", fileqn17.getName(), fileBody17);
                                }

                                MultipartBody.Part file18 = null;
                                if (fileqn18 != null) {
                                    ProgressRequestBody fileBody18 = getFileBody(fileqn18);
                                    file18 = MultipartBody.Part.createFormData("file18", fileqn18.getName(), fileBody18);
                                }

                                MultipartBody.Part file19 = null;
                                if (fileqn19 != null) {
                                    ProgressRequestBody fileBody19 = getFileBody(fileqn19);
                                    file19 = MultipartBody.Part.createFormData("file19", fileqn19.getName(), fileBody19);
                                }

                                MultipartBody.Part file20 = null;
                                if (fileqn20 != null) {
                                    ProgressRequestBody fileBody20 = getFileBody(fileqn20);
                                    file20 = MultipartBody.Part.createFormData("file20", fileqn20.getName(), fileBody20);
                                }

                                MultipartBody.Part file21 = null;
                                if (fileqn21 != null) {
                                    ProgressRequestBody fileBody21 = getFileBody(fileqn21);
                                    file21 = MultipartBody.Part.createFormData("file21", fileqn21.getName(), fileBody21);
                                }

                                MultipartBody.Part file22 = null;
                                if (fileqn22 != null) {
                                    ProgressRequestBody fileBody22 = getFileBody(fileqn22);
                                    file22 = MultipartBody.Part.createFormData("file22", fileqn22.getName(), fileBody22);
                                }

                                MultipartBody.Part file23 = null;
                                if (fileqn23 != null) {
                                    ProgressRequestBody fileBody23 = getFileBody(fileqn23);
                                    file23 = MultipartBody.Part.createFormData("file23", fileqn23.getName(), fileBody23);
                                }

                                MultipartBody.Part file24 = null;
                                if (fileqn24 != null) {
                                    ProgressRequestBody fileBody24 = getFileBody(fileqn24);
                                    file24 = MultipartBody.Part.createFormData("file24", fileqn24.getName(), fileBody24);
                                }

                                MultipartBody.Part file25 = null;
                                if (fileqn25 != null) {
                                    ProgressRequestBody fileBody25 = getFileBody(fileqn25);
                                    file25 = MultipartBody.Part.createFormData("file25", fileqn25.getName(), fileBody25);
                                }

                                MultipartBody.Part file26 = null;
                                if (fileqn26 != null) {
                                    ProgressRequestBody fileBody26 = getFileBody(fileqn26);
                                    file26 = MultipartBody.Part.createFormData("file26", fileqn26.getName(), fileBody26);
                                }

                                MultipartBody.Part file27 = null;
                                if (fileqn27 != null) {
                                    ProgressRequestBody fileBody27 = getFileBody(fileqn27);
                                    file27 = MultipartBody.Part.createFormData("file27", fileqn27.getName(), fileBody27);
                                }

                                MultipartBody.Part file28 = null;
                                if (fileqn28 != null) {
                                    ProgressRequestBody fileBody28 = getFileBody(fileqn28);
                                    file28 = MultipartBody.Part.createFormData("file28", fileqn28.getName(), fileBody28);
                                }

                                MultipartBody.Part file29 = null;
                                if (fileqn29 != null) {
                                    ProgressRequestBody fileBody29 = getFileBody(fileqn29);
                                    file29 = MultipartBody.Part.createFormData("file29", fileqn29.getName(), fileBody29);
                                }

                                MultipartBody.Part file30 = null;
                                if (fileqn30 != null) {
                                    ProgressRequestBody fileBody30 = getFileBody(fileqn30);
                                    file30 = MultipartBody.Part.createFormData("file30", fileqn30.getName(), fileBody30);
                                }

                                MultipartBody.Part file31 = null;
                                if (fileqn31 != null) {
                                    ProgressRequestBody fileBody31 = getFileBody(fileqn31);
                                    file31 = MultipartBody.Part.createFormData("file31", fileqn31.getName(), fileBody31);
                                }

                                MultipartBody.Part file32 = null;
                                if (fileqn32 != null) {
                                    ProgressRequestBody fileBody32 = getFileBody(fileqn32);
                                    file32 = MultipartBody.Part.createFormData("file32", fileqn32.getName(), fileBody32);
                                }

                                MultipartBody.Part file33 = null;
                                if (fileqn33 != null) {
                                    ProgressRequestBody fileBody33 = getFileBody(fileqn33);
                                    file33 = MultipartBody.Part.createFormData("file33", fileqn33.getName(), fileBody33);
                                }

                                MultipartBody.Part file34 = null;
                                if (fileqn34 != null) {
                                    ProgressRequestBody fileBody34 = getFileBody(fileqn34);
                                    file34 = MultipartBody.Part.createFormData("file34", fileqn34.getName(), fileBody34);
                                }

                                MultipartBody.Part file35 = null;
                                if (fileqn35 != null) {
                                    ProgressRequestBody fileBody35 = getFileBody(fileqn35);
                                    file35 = MultipartBody.Part.createFormData("file35", fileqn35.getName(), fileBody35);
                                }

                                MultipartBody.Part file36 = null;
                                if (fileqn36 != null) {
                                    ProgressRequestBody fileBody36 = getFileBody(fileqn36);
                                    file36 = MultipartBody.Part.createFormData("file36", fileqn36.getName(), fileBody36);
                                }

                                MultipartBody.Part file37 = null;
                                if (fileqn37 != null) {
                                    ProgressRequestBody fileBody37 = getFileBody(fileqn37);
                                    file37 = MultipartBody.Part.createFormData("file37", fileqn37.getName(), fileBody37);
                                }

                                MultipartBody.Part file38 = null;
                                if (fileqn38 != null) {
                                    ProgressRequestBody fileBody38 = getFileBody(fileqn38);
                                    file38 = MultipartBody.Part.createFormData("file38", fileqn38.getName(), fileBody38);
                                }

                                MultipartBody.Part file39 = null;
                                if (fileqn39 != null) {
                                    ProgressRequestBody fileBody39 = getFileBody(fileqn39);
                                    file39 = MultipartBody.Part.createFormData("file39", fileqn39.getName(), fileBody39);
                                }

                                MultipartBody.Part file40 = null;
                                if (fileqn40 != null) {
                                    ProgressRequestBody fileBody40 = getFileBody(fileqn40);
                                    file40 = MultipartBody.Part.createFormData("file40", fileqn40.getName(), fileBody40);
                                }
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params, file1, file2, file3, file4, file5, file6, file7, file8, file9, file10, file11, file12, file13, file14, file15, file16, file17, file18, file19, file20, file21, file22, file23, file24, file25, file26, file27, file28, file29, file30, file31, file32, file33, file34, file35, file36, file37, file38, file39, file40);
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // True: the final upload was accepted and dismiss()
                                                                    // follows.
                                                                    canDismiss = true;
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    // ATTEMPTED is written only after status "200",
                                                                    // after the answer itself is stored.
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                                                    SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                                                    if (getActivity() != null) {
                                                                        successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                                                    }
                                                                    dismiss();
                                                                    break;

                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;
                            }
                        }

                    }
                }
            });

            // Added last, once every view in the item has been bound and wired.
            linearMain.addView(itemHomeWork);
        }
    }

}
