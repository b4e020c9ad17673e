/*
 * Declares fields for an exam dialog (lists of Jee items and subject strings, answer and schedule
 * id text, image views with selection flags, a label and a layout) next to helpers that report
 * problems through bottom sheets and test connectivity. The methods here never read or write those
 * fields, and onCreate only defers to the base class. Each bottom-sheet helper builds its sheet at
 * once but posts the show call through a Handler, so the sheet appears after the current callback
 * returns, on the host activity's fragment manager under the tag bottom_sheet.
 */
package com.cynorix.examonline.dailog;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.databinding.FragmentJeeExamBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.model.Jee;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class TempJeeExamFragment extends DialogFragment {

    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    private static final String TAG = "ExamFragment";
    private FragmentJeeExamBinding binding;
    private PrefManager prefManager;
    private DbHelper dbHelper;
    private List<Jee> listExam = new ArrayList<>();
    private List<String> listSubject = new ArrayList<>();
    private String answer = "";
    private String mExamScheduleId = "";
    private boolean isRunning = false;
    private boolean canDismiss = false;
    private int currentImage;
    private ImageView imgAddImage1;
    private ImageView imgAttachment1;
    private ImageView imgClearImage1;
    private ImageView imgAddImage2;
    private ImageView imgAttachment2;
    private ImageView imgClearImage2;
    private ImageView imgAddImage3;
    private ImageView imgAttachment3;
    private ImageView imgClearImage3;
    private ImageView imgAddImage4;
    private ImageView imgAttachment4;
    private ImageView imgClearImage4;
    private boolean isPhotoSelected1 = false;
    private boolean isPhotoSelected2 = false;
    private boolean isPhotoSelected3 = false;
    private boolean isPhotoSelected4 = false;
    private RecyclerView recyclerView;
    private String currentSubject = "";
    private Uri imageUriGlobal;
    private TextView lblRemainingTime;
    private LinearLayout linearMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Attachment is checked when the show is posted, not when it runs; the lambda calls
     * getActivity() again at that later point.
     */
    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            Handler handler = new Handler();
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * The attachment check sits inside the Runnable, so if the fragment has been detached by the
     * time it runs, nothing is shown.
     */
    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * The sheet's onDismiss does nothing, so closing it neither retries anything nor changes this
     * dialog.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {

            @Override
            public void onDismiss() {

            }
        });
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * Reports false whenever the fragment is not attached, because there is no context to build a
     * ConnectionDetector from; otherwise it returns the detector's answer.
     */
    public boolean isInternet() {
        boolean isInternet = false;
        if (getActivity() != null) {
            ConnectionDetector detector = new ConnectionDetector(getActivity());
            isInternet = detector.isInternetConnected();
        }
        return isInternet;
    }

}
