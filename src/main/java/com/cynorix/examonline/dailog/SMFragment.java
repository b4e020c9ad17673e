/*
 * Shows a full-screen study-material menu for one chapter, with a greeting, the subject and
 * chapter names, and two count badges. Each tile opens another dialog fragment, or the video-call
 * activity, and passes on the ids, names and permission flags this fragment was built with.
 * Opening the menu adds one to the "StudyMaterial" view counter in the local database. All state
 * comes from the ten-argument constructor, so a restored instance dismisses itself.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.VideoCallActivity;
import com.cynorix.examonline.databinding.FragmentSmBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;

import java.text.MessageFormat;

public class SMFragment extends DialogFragment {

    FragmentSmBinding binding;
    /**
     * countP and countV must be non-null decimal integer strings, because onCreateView compares
     * and parses them without checks.
     */
    String subjectName, periodNo, chapterName, chapterId, subjectId, countP, countV;
    /**
     * These flags are passed unchanged to VideoListFragment and HomeworkListFragment and are not
     * read here.
     */
    String isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed;
    PrefManager prefManager;

    /**
     * Used by the framework on re-creation; every field stays null, which is why onCreate
     * dismisses a restored instance.
     */
    public SMFragment() {
    }

    /**
     * The parameter order differs from the order of the fields: subject name, subject id, chapter
     * name, chapter id, the two counts, the three flags, and periodNo last.
     */
    public SMFragment(String subjectName, String subjectId, String chapterName,
                      String chapterId, String countP, String countV, String isStudyMaterialAllowed,
                      String isSelfieAllowed, String isSignatureAllowed, String periodNo) {
        this.chapterName = chapterName;
        this.chapterId = chapterId;
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.countP = countP;
        this.countV = countV;
        this.isStudyMaterialAllowed = isStudyMaterialAllowed;
        this.isSelfieAllowed = isSelfieAllowed;
        this.isSignatureAllowed = isSignatureAllowed;
        this.periodNo = periodNo;
    }

    View.OnClickListener listenerClose = v -> dismiss();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sm, container, false);
        View view = binding.getRoot();

        // Loads the animated image for the video-call tile only while the fragment is attached.
        if (getActivity() != null) {
            Glide.with(getActivity()).asGif().load(R.drawable.ic_video_call_2)
                    .into(binding.imgVideoCall);
        }

        // prefManager is assigned only while attached, and the next statement reads it without a
        // null check.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText(MessageFormat.format("Hi, {0}", prefManager.getFirstName()));
        } else {
            binding.lblFirstName.setText("Hi, ");
        }

        if (!TextUtils.isEmpty(subjectName)) {
            binding.lblSubName.setText(subjectName);
        }

        if (!TextUtils.isEmpty(chapterName)) {
            binding.lblChapterName.setText(chapterName);
        }

        updateAnalyser();

        // A count of "0" hides the badge, and values above 9 show "9+"; for example, "12" shows
        // "9+" and "3" shows "3". A non-numeric string makes parseInt throw NumberFormatException.
        if (!countP.equals("0")) {
            binding.lblCountP.setVisibility(View.VISIBLE);
            if (Integer.parseInt(countP) > 9) {
                binding.lblCountP.setText("9+");
            } else {
                binding.lblCountP.setText(countP);
            }
        } else {
            binding.lblCountP.setVisibility(View.GONE);
        }

        if (!countV.equals("0")) {
            binding.lblCountV.setVisibility(View.VISIBLE);
            if (Integer.parseInt(countV) > 9) {
                binding.lblCountV.setText("9+");
            } else {
                binding.lblCountV.setText(countV);
            }
        } else {
            binding.lblCountV.setVisibility(View.GONE);
        }

        // Each tap builds and shows a new dialog under the same tag; VideoListFragment receives
        // the names, both ids and the three flags.
        binding.linear1.setOnClickListener(v -> {
            VideoListFragment bsdFragment = new VideoListFragment(subjectName,
                    chapterName, chapterId, subjectId, isStudyMaterialAllowed,
                    isSelfieAllowed, isSignatureAllowed);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.lnLink.setOnClickListener(v -> {
            LinkListFragment bsdFragment = new LinkListFragment(subjectName, chapterName, chapterId);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.linear2.setOnClickListener(v -> {
            // PdfListFragment takes exactly the subject name, chapter name and chapter id.
            PdfListFragment bsdFragment = new PdfListFragment(subjectName, chapterName, chapterId);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.linear3.setOnClickListener(v -> {
            if (getActivity() != null) {
                // VideoCallActivity is started with no extras, so it gets no chapter context from
                // here.
                startActivity(new Intent(getActivity(), VideoCallActivity.class));
            }
        });

        binding.linear4.setOnClickListener(v -> {
            SearchFragment bsdFragment = new SearchFragment(subjectName,
                    chapterName, chapterId, subjectId);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.lnOpenTest.setOnClickListener(v -> {
            // Here the subject id comes before the subject name, and the last argument is an empty
            // string.
            HomeworkListFragment bsdFragment = new HomeworkListFragment(subjectId, subjectName,
                    isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed, chapterId, "");
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.lnHelp.setOnClickListener(v -> {
            TeacherAndSelfLearnHelp bsdFragment = new TeacherAndSelfLearnHelp(subjectName,
                    chapterName, chapterId, subjectId);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.lnPractice.setOnClickListener(v -> {
            // Only the chapter id is passed to the practice dialog.
            DoViewPracticeFragment bsdFragment = new DoViewPracticeFragment(chapterId);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.lnQuiz.setOnClickListener(v -> {
            // Only the quiz tile receives periodNo.
            TakeQuizFragment bsdFragment = new TakeQuizFragment(chapterId, chapterName,
                    periodNo);
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });

        binding.imgClose.setOnClickListener(listenerClose);

        return view;
    }

    /**
     * Same counter pattern as the PDF list, under the "StudyMaterial" key; a stored 0.0 is written
     * back as "1.0".
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());

            String Date = Utils.getDate("dd-MMM-yyyy hh:mm:ss a");
            double views = dbHelper.getViews("StudyMaterial");
            views++;
            dbHelper.updateScreen("StudyMaterial", Date, String.valueOf(views),
                    prefManager.getUserId());
        }
    }

}
