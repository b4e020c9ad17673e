/*
 * Runs a timed multiple-choice quiz screen over questions held in the local DbHelper. onCreate
 * records a view of the "Quiz" screen, loads the question list, shows the first question and
 * starts a total countdown whose length comes from the database. showExam swaps in one inflated
 * view per question. Option taps store the choice locally and highlight the stored correct option.
 * The Next, Skip and Submit buttons post the answer to the practice-test endpoint and then advance
 * with showExam(position + 1) or close with endExam. An optional per-question timer posts the
 * answer on expiry, and when the total timer ends a Stop record is posted before the success sheet
 * closes the activity.
 */
package com.cynorix.examonline.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cynorix.examonline.R;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.dailog.QuizSuccessFragment;
import com.cynorix.examonline.databinding.ActivityQuizBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is shared between showExam's listeners and the timers: answer holds the live
 * choice, isRunning gates the per-question timer's auto-post, and the two timer fields let
 * onDestroy stop whatever is still counting.
 */
public class QuizActivity extends AppCompatActivity {

    /**
     * Tag for the Log.d lines that echo each field of the Stop request in apiInsertSignAndSelfie.
     */
    final static String TAG = "QuizActivity";
    /**
     * Bound in onCreate before any other use; linerMain hosts the one current question view,
     * lblTimeRemaining shows the total countdown and lblName the greeting.
     */
    ActivityQuizBinding binding;
    /**
     * Supplies the user id sent as both RegistrationId and InsertedByUserId, the first name, the
     * per-question timing flag, the exam schedule id and the base link for the Retrofit client.
     */
    PrefManager prefManager;
    /**
     * Local question store: option taps write the choice through updateQuiz, Next and Submit read
     * it back through getQuizAnswer, and updateQuizTime records ATTEMPTED or SKIPPED after a
     * successful post.
     */
    DbHelper db;
    /**
     * Loaded once in onCreate and never reloaded here, so every position passed to showExam must
     * satisfy 0 <= position < listQuiz.size().
     */
    List<Exam> listQuiz;
    /**
     * Current question's choice, "1" to "4" after a tap; showExam first presets it from the
     * record's answer field, so skipping or timing out without a tap posts that preset value as
     * "Ans".
     */
    String answer = "";
    /**
     * True from showExam until Next, Skip or Submit (with per-question timing on) or onDestroy
     * clears it; the per-question timer's onFinish posts only while it is still true.
     */
    boolean isRunning = false;
    /**
     * Set to true on every path here that goes on to endExam and to false on every path that
     * advances to the next question.
     */
    boolean canDismiss = false;
    /**
     * The per-question timer last started by showExam, or null when none has been started.
     */
    private CountDownTimer questionTimer;
    /**
     * The total quiz timer started by startCountDown, or null when none has been started.
     */
    private CountDownTimer totalTimer;

    /**
     * Setup order matters: the binding and both helpers must exist before showExam and
     * startCountDown run, because both read them immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView so the activity and its theme are initialised when the
        // data-binding layout is inflated.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz);
        prefManager = new PrefManager(this);
        db = new DbHelper(this);
        // Bumps the stored view count before the question list is read; it runs even when the list
        // turns out empty.
        updateAnalyser();
        // An empty result leaves the screen with only the greeting, no question view and no
        // running timer.
        listQuiz = db.getQuiz();

        // showExam reads listQuiz.get(position), so the first question is shown, and the total
        // timer started, only when the list has at least one entry.
        if (!listQuiz.isEmpty()) {
            showExam(0);
            startCountDown();
        }
        // Set after the question is shown and regardless of whether any question was loaded.
        binding.lblName.setText("Welcome, " + prefManager.getFirstName());
    }

    /**
     * Starts the whole-quiz countdown and stores it in totalTimer so onDestroy can cancel it; it
     * ticks once a second on the main thread and is never restarted by showExam.
     */
    private void startCountDown() {
        String totalTime = db.getTime();
        // db.getTime() must return a whole number of milliseconds as text; Long.parseLong throws
        // NumberFormatException for anything else, including an empty string, which would crash
        // onCreate.
        totalTimer = new CountDownTimer(Long.parseLong(totalTime), 1000) {

            // Splits the remaining milliseconds into hours, minutes within the hour and seconds
            // within the minute, each truncated, and hides leading zero units.
            public void onTick(long millisUntilFinished) {
                // 50000 = 50 Sec
                String hms = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                // Total minutes minus the hours converted back to minutes; for 3,725,000 ms the
                // hours are 1 and total minutes 62, so min is 2, and sec is 3725 minus 62*60 = 5,
                // giving "Time Left : 1 Hours 2 Min 5 Sec".
                String min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                String sec = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                // With no hours the text shrinks: 65,000 ms shows "1 Min 5 Sec" and 42,000 ms
                // shows "42 Sec"; a non-zero hour part always shows all three units, even "0 Min".
                if (hms.equalsIgnoreCase("0")) {
                    if (min.equalsIgnoreCase("0")) {
                        binding.lblTimeRemaining.setText("Time Left : " + sec + " Sec");
                    } else {
                        binding.lblTimeRemaining.setText("Time Left : " + min + " Min " + sec + " Sec");
                    }
                } else {
                    binding.lblTimeRemaining.setText("Time Left : " + hms + " Hours " + min + " Min " + sec + " Sec");
                }
            }

            // The per-question timer is left alone here. Online, the exam ends only if the Stop
            // post succeeds; offline, it ends at once. Either way endExam finishes the activity
            // and onDestroy cancels whatever is still running.
            public void onFinish() {
                binding.lblTimeRemaining.setText("Time Over !!");
                if (isInternet()) {
                    apiInsertSignAndSelfie();
                } else {
                    endExam("You have successfully submitted answers !");
                }
            }
        }.start();
    }


