package com.cynorix.examonline.dailog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.WebViewOnlyActivity;
import com.cynorix.examonline.adapter.SubjectListAdapter;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ApiUtilWithoutProgressDialogNew;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.QnSummaryFragment;
import com.cynorix.examonline.databinding.FragmentJeeExamBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Jee;
import com.cynorix.examonline.model.Subjectlist;
import com.cynorix.examonline.service.APictureCapturingService;
import com.cynorix.examonline.service.PictureCapturingServiceImpl;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nanchen.compresshelper.CompressHelper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

// Dialog that shows JEE/NEET exam questions one at a time and saves, skips or marks answers for review.
/**
 * Full-screen exam dialog that lists subjects, shows their questions and holds up to 40 numbered
 * image-answer slots, each with an image view, an attachment view, a clear label and a selected
 * flag.
 *
 * Exam dialog that shows answer-image slots, captures photos for them and uploads a selfie. It
 * passes itself to ProgressRequestBody so it receives upload progress callbacks.
 *
 * Dialog that shows forty numbered attachment slots. Slot n is made of four views, imgAddImageN,
 * imgAttachmentN and imgClearImageN, plus the flag isPhotoSelectedN. Code that fills a slot should
 * change all four together so they stay consistent.
 */
public class JeeExamFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks, ActivityCompat.OnRequestPermissionsResultCallback {
    static final String TAG = "ExamFragment";
    static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    static final float maxHeight = 1280.0F;
    static final float maxWidth = 1280.0F;
    /**
     * Replaced on every showExam call with the questions for currentSubject. Callbacks read it by
     * index when they fire.
     */
    List<Jee> listExam = new ArrayList<>();
    List<Subjectlist>  listSubject = new ArrayList<>();
    /**
     * Must be assigned before askForResolutionForIEC runs. Each filled slot stores its file path
     * here through the numbered setFileQnImageN setter. If this field is null, the call throws,
     * and the throw is caught and recorded, so no path is saved.
     */
    PrefManager prefManager;//shared preference object
    /**
     * Local store for exam questions and answers; showExam reads the question list from it and
     * writes every answer change.
     */
    DbHelper dbHelper;
    AlertDialog aDialog;
    LinearLayout linearMain;
    RecyclerView recyclerView;
    /**
     * Number of the image slot, 1 to 40, that the next camera result is compressed into.
     */
    int currentImage;
    /**
     * Per-slot add-image icons; they are hidden for slots the server has already filled.
     * Add controls, one per slot. Attaching an image into slot n hides imgAddImageN with GONE, not
     * INVISIBLE, so it takes no layout space.
     * Add buttons, shown when question N has no image attached.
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
     * Per-slot attachment previews, rebound to the newly inflated layout on every showExam call.
     * Preview targets, one per slot. Attaching an image makes the matching view visible, and Glide
     * draws the picked image into it.
     * Attachment previews, shown in place of the add button once an image is attached.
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
     * Per-slot clear controls; their listeners call clearImage with the slot number.
     * Clear controls, one per slot. Attaching an image into slot n makes imgClearImageN visible.
     * One clear control per question, numbered by question. clearImage relies on the same number
     * across these three groups of views and the "FileImageN" preference key.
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
     * In-memory answer for the current question: "1" to "4" for MCQ, the trimmed text for other
     * types, or "".
     */
    String answer="";
    /**
     * Gate for the per-question timer: set true when a question is shown, and cleared when that
     * question has been handled.
     */
    boolean isRunning=false;
    /**
     * When true, Back closes the exam at once without asking.
     * Set false by every path that moves to the next question.
     */
    boolean  canDismiss=false;
    /**
     * One flag per answer-image slot. FILE/PDF Next and Submit send nothing until at least one is
     * true.
     * Every slot starts unselected. When askForResolutionForIEC fills slot n, it sets that slot's
     * flag to true.
     * True while question N has an image attached; clearImage resets it to false.
     */
    boolean isPhotoSelected1=false;
    boolean isPhotoSelected2=false;
    boolean isPhotoSelected3=false;
    boolean isPhotoSelected4=false;
    boolean isPhotoSelected5=false;
    boolean isPhotoSelected6=false;
    boolean isPhotoSelected7=false;
    boolean isPhotoSelected8=false;
    boolean isPhotoSelected9=false;
    boolean isPhotoSelected10=false;
    boolean isPhotoSelected11=false;
    boolean isPhotoSelected12=false;
    boolean isPhotoSelected13=false;
    boolean isPhotoSelected14=false;
    boolean isPhotoSelected15=false;
    boolean isPhotoSelected16=false;
    boolean isPhotoSelected17=false;
    boolean isPhotoSelected18=false;
    boolean isPhotoSelected19=false;
    boolean isPhotoSelected20=false;
    boolean isPhotoSelected21=false;
    boolean isPhotoSelected22=false;
    boolean isPhotoSelected23=false;
    boolean isPhotoSelected24=false;
    boolean isPhotoSelected25=false;
    boolean isPhotoSelected26=false;
    boolean isPhotoSelected27=false;
    boolean isPhotoSelected28=false;
    boolean isPhotoSelected29=false;
    boolean isPhotoSelected30=false;
    boolean isPhotoSelected31=false;
    boolean isPhotoSelected32=false;
    boolean isPhotoSelected33=false;
    boolean isPhotoSelected34=false;
    boolean isPhotoSelected35=false;
    boolean isPhotoSelected36=false;
    boolean isPhotoSelected37=false;
    boolean isPhotoSelected38=false;
    boolean isPhotoSelected39=false;
    boolean isPhotoSelected40=false;
    private APictureCapturingService pictureService;
    String currentSubject= "", currentSubjectId= "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        try {
            // If the service cannot be created the error is only recorded and pictureService stays
            // null.
            pictureService = PictureCapturingServiceImpl.getInstance(requireActivity());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    FragmentJeeExamBinding binding;

    /**
     * Download receivers registered on the activity and not yet removed. Any left are
     * unregistered when this fragment is destroyed.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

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

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_jee_exam, container, false);
        View view = binding.getRoot();
        linearMain = view.findViewById(R.id.linerMain);
        TextView lblSubmit = view.findViewById(R.id.lblSubmit);
        TextView lblMarkedQn = view.findViewById(R.id.lblMarkedQn);

        recyclerView = view.findViewById(R.id.recyclerViewSubject);

        if (getActivity() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setFocusable(false);
        }
        lblMarkedQn.setOnClickListener(view1 -> apiGetQnSummary());

        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());

            // Clears the stored paths for all 40 image slots so a new exam never starts with
            // images from an earlier one; the keys run FileImage1 to FileImage40, matching the
            // numbered image fields.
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


        // dbHelper and prefManager are used below without a null check, so this view must be
        // created while the fragment is attached to an activity.
        if (getActivity() != null) {
            dbHelper = new DbHelper(getActivity());
        }
        // Counts one more view of the "Exam" screen each time this view is created.
        updateAnalyser();
        listSubject= dbHelper.getJeeExamSubjectList();
        if (!listSubject.isEmpty()) {
            setSubjectAdapter(listSubject);
        }

        // With per-question timing ("True", any case) the overall countdown is hidden and never
        // started.
        if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            binding.lblTimeRemaining.setVisibility(View.GONE);
        } else {
            binding.lblTimeRemaining.setVisibility(View.VISIBLE);
            startCountDown();
        }
        lblSubmit.setOnClickListener(v -> {
            // The test id comes from the first question of the current subject; it is empty until
            // a subject with questions has been chosen.
            String testId = listExam.isEmpty() ? "" : listExam.get(0).getTestId();
            // Passing dismiss lets the submit sheet close this exam once it is done.
            JeeSubmitDialog bottomSheet = new JeeSubmitDialog(testId, this::dismiss);
            if (getActivity() != null) {
                bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
        binding.lblName.setText("Welcome, "+prefManager.getFirstName());


            return view;
    }


    private void setSubjectAdapter(List<Subjectlist> listSubject) {
        SubjectListAdapter adapter = new SubjectListAdapter(getActivity(), listSubject, (s, subjectId) -> {
            currentSubject= s;
            currentSubjectId= subjectId;
            // Questions are looked up by subject name only; the id is just kept in
            // currentSubjectId.
            listExam = dbHelper.getJeeExam(currentSubject);
            // If the subject has no questions, listExam is left empty and showExam is not called.
            if (!listExam.isEmpty()) {
                showExam(0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void startCountDown() {
        String time = dbHelper.getJeeTime();
        long seconds = Long.parseLong(time);
        // CountDownTimer reads its first argument as milliseconds until finish, so the value from
        // getJeeTime is taken in milliseconds whatever the local name says; a non-numeric or null
        // value makes parseLong throw NumberFormatException out of onCreateView.
        new CountDownTimer(seconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remainder into whole hours, minutes within the hour and seconds
                // within the minute; for example 3,725,000 ms gives "1", "2" and "5", shown as
                // "Time Left : 1 Hours 2 Min 5 Sec".
                String hms = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                String ms = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                String ss = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                // Leading zero units are dropped only from the front: with hours at zero the
                // minutes part goes once it is also zero, but a zero minutes part is still shown
                // while hours are non-zero.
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
                if (isInternet()) {
                    apiSubmitJeeNeetExam();
                } else {
                    endExam("You have successfully submitted answers !");
                }
                // This runs after both branches, so the message is shown whether the answers went
                // to the server or the exam was ended offline.
                showErrorMessage("You have answered all questions for " + currentSubject);
            }
        }.start();

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // Until canDismiss is set, Back only opens a confirmation sheet; declining
                    // does nothing, so the exam stays open.
                    if (!canDismiss) {
                        ConfirmationFragment bottomSheet = new ConfirmationFragment("CONFIRMATION", "Are you sure want to quit assessment ?", new ConfirmationInterface() {
                            @Override
                            public void onConfirmationApproved() {
                                // Inside the anonymous Dialog this dismiss() resolves to the
                                // Dialog's own dismiss, not the fragment's.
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
    private String takeSelfiOnStartQue = "";

    /**
     * URI the camera writes to; when it is null on return the camera result is ignored.
     */
    android.net.Uri imageUriGlobal;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {

                    // The camera result arrives under the same code as the camera permission
                    // request.
                    case PERMISSION_REQUEST_CODE_CAMERA:
                        if (imageUriGlobal != null) {

                            try {
                                String img_path = imageUriGlobal.getPath();
                                // The path resolved by getPath wins; the URI's own path is only
                                // the fallback, and if both are null a toast is shown and no image
                                // is stored.
                                String uriSting = getPath(imageUriGlobal);

                                if (uriSting != null) {
                                    img_path = uriSting;
                                } else if (img_path != null) {
                                    img_path = imageUriGlobal.getPath();
                                } else if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Unknown path", Toast.LENGTH_SHORT).show();
                                }

                                if (img_path != null) {
                                    // The compressed image goes into the slot chosen before the
                                    // camera was opened.
                                    compressImage(img_path, currentImage);
                                }

                            } catch (Exception e) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            try {
                // Any result other than RESULT_OK, including the user cancelling, shows these
                // toasts, the second one carrying the raw result code.
                Toast.makeText(requireActivity(), "Sorry, Not get valid image path from your camera.", Toast.LENGTH_SHORT).show();
                Toast.makeText(requireActivity(), String.valueOf(resultCode), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * The success sheet is shown through the activity's fragment manager, so it stays on screen
     * after this dialog is dismissed.
     */
    final void endExam(String message) {
        dismiss();
        SuccessFragment bottomSheet = new SuccessFragment(message);
        if (getActivity() != null) {
            bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
        dismiss();
    }

    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager pref = new PrefManager(getActivity());
            // Uses its own local DbHelper and PrefManager, since this runs before the fragment's
            // dbHelper is created.
            DbHelper dbHelper = new DbHelper(getActivity());
            // The stored view count is read, incremented by one and written back with the current
            // time in the "dd-MMM-yyyy hh:mm:ss a" format and the user id.
            double views = dbHelper.getViews("Exam");
            dbHelper.updateScreen("Exam",
                    Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), pref.getUserId());
        }
    }

    /**
     * Rebuilds the whole page for the question at position in the list for currentSubject. Each
     * call reloads the list, resets the per-question state, inflates a new layout and wires every
     * button. Server callbacks call this again with position + 1. position must be at least 0 and
     * less than the reloaded list size, because listExam.get(position) is not range-checked.
     */
    final void showExam(int position) {
        try {

            // Returns before any state is reset when the dialog is detached, so the previous page
            // stays as it was.
            if (getActivity() == null)
               return;

            // Re-armed for every question; the timer's onFinish acts only while this is true.
            isRunning = true;
            answer = "";

            // Empties the old list in place, which also empties it for anything else holding that
            // reference, before the fresh query result replaces it.
            listExam.clear();
            // Every listener below reads listExam at the moment it fires, not when it was set.
            listExam = dbHelper.getJeeExam(currentSubject);

            // A one-element array, so the lambdas and the anonymous OnResponse below can update
            // it; a plain local int would have to be effectively final. It starts at 1 because
            // slot A is not in extraFileSlots.
            final int[] lastImageSelection = {1};

            // Slot flags start false for every question. They are set again from the server
            // response below or by image picking.
            isPhotoSelected1 = false;    isPhotoSelected2 = false;    isPhotoSelected3 = false;    isPhotoSelected4 = false;    isPhotoSelected5 = false;    isPhotoSelected6 = false;    isPhotoSelected7 = false;    isPhotoSelected8 = false;
            isPhotoSelected9 = false;    isPhotoSelected10 = false;   isPhotoSelected11 = false;   isPhotoSelected12 = false;   isPhotoSelected13 = false;   isPhotoSelected14 = false;   isPhotoSelected15 = false;   isPhotoSelected16 = false;
            isPhotoSelected17 = false;   isPhotoSelected18 = false;   isPhotoSelected19 = false;   isPhotoSelected20 = false;   isPhotoSelected21 = false;   isPhotoSelected22 = false;   isPhotoSelected23 = false;   isPhotoSelected24 = false;
            isPhotoSelected25 = false;   isPhotoSelected26 = false;   isPhotoSelected27 = false;   isPhotoSelected28 = false;   isPhotoSelected29 = false;   isPhotoSelected30 = false;   isPhotoSelected31 = false;   isPhotoSelected32 = false;
            isPhotoSelected33 = false;   isPhotoSelected34 = false;   isPhotoSelected35 = false;   isPhotoSelected36 = false;   isPhotoSelected37 = false;   isPhotoSelected38 = false;   isPhotoSelected39 = false;   isPhotoSelected40 = false;

            // Clears the stored per-slot image entries, keys FileImage1 to FileImage40, each time
            // a question is shown.
            prefManager.clearPrefByKey("FileImage"+1);prefManager.clearPrefByKey("FileImage"+2);prefManager.clearPrefByKey("FileImage"+3);prefManager.clearPrefByKey("FileImage"+4);prefManager.clearPrefByKey("FileImage"+5);
            prefManager.clearPrefByKey("FileImage"+6);prefManager.clearPrefByKey("FileImage"+7);prefManager.clearPrefByKey("FileImage"+8);prefManager.clearPrefByKey("FileImage"+9);prefManager.clearPrefByKey("FileImage"+10);
            prefManager.clearPrefByKey("FileImage"+11);prefManager.clearPrefByKey("FileImage"+12);prefManager.clearPrefByKey("FileImage"+13);prefManager.clearPrefByKey("FileImage"+14);prefManager.clearPrefByKey("FileImage"+15);
            prefManager.clearPrefByKey("FileImage"+16);prefManager.clearPrefByKey("FileImage"+17);prefManager.clearPrefByKey("FileImage"+18);prefManager.clearPrefByKey("FileImage"+19);prefManager.clearPrefByKey("FileImage"+20);
            prefManager.clearPrefByKey("FileImage"+21);prefManager.clearPrefByKey("FileImage"+22);prefManager.clearPrefByKey("FileImage"+23);prefManager.clearPrefByKey("FileImage"+24);prefManager.clearPrefByKey("FileImage"+25);
            prefManager.clearPrefByKey("FileImage"+26);prefManager.clearPrefByKey("FileImage"+27);prefManager.clearPrefByKey("FileImage"+28);prefManager.clearPrefByKey("FileImage"+29);prefManager.clearPrefByKey("FileImage"+30);
            prefManager.clearPrefByKey("FileImage"+31);prefManager.clearPrefByKey("FileImage"+32);prefManager.clearPrefByKey("FileImage"+33);prefManager.clearPrefByKey("FileImage"+34);prefManager.clearPrefByKey("FileImage"+35);
            prefManager.clearPrefByKey("FileImage"+36);prefManager.clearPrefByKey("FileImage"+37);prefManager.clearPrefByKey("FileImage"+38);prefManager.clearPrefByKey("FileImage"+39);prefManager.clearPrefByKey("FileImage"+40);

            // Removes the previous question's page. Its listeners and any running timer are not
            // cancelled here.
            linearMain.removeAllViews();

            // A fresh layout is inflated per question, so the view fields below are rebound to the
            // new views on every call.
            final View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_exam_jeet, null);

            View viewSpaceItemRating = view.findViewById(R.id.viewSpaceItemRating);
            final TextView btnNext = view.findViewById(R.id.lblNextItemQtr);
            final TextView lblMarkItem = view.findViewById(R.id.lblMarkItemQtr);
            final TextView btnSubmit = view.findViewById(R.id.lblSubmitItemQtr);
            final TextView btnSkip = view.findViewById(R.id.lblSkipItemQtr);
            TextView lblQnNo = view.findViewById(R.id.lblQnNo);
            TextView lblQnText = view.findViewById(R.id.lblQnText);
            final TextView lblImageOptionA = view.findViewById(R.id.lblImageOptionALabel);
            final TextView lblImageOptionB = view.findViewById(R.id.lblImageOptionBLabel);
            final TextView lblImageOptionC = view.findViewById(R.id.lblImageOptionCLabel);
            final TextView lblImageOptionD = view.findViewById(R.id.lblImageOptionDLabel);
            TextView lblOptionA = view.findViewById(R.id.lblOptionA);
            TextView lblOptionB = view.findViewById(R.id.lblOptionB);
            TextView lblOptionC = view.findViewById(R.id.lblOptionC);
            TextView lblOptionD = view.findViewById(R.id.lblOptionD);
            final TextView lblQnTime = view.findViewById(R.id.lblQnTime);
            ImageView ImgQn = view.findViewById(R.id.imgQn);
            TextView lblViewImage = view.findViewById(R.id.lblViewImage);
            ImageView imgOptionA = view.findViewById(R.id.imgOptionA);
            ImageView imgOptionB = view.findViewById(R.id.imgOptionB);
            ImageView imgOptionC = view.findViewById(R.id.imgOptionC);
            ImageView imgOptionD = view.findViewById(R.id.imgOptionD);
            LinearLayout linearQnTypeMCQ = view.findViewById(R.id.linearQnTypeMCQ);
            LinearLayout linearQnTypeNonMCQ = view.findViewById(R.id.linearQnTypeNonMCQ);
            LinearLayout linearQnTypeFile = view.findViewById(R.id.linearQnTypeFile);
            LinearLayout lnForShowPDF = view.findViewById(R.id.lnForShowPDF);
            final LinearLayout linearOptionA = view.findViewById(R.id.linearOptionA);
            final LinearLayout linearOptionB = view.findViewById(R.id.linearOptionB);
            final LinearLayout linearOptionC = view.findViewById(R.id.linearOptionC);
            final LinearLayout linearOptionD = view.findViewById(R.id.linearOptionD);
            final LinearLayout linearOptionAImage = view.findViewById(R.id.linearOptionAImage);
            final LinearLayout linearOptionBImage = view.findViewById(R.id.linearOptionBImage);
            final LinearLayout linearOptionCImage = view.findViewById(R.id.linearOptionCImage);
            final LinearLayout linearOptionDImage = view.findViewById(R.id.linearOptionDImage);
            final LinearLayout linearOptionAFile = view.findViewById(R.id.linearOptionAFile);
            final LinearLayout linearOptionBFile = view.findViewById(R.id.linearOptionBFile);
            final LinearLayout linearOptionCFile = view.findViewById(R.id.linearOptionCFile);
            final LinearLayout linearOptionDFile = view.findViewById(R.id.linearOptionDFile);
            final LinearLayout linearOptionEFile = view.findViewById(R.id.linearOptionEFile);
            final LinearLayout linearOptionFFile = view.findViewById(R.id.linearOptionFFile);
            final LinearLayout linearOptionGFile = view.findViewById(R.id.linearOptionGFile);
            final LinearLayout linearOptionHFile = view.findViewById(R.id.linearOptionHFile);
            final LinearLayout linearOptionIFile = view.findViewById(R.id.linearOptionIFile);
            final LinearLayout linearOptionJFile = view.findViewById(R.id.linearOptionJFile);
            final LinearLayout linearOptionKFile = view.findViewById(R.id.linearOptionKFile);
            final LinearLayout linearOptionLFile = view.findViewById(R.id.linearOptionLFile);
            final LinearLayout linearOptionMFile = view.findViewById(R.id.linearOptionMFile);
            final LinearLayout linearOptionNFile = view.findViewById(R.id.linearOptionNFile);
            final LinearLayout linearOptionOFile = view.findViewById(R.id.linearOptionOFile);
            final LinearLayout linearOptionPFile = view.findViewById(R.id.linearOptionPFile);
            final LinearLayout linearOptionQFile = view.findViewById(R.id.linearOptionQFile);
            final LinearLayout linearOptionRFile = view.findViewById(R.id.linearOptionRFile);
            final LinearLayout linearOptionSFile = view.findViewById(R.id.linearOptionSFile);
            final LinearLayout linearOptionTFile = view.findViewById(R.id.linearOptionTFile);
            final LinearLayout linearOptionUFile = view.findViewById(R.id.linearOptionUFile);
            final LinearLayout linearOptionVFile = view.findViewById(R.id.linearOptionVFile);
            final LinearLayout linearOptionWFile = view.findViewById(R.id.linearOptionWFile);
            final LinearLayout linearOptionXFile = view.findViewById(R.id.linearOptionXFile);
            final LinearLayout linearOptionYFile = view.findViewById(R.id.linearOptionYFile);
            final LinearLayout linearOptionZFile = view.findViewById(R.id.linearOptionZFile);
            final LinearLayout linearOptionAAFile = view.findViewById(R.id.linearOptionAAFile);
            final LinearLayout linearOptionABFile = view.findViewById(R.id.linearOptionABFile);
            final LinearLayout linearOptionACFile = view.findViewById(R.id.linearOptionACFile);
            final LinearLayout linearOptionADFile = view.findViewById(R.id.linearOptionADFile);
            final LinearLayout linearOptionAEFile = view.findViewById(R.id.linearOptionAEFile);
            final LinearLayout linearOptionAFFile = view.findViewById(R.id.linearOptionAFFile);
            final LinearLayout linearOptionAGFile = view.findViewById(R.id.linearOptionAGFile);
            final LinearLayout linearOptionAHFile = view.findViewById(R.id.linearOptionAHFile);
            final LinearLayout linearOptionAIFile = view.findViewById(R.id.linearOptionAIFile);
            final LinearLayout linearOptionAJFile = view.findViewById(R.id.linearOptionAJFile);
            final LinearLayout linearOptionAKFile = view.findViewById(R.id.linearOptionAKFile);
            final LinearLayout linearOptionALFile = view.findViewById(R.id.linearOptionALFile);
            final LinearLayout linearOptionAMFile = view.findViewById(R.id.linearOptionAMFile);
            final LinearLayout linearOptionANFile = view.findViewById(R.id.linearOptionANFile);

            final LinearLayout linearTimeRemaining = view.findViewById(R.id.linearTimeRemaining);
            final LinearLayout lnForExtraImage = view.findViewById(R.id.lnForExtraImage);

            final EditText txtAnswer = view.findViewById(R.id.txtAnsTypeNonMCQ);

             // The clear, add and attachment views are fields rather than locals, so they are
             // rebound here for each new layout.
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

            // The answer field is read-only unless the question is marked "~REVIEW~" or IsAnswered
            // is exactly "0". Both getters must return non-null, or equals throws a
            // NullPointerException that the catch at the end does not handle.
            if ((!listExam.get(position).getAnsType().equals("~REVIEW~"))&&(!listExam.get(position).getIsAnswered().equals("0"))) {
                txtAnswer.setClickable(false);
                txtAnswer.setFocusable(false);
                txtAnswer.setFocusableInTouchMode(false);
            } else {
                txtAnswer.setClickable(true);
                txtAnswer.setFocusable(true);
                txtAnswer.setFocusableInTouchMode(true);
            }

            // Opens the question image link in WebViewOnlyActivity. The title is the text after
            // the last '/', for example "q7.png" for "…/img/q7.png". A link with no '/' gives the
            // whole string.
            lblViewImage.setOnClickListener(view1 -> {

                Intent n = new Intent(getActivity(), WebViewOnlyActivity.class);
                n.putExtra("WebUrl", listExam.get(position).getQnImageLink());
                n.putExtra("Title", (listExam.get(position).getQnImageLink()).substring(listExam.get(position).getQnImageLink().lastIndexOf('/')+1));
                startActivity(n);
            });
            ImgQn.setOnClickListener(view12 -> {

                Intent n = new Intent(getActivity(), WebViewOnlyActivity.class);
                n.putExtra("WebUrl", listExam.get(position).getQnImageLink());
                n.putExtra("Title", listExam.get(position).getQnImageLink().substring(listExam.get(position).getQnImageLink().lastIndexOf('/')+1));
                startActivity(n);
            });


            // Links containing ".pdf" (case-sensitive) get the download row instead of an inline
            // image. ".PDF" is loaded as an image.
            if (!TextUtils.isEmpty(listExam.get(position).getQnImageLink())) {

                if (listExam.get(position).getQnImageLink().contains(".pdf")) {
                    ImgQn.setVisibility(View.GONE);
                    lblViewImage.setVisibility(View.GONE);
                    lnForShowPDF.setVisibility(View.VISIBLE);

                }else {
                    lnForShowPDF.setVisibility(View.GONE);
                    ImgQn.setVisibility(View.VISIBLE);
                    lblViewImage.setVisibility(View.VISIBLE);
                    // A gray background fills the view while Glide loads or if loading fails.
                    ImgQn.setBackground(new ColorDrawable(Color.GRAY));
                    Glide.with(getActivity())
                            .asDrawable()
                            .load(listExam.get(position).getQnImageLink())
                            .into(ImgQn);
                }

            } else {
                ImgQn.setVisibility(View.GONE);
                lblViewImage.setVisibility(View.GONE);
                lnForShowPDF.setVisibility(View.GONE);
            }

            // Downloads the question PDF through DownloadManager, then opens the saved file once a
            // completion broadcast arrives.
            lnForShowPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        String url,str = "";
                        url =listExam.get(position).getQnImageLink();
                        str = url.substring(url.lastIndexOf('/')+1);
                        // Removes "%20" without putting a space back. Worked example:
                        // "Unit%201.pdf" is saved as "Unit1.pdf".
                        str = str.replace("%20","");

                        String destination = "//sdcard//Download//"+str;

                        Uri uri = Uri.parse("file://"+destination);

                        BroadcastReceiver receiver = null;

                    /* Create a DownloadManager.Request with all the information necessary to start the download */
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                                .setDescription("Downloading....")
                                .setTitle(url.substring(url.lastIndexOf('/')+1))
                                .setDestinationUri(uri);   // Uri of the destination file

                    /* Get download service and enqueue file */
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        final long downloadId = manager.enqueue(request);

                    /* Register a BroadcastReceiver to be notified of download success */
                        receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                                    return;
                                }
                                Log.d("Update status", "Download completed");
                                Toast.makeText(context, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                                // Unregisters on its own completion broadcast, so each tap
                                // registers at most one live receiver.
                                context.unregisterReceiver(this);
                                downloadReceivers.remove(this);

                                // Rebuilds the path from the public Downloads directory with the
                                // same "%20" stripping, so it names the same file as the
                                // destination above.
                                String fullFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"+url.substring(url.lastIndexOf('/')+1).replace("%20","");
                                openFolder( fullFilePath);
                            }
                        };

