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
import android.os.CountDownTimer;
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
import com.cynorix.examonline.databinding.FragmentExamBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * Full-screen dialog for the standard (non-JEE) test. It shows the questions stored in the Exam
 * table one at a time: MCQ options, a typed answer, or up to 40 answer photos. Each answer is sent
 * with API_insertExam.aspx; AnswerResponse handles the reply for MCQ and typed answers,
 * FileAnswerCallback the photo upload, and both move on with showExam(position + 1). After the last
 * question the Stop record is posted and the success sheet is shown.
 */
public class ExamFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {
    static final String TAG = "ExamFragment";
    static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    FragmentExamBinding binding;
    PrefManager prefManager;
    DbHelper dbHelper;
    List<Exam> listExam = new ArrayList<>();
    LinearLayout linearMain;
    /**
     * Answer of the question on screen: "1" to "4" for MCQ, the trimmed text for NONMCQ, or "".
     */
    String answer = "";
    /**
     * True while the question on screen can still time out; cleared once it has been handled.
     */
    boolean isRunning = false;
    /**
     * When true, Back closes the exam at once without asking.
     */
    boolean canDismiss = false;
    CountDownTimer examTimer, qnTimer;
    /**
     * Number of the photo slot, 1 to 40, that the next camera result goes into.
     */
    int currentImage;
    Uri imageUriGlobal;

