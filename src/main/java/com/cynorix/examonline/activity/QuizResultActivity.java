/*
 * Shows a read-only review of a finished practice quiz, one question at a time, from the list that
 * DbHelper.getViewPracticeTest returns. onCreate loads that list once, draws the first question,
 * bumps the stored "ViewQuiz" view count and greets the user by first name. showViewPractice
 * rebuilds the whole page for one index. It fills in the question text, colours the chosen and
 * correct MCQ options, and wires Next, Previous and Submit. Each button click first writes
 * "ATTEMPTED" for the current question, then draws a neighbouring index or closes the screen. Each
 * listener captures the index it was built for, so moving between questions is a chain of
 * showViewPractice calls rather than a stored position field.
 */
package com.cynorix.examonline.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.ActivityQuizResultBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.ViewPractice;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;

import java.util.List;

public class QuizResultActivity extends AppCompatActivity {
    private String mExamScheduleId = "";
    private PrefManager prefManager;
    private DbHelper dbHelper;
    /**
     * Loaded once in onCreate and never reloaded. The total shown after each question number and
     * every navigation bound come from this one snapshot.
     */
    private List<ViewPractice> viewPracticeList;
    /**
     * Reset at the start of each draw, then set to the current question's stored answer code. The
     * option blocks below read "1" to "4" as A to D, so any other value, including "", matches
     * none of the colouring branches.
     */
    private String answer = "";
    private LinearLayout linearMain;
    private TextView lblRemainingTime;
    TextView lblGetMarks;
    LinearLayout lnShowMarks;
    private ActivityQuizResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before anything touches binding.linerMain or binding.lblName
        // further down.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_result);
        prefManager = new PrefManager(this);
        dbHelper = new DbHelper(this);
        viewPracticeList = dbHelper.getViewPracticeTest();
        // With an empty list nothing is drawn and linerMain stays blank. showViewPractice itself
        // does no bounds check, so every caller must pass a valid index.
        if (!viewPracticeList.isEmpty()) {
            showViewPractice(0);
        }
        // Runs on every onCreate, so recreating the activity, for example on rotation, counts as
        // another view.
        updateAnalyser();
        // Whatever getFirstName returns is joined to the greeting as is.
        binding.lblName.setText("Welcome, " + prefManager.getFirstName());
    }

    /**
     * Reads the stored view count for the "ViewQuiz" screen as a double, adds one, and writes it
     * back together with the current time from Utils.getDate and the user id. Because the value is
     * a double, String.valueOf writes it with a decimal part: a stored 3.0 is written back as
     * "4.0".
     */
    private void updateAnalyser() {
        // These locals shadow the fields of the same name. Both are built from this activity as
        // context.
        PrefManager prefManager = new PrefManager(this);
        DbHelper dbHelper = new DbHelper(this);
        double views = dbHelper.getViews("ViewQuiz");
        dbHelper.updateScreen("ViewQuiz", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
    }

    /**
     * Draws the question at position, which must be between 0 and size - 1. All views from the
     * previous question are discarded and a new item layout is inflated, so no selection,
     * visibility or background carries over from one question to the next. The three click
     * listeners capture position, and each one calls back into this method, or finishes, after
     * updating the database.
     */
    private void showViewPractice(final int position) {
        answer = "";
        // Without this clear, every Next or Previous would stack another question item under the
        // one already shown.
        binding.linerMain.removeAllViews();
        // Inflated with no parent, so the item's root layout_ attributes are not resolved against
        // linerMain. addView at the end attaches the item with linerMain's default layout params.
        View layout = LayoutInflater.from(this).inflate(R.layout.item_quiz_result, null);
        layout.findViewById(R.id.viewSpaceItemRating);
        final TextView lblNext = (TextView) layout.findViewById(R.id.lblNextItemQtr);
        final TextView lblSubmit = (TextView) layout.findViewById(R.id.lblSubmitItemQtr);
        final TextView lblPrevious = (TextView) layout.findViewById(R.id.lblPreviousItemQtr);
        final TextView lblQnNo = (TextView) layout.findViewById(R.id.lblQnNo);
        final TextView lblQuestion = (TextView) layout.findViewById(R.id.lblQnText);

        final TextView lblOptionA = (TextView) layout.findViewById(R.id.lblOptionA);
        final TextView lblOptionB = (TextView) layout.findViewById(R.id.lblOptionB);
        final TextView lblOptionC = (TextView) layout.findViewById(R.id.lblOptionC);
        final TextView lblOptionD = (TextView) layout.findViewById(R.id.lblOptionD);
        TextView lblQnTime = (TextView) layout.findViewById(R.id.lblQnTime);
        TextView lblQuizTime = (TextView) layout.findViewById(R.id.lblQuizTime);
        final LinearLayout linearQnTypeMcq = (LinearLayout) layout.findViewById(R.id.linearQnTypeMCQ);
        final LinearLayout linearOptionA = (LinearLayout) layout.findViewById(R.id.linearOptionA);
        final LinearLayout linearOptionB = (LinearLayout) layout.findViewById(R.id.linearOptionB);
        final LinearLayout linearOptionC = (LinearLayout) layout.findViewById(R.id.linearOptionC);
        final LinearLayout linearOptionD = (LinearLayout) layout.findViewById(R.id.linearOptionD);

        final LinearLayout linearCorrectAnsA = (LinearLayout) layout.findViewById(R.id.linearCorrectAnsA);
        final LinearLayout linearCorrectAnsB = (LinearLayout) layout.findViewById(R.id.linearCorrectAnsB);
        final LinearLayout linearCorrectAnsC = (LinearLayout) layout.findViewById(R.id.linearCorrectAnsC);
        final LinearLayout linearCorrectAnsD = (LinearLayout) layout.findViewById(R.id.linearCorrectAnsD);

        LinearLayout linearTimeRemaining = (LinearLayout) layout.findViewById(R.id.linearTimeRemaining);
        final TextView lblCorrectAns = (TextView) layout.findViewById(R.id.lblCorrectAns);
        // The review has no countdown, so the remaining-time row is hidden on every draw.
        linearTimeRemaining.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(viewPracticeList.get(position).getQnNo())) {
            // The number comes from the stored QnNo, not from position. With QnNo "3" and 10
            // loaded questions this reads "Question No : 3/10". An empty QnNo leaves the label as
            // inflated.
            lblQnNo.setText("Question No : " + viewPracticeList.get(position).getQnNo() + "/" + String.valueOf(viewPracticeList.size()));
        }
        if (!TextUtils.isEmpty(viewPracticeList.get(position).getQnText())) {
            lblQuestion.setText(viewPracticeList.get(position).getQnText());
        }
        // TextUtils.isEmpty also treats null as empty, so answer is never null and the
        // equalsIgnoreCase calls below always run on a real string.
        answer = TextUtils.isEmpty(viewPracticeList.get(position).getAnswer()) ? "" : viewPracticeList.get(position).getAnswer();

        // Only MCQ questions get the option panel and colouring. For any other type,
        // linearQnTypeMcq and lblCorrectAns keep their inflated state. getQnType and getTrueAns
        // must be non-null, because equalsIgnoreCase is called on them directly.
        if (viewPracticeList.get(position).getQnType().equalsIgnoreCase("MCQ")) {
            linearQnTypeMcq.setVisibility(View.VISIBLE);
            // TrueAns codes "1" to "4" map to A to D, and at most one of these four checks can
            // match. Any other code leaves the label as inflated.
            if (viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")) {
                lblCorrectAns.setText("Correct Answer : A");
            }
            if (viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")) {
                lblCorrectAns.setText("Correct Answer : B");
            }
            if (viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")) {
                lblCorrectAns.setText("Correct Answer : C");
            }
            if (viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")) {
                lblCorrectAns.setText("Correct Answer : D");
            }
            // Option blocks run in order A, B, C, D, and every branch that fires rewrites all four
            // backgrounds, so the last one to fire decides the colours. An empty option's else
            // branch resets all four to plain only when the stored answer is that option's code.
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionA())) {
                linearOptionA.setVisibility(View.GONE);
                if (answer.equalsIgnoreCase("1") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                }
            } else {
                linearOptionA.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionA())) {
                    lblOptionA.setText(viewPracticeList.get(position).getOptionA());
                }
                // With option A present, this block colours only when the stored answer is "1". A
                // correct pick gets kbc_answer_new. A wrong pick gets kbc_option_answered, and the
                // true option gets kbc_answer_new. Example: answer "1" with TrueAns "3" marks A
                // answered, C as the answer, and B and D plain. Blocks B, C and D with text then
                // find answer is not their code and leave this colouring alone.
                if (answer.equalsIgnoreCase("1") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("1") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("1") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("1") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                }
            }
            // An empty text already hid the row above, so this check can only apply GONE again. An
            // image path alone never makes the row visible in this method.
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionA()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt1Path())) {
                linearOptionA.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionB())) {
                linearOptionB.setVisibility(View.GONE);
                // Unlike option A's empty-text branch, this one has no plain else. It only
                // rewrites backgrounds when the answer is "2". A wrong "2" resets all four to
                // plain, so the true option is not highlighted in that case.
                if (answer.equalsIgnoreCase("2") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("2")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                }
            } else {
                linearOptionB.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionB())) {
                    lblOptionB.setText(viewPracticeList.get(position).getOptionB());
                }
                // Same scheme as option A, using code "2". Example: answer "2" with TrueAns "1"
                // gives A kbc_answer_new and B kbc_option_answered, with C and D plain.
                if (answer.equalsIgnoreCase("2") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("2") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("2") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("2") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                }
            }
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionB()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt2ath())) {
                linearOptionB.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionC())) {
                linearOptionC.setVisibility(View.GONE);
                // Mirrors option B's empty-text branch, using code "3": a correct pick marks C,
                // and a wrong "3" leaves all four plain.
                if (answer.equalsIgnoreCase("3") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("3")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                }
            } else {
                linearOptionC.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionC())) {
                    lblOptionC.setText(viewPracticeList.get(position).getOptionC());
                }
                // Same scheme, using code "3". Example: answer "3" with TrueAns "4" marks C
                // answered and D as the answer.
                if (answer.equalsIgnoreCase("3") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("3") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("3") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                } else if (answer.equalsIgnoreCase("3") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                }
            }
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionC()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt3Path())) {
                linearOptionC.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionD())) {
                linearOptionD.setVisibility(View.GONE);
                // Mirrors option B's empty-text branch, using code "4". Because D runs last,
                // whatever fires here overwrites anything the A to C blocks set.
                if (answer.equalsIgnoreCase("4") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                } else if (answer.equalsIgnoreCase("4")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                }
            } else {
                linearOptionD.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(viewPracticeList.get(position).getOptionD())) {
                    lblOptionD.setText(viewPracticeList.get(position).getOptionD());
                }
                // Same scheme, using code "4". Example: answer "4" with TrueAns "2" gives B
                // kbc_answer_new and D kbc_option_answered.
                if (answer.equalsIgnoreCase("4") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("4")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                } else if (answer.equalsIgnoreCase("4") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("1")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                } else if (answer.equalsIgnoreCase("4") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("2")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                } else if (answer.equalsIgnoreCase("4") && viewPracticeList.get(position).getTrueAns().equalsIgnoreCase("3")) {
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_bg_new, null));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));
                }
            }
            if (TextUtils.isEmpty(viewPracticeList.get(position).getOptionD()) && TextUtils.isEmpty(viewPracticeList.get(position).getImgOpt4Path())) {
                linearOptionD.setVisibility(View.GONE);
            }
        }
        // The first question shows only Next. The last shows Previous and Submit. Any middle
        // question shows Next and Previous. A single-question list matches the first branch, so
        // only Next appears there, and its click finishes because the size is 1.
        if (position == 0) {
            lblNext.setVisibility(View.VISIBLE);
            lblPrevious.setVisibility(View.GONE);
            lblSubmit.setVisibility(View.GONE);
        } else if (position + 1 == viewPracticeList.size()) {
            lblNext.setVisibility(View.GONE);
            lblPrevious.setVisibility(View.VISIBLE);
            lblSubmit.setVisibility(View.VISIBLE);
        } else {
            lblNext.setVisibility(View.VISIBLE);
            lblPrevious.setVisibility(View.VISIBLE);
            lblSubmit.setVisibility(View.GONE);
        }
        lblNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next acts alike on every question type; only MCQ ones show options above.
                // The return value is not used.
                dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());
                // Marks the question being left as "ATTEMPTED", passing four empty strings for the
                // other fields. Every navigation click does this, so paging through the review
                // marks each visited question.
                dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(), "", "", "", "", "ATTEMPTED");
                if (!viewPracticeList.isEmpty()) {
                    // With more than one question the next index is drawn. With exactly one, the
                    // screen closes. Any valid position is below size, so the inner check always
                    // passes. Next is hidden on the last question by the visibility block, so a
                    // tap never leads to position + 1 equal to size.
                    if (viewPracticeList.size() > 1) {
                        if (position < viewPracticeList.size()) {
                            showViewPractice(position + 1);
                        }
                    } else {
                        finish();
                    }
                }
            }
        });

        lblPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());
                // Previous records the question it leaves in the same way as Next.
                dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(), "", "", "", "", "ATTEMPTED");
                if (!viewPracticeList.isEmpty()) {
                    if (viewPracticeList.size() > 1) {
                        if (position < viewPracticeList.size()) {
                            // Previous is only visible when position is above 0 (see the
                            // visibility block), so position - 1 is at least 0 whenever it is
                            // tapped.
                            showViewPractice(position - 1);
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
        // Submit is visible only on the last question of a list with more than one entry. So
        // whenever it can be seen, its label reads "Close".
        if (viewPracticeList.size() > 1) {
            lblSubmit.setText("Close");
        }
        lblSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with Next, every question type is marked and closed.
                dbHelper.getAnswerViewPracticeTest(viewPracticeList.get(position).getQueBankId());
                dbHelper.updateTimeViewPracticeTest(viewPracticeList.get(position).getQueBankId(), "", "", "", "", "ATTEMPTED");
                // The last question is marked before the activity closes. After that, nothing else
                // in this activity writes to the database.
                finish();
            }
        });
        // Added last, once every label, background, visibility and listener is already set on the
        // detached item.
        binding.linerMain.addView(layout);
    }

    /**
     * Builds a new ConnectionDetector on each call, so every call is a fresh check rather than a
     * cached result.
     */
    public boolean isInternet() {
        ConnectionDetector cd = new ConnectionDetector(this);
        return cd.isInternetConnected();
    }

}
