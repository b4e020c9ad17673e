package com.cynorix.examonline.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.NotificationActivity;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A test reminder pushed to the app opens the test's details. */
@RunWith(RobolectricTestRunner.class)
public class TestReminderJobTest extends TestApp {
  private static final long HOUR = 3_600_000L;
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    signIn(app, server);
    allowPermissions();
  }

  /** The reminder of test 71: notification, countdown, then "Attempt" shows that test's details. */
  @Test
  public void reminderCountsDownAndAttemptOpensTheTest() throws Exception {
    Intent reminder = deliver("Test", System.currentTimeMillis() + 2 * HOUR + 30 * 60_000L);
    assertEquals(NotificationActivity.class.getName(), reminder.getComponent().getClassName());
    Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    assertEquals("Assessment Reminder !!", shadowOf(shown).getContentTitle());
    Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
    assertEquals("701", tapped.getStringExtra("ExamScheduleId"));

    NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class, reminder).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Your assessment is about to start in..", text(notice, R.id.lblTimerStatus));
    assertEquals("Mathematics", text(notice, R.id.lblSubjectName));
    assertEquals(View.VISIBLE, notice.findViewById(R.id.linearTimerMain).getVisibility());
    assertEquals("2", text(notice, R.id.lblHour));
    assertTrue(text(notice, R.id.lblMin).matches("29|30"));

    notice.findViewById(R.id.linearFloatingButton).performClick();
    Intent attempt = shadowOf(notice).getNextStartedActivity();
    assertEquals(DashActivity.class.getName(), attempt.getComponent().getClassName());
    DashActivity dash = Robolectric.buildActivity(DashActivity.class, attempt).setup().get();
    idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof TestDetailFragment
        && "MTH8-UT-02".equals(text(content(dash.getSupportFragmentManager().findFragmentByTag("Dialog")), R.id.lblAssessmentCode)));
    TestDetailFragment details = (TestDetailFragment) dash.getSupportFragmentManager().findFragmentByTag("Dialog");
    assertEquals("30 Min", text(content(details), R.id.lblDuration));
    assertEquals("701", posts("API_TestDetails").get(0).get("ExamScheduleId"));
    assertEquals("71", posts("API_TestDetails").get(0).get("TestId"));
  }

  /** A reminder whose start has passed says the test has started until its end, then that it is over. */
  @Test
  public void reminderAfterTheStartSaysStartedThenOver() throws Exception {
    Intent reminder = deliver("Test", System.currentTimeMillis() - 10 * 60_000L);
    NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class, reminder).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Your assessment has started !!", text(notice, R.id.lblTimerStatus));
    assertEquals(View.GONE, notice.findViewById(R.id.linearTimerMain).getVisibility());

    Intent ended = deliver("Test", System.currentTimeMillis() - 13 * HOUR);
    NotificationActivity late = Robolectric.buildActivity(NotificationActivity.class, ended).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Your assessment time is over !!", text(late, R.id.lblTimerStatus));
  }

  /** A live-class reminder opens the dashboard without a test. */
  @Test
  public void liveClassReminderOpensThePlainDashboard() throws Exception {
    Intent reminder = deliver("LiveClass", System.currentTimeMillis() + HOUR);
    NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class, reminder).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Live Class Reminder !!", text(notice, R.id.lblTitle));
    notice.findViewById(R.id.linearFloatingButton).performClick();
    Intent next = shadowOf(notice).getNextStartedActivity();
    assertEquals(DashActivity.class.getName(), next.getComponent().getClassName());
    assertNull(next.getExtras());
  }

  /** A data message without Type is no reminder: nothing is shown or started. */
  @Test
  public void messageWithoutTypeShowsNothing() {
    Map<String, String> data = new HashMap<>();
    data.put("TestId", "71");
    service().onMessageReceived(new RemoteMessage.Builder("school@fcm.googleapis.com").setData(data).build());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  /** Delivers the school's reminder of test 71 starting at the given time; returns the activity started. */
  private Intent deliver(String type, long start) {
    SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
    Map<String, String> data = new HashMap<>();
    data.put("Type", type);
    data.put("TestId", "71");
    data.put("RegistrationId", "1001");
    data.put("TestName", "Linear Equations Test");
    data.put("SubId", "1");
    data.put("SubJectName", "Mathematics");
    data.put("ExamScheduleId", "701");
    data.put("Standard", "Class 8");
    data.put("ExamDate", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date(start)));
    data.put("ExamFromTime", format.format(new Date(start)));
    data.put("ExamToTime", format.format(new Date(start + 12 * HOUR)));
    data.put("IsSelfieAllowed", "False");
    data.put("IsSignatureAllowed", "True");
    service().onMessageReceived(new RemoteMessage.Builder("school@fcm.googleapis.com").setData(data).build());
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertNotNull(started);
    return started;
  }

  private MyFirebaseMessagingService service() {
    return Robolectric.setupService(MyFirebaseMessagingService.class);
  }
}