                        getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        downloadReceivers.add(receiver);
                    }
                    catch (Exception e){
                        // Any failure to queue or register is recorded to Crashlytics, and the
                        // user sees no message.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            // Shows the number from the model over the list size, for example "Question No :
            // 7/30". An empty QnNo leaves the layout's default text.
            if (!TextUtils.isEmpty(listExam.get(position).getQnNo()))
                lblQnNo.setText("Question No : " + listExam.get(position).getQnNo() + "/" + listExam.size());

            if (!TextUtils.isEmpty(listExam.get(position).getQnText()))
                lblQnText.setText(listExam.get(position).getQnText());


            // The saved answer seeds the in-memory answer: "1" to "4" for MCQ, text for NONMCQ, or
            // "" when none is stored.
            answer = TextUtils.isEmpty(listExam.get(position).getAnswer()) ? "" : listExam.get(position).getAnswer();


            // The type text is compared ignoring case here; the button handlers below compare it
            // exactly.
            if ((listExam.get(position).getQnType()).equalsIgnoreCase("MCQ")) {
                linearQnTypeMCQ.setVisibility(View.VISIBLE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.GONE);

                // For MCQ this overrides the visibility set above. An empty question text shows
                // the image view; a non-empty one hides it even when an image link exists.
                if (TextUtils.isEmpty(listExam.get(position).getQnText())) {
                    lblQnText.setVisibility(View.GONE);
                    ImgQn.setVisibility(View.VISIBLE);
                } else {
                    ImgQn.setVisibility(View.GONE);
                    lblQnText.setVisibility(View.VISIBLE);
                }

                // An option with empty text is shown as an image loaded from its image path.
                if (TextUtils.isEmpty(listExam.get(position).getOptionA())) {
                    linearOptionAImage.setVisibility(View.VISIBLE);
                    linearOptionA.setVisibility(View.GONE);

                    if (getActivity()!=null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(listExam.get(position).getImgOpt1Path())
                                .into(imgOptionA);
                    }

                    // A saved answer of "1" on an image option draws a border on label A and
                    // resets the other labels and all text rows. The other image branches do the
                    // same for "2" to "4".
                    if (answer.equalsIgnoreCase("1")) {
                        lblImageOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    }

                } else {
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionA()))
                        lblOptionA.setText(listExam.get(position).getOptionA());

                    // For text options the chosen row gets the dark background and the rest the
                    // light one. Every image label is cleared so only one kind of highlight shows.
                    if (answer.equalsIgnoreCase("1")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                // Runs after the block above so that an option with neither text nor image path is
                // hidden, even though that block made its image row visible.
                if (TextUtils.isEmpty(listExam.get(position).getOptionA())) {
                    if (TextUtils.isEmpty(listExam.get(position).getImgOpt1Path())) {
                        linearOptionAImage.setVisibility(View.GONE);
                        linearOptionA.setVisibility(View.GONE);
                    }
                }

                // Same layout rules as option A, using image path 2 and answer "2".
                if (TextUtils.isEmpty(listExam.get(position).getOptionB())) {
                    linearOptionBImage.setVisibility(View.VISIBLE);
                    linearOptionB.setVisibility(View.GONE);

                    if (getActivity()!=null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(listExam.get(position).getImgOpt2ath())
                                .into(imgOptionB);
                    }


                    if (answer.equalsIgnoreCase("2")) {
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    }
                } else {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionB()))
                        lblOptionB.setText(listExam.get(position).getOptionB());

                    if (answer.equalsIgnoreCase("2")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                if (TextUtils.isEmpty(listExam.get(position).getOptionB())) {
                    if (TextUtils.isEmpty(listExam.get(position).getImgOpt2ath())) {
                        linearOptionBImage.setVisibility(View.GONE);
                        linearOptionB.setVisibility(View.GONE);
                    }
                }

                // Same layout rules as option A, using image path 3 and answer "3".
                if (TextUtils.isEmpty(listExam.get(position).getOptionC())) {
                    linearOptionCImage.setVisibility(View.VISIBLE);
                    linearOptionC.setVisibility(View.GONE);

                    if (getActivity()!=null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(listExam.get(position).getImgOpt3Path())
                                .into(imgOptionC);
                    }

                    if (answer.equalsIgnoreCase("3")) {
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    }

                } else {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionC()))
                        lblOptionC.setText(listExam.get(position).getOptionC());

                    if (answer.equalsIgnoreCase("3")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                if (TextUtils.isEmpty(listExam.get(position).getOptionC())) {
                    if (TextUtils.isEmpty(listExam.get(position).getImgOpt3Path())) {
                        linearOptionCImage.setVisibility(View.GONE);
                        linearOptionC.setVisibility(View.GONE);
                    }
                }

                // Same layout rules as option A, using image path 4 and answer "4".
                if (TextUtils.isEmpty(listExam.get(position).getOptionD())) {
                    linearOptionDImage.setVisibility(View.VISIBLE);
                    linearOptionD.setVisibility(View.GONE);

                    if (getActivity()!=null) {
                        Glide.with(getActivity())
                                .asDrawable()
                                .load(listExam.get(position).getImgOpt4Path())
                                .into(imgOptionD);
                    }

                    if (answer.equalsIgnoreCase("4")) {
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    }

                } else {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listExam.get(position).getOptionD()))
                        lblOptionD.setText(listExam.get(position).getOptionD());

                    if (answer.equalsIgnoreCase("4")) {
                        linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                        linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                        lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                        lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);
                    }


                }
                if (TextUtils.isEmpty(listExam.get(position).getOptionD())) {
                    if (TextUtils.isEmpty(listExam.get(position).getImgOpt4Path())) {
                        linearOptionDImage.setVisibility(View.GONE);
                        linearOptionD.setVisibility(View.GONE);
                    }
                }

            } else if ((listExam.get(position).getQnType()).equalsIgnoreCase("NONMCQ")) {
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
                linearQnTypeFile.setVisibility(View.GONE);


                if (!TextUtils.isEmpty(listExam.get(position).getQnDataType())) {
                    // Only the exact value "Num" switches to a numeric keyboard; anything else, or
                    // an empty value, gives sentence-case text.
                    if (listExam.get(position).getQnDataType().equals("Num"))
                        txtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
                    else
                        txtAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                } else {
                    txtAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

                }


                if (!TextUtils.isEmpty(answer)) {
                    // The skip marker is shown as an empty field instead of the literal
                    // "~SKIPPED~".
                    if (answer.equalsIgnoreCase("~SKIPPED~"))
                        txtAnswer.setText("");
                    else
                        txtAnswer.setText(answer);

                } else {
                    txtAnswer.setText("");
                }


            } else if ((listExam.get(position).getQnType()).equalsIgnoreCase("FILE") || (listExam.get(position).getQnType()).equalsIgnoreCase("PDF")) {

                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.VISIBLE);

                String TestId,ExamScheduleId,QueId;
                TestId = listExam.get(position).getTestId();
                ExamScheduleId = prefManager.getExamScheduleId();
                QueId = listExam.get(position).getQnId();

                String UserId = prefManager.getUserId();

                // Identifies the question whose uploaded images are fetched: test, schedule,
                // question and registration ids.
                HashMap<String,RequestBody> map = new HashMap<>();
                map.put("TestId",NetworkUtils.createPartFromString(TestId));
                map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                map.put("QueId",NetworkUtils.createPartFromString(QueId));
                map.put("RegistrationId",NetworkUtils.createPartFromString(UserId));

                // Only onSuccess does anything; on any other outcome the slots stay hidden and no
                // flags are set.
                OnResponse onResponse = new OnResponse() {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        try {

                            // Every object in the array is applied. Flags only ever turn on, and
                            // for a slot filled by several objects, the last URL is the one
                            // loaded.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    // A missing key gives "", which leaves that slot untouched.
                                    String AnsImage1 = object.has("AnsImage1") ? object.getString("AnsImage1") : "";
                                    String AnsImage2 = object.has("AnsImage2") ? object.getString("AnsImage2") : "";
                                    String AnsImage3 = object.has("AnsImage3") ? object.getString("AnsImage3") : "";
                                    String AnsImage4 = object.has("AnsImage4") ? object.getString("AnsImage4") : "";
                                    String AnsImage5 = object.has("AnsImage5") ? object.getString("AnsImage5") : "";
                                    String AnsImage6 = object.has("AnsImage6") ? object.getString("AnsImage6") : "";
                                    String AnsImage7 = object.has("AnsImage7") ? object.getString("AnsImage7") : "";
                                    String AnsImage8 = object.has("AnsImage8") ? object.getString("AnsImage8") : "";
                                    String AnsImage9 = object.has("AnsImage9") ? object.getString("AnsImage9") : "";
                                    String AnsImage10 = object.has("AnsImage10") ? object.getString("AnsImage10") : "";
                                    String AnsImage11 = object.has("AnsImage11") ? object.getString("AnsImage11") : "";
                                    String AnsImage12 = object.has("AnsImage12") ? object.getString("AnsImage12") : "";
                                    String AnsImage13 = object.has("AnsImage13") ? object.getString("AnsImage13") : "";
                                    String AnsImage14 = object.has("AnsImage14") ? object.getString("AnsImage14") : "";
                                    String AnsImage15 = object.has("AnsImage15") ? object.getString("AnsImage15") : "";
                                    String AnsImage16 = object.has("AnsImage16") ? object.getString("AnsImage16") : "";
                                    String AnsImage17 = object.has("AnsImage17") ? object.getString("AnsImage17") : "";
                                    String AnsImage18 = object.has("AnsImage18") ? object.getString("AnsImage18") : "";
                                    String AnsImage19 = object.has("AnsImage19") ? object.getString("AnsImage19") : "";
                                    String AnsImage20 = object.has("AnsImage20") ? object.getString("AnsImage20") : "";
                                    String AnsImage21 = object.has("AnsImage21") ? object.getString("AnsImage21") : "";
                                    String AnsImage22 = object.has("AnsImage22") ? object.getString("AnsImage22") : "";
                                    String AnsImage23 = object.has("AnsImage23") ? object.getString("AnsImage23") : "";
                                    String AnsImage24 = object.has("AnsImage24") ? object.getString("AnsImage24") : "";
                                    String AnsImage25 = object.has("AnsImage25") ? object.getString("AnsImage25") : "";
                                    String AnsImage26 = object.has("AnsImage26") ? object.getString("AnsImage26") : "";
                                    String AnsImage27 = object.has("AnsImage27") ? object.getString("AnsImage27") : "";
                                    String AnsImage28 = object.has("AnsImage28") ? object.getString("AnsImage28") : "";
                                    String AnsImage29 = object.has("AnsImage29") ? object.getString("AnsImage29") : "";
                                    String AnsImage30 = object.has("AnsImage30") ? object.getString("AnsImage30") : "";
                                    String AnsImage31 = object.has("AnsImage31") ? object.getString("AnsImage31") : "";
                                    String AnsImage32 = object.has("AnsImage32") ? object.getString("AnsImage32") : "";
                                    String AnsImage33 = object.has("AnsImage33") ? object.getString("AnsImage33") : "";
                                    String AnsImage34 = object.has("AnsImage34") ? object.getString("AnsImage34") : "";
                                    String AnsImage35 = object.has("AnsImage35") ? object.getString("AnsImage35") : "";
                                    String AnsImage36 = object.has("AnsImage36") ? object.getString("AnsImage36") : "";
                                    String AnsImage37 = object.has("AnsImage37") ? object.getString("AnsImage37") : "";
                                    String AnsImage38 = object.has("AnsImage38") ? object.getString("AnsImage38") : "";
                                    String AnsImage39 = object.has("AnsImage39") ? object.getString("AnsImage39") : "";
                                    String AnsImage40 = object.has("AnsImage40") ? object.getString("AnsImage40") : "";


                                    // A returned image marks slot 1 as selected, which satisfies
                                    // the at-least-one check on Next and Submit. It shows the
                                    // attachment and hides the add and clear icons.
                                    if (!TextUtils.isEmpty(AnsImage1)){
                                        isPhotoSelected1 = true;
                                        // Later slots overwrite this, so after the loop the
                                        // counter holds the highest filled slot number, not the
                                        // count. Worked example: images in slots 2 and 5 leave it
                                        // at 5.
                                        lastImageSelection[0] = 1;
                                        linearOptionAFile.setVisibility(View.VISIBLE);
                                        imgClearImage1.setVisibility(View.GONE);
                                        imgAddImage1.setVisibility(View.GONE);
                                        imgAttachment1.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage1)
                                                    .fitCenter()
                                                    .into(imgAttachment1);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage2)){
                                        isPhotoSelected2 = true;
                                        lastImageSelection[0] = 2;
                                        linearOptionBFile.setVisibility(View.VISIBLE);
                                        imgClearImage2.setVisibility(View.GONE);
                                        imgAddImage2.setVisibility(View.GONE);
                                        imgAttachment2.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage2)
                                                    .fitCenter()
                                                    .into(imgAttachment2);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage3)){
                                        isPhotoSelected3 = true;
                                        lastImageSelection[0] = 3;
                                        linearOptionCFile.setVisibility(View.VISIBLE);
                                        imgClearImage3.setVisibility(View.GONE);
                                        imgAddImage3.setVisibility(View.GONE);
                                        imgAttachment3.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage3)
                                                    .fitCenter()
                                                    .into(imgAttachment3);
                                        }

                                    }

                                    if (!TextUtils.isEmpty(AnsImage4)){
                                        isPhotoSelected4 = true;
                                        lastImageSelection[0] = 4;
                                        linearOptionDFile.setVisibility(View.VISIBLE);
                                        imgClearImage4.setVisibility(View.GONE);
                                        imgAddImage4.setVisibility(View.GONE);
                                        imgAttachment4.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage4)
                                                    .fitCenter()
                                                    .into(imgAttachment4);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage5)){
                                        isPhotoSelected5 = true;
                                        lastImageSelection[0] = 5;
                                        linearOptionEFile.setVisibility(View.VISIBLE);
                                        imgClearImage5.setVisibility(View.GONE);
                                        imgAddImage5.setVisibility(View.GONE);
                                        imgAttachment5.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage5)
                                                    .fitCenter()
                                                    .into(imgAttachment5);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage6)){
                                        isPhotoSelected6 = true;
                                        lastImageSelection[0] = 6;
                                        linearOptionFFile.setVisibility(View.VISIBLE);
                                        imgClearImage6.setVisibility(View.GONE);
                                        imgAddImage6.setVisibility(View.GONE);
                                        imgAttachment6.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage6)
                                                    .fitCenter()
                                                    .into(imgAttachment6);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage7)){
                                        isPhotoSelected7 = true;
                                        lastImageSelection[0] = 7;
                                        linearOptionGFile.setVisibility(View.VISIBLE);
                                        imgClearImage7.setVisibility(View.GONE);
                                        imgAddImage7.setVisibility(View.GONE);
                                        imgAttachment7.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage7)
                                                    .fitCenter()
                                                    .into(imgAttachment7);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage8)){
                                        isPhotoSelected8 = true;
                                        lastImageSelection[0] = 8;
                                        linearOptionHFile.setVisibility(View.VISIBLE);
                                        imgClearImage8.setVisibility(View.GONE);
                                        imgAddImage8.setVisibility(View.GONE);
                                        imgAttachment8.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage8)
                                                    .fitCenter()
                                                    .into(imgAttachment8);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage9)){
                                        isPhotoSelected9 = true;
                                        lastImageSelection[0] = 9;
                                        linearOptionIFile.setVisibility(View.VISIBLE);
                                        imgClearImage9.setVisibility(View.GONE);
                                        imgAddImage9.setVisibility(View.GONE);
                                        imgAttachment9.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage9)
                                                    .fitCenter()
                                                    .into(imgAttachment9);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage10)){
                                        isPhotoSelected10 = true;
                                        lastImageSelection[0] = 10;
                                        linearOptionJFile.setVisibility(View.VISIBLE);
                                        imgClearImage10.setVisibility(View.GONE);
                                        imgAddImage10.setVisibility(View.GONE);
                                        imgAttachment10.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage10)
                                                    .fitCenter()
                                                    .into(imgAttachment10);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage11)){
                                        isPhotoSelected11 = true;
                                        lastImageSelection[0] = 11;
                                        linearOptionKFile.setVisibility(View.VISIBLE);
                                        imgClearImage11.setVisibility(View.GONE);
                                        imgAddImage11.setVisibility(View.GONE);
                                        imgAttachment11.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage11)
                                                    .fitCenter()
                                                    .into(imgAttachment11);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage12)){
                                        isPhotoSelected12 = true;
                                        lastImageSelection[0] = 12;
                                        linearOptionLFile.setVisibility(View.VISIBLE);
                                        imgClearImage12.setVisibility(View.GONE);
                                        imgAddImage12.setVisibility(View.GONE);
                                        imgAttachment12.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage12)
                                                    .fitCenter()
                                                    .into(imgAttachment12);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage13)){
                                        isPhotoSelected13 = true;
                                        lastImageSelection[0] = 13;
                                        linearOptionMFile.setVisibility(View.VISIBLE);
                                        imgClearImage13.setVisibility(View.GONE);
                                        imgAddImage13.setVisibility(View.GONE);
                                        imgAttachment13.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage13)
                                                    .fitCenter()
                                                    .into(imgAttachment13);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage14)){
                                        isPhotoSelected14 = true;
                                        lastImageSelection[0] = 14;
                                        linearOptionNFile.setVisibility(View.VISIBLE);
                                        imgClearImage14.setVisibility(View.GONE);
                                        imgAddImage14.setVisibility(View.GONE);
                                        imgAttachment14.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage14)
                                                    .fitCenter()
                                                    .into(imgAttachment14);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage15)){
                                        isPhotoSelected15 = true;
                                        lastImageSelection[0] = 15;
                                        linearOptionOFile.setVisibility(View.VISIBLE);
                                        imgClearImage15.setVisibility(View.GONE);
                                        imgAddImage15.setVisibility(View.GONE);
                                        imgAttachment15.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage15)
                                                    .fitCenter()
                                                    .into(imgAttachment15);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage16)){
                                        isPhotoSelected16 = true;
                                        lastImageSelection[0] = 16;
                                        linearOptionPFile.setVisibility(View.VISIBLE);
                                        imgClearImage16.setVisibility(View.GONE);
                                        imgAddImage16.setVisibility(View.GONE);
                                        imgAttachment16.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage16)
                                                    .fitCenter()
                                                    .into(imgAttachment16);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage17)){
                                        isPhotoSelected17 = true;
                                        lastImageSelection[0] = 17;
                                        linearOptionQFile.setVisibility(View.VISIBLE);
                                        imgClearImage17.setVisibility(View.GONE);
                                        imgAddImage17.setVisibility(View.GONE);
                                        imgAttachment17.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage17)
                                                    .fitCenter()
                                                    .into(imgAttachment17);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage18)){
                                        isPhotoSelected18 = true;
                                        lastImageSelection[0] = 18;
                                        linearOptionRFile.setVisibility(View.VISIBLE);
                                        imgClearImage18.setVisibility(View.GONE);
                                        imgAddImage18.setVisibility(View.GONE);
                                        imgAttachment18.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage18)
                                                    .fitCenter()
                                                    .into(imgAttachment18);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage19)){
                                        isPhotoSelected19 = true;
                                        lastImageSelection[0] = 19;
                                        linearOptionSFile.setVisibility(View.VISIBLE);
                                        imgClearImage19.setVisibility(View.GONE);
                                        imgAddImage19.setVisibility(View.GONE);
                                        imgAttachment19.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage19)
                                                    .fitCenter()
                                                    .into(imgAttachment19);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage20)){
                                        isPhotoSelected20 = true;
                                        lastImageSelection[0] = 20;
                                        linearOptionTFile.setVisibility(View.VISIBLE);
                                        imgClearImage20.setVisibility(View.GONE);
                                        imgAddImage20.setVisibility(View.GONE);
                                        imgAttachment20.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage20)
                                                    .fitCenter()
                                                    .into(imgAttachment20);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage21)){
                                        isPhotoSelected21 = true;
                                        lastImageSelection[0] = 21;
                                        linearOptionUFile.setVisibility(View.VISIBLE);
                                        imgClearImage21.setVisibility(View.GONE);
                                        imgAddImage21.setVisibility(View.GONE);
                                        imgAttachment21.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage21)
                                                    .fitCenter()
                                                    .into(imgAttachment21);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage22)){
                                        isPhotoSelected22 = true;
                                        lastImageSelection[0] = 22;
                                        linearOptionVFile.setVisibility(View.VISIBLE);
                                        imgClearImage22.setVisibility(View.GONE);
                                        imgAddImage22.setVisibility(View.GONE);
                                        imgAttachment22.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage22)
                                                    .fitCenter()
                                                    .into(imgAttachment22);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage23)){
                                        isPhotoSelected23 = true;
                                        lastImageSelection[0] = 23;
                                        linearOptionWFile.setVisibility(View.VISIBLE);
                                        imgClearImage23.setVisibility(View.GONE);
                                        imgAddImage23.setVisibility(View.GONE);
                                        imgAttachment23.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage23)
                                                    .fitCenter()
                                                    .into(imgAttachment23);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage24)){
                                        isPhotoSelected24 = true;
                                        lastImageSelection[0] = 24;
                                        linearOptionXFile.setVisibility(View.VISIBLE);
                                        imgClearImage24.setVisibility(View.GONE);
                                        imgAddImage24.setVisibility(View.GONE);
                                        imgAttachment24.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage24)
                                                    .fitCenter()
                                                    .into(imgAttachment24);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage25)){
                                        isPhotoSelected25 = true;
                                        lastImageSelection[0] = 25;
                                        linearOptionYFile.setVisibility(View.VISIBLE);
                                        imgClearImage25.setVisibility(View.GONE);
                                        imgAddImage25.setVisibility(View.GONE);
                                        imgAttachment25.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage25)
                                                    .fitCenter()
                                                    .into(imgAttachment25);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage26)){
                                        isPhotoSelected26 = true;
                                        lastImageSelection[0] = 26;
                                        linearOptionZFile.setVisibility(View.VISIBLE);
                                        imgClearImage26.setVisibility(View.GONE);
                                        imgAddImage26.setVisibility(View.GONE);
                                        imgAttachment26.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage26)
                                                    .fitCenter()
                                                    .into(imgAttachment26);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage27)){
                                        isPhotoSelected27 = true;
                                        lastImageSelection[0] = 27;
                                        linearOptionAAFile.setVisibility(View.VISIBLE);
                                        imgClearImage27.setVisibility(View.GONE);
                                        imgAddImage27.setVisibility(View.GONE);
                                        imgAttachment27.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage27)
                                                    .fitCenter()
                                                    .into(imgAttachment27);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage28)){
                                        isPhotoSelected28 = true;
                                        lastImageSelection[0] = 28;
                                        linearOptionABFile.setVisibility(View.VISIBLE);
                                        imgClearImage28.setVisibility(View.GONE);
                                        imgAddImage28.setVisibility(View.GONE);
                                        imgAttachment28.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage28)
                                                    .fitCenter()
                                                    .into(imgAttachment28);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage29)){
                                        isPhotoSelected29 = true;
                                        lastImageSelection[0] = 29;
                                        linearOptionACFile.setVisibility(View.VISIBLE);
                                        imgClearImage29.setVisibility(View.GONE);
                                        imgAddImage29.setVisibility(View.GONE);
                                        imgAttachment29.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage29)
                                                    .fitCenter()
                                                    .into(imgAttachment29);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage30)){
                                        isPhotoSelected30 = true;
                                        lastImageSelection[0] = 30;
                                        linearOptionADFile.setVisibility(View.VISIBLE);
                                        imgClearImage30.setVisibility(View.GONE);
                                        imgAddImage30.setVisibility(View.GONE);
                                        imgAttachment30.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage30)
                                                    .fitCenter()
                                                    .into(imgAttachment30);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage31)){
                                        isPhotoSelected31 = true;
                                        lastImageSelection[0] = 31;
                                        linearOptionAEFile.setVisibility(View.VISIBLE);
                                        imgClearImage31.setVisibility(View.GONE);
                                        imgAddImage31.setVisibility(View.GONE);
                                        imgAttachment31.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage31)
                                                    .fitCenter()
                                                    .into(imgAttachment31);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage32)){
                                        isPhotoSelected32 = true;
                                        lastImageSelection[0] = 32;
                                        linearOptionAFFile.setVisibility(View.VISIBLE);
                                        imgClearImage32.setVisibility(View.GONE);
                                        imgAddImage32.setVisibility(View.GONE);
                                        imgAttachment32.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage32)
                                                    .fitCenter()
                                                    .into(imgAttachment32);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage33)){
                                        isPhotoSelected33 = true;
                                        lastImageSelection[0] = 33;
                                        linearOptionAGFile.setVisibility(View.VISIBLE);
                                        imgClearImage33.setVisibility(View.GONE);
                                        imgAddImage33.setVisibility(View.GONE);
                                        imgAttachment33.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage33)
                                                    .fitCenter()
                                                    .into(imgAttachment33);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage34)){
                                        isPhotoSelected34 = true;
                                        lastImageSelection[0] = 34;
                                        linearOptionAHFile.setVisibility(View.VISIBLE);
                                        imgClearImage34.setVisibility(View.GONE);
                                        imgAddImage34.setVisibility(View.GONE);
                                        imgAttachment34.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage34)
                                                    .fitCenter()
                                                    .into(imgAttachment34);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage35)){
                                        isPhotoSelected35 = true;
                                        lastImageSelection[0] = 35;
                                        linearOptionAIFile.setVisibility(View.VISIBLE);
                                        imgClearImage35.setVisibility(View.GONE);
                                        imgAddImage35.setVisibility(View.GONE);
                                        imgAttachment35.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage35)
                                                    .fitCenter()
                                                    .into(imgAttachment35);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage36)){
                                        isPhotoSelected36 = true;
                                        lastImageSelection[0] = 36;
                                        linearOptionAJFile.setVisibility(View.VISIBLE);
                                        imgClearImage36.setVisibility(View.GONE);
                                        imgAddImage36.setVisibility(View.GONE);
                                        imgAttachment36.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage36)
                                                    .fitCenter()
                                                    .into(imgAttachment36);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage37)){
                                        isPhotoSelected37 = true;
                                        lastImageSelection[0] = 37;
                                        linearOptionAKFile.setVisibility(View.VISIBLE);
                                        imgClearImage37.setVisibility(View.GONE);
                                        imgAddImage37.setVisibility(View.GONE);
                                        imgAttachment37.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage37)
                                                    .fitCenter()
                                                    .into(imgAttachment37);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage38)){
                                        isPhotoSelected38 = true;
                                        lastImageSelection[0] = 38;
                                        linearOptionALFile.setVisibility(View.VISIBLE);
                                        imgClearImage38.setVisibility(View.GONE);
                                        imgAddImage38.setVisibility(View.GONE);
                                        imgAttachment38.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage38)
                                                    .fitCenter()
                                                    .into(imgAttachment38);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage39)){
                                        isPhotoSelected39 = true;
                                        lastImageSelection[0] = 39;
                                        linearOptionAMFile.setVisibility(View.VISIBLE);
                                        imgClearImage39.setVisibility(View.GONE);
                                        imgAddImage39.setVisibility(View.GONE);
                                        imgAttachment39.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage39)
                                                    .fitCenter()
                                                    .into(imgAttachment39);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(AnsImage40)){
                                        isPhotoSelected40 = true;
                                        lastImageSelection[0] = 40;
                                        linearOptionANFile.setVisibility(View.VISIBLE);
                                        imgClearImage40.setVisibility(View.GONE);
                                        imgAddImage40.setVisibility(View.GONE);
                                        imgAttachment40.setVisibility(View.VISIBLE);

                                        if (getActivity()!=null) {
                                            Glide.with(getActivity())
                                                    .load(AnsImage40)
                                                    .fitCenter()
                                                    .into(imgAttachment40);
                                        }
                                    }

                                }
                            }

                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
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
                };

                // Fired on every display of a FILE/PDF question. The response can arrive after the
                // user has already moved on.
                ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetImageQnAns.aspx", map, null, onResponse);
                apiUtil.request();
            }

            // Assigned in every path of the try before it is copied into finalQnTimer.
            CountDownTimer qnTimer;
            try {


                // The first question shows Next, the last shows Submit, and the rest show Next. A
                // single-question list takes the first branch, so it shows Next. Skip is always
                // visible.
                if (position == 0) {
                    btnSkip.setVisibility(View.VISIBLE);
                    viewSpaceItemRating.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                } else if ((position + 1) == listExam.size()) {
                    btnSkip.setVisibility(View.VISIBLE);
                    viewSpaceItemRating.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnSkip.setVisibility(View.VISIBLE);
                    viewSpaceItemRating.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);

                }

                // Per-question timing is on only when the stored flag equals "True", ignoring
                // case.
                if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
                    linearTimeRemaining.setVisibility(View.VISIBLE);
                    // QnTime must be a whole number of milliseconds. Text such as "30s" throws
                    // NumberFormatException, which the catch below handles by recording it and
                    // returning. That return happens before any button listener is set and before
                    // the view is added, so linearMain, already emptied, stays blank.
                    long miliSec = Long.parseLong(listExam.get(position).getQnTime());
                    qnTimer = new CountDownTimer(miliSec, 1000) {

                        public void onTick(long millisUntilFinished) {

                            // Integer division floors the seconds. Worked example: 29999 ms left
                            // shows "29 Sec", and 45000 ms shows "45 Sec".
                            lblQnTime.setText((millisUntilFinished / 1000) + " Sec");
                        }

                        // Runs when the per-question time runs out. MCQ and NONMCQ questions are
                        // saved locally and reported to the server as skipped. FILE and PDF
                        // questions upload nothing and only move on.
                        public void onFinish() {
                            // isRunning is cleared by the Skip path and by the FILE/PDF Next, Mark
                            // and Submit paths before their requests go out. A timer whose
                            // question was handled that way finishes without doing anything.
                            // showExam sets it back to true for each new question.
                            if (isRunning) {
                                if (listExam.get(position).getQnType().equalsIgnoreCase("MCQ")) {

                                    isRunning = false;

                                    // The local row keeps the current answer with status
                                    // "TIMEOVER", while the request below sends "~SKIPPED~" as
                                    // Ans. The two stores can therefore differ for the same
                                    // question.
                                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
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
                                            "TIMEOVER",
                                            listExam.get(position).getQnType()
                                    );
                                    // On the last question the completion message appears only
                                    // after the server accepts the skip. Offline, nothing is sent
                                    // and no message appears, and the timer does not restart.
                                    if (position + 1 == listExam.size()) {

                                        if (isInternet()) {
                                            String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                            RegistrationId = prefManager.getUserId();
                                            SubId = listExam.get(position).getSubId();
                                            QueId = listExam.get(position).getQnId();
                                            Ans = answer;
                                            ExamScheduleId = prefManager.getExamScheduleId();
                                            TestId = listExam.get(position).getTestId();
                                            InsertedByUserId = RegistrationId;

                                            HashMap<String, RequestBody> map = new HashMap<>();
                                            map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                            map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                            map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                            // The server always gets the skip marker on timeout,
                                            // whatever option was tapped; the chosen option is
                                            // kept only in the local row written just above.
                                            map.put("Ans",NetworkUtils.createPartFromString("~SKIPPED~"));
                                            map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                            map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                            map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                            map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                            map.put("QueType",NetworkUtils.createPartFromString("MCQ"));


                                            OnResponse onResponse = new OnResponse() {
                                                @Override
                                                public void onSuccess(JSONArray jsonArray) {
                                                    showErrorMessage("You have answered all questions for "+currentSubject);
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
                                            };
                                            ApiUtil  apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                            apiUtil.request();

                                        }
                                    } else {
                                        if (isInternet()) {
                                            String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                            RegistrationId = prefManager.getUserId();
                                            SubId = listExam.get(position).getSubId();
                                            QueId = listExam.get(position).getQnId();
                                            Ans = answer;
                                            ExamScheduleId = prefManager.getExamScheduleId();
                                            TestId = listExam.get(position).getTestId();
                                            InsertedByUserId = RegistrationId;

                                            HashMap<String, RequestBody> map = new HashMap<>();
                                            map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                            map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                            map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                            map.put("Ans",NetworkUtils.createPartFromString("~SKIPPED~"));
                                            map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                            map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                            map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                            map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                            map.put("QueType",NetworkUtils.createPartFromString("MCQ"));


                                            OnResponse onResponse = new OnResponse() {
                                                @Override
                                                public void onSuccess(JSONArray jsonArray) {
                                                    canDismiss = false;

                                                    // Moves to the next question only after the server
                                                    // accepts. With position + 1 < size here, the list
                                                    // has at least two entries.
                                                    if (!listExam.isEmpty()) {
                                                        if (listExam.size() > 1) {
                                                            if (position < listExam.size()) {
                                                                showExam(position+1);
                                                            }
                                                        } else {
                                                            showErrorMessage("You have answered all questions for "+currentSubject);
                                                        }
                                                    }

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
                                            };
                                            ApiUtil  apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                            apiUtil.request();

                                        }
                                    }
                                } else if (listExam.get(position).getQnType().equalsIgnoreCase("NONMCQ")) {

                                    isRunning = false;

                                    // Reads whatever is typed when time runs out, so the unsaved
                                    // text still reaches the local row with status "TIMEOVER".
                                    answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();


                                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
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
                                            "TIMEOVER",
                                            listExam.get(position).getQnType()
                                    );

                                    if (position + 1 == listExam.size()) {

                                        if (isInternet()) {
                                                answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                                                String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                                RegistrationId = prefManager.getUserId();
                                                SubId = listExam.get(position).getSubId();
                                                QueId = listExam.get(position).getQnId();
                                                Ans = answer;
                                                ExamScheduleId = prefManager.getExamScheduleId();
                                                TestId = listExam.get(position).getTestId();
                                                InsertedByUserId = RegistrationId;

                                                HashMap<String, RequestBody> map = new HashMap<>();
                                                map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                                map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                                map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                                // As in the MCQ branch, the server receives
                                                // "~SKIPPED~", not the typed text that was just
                                                // read.
                                                map.put("Ans",NetworkUtils.createPartFromString("~SKIPPED~"));
                                                map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                                map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                                map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                                map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                                map.put("QueType",NetworkUtils.createPartFromString("NONMCQ"));

                                                OnResponse onResponse = new OnResponse() {
                                                    @Override
                                                    public void onSuccess(JSONArray jsonArray) {
                                                        showErrorMessage("You have answered all questions for "+currentSubject);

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
                                                };
                                                ApiUtil apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                                apiUtil.request();

                                            }
                                        } else {
                                            if (isInternet()) {

                                                answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                                                String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                                RegistrationId = prefManager.getUserId();
                                                SubId = listExam.get(position).getSubId();
                                                QueId = listExam.get(position).getQnId();
                                                Ans = answer;
                                                ExamScheduleId = prefManager.getExamScheduleId();
                                                TestId = listExam.get(position).getTestId();
                                                InsertedByUserId = RegistrationId;

                                                HashMap<String, RequestBody> map = new HashMap<>();
                                                map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                                map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                                map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                                map.put("Ans",NetworkUtils.createPartFromString("~SKIPPED~"));
                                                map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                                map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                                map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                                map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                                map.put("QueType",NetworkUtils.createPartFromString("NONMCQ"));


                                                OnResponse onResponse = new OnResponse() {
                                                    @Override
                                                    public void onSuccess(JSONArray jsonArray) {
                                                        canDismiss = false;

                                                        if (!listExam.isEmpty()) {
                                                            if (listExam.size() > 1) {
                                                                if (position < listExam.size()) {
                                                                    showExam(position + 1);
                                                                }
                                                            } else {
                                                                showErrorMessage("You have answered all questions for "+currentSubject);
                                                            }
                                                        }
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
                                                };
                                                ApiUtil apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                                apiUtil.request();

                                            }
                                    }
                                } else if ((listExam.get(position).getQnType()).equalsIgnoreCase("FILE") || (listExam.get(position).getQnType()).equalsIgnoreCase("PDF")) {

                                    isRunning = false;

                                    // FILE/PDF timeouts send nothing to the server. Picked images
                                    // that were not uploaded through Next, Mark or Submit are not
                                    // sent.
                                    if (position + 1 == listExam.size()) {

                                        showErrorMessage("You have answered all questions for "+currentSubject);

                                    } else {
                                        canDismiss = false;

                                        if (!listExam.isEmpty()) {
                                            if (listExam.size() > 1) {
                                                if (position < listExam.size()) {
                                                    showExam(position + 1);
                                                }
                                            } else {
                                                showErrorMessage("You have answered all questions for "+currentSubject);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    };
                    // Started only after every branch of onFinish has been defined; its first tick
                    // can come before the buttons are wired.
                    qnTimer.start();

                } else {
                    // With per-question time off, the row is hidden and no timer exists.
                    linearTimeRemaining.setVisibility(View.GONE);
                    qnTimer = null;
                }

                // Kept in its own try so a failure in getFacets is recorded without skipping the
                // listener setup below.
                try {
                    getFacets();
                } catch (Exception InnerException){
                    FirebaseCrashlytics.getInstance().recordException(InnerException);
                }

            } catch (Resources.NotFoundException | NumberFormatException e) {
                // Returns before any listener is set or the view is added; see the note on parsing
                // QnTime.
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }

            // An effectively final copy of the timer for the listeners below. It is null when
            // per-question time is off, which is why every cancel call checks for null.
            CountDownTimer finalQnTimer = qnTimer;

            // Each tap reveals the next answer-image slot after the last one shown
            LinearLayout[] extraFileSlots = {linearOptionBFile, linearOptionCFile, linearOptionDFile, linearOptionEFile, linearOptionFFile,
                    linearOptionGFile, linearOptionHFile, linearOptionIFile, linearOptionJFile, linearOptionKFile,
                    linearOptionLFile, linearOptionMFile, linearOptionNFile, linearOptionOFile, linearOptionPFile,
                    linearOptionQFile, linearOptionRFile, linearOptionSFile, linearOptionTFile, linearOptionUFile,
                    linearOptionVFile, linearOptionWFile, linearOptionXFile, linearOptionYFile, linearOptionZFile,
                    linearOptionAAFile, linearOptionABFile, linearOptionACFile, linearOptionADFile, linearOptionAEFile,
                    linearOptionAFFile, linearOptionAGFile, linearOptionAHFile, linearOptionAIFile, linearOptionAJFile,
                    linearOptionAKFile, linearOptionALFile, linearOptionAMFile, linearOptionANFile};

            // Each tap reveals the slot after the highest one shown so far. lastImageSelection[0]
            // holds the 1-based number of that slot. extraFileSlots starts at slot B, so index k-1
            // is slot k+1. Worked example: the counter starts at 1, so the first tap shows
            // extraFileSlots[0] (slot B) and moves the counter to 2. If the server already
            // returned images up to slot 5, the next tap shows extraFileSlots[4] (slot F). After
            // the tap that reaches 40 (slot AN), the button hides itself.
            lnForExtraImage.setOnClickListener(v -> {
                // The bound keeps the index at 38 or below: a counter of 39 shows
                // extraFileSlots[38], the last entry (slot AN), and becomes 40. A counter already
                // at 40 reveals nothing.
                if (lastImageSelection[0] < 40) {
                    extraFileSlots[lastImageSelection[0] - 1].setVisibility(View.VISIBLE);
                    lastImageSelection[0] = lastImageSelection[0] + 1;
                }
                // Also runs when the server response pushed the counter to 40 before any tap, so
                // the first tap then only hides the button.
                if (lastImageSelection[0] >= 40)
                    lnForExtraImage.setVisibility(View.GONE);
            });

            linearOptionA.setOnClickListener(view1 -> {
                // The same editable check runs again at tap time. It reads the list as it is when
                // tapped, which is the list loaded by the latest showExam call.
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "1";

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    // Unlike the timeout call, this passes empty strings in the four time
                    // positions and in the status position.
                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            linearOptionAImage.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "1";

                    lblImageOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            linearOptionB.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "2";

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            linearOptionBImage.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "2";

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            linearOptionC.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "3";

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            linearOptionCImage.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "3";

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });


            linearOptionD.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "4";

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8, null));

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackgroundColor(Color.TRANSPARENT);

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            linearOptionDImage.setOnClickListener(view1 -> {
                if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                    answer = "4";

                    lblImageOptionA.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionB.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionC.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border, null));

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50, null));

                    dbHelper.updateJeeExam(listExam.get(position).getQnId(),
                            listExam.get(position).getQnNo(),
                            listExam.get(position).getQnText(),
                            listExam.get(position).getOptionA(),
                            listExam.get(position).getOptionB(),
                            listExam.get(position).getOptionC(),
                            listExam.get(position).getOptionD(),
                            listExam.get(position).getHasQnImage(),
                            listExam.get(position).getQnImageLink(),
                            answer,
                            "",
                            "",
                            "",
                            "",
                            "",
                            listExam.get(position).getQnType()
                    );
                }
            });

            // File-slot and clear listeners are attached only for an editable question. For an
            // answered question that is not under review, taps on those views do nothing.
            if ((listExam.get(position).getAnsType().equals("~REVIEW~"))||(listExam.get(position).getIsAnswered().equals("0"))) {

                // Slot letters map to numbers A=1 … Z=26, then AA=27 … AN=40. This is the same
                // numbering used for the AnsImage keys, the "file" part names and the FileImage
                // preference keys.
                linearOptionAFile.setOnClickListener(view13 -> selectImage(1));
                linearOptionBFile.setOnClickListener(view13 -> selectImage(2));
                linearOptionCFile.setOnClickListener(view13 -> selectImage(3));
                linearOptionDFile.setOnClickListener(view13 -> selectImage(4));
                linearOptionEFile.setOnClickListener(view13 -> selectImage(5));
                linearOptionFFile.setOnClickListener(view13 -> selectImage(6));
                linearOptionGFile.setOnClickListener(view13 -> selectImage(7));
                linearOptionHFile.setOnClickListener(view13 -> selectImage(8));
                linearOptionIFile.setOnClickListener(view13 -> selectImage(9));
                linearOptionJFile.setOnClickListener(view13 -> selectImage(10));
                linearOptionKFile.setOnClickListener(view13 -> selectImage(11));
                linearOptionLFile.setOnClickListener(view13 -> selectImage(12));
                linearOptionMFile.setOnClickListener(view13 -> selectImage(13));
                linearOptionNFile.setOnClickListener(view13 -> selectImage(14));
                linearOptionOFile.setOnClickListener(view13 -> selectImage(15));
                linearOptionPFile.setOnClickListener(view13 -> selectImage(16));
                linearOptionQFile.setOnClickListener(view13 -> selectImage(17));
                linearOptionRFile.setOnClickListener(view13 -> selectImage(18));
                linearOptionSFile.setOnClickListener(view13 -> selectImage(19));
                linearOptionTFile.setOnClickListener(view13 -> selectImage(20));
                linearOptionUFile.setOnClickListener(view13 -> selectImage(21));
                linearOptionVFile.setOnClickListener(view13 -> selectImage(22));
                linearOptionWFile.setOnClickListener(view13 -> selectImage(23));
                linearOptionXFile.setOnClickListener(view13 -> selectImage(24));
                linearOptionYFile.setOnClickListener(view13 -> selectImage(25));
                linearOptionZFile.setOnClickListener(view13 -> selectImage(26));
                linearOptionAAFile.setOnClickListener(view13 -> selectImage(27));
                linearOptionABFile.setOnClickListener(view13 -> selectImage(28));
                linearOptionACFile.setOnClickListener(view13 -> selectImage(29));
                linearOptionADFile.setOnClickListener(view13 -> selectImage(30));
                linearOptionAEFile.setOnClickListener(view13 -> selectImage(31));
                linearOptionAFFile.setOnClickListener(view13 -> selectImage(32));
                linearOptionAGFile.setOnClickListener(view13 -> selectImage(33));
                linearOptionAHFile.setOnClickListener(view13 -> selectImage(34));
                linearOptionAIFile.setOnClickListener(view13 -> selectImage(35));
                linearOptionAJFile.setOnClickListener(view13 -> selectImage(36));
                linearOptionAKFile.setOnClickListener(view13 -> selectImage(37));
                linearOptionALFile.setOnClickListener(view13 -> selectImage(38));
                linearOptionAMFile.setOnClickListener(view13 -> selectImage(39));
                linearOptionANFile.setOnClickListener(view13 -> selectImage(40));

                imgClearImage1.setOnClickListener(v -> clearImage(1));
                imgClearImage2.setOnClickListener(v -> clearImage(2));
                imgClearImage3.setOnClickListener(v -> clearImage(3));
                imgClearImage4.setOnClickListener(v -> clearImage(4));
                imgClearImage5.setOnClickListener(v -> clearImage(5));

                imgClearImage6.setOnClickListener(v -> clearImage(6));
                imgClearImage7.setOnClickListener(v -> clearImage(7));
                imgClearImage8.setOnClickListener(v -> clearImage(8));
                imgClearImage9.setOnClickListener(v -> clearImage(9));
                imgClearImage10.setOnClickListener(v -> clearImage(10));

                imgClearImage11.setOnClickListener(v -> clearImage(11));
                imgClearImage12.setOnClickListener(v -> clearImage(12));
                imgClearImage13.setOnClickListener(v -> clearImage(13));
                imgClearImage14.setOnClickListener(v -> clearImage(14));
                imgClearImage15.setOnClickListener(v -> clearImage(15));

                imgClearImage16.setOnClickListener(v -> clearImage(16));
                imgClearImage17.setOnClickListener(v -> clearImage(17));
                imgClearImage18.setOnClickListener(v -> clearImage(18));
                imgClearImage19.setOnClickListener(v -> clearImage(19));
                imgClearImage20.setOnClickListener(v -> clearImage(20));

                imgClearImage21.setOnClickListener(v -> clearImage(21));
                imgClearImage22.setOnClickListener(v -> clearImage(22));
                imgClearImage23.setOnClickListener(v -> clearImage(23));
                imgClearImage24.setOnClickListener(v -> clearImage(24));
                imgClearImage25.setOnClickListener(v -> clearImage(25));

                imgClearImage26.setOnClickListener(v -> clearImage(26));
                imgClearImage27.setOnClickListener(v -> clearImage(27));
                imgClearImage28.setOnClickListener(v -> clearImage(28));
                imgClearImage29.setOnClickListener(v -> clearImage(29));
                imgClearImage30.setOnClickListener(v -> clearImage(30));

                imgClearImage31.setOnClickListener(v -> clearImage(31));
                imgClearImage32.setOnClickListener(v -> clearImage(32));
                imgClearImage33.setOnClickListener(v -> clearImage(33));
                imgClearImage34.setOnClickListener(v -> clearImage(34));
                imgClearImage35.setOnClickListener(v -> clearImage(35));

                imgClearImage36.setOnClickListener(v -> clearImage(36));
                imgClearImage37.setOnClickListener(v -> clearImage(37));
                imgClearImage38.setOnClickListener(v -> clearImage(38));
                imgClearImage39.setOnClickListener(v -> clearImage(39));
                imgClearImage40.setOnClickListener(v -> clearImage(40));

            }

            btnNext.setOnClickListener(view12 -> {

                // The whole Next action is skipped when AnsType equals "SKIPPED", ignoring case.
                // "~SKIPPED~" with tildes does not match this test.
                if (!listExam.get(position).getAnsType().equalsIgnoreCase("SKIPPED")) {

                    int QnType = -1;

                    // A String switch compares case-sensitively, while the layout code above uses
                    // equalsIgnoreCase. A type such as "mcq" therefore draws correctly but leaves
                    // QnType at -1, and no branch below runs.
                    switch (listExam.get(position).getQnType()) {
                        case "MCQ":
                            QnType = 0;
                            break;
                        case "NONMCQ":
                            QnType = 1;
                            break;
                        case "FILE":
                            QnType = 2;
                            break;
                        case "PDF":
                            QnType = 3;
                            break;
                    }

                    // Codes used by all three button handlers: 0 = MCQ, 1 = NONMCQ, 2 = FILE, 3 =
                    // PDF. FILE and PDF share one branch.
                    switch (QnType) {
                        case 0:
                            // Offline, every branch here sends nothing and shows no message; the
                            // question stays on screen.
                            if (isInternet()) {
                                String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                RegistrationId = prefManager.getUserId();
                                SubId = listExam.get(position).getSubId();
                                QueId = listExam.get(position).getQnId();
                                Ans = answer;
                                ExamScheduleId = prefManager.getExamScheduleId();
                                TestId = listExam.get(position).getTestId();
                                InsertedByUserId = RegistrationId;

                                HashMap<String, RequestBody> map = new HashMap<>();
                                map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                // For MCQ, Ans is the option number "1" to "4" set by a tap or
                                // loaded from the saved answer, or "" if neither happened.
                                map.put("Ans",NetworkUtils.createPartFromString(Ans));
                                map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                map.put("QueType",NetworkUtils.createPartFromString("MCQ"));


                                OnResponse onResponse = new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray jsonArray) {
                                        // The timer is cancelled only after the server accepts. A
                                        // failed request leaves it running.
                                        if (finalQnTimer != null)
                                            finalQnTimer.cancel();

                                        // On the last question the success path only cancels the
                                        // timer. Finishing is done by Submit, which replaces Next
                                        // there.
                                        if (position + 1 != listExam.size()) {
                                            canDismiss = false;

                                            if (!listExam.isEmpty()) {
                                                if (listExam.size() > 1) {
                                                    if (position < listExam.size()) {
                                                        showExam(position + 1);
                                                    }
                                                } else {
                                                    Toast.makeText(getActivity(), "Something went wrong for "+currentSubject, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNullResponse() { }

                                    @Override
                                    public void on209(String message) { }

                                    @Override
                                    public void on400(String message) { }

                                    @Override
                                    public void onFailure(Throwable error) { }

                                    @Override
                                    public void onExceptionFired(String error) { }
                                };
                                ApiUtil  apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                apiUtil.request();


                            }
                            break;


                        case 1:
                            if (isInternet()) {

                                // The typed text becomes the answer only here, at send time;
                                // typing alone stores nothing.
                                answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                                String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                RegistrationId = prefManager.getUserId();
                                SubId = listExam.get(position).getSubId();
                                QueId = listExam.get(position).getQnId();
                                Ans = answer;
                                ExamScheduleId = prefManager.getExamScheduleId();
                                TestId = listExam.get(position).getTestId();
                                InsertedByUserId = RegistrationId;

                                HashMap<String, RequestBody> map = new HashMap<>();
                                map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                map.put("Ans",NetworkUtils.createPartFromString(Ans));
                                map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                map.put("QueType",NetworkUtils.createPartFromString("NONMCQ"));


                                OnResponse onResponse = new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray jsonArray) {
                                        if (finalQnTimer != null)
                                            finalQnTimer.cancel();

                                        if (position + 1 != listExam.size()) {
                                            canDismiss = false;

                                            if (!listExam.isEmpty()) {
                                                if (listExam.size() > 1) {
                                                    if (position < listExam.size()) {
                                                        showExam(position + 1);
                                                    }
                                                } else {
                                                    Toast.makeText(getActivity(), "Something went wrong for "+currentSubject, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNullResponse() { }

                                    @Override
                                    public void on209(String message) { }

                                    @Override
                                    public void on400(String message) { }

                                    @Override
                                    public void onFailure(Throwable error) { }

                                    @Override
                                    public void onExceptionFired(String error) { }
                                };
                                ApiUtil  apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                apiUtil.request();

                            }
                            break;


                        case 2:
                        case 3:
                            // At least one image slot must be marked selected, either from the
                            // server response or by selectImage. With none, only a toast is shown
                            // and nothing is sent.
                            if (!((isPhotoSelected1)||(isPhotoSelected2)||(isPhotoSelected3)||(isPhotoSelected4)||(isPhotoSelected5)||(isPhotoSelected6)||(isPhotoSelected7)||(isPhotoSelected8)||(isPhotoSelected9)||(isPhotoSelected10)
                                    ||(isPhotoSelected11)||(isPhotoSelected12)||(isPhotoSelected13)||(isPhotoSelected14)||(isPhotoSelected15)||(isPhotoSelected16)||(isPhotoSelected17)||(isPhotoSelected18)||(isPhotoSelected19)||(isPhotoSelected20)
                                    ||(isPhotoSelected21)||(isPhotoSelected22)||(isPhotoSelected23)||(isPhotoSelected24)||(isPhotoSelected25)||(isPhotoSelected26)||(isPhotoSelected27)||(isPhotoSelected28)||(isPhotoSelected29)||(isPhotoSelected30)
                                    ||(isPhotoSelected31)||(isPhotoSelected32)||(isPhotoSelected33)||(isPhotoSelected34)||(isPhotoSelected35)||(isPhotoSelected36)||(isPhotoSelected37)||(isPhotoSelected38)||(isPhotoSelected39)||(isPhotoSelected40)) ) {
                                Toast.makeText(getActivity(), "Please, Capture at least one image.", Toast.LENGTH_SHORT).show();

                            } else {
                                if (isInternet()) {

                                    // Not cancelable, so the user cannot tap again until one of
                                    // the callbacks dismisses it.
                                    ProgressDialog show = new ProgressDialog(getActivity());
                                    show.setCancelable(false);
                                    show.setMessage("Loading...");
                                    show.show();


                                    // Cleared before the upload so an expiring timer will not also
                                    // advance while the request is in flight.
                                    isRunning = false;
                                    answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                                    String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                                    RegistrationId = prefManager.getUserId();
                                    SubId = listExam.get(position).getSubId();
                                    QueId = listExam.get(position).getQnId();
                                    Ans = answer;
                                    ExamScheduleId = prefManager.getExamScheduleId();
                                    TestId = listExam.get(position).getTestId();
                                    InsertedByUserId = RegistrationId;

                                    HashMap<String, RequestBody> map = new HashMap<>();
                                    map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                                    map.put("SubId",NetworkUtils.createPartFromString(SubId));
                                    map.put("QueId",NetworkUtils.createPartFromString(QueId));
                                    map.put("Ans",NetworkUtils.createPartFromString(Ans));
                                    map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                                    map.put("TestId",NetworkUtils.createPartFromString(TestId));
                                    map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                                    map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                                    // Sends the stored type text as is, "FILE" or "PDF", not a
                                    // mapped code.
                                    map.put("QueType",NetworkUtils.createPartFromString(listExam.get(position).getQnType()));

                                    Log.d("ExamFragment","RegistrationId:"+RegistrationId);
                                    Log.d("ExamFragment","SubId:"+SubId);
                                    Log.d("ExamFragment","QueId:"+QueId);
                                    Log.d("ExamFragment","Ans:"+Ans);
                                    Log.d("ExamFragment","ExamScheduleId:"+ExamScheduleId);
                                    Log.d("ExamFragment","TestId:"+TestId);
                                    Log.d("ExamFragment","InsertedByUserId:"+InsertedByUserId);

                                     // An empty stored path gives a null File and so a null part.
                                     // Slot N is read from getFileQnImageN, whatever path was
                                     // stored there.
                                     File file1 = !prefManager.getFileQnImage1().equals("") ? new File(prefManager.getFileQnImage1()) : null;
                                     File file2 = !prefManager.getFileQnImage2().equals("") ? new File(prefManager.getFileQnImage2()) : null;
                                     File file3 = !prefManager.getFileQnImage3().equals("") ? new File(prefManager.getFileQnImage3()) : null;
                                     File file4 = !prefManager.getFileQnImage4().equals("") ? new File(prefManager.getFileQnImage4()) : null;
                                     File file5 = !prefManager.getFileQnImage5().equals("") ? new File(prefManager.getFileQnImage5()) : null;
                                     File file6 = !prefManager.getFileQnImage6().equals("") ? new File(prefManager.getFileQnImage6()) : null;
                                     File file7 = !prefManager.getFileQnImage7().equals("") ? new File(prefManager.getFileQnImage7()) : null;
                                     File file8 = !prefManager.getFileQnImage8().equals("") ? new File(prefManager.getFileQnImage8()) : null;
                                     File file9 = !prefManager.getFileQnImage9().equals("") ? new File(prefManager.getFileQnImage9()) : null;
                                     File file10 = !prefManager.getFileQnImage10().equals("") ? new File(prefManager.getFileQnImage10()) : null;

                                     File file11 = !prefManager.getFileQnImage11().equals("") ? new File(prefManager.getFileQnImage11()) : null;
                                     File file12 = !prefManager.getFileQnImage12().equals("") ? new File(prefManager.getFileQnImage12()) : null;
                                     File file13 = !prefManager.getFileQnImage13().equals("") ? new File(prefManager.getFileQnImage13()) : null;
                                     File file14 = !prefManager.getFileQnImage14().equals("") ? new File(prefManager.getFileQnImage14()) : null;
                                     File file15 = !prefManager.getFileQnImage15().equals("") ? new File(prefManager.getFileQnImage15()) : null;
                                     File file16 = !prefManager.getFileQnImage16().equals("") ? new File(prefManager.getFileQnImage16()) : null;
                                     File file17 = !prefManager.getFileQnImage17().equals("") ? new File(prefManager.getFileQnImage17()) : null;
                                     File file18 = !prefManager.getFileQnImage18().equals("") ? new File(prefManager.getFileQnImage18()) : null;
                                     File file19 = !prefManager.getFileQnImage19().equals("") ? new File(prefManager.getFileQnImage19()) : null;
                                     File file20 = !prefManager.getFileQnImage20().equals("") ? new File(prefManager.getFileQnImage20()) : null;

                                     File file21 = !prefManager.getFileQnImage21().equals("") ? new File(prefManager.getFileQnImage21()) : null;
                                     File file22 = !prefManager.getFileQnImage22().equals("") ? new File(prefManager.getFileQnImage22()) : null;
                                     File file23 = !prefManager.getFileQnImage23().equals("") ? new File(prefManager.getFileQnImage23()) : null;
                                     File file24 = !prefManager.getFileQnImage24().equals("") ? new File(prefManager.getFileQnImage24()) : null;
                                     File file25 = !prefManager.getFileQnImage25().equals("") ? new File(prefManager.getFileQnImage25()) : null;
                                     File file26 = !prefManager.getFileQnImage26().equals("") ? new File(prefManager.getFileQnImage26()) : null;
                                     File file27 = !prefManager.getFileQnImage27().equals("") ? new File(prefManager.getFileQnImage27()) : null;
                                     File file28 = !prefManager.getFileQnImage28().equals("") ? new File(prefManager.getFileQnImage28()) : null;
                                     File file29 = !prefManager.getFileQnImage29().equals("") ? new File(prefManager.getFileQnImage29()) : null;
                                     File file30 = !prefManager.getFileQnImage30().equals("") ? new File(prefManager.getFileQnImage30()) : null;

                                     File file31 = !prefManager.getFileQnImage31().equals("") ? new File(prefManager.getFileQnImage31()) : null;
                                     File file32 = !prefManager.getFileQnImage32().equals("") ? new File(prefManager.getFileQnImage32()) : null;
                                     File file33 = !prefManager.getFileQnImage33().equals("") ? new File(prefManager.getFileQnImage33()) : null;
                                     File file34 = !prefManager.getFileQnImage34().equals("") ? new File(prefManager.getFileQnImage34()) : null;
                                     File file35 = !prefManager.getFileQnImage35().equals("") ? new File(prefManager.getFileQnImage35()) : null;
                                     File file36 = !prefManager.getFileQnImage36().equals("") ? new File(prefManager.getFileQnImage36()) : null;
                                     File file37 = !prefManager.getFileQnImage37().equals("") ? new File(prefManager.getFileQnImage37()) : null;
                                     File file38 = !prefManager.getFileQnImage38().equals("") ? new File(prefManager.getFileQnImage38()) : null;
                                     File file39 = !prefManager.getFileQnImage39().equals("") ? new File(prefManager.getFileQnImage39()) : null;
                                     File file40 = !prefManager.getFileQnImage40().equals("") ? new File(prefManager.getFileQnImage40()) : null;

                                    // Part names run "file1" to "file40", matching the slot
                                    // numbers. The filename sent is the last path segment, for
                                    // example "IMG_01.jpg" for "/storage/x/IMG_01.jpg". A null
                                    // part is left out of the request by Retrofit.
                                    MultipartBody.Part body1 = file1 != null ? MultipartBody.Part.createFormData("file1", file1.getName(), getFileBody(file1)) : null;
                                    MultipartBody.Part body2 = file2 != null ? MultipartBody.Part.createFormData("file2", file2.getName(), getFileBody(file2)) : null;
                                    MultipartBody.Part body3 = file3 != null ? MultipartBody.Part.createFormData("file3", file3.getName(), getFileBody(file3)) : null;
                                    MultipartBody.Part body4 = file4 != null ? MultipartBody.Part.createFormData("file4", file4.getName(), getFileBody(file4)) : null;
                                    MultipartBody.Part body5 = file5 != null ? MultipartBody.Part.createFormData("file5", file5.getName(), getFileBody(file5)) : null;
                                    MultipartBody.Part body6 = file6 != null ? MultipartBody.Part.createFormData("file6", file6.getName(), getFileBody(file6)) : null;
                                    MultipartBody.Part body7 = file7 != null ? MultipartBody.Part.createFormData("file7", file7.getName(), getFileBody(file7)) : null;
                                    MultipartBody.Part body8 = file8 != null ? MultipartBody.Part.createFormData("file8", file8.getName(), getFileBody(file8)) : null;
                                    MultipartBody.Part body9 = file9 != null ? MultipartBody.Part.createFormData("file9", file9.getName(), getFileBody(file9)) : null;
                                    MultipartBody.Part body10 = file10 != null ? MultipartBody.Part.createFormData("file10", file10.getName(), getFileBody(file10)) : null;

                                    MultipartBody.Part body11 = file11 != null ? MultipartBody.Part.createFormData("file11", file11.getName(), getFileBody(file11)) : null;
                                    MultipartBody.Part body12 = file12 != null ? MultipartBody.Part.createFormData("file12", file12.getName(), getFileBody(file12)) : null;
                                    MultipartBody.Part body13 = file13 != null ? MultipartBody.Part.createFormData("file13", file13.getName(), getFileBody(file13)) : null;
                                    MultipartBody.Part body14 = file14 != null ? MultipartBody.Part.createFormData("file14", file14.getName(), getFileBody(file14)) : null;
                                    MultipartBody.Part body15 = file15 != null ? MultipartBody.Part.createFormData("file15", file15.getName(), getFileBody(file15)) : null;
                                    MultipartBody.Part body16 = file16 != null ? MultipartBody.Part.createFormData("file16", file16.getName(), getFileBody(file16)) : null;
                                    MultipartBody.Part body17 = file17 != null ? MultipartBody.Part.createFormData("file17", file17.getName(), getFileBody(file17)) : null;
                                    MultipartBody.Part body18 = file18 != null ? MultipartBody.Part.createFormData("file18", file18.getName(), getFileBody(file18)) : null;
                                    MultipartBody.Part body19 = file19 != null ? MultipartBody.Part.createFormData("file19", file19.getName(), getFileBody(file19)) : null;
                                    MultipartBody.Part body20 = file20 != null ? MultipartBody.Part.createFormData("file20", file20.getName(), getFileBody(file20)) : null;

                                    MultipartBody.Part body21 = file21 != null ? MultipartBody.Part.createFormData("file21", file21.getName(), getFileBody(file21)) : null;
                                    MultipartBody.Part body22 = file22 != null ? MultipartBody.Part.createFormData("file22", file22.getName(), getFileBody(file22)) : null;
                                    MultipartBody.Part body23 = file23 != null ? MultipartBody.Part.createFormData("file23", file23.getName(), getFileBody(file23)) : null;
                                    MultipartBody.Part body24 = file24 != null ? MultipartBody.Part.createFormData("file24", file24.getName(), getFileBody(file24)) : null;
                                    MultipartBody.Part body25 = file25 != null ? MultipartBody.Part.createFormData("file25", file25.getName(), getFileBody(file25)) : null;
                                    MultipartBody.Part body26 = file26 != null ? MultipartBody.Part.createFormData("file26", file26.getName(), getFileBody(file26)) : null;
                                    MultipartBody.Part body27 = file27 != null ? MultipartBody.Part.createFormData("file27", file27.getName(), getFileBody(file27)) : null;
                                    MultipartBody.Part body28 = file28 != null ? MultipartBody.Part.createFormData("file28", file28.getName(), getFileBody(file28)) : null;
                                    MultipartBody.Part body29 = file29 != null ? MultipartBody.Part.createFormData("file29", file29.getName(), getFileBody(file29)) : null;
                                    MultipartBody.Part body30 = file30 != null ? MultipartBody.Part.createFormData("file30", file30.getName(), getFileBody(file30)) : null;

                                    MultipartBody.Part body31 = file31 != null ? MultipartBody.Part.createFormData("file31", file31.getName(), getFileBody(file31)) : null;
                                    MultipartBody.Part body32 = file32 != null ? MultipartBody.Part.createFormData("file32", file32.getName(), getFileBody(file32)) : null;
                                    MultipartBody.Part body33 = file33 != null ? MultipartBody.Part.createFormData("file33", file33.getName(), getFileBody(file33)) : null;
                                    MultipartBody.Part body34 = file34 != null ? MultipartBody.Part.createFormData("file34", file34.getName(), getFileBody(file34)) : null;
                                    MultipartBody.Part body35 = file35 != null ? MultipartBody.Part.createFormData("file35", file35.getName(), getFileBody(file35)) : null;
                                    MultipartBody.Part body36 = file36 != null ? MultipartBody.Part.createFormData("file36", file36.getName(), getFileBody(file36)) : null;
                                    MultipartBody.Part body37 = file37 != null ? MultipartBody.Part.createFormData("file37", file37.getName(), getFileBody(file37)) : null;
                                    MultipartBody.Part body38 = file38 != null ? MultipartBody.Part.createFormData("file38", file38.getName(), getFileBody(file38)) : null;
                                    MultipartBody.Part body39 = file39 != null ? MultipartBody.Part.createFormData("file39", file39.getName(), getFileBody(file39)) : null;
                                    MultipartBody.Part body40 = file40 != null ? MultipartBody.Part.createFormData("file40", file40.getName(), getFileBody(file40)) : null;

                                    // The base URL comes from the stored app link on every call.
                                    // The second argument of insertImage is always null in this
                                    // class.
                                    APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class)
                                            .insertImage(map,null, body1 , body2 , body3 , body4 , body5 , body6 , body7 , body8 , body9 , body10 , body11 , body12 , body13 , body14 , body15 , body16 , body17 , body18 , body19 , body20 , body21 , body22 , body23 , body24 , body25 , body26 , body27 , body28 , body29 , body30 , body31 , body32 , body33 , body34 , body35 , body36 , body37 , body38 , body39 , body40)
                                            .enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            // Dismissed before parsing, so a parse failure in the
                                            // try below cannot leave the dialog showing.
                                            show.dismiss();
                                            try {
                                                // The body must be a JSON object holding an
                                                // "InsertExamRes" array. An empty body, an empty
                                                // array, or the last question keeps the user on the
                                                // current question.
                                                String strResponse = response.body().string();
                                                if (!strResponse.equalsIgnoreCase("")) {
                                                    JSONArray jsonArray = new JSONObject(strResponse).getJSONArray("InsertExamRes");

                                                    // Moving on depends on a non-empty "InsertExamRes"
                                                    // array, not on the HTTP status.
                                                    if (jsonArray.length() > 0 && position + 1 != listExam.size()) {
                                                        canDismiss = false;

                                                        if (!listExam.isEmpty()) {
                                                            if (listExam.size() > 1) {
                                                                if (position < listExam.size()) {
                                                                    showExam(position + 1);
                                                                }
                                                            } else {
                                                                Toast.makeText(getActivity(), "Something went wrong for "+currentSubject, Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception E) {
                                                // Parsing errors are logged and recorded, and the
                                                // question stays on screen.
                                                Log.d("ExamFragmentResponse",E.toString());
                                                FirebaseCrashlytics.getInstance().recordException(E);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            // A network failure only removes the dialog; nothing
                                            // is retried and no message is shown.
                                            show.dismiss();
                                        }
                                    });

                                }

                            }
                            break;
                    }

                }

            });

            // Marks the question for review and moves on. It sends AnsStatus "~REVIEW~" together
            // with the current answer.
            lblMarkItem.setOnClickListener(view1 -> {

                int QnType = -1;

                switch (listExam.get(position).getQnType()) {
                    case "MCQ":
                        QnType = 0;
                        break;
                    case "NONMCQ":
                        QnType = 1;
                        break;
                    case "FILE":
                        QnType = 2;
                        break;
                    case "PDF":
                        QnType = 3;
                        break;
                }

                switch (QnType) {
                    case 0:
                    case 1:
                        if (isInternet()) {
                            // Only NONMCQ reads the text field. MCQ sends the option from the last
                            // tap or the loaded saved answer, which may be "".
                            if (QnType == 1)
                                answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                            String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                            RegistrationId = prefManager.getUserId();
                            SubId = listExam.get(position).getSubId();
                            QueId = listExam.get(position).getQnId();
                            Ans = answer;
                            ExamScheduleId = prefManager.getExamScheduleId();
                            TestId = listExam.get(position).getTestId();
                            InsertedByUserId = RegistrationId;

                            HashMap<String, RequestBody> map = new HashMap<>();
                            map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                            map.put("SubId",NetworkUtils.createPartFromString(SubId));
                            map.put("QueId",NetworkUtils.createPartFromString(QueId));
                            map.put("Ans",NetworkUtils.createPartFromString(Ans));
                            map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                            map.put("TestId",NetworkUtils.createPartFromString(TestId));
                            map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                            map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                            // This extra field is what separates a review mark from an ordinary
                            // save; the Next and Skip requests do not send it.
                            map.put("AnsStatus",NetworkUtils.createPartFromString("~REVIEW~"));
                            map.put("QueType",NetworkUtils.createPartFromString(QnType == 0 ? "MCQ" : "NONMCQ"));

                            OnResponse onResponse = new OnResponse() {
                                @Override
                                public void onSuccess(JSONArray jsonArray) {
                                    if (finalQnTimer != null)
                                        finalQnTimer.cancel();

                                    // On the last question a successful mark ends the subject with
                                    // the completion message instead of advancing.
                                    if (position + 1 == listExam.size()) {
                                        showErrorMessage("You have answered all questions for "+currentSubject);
                                    } else {
                                        canDismiss = false;

                                        if (!listExam.isEmpty()) {
                                            if (listExam.size() > 1) {
                                                if (position < listExam.size()) {
                                                    showExam(position + 1);
                                                }
                                            } else {
                                                showErrorMessage("You have answered all questions for "+currentSubject);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNullResponse() { }

                                @Override
                                public void on209(String message) { }

                                @Override
                                public void on400(String message) { }

                                @Override
                                public void onFailure(Throwable error) { }

                                @Override
                                public void onExceptionFired(String error) { }
                            };
                            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                            apiUtil.request();
                        }
                        break;

                    // Unlike Next and Submit, marking a FILE/PDF question does not require a
                    // selected image. It uploads whatever paths are stored, which can be none.
                    case 2:
                    case 3:
                        if (isInternet()) {

                            ProgressDialog show = new ProgressDialog(getActivity());
                            show.setCancelable(false);
                            show.setMessage("Loading...");
                            show.show();

                            // Cleared before the upload so the timer's onFinish does nothing once
                            // the mark is under way.
                            isRunning = false;
                            answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                            String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                            RegistrationId = prefManager.getUserId();
                            SubId = listExam.get(position).getSubId();
                            QueId = listExam.get(position).getQnId();
                            Ans = answer;
                            ExamScheduleId = prefManager.getExamScheduleId();
                            TestId = listExam.get(position).getTestId();
                            InsertedByUserId = RegistrationId;

                            HashMap<String, RequestBody> map = new HashMap<>();
                            map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                            map.put("SubId",NetworkUtils.createPartFromString(SubId));
                            map.put("QueId",NetworkUtils.createPartFromString(QueId));
                            map.put("Ans",NetworkUtils.createPartFromString(Ans));
                            map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                            map.put("TestId",NetworkUtils.createPartFromString(TestId));
                            map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                            map.put("AnsStatus",NetworkUtils.createPartFromString("~REVIEW~"));
                            map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                            map.put("QueType",NetworkUtils.createPartFromString(listExam.get(position).getQnType()));

                            Log.d("ExamFragment","RegistrationId:"+RegistrationId);
                            Log.d("ExamFragment","SubId:"+SubId);
                            Log.d("ExamFragment","QueId:"+QueId);
                            Log.d("ExamFragment","Ans:"+Ans);
                            Log.d("ExamFragment","ExamScheduleId:"+ExamScheduleId);
                            Log.d("ExamFragment","TestId:"+TestId);
                            Log.d("ExamFragment","InsertedByUserId:"+InsertedByUserId);

                            File file1 = !prefManager.getFileQnImage1().equals("") ? new File(prefManager.getFileQnImage1()) : null;
                            File file2 = !prefManager.getFileQnImage2().equals("") ? new File(prefManager.getFileQnImage2()) : null;
                            File file3 = !prefManager.getFileQnImage3().equals("") ? new File(prefManager.getFileQnImage3()) : null;
                            File file4 = !prefManager.getFileQnImage4().equals("") ? new File(prefManager.getFileQnImage4()) : null;
                            File file5 = !prefManager.getFileQnImage5().equals("") ? new File(prefManager.getFileQnImage5()) : null;
                            File file6 = !prefManager.getFileQnImage6().equals("") ? new File(prefManager.getFileQnImage6()) : null;
                            File file7 = !prefManager.getFileQnImage7().equals("") ? new File(prefManager.getFileQnImage7()) : null;
                            File file8 = !prefManager.getFileQnImage8().equals("") ? new File(prefManager.getFileQnImage8()) : null;
                            File file9 = !prefManager.getFileQnImage9().equals("") ? new File(prefManager.getFileQnImage9()) : null;
                            File file10 = !prefManager.getFileQnImage10().equals("") ? new File(prefManager.getFileQnImage10()) : null;

                            File file11 = !prefManager.getFileQnImage11().equals("") ? new File(prefManager.getFileQnImage11()) : null;
                            File file12 = !prefManager.getFileQnImage12().equals("") ? new File(prefManager.getFileQnImage12()) : null;
                            File file13 = !prefManager.getFileQnImage13().equals("") ? new File(prefManager.getFileQnImage13()) : null;
                            File file14 = !prefManager.getFileQnImage14().equals("") ? new File(prefManager.getFileQnImage14()) : null;
                            File file15 = !prefManager.getFileQnImage15().equals("") ? new File(prefManager.getFileQnImage15()) : null;
                            File file16 = !prefManager.getFileQnImage16().equals("") ? new File(prefManager.getFileQnImage16()) : null;
                            File file17 = !prefManager.getFileQnImage17().equals("") ? new File(prefManager.getFileQnImage17()) : null;
                            File file18 = !prefManager.getFileQnImage18().equals("") ? new File(prefManager.getFileQnImage18()) : null;
                            File file19 = !prefManager.getFileQnImage19().equals("") ? new File(prefManager.getFileQnImage19()) : null;
                            File file20 = !prefManager.getFileQnImage20().equals("") ? new File(prefManager.getFileQnImage20()) : null;

                            File file21 = !prefManager.getFileQnImage21().equals("") ? new File(prefManager.getFileQnImage21()) : null;
                            File file22 = !prefManager.getFileQnImage22().equals("") ? new File(prefManager.getFileQnImage22()) : null;
                            File file23 = !prefManager.getFileQnImage23().equals("") ? new File(prefManager.getFileQnImage23()) : null;
                            File file24 = !prefManager.getFileQnImage24().equals("") ? new File(prefManager.getFileQnImage24()) : null;
                            File file25 = !prefManager.getFileQnImage25().equals("") ? new File(prefManager.getFileQnImage25()) : null;
                            File file26 = !prefManager.getFileQnImage26().equals("") ? new File(prefManager.getFileQnImage26()) : null;
                            File file27 = !prefManager.getFileQnImage27().equals("") ? new File(prefManager.getFileQnImage27()) : null;
                            File file28 = !prefManager.getFileQnImage28().equals("") ? new File(prefManager.getFileQnImage28()) : null;
                            File file29 = !prefManager.getFileQnImage29().equals("") ? new File(prefManager.getFileQnImage29()) : null;
                            File file30 = !prefManager.getFileQnImage30().equals("") ? new File(prefManager.getFileQnImage30()) : null;

                            File file31 = !prefManager.getFileQnImage31().equals("") ? new File(prefManager.getFileQnImage31()) : null;
                            File file32 = !prefManager.getFileQnImage32().equals("") ? new File(prefManager.getFileQnImage32()) : null;
                            File file33 = !prefManager.getFileQnImage33().equals("") ? new File(prefManager.getFileQnImage33()) : null;
                            File file34 = !prefManager.getFileQnImage34().equals("") ? new File(prefManager.getFileQnImage34()) : null;
                            File file35 = !prefManager.getFileQnImage35().equals("") ? new File(prefManager.getFileQnImage35()) : null;
                            File file36 = !prefManager.getFileQnImage36().equals("") ? new File(prefManager.getFileQnImage36()) : null;
                            File file37 = !prefManager.getFileQnImage37().equals("") ? new File(prefManager.getFileQnImage37()) : null;
                            File file38 = !prefManager.getFileQnImage38().equals("") ? new File(prefManager.getFileQnImage38()) : null;
                            File file39 = !prefManager.getFileQnImage39().equals("") ? new File(prefManager.getFileQnImage39()) : null;
                            File file40 = !prefManager.getFileQnImage40().equals("") ? new File(prefManager.getFileQnImage40()) : null;

                            MultipartBody.Part body1 = file1 != null ? MultipartBody.Part.createFormData("file1", file1.getName(), getFileBody(file1)) : null;
                            MultipartBody.Part body2 = file2 != null ? MultipartBody.Part.createFormData("file2", file2.getName(), getFileBody(file2)) : null;
                            MultipartBody.Part body3 = file3 != null ? MultipartBody.Part.createFormData("file3", file3.getName(), getFileBody(file3)) : null;
                            MultipartBody.Part body4 = file4 != null ? MultipartBody.Part.createFormData("file4", file4.getName(), getFileBody(file4)) : null;
                            MultipartBody.Part body5 = file5 != null ? MultipartBody.Part.createFormData("file5", file5.getName(), getFileBody(file5)) : null;
                            MultipartBody.Part body6 = file6 != null ? MultipartBody.Part.createFormData("file6", file6.getName(), getFileBody(file6)) : null;
                            MultipartBody.Part body7 = file7 != null ? MultipartBody.Part.createFormData("file7", file7.getName(), getFileBody(file7)) : null;
                            MultipartBody.Part body8 = file8 != null ? MultipartBody.Part.createFormData("file8", file8.getName(), getFileBody(file8)) : null;
                            MultipartBody.Part body9 = file9 != null ? MultipartBody.Part.createFormData("file9", file9.getName(), getFileBody(file9)) : null;
                            MultipartBody.Part body10 = file10 != null ? MultipartBody.Part.createFormData("file10", file10.getName(), getFileBody(file10)) : null;

                            MultipartBody.Part body11 = file11 != null ? MultipartBody.Part.createFormData("file11", file11.getName(), getFileBody(file11)) : null;
                            MultipartBody.Part body12 = file12 != null ? MultipartBody.Part.createFormData("file12", file12.getName(), getFileBody(file12)) : null;
                            MultipartBody.Part body13 = file13 != null ? MultipartBody.Part.createFormData("file13", file13.getName(), getFileBody(file13)) : null;
                            MultipartBody.Part body14 = file14 != null ? MultipartBody.Part.createFormData("file14", file14.getName(), getFileBody(file14)) : null;
                            MultipartBody.Part body15 = file15 != null ? MultipartBody.Part.createFormData("file15", file15.getName(), getFileBody(file15)) : null;
                            MultipartBody.Part body16 = file16 != null ? MultipartBody.Part.createFormData("file16", file16.getName(), getFileBody(file16)) : null;
                            MultipartBody.Part body17 = file17 != null ? MultipartBody.Part.createFormData("file17", file17.getName(), getFileBody(file17)) : null;
                            MultipartBody.Part body18 = file18 != null ? MultipartBody.Part.createFormData("file18", file18.getName(), getFileBody(file18)) : null;
                            MultipartBody.Part body19 = file19 != null ? MultipartBody.Part.createFormData("file19", file19.getName(), getFileBody(file19)) : null;
                            MultipartBody.Part body20 = file20 != null ? MultipartBody.Part.createFormData("file20", file20.getName(), getFileBody(file20)) : null;

                            MultipartBody.Part body21 = file21 != null ? MultipartBody.Part.createFormData("file21", file21.getName(), getFileBody(file21)) : null;
                            MultipartBody.Part body22 = file22 != null ? MultipartBody.Part.createFormData("file22", file22.getName(), getFileBody(file22)) : null;
                            MultipartBody.Part body23 = file23 != null ? MultipartBody.Part.createFormData("file23", file23.getName(), getFileBody(file23)) : null;
                            MultipartBody.Part body24 = file24 != null ? MultipartBody.Part.createFormData("file24", file24.getName(), getFileBody(file24)) : null;
                            MultipartBody.Part body25 = file25 != null ? MultipartBody.Part.createFormData("file25", file25.getName(), getFileBody(file25)) : null;
                            MultipartBody.Part body26 = file26 != null ? MultipartBody.Part.createFormData("file26", file26.getName(), getFileBody(file26)) : null;
                            MultipartBody.Part body27 = file27 != null ? MultipartBody.Part.createFormData("file27", file27.getName(), getFileBody(file27)) : null;
                            MultipartBody.Part body28 = file28 != null ? MultipartBody.Part.createFormData("file28", file28.getName(), getFileBody(file28)) : null;
                            MultipartBody.Part body29 = file29 != null ? MultipartBody.Part.createFormData("file29", file29.getName(), getFileBody(file29)) : null;
                            MultipartBody.Part body30 = file30 != null ? MultipartBody.Part.createFormData("file30", file30.getName(), getFileBody(file30)) : null;

                            MultipartBody.Part body31 = file31 != null ? MultipartBody.Part.createFormData("file31", file31.getName(), getFileBody(file31)) : null;
                            MultipartBody.Part body32 = file32 != null ? MultipartBody.Part.createFormData("file32", file32.getName(), getFileBody(file32)) : null;
                            MultipartBody.Part body33 = file33 != null ? MultipartBody.Part.createFormData("file33", file33.getName(), getFileBody(file33)) : null;
                            MultipartBody.Part body34 = file34 != null ? MultipartBody.Part.createFormData("file34", file34.getName(), getFileBody(file34)) : null;
                            MultipartBody.Part body35 = file35 != null ? MultipartBody.Part.createFormData("file35", file35.getName(), getFileBody(file35)) : null;
                            MultipartBody.Part body36 = file36 != null ? MultipartBody.Part.createFormData("file36", file36.getName(), getFileBody(file36)) : null;
                            MultipartBody.Part body37 = file37 != null ? MultipartBody.Part.createFormData("file37", file37.getName(), getFileBody(file37)) : null;
                            MultipartBody.Part body38 = file38 != null ? MultipartBody.Part.createFormData("file38", file38.getName(), getFileBody(file38)) : null;
                            MultipartBody.Part body39 = file39 != null ? MultipartBody.Part.createFormData("file39", file39.getName(), getFileBody(file39)) : null;
                            MultipartBody.Part body40 = file40 != null ? MultipartBody.Part.createFormData("file40", file40.getName(), getFileBody(file40)) : null;

                            APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class)
                                    .insertImage(map,null, body1 , body2 , body3 , body4 , body5 , body6 , body7 , body8 , body9 , body10 , body11 , body12 , body13 , body14 , body15 , body16 , body17 , body18 , body19 , body20 , body21 , body22 , body23 , body24 , body25 , body26 , body27 , body28 , body29 , body30 , body31 , body32 , body33 , body34 , body35 , body36 , body37 , body38 , body39 , body40)
                                    .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    show.dismiss();
                                    // Retrofit calls onResponse for any HTTP status, so this path
                                    // moves on even when the server returns an error code.
                                    if (position + 1 == listExam.size()) {
                                        showErrorMessage("You have answered all questions for "+currentSubject);
                                    } else {
                                        canDismiss = false;

                                        if (!listExam.isEmpty()) {
                                            if (listExam.size() > 1) {
                                                if (position < listExam.size()) {
                                                    showExam(position + 1);
                                                }
                                            } else {
                                                showErrorMessage("You have answered all questions for "+currentSubject);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    show.dismiss();
                                }
                            });
                        }
                        break;
                }
            });

            // Skip records "~SKIPPED~" as the answer and moves on. It has no confirmation and no
            // at-least-one-image check.
            btnSkip.setOnClickListener(view1 -> {

                int QnType = -1;

                switch (listExam.get(position).getQnType()) {
                    case "MCQ":
                        QnType = 0;
                        break;
                    case "NONMCQ":
                        QnType = 1;
                        break;
                    case "FILE":
                        QnType = 2;
                        break;
                    case "PDF":
                        QnType = 3;
                        break;
                }

                switch (QnType) {
                    case 0:
                    case 1:

                        // When per-question time is off, finalQnTimer is already null and
                        // isRunning is left as it is.
                        if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
                            isRunning = false;
                            if (finalQnTimer != null)
                                finalQnTimer.cancel();
                        }

                        if (isInternet()) {
                            String RegistrationId, SubId, QueId, ExamScheduleId, TestId, InsertedByUserId;
                            RegistrationId = prefManager.getUserId();
                            SubId = listExam.get(position).getSubId();
                            QueId = listExam.get(position).getQnId();
                            ExamScheduleId = prefManager.getExamScheduleId();
                            TestId = listExam.get(position).getTestId();
                            InsertedByUserId = RegistrationId;

                            HashMap<String, RequestBody> map = new HashMap<>();
                            map.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
                            map.put("SubId", NetworkUtils.createPartFromString(SubId));
                            map.put("QueId", NetworkUtils.createPartFromString(QueId));
                            // The literal marker is sent. The option or text on screen is not.
                            map.put("Ans", NetworkUtils.createPartFromString("~SKIPPED~"));
                            map.put("ExamScheduleId", NetworkUtils.createPartFromString(ExamScheduleId));
                            map.put("TestId", NetworkUtils.createPartFromString(TestId));
                            map.put("InsertedByUserId", NetworkUtils.createPartFromString(InsertedByUserId));
                            map.put("IsJeeNeet", NetworkUtils.createPartFromString("True"));
                            map.put("QueType", NetworkUtils.createPartFromString(QnType == 0 ? "MCQ" : "NONMCQ"));

                            OnResponse onResponse = new OnResponse() {
                                @Override
                                public void onSuccess(JSONArray jsonArray) {
                                    // On the last question a successful skip ends the subject with
                                    // the completion message instead of advancing.
                                    if (position + 1 == listExam.size()) {
                                        showErrorMessage("You have answered all questions for "+currentSubject);
                                    } else {
                                        canDismiss = false;

                                        if (!listExam.isEmpty()) {
                                            if (listExam.size() > 1) {
                                                if (position < listExam.size()) {
                                                    showExam(position + 1);
                                                }
                                            } else {
                                                showErrorMessage("You have answered all questions for "+currentSubject);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNullResponse() { }

                                @Override
                                public void on209(String message) { }

                                @Override
                                public void on400(String message) { }

                                @Override
                                public void onFailure(Throwable error) { }

                                @Override
                                public void onExceptionFired(String error) { }
                            };
                            ApiUtil apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                            apiUtil.request();
                        }
                        break;


                    case 2:
                    case 3:
                        if (isInternet()) {

                            ProgressDialog show = new ProgressDialog(getActivity());
                            show.setCancelable(false);
                            show.setMessage("Loading...");
                            show.show();

                            isRunning = false;
                            answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                            String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                            RegistrationId = prefManager.getUserId();
                            SubId = listExam.get(position).getSubId();
                            QueId = listExam.get(position).getQnId();
                            Ans = answer;
                            ExamScheduleId = prefManager.getExamScheduleId();
                            TestId = listExam.get(position).getTestId();
                            InsertedByUserId = RegistrationId;

                            HashMap<String, RequestBody> map = new HashMap<>();
                            map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                            map.put("SubId",NetworkUtils.createPartFromString(SubId));
                            map.put("QueId",NetworkUtils.createPartFromString(QueId));
                            map.put("Ans",NetworkUtils.createPartFromString("~SKIPPED~"));
                            map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                            map.put("TestId",NetworkUtils.createPartFromString(TestId));
                            map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                            map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                            map.put("QueType",NetworkUtils.createPartFromString(listExam.get(position).getQnType()));

                            Log.d("ExamFragment","RegistrationId:"+RegistrationId);
                            Log.d("ExamFragment","SubId:"+SubId);
                            Log.d("ExamFragment","QueId:"+QueId);
                            Log.d("ExamFragment","Ans:"+Ans);
                            Log.d("ExamFragment","ExamScheduleId:"+ExamScheduleId);
                            Log.d("ExamFragment","TestId:"+TestId);
                            Log.d("ExamFragment","InsertedByUserId:"+InsertedByUserId);

                            // All forty file parts are null, so only the form fields reach the
                            // server. Ans is "~SKIPPED~" even though the typed text is read and
                            // logged above.
                            APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class)
                                    .insertImage(map, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null)
                                    .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    show.dismiss();
                                    // Any HTTP response moves on or finishes here; only a network
                                    // failure keeps the user on the question.
                                    if (position + 1 == listExam.size()) {
                                        showErrorMessage("You have answered all questions for "+currentSubject);
                                    } else {
                                        canDismiss = false;

                                        if (!listExam.isEmpty()) {
                                            if (listExam.size() > 1) {
                                                if (position < listExam.size()) {
                                                    showExam(position + 1);
                                                }
                                            } else {
                                                showErrorMessage("You have answered all questions for "+currentSubject);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    show.dismiss();
                                }
                            });
                        }
                        break;
                }
            });

            // Submit is visible only on the last question, so every successful branch ends with
            // the completion message instead of showExam.
            btnSubmit.setOnClickListener(view1 -> {

                int QnType = -1;

                switch (listExam.get(position).getQnType()) {
                    case "MCQ":
                        QnType = 0;
                        break;
                    case "NONMCQ":
                        QnType = 1;
                        break;
                    case "FILE":
                        QnType = 2;
                        break;
                    case "PDF":
                        QnType = 3;
                        break;
                }

                switch (QnType) {
                    case 0:
                        // The check reads the answer stored in the local database, which an option
                        // tap writes. The request then sends the in-memory answer, which a tap
                        // also sets, or the saved answer loaded at display time.
                        if (!TextUtils.isEmpty(dbHelper.getJeeAnswer(listExam.get(position).getQnId()))) {
                            if (isInternet()) {
                                String RegistrationId, SubId, QueId, Ans, ExamScheduleId, TestId, InsertedByUserId;
                                RegistrationId = prefManager.getUserId();
                                SubId = listExam.get(position).getSubId();
                                QueId = listExam.get(position).getQnId();
                                Ans = answer;
                                ExamScheduleId = prefManager.getExamScheduleId();
                                TestId = listExam.get(position).getTestId();
                                InsertedByUserId = RegistrationId;

                                HashMap<String, RequestBody> map = new HashMap<>();
                                map.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
                                map.put("SubId", NetworkUtils.createPartFromString(SubId));
                                map.put("QueId", NetworkUtils.createPartFromString(QueId));
                                map.put("Ans", NetworkUtils.createPartFromString(Ans));
                                map.put("ExamScheduleId", NetworkUtils.createPartFromString(ExamScheduleId));
                                map.put("TestId", NetworkUtils.createPartFromString(TestId));
                                map.put("InsertedByUserId", NetworkUtils.createPartFromString(InsertedByUserId));
                                map.put("IsJeeNeet", NetworkUtils.createPartFromString("True"));
                                map.put("QueType", NetworkUtils.createPartFromString("MCQ"));

                                OnResponse onResponse = new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray jsonArray) {
                                        // Cancelled before the message so the timer cannot fire
                                        // its timeout branch after the subject is complete.
                                        if (finalQnTimer != null)
                                            finalQnTimer.cancel();

                                        showErrorMessage("You have answered all questions for "+currentSubject);
                                    }

                                    @Override
                                    public void onNullResponse() { }

                                    @Override
                                    public void on209(String message) { }

                                    @Override
                                    public void on400(String message) { }

                                    @Override
                                    public void onFailure(Throwable error) { }

                                    @Override
                                    public void onExceptionFired(String error) { }
                                };
                                ApiUtil apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                apiUtil.request();
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    case 1:
                        if (TextUtils.isEmpty(dbHelper.getJeeAnswer(listExam.get(position).getQnId()))) {
                            if (isInternet()) {

                                // Reads the typed text at send time; the field holds the saved
                                // answer only if one was loaded when the question was shown.
                                answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                                String RegistrationId, SubId, QueId, Ans, ExamScheduleId, TestId, InsertedByUserId;
                                RegistrationId = prefManager.getUserId();
                                SubId = listExam.get(position).getSubId();
                                QueId = listExam.get(position).getQnId();
                                Ans = answer;
                                ExamScheduleId = prefManager.getExamScheduleId();
                                TestId = listExam.get(position).getTestId();
                                InsertedByUserId = RegistrationId;

                                HashMap<String, RequestBody> map = new HashMap<>();
                                map.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
                                map.put("SubId", NetworkUtils.createPartFromString(SubId));
                                map.put("QueId", NetworkUtils.createPartFromString(QueId));
                                map.put("Ans", NetworkUtils.createPartFromString(Ans));
                                map.put("ExamScheduleId", NetworkUtils.createPartFromString(ExamScheduleId));
                                map.put("TestId", NetworkUtils.createPartFromString(TestId));
                                map.put("InsertedByUserId", NetworkUtils.createPartFromString(InsertedByUserId));
                                map.put("IsJeeNeet", NetworkUtils.createPartFromString("True"));
                                map.put("QueType", NetworkUtils.createPartFromString("NONMCQ"));

                                OnResponse onResponse = new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray jsonArray) {
                                        if (finalQnTimer != null)
                                            finalQnTimer.cancel();

                                        showErrorMessage("You have answered all questions for "+currentSubject);
                                    }

                                    @Override
                                    public void onNullResponse() { }

                                    @Override
                                    public void on209(String message) { }

                                    @Override
                                    public void on400(String message) { }

                                    @Override
                                    public void onFailure(Throwable error) { }

                                    @Override
                                    public void onExceptionFired(String error) { }
                                };
                                ApiUtil apiUtil = new ApiUtil(getActivity(), "API_insertExam.aspx", map, null, onResponse);
                                apiUtil.request();
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Please, Either Enter Answer Or Skip Question.", Toast.LENGTH_SHORT).show();
                        }
                        break;


                    case 2:
                    case 3:
                        // Same at-least-one-image rule as Next for FILE/PDF questions.
                        if (!((isPhotoSelected1)||(isPhotoSelected2)||(isPhotoSelected3)||(isPhotoSelected4)||(isPhotoSelected5)||(isPhotoSelected6)||(isPhotoSelected7)||(isPhotoSelected8)||(isPhotoSelected9)||(isPhotoSelected10)
                                ||(isPhotoSelected11)||(isPhotoSelected12)||(isPhotoSelected13)||(isPhotoSelected14)||(isPhotoSelected15)||(isPhotoSelected16)||(isPhotoSelected17)||(isPhotoSelected18)||(isPhotoSelected19)||(isPhotoSelected20)
                                ||(isPhotoSelected21)||(isPhotoSelected22)||(isPhotoSelected23)||(isPhotoSelected24)||(isPhotoSelected25)||(isPhotoSelected26)||(isPhotoSelected27)||(isPhotoSelected28)||(isPhotoSelected29)||(isPhotoSelected30)
                                ||(isPhotoSelected31)||(isPhotoSelected32)||(isPhotoSelected33)||(isPhotoSelected34)||(isPhotoSelected35)||(isPhotoSelected36)||(isPhotoSelected37)||(isPhotoSelected38)||(isPhotoSelected39)||(isPhotoSelected40)) ) {
                            Toast.makeText(getActivity(), "Please, Capture at least one image.", Toast.LENGTH_SHORT).show();

                        } else if (isInternet()) {

                            ProgressDialog show = new ProgressDialog(getActivity());
                            show.setCancelable(false);
                            show.setMessage("Loading...");
                            show.show();

                            isRunning = false;
                            answer = TextUtils.isEmpty(txtAnswer.getText().toString().trim()) ? "" : txtAnswer.getText().toString().trim();

                            String RegistrationId,SubId,QueId,Ans,ExamScheduleId,TestId,InsertedByUserId;
                            RegistrationId = prefManager.getUserId();
                            SubId = listExam.get(position).getSubId();
                            QueId = listExam.get(position).getQnId();
                            Ans = answer;
                            ExamScheduleId = prefManager.getExamScheduleId();
                            TestId = listExam.get(position).getTestId();
                            InsertedByUserId = RegistrationId;

                            HashMap<String, RequestBody> map = new HashMap<>();
                            map.put("RegistrationId",NetworkUtils.createPartFromString(RegistrationId));
                            map.put("SubId",NetworkUtils.createPartFromString(SubId));
                            map.put("QueId",NetworkUtils.createPartFromString(QueId));
                            map.put("Ans",NetworkUtils.createPartFromString(Ans));
                            map.put("ExamScheduleId",NetworkUtils.createPartFromString(ExamScheduleId));
                            map.put("TestId",NetworkUtils.createPartFromString(TestId));
                            map.put("InsertedByUserId",NetworkUtils.createPartFromString(InsertedByUserId));
                            map.put("IsJeeNeet",NetworkUtils.createPartFromString("True"));
                            map.put("QueType",NetworkUtils.createPartFromString(listExam.get(position).getQnType()));

                            Log.d("ExamFragment","RegistrationId:"+RegistrationId);
                            Log.d("ExamFragment","SubId:"+SubId);
                            Log.d("ExamFragment","QueId:"+QueId);
                            Log.d("ExamFragment","Ans:"+Ans);
                            Log.d("ExamFragment","ExamScheduleId:"+ExamScheduleId);
                            Log.d("ExamFragment","TestId:"+TestId);
                            Log.d("ExamFragment","InsertedByUserId:"+InsertedByUserId);

                            File file1 = !prefManager.getFileQnImage1().equals("") ? new File(prefManager.getFileQnImage1()) : null;
                            File file2 = !prefManager.getFileQnImage2().equals("") ? new File(prefManager.getFileQnImage2()) : null;
                            File file3 = !prefManager.getFileQnImage3().equals("") ? new File(prefManager.getFileQnImage3()) : null;
                            File file4 = !prefManager.getFileQnImage4().equals("") ? new File(prefManager.getFileQnImage4()) : null;
                            File file5 = !prefManager.getFileQnImage5().equals("") ? new File(prefManager.getFileQnImage5()) : null;
                            File file6 = !prefManager.getFileQnImage6().equals("") ? new File(prefManager.getFileQnImage6()) : null;
                            File file7 = !prefManager.getFileQnImage7().equals("") ? new File(prefManager.getFileQnImage7()) : null;
                            File file8 = !prefManager.getFileQnImage8().equals("") ? new File(prefManager.getFileQnImage8()) : null;
                            File file9 = !prefManager.getFileQnImage9().equals("") ? new File(prefManager.getFileQnImage9()) : null;
                            File file10 = !prefManager.getFileQnImage10().equals("") ? new File(prefManager.getFileQnImage10()) : null;

                            File file11 = !prefManager.getFileQnImage11().equals("") ? new File(prefManager.getFileQnImage11()) : null;
                            File file12 = !prefManager.getFileQnImage12().equals("") ? new File(prefManager.getFileQnImage12()) : null;
                            File file13 = !prefManager.getFileQnImage13().equals("") ? new File(prefManager.getFileQnImage13()) : null;
                            File file14 = !prefManager.getFileQnImage14().equals("") ? new File(prefManager.getFileQnImage14()) : null;
                            File file15 = !prefManager.getFileQnImage15().equals("") ? new File(prefManager.getFileQnImage15()) : null;
                            File file16 = !prefManager.getFileQnImage16().equals("") ? new File(prefManager.getFileQnImage16()) : null;
                            File file17 = !prefManager.getFileQnImage17().equals("") ? new File(prefManager.getFileQnImage17()) : null;
                            File file18 = !prefManager.getFileQnImage18().equals("") ? new File(prefManager.getFileQnImage18()) : null;
                            File file19 = !prefManager.getFileQnImage19().equals("") ? new File(prefManager.getFileQnImage19()) : null;
                            File file20 = !prefManager.getFileQnImage20().equals("") ? new File(prefManager.getFileQnImage20()) : null;

                            File file21 = !prefManager.getFileQnImage21().equals("") ? new File(prefManager.getFileQnImage21()) : null;
                            File file22 = !prefManager.getFileQnImage22().equals("") ? new File(prefManager.getFileQnImage22()) : null;
                            File file23 = !prefManager.getFileQnImage23().equals("") ? new File(prefManager.getFileQnImage23()) : null;
                            File file24 = !prefManager.getFileQnImage24().equals("") ? new File(prefManager.getFileQnImage24()) : null;
                            File file25 = !prefManager.getFileQnImage25().equals("") ? new File(prefManager.getFileQnImage25()) : null;
                            File file26 = !prefManager.getFileQnImage26().equals("") ? new File(prefManager.getFileQnImage26()) : null;
                            File file27 = !prefManager.getFileQnImage27().equals("") ? new File(prefManager.getFileQnImage27()) : null;
                            File file28 = !prefManager.getFileQnImage28().equals("") ? new File(prefManager.getFileQnImage28()) : null;
                            File file29 = !prefManager.getFileQnImage29().equals("") ? new File(prefManager.getFileQnImage29()) : null;
                            File file30 = !prefManager.getFileQnImage30().equals("") ? new File(prefManager.getFileQnImage30()) : null;

                            File file31 = !prefManager.getFileQnImage31().equals("") ? new File(prefManager.getFileQnImage31()) : null;
                            File file32 = !prefManager.getFileQnImage32().equals("") ? new File(prefManager.getFileQnImage32()) : null;
                            File file33 = !prefManager.getFileQnImage33().equals("") ? new File(prefManager.getFileQnImage33()) : null;
                            File file34 = !prefManager.getFileQnImage34().equals("") ? new File(prefManager.getFileQnImage34()) : null;
                            File file35 = !prefManager.getFileQnImage35().equals("") ? new File(prefManager.getFileQnImage35()) : null;
                            File file36 = !prefManager.getFileQnImage36().equals("") ? new File(prefManager.getFileQnImage36()) : null;
                            File file37 = !prefManager.getFileQnImage37().equals("") ? new File(prefManager.getFileQnImage37()) : null;
                            File file38 = !prefManager.getFileQnImage38().equals("") ? new File(prefManager.getFileQnImage38()) : null;
                            File file39 = !prefManager.getFileQnImage39().equals("") ? new File(prefManager.getFileQnImage39()) : null;
                            File file40 = !prefManager.getFileQnImage40().equals("") ? new File(prefManager.getFileQnImage40()) : null;

                            MultipartBody.Part body1 = file1 != null ? MultipartBody.Part.createFormData("file1", file1.getName(), getFileBody(file1)) : null;
                            MultipartBody.Part body2 = file2 != null ? MultipartBody.Part.createFormData("file2", file2.getName(), getFileBody(file2)) : null;
                            MultipartBody.Part body3 = file3 != null ? MultipartBody.Part.createFormData("file3", file3.getName(), getFileBody(file3)) : null;
                            MultipartBody.Part body4 = file4 != null ? MultipartBody.Part.createFormData("file4", file4.getName(), getFileBody(file4)) : null;
                            MultipartBody.Part body5 = file5 != null ? MultipartBody.Part.createFormData("file5", file5.getName(), getFileBody(file5)) : null;
                            MultipartBody.Part body6 = file6 != null ? MultipartBody.Part.createFormData("file6", file6.getName(), getFileBody(file6)) : null;
                            MultipartBody.Part body7 = file7 != null ? MultipartBody.Part.createFormData("file7", file7.getName(), getFileBody(file7)) : null;
                            MultipartBody.Part body8 = file8 != null ? MultipartBody.Part.createFormData("file8", file8.getName(), getFileBody(file8)) : null;
                            MultipartBody.Part body9 = file9 != null ? MultipartBody.Part.createFormData("file9", file9.getName(), getFileBody(file9)) : null;
                            MultipartBody.Part body10 = file10 != null ? MultipartBody.Part.createFormData("file10", file10.getName(), getFileBody(file10)) : null;

                            MultipartBody.Part body11 = file11 != null ? MultipartBody.Part.createFormData("file11", file11.getName(), getFileBody(file11)) : null;
                            MultipartBody.Part body12 = file12 != null ? MultipartBody.Part.createFormData("file12", file12.getName(), getFileBody(file12)) : null;
                            MultipartBody.Part body13 = file13 != null ? MultipartBody.Part.createFormData("file13", file13.getName(), getFileBody(file13)) : null;
                            MultipartBody.Part body14 = file14 != null ? MultipartBody.Part.createFormData("file14", file14.getName(), getFileBody(file14)) : null;
                            MultipartBody.Part body15 = file15 != null ? MultipartBody.Part.createFormData("file15", file15.getName(), getFileBody(file15)) : null;
                            MultipartBody.Part body16 = file16 != null ? MultipartBody.Part.createFormData("file16", file16.getName(), getFileBody(file16)) : null;
                            MultipartBody.Part body17 = file17 != null ? MultipartBody.Part.createFormData("file17", file17.getName(), getFileBody(file17)) : null;
                            MultipartBody.Part body18 = file18 != null ? MultipartBody.Part.createFormData("file18", file18.getName(), getFileBody(file18)) : null;
                            MultipartBody.Part body19 = file19 != null ? MultipartBody.Part.createFormData("file19", file19.getName(), getFileBody(file19)) : null;
                            MultipartBody.Part body20 = file20 != null ? MultipartBody.Part.createFormData("file20", file20.getName(), getFileBody(file20)) : null;

                            MultipartBody.Part body21 = file21 != null ? MultipartBody.Part.createFormData("file21", file21.getName(), getFileBody(file21)) : null;
                            MultipartBody.Part body22 = file22 != null ? MultipartBody.Part.createFormData("file22", file22.getName(), getFileBody(file22)) : null;
                            MultipartBody.Part body23 = file23 != null ? MultipartBody.Part.createFormData("file23", file23.getName(), getFileBody(file23)) : null;
                            MultipartBody.Part body24 = file24 != null ? MultipartBody.Part.createFormData("file24", file24.getName(), getFileBody(file24)) : null;
                            MultipartBody.Part body25 = file25 != null ? MultipartBody.Part.createFormData("file25", file25.getName(), getFileBody(file25)) : null;
                            MultipartBody.Part body26 = file26 != null ? MultipartBody.Part.createFormData("file26", file26.getName(), getFileBody(file26)) : null;
                            MultipartBody.Part body27 = file27 != null ? MultipartBody.Part.createFormData("file27", file27.getName(), getFileBody(file27)) : null;
                            MultipartBody.Part body28 = file28 != null ? MultipartBody.Part.createFormData("file28", file28.getName(), getFileBody(file28)) : null;
                            MultipartBody.Part body29 = file29 != null ? MultipartBody.Part.createFormData("file29", file29.getName(), getFileBody(file29)) : null;
                            MultipartBody.Part body30 = file30 != null ? MultipartBody.Part.createFormData("file30", file30.getName(), getFileBody(file30)) : null;

                            MultipartBody.Part body31 = file31 != null ? MultipartBody.Part.createFormData("file31", file31.getName(), getFileBody(file31)) : null;
                            MultipartBody.Part body32 = file32 != null ? MultipartBody.Part.createFormData("file32", file32.getName(), getFileBody(file32)) : null;
                            MultipartBody.Part body33 = file33 != null ? MultipartBody.Part.createFormData("file33", file33.getName(), getFileBody(file33)) : null;
                            MultipartBody.Part body34 = file34 != null ? MultipartBody.Part.createFormData("file34", file34.getName(), getFileBody(file34)) : null;
                            MultipartBody.Part body35 = file35 != null ? MultipartBody.Part.createFormData("file35", file35.getName(), getFileBody(file35)) : null;
                            MultipartBody.Part body36 = file36 != null ? MultipartBody.Part.createFormData("file36", file36.getName(), getFileBody(file36)) : null;
                            MultipartBody.Part body37 = file37 != null ? MultipartBody.Part.createFormData("file37", file37.getName(), getFileBody(file37)) : null;
                            MultipartBody.Part body38 = file38 != null ? MultipartBody.Part.createFormData("file38", file38.getName(), getFileBody(file38)) : null;
                            MultipartBody.Part body39 = file39 != null ? MultipartBody.Part.createFormData("file39", file39.getName(), getFileBody(file39)) : null;
                            MultipartBody.Part body40 = file40 != null ? MultipartBody.Part.createFormData("file40", file40.getName(), getFileBody(file40)) : null;

                            APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class)
                                    .insertImage(map,null, body1 , body2 , body3 , body4 , body5 , body6 , body7 , body8 , body9 , body10 , body11 , body12 , body13 , body14 , body15 , body16 , body17 , body18 , body19 , body20 , body21 , body22 , body23 , body24 , body25 , body26 , body27 , body28 , body29 , body30 , body31 , body32 , body33 , body34 , body35 , body36 , body37 , body38 , body39 , body40)
                                    .enqueue(new Callback<ResponseBody>() {
                                // Any HTTP response, whatever its status, shows the completion
                                // message. A network failure only dismisses the progress dialog,
                                // so the user can tap Submit again.
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    show.dismiss();
                                    showErrorMessage("You have answered all questions for "+currentSubject);
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    show.dismiss();
                                }
                            });
                        }
                        break;
                }
            });

            // The page is attached only after every listener is set. An exception caught earlier
            // returns first and leaves linearMain empty.
            linearMain.addView(view);

        } catch (Resources.NotFoundException | NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);        }
    }

        // Reveals the next answer-image slot and opens the camera for it; the last slot hides linearLayoutNext.
        public void _lambda$showExam$5$JeeExamFragment(
            int position,
            int[] mNextQuestion,
            LinearLayout linearLayoutQ1,
            LinearLayout linearLayoutQ2,
            LinearLayout linearLayoutQ3,
            LinearLayout linearLayoutQ4,
            LinearLayout linearLayoutQ5,
            LinearLayout linearLayoutQ6,
            LinearLayout linearLayoutQ7,
            LinearLayout linearLayoutQ8,
            LinearLayout linearLayoutQ9,
            LinearLayout linearLayoutQ10,
            LinearLayout linearLayoutQ11,
            LinearLayout linearLayoutQ12,
            LinearLayout linearLayoutQ13,
            LinearLayout linearLayoutQ14,
            LinearLayout linearLayoutQ15,
            LinearLayout linearLayoutQ16,
            LinearLayout linearLayoutQ17,
            LinearLayout linearLayoutQ18,
            LinearLayout linearLayoutQ19,
            LinearLayout linearLayoutQ20,
            LinearLayout linearLayoutQ21,
            LinearLayout linearLayoutQ22,
            LinearLayout linearLayoutQ23,
            LinearLayout linearLayoutQ24,
            LinearLayout linearLayoutQ25,
            LinearLayout linearLayoutQ26,
            LinearLayout linearLayoutQ27,
            LinearLayout linearLayoutQ28,
            LinearLayout linearLayoutQ29,
            LinearLayout linearLayoutQ30,
            LinearLayout linearLayoutQ31,
            LinearLayout linearLayoutQ32,
            LinearLayout linearLayoutQ33,
            LinearLayout linearLayoutQ34,
            LinearLayout linearLayoutQ35,
            LinearLayout linearLayoutQ36,
            LinearLayout linearLayoutQ37,
            LinearLayout linearLayoutQ38,
            LinearLayout linearLayoutQ39,
            LinearLayout linearLayoutNext,
            View view) {
        // Continues only when the question's answer type is "~REVIEW~" or it is not yet answered
        // ("0"). Otherwise the tap changes no slot and opens no camera.
        if (!listExam.get(position).getAnsType().equals("~REVIEW~") && !listExam.get(position).getIsAnswered().equals("0"))
            return;


        // mNextQuestion is a one-element array so the caller's counter can be changed from here.
        // It holds the next slot, 1 to 39. Each branch reveals that slot, advances the counter and
        // then calls selectImage with the advanced value: revealing slot 1 passes 2. After slot 39
        // the counter is 40, which no branch matches, so later taps do nothing.
        if (mNextQuestion[0] == 1) {
            linearLayoutQ1.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 2;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 2) {
            linearLayoutQ2.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 3;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 3) {
            linearLayoutQ3.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 4;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 4) {
            linearLayoutQ4.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 5;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 5) {
            linearLayoutQ5.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 6;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 6) {
            linearLayoutQ6.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 7;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 7) {
            linearLayoutQ7.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 8;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 8) {
            linearLayoutQ8.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 9;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 9) {
            linearLayoutQ9.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 10;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 10) {
            linearLayoutQ10.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 11;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 11) {
            linearLayoutQ11.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 12;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 12) {
            linearLayoutQ12.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 13;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 13) {
            linearLayoutQ13.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 14;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 14) {
            linearLayoutQ14.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 15;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 15) {
            linearLayoutQ15.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 16;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 16) {
            linearLayoutQ16.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 17;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 17) {
            linearLayoutQ17.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 18;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 18) {
            linearLayoutQ18.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 19;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 19) {
            linearLayoutQ19.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 20;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 20) {
            linearLayoutQ20.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 21;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 21) {
            linearLayoutQ21.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 22;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 22) {
            linearLayoutQ22.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 23;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 23) {
            linearLayoutQ23.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 24;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 24) {
            linearLayoutQ24.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 25;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 25) {
            linearLayoutQ25.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 26;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 26) {
            linearLayoutQ26.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 27;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 27) {
            linearLayoutQ27.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 28;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 28) {
            linearLayoutQ28.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 29;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 29) {
            linearLayoutQ29.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 30;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 30) {
            linearLayoutQ30.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 31;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 31) {
            linearLayoutQ31.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 32;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 32) {
            linearLayoutQ32.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 33;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 33) {
            linearLayoutQ33.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 34;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 34) {
            linearLayoutQ34.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 35;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 35) {
            linearLayoutQ35.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 36;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 36) {
            linearLayoutQ36.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 37;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 37) {
            linearLayoutQ37.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 38;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 38) {
            linearLayoutQ38.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 39;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 39) {
            linearLayoutQ39.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 40;
            selectImage(mNextQuestion[0]);
            // Slot 39 is the last one, so the control for adding another slot is hidden.
            linearLayoutNext.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches server parameters. Only result[0][0].FacetText is read, and a value of "1" schedules
     * a selfie capture. A null or empty result and every non-success callback leave
     * takeSelfiOnStartQue unchanged.
     */
    private void getFacets() {
        try {
            new ApiUtil(requireActivity(), "API_GetParams.aspx", null, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray result) {
                    if (result != null && result.length() > 0) {
                        try {
                            JSONArray jsonArray = result.getJSONArray(0);
                            JSONObject json = jsonArray.getJSONObject(0);
                            // getString throws JSONException when the key is missing. That
                            // exception is recorded and no picture is taken.
                            takeSelfiOnStartQue = json.getString("FacetText");
                            if (takeSelfiOnStartQue.equals("1")) {
                                takePicture();
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

                @Override
                public void on209(String result) {

                }

                @Override
                public void on400(String result) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onExceptionFired(String message) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void takePicture() {
        // A Handler built with no Looper uses the current thread's looper. The capture runs 3000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    pictureService.startCapturing();
                    // Runs right after startCapturing returns, and uploads whatever path
                    // prefManager holds at that moment.
                    uploadSelfie();
                    Log.d("ExamFragment", "run: pictureService");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }, 3000);
    }

    private void uploadSelfie() {
        MultipartBody.Part fileStudentPhotoPart = null;
        try {
            File file1 = null;
            // An empty stored path leaves file1 null. Any exception from compression is recorded,
            // and the request below is still sent with a null photo part.
            if (!prefManager.getImageTakenInBackground().equals("")) {
                file1 = new File(prefManager.getImageTakenInBackground());
            }
            File actualImage = new CompressHelper.Builder(getActivity())
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(getActivity().getCacheDir().getAbsolutePath())
                    .build()
                    .compressToFile(file1);
            if (actualImage != null) {
                ProgressRequestBody fileStudentPhoto = getFileBody(actualImage);
                fileStudentPhotoPart = MultipartBody.Part.createFormData("fileStudentPhoto", actualImage.getName(), fileStudentPhoto);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            HashMap<String, RequestBody> params = new HashMap<>();
            // The selfie is linked to the user through RegistrationId. The response is ignored on
            // every callback.
            params.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            new ApiUtilWithoutProgressDialogNew(requireActivity(), "API_CaptureSelfi.aspx", params, fileStudentPhotoPart, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                }

                @Override
                public void on209(String result) {

                }

                @Override
                public void on400(String result) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onExceptionFired(String message) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private ProgressRequestBody getFileBody(File passingFile) {
        // Progress for this body is reported back to this fragment.
        return new ProgressRequestBody(passingFile, this);
    }

    /**
     * Deletes a file, or a directory tree depth-first. It stops and returns false at the first
     * child that cannot be deleted, so the remaining siblings and the directory itself are kept.
     * Null or a path that does not exist returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * currentImage records which slot the camera result belongs to. Request code 8 must match the
     * code the result handler checks.
     */
    private void selectImage(int questionCurrent) {
        try {
            currentImage = questionCurrent;

            String fileName = "" + System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");

            if (getActivity() != null) {
                // Creates an empty MediaStore entry so the camera app writes the full-size photo
                // to this Uri. The Uri is kept in imageUriGlobal for the result handler.
                imageUriGlobal = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriGlobal);
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(cameraIntent, 8);
            }
        } catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            if (getActivity() != null) {
                Toast.makeText(getActivity(), "You have to give permission for take image. Please Give permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resolves a content Uri to a file path through the DATA column, reading only the first row.
     * Returns null when there is no activity or the query gives no cursor.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = null;

        if (getActivity() != null) {
            Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);

            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }
        }

        return path;
    }

    /**
     * Scales the image to fit within 1280x1280 while keeping its aspect ratio. It applies EXIF
     * rotation, writes a JPEG at quality 80 and hands the file on. A 4000x3000 photo has ratio
     * 1.33, which is above 1, so it is scaled by 1280/4000 = 0.32 to 1280x960. A 3000x4000 photo
     * becomes 960x1280, and a 2000x2000 photo becomes 1280x1280.
     */
    private void compressImage(String imageUri, int questionInput) {
        try {
            float maxHeight = 1280.0f;
            float maxWidth = 1280.0f;
            Bitmap scaledBitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // In this first pass only outWidth and outHeight are filled in. No pixels are decoded
            // and the returned bitmap is null.
            options.inJustDecodeBounds = true;

            Bitmap useImage = BitmapFactory.decodeFile(imageUri, options);
            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / (float) actualHeight;
            float maxRatio = maxWidth / maxHeight;

            // Images already within 1280 on both sides keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            // Must run before inJustDecodeBounds is cleared, because the options still hold the
            // first-pass bounds here.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                // After this decode, outWidth and outHeight describe the sampled bitmap, so the
                // ratios below map that bitmap onto the target size.
                useImage = BitmapFactory.decodeFile(imageUri, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            try {
                // RGB_565 uses 2 bytes per pixel and has no alpha. A 1280x960 target needs about
                // 2.4 MB.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scales about the centre. Drawing the bitmap at the middle minus half its size then
            // keeps the scaled image centred in the target.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = null;

            if (scaledBitmap != null) {
                canvas = new Canvas(scaledBitmap);
            }

            if (canvas != null) {
                canvas.setMatrix(scaleMatrix);
            }

            if (canvas != null) {
                canvas.drawBitmap(useImage, middleX - useImage.getWidth() / 2, middleY - useImage.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            }

            // The pixels are already drawn into scaledBitmap, so the decoded bitmap can be
            // released.
            if (useImage != null) {
                useImage.recycle();
            }

            try {
                ExifInterface exif = new ExifInterface(imageUri);
                // EXIF orientation 6, 3 and 8 mean rotate by 90, 180 and 270 degrees. Any other
                // value, including the default 0, leaves the image unrotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                Matrix matrix = new Matrix();

                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }

                if (scaledBitmap != null) {
                    // Produces a new bitmap with the rotation applied and filtering on. A rotation
                    // of 90 or 270 swaps width and height.
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            FileOutputStream out;
            String filename = "";

            if (getActivity() != null) {
                // Compressed images go under the external cache directory. mkdirs creates any
                // missing parent folders.
                File mFolder = new File(getActivity().getExternalCacheDir() + "/Android/data/" + getActivity().getApplicationContext().getPackageName() + "/Files/Compressed");

                if (!mFolder.exists()) {
                    mFolder.mkdirs();
                }

                // The timestamp and slot number in the name keep repeated captures of the same
                // slot from overwriting each other.
                String s = "IMG_" + System.currentTimeMillis() + "_" + questionInput + ".jpg";
                filename = mFolder.getAbsolutePath() + "/" + s;

                try {
                    out = new FileOutputStream(filename);

                    if (scaledBitmap != null) {
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Runs even when the write failed. The filename stays empty when there was no
            // activity.
            askForResolutionForIEC(filename, questionInput);
        } catch (Exception exception) {
            // any other failure silently drops this image
        }
    }


    /**
     * Shows the image file fileName in slot position and stores its path. position counts from 1,
     * so valid values are 1 to 40. Any other value matches no case, and the method returns without
     * changing anything. All views and prefManager must already be bound. Otherwise the call
     * throws, the throw is caught below, and only the steps before the failing line take effect.
     */
    private void askForResolutionForIEC(String fileName, int position) {
        // Any exception in the chosen case is caught and recorded, so callers never see a throw.
        // The steps in a case run in order and are not rolled back. If the image load throws, the
        // flag is already true and the views are already switched, but the file path is not saved.
        try {
            // Each case follows the same template and differs only by its number. A change to one
            // slot's behaviour has to be copied into all forty cases, or the slots will start to
            // behave differently.
            switch (position) {
                // Slot 1 shows the template every case follows. First set the flag, then show the
                // clear control, hide the add control, and show the preview. Next load the
                // picture, and last save the path.
                case 1:
                    // The flag is set before anything that can fail. After an exception, the slot
                    // still counts as selected even if no preview or saved path follows.
                    isPhotoSelected1 = true;
                    imgClearImage1.setVisibility(View.VISIBLE);
                    imgAddImage1.setVisibility(View.GONE);
                    imgAttachment1.setVisibility(View.VISIBLE);
                    // getActivity() is null when the fragment is not attached. In that case the
                    // preview load is skipped, but the flag, the visibility changes and the saved
                    // path still apply. The slot then shows an empty preview view while counting
                    // as filled.
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment1);

                    // The path is saved only after the preview load has been set up without
                    // throwing. A failure while decoding or loading skips this step, so stored
                    // state never points at a file that failed at that stage.
                    prefManager.setFileQnImage1(fileName);

                    // Without this break, control would fall into the next case and fill slot 2
                    // with the same file as well.
                    break;
                // Same template as slot 1, applied to the slot 2 views, flag and setter.
                case 2:
                    isPhotoSelected2 = true;
                    imgClearImage2.setVisibility(View.VISIBLE);
                    imgAddImage2.setVisibility(View.GONE);
                    imgAttachment2.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment2);
                    prefManager.setFileQnImage2(fileName);
                    break;
                case 3:
                    isPhotoSelected3 = true;
                    imgClearImage3.setVisibility(View.VISIBLE);
                    imgAddImage3.setVisibility(View.GONE);
                    imgAttachment3.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment3);
                    prefManager.setFileQnImage3(fileName);
                    break;
                case 4:
                    isPhotoSelected4 = true;
                    imgClearImage4.setVisibility(View.VISIBLE);
                    imgAddImage4.setVisibility(View.GONE);
                    imgAttachment4.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment4);
                    prefManager.setFileQnImage4(fileName);
                    break;
                case 5:
                    isPhotoSelected5 = true;
                    imgClearImage5.setVisibility(View.VISIBLE);
                    imgAddImage5.setVisibility(View.GONE);
                    imgAttachment5.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment5);
                    prefManager.setFileQnImage5(fileName);
                    break;
                case 6:
                    isPhotoSelected6 = true;
                    imgClearImage6.setVisibility(View.VISIBLE);
                    imgAddImage6.setVisibility(View.GONE);
                    imgAttachment6.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment6);
                    prefManager.setFileQnImage6(fileName);
                    break;
                case 7:
                    isPhotoSelected7 = true;
                    imgClearImage7.setVisibility(View.VISIBLE);
                    imgAddImage7.setVisibility(View.GONE);
                    imgAttachment7.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment7);
                    prefManager.setFileQnImage7(fileName);
                    break;
                case 8:
                    isPhotoSelected8 = true;
                    imgClearImage8.setVisibility(View.VISIBLE);
                    imgAddImage8.setVisibility(View.GONE);
                    imgAttachment8.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment8);
                    prefManager.setFileQnImage8(fileName);
                    break;
                case 9:
                    isPhotoSelected9 = true;
                    imgClearImage9.setVisibility(View.VISIBLE);
                    imgAddImage9.setVisibility(View.GONE);
                    imgAttachment9.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment9);
                    prefManager.setFileQnImage9(fileName);
                    break;
                case 10:
                    isPhotoSelected10 = true;
                    imgClearImage10.setVisibility(View.VISIBLE);
                    imgAddImage10.setVisibility(View.GONE);
                    imgAttachment10.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment10);
                    prefManager.setFileQnImage10(fileName);
                    break;
                case 11:
                    isPhotoSelected11 = true;
                    imgClearImage11.setVisibility(View.VISIBLE);
                    imgAddImage11.setVisibility(View.GONE);
                    imgAttachment11.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment11);
                    prefManager.setFileQnImage11(fileName);
                    break;
                case 12:
                    isPhotoSelected12 = true;
                    imgClearImage12.setVisibility(View.VISIBLE);
                    imgAddImage12.setVisibility(View.GONE);
                    imgAttachment12.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment12);
                    prefManager.setFileQnImage12(fileName);
                    break;
                case 13:
                    isPhotoSelected13 = true;
                    imgClearImage13.setVisibility(View.VISIBLE);
                    imgAddImage13.setVisibility(View.GONE);
                    imgAttachment13.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment13);
                    prefManager.setFileQnImage13(fileName);
                    break;
                case 14:
                    isPhotoSelected14 = true;
                    imgClearImage14.setVisibility(View.VISIBLE);
                    imgAddImage14.setVisibility(View.GONE);
                    imgAttachment14.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment14);
                    prefManager.setFileQnImage14(fileName);
                    break;
                case 15:
                    isPhotoSelected15 = true;
                    imgClearImage15.setVisibility(View.VISIBLE);
                    imgAddImage15.setVisibility(View.GONE);
                    imgAttachment15.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment15);
                    prefManager.setFileQnImage15(fileName);
                    break;
                case 16:
                    isPhotoSelected16 = true;
                    imgClearImage16.setVisibility(View.VISIBLE);
                    imgAddImage16.setVisibility(View.GONE);
                    imgAttachment16.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment16);
                    prefManager.setFileQnImage16(fileName);
                    break;
                case 17:
                    isPhotoSelected17 = true;
                    imgClearImage17.setVisibility(View.VISIBLE);
                    imgAddImage17.setVisibility(View.GONE);
                    imgAttachment17.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment17);
                    prefManager.setFileQnImage17(fileName);
                    break;
                case 18:
                    isPhotoSelected18 = true;
                    imgClearImage18.setVisibility(View.VISIBLE);
                    imgAddImage18.setVisibility(View.GONE);
                    imgAttachment18.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment18);
                    prefManager.setFileQnImage18(fileName);
                    break;
                case 19:
                    isPhotoSelected19 = true;
                    imgClearImage19.setVisibility(View.VISIBLE);
                    imgAddImage19.setVisibility(View.GONE);
                    imgAttachment19.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment19);
                    prefManager.setFileQnImage19(fileName);
                    break;
                case 20:
                    isPhotoSelected20 = true;
                    imgClearImage20.setVisibility(View.VISIBLE);
                    imgAddImage20.setVisibility(View.GONE);
                    imgAttachment20.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment20);
                    prefManager.setFileQnImage20(fileName);
                    break;
                case 21:
                    isPhotoSelected21 = true;
                    imgClearImage21.setVisibility(View.VISIBLE);
                    imgAddImage21.setVisibility(View.GONE);
                    imgAttachment21.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment21);
                    prefManager.setFileQnImage21(fileName);
                    break;
                case 22:
                    isPhotoSelected22 = true;
                    imgClearImage22.setVisibility(View.VISIBLE);
                    imgAddImage22.setVisibility(View.GONE);
                    imgAttachment22.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment22);
                    prefManager.setFileQnImage22(fileName);
                    break;
                case 23:
                    isPhotoSelected23 = true;
                    imgClearImage23.setVisibility(View.VISIBLE);
                    imgAddImage23.setVisibility(View.GONE);
                    imgAttachment23.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment23);
                    prefManager.setFileQnImage23(fileName);
                    break;
                case 24:
                    isPhotoSelected24 = true;
                    imgClearImage24.setVisibility(View.VISIBLE);
                    imgAddImage24.setVisibility(View.GONE);
                    imgAttachment24.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment24);
                    prefManager.setFileQnImage24(fileName);
                    break;
                case 25:
                    isPhotoSelected25 = true;
                    imgClearImage25.setVisibility(View.VISIBLE);
                    imgAddImage25.setVisibility(View.GONE);
                    imgAttachment25.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment25);
                    prefManager.setFileQnImage25(fileName);
                    break;
                case 26:
                    isPhotoSelected26 = true;
                    imgClearImage26.setVisibility(View.VISIBLE);
                    imgAddImage26.setVisibility(View.GONE);
                    imgAttachment26.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment26);
                    prefManager.setFileQnImage26(fileName);
                    break;
                case 27:
                    isPhotoSelected27 = true;
                    imgClearImage27.setVisibility(View.VISIBLE);
                    imgAddImage27.setVisibility(View.GONE);
                    imgAttachment27.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment27);
                    prefManager.setFileQnImage27(fileName);
                    break;
                case 28:
                    isPhotoSelected28 = true;
                    imgClearImage28.setVisibility(View.VISIBLE);
                    imgAddImage28.setVisibility(View.GONE);
                    imgAttachment28.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment28);
                    prefManager.setFileQnImage28(fileName);
                    break;
                case 29:
                    isPhotoSelected29 = true;
                    imgClearImage29.setVisibility(View.VISIBLE);
                    imgAddImage29.setVisibility(View.GONE);
                    imgAttachment29.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment29);
                    prefManager.setFileQnImage29(fileName);
                    break;
                case 30:
                    isPhotoSelected30 = true;
                    imgClearImage30.setVisibility(View.VISIBLE);
                    imgAddImage30.setVisibility(View.GONE);
                    imgAttachment30.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment30);
                    prefManager.setFileQnImage30(fileName);
                    break;
                case 31:
                    isPhotoSelected31 = true;
                    imgClearImage31.setVisibility(View.VISIBLE);
                    imgAddImage31.setVisibility(View.GONE);
                    imgAttachment31.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment31);
                    prefManager.setFileQnImage31(fileName);
                    break;
                case 32:
                    isPhotoSelected32 = true;
                    imgClearImage32.setVisibility(View.VISIBLE);
                    imgAddImage32.setVisibility(View.GONE);
                    imgAttachment32.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment32);
                    prefManager.setFileQnImage32(fileName);
                    break;
                case 33:
                    isPhotoSelected33 = true;
                    imgClearImage33.setVisibility(View.VISIBLE);
                    imgAddImage33.setVisibility(View.GONE);
                    imgAttachment33.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment33);
                    prefManager.setFileQnImage33(fileName);
                    break;
                case 34:
                    isPhotoSelected34 = true;
                    imgClearImage34.setVisibility(View.VISIBLE);
                    imgAddImage34.setVisibility(View.GONE);
                    imgAttachment34.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment34);
                    prefManager.setFileQnImage34(fileName);
                    break;
                case 35:
                    isPhotoSelected35 = true;
                    imgClearImage35.setVisibility(View.VISIBLE);
                    imgAddImage35.setVisibility(View.GONE);
                    imgAttachment35.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment35);
                    prefManager.setFileQnImage35(fileName);
                    break;
                case 36:
                    isPhotoSelected36 = true;
                    imgClearImage36.setVisibility(View.VISIBLE);
                    imgAddImage36.setVisibility(View.GONE);
                    imgAttachment36.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment36);
                    prefManager.setFileQnImage36(fileName);
                    break;
                case 37:
                    isPhotoSelected37 = true;
                    imgClearImage37.setVisibility(View.VISIBLE);
                    imgAddImage37.setVisibility(View.GONE);
                    imgAttachment37.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment37);
                    prefManager.setFileQnImage37(fileName);
                    break;
                case 38:
                    isPhotoSelected38 = true;
                    imgClearImage38.setVisibility(View.VISIBLE);
                    imgAddImage38.setVisibility(View.GONE);
                    imgAttachment38.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment38);
                    prefManager.setFileQnImage38(fileName);
                    break;
                case 39:
                    isPhotoSelected39 = true;
                    imgClearImage39.setVisibility(View.VISIBLE);
                    imgAddImage39.setVisibility(View.GONE);
                    imgAttachment39.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment39);
                    prefManager.setFileQnImage39(fileName);
                    break;
                // The last valid position. A position above 40 has no case and is ignored without
                // any error.
                case 40:
                    isPhotoSelected40 = true;
                    imgClearImage40.setVisibility(View.VISIBLE);
                    imgAddImage40.setVisibility(View.GONE);
                    imgAttachment40.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment40);
                    // The path saved for the last slot. Each slot writes only its own setter, so
                    // filling one slot never changes the stored path of another.
                    prefManager.setFileQnImage40(fileName);
                    break;
            }
        } catch (Exception e) {
            // Recorded as a non-fatal report, so the dialog stays open. The slot may be left
            // partly updated, depending on which step threw.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    //Bitmap Convert Byte
    private byte[] bitmapToByte(Bitmap imgBitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas come out opaque. Quality 100 can make
        // the bytes larger than the source file.
        imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    //Sample size that keeps the decoded image within twice the requested pixel count
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits both bounds, unless the pixel cap below still forces
        // it up. The result is never below 1.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Rounding, not flooring, the side ratios means a ratio of 1.4 gives 1 and 1.6 gives
            // 2. The loop below corrects any undershoot.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is taken so neither side is scaled down more than the gentler of
            // the two ratios allows.
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        final float totalPixels = width * height;
        // The cap is in pixels, so doubling it allows about 1.41 times the requested size per
        // side.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Bumps the factor until the decoded pixel count is at most twice the requested area.
        // Example: 4000x3000 to 1000x750 starts at 4, and 12,000,000 / 16 = 750,000 is within the
        // 1,500,000 cap, so 4 is returned.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    //Clear Image by Id
    private void clearImage(int questionNo) {
        // Question numbers outside 1 to 40 fall through every case and change nothing.
        switch (questionNo) {
            case 1:
                // Each case puts question N back to its empty state: flag cleared, add button
                // shown, preview and clear control hidden, and the stored "FileImageN" preference
                // removed.
                isPhotoSelected1 = false;
                imgAddImage1.setVisibility(View.VISIBLE);
                imgAttachment1.setVisibility(View.GONE);
                imgClearImage1.setVisibility(View.GONE);
                // The key is "FileImage" plus the question number, so it must match the key used
                // when the image for that question was stored.
                prefManager.clearPrefByKey("FileImage1");
                break;
            case 2:
                isPhotoSelected2 = false;
                imgAddImage2.setVisibility(View.VISIBLE);
                imgAttachment2.setVisibility(View.GONE);
                imgClearImage2.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage2");
                break;
            case 3:
                isPhotoSelected3 = false;
                imgAddImage3.setVisibility(View.VISIBLE);
                imgAttachment3.setVisibility(View.GONE);
                imgClearImage3.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage3");
                break;
            case 4:
                isPhotoSelected4 = false;
                imgAddImage4.setVisibility(View.VISIBLE);
                imgAttachment4.setVisibility(View.GONE);
                imgClearImage4.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage4");
                break;
            case 5:
                isPhotoSelected5 = false;
                imgAddImage5.setVisibility(View.VISIBLE);
                imgAttachment5.setVisibility(View.GONE);
                imgClearImage5.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage5");
                break;
            case 6:
                isPhotoSelected6 = false;
                imgAddImage6.setVisibility(View.VISIBLE);
                imgAttachment6.setVisibility(View.GONE);
                imgClearImage6.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage6");
                break;
            case 7:
                isPhotoSelected7 = false;
                imgAddImage7.setVisibility(View.VISIBLE);
                imgAttachment7.setVisibility(View.GONE);
                imgClearImage7.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage7");
                break;
            case 8:
                isPhotoSelected8 = false;
                imgAddImage8.setVisibility(View.VISIBLE);
                imgAttachment8.setVisibility(View.GONE);
                imgClearImage8.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage8");
                break;
            case 9:
                isPhotoSelected9 = false;
                imgAddImage9.setVisibility(View.VISIBLE);
                imgAttachment9.setVisibility(View.GONE);
                imgClearImage9.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage9");
                break;
            case 10:
                isPhotoSelected10 = false;
                imgAddImage10.setVisibility(View.VISIBLE);
                imgAttachment10.setVisibility(View.GONE);
                imgClearImage10.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage10");
                break;
            case 11:
                isPhotoSelected11 = false;
                imgAddImage11.setVisibility(View.VISIBLE);
                imgAttachment11.setVisibility(View.GONE);
                imgClearImage11.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage11");
                break;
            case 12:
                isPhotoSelected12 = false;
                imgAddImage12.setVisibility(View.VISIBLE);
                imgAttachment12.setVisibility(View.GONE);
                imgClearImage12.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage12");
                break;
            case 13:
                isPhotoSelected13 = false;
                imgAddImage13.setVisibility(View.VISIBLE);
                imgAttachment13.setVisibility(View.GONE);
                imgClearImage13.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage13");
                break;
            case 14:
                isPhotoSelected14 = false;
                imgAddImage14.setVisibility(View.VISIBLE);
                imgAttachment14.setVisibility(View.GONE);
                imgClearImage14.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage14");
                break;
            case 15:
                isPhotoSelected15 = false;
                imgAddImage15.setVisibility(View.VISIBLE);
                imgAttachment15.setVisibility(View.GONE);
                imgClearImage15.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage15");
                break;
            case 16:
                isPhotoSelected16 = false;
                imgAddImage16.setVisibility(View.VISIBLE);
                imgAttachment16.setVisibility(View.GONE);
                imgClearImage16.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage16");
                break;
            case 17:
                isPhotoSelected17 = false;
                imgAddImage17.setVisibility(View.VISIBLE);
                imgAttachment17.setVisibility(View.GONE);
                imgClearImage17.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage17");
                break;
            case 18:
                isPhotoSelected18 = false;
                imgAddImage18.setVisibility(View.VISIBLE);
                imgAttachment18.setVisibility(View.GONE);
                imgClearImage18.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage18");
                break;
            case 19:
                isPhotoSelected19 = false;
                imgAddImage19.setVisibility(View.VISIBLE);
                imgAttachment19.setVisibility(View.GONE);
                imgClearImage19.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage19");
                break;
            case 20:
                isPhotoSelected20 = false;
                imgAddImage20.setVisibility(View.VISIBLE);
                imgAttachment20.setVisibility(View.GONE);
                imgClearImage20.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage20");
                break;
            case 21:
                isPhotoSelected21 = false;
                imgAddImage21.setVisibility(View.VISIBLE);
                imgAttachment21.setVisibility(View.GONE);
                imgClearImage21.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage21");
                break;
            case 22:
                isPhotoSelected22 = false;
                imgAddImage22.setVisibility(View.VISIBLE);
                imgAttachment22.setVisibility(View.GONE);
                imgClearImage22.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage22");
                break;
            case 23:
                isPhotoSelected23 = false;
                imgAddImage23.setVisibility(View.VISIBLE);
                imgAttachment23.setVisibility(View.GONE);
                imgClearImage23.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage23");
                break;
            case 24:
                isPhotoSelected24 = false;
                imgAddImage24.setVisibility(View.VISIBLE);
                imgAttachment24.setVisibility(View.GONE);
                imgClearImage24.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage24");
                break;
            case 25:
                isPhotoSelected25 = false;
                imgAddImage25.setVisibility(View.VISIBLE);
                imgAttachment25.setVisibility(View.GONE);
                imgClearImage25.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage25");
                break;
            case 26:
                isPhotoSelected26 = false;
                imgAddImage26.setVisibility(View.VISIBLE);
                imgAttachment26.setVisibility(View.GONE);
                imgClearImage26.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage26");
                break;
            case 27:
                isPhotoSelected27 = false;
                imgAddImage27.setVisibility(View.VISIBLE);
                imgAttachment27.setVisibility(View.GONE);
                imgClearImage27.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage27");
                break;
            case 28:
                isPhotoSelected28 = false;
                imgAddImage28.setVisibility(View.VISIBLE);
                imgAttachment28.setVisibility(View.GONE);
                imgClearImage28.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage28");
                break;
            case 29:
                isPhotoSelected29 = false;
                imgAddImage29.setVisibility(View.VISIBLE);
                imgAttachment29.setVisibility(View.GONE);
                imgClearImage29.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage29");
                break;
            case 30:
                isPhotoSelected30 = false;
                imgAddImage30.setVisibility(View.VISIBLE);
                imgAttachment30.setVisibility(View.GONE);
                imgClearImage30.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage30");
                break;
            case 31:
                isPhotoSelected31 = false;
                imgAddImage31.setVisibility(View.VISIBLE);
                imgAttachment31.setVisibility(View.GONE);
                imgClearImage31.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage31");
                break;
            case 32:
                isPhotoSelected32 = false;
                imgAddImage32.setVisibility(View.VISIBLE);
                imgAttachment32.setVisibility(View.GONE);
                imgClearImage32.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage32");
                break;
            case 33:
                isPhotoSelected33 = false;
                imgAddImage33.setVisibility(View.VISIBLE);
                imgAttachment33.setVisibility(View.GONE);
                imgClearImage33.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage33");
                break;
            case 34:
                isPhotoSelected34 = false;
                imgAddImage34.setVisibility(View.VISIBLE);
                imgAttachment34.setVisibility(View.GONE);
                imgClearImage34.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage34");
                break;
            case 35:
                isPhotoSelected35 = false;
                imgAddImage35.setVisibility(View.VISIBLE);
                imgAttachment35.setVisibility(View.GONE);
                imgClearImage35.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage35");
                break;
            case 36:
                isPhotoSelected36 = false;
                imgAddImage36.setVisibility(View.VISIBLE);
                imgAttachment36.setVisibility(View.GONE);
                imgClearImage36.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage36");
                break;
            case 37:
                isPhotoSelected37 = false;
                imgAddImage37.setVisibility(View.VISIBLE);
                imgAttachment37.setVisibility(View.GONE);
                imgClearImage37.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage37");
                break;
            case 38:
                isPhotoSelected38 = false;
                imgAddImage38.setVisibility(View.VISIBLE);
                imgAttachment38.setVisibility(View.GONE);
                imgClearImage38.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage38");
                break;
            case 39:
                isPhotoSelected39 = false;
                imgAddImage39.setVisibility(View.VISIBLE);
                imgAttachment39.setVisibility(View.GONE);
                imgClearImage39.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage39");
                break;
            case 40:
                isPhotoSelected40 = false;
                imgAddImage40.setVisibility(View.VISIBLE);
                imgAttachment40.setVisibility(View.GONE);
                imgClearImage40.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage40");
                break;
        }
    }

    private void apiGetQnSummary() {
        String userId = prefManager.getUserId();
        String testId = "";
        // With no questions loaded, the summary is asked for with an empty test id.
        if (!listExam.isEmpty()) {
            testId = listExam.get(0).getTestId();
        }
        String scheduleId = prefManager.getExamScheduleId();
        // The callback receives a question id and reloads that question's subject before jumping
        // to it. The subjectId argument is not used; the subject is looked up from qcId instead.
        QnSummaryFragment qnSummaryFragment = new QnSummaryFragment(userId, testId, scheduleId, currentSubject, currentSubjectId, (subjectId, qcId) -> {
            currentSubject = dbHelper.getCurrentSubject(qcId);
            listExam.clear();
            // The list is replaced, not refilled. The clear above empties the old list object
            // before the new one is assigned.
            listExam = dbHelper.getJeeExam(currentSubject);
            if (!listExam.isEmpty()) {
                for (int i = 0; i < listExam.size(); i++) {
                    // Ids are matched ignoring case. If none matches, the question on screen stays
                    // as it is, even though listExam now holds the new subject.
                    if (listExam.get(i).getQnId().equalsIgnoreCase(qcId)) {
                        currentSubjectId = listExam.get(i).getSubId();
                        showExam(i);
                        break;
                    }
                }
            }
        });
        // The sheet is shown only while attached to an activity; otherwise the request is dropped.
        if (getActivity() != null) {
            qnSummaryFragment.show(getActivity().getSupportFragmentManager(), "BottomSheet");
        }
    }

    private void apiSubmitJeeNeetExam() {
        // Without a connection nothing is sent and nothing is shown.
        if (isInternet()) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            // The dialog cannot be cancelled by the user, so every branch of the callbacks below
            // must dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            String userId = prefManager.getUserId();
            String scheduleId = prefManager.getExamScheduleId();
            String registrationId = prefManager.getUserId();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
            params.put("ExamScheduleId", NetworkUtils.createPartFromString(scheduleId));
            // Stop coordinates are always sent as "0.00"; no location is read here.
            params.put("StopLat", NetworkUtils.createPartFromString("0.00"));
            params.put("StopLong", NetworkUtils.createPartFromString("0.00"));
            params.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
            Log.d("ExamFragment", "RegistrationId" + registrationId);
            Log.d("ExamFragment", "ExamScheduleId" + scheduleId);
            Log.d("ExamFragment", "StopLat" + "0.00");
            Log.d("ExamFragment", "StopLong" + "0.00");
            Log.d("ExamFragment", "InsertedByUserId" + userId);

            // The base URL comes from preferences on every call, so a changed app link takes
            // effect on the next submit.
            Call<ResponseBody> call = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class).insertJeeExam(params);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            try {
                                String result = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.getString("status");
                                    // Status is compared as text. Any value other than "200" just
                                    // closes the dialog with no message to the user.
                                    if ("200".equals(status)) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // The dialog is dismissed first so it is not left on
                                        // screen over whatever endExam shows.
                                        endExam("You have successfully submitted answers. !");
                                    } else {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                } catch (JSONException e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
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

    final void showErrorMessage(String message) {
        try {
            MessageFragment bottomSheetFragment = new MessageFragment(message);
            Handler handler = new Handler();
            // The show is deferred to a later pass of the current thread's looper. The fragment
            // can detach in between, so the activity is checked when it runs, not when it is
            // posted.
            handler.post(() -> {
                if (getActivity() != null) {
                    // The child fragment manager ties the sheet to this dialog's lifecycle, so it
                    // goes away with the dialog.
                    bottomSheetFragment.show(getChildFragmentManager(), "bottom_sheet");
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public boolean isInternet() {
        // Reports no connection while detached, so callers skip network work instead of using a
        // null context.
        if (getActivity() == null) {
            return false;
        } else {
            ConnectionDetector detector = new ConnectionDetector(getActivity());
            return detector.isInternetConnected();
        }
    }

    public void openFolder(String path) {
        if (getActivity() == null) {
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the viewer in its own task rather than inside this activity's back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared for this package with the ".provider"
            // suffix, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file);
            // The type is always PDF, whatever the file's extension.
            intent.setDataAndType(uri, "application/pdf");
            // Lets the receiving viewer read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
        }

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app views this type.
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }




}
