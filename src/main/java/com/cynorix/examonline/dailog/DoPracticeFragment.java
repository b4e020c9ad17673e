package com.cynorix.examonline.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.WebViewOnlyActivity;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.databinding.FragmentDoPracticeBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.RefreshInterface;
import com.cynorix.examonline.model.Practice;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Full-screen dialog in which the student takes the chapter's practice test, stored in the Practice
 * table by DoViewPracticeFragment. One question at a time: MCQ options, a typed answer or up to 40
 * answer photos, each sent with API_InsertPracticeTest.aspx. After the last question it calls
 * refresh("yes") so the chooser reloads the practice and filled lists.
 */
public class DoPracticeFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {
    private static final String TAG = "DoPracticeFragment";
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    private final RefreshInterface refreshInterface;
    private FragmentDoPracticeBinding binding;
    private PrefManager prefManager;
    private DbHelper dbHelper;
    private List<Practice> listPractice = new ArrayList<>();
    private LinearLayout linearMain;
    /**
     * Answer of the question on screen: "1" to "4" for MCQ, the trimmed text for NONMCQ, or "".
     */
    private String answer = "";
    /**
     * When true, Back closes the practice test at once without asking.
     */
    private boolean canDismiss = false;
    /**
     * Number of the photo slot, 1 to 40, that the next camera result goes into.
     */
    private int currentImage;
    private Uri imageUriGlobal;

    // Photo slot n of the question on screen: its row, preview, add icon, clear label and photo path
    // at index n - 1.
    private final LinearLayout[] fileSlots = new LinearLayout[40];
    private final ImageView[] imgAttachments = new ImageView[40];
    private final ImageView[] imgAddImages = new ImageView[40];
    private final TextView[] imgClearImages = new TextView[40];
    private final String[] filePaths = new String[40];
    // MCQ option rows A to D: text rows, and the labels of the image rows.
    private LinearLayout[] optionRows = new LinearLayout[4];
    private TextView[] imageOptionLabels = new TextView[4];