    /**
     * Shows listQuiz.get(position) and must be called with a valid index; every caller here passes
     * 0 or position + 1 from a question that is not the last. Each call inflates a fresh view,
     * creates fresh listeners that capture this position, and overwrites questionTimer when
     * per-question timing is on.
     */
    final void showExam(int position) {
        // Marks the new question live and clears the previous choice before anything else reads
        // them; a timer from the previous question must already be cancelled, or its onFinish
        // would see isRunning true and post again.
        isRunning = true;
        answer = "";
        // Drops the previous question's view so only the new view's buttons can be tapped.
        binding.linerMain.removeAllViews();
        // Stays null and is used as the captured timer when per-question timing is off, which is
        // why the cancel calls below check for null.
        CountDownTimer countDownTimer = null;
        // Inflated without a parent and attached only at the end of this method, after all texts,
        // visibilities and listeners are set.
        View view = LayoutInflater.from(this).inflate(R.layout.item_quiz, null);
        View viewSpaceItemRating = view.findViewById(R.id.viewSpaceItemRating);
        TextView lblNextItemQtr = view.findViewById(R.id.lblNextItemQtr);
        TextView lblSubmitItemQtr = view.findViewById(R.id.lblSubmitItemQtr);
        TextView lblSkipItemQtr = view.findViewById(R.id.lblSkipItemQtr);
        TextView lblQnNo = view.findViewById(R.id.lblQnNo);
        TextView lblQnText = view.findViewById(R.id.lblQnText);
        TextView lblOptionA = view.findViewById(R.id.lblOptionA);
        TextView lblOptionB = view.findViewById(R.id.lblOptionB);
        TextView lblOptionC = view.findViewById(R.id.lblOptionC);
        TextView lblOptionD = view.findViewById(R.id.lblOptionD);
        TextView lblQnTime = view.findViewById(R.id.lblQnTime);
        TextView lblQuizTime = view.findViewById(R.id.lblQuizTime);
        LinearLayout linearQnTypeMCQ = view.findViewById(R.id.linearQnTypeMCQ);
        LinearLayout linearOptionA = view.findViewById(R.id.linearOptionA);
        LinearLayout linearOptionB = view.findViewById(R.id.linearOptionB);
        LinearLayout linearOptionC = view.findViewById(R.id.linearOptionC);
        LinearLayout linearOptionD = view.findViewById(R.id.linearOptionD);
        LinearLayout linearCorrectAnsA = view.findViewById(R.id.linearCorrectAnsA);
        LinearLayout linearCorrectAnsB = view.findViewById(R.id.linearCorrectAnsB);
        LinearLayout linearCorrectAnsC = view.findViewById(R.id.linearCorrectAnsC);
        LinearLayout linearCorrectAnsD = view.findViewById(R.id.linearCorrectAnsD);

        LinearLayout linearTimeRemaining = view.findViewById(R.id.linearTimeRemaining);

        // Shows the stored question number over the list size, e.g. record number "3" in a list of
        // 10 gives "Question No : 3/10"; an empty number leaves the layout's default text.
        if (!TextUtils.isEmpty(listQuiz.get(position).getQnNo())) {
            lblQnNo.setText("Question No : " + listQuiz.get(position).getQnNo() + "/" + listQuiz.size());
        }

        if (!TextUtils.isEmpty(listQuiz.get(position).getQnText())) {
            lblQnText.setText(listQuiz.get(position).getQnText());
        }

        // getQnType() must be non-null because equalsIgnoreCase is called on it; non-MCQ records
        // leave the option block at its layout visibility and get no timer auto-post or button
        // action below.
        if (listQuiz.get(position).getQnType().equalsIgnoreCase("MCQ")) {
            linearQnTypeMCQ.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(listQuiz.get(position).getQnText())) {
                lblQnText.setVisibility(View.GONE);
            } else {
                lblQnText.setVisibility(View.VISIBLE);
            }


            // An option row is hidden when its text is empty and shown with that text otherwise.
            if (TextUtils.isEmpty(listQuiz.get(position).getOptionA())) {
                linearOptionA.setVisibility(View.GONE);
            } else {
                linearOptionA.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(listQuiz.get(position).getOptionA())) {
                    lblOptionA.setText(listQuiz.get(position).getOptionA());
                }
            }

