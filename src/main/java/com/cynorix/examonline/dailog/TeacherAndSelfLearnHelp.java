/*
 * Offers a bottom-sheet choice for one chapter: open its topics for self study, start a chat about
 * its subject, or close. The constructor fields carry the subject and chapter into both paths, but
 * the chat path uses only the subject.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.ChatActivity;
import com.cynorix.examonline.databinding.FragmentTeacherAndSelfLearnHelpBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TeacherAndSelfLearnHelp extends BottomSheetDialogFragment {
    FragmentTeacherAndSelfLearnHelpBinding binding;
    /**
     * Filled only by the four-argument constructor. With the empty constructor all four stay null
     * and are passed on as null.
     */
    String subjectName, chapterName, chapterId, subjectId;

    public TeacherAndSelfLearnHelp(){
    }

    public TeacherAndSelfLearnHelp(String subjectName, String chapterName, String chapterId, String subjectId){
        this.subjectName = subjectName;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_and_self_learn_help, container, false);
        binding.lnSelfLearn.setOnClickListener(listenerSelfLearn);
        binding.lnTeacherHelp.setOnClickListener(listenerTeacherHelp);
        binding.lblDismiss.setOnClickListener(listenerDismiss);
        return binding.getRoot();
    }

    /**
     * Opens the topic dialog on top without closing this sheet. Its argument order is subject
     * name, subject id, chapter name, chapter id, which differs from this class's constructor.
     */
    View.OnClickListener listenerSelfLearn = view -> {
        ChapterTopicFragment chapterTopicFragment = new ChapterTopicFragment(subjectName, subjectId, chapterName, chapterId);
        chapterTopicFragment.show(getActivity().getSupportFragmentManager(),"CHAPTER_TOPIC");
    };

    /**
     * Closes the sheet first, then starts the chat screen. The extras set the chat type to
     * "Subject" and add the subject id and name; the chapter fields are not sent.
     */
    View.OnClickListener listenerTeacherHelp = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ChatType", "Subject");
                bundle.putString("SubjectId", subjectId);
                bundle.putString("SubjectName", subjectName);

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Closes the sheet without taking any other action.
     */
    View.OnClickListener listenerDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