    private static final int[] FILE_SLOT_IDS = {R.id.linearOptionAFile, R.id.linearOptionBFile, R.id.linearOptionCFile, R.id.linearOptionDFile, R.id.linearOptionEFile, R.id.linearOptionFFile, R.id.linearOptionGFile, R.id.linearOptionHFile, R.id.linearOptionIFile, R.id.linearOptionJFile,
            R.id.linearOptionKFile, R.id.linearOptionLFile, R.id.linearOptionMFile, R.id.linearOptionNFile, R.id.linearOptionOFile, R.id.linearOptionPFile, R.id.linearOptionQFile, R.id.linearOptionRFile, R.id.linearOptionSFile, R.id.linearOptionTFile,
            R.id.linearOptionUFile, R.id.linearOptionVFile, R.id.linearOptionWFile, R.id.linearOptionXFile, R.id.linearOptionYFile, R.id.linearOptionZFile, R.id.linearOptionAAFile, R.id.linearOptionABFile, R.id.linearOptionACFile, R.id.linearOptionADFile,
            R.id.linearOptionAEFile, R.id.linearOptionAFFile, R.id.linearOptionAGFile, R.id.linearOptionAHFile, R.id.linearOptionAIFile, R.id.linearOptionAJFile, R.id.linearOptionAKFile, R.id.linearOptionALFile, R.id.linearOptionAMFile, R.id.linearOptionANFile};
    private static final int[] ATTACHMENT_IDS = {R.id.imgAttachmentOptionAFile, R.id.imgAttachmentOptionBFile, R.id.imgAttachmentOptionCFile, R.id.imgAttachmentOptionDFile, R.id.imgAttachmentOptionEFile, R.id.imgAttachmentOptionFFile, R.id.imgAttachmentOptionGFile, R.id.imgAttachmentOptionHFile, R.id.imgAttachmentOptionIFile, R.id.imgAttachmentOptionJFile,
            R.id.imgAttachmentOptionKFile, R.id.imgAttachmentOptionLFile, R.id.imgAttachmentOptionMFile, R.id.imgAttachmentOptionNFile, R.id.imgAttachmentOptionOFile, R.id.imgAttachmentOptionPFile, R.id.imgAttachmentOptionQFile, R.id.imgAttachmentOptionRFile, R.id.imgAttachmentOptionSFile, R.id.imgAttachmentOptionTFile,
            R.id.imgAttachmentOptionUFile, R.id.imgAttachmentOptionVFile, R.id.imgAttachmentOptionWFile, R.id.imgAttachmentOptionXFile, R.id.imgAttachmentOptionYFile, R.id.imgAttachmentOptionZFile, R.id.imgAttachmentOptionAAFile, R.id.imgAttachmentOptionABFile, R.id.imgAttachmentOptionACFile, R.id.imgAttachmentOptionADFile,
            R.id.imgAttachmentOptionAEFile, R.id.imgAttachmentOptionAFFile, R.id.imgAttachmentOptionAGFile, R.id.imgAttachmentOptionAHFile, R.id.imgAttachmentOptionAIFile, R.id.imgAttachmentOptionAJFile, R.id.imgAttachmentOptionAKFile, R.id.imgAttachmentOptionALFile, R.id.imgAttachmentOptionAMFile, R.id.imgAttachmentOptionANFile};
    private static final int[] CLEAR_IDS = {R.id.imgClearOptionAFile, R.id.imgClearOptionBFile, R.id.imgClearOptionCFile, R.id.imgClearOptionDFile, R.id.imgClearOptionEFile, R.id.imgClearOptionFFile, R.id.imgClearOptionGFile, R.id.imgClearOptionHFile, R.id.imgClearOptionIFile, R.id.imgClearOptionJFile,
            R.id.imgClearOptionKFile, R.id.imgClearOptionLFile, R.id.imgClearOptionMFile, R.id.imgClearOptionNFile, R.id.imgClearOptionOFile, R.id.imgClearOptionPFile, R.id.imgClearOptionQFile, R.id.imgClearOptionRFile, R.id.imgClearOptionSFile, R.id.imgClearOptionTFile,
            R.id.imgClearOptionUFile, R.id.imgClearOptionVFile, R.id.imgClearOptionWFile, R.id.imgClearOptionXFile, R.id.imgClearOptionYFile, R.id.imgClearOptionZFile, R.id.imgClearOptionAAFile, R.id.imgClearOptionABFile, R.id.imgClearOptionACFile, R.id.imgClearOptionADFile,
            R.id.imgClearOptionAEFile, R.id.imgClearOptionAFFile, R.id.imgClearOptionAGFile, R.id.imgClearOptionAHFile, R.id.imgClearOptionAIFile, R.id.imgClearOptionAJFile, R.id.imgClearOptionAKFile, R.id.imgClearOptionALFile, R.id.imgClearOptionAMFile, R.id.imgClearOptionANFile};
    private static final int[] ADD_IMAGE_IDS = {R.id.imgAddImageOption1, R.id.imgAddImageOption2, R.id.imgAddImageOption3, R.id.imgAddImageOption4, R.id.imgAddImageOption5, R.id.imgAddImageOption6, R.id.imgAddImageOption7, R.id.imgAddImageOption8, R.id.imgAddImageOption9, R.id.imgAddImageOption10,
            R.id.imgAddImageOption11, R.id.imgAddImageOption12, R.id.imgAddImageOption13, R.id.imgAddImageOption14, R.id.imgAddImageOption15, R.id.imgAddImageOption16, R.id.imgAddImageOption17, R.id.imgAddImageOption18, R.id.imgAddImageOption19, R.id.imgAddImageOption20,
            R.id.imgAddImageOption21, R.id.imgAddImageOption22, R.id.imgAddImageOption23, R.id.imgAddImageOption24, R.id.imgAddImageOption25, R.id.imgAddImageOption26, R.id.imgAddImageOption27, R.id.imgAddImageOption28, R.id.imgAddImageOption29, R.id.imgAddImageOption30,
            R.id.imgAddImageOption31, R.id.imgAddImageOption32, R.id.imgAddImageOption33, R.id.imgAddImageOption34, R.id.imgAddImageOption35, R.id.imgAddImageOption36, R.id.imgAddImageOption37, R.id.imgAddImageOption38, R.id.imgAddImageOption39, R.id.imgAddImageOption40};

