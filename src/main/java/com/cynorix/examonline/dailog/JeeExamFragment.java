package com.cynorix.examonline.dailog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.SubjectListAdapter;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.databinding.FragmentJeeExamBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.model.Jee;
import com.cynorix.examonline.model.Subjectlist;
import com.cynorix.examonline.service.APictureCapturingService;
import com.cynorix.examonline.service.PictureCapturingServiceImpl;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Full-screen exam dialog that lists subjects, shows their questions and holds up to 40 numbered
 * image-answer slots, each with an image view, an attachment view, a clear label and a selected
 * flag.
 */
public class JeeExamFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks, ActivityCompat.OnRequestPermissionsResultCallback {
    static final String TAG = "ExamFragment";
    static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    static final float maxHeight = 1280.0F;
    static final float maxWidth = 1280.0F;
    List<Jee> listExam = new ArrayList<>();
    List<Subjectlist>  listSubject = new ArrayList<>();
    PrefManager prefManager;//shared preference object
    DbHelper dbHelper;
    AlertDialog aDialog;
    LinearLayout linearMain;
    RecyclerView recyclerView;
    /**
     * Number of the image slot, 1 to 40, that the next camera result is compressed into.
     */
    int currentImage;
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
    String answer="";
    boolean isRunning=false;
    /**
     * When true, Back closes the exam at once without asking.
     */
    boolean  canDismiss=false;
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




}
