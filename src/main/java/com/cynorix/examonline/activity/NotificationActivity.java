/*
 * Shows a reminder screen for an upcoming assessment or live class and counts down to its start
 * time. onCreate calls init, which copies the intent extras into fields, fills the labels, sets up
 * four circular progress rings and starts a handler loop in updateTime. Each second that loop
 * works out the days, hours, minutes and seconds left and passes them to setTime. Once the start
 * has passed, setTime hides the countdown and uses isEndPassed to choose between a started and an
 * over message. onDestroy clears the handler so the loop stops with the activity.
 */
package com.cynorix.examonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.databinding.ActivityNotificationBinding;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NotificationActivity extends AppCompatActivity {

    private static final String TAG = "NotificationActivity";
    private ActivityNotificationBinding binding;
    /**
     * init fills these from intent extras under the same key names, and for a Test the floating
     * button forwards them unchanged. bundle.getString can replace the "" default of mType with
     * null, so later checks use TextUtils.isEmpty or "Test".equalsIgnoreCase(mType), both of which
     * accept null.
     */
    private String mRegistrationId, mTestId, mTestName, mExamToTime, mType = "", mFCMId, mSubId, mSubJectName, mExamFromTime, mExamScheduleId, mStandard, mExamDate;
    private String mIsSelfieAllowed, mIsSignatureAllowed;
    /**
     * Holds the handler from updateTime so onDestroy can cancel its runnable, which posts itself
     * again; it stays null when init started no countdown.
     */
    private Handler mTimerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        // Keeps the screen on while the per-second countdown is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
    }

    @Override
    protected void onDestroy() {
        if (mTimerHandler != null) {
            // Passing a null token removes every pending callback and message, ending the
            // one-second loop so it stops touching the binding after destroy.
            mTimerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Returns true when the current time is at or after the end time. A parse failure or a null
     * result also counts as over, so an unreadable end time shows the over message rather than the
     * started message. The pattern uses the device locale, so month abbreviations must match that
     * locale.
     */
    private boolean isEndPassed() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
            Date end = format.parse(Utils.convertDate(mExamToTime));
            return end == null || !new Date().before(end);
        } catch (Exception e) {
            return true;
        }
    }

    private void init() {
        // With no extras, the labels keep their layout text, no timer starts and the rings stay
        // unconfigured. The button still works and opens DashActivity without extras, because
        // mType remains "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTestId = bundle.getString("TestId");
            mRegistrationId = bundle.getString("RegistrationId");
            mTestName = bundle.getString("TestName");
            mExamToTime = bundle.getString("ExamToTime");
            mType = bundle.getString("Type");
            mFCMId = bundle.getString("FCMId");
            mSubId = bundle.getString("SubId");
            mSubJectName = bundle.getString("SubJectName");
            mExamFromTime = bundle.getString("ExamFromTime");
            mExamScheduleId = bundle.getString("ExamScheduleId");
            mStandard = bundle.getString("Standard");
            mExamDate = bundle.getString("ExamDate");
            mIsSelfieAllowed = bundle.getString("IsSelfieAllowed");
            mIsSignatureAllowed = bundle.getString("IsSignatureAllowed");
            // Any non-empty type other than Test, in any letter case, gets the live-class texts;
            // an empty or missing type leaves the layout's default title.
            if (!TextUtils.isEmpty(mType)) {
                if (mType.equalsIgnoreCase("Test")) {
                    binding.lblTitle.setText("Assessment Reminder !!");
                    binding.lblTimerStatus.setText("Your assessment is about to start in..");
                    Glide.with(this).load(R.drawable.ic_exam_tt).into(binding.imgType);
                    binding.lblFloatingBtnText.setText("Attempt Assessment");
                } else {
                    binding.lblTitle.setText("Live Class Reminder !!");
                    binding.lblTimerStatus.setText("Your live class is about to start in..");
                    Glide.with(this).load(R.drawable.ic_classrrom_tt).into(binding.imgType);
                    binding.lblFloatingBtnText.setText("Attempt Class");
                }
            }
            if (!TextUtils.isEmpty(mSubJectName)) {
                binding.lblSubjectName.setText(mSubJectName);
            }
            if (!TextUtils.isEmpty(mStandard)) {
                binding.lblSubTopic.setText(mStandard);
            }
            // The countdown only starts when both times are present; the end time is needed later
            // by isEndPassed.
            if (!TextUtils.isEmpty(mExamFromTime) && !TextUtils.isEmpty(mExamToTime)) {
                binding.lblTime.setText(Utils.getTime(mExamFromTime) + " to " + Utils.getTime(mExamToTime));
                // The first tick is posted rather than run at once, so it runs after init returns
                // and the four rings below are configured before their progress is set.
                updateTime(mExamFromTime);
            }
            initCpSec();
            initCpMin();
            initCpHour();
            initCpDays();
        }

        binding.linearFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a Test forwards all fourteen extras; any other type opens DashActivity with
                // none. This activity is not finished in either case.
                if ("Test".equalsIgnoreCase(mType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TestId", mTestId);
                    bundle.putString("RegistrationId", mRegistrationId);
                    bundle.putString("TestName", mTestName);
                    bundle.putString("ExamToTime", mExamToTime);
                    bundle.putString("Type", mType);
                    bundle.putString("FCMId", mFCMId);
                    bundle.putString("SubId", mSubId);
                    bundle.putString("SubJectName", mSubJectName);
                    bundle.putString("ExamFromTime", mExamFromTime);
                    bundle.putString("ExamScheduleId", mExamScheduleId);
                    bundle.putString("Standard", mStandard);
                    bundle.putString("ExamDate", mExamDate);
                    bundle.putString("IsSelfieAllowed", mIsSelfieAllowed);
                    bundle.putString("IsSignatureAllowed", mIsSignatureAllowed);
                    Intent intent = new Intent(NotificationActivity.this, DashActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NotificationActivity.this, DashActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    private void initCpSec() {
        // The ring maximums match each field's range: 60 for seconds, 60 for minutes, 24 for hours
        // and 365 for days.
        binding.cpSec.setProgressMax(60);
        binding.cpSec.setProgressBarColor(getResources().getColor(R.color.white));
        binding.cpSec.setBackgroundProgressBarColor(getResources().getColor(R.color.colorPrimary));
        binding.cpSec.setRoundBorder(true);
        binding.cpSec.setProgressBarWidth(4);
        binding.cpSec.setBackgroundProgressBarWidth(8);
        binding.cpSec.setRoundBorder(true);
        binding.cpSec.setStartAngle(0);
        binding.cpSec.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
    }

    private void initCpMin() {
        binding.cpMin.setProgressMax(60);
        binding.cpMin.setProgressBarColor(getResources().getColor(R.color.white));
        binding.cpMin.setBackgroundProgressBarColor(getResources().getColor(R.color.colorPrimary));
        binding.cpMin.setRoundBorder(true);
        binding.cpMin.setProgressBarWidth(4);
        binding.cpMin.setBackgroundProgressBarWidth(8);
        binding.cpMin.setRoundBorder(true);
        binding.cpMin.setStartAngle(0);
        binding.cpMin.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
    }

    private void initCpHour() {
        binding.cpHour.setProgressMax(24);
        binding.cpHour.setProgressBarColor(getResources().getColor(R.color.white));
        binding.cpHour.setBackgroundProgressBarColor(getResources().getColor(R.color.colorPrimary));
        binding.cpHour.setRoundBorder(true);
        binding.cpHour.setProgressBarWidth(4);
        binding.cpHour.setBackgroundProgressBarWidth(8);
        binding.cpHour.setRoundBorder(true);
        binding.cpHour.setStartAngle(0);
        binding.cpHour.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
    }

    private void initCpDays() {
        binding.cpDays.setProgressMax(365);
        binding.cpDays.setProgressBarColor(getResources().getColor(R.color.white));
        binding.cpDays.setBackgroundProgressBarColor(getResources().getColor(R.color.colorPrimary));
        binding.cpDays.setRoundBorder(true);
        binding.cpDays.setProgressBarWidth(4);
        binding.cpDays.setBackgroundProgressBarWidth(8);
        binding.cpDays.setRoundBorder(true);
        binding.cpDays.setStartAngle(0);
        binding.cpDays.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
    }

    // Refreshes the countdown to the exam start every second
    private void updateTime(final String oldTime) {
        try {
            // Built without a looper argument on the main thread, so every tick runs on the UI
            // thread and may update views directly.
            final Handler handler = new Handler();
            mTimerHandler = handler;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Formatting now and parsing it back drops the milliseconds, so the difference
                    // below is a whole number of seconds.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
                    String currentDateTimeString = simpleDateFormat.format(new Date());
                    String mOtpStartTime = Utils.convertDate(oldTime);
                    try {
                        Date mCurrentDate = simpleDateFormat.parse(currentDateTimeString);
                        Date mOtpDate = simpleDateFormat.parse(mOtpStartTime);

                        Calendar calendarCurrent = Calendar.getInstance();
                        if (mCurrentDate != null) {
                            calendarCurrent.setTime(mCurrentDate);
                        }


                        Calendar calendarOtp = Calendar.getInstance();
                        if (mOtpDate != null) {
                            calendarOtp.setTime(mOtpDate);
                        }

                        long currentTime = calendarCurrent.getTimeInMillis();
                        long otpTime = calendarOtp.getTimeInMillis();
                        // The difference is positive before the start time and negative after it.
                        long timeDifference = otpTime - currentTime;

                        // Each smaller unit is the total in that unit minus the larger part. For
                        // 90,061,000 ms: days 1; hours 25−24=1; minutes 1501−1500=1; seconds
                        // 90061−90060=1. TimeUnit truncates toward zero, so at −60,000 ms the
                        // fields are 0, 0, −1 and 0, and only the nonzero field carries the "-".
                        String str_days = String.valueOf(TimeUnit.MILLISECONDS.toDays(timeDifference));
                        String str_hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(timeDifference) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timeDifference)));
                        String str_min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(timeDifference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDifference)));
                        String str_second = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDifference)));

                        // The strings are parsed back to floats for the rings, so negative values
                        // reach them on the tick that setTime switches away from the countdown.
                        float sec = Float.parseFloat(str_second);
                        float min = Float.parseFloat(str_min);
                        float hour = Float.parseFloat(str_hours);
                        float day = Float.parseFloat(str_days);

                        binding.cpSec.setProgress(sec);
                        binding.cpMin.setProgress(min);
                        binding.cpHour.setProgress(hour);
                        binding.cpDays.setProgress(day);

                        setTime(str_days, str_hours, str_min, str_second);

                    } catch (ParseException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // The runnable posts itself again even after a parse failure or a passed
                    // start, so only onDestroy stops it. Because isEndPassed runs each second, the
                    // message can change from started to over while the screen is open.
                    handler.postDelayed(this, 1000);
                }
            });

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setTime(String days, String hours, String min, String second) {
        try {
            // A leading "-" on any field means the start time has passed; since all fields share
            // the sign of the difference, one negative field is enough to leave the countdown
            // state. The end time then decides between the started and the over state.
            if (second.startsWith("-") || min.startsWith("-") || hours.startsWith("-") || days.startsWith("-")) {
                binding.linearTimerMain.setVisibility(View.GONE);
                // An empty or missing type is worded as an assessment here, although init left the
                // title at its default for that case.
                String what = (TextUtils.isEmpty(mType) || "Test".equalsIgnoreCase(mType)) ? "assessment" : "live class";
                if (isEndPassed()) {
                    binding.lblTimerStatus.setText("Your " + what + " time is over !!");
                    binding.lblTimerStatus.setTextColor(getResources().getColor(R.color.google_red));
                } else {
                    binding.lblTimerStatus.setText("Your " + what + " has started !!");
                    binding.lblTimerStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

            } else {

                binding.linearTimerMain.setVisibility(View.VISIBLE);
                // The colour is reset on each countdown tick, because the other branch may have
                // changed it.
                binding.lblTimerStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.lblHour.setText(hours);
                binding.lblSec.setText(second);
                binding.lblMin.setText(min);
                binding.lblDay.setText(days);
            }
        } catch (Exception e) {
            // Failures are reported to Crashlytics, and the views keep whatever the last good tick
            // showed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