    public DoPracticeFragment() {
        this(null);
    }

    public DoPracticeFragment(RefreshInterface refreshInterface) {
        this.refreshInterface = refreshInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_do_practice, container, false);
        View view = binding.getRoot();
        linearMain = view.findViewById(R.id.linerMain);
        prefManager = new PrefManager(requireActivity());
        dbHelper = new DbHelper(requireActivity());
        // Counts one more view of the "Practice" screen each time this view is created.
        updateAnalyser();
        listPractice = dbHelper.getPracticeTest();
        if (!listPractice.isEmpty()) {
            showPracticeTest(0);
        }
        binding.lblName.setText("Welcome, " + prefManager.getFirstName());
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // Until canDismiss is set, Back only opens a confirmation sheet.
                    if (!canDismiss) {
                        ConfirmationFragment bottomSheet = new ConfirmationFragment("CONFIRMATION", "Are you sure want to quit practice test ?", new ConfirmationInterface() {
                            @Override
                            public void onConfirmationApproved() {
                                dismiss();
                            }

                            @Override
                            public void onConfirmationDisapproved() {

                            }
                        });
                        if (getActivity() != null) {
                            bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                        }
                    } else {
                        dismiss();
                    }
                }
            };
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Shows practice question i; one past the last question ends the test.
     */
    private void showPracticeTest(int i) {
        if (getActivity() == null) {
            return;
        }
        if (i >= listPractice.size()) {
            endPractice();
            return;
        }
        Practice practice = listPractice.get(i);
        answer = TextUtils.isEmpty(practice.getAnswer()) ? "" : practice.getAnswer();
        Arrays.fill(filePaths, "");

        linearMain.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_work, linearMain, false);
        View viewSpaceItemRating = view.findViewById(R.id.viewSpaceItemRating);
        TextView btnNext = view.findViewById(R.id.lblNextItemQtr);
        TextView btnSubmit = view.findViewById(R.id.lblSubmitItemQtr);
        TextView btnSkip = view.findViewById(R.id.lblSkipItemQtr);
        TextView lblQnNo = view.findViewById(R.id.lblQnNo);
        TextView lblQnText = view.findViewById(R.id.lblQnText);
        TextView lblViewImage = view.findViewById(R.id.lblViewImage);
        ImageView imgQn = view.findViewById(R.id.imgQn);
        LinearLayout lnForShowPDF = view.findViewById(R.id.lnForShowPDF);
        LinearLayout linearQnTypeMCQ = view.findViewById(R.id.linearQnTypeMCQ);
        LinearLayout linearQnTypeNonMCQ = view.findViewById(R.id.linearQnTypeNonMCQ);
        LinearLayout linearQnTypeFile = view.findViewById(R.id.linearQnTypeFile);
        LinearLayout lnForExtraImage = view.findViewById(R.id.lnForExtraImage);
        EditText txtAnswer = view.findViewById(R.id.txtAnsTypeNonMCQ);
        // A practice test is not timed.
        view.findViewById(R.id.linearTimeRemaining).setVisibility(View.GONE);

        lblQnNo.setText("Question No : " + practice.getQueNo() + "/" + listPractice.size());
        lblQnText.setText(practice.getQuestion());
        lblQnText.setVisibility(TextUtils.isEmpty(practice.getQuestion()) ? View.GONE : View.VISIBLE);

        // The question's picture, or its PDF (a name containing ".pdf"), opened by a tap.
        String link = practice.getImageNameQus();
        if (!TextUtils.isEmpty(link)) {
            if (link.contains(".pdf")) {
                lnForShowPDF.setVisibility(View.VISIBLE);
                lnForShowPDF.setOnClickListener(v -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "No app found to open the PDF.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                imgQn.setVisibility(View.VISIBLE);
                lblViewImage.setVisibility(View.VISIBLE);
                imgQn.setBackground(new ColorDrawable(Color.GRAY));
                Glide.with(getActivity()).asDrawable().load(link).into(imgQn);
                View.OnClickListener openImage = v -> {
                    Intent n = new Intent(getActivity(), WebViewOnlyActivity.class);
                    n.putExtra("WebUrl", link);
                    n.putExtra("Title", link.substring(link.lastIndexOf('/') + 1));
                    startActivity(n);
                };
                imgQn.setOnClickListener(openImage);
                lblViewImage.setOnClickListener(openImage);
            }
        }

        if (practice.getQueType().equalsIgnoreCase("MCQ")) {
            linearQnTypeMCQ.setVisibility(View.VISIBLE);
            optionRows = new LinearLayout[]{view.findViewById(R.id.linearOptionA), view.findViewById(R.id.linearOptionB), view.findViewById(R.id.linearOptionC), view.findViewById(R.id.linearOptionD)};
            imageOptionLabels = new TextView[]{view.findViewById(R.id.lblImageOptionALabel), view.findViewById(R.id.lblImageOptionBLabel), view.findViewById(R.id.lblImageOptionCLabel), view.findViewById(R.id.lblImageOptionDLabel)};
            LinearLayout[] imageRows = {view.findViewById(R.id.linearOptionAImage), view.findViewById(R.id.linearOptionBImage), view.findViewById(R.id.linearOptionCImage), view.findViewById(R.id.linearOptionDImage)};
            TextView[] optionLabels = {view.findViewById(R.id.lblOptionA), view.findViewById(R.id.lblOptionB), view.findViewById(R.id.lblOptionC), view.findViewById(R.id.lblOptionD)};
            ImageView[] optionImages = {view.findViewById(R.id.imgOptionA), view.findViewById(R.id.imgOptionB), view.findViewById(R.id.imgOptionC), view.findViewById(R.id.imgOptionD)};
            String[] texts = {practice.getA1(), practice.getA2(), practice.getA3(), practice.getA4()};
            String[] images = {practice.getImageNameA1(), practice.getImageNameA2(), practice.getImageNameA3(), practice.getImageNameA4()};
            for (int k = 0; k < 4; k++) {
                // An option is its text when it has one, else its picture; with neither it is
                // left out.
                String choice = String.valueOf(k + 1);
                if (!TextUtils.isEmpty(texts[k])) {
                    optionRows[k].setVisibility(View.VISIBLE);
                    imageRows[k].setVisibility(View.GONE);
                    optionLabels[k].setText(texts[k]);
                } else if (!TextUtils.isEmpty(images[k])) {
                    optionRows[k].setVisibility(View.GONE);
                    imageRows[k].setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asDrawable().load(images[k]).into(optionImages[k]);
                } else {
                    optionRows[k].setVisibility(View.GONE);
                    imageRows[k].setVisibility(View.GONE);
                }
                View.OnClickListener choose = v -> {
                    answer = choice;
                    markOption(answer);
                };
                optionRows[k].setOnClickListener(choose);
                imageRows[k].setOnClickListener(choose);
            }
            markOption(answer);
        } else if (practice.getQueType().equalsIgnoreCase("NONMCQ")) {
            linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
            // Only the exact value "Num" gives a numeric keyboard.
            if ("Num".equals(practice.getQueDataType())) {
                txtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                txtAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
            txtAnswer.setText(answer);
        } else if (practice.getQueType().equalsIgnoreCase("FILE") || practice.getQueType().equalsIgnoreCase("PDF")) {
            linearQnTypeFile.setVisibility(View.VISIBLE);
            // Slot 1 shows first; each tap on the extra-image row reveals the next slot and opens
            // the camera for it.
            for (int k = 0; k < 40; k++) {
                int slot = k + 1;
                fileSlots[k] = view.findViewById(FILE_SLOT_IDS[k]);
                imgAttachments[k] = view.findViewById(ATTACHMENT_IDS[k]);
                imgAddImages[k] = view.findViewById(ADD_IMAGE_IDS[k]);
                imgClearImages[k] = view.findViewById(CLEAR_IDS[k]);
                fileSlots[k].setVisibility(k == 0 ? View.VISIBLE : View.GONE);
                fileSlots[k].setOnClickListener(v -> selectImage(slot));
                imgClearImages[k].setOnClickListener(v -> clearImage(slot));
                clearImage(slot);
            }
            lnForExtraImage.setVisibility(View.VISIBLE);
            lnForExtraImage.setOnClickListener(new DoPracticeFragmentClickListener(this, new int[]{1}, fileSlots[1], fileSlots[2], fileSlots[3], fileSlots[4], fileSlots[5], fileSlots[6], fileSlots[7], fileSlots[8], fileSlots[9], fileSlots[10],
                    fileSlots[11], fileSlots[12], fileSlots[13], fileSlots[14], fileSlots[15], fileSlots[16], fileSlots[17], fileSlots[18], fileSlots[19], fileSlots[20],
                    fileSlots[21], fileSlots[22], fileSlots[23], fileSlots[24], fileSlots[25], fileSlots[26], fileSlots[27], fileSlots[28], fileSlots[29], fileSlots[30],
                    fileSlots[31], fileSlots[32], fileSlots[33], fileSlots[34], fileSlots[35], fileSlots[36], fileSlots[37], fileSlots[38], fileSlots[39], lnForExtraImage));
        }

        // The first question shows Next, the last one Submit, the rest Next; Skip always shows.
        // A single question shows Next, and its reply ends the test.
        btnSkip.setVisibility(View.VISIBLE);
        viewSpaceItemRating.setVisibility(View.VISIBLE);
        boolean last = i > 0 && i + 1 == listPractice.size();
        btnNext.setVisibility(last ? View.GONE : View.VISIBLE);
        btnSubmit.setVisibility(last ? View.VISIBLE : View.GONE);
        btnNext.setOnClickListener(v -> sendAnswer(i, txtAnswer, false));
        btnSubmit.setOnClickListener(v -> sendAnswer(i, txtAnswer, false));
        btnSkip.setOnClickListener(v -> sendAnswer(i, txtAnswer, true));
        linearMain.addView(view);
    }

    /**
     * The extra-image row's click (through DoPracticeFragmentClickListener): currentImage[0] is
     * the highest slot shown; the next of the slot rows 2 to 40 is revealed and the camera opened
     * for it. After slot 40 the row itself (lnForExtraImage) is hidden.
     */
    public void _lambda$showPracticeTest$0$DoPracticeFragment(int[] currentImage, LinearLayout layout2, LinearLayout layout3,
            LinearLayout layout4, LinearLayout layout5, LinearLayout layout6, LinearLayout layout7,
            LinearLayout layout8, LinearLayout layout9, LinearLayout layout10, LinearLayout layout11,
            LinearLayout layout12, LinearLayout layout13, LinearLayout layout14, LinearLayout layout15,
            LinearLayout layout16, LinearLayout layout17, LinearLayout layout18, LinearLayout layout19,
            LinearLayout layout20, LinearLayout layout21, LinearLayout layout22, LinearLayout layout23,
            LinearLayout layout24, LinearLayout layout25, LinearLayout layout26, LinearLayout layout27,
            LinearLayout layout28, LinearLayout layout29, LinearLayout layout30, LinearLayout layout31,
            LinearLayout layout32, LinearLayout layout33, LinearLayout layout34, LinearLayout layout35,
            LinearLayout layout36, LinearLayout layout37, LinearLayout layout38, LinearLayout layout39,
            LinearLayout layout40, LinearLayout lnForExtraImage, View view) {
        LinearLayout[] next = {layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11,
                layout12, layout13, layout14, layout15, layout16, layout17, layout18, layout19, layout20, layout21,
                layout22, layout23, layout24, layout25, layout26, layout27, layout28, layout29, layout30, layout31,
                layout32, layout33, layout34, layout35, layout36, layout37, layout38, layout39, layout40};
        if (currentImage[0] >= 1 && currentImage[0] < 40) {
            next[currentImage[0] - 1].setVisibility(View.VISIBLE);
            currentImage[0]++;
            selectImage(currentImage[0]);
        }
        if (currentImage[0] >= 40) {
            lnForExtraImage.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the chosen option ("1" to "4") and clears the others; any other value clears all.
     */
    private void markOption(String choice) {
        for (int k = 0; k < 4; k++) {
            boolean chosen = choice.equals(String.valueOf(k + 1));
            optionRows[k].setBackground(getResources().getDrawable(chosen ? R.drawable.bg_duke_dark_8 : R.drawable.bg_duke_light_50, null));
            if (chosen) {
                imageOptionLabels[k].setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
            } else {
                imageOptionLabels[k].setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Next, Submit and Skip: sends the answer of question i (Skip sends none) and moves on once the
     * server has it. Photos go as file parts through insertImagePractice, the rest through ApiUtil.
     */
    private void sendAnswer(int i, EditText txtAnswer, boolean skip) {
        Practice practice = listPractice.get(i);
        boolean isFile = practice.getQueType().equalsIgnoreCase("FILE") || practice.getQueType().equalsIgnoreCase("PDF");
        if (skip) {
            answer = "";
            Arrays.fill(filePaths, "");
        } else if (practice.getQueType().equalsIgnoreCase("MCQ")) {
            if (TextUtils.isEmpty(answer)) {
                Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (practice.getQueType().equalsIgnoreCase("NONMCQ")) {
            answer = txtAnswer.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                Toast.makeText(getActivity(), "Please, Either Enter Answer Or Skip Question.", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (isFile) {
            boolean anyPhoto = false;
            for (String path : filePaths) {
                anyPhoto |= !TextUtils.isEmpty(path);
            }
            if (!anyPhoto) {
                Toast.makeText(getActivity(), "Please, Capture a image.", Toast.LENGTH_SHORT).show();
                return;
            }
            answer = "";
        }
        if (!isInternet()) {
            showNoInternet();
            return;
        }
        String userId = prefManager.getUserId();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
        map.put("SubId", NetworkUtils.createPartFromString(practice.getSubId()));
        map.put("ChapterId", NetworkUtils.createPartFromString(practice.getChapterId()));
        map.put("Ans", NetworkUtils.createPartFromString(answer));
        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
        map.put("QueType", NetworkUtils.createPartFromString(practice.getQueType()));
        map.put("QueBankId", NetworkUtils.createPartFromString(practice.getQueBankId()));
        Log.d(TAG, "QueBankId:" + practice.getQueBankId() + " Ans:" + answer);

        if (!isFile || skip) {
            new ApiUtil(getActivity(), "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    showPracticeTest(i + 1);
                }

                @Override
                public void onNullResponse() {
                }

                @Override
                public void on209(String message) {
                }

                @Override
                public void on400(String message) {
                }

                @Override
                public void onFailure(Throwable error) {
                }

                @Override
                public void onExceptionFired(String error) {
                }
            }).request();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Part names run "file1" to "file40" by slot; an empty slot sends no part.
        MultipartBody.Part[] parts = new MultipartBody.Part[40];
        for (int k = 0; k < 40; k++) {
            if (!TextUtils.isEmpty(filePaths[k])) {
                File file = new File(filePaths[k]);
                parts[k] = MultipartBody.Part.createFormData("file" + (k + 1), file.getName(), new ProgressRequestBody(file, this));
            }
        }
        APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class)
                .insertImagePractice(map, parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8], parts[9],
                        parts[10], parts[11], parts[12], parts[13], parts[14], parts[15], parts[16], parts[17], parts[18], parts[19],
                        parts[20], parts[21], parts[22], parts[23], parts[24], parts[25], parts[26], parts[27], parts[28], parts[29],
                        parts[30], parts[31], parts[32], parts[33], parts[34], parts[35], parts[36], parts[37], parts[38], parts[39])
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Accepted only with HTTP 200 and "status" "200" in the body.
                        boolean saved = false;
                        if (response.code() == 200 && response.body() != null) {
                            try {
                                if ("200".equals(new JSONObject(response.body().string()).getString("status"))) {
                                    saved = true;
                                    showPracticeTest(i + 1);
                                }
                            } catch (JSONException | IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        if (!saved && getActivity() != null) {
                            Toast.makeText(getActivity(), "Answer could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Answer could not be saved. Please check your connection and try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Every question has been sent: the chooser reloads its lists, the success sheet is shown on
     * the activity and this dialog closes.
     */
    private void endPractice() {
        canDismiss = true;
        refreshInterface.refresh("yes");
        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted practice test !");
        if (getActivity() != null) {
            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
        dismiss();
    }

    private boolean isInternet() {
        return getActivity() != null && new ConnectionDetector(getActivity()).isInternetConnected();
    }

    private void showNoInternet() {
        NoInternetFragment fragment = new NoInternetFragment(() -> {
        });
        if (getActivity() != null) {
            new Handler().post(() -> fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Opens the camera for photo slot questionCurrent; the photo is written to a new MediaStore
     * entry kept in imageUriGlobal.
     */
    private void selectImage(int questionCurrent) {
        try {
            currentImage = questionCurrent;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
            imageUriGlobal = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriGlobal);
            startActivityForResult(cameraIntent, PERMISSION_REQUEST_CODE_CAMERA);
        } catch (SecurityException | ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(getActivity(), "You have to give permission for take image. Please Give permission.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PERMISSION_REQUEST_CODE_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || imageUriGlobal == null) {
            Toast.makeText(getActivity(), "Sorry, Not get valid image path from your camera.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo is compressed into the app's cache before it is shown and sent.
        File compressed = new CompressHelper.Builder(requireActivity())
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(requireActivity().getExternalCacheDir() + "/Compressed")
                .build()
                .compressToFile(new File(getPath(imageUriGlobal)));
        if (compressed == null) {
            Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
            return;
        }
        filePaths[currentImage - 1] = compressed.getPath();
        imgClearImages[currentImage - 1].setVisibility(View.VISIBLE);
        imgAddImages[currentImage - 1].setVisibility(View.GONE);
        imgAttachments[currentImage - 1].setVisibility(View.VISIBLE);
        Glide.with(requireActivity()).load(compressed).fitCenter().into(imgAttachments[currentImage - 1]);
    }

    /**
     * The file behind a MediaStore uri, or the uri's own path when it has none.
     */
    private String getPath(Uri uri) {
        try (Cursor cursor = requireActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }

    /**
     * Empties photo slot questionNo (1 to 40): no path, the add icon back in place of the preview.
     */
    private void clearImage(int questionNo) {
        filePaths[questionNo - 1] = "";
        imgClearImages[questionNo - 1].setVisibility(View.GONE);
        imgAddImages[questionNo - 1].setVisibility(View.VISIBLE);
        imgAttachments[questionNo - 1].setVisibility(View.GONE);
    }

    private void updateAnalyser() {
        double views = dbHelper.getViews("Practice");
        dbHelper.updateScreen("Practice", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
    }

    @Override
    public void onProgressUpdate(int percentage) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
    }
}