    // Photo slot n of the question on screen: its row, preview, add icon, clear label and photo path
    // at index n - 1.
    LinearLayout[] fileSlots = new LinearLayout[40];
    ImageView[] imgAttachments = new ImageView[40];
    ImageView[] imgAddImages = new ImageView[40];
    TextView[] imgClearImages = new TextView[40];
    String[] filePaths = new String[40];
    // MCQ option rows A to D: text rows, and the labels of the image rows.
    LinearLayout[] optionRows = new LinearLayout[4];
    TextView[] imageOptionLabels = new TextView[4];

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exam, container, false);
        View view = binding.getRoot();
        linearMain = view.findViewById(R.id.linerMain);
        prefManager = new PrefManager(requireActivity());
        dbHelper = new DbHelper(requireActivity());
        // Counts one more view of the "Exam" screen each time this view is created.
        updateAnalyser();
        // The questions TestDetailFragment stored before the test started.
        listExam = dbHelper.getExam();

        // With per-question timing ("True", any case) the overall countdown is hidden and each
        // question runs its own timer instead.
        if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            binding.lblTimeRemaining.setVisibility(View.GONE);
        } else {
            binding.lblTimeRemaining.setVisibility(View.VISIBLE);
            startCountDown();
        }
        if (!listExam.isEmpty()) {
            showExam(0);
        }
        binding.lblName.setText("Welcome, " + prefManager.getFirstName());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Neither timer may act on an exam that is no longer on screen.
        isRunning = false;
        if (examTimer != null) {
            examTimer.cancel();
        }
        if (qnTimer != null) {
            qnTimer.cancel();
        }
    }

    private void startCountDown() {
        // The whole test time in ms; getExamTime gives "" when no question holds one.
        String time = dbHelper.getExamTime();
        if (TextUtils.isEmpty(time)) {
            return;
        }
        examTimer = new CountDownTimer(Long.parseLong(time), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example 3,725,000 ms is shown as "Time Left : 1 Hours 2 Min 5 Sec"; zero
                // hours, then zero minutes, are left out.
                String hms = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                String ms = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                String ss = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                if (hms.equalsIgnoreCase("0")) {
                    if (ms.equalsIgnoreCase("0")) {
                        binding.lblTimeRemaining.setText("Time Left : " + ss + " Sec");
                    } else {
                        binding.lblTimeRemaining.setText("Time Left : " + ms + " Min " + ss + " Sec");
                    }
                } else {
                    binding.lblTimeRemaining.setText("Time Left : " + hms + " Hours " + ms + " Min " + ss + " Sec");
                }
            }

            @Override
            public void onFinish() {
                binding.lblTimeRemaining.setText("Time Over !!");
                isRunning = false;
                if (isInternet()) {
                    apiInsertSignAndSelfie();
                } else {
                    endExam("You have successfully submitted answers !");
                }
            }
        }.start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // Until canDismiss is set, Back only opens a confirmation sheet.
                    if (!canDismiss) {
                        ConfirmationFragment bottomSheet = new ConfirmationFragment("CONFIRMATION", "Are you sure want to quit assessment ?", new ConfirmationInterface() {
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
     * Shows the question at position. One past the last question means every answer has been sent:
     * the exam then ends, with the Stop record when online.
     */
    final void showExam(int position) {
        if (getActivity() == null) {
            return;
        }
        // The previous question's timer must not time out this one.
        if (qnTimer != null) {
            qnTimer.cancel();
            qnTimer = null;
        }
        if (position >= listExam.size()) {
            isRunning = false;
            canDismiss = true;
            if (isInternet()) {
                apiInsertSignAndSelfie();
            } else {
                endExam("You have successfully submitted answers !");
            }
            return;
        }
        isRunning = true;
        Exam exam = listExam.get(position);
        // The stored answer seeds the in-memory one: "1" to "4" for MCQ, text for NONMCQ.
        answer = TextUtils.isEmpty(exam.getAnswer()) ? "" : exam.getAnswer();
        Arrays.fill(filePaths, "");

        linearMain.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_exam_jeet, linearMain, false);
        View viewSpaceItemRating = view.findViewById(R.id.viewSpaceItemRating);
        TextView btnNext = view.findViewById(R.id.lblNextItemQtr);
        TextView btnSubmit = view.findViewById(R.id.lblSubmitItemQtr);
        TextView btnSkip = view.findViewById(R.id.lblSkipItemQtr);
        TextView lblQnNo = view.findViewById(R.id.lblQnNo);
        TextView lblQnText = view.findViewById(R.id.lblQnText);
        TextView lblQnTime = view.findViewById(R.id.lblQnTime);
        TextView lblViewImage = view.findViewById(R.id.lblViewImage);
        ImageView imgQn = view.findViewById(R.id.imgQn);
        LinearLayout lnForShowPDF = view.findViewById(R.id.lnForShowPDF);
        LinearLayout linearTimeRemaining = view.findViewById(R.id.linearTimeRemaining);
        LinearLayout linearQnTypeMCQ = view.findViewById(R.id.linearQnTypeMCQ);
        LinearLayout linearQnTypeNonMCQ = view.findViewById(R.id.linearQnTypeNonMCQ);
        LinearLayout linearQnTypeFile = view.findViewById(R.id.linearQnTypeFile);
        LinearLayout lnForExtraImage = view.findViewById(R.id.lnForExtraImage);
        EditText txtAnswer = view.findViewById(R.id.txtAnsTypeNonMCQ);
        // Marking for review belongs to the JEE/NEET exam only.
        view.findViewById(R.id.lblMarkItemQtr).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(exam.getQnNo())) {
            lblQnNo.setText("Question No : " + exam.getQnNo() + "/" + listExam.size());
        }
        lblQnText.setText(exam.getQnText());
        lblQnText.setVisibility(TextUtils.isEmpty(exam.getQnText()) ? View.GONE : View.VISIBLE);

        // The question's picture, or its PDF (a link containing ".pdf"), opened by a tap.
        String link = exam.getQnImageLink();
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

        if (exam.getQnType().equalsIgnoreCase("MCQ")) {
            linearQnTypeMCQ.setVisibility(View.VISIBLE);
            optionRows = new LinearLayout[]{view.findViewById(R.id.linearOptionA), view.findViewById(R.id.linearOptionB), view.findViewById(R.id.linearOptionC), view.findViewById(R.id.linearOptionD)};
            imageOptionLabels = new TextView[]{view.findViewById(R.id.lblImageOptionALabel), view.findViewById(R.id.lblImageOptionBLabel), view.findViewById(R.id.lblImageOptionCLabel), view.findViewById(R.id.lblImageOptionDLabel)};
            LinearLayout[] imageRows = {view.findViewById(R.id.linearOptionAImage), view.findViewById(R.id.linearOptionBImage), view.findViewById(R.id.linearOptionCImage), view.findViewById(R.id.linearOptionDImage)};
            TextView[] optionLabels = {view.findViewById(R.id.lblOptionA), view.findViewById(R.id.lblOptionB), view.findViewById(R.id.lblOptionC), view.findViewById(R.id.lblOptionD)};
            ImageView[] optionImages = {view.findViewById(R.id.imgOptionA), view.findViewById(R.id.imgOptionB), view.findViewById(R.id.imgOptionC), view.findViewById(R.id.imgOptionD)};
            String[] texts = {exam.getOptionA(), exam.getOptionB(), exam.getOptionC(), exam.getOptionD()};
            String[] images = {exam.getImgOpt1Path(), exam.getImgOpt2ath(), exam.getImgOpt3Path(), exam.getImgOpt4Path()};
            for (int i = 0; i < 4; i++) {
                // An option is its text when it has one, else its picture; with neither it is
                // left out.
                String choice = String.valueOf(i + 1);
                if (!TextUtils.isEmpty(texts[i])) {
                    optionRows[i].setVisibility(View.VISIBLE);
                    imageRows[i].setVisibility(View.GONE);
                    optionLabels[i].setText(texts[i]);
                } else if (!TextUtils.isEmpty(images[i])) {
                    optionRows[i].setVisibility(View.GONE);
                    imageRows[i].setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).asDrawable().load(images[i]).into(optionImages[i]);
                } else {
                    optionRows[i].setVisibility(View.GONE);
                    imageRows[i].setVisibility(View.GONE);
                }
                View.OnClickListener choose = v -> {
                    answer = choice;
                    markOption(answer);
                    // Saved at once; Next checks the saved answer, not the field.
                    dbHelper.updateExam(exam.getQnId(), exam.getQnNo(), exam.getQnText(), exam.getOptionA(), exam.getOptionB(), exam.getOptionC(), exam.getOptionD(), exam.getHasQnImage(), exam.getQnImageLink(), answer, "", "", "", "", "", exam.getQnType());
                };
                optionRows[i].setOnClickListener(choose);
                imageRows[i].setOnClickListener(choose);
            }
            markOption(answer);
        } else if (exam.getQnType().equalsIgnoreCase("NONMCQ")) {
            linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
            // Only the exact value "Num" gives a numeric keyboard.
            if ("Num".equals(exam.getQnDataType())) {
                txtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                txtAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
            txtAnswer.setText(answer.equalsIgnoreCase("~SKIPPED~") ? "" : answer);
        } else if (exam.getQnType().equalsIgnoreCase("FILE") || exam.getQnType().equalsIgnoreCase("PDF")) {
            linearQnTypeFile.setVisibility(View.VISIBLE);
            // Slot 1 shows first; each tap on the extra-image row reveals the next one.
            for (int i = 0; i < 40; i++) {
                int slot = i + 1;
                fileSlots[i] = view.findViewById(FILE_SLOT_IDS[i]);
                imgAttachments[i] = view.findViewById(ATTACHMENT_IDS[i]);
                imgAddImages[i] = view.findViewById(ADD_IMAGE_IDS[i]);
                imgClearImages[i] = view.findViewById(CLEAR_IDS[i]);
                fileSlots[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                fileSlots[i].setOnClickListener(v -> selectImage(slot));
                imgClearImages[i].setOnClickListener(v -> clearImage(slot));
                clearImage(slot);
            }
            lnForExtraImage.setVisibility(View.VISIBLE);
            final int[] lastImageSelection = {1};
            lnForExtraImage.setOnClickListener(v -> {
                if (lastImageSelection[0] < 40) {
                    fileSlots[lastImageSelection[0]].setVisibility(View.VISIBLE);
                    lastImageSelection[0]++;
                }
                if (lastImageSelection[0] >= 40) {
                    lnForExtraImage.setVisibility(View.GONE);
                }
            });
        }

        // The first question shows Next, the last one Submit, the rest Next; Skip always shows.
        // A single question shows Next, and its reply ends the exam.
        btnSkip.setVisibility(View.VISIBLE);
        viewSpaceItemRating.setVisibility(View.VISIBLE);
        boolean last = position > 0 && position + 1 == listExam.size();
        btnNext.setVisibility(last ? View.GONE : View.VISIBLE);
        btnSubmit.setVisibility(last ? View.VISIBLE : View.GONE);
        btnNext.setOnClickListener(v -> sendAnswer(position, txtAnswer));
        btnSubmit.setOnClickListener(v -> sendAnswer(position, txtAnswer));
        btnSkip.setOnClickListener(v -> skipQuestion(position, "SKIPPED"));

        if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            linearTimeRemaining.setVisibility(View.VISIBLE);
            // QnTime is the question's time in ms.
            qnTimer = new CountDownTimer(Long.parseLong(exam.getQnTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    lblQnTime.setText((millisUntilFinished / 1000) + " Sec");
                }

                @Override
                public void onFinish() {
                    // Out of time: the question goes to the server as skipped, kept locally as
                    // TIMEOVER.
                    if (isRunning) {
                        skipQuestion(position, "TIMEOVER");
                    }
                }
            }.start();
        } else {
            linearTimeRemaining.setVisibility(View.GONE);
        }
        linearMain.addView(view);
    }

    /**
     * Highlights the chosen option ("1" to "4") and clears the others; any other value clears all.
     */
    private void markOption(String choice) {
        for (int i = 0; i < 4; i++) {
            boolean chosen = choice.equals(String.valueOf(i + 1));
            optionRows[i].setBackground(getResources().getDrawable(chosen ? R.drawable.bg_duke_dark_8 : R.drawable.bg_duke_light_50, null));
            if (chosen) {
                imageOptionLabels[i].setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
            } else {
                imageOptionLabels[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Next and Submit: sends the answer of the question at position once it has one. MCQ and
     * typed answers go through ApiUtil (reply in AnswerResponse), photos through insertImage
     * (reply in FileAnswerCallback).
     */
    private void sendAnswer(int position, EditText txtAnswer) {
        Exam exam = listExam.get(position);
        boolean isFile = exam.getQnType().equalsIgnoreCase("FILE") || exam.getQnType().equalsIgnoreCase("PDF");
        if (exam.getQnType().equalsIgnoreCase("MCQ")) {
            if (TextUtils.isEmpty(dbHelper.getAnswer(exam.getQnId()))) {
                Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (exam.getQnType().equalsIgnoreCase("NONMCQ")) {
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
                Toast.makeText(getActivity(), "Please, Capture at least one image.", Toast.LENGTH_SHORT).show();
                return;
            }
            answer = "";
        }
        if (!isInternet()) {
            showNoInternet();
            return;
        }
        HashMap<String, RequestBody> map = answerParts(exam, answer);
        if (!isFile) {
            new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, new AnswerResponse(this, qnTimer, position)).request();
            return;
        }
        // The upload can take a while; the timer must not skip the question meanwhile.
        isRunning = false;
        if (qnTimer != null) {
            qnTimer.cancel();
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Part names run "file1" to "file40" by slot; an empty slot sends no part.
        MultipartBody.Part[] parts = new MultipartBody.Part[40];
        for (int i = 0; i < 40; i++) {
            if (!TextUtils.isEmpty(filePaths[i])) {
                File file = new File(filePaths[i]);
                parts[i] = MultipartBody.Part.createFormData("file" + (i + 1), file.getName(), new ProgressRequestBody(file, this));
            }
        }
        APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class)
                .insertImage(map, null, parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8], parts[9],
                        parts[10], parts[11], parts[12], parts[13], parts[14], parts[15], parts[16], parts[17], parts[18], parts[19],
                        parts[20], parts[21], parts[22], parts[23], parts[24], parts[25], parts[26], parts[27], parts[28], parts[29],
                        parts[30], parts[31], parts[32], parts[33], parts[34], parts[35], parts[36], parts[37], parts[38], parts[39])
                .enqueue(new FileAnswerCallback(this, progressDialog, position));
    }

    /**
     * Skip, and a question that ran out of time: sends "~SKIPPED~", then marks the question with
     * status ("SKIPPED" or "TIMEOVER") and moves on.
     */
    private void skipQuestion(int position, String status) {
        isRunning = false;
        if (qnTimer != null) {
            qnTimer.cancel();
        }
        if (!isInternet()) {
            showNoInternet();
            return;
        }
        Exam exam = listExam.get(position);
        new ApiUtil(getActivity(), "API_insertExam.aspx", answerParts(exam, "~SKIPPED~"), null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                canDismiss = false;
                dbHelper.updateTime(exam.getQnId(), "", "", "", "", status);
                showExam(position + 1);
            }

            @Override
            public void onNullResponse() {
                retryQuestion(position, "Something went wrong, please try again.");
            }

            @Override
            public void on209(String message) {
                retryQuestion(position, message);
            }

            @Override
            public void on400(String message) {
                retryQuestion(position, message);
            }

            @Override
            public void onFailure(Throwable error) {
                retryQuestion(position, "Something went wrong, please try again.");
            }

            @Override
            public void onExceptionFired(String error) {
                retryQuestion(position, "Something went wrong, please try again.");
            }
        }).request();
    }

    /**
     * Shows message and puts the question at position back on screen, with its timer.
     */
    private void retryQuestion(int position, String message) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        showExam(position);
    }

    private HashMap<String, RequestBody> answerParts(Exam exam, String ans) {
        String RegistrationId = prefManager.getUserId();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
        map.put("SubId", NetworkUtils.createPartFromString(exam.getSubId()));
        map.put("QueId", NetworkUtils.createPartFromString(exam.getQnId()));
        map.put("Ans", NetworkUtils.createPartFromString(ans));
        map.put("ExamScheduleId", NetworkUtils.createPartFromString(prefManager.getExamScheduleId()));
        map.put("TestId", NetworkUtils.createPartFromString(exam.getTestId()));
        map.put("InsertedByUserId", NetworkUtils.createPartFromString(RegistrationId));
        map.put("IsJeeNeet", NetworkUtils.createPartFromString("False"));
        map.put("QueType", NetworkUtils.createPartFromString(exam.getQnType()));
        Log.d(TAG, "QueId:" + exam.getQnId() + " Ans:" + ans);
        return map;
    }

    /**
     * Posts the "Stop" record of the exam schedule (both coordinates "0.00"); a reply with status
     * "200" ends the exam.
     */
    void apiInsertSignAndSelfie() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        String regId = prefManager.getUserId();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("StopLat", NetworkUtils.createPartFromString("0.00"));
        map.put("StopLong", NetworkUtils.createPartFromString("0.00"));
        map.put("RegistrationId", NetworkUtils.createPartFromString(regId));
        map.put("ExamScheduleId", NetworkUtils.createPartFromString(prefManager.getExamScheduleId()));
        map.put("InsertedByUserId", NetworkUtils.createPartFromString(regId));
        map.put("Type", NetworkUtils.createPartFromString("Stop"));

        ApiInterface apiInterface = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class);
        apiInterface.insertStartStopTest(map, null, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.code() == 200 && response.body() != null) {
                    try {
                        if ("200".equals(new JSONObject(response.body().string()).getString("status"))) {
                            endExam("You have successfully submitted answers. !");
                            return;
                        }
                    } catch (JSONException | IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                endExam("You have successfully submitted answers !");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                endExam("You have successfully submitted answers !");
            }
        });
    }

    /**
     * The success sheet is shown through the activity's fragment manager, so it stays on screen
     * after this dialog is dismissed.
     */
    void endExam(String message) {
        canDismiss = true;
        SuccessFragment bottomSheet = new SuccessFragment(message);
        if (getActivity() != null) {
            bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
        dismiss();
    }

    public boolean isInternet() {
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
        double views = dbHelper.getViews("Exam");
        dbHelper.updateScreen("Exam", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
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

    /**
     * Handles the reply to submitting the answer at position. Only onSuccess acts, so after any
     * failure callback the timer keeps running and nothing is written to the local database.
     */
    static class AnswerResponse implements OnResponse {
        final ExamFragment fragment;
        final CountDownTimer finalTimer;
        final int position;

        AnswerResponse(ExamFragment fragment, CountDownTimer timer, int position) {
            this.fragment = fragment;
            this.finalTimer = timer;
            this.position = position;
        }

        @Override
        public void onNullResponse() {
        }

        @Override
        public void on400(String on400) {
        }

        @Override
        public void on209(String on209) {
        }

        @Override
        public void onFailure(Throwable t) {
        }

        @Override
        public void onExceptionFired(String exp) {
        }

        @Override
        public void onSuccess(JSONArray success) {
            this.fragment.canDismiss = false;
            // The timer is stopped only in per-question timing mode, where the flag holds the text
            // "True" in any letter case.
            if (this.fragment.prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
                this.fragment.isRunning = false;
                CountDownTimer countDownTimer = finalTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            // Stores the chosen answer with the question's fields. updateTime then blanks the time
            // fields and marks the question ATTEMPTED.
            this.fragment.dbHelper.updateExam(this.fragment.listExam.get(position).getQnId(), this.fragment.listExam.get(position).getQnNo(), this.fragment.listExam.get(position).getQnText(), this.fragment.listExam.get(position).getOptionA(), this.fragment.listExam.get(position).getOptionB(), this.fragment.listExam.get(position).getOptionC(), this.fragment.listExam.get(position).getOptionD(), this.fragment.listExam.get(position).getHasQnImage(), this.fragment.listExam.get(position).getQnImageLink(), this.fragment.answer, this.fragment.listExam.get(position).getTotalTime(), this.fragment.listExam.get(position).getQnTime(), this.fragment.listExam.get(position).getRemainingTotalTime(), this.fragment.listExam.get(position).getTimeTakenForQn(), this.fragment.listExam.get(position).getAnsType(), this.fragment.listExam.get(position).getQnType());
            this.fragment.dbHelper.updateTime(this.fragment.listExam.get(position).getQnId(), "", "", "", "", "ATTEMPTED");
            if (this.fragment.listExam.isEmpty()) {
                return;
            }
            // With several questions, move on to the next index. With a single question, finish by
            // uploading the signature and selfie when online, or by ending the exam locally.
            if (this.fragment.listExam.size() > 1) {
                if (position < this.fragment.listExam.size()) {
                    this.fragment.showExam(position + 1);
                }
            } else if (this.fragment.isInternet()) {
                this.fragment.apiInsertSignAndSelfie();
            } else {
                this.fragment.endExam("You have successfully submitted answers !");
            }
        }
    }

    /**
     * Handles the reply to a submit request for the question at position. On a confirmed submit it
     * stores the question with an empty answer and its current times, then advances the same way the
     * answered path does.
     */
    static class FileAnswerCallback implements Callback<ResponseBody> {
        final ExamFragment fragment;
        final ProgressDialog progressDialog;
        final int position;

        FileAnswerCallback(ExamFragment fragment, ProgressDialog dialog, int position) {
            this.fragment = fragment;
            this.progressDialog = dialog;
            this.position = position;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            String jsonString;
            int status;
            // Every non-200 code only dismisses the progress dialog. Codes 400–410 and 501–510 break
            // to the dismiss below, and all other codes dismiss and return. There is no retry and no
            // message.
            int responseCode = response.code();
            if (responseCode != 200) {
                switch (responseCode) {
                    case 400:
                    case HttpURLConnection.HTTP_UNAUTHORIZED /* 401 */:
                    case HttpURLConnection.HTTP_PAYMENT_REQUIRED /* 402 */:
                    case HttpURLConnection.HTTP_FORBIDDEN /* 403 */:
                    case HttpURLConnection.HTTP_NOT_FOUND /* 404 */:
                    case HttpURLConnection.HTTP_BAD_METHOD /* 405 */:
                    case HttpURLConnection.HTTP_NOT_ACCEPTABLE /* 406 */:
                    case HttpURLConnection.HTTP_PROXY_AUTH /* 407 */:
                    case HttpURLConnection.HTTP_CLIENT_TIMEOUT /* 408 */:
                    case HttpURLConnection.HTTP_CONFLICT /* 409 */:
                    case HttpURLConnection.HTTP_GONE /* 410 */:
                        break;
                    default:
                        switch (responseCode) {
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
                                break;
                            default:
                                if (this.progressDialog.isShowing()) {
                                    this.progressDialog.dismiss();
                                    return;
                                }
                                return;
                        }
                }
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } else if (response.body() != null) {
                try {
                    // The body is read from the stream, and a broken stream raises IOException here.
                    jsonString = response.body().string();
                    try {
                        // Success is decided by the "status" field in the JSON body, not by the HTTP
                        // code. getString throws JSONException when the key is absent.
                        String statusString = new JSONObject(jsonString).getString("status");
                        // String switch: 49586 is "200".hashCode(), and the equals check rejects other
                        // strings with the same hash. Any other status, such as "500", maps to -1 and
                        // only dismisses.
                        switch (statusString.hashCode()) {
                            case 49586:
                                if (statusString.equals("200")) {
                                    status = 0;
                                    break;
                                }
                                status = -1;
                                break;
                            default:
                                status = -1;
                                break;
                        }
                        switch (status) {
                            case 0:
                                if (this.progressDialog.isShowing()) {
                                    this.progressDialog.dismiss();
                                }
                                this.fragment.canDismiss = false;
                                // The answer is saved as an empty string while the time values are
                                // kept. The answered path does the opposite: it saves the answer and
                                // blanks the times.
                                this.fragment.dbHelper.updateExam(this.fragment.listExam.get(this.position).getQnId(), this.fragment.listExam.get(this.position).getQnNo(), this.fragment.listExam.get(this.position).getQnText(), this.fragment.listExam.get(this.position).getOptionA(), this.fragment.listExam.get(this.position).getOptionB(), this.fragment.listExam.get(this.position).getOptionC(), this.fragment.listExam.get(this.position).getOptionD(), this.fragment.listExam.get(this.position).getHasQnImage(), this.fragment.listExam.get(this.position).getQnImageLink(), "", this.fragment.listExam.get(this.position).getTotalTime(), this.fragment.listExam.get(this.position).getQnTime(), this.fragment.listExam.get(this.position).getRemainingTotalTime(), this.fragment.listExam.get(this.position).getTimeTakenForQn(), this.fragment.listExam.get(this.position).getAnsType(), this.fragment.listExam.get(this.position).getQnType());
                                this.fragment.dbHelper.updateTime(this.fragment.listExam.get(this.position).getQnId(), this.fragment.listExam.get(this.position).getTotalTime(), this.fragment.listExam.get(this.position).getQnTime(), this.fragment.listExam.get(this.position).getRemainingTotalTime(), this.fragment.listExam.get(this.position).getTimeTakenForQn(), "ATTEMPTED");
                                if (this.fragment.listExam.isEmpty()) {
                                    return;
                                }
                                if (this.fragment.listExam.size() > 1) {
                                    if (this.position < this.fragment.listExam.size()) {
                                        this.fragment.showExam(this.position + 1);
                                        return;
                                    }
                                    return;
                                } else if (this.fragment.isInternet()) {
                                    this.fragment.apiInsertSignAndSelfie();
                                    return;
                                } else {
                                    this.fragment.endExam("You have successfully submitted answers !");
                                    return;
                                }
                            default:
                                if (this.progressDialog.isShowing()) {
                                    this.progressDialog.dismiss();
                                }
                                return;
                        }
                    } catch (JSONException jsonException) {
                        // Malformed JSON is reported to Crashlytics and only dismisses.
                        FirebaseCrashlytics.getInstance().recordException(jsonException);
                        if (this.progressDialog.isShowing()) {
                            this.progressDialog.dismiss();
                        }
                    }
                } catch (IOException ioException) {
                    FirebaseCrashlytics.getInstance().recordException(ioException);
                    if (this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network or conversion failure only closes the dialog and leaves the question's stored
            // state unchanged.
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }
}