            // Hides the row again when both the text and its image path are empty; combined with
            // the check above, a row stays visible only when its option text is non-empty.
            if (TextUtils.isEmpty(listQuiz.get(position).getOptionA()) && TextUtils.isEmpty(listQuiz.get(position).getImgOpt1Path())) {
                linearOptionA.setVisibility(View.GONE);
            }

            // Same visibility rule as option A, applied to option B and its text.
            if (TextUtils.isEmpty(listQuiz.get(position).getOptionB())) {
                linearOptionB.setVisibility(View.GONE);
            } else {
                linearOptionB.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(listQuiz.get(position).getOptionB())) {
                    lblOptionB.setText(listQuiz.get(position).getOptionB());
                }
            }

            // Second-option image path getter, used under its own name.
            if (TextUtils.isEmpty(listQuiz.get(position).getOptionB()) && TextUtils.isEmpty(listQuiz.get(position).getImgOpt2ath())) {
                linearOptionB.setVisibility(View.GONE);
            }

            // Same visibility rule as option A, applied to option C.
            if (TextUtils.isEmpty(listQuiz.get(position).getOptionC())) {
                linearOptionC.setVisibility(View.GONE);
            } else {
                linearOptionC.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(listQuiz.get(position).getOptionC())) {
                    lblOptionC.setText(listQuiz.get(position).getOptionC());
                }
            }

            if (TextUtils.isEmpty(listQuiz.get(position).getOptionC()) && TextUtils.isEmpty(listQuiz.get(position).getImgOpt3Path())) {
                linearOptionC.setVisibility(View.GONE);
            }

            // Same visibility rule as option A, applied to option D.
            if (TextUtils.isEmpty(listQuiz.get(position).getOptionD())) {
                linearOptionD.setVisibility(View.GONE);
            } else {
                linearOptionD.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(listQuiz.get(position).getOptionD())) {
                    lblOptionD.setText(listQuiz.get(position).getOptionD());
                }
            }

            if (TextUtils.isEmpty(listQuiz.get(position).getOptionD()) && TextUtils.isEmpty(listQuiz.get(position).getImgOpt4Path())) {
                linearOptionD.setVisibility(View.GONE);
            }
        }

        // Presets the choice from the record so that a Skip or timeout with no tap still posts a
        // value; a null or empty field becomes "".
        answer = TextUtils.isEmpty(listQuiz.get(position).getAnswer()) ? "" : listQuiz.get(position).getAnswer();

        // First question: Next and Skip; last question: Skip and Submit; any other: Next and Skip.
        // With a single question, position 0 takes the first branch, so it gets Next, whose
        // success handler ends the exam when the list size is 1.
        if (position == 0) {
            lblSkipItemQtr.setVisibility(View.VISIBLE);
            viewSpaceItemRating.setVisibility(View.VISIBLE);
            lblNextItemQtr.setVisibility(View.VISIBLE);
            lblSubmitItemQtr.setVisibility(View.GONE);
        } else if (position + 1 == listQuiz.size()) {
            lblSkipItemQtr.setVisibility(View.VISIBLE);
            viewSpaceItemRating.setVisibility(View.VISIBLE);
            lblNextItemQtr.setVisibility(View.GONE);
            lblSubmitItemQtr.setVisibility(View.VISIBLE);
        } else {
            lblSkipItemQtr.setVisibility(View.VISIBLE);
            viewSpaceItemRating.setVisibility(View.VISIBLE);
            lblNextItemQtr.setVisibility(View.VISIBLE);
            lblSubmitItemQtr.setVisibility(View.GONE);
        }

        // Receives either the new per-question timer or null, so the button lambdas below can
        // capture an effectively final reference to cancel.
        CountDownTimer finalCountDownTimer3;
        // The flag is matched case-insensitively against "True"; any other value, including an
        // empty one, turns per-question timing off for this question.
        if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            linearTimeRemaining.setVisibility(View.VISIBLE);
            // getQnTime() is parsed as milliseconds, so "30000" gives a 30-second timer; a
            // non-numeric value throws here when the question is shown.
            CountDownTimer finalCountDownTimer2 = new CountDownTimer(Long.parseLong(listQuiz.get(position).getQnTime()), 1000) {

                // Shows whole seconds remaining, truncated, e.g. 29,500 ms displays "29 Sec".
                public void onTick(long millisUntilFinished) {
                    // 50000 = 50 Sec
                    lblQnTime.setText(millisUntilFinished / 1000L + " Sec");
                }

                public void onFinish() {
                    // The isRunning check stops a second post when a button already handled this
                    // question, and non-MCQ questions never auto-post.
                    if (isRunning && listQuiz.get(position).getQnType().equalsIgnoreCase("MCQ")) {
                        // Cleared first so this question cannot be posted again by this path.
                        isRunning = false;
                        // Saves the current choice with status "TIMEOVER", carrying over the
                        // record's own time fields, before any network call, so the local record
                        // is updated even when offline.
                        db.updateQuiz(listQuiz.get(position).getQnId(), listQuiz.get(position).getQnNo(), listQuiz.get(position).getQnText(), listQuiz.get(position).getOptionA(), listQuiz.get(position).getOptionB(), listQuiz.get(position).getOptionC(), listQuiz.get(position).getOptionD(), listQuiz.get(position).getHasQnImage(), listQuiz.get(position).getQnImageLink(), answer, listQuiz.get(position).getTotalTime(), listQuiz.get(position).getQnTime(), listQuiz.get(position).getRemainingTotalTime(), listQuiz.get(position).getTimeTakenForQn(), "TIMEOVER", listQuiz.get(position).getQnType());
                        // On the last question a successful post ends the exam; offline nothing
                        // further happens here, and the total timer's onFinish still ends it
                        // later.
                        if (position + 1 == listQuiz.size()) {
                            if (isInternet()) {
                                String userId = prefManager.getUserId();
                                String subId = listQuiz.get(position).getSubId();
                                String queBankId = listQuiz.get(position).getQnId();
                                String queAns = answer;
                                String queType = listQuiz.get(position).getQnType();
                                String testId = listQuiz.get(position).getTestId();

                                // Multipart form for the answer post: ChapterId carries the
                                // record's test id, and the user id is sent twice, as
                                // RegistrationId and as InsertedByUserId.
                                HashMap<String, RequestBody> map = new HashMap<>();
                                map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
                                map.put("SubId", NetworkUtils.createPartFromString(subId));
                                map.put("ChapterId", NetworkUtils.createPartFromString(testId));
                                map.put("Ans", NetworkUtils.createPartFromString(queAns));
                                map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
                                map.put("QueType", NetworkUtils.createPartFromString(queType));
                                map.put("QueBankId", NetworkUtils.createPartFromString(queBankId));

                                // ApiUtil takes the endpoint name, the form parts and a null extra
                                // argument, and request() sends it; only onSuccess acts here, so
                                // any other outcome leaves the screen on this finished question.
                                ApiUtil api = new ApiUtil(QuizActivity.this, "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray tags) {
                                        canDismiss = true;
                                        endExam("You have successfully submitted answers !");
                                    }

                                    @Override
                                    public void on209(String msg) {
                                    }

                                    @Override
                                    public void on400(String msg) {
                                    }

                                    @Override
                                    public void onExceptionFired(String msg) {
                                    }

                                    @Override
                                    public void onNullResponse() {
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                    }
                                });
                                api.request();
                            }

                        } else {
                            // Not the last question, so a successful post moves on to position +
                            // 1, which is in range.
                            if (isInternet()) {
                                String userId = prefManager.getUserId();
                                String subId = listQuiz.get(position).getSubId();
                                String queBankId = listQuiz.get(position).getQnId();
                                String queAns = answer;
                                String queType = listQuiz.get(position).getQnType();
                                String testId = listQuiz.get(position).getTestId();

                                HashMap<String, RequestBody> map = new HashMap<>();
                                map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
                                map.put("SubId", NetworkUtils.createPartFromString(subId));
                                map.put("ChapterId", NetworkUtils.createPartFromString(testId));
                                map.put("Ans", NetworkUtils.createPartFromString(queAns));
                                map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
                                map.put("QueType", NetworkUtils.createPartFromString(queType));
                                map.put("QueBankId", NetworkUtils.createPartFromString(queBankId));

                                ApiUtil api = new ApiUtil(QuizActivity.this, "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray tags) {
                                        // showExam(position + 1) resets isRunning to true for the
                                        // next question; this timer has already finished, so it
                                        // cannot fire again.
                                        canDismiss = false;
                                        if (!listQuiz.isEmpty()) {
                                            if (listQuiz.size() > 1) {
                                                if (position < listQuiz.size()) {
                                                    showExam(position + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted answers !");
                                            }
                                        }
                                    }

                                    @Override
                                    public void on209(String msg) {
                                    }

                                    @Override
                                    public void on400(String msg) {
                                    }

                                    @Override
                                    public void onExceptionFired(String msg) {
                                    }

                                    @Override
                                    public void onNullResponse() {
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                    }
                                });
                                api.request();
                            }
                        }
                    }

                }
            };
            // The same timer is kept in the local, for the button lambdas, and in questionTimer,
            // for onDestroy.
            finalCountDownTimer3 = finalCountDownTimer2;
            questionTimer = finalCountDownTimer2;
            finalCountDownTimer2.start();
        } else {
            // Without per-question timing the time label is hidden and the buttons have no timer
            // to cancel.
            linearTimeRemaining.setVisibility(View.GONE);
            finalCountDownTimer3 = countDownTimer;
        }

        // Effectively final copy of the chosen timer, captured by the Next, Skip and Submit
        // listeners.
        CountDownTimer finalCountDownTimer = finalCountDownTimer3;
        // Tapping option A records "1" and marks the row. It then reads the record's answer field,
        // which is not reloaded after updateQuiz, and highlights and blinks the row that matches
        // "1" to "4". When one matches, all four rows are disabled so the choice is final; when
        // none matches, the rows stay enabled and another tap overwrites the choice.
        linearOptionA.setOnClickListener(v -> {
            answer = "1";
            linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));

            // getAnswer() must be non-null here, since equalsIgnoreCase is called on it.
            if (listQuiz.get(position).getAnswer().equalsIgnoreCase("1")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                // Fades the highlighted row from transparent to opaque over 100 ms after a 50 ms
                // offset, then reverses twice, for three passes ending opaque, roughly 350 ms in
                // total.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionA.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("2")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionB.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("3")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionC.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("4")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionD.startAnimation(anim);
            }

            // Persists the choice with empty time and status fields; Next and Submit later require
            // db.getQuizAnswer for this id to be non-empty, which this write is meant to satisfy.
            db.updateQuiz(listQuiz.get(position).getQnId(), listQuiz.get(position).getQnNo(), listQuiz.get(position).getQnText(), listQuiz.get(position).getOptionA(), listQuiz.get(position).getOptionB(), listQuiz.get(position).getOptionC(), listQuiz.get(position).getOptionD(), listQuiz.get(position).getHasQnImage(), listQuiz.get(position).getQnImageLink(), answer, "", "", "", "", "", listQuiz.get(position).getQnType());
        });

        // Same flow as option A with the choice "2"; the highlight still follows the record's
        // answer field, not the tapped row.
        linearOptionB.setOnClickListener(v -> {
            answer = "2";
            linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered, null));

            if (listQuiz.get(position).getAnswer().equalsIgnoreCase("1")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionA.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("2")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionB.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("3")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionC.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("4")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionD.startAnimation(anim);
            }
            // Same persistence as for option A, carrying "2" when this row was the last one
            // tapped.
            db.updateQuiz(listQuiz.get(position).getQnId(), listQuiz.get(position).getQnNo(), listQuiz.get(position).getQnText(), listQuiz.get(position).getOptionA(), listQuiz.get(position).getOptionB(), listQuiz.get(position).getOptionC(), listQuiz.get(position).getOptionD(), listQuiz.get(position).getHasQnImage(), listQuiz.get(position).getQnImageLink(), answer, "", "", "", "", "", listQuiz.get(position).getQnType());
        });

        // Same flow as option A with the choice "3".
        linearOptionC.setOnClickListener(v -> {
            answer = "3";
            linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered));
            if (listQuiz.get(position).getAnswer().equalsIgnoreCase("1")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionA.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("2")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionB.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("3")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionC.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("4")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionD.startAnimation(anim);
            }
            // Same persistence as for option A, carrying the choice "3".
            db.updateQuiz(listQuiz.get(position).getQnId(), listQuiz.get(position).getQnNo(), listQuiz.get(position).getQnText(), listQuiz.get(position).getOptionA(), listQuiz.get(position).getOptionB(), listQuiz.get(position).getOptionC(), listQuiz.get(position).getOptionD(), listQuiz.get(position).getHasQnImage(), listQuiz.get(position).getQnImageLink(), answer, "", "", "", "", "", listQuiz.get(position).getQnType());
        });

        // Same flow as option A with the choice "4".
        linearOptionD.setOnClickListener(v -> {
            answer = "4";
            linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_option_answered));
            if (listQuiz.get(position).getAnswer().equalsIgnoreCase("1")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionA.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionA.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("2")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionB.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionB.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("3")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionC.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionC.startAnimation(anim);
            } else if (listQuiz.get(position).getAnswer().equalsIgnoreCase("4")) {
                linearOptionA.setEnabled(false);
                linearOptionB.setEnabled(false);
                linearOptionC.setEnabled(false);
                linearOptionD.setEnabled(false);

                linearOptionD.setBackground(getResources().getDrawable(R.drawable.kbc_answer_new, null));

                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(100); //You can manage the blinking time with this parameter
                anim.setStartOffset(50);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(2);
                linearOptionD.startAnimation(anim);
            }
            // Same persistence as for option A, carrying the choice "4".
            db.updateQuiz(listQuiz.get(position).getQnId(), listQuiz.get(position).getQnNo(), listQuiz.get(position).getQnText(), listQuiz.get(position).getOptionA(), listQuiz.get(position).getOptionB(), listQuiz.get(position).getOptionC(), listQuiz.get(position).getOptionD(), listQuiz.get(position).getHasQnImage(), listQuiz.get(position).getQnImageLink(), answer, "", "", "", "", "", listQuiz.get(position).getQnType());
        });

        // Second effectively final alias of the same timer reference, used by the three button
        // lambdas.
        CountDownTimer finalCountDownTimer1 = finalCountDownTimer;

        // Next acts only for MCQ questions and only once a choice is stored; it posts the current
        // answer, and if offline it does nothing at all. The per-question timer keeps running
        // until the post succeeds.
        lblNextItemQtr.setOnClickListener(v -> {
            if (listQuiz.get(position).getQnType().equals("MCQ")) {
                // The check goes through the database, not the answer field, so a preset answer
                // from the record alone does not satisfy it unless the stored record already holds
                // one.
                if (!TextUtils.isEmpty(db.getQuizAnswer(listQuiz.get(position).getQnId()))) {
                    if (isInternet()) {
                        String userId = prefManager.getUserId();
                        String subId = listQuiz.get(position).getSubId();
                        String queBankId = listQuiz.get(position).getQnId();
                        String queAns = answer;
                        String queType = listQuiz.get(position).getQnType();
                        String testId = listQuiz.get(position).getTestId();

                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
                        map.put("SubId", NetworkUtils.createPartFromString(subId));
                        map.put("ChapterId", NetworkUtils.createPartFromString(testId));
                        map.put("Ans", NetworkUtils.createPartFromString(queAns));
                        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
                        map.put("QueType", NetworkUtils.createPartFromString(queType));
                        map.put("QueBankId", NetworkUtils.createPartFromString(queBankId));

                        ApiUtil api = new ApiUtil(QuizActivity.this, "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                            @Override
                            public void onSuccess(JSONArray tags) {
                                canDismiss = false;
                                // Cancelling before showExam matters: showExam sets isRunning back
                                // to true, and an uncancelled old timer would then post this
                                // question as TIMEOVER and advance a second time.
                                if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
                                    isRunning = false;
                                    if (finalCountDownTimer1 != null) {
                                        finalCountDownTimer1.cancel();
                                    }
                                }
                                // Records the question as ATTEMPTED only after the server accepted
                                // the answer.
                                db.updateQuizTime(listQuiz.get(position).getQnId(), "", "", "", "", "ATTEMPTED");
                                if (!listQuiz.isEmpty()) {
                                    // With more than one question this advances to position + 1;
                                    // with a single question it ends the exam instead.
                                    if (listQuiz.size() > 1) {
                                        if (position < listQuiz.size()) {
                                            showExam(position + 1);
                                        }
                                    } else {
                                        endExam("You have successfully submitted answers !");
                                    }
                                }
                            }

                            @Override
                            public void on209(String msg) {
                                // Server replies handled as 209 or 400 show their message in a
                                // bottom sheet and keep the user on this question so they can
                                // retry.
                                showErrorMessage(msg);
                            }

                            @Override
                            public void on400(String msg) {
                                showErrorMessage(msg);
                            }

                            @Override
                            public void onExceptionFired(String msg) {

                            }

                            @Override
                            public void onNullResponse() {

                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // A transport failure shows a generic retry message; exceptions
                                // and null responses show nothing.
                                showErrorMessage("Something went wrong, please try again !");
                            }
                        });
                        api.request();
                    }
                } else {
                    Toast.makeText(this, "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Skip needs no stored choice and posts whatever answer holds, either the preset or the
        // last tap. It stops the per-question timer before posting, so even when offline or after
        // a failed post the current question no longer times out.
        lblSkipItemQtr.setOnClickListener(v -> {
            if (listQuiz.get(position).getQnType().equals("MCQ")) {
                if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
                    isRunning = false;
                    if (finalCountDownTimer1 != null) {
                        finalCountDownTimer1.cancel();
                    }
                }
                // Any question other than the last advances on success; on the last question it
                // ends the exam instead.
                if (position + 1 != listQuiz.size()) {
                    if (isInternet()) {
                        String userId = prefManager.getUserId();
                        String subId = listQuiz.get(position).getSubId();
                        String queBankId = listQuiz.get(position).getQnId();
                        String queAns = answer;
                        String queType = listQuiz.get(position).getQnType();
                        String testId = listQuiz.get(position).getTestId();

                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
                        map.put("SubId", NetworkUtils.createPartFromString(subId));
                        map.put("ChapterId", NetworkUtils.createPartFromString(testId));
                        map.put("Ans", NetworkUtils.createPartFromString(queAns));
                        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
                        map.put("QueType", NetworkUtils.createPartFromString(queType));
                        map.put("QueBankId", NetworkUtils.createPartFromString(queBankId));

                        ApiUtil api = new ApiUtil(QuizActivity.this, "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                            @Override
                            public void onSuccess(JSONArray tags) {
                                canDismiss = false;
                                // Marks the question SKIPPED locally only after the server
                                // accepted the post.
                                db.updateQuizTime(listQuiz.get(position).getQnId(), "", "", "", "", "SKIPPED");
                                if (!listQuiz.isEmpty()) {
                                    if (listQuiz.size() > 1) {
                                        if (position < listQuiz.size()) {
                                            showExam(position + 1);
                                        }
                                    } else {
                                        endExam("You have successfully submitted answers !");
                                    }
                                }
                            }

                            @Override
                            public void on209(String msg) {
                            }

                            @Override
                            public void on400(String msg) {

                            }

                            @Override
                            public void onExceptionFired(String msg) {

                            }

                            @Override
                            public void onNullResponse() {

                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                        api.request();
                    }
                } else {
                    // Last question: a successful post marks it SKIPPED and ends the exam; other
                    // outcomes leave the screen as it is.
                    if (isInternet()) {
                        String userId = prefManager.getUserId();
                        String subId = listQuiz.get(position).getSubId();
                        String queBankId = listQuiz.get(position).getQnId();
                        String queAns = answer;
                        String queType = listQuiz.get(position).getQnType();
                        String testId = listQuiz.get(position).getTestId();

                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
                        map.put("SubId", NetworkUtils.createPartFromString(subId));
                        map.put("ChapterId", NetworkUtils.createPartFromString(testId));
                        map.put("Ans", NetworkUtils.createPartFromString(queAns));
                        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
                        map.put("QueType", NetworkUtils.createPartFromString(queType));
                        map.put("QueBankId", NetworkUtils.createPartFromString(queBankId));

                        ApiUtil api = new ApiUtil(QuizActivity.this, "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                            @Override
                            public void onSuccess(JSONArray tags) {
                                db.updateQuizTime(listQuiz.get(position).getQnId(), "", "", "", "", "SKIPPED");
                                // Set just before endExam, matching the other end-of-exam paths.
                                canDismiss = true;
                                endExam("You have successfully submitted answers !");
                            }

                            @Override
                            public void on209(String msg) {
                            }

                            @Override
                            public void on400(String msg) {

                            }

                            @Override
                            public void onExceptionFired(String msg) {

                            }

                            @Override
                            public void onNullResponse() {

                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                        api.request();
                    }
                }
            }
        });
        // Submit is visible only on the last question (see the layout branch above) and, like
        // Next, requires a stored choice and a connection before it posts.
        lblSubmitItemQtr.setOnClickListener(v -> {
            if (listQuiz.get(position).getQnType().equals("MCQ")) {
                if (!TextUtils.isEmpty(db.getQuizAnswer(listQuiz.get(position).getQnId()))) {
                    if (isInternet()) {
                        String userId = prefManager.getUserId();
                        String subId = listQuiz.get(position).getSubId();
                        String queBankId = listQuiz.get(position).getQnId();
                        String queAns = answer;
                        String queType = listQuiz.get(position).getQnType();
                        String testId = listQuiz.get(position).getTestId();

                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
                        map.put("SubId", NetworkUtils.createPartFromString(subId));
                        map.put("ChapterId", NetworkUtils.createPartFromString(testId));
                        map.put("Ans", NetworkUtils.createPartFromString(queAns));
                        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
                        map.put("QueType", NetworkUtils.createPartFromString(queType));
                        map.put("QueBankId", NetworkUtils.createPartFromString(queBankId));

                        ApiUtil api = new ApiUtil(QuizActivity.this, "API_InsertPracticeTest.aspx", map, null, new OnResponse() {
                            @Override
                            public void onSuccess(JSONArray tags) {
                                canDismiss = true;
                                // The timer is cancelled only after a successful post, so until
                                // then it can still expire and post this question itself.
                                if (prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
                                    isRunning = false;
                                    if (finalCountDownTimer1 != null) {
                                        finalCountDownTimer1.cancel();
                                    }
                                }
                                // Records ATTEMPTED and then shows the success sheet, which
                                // finishes the activity after 5 seconds.
                                db.updateQuizTime(listQuiz.get(position).getQnId(), "", "", "", "", "ATTEMPTED");
                                endExam("You have successfully submitted answers !");
                            }

                            @Override
                            public void on209(String msg) {
                            }

                            @Override
                            public void on400(String msg) {

                            }

                            @Override
                            public void onExceptionFired(String msg) {

                            }

                            @Override
                            public void onNullResponse() {

                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                        api.request();
                    }

                } else {
                    // Without a stored choice the post is blocked and only a short toast is shown.
                    Toast.makeText(this, "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Attaching the finished view last means the question appears fully set up in linerMain.
        binding.linerMain.addView(view);
    }

    /**
     * Posts a "Stop" record for the exam schedule when the total timer ends, using Retrofit
     * directly against the configured app link instead of ApiUtil. It blocks the screen with a
     * non-cancelable dialog, ends the exam only on an HTTP 200 whose JSON status is "200", and on
     * every other path only dismisses the dialog, leaving "Time Over !!" on screen.
     */
    private void apiInsertSignAndSelfie() {
        if (isInternet()) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // Fixed coordinates are sent as "0.00" for both latitude and longitude.
            String stopLat = "0.00";
            String stopLong = "0.00";
            String regId = prefManager.getUserId();
            String examScheduleId = prefManager.getExamScheduleId();
            String inserUserId = prefManager.getUserId();
            String type = "Stop";

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StopLat", NetworkUtils.createPartFromString(stopLat));
            map.put("StopLong", NetworkUtils.createPartFromString(stopLong));
            map.put("RegistrationId", NetworkUtils.createPartFromString(regId));
            map.put("ExamScheduleId", NetworkUtils.createPartFromString(examScheduleId));
            map.put("InsertedByUserId", NetworkUtils.createPartFromString(inserUserId));
            map.put("Type", NetworkUtils.createPartFromString(type));

            Log.d(TAG, "StopLat:" + stopLat);
            Log.d(TAG, "StopLong:" + stopLong);
            Log.d(TAG, "RegistrationId:" + regId);
            Log.d(TAG, "ExamScheduleId:" + examScheduleId);
            Log.d(TAG, "InsertedByUserId:" + inserUserId);
            Log.d(TAG, "Type:" + type);

            // A Retrofit client is built from the saved app link on each call; the two null
            // arguments to insertStartStopTest accompany the form map.
            ApiInterface apiInterface = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class);
            Call<ResponseBody> call = apiInterface.insertStartStopTest(map, null, null);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBody) {
                    // A non-200 HTTP code or a missing body dismisses the dialog and nothing else
                    // happens.
                    if (responseBody.code() == 200) {
                        if (responseBody.body() != null) {
                            try {
                                // ResponseBody.string() reads the whole body once and may throw
                                // IOException, which is reported to Crashlytics below.
                                String myresponse = responseBody.body().string();
                                try {
                                    JSONObject json = new JSONObject(myresponse);
                                    // The status is compared as text, so a numeric 200 in the JSON
                                    // reads back as "200" through getString; a missing "status"
                                    // key throws JSONException and is caught.
                                    if ("200".equals(json.getString("status"))) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // The dialog is dismissed before the success sheet so the
                                        // two do not stack.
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
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures only close the dialog; no retry is attempted.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Shows the success sheet with msg, then after 5000 ms dismisses it and finishes the activity.
     * Handler() uses the calling thread's looper, and every shown caller runs on the main thread
     * from timer or Retrofit callbacks.
     */
    final void endExam(String msg) {
        QuizSuccessFragment fragment = new QuizSuccessFragment(msg);
        fragment.show(getSupportFragmentManager(), "bottom_sheet");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                fragment.dismiss();
                finish();
            }
        }, 5000);
    }

    /**
     * Reads the stored view count for "Quiz" as a double, adds one and writes it back as text
     * together with a timestamp and the user id; since String.valueOf(double) is used, a count of
     * 4.0 is stored as "5.0". Its own PrefManager and DbHelper instances shadow the fields.
     */
    private void updateAnalyser() {
        PrefManager prefManager = new PrefManager(this);
        DbHelper db = new DbHelper(this);
        double views = db.getViews("Quiz");
        double newViews = views + 1;
        db.updateScreen("Quiz", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(newViews), prefManager.getUserId());
    }

    /**
     * Posting to the main handler defers show() until after the current message finishes, so the
     * sheet is added outside any callback in progress.
     */
    private void showError(String msg, ErrorInterface loadInterface) {
        ErrorFragment errorFragment = new ErrorFragment(msg, loadInterface);
        new Handler().post(() -> errorFragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * Wraps msg in a NoServerFragment whose retry and dismiss callbacks compare from with
     * "QcList", so from must be non-null; the sheet is shown the same deferred way as in
     * showError.
     */
    private void showNoServer(String from, String msg) {
        NoServerFragment errorFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (from.equals("QcList")) {

                }
            }

            @Override
            public void onDismiss() {
                if (from.equals("QcList")) {

                }
            }
        }, msg);
        new Handler().post(() -> errorFragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * The Next button's 209, 400 and failure handlers use this to show msg in a MessageFragment
     * bottom sheet.
     */
    private void showErrorMessage(String msg) {
        MessageFragment errorFragment = new MessageFragment(msg);
        new Handler().post(() -> errorFragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * Shows the no-internet sheet with an empty callback, deferred like the other sheets.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {
        });
        new Handler().post(() -> noInternetFragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * A new ConnectionDetector is built on each call; every post in this class is gated on it, and
     * when it returns false the only caller that still acts is the total timer's onFinish, which
     * ends the exam offline.
     */
    public boolean isInternet() {
        ConnectionDetector detector = new ConnectionDetector(this);
        return detector.isInternetConnected();
    }

    /**
     * Back behaves as the default: no answer is posted and no success sheet is shown; the running
     * per-question and total timers are cancelled when the activity is destroyed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so any timer callback already queued skips its post.
        isRunning = false;
        // questionTimer is null when per-question timing was never on, and totalTimer is null when
        // the list was empty, hence the null checks before cancel.
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (totalTimer != null) {
            totalTimer.cancel();
        }
        super.onDestroy();
    }
}
