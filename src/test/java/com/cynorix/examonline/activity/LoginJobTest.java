package com.cynorix.examonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.dailog.OtpFragment;
import com.cynorix.examonline.dailog.TimeTableFragment;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import backend.School;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start, log in with the mobile number and the OTP, then choose the student. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends TestApp {
  private LoginActivity login;
  private PrefManager pref;

  @Before
  public void setUp() {
    pref = new PrefManager(RuntimeEnvironment.getApplication());
    login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    grantAsked(login);
  }

  /** A signed-in student's start goes straight on to the dashboard. */
  @Test
  public void aLoggedInStudentGoesOnToTheDashboard() throws Exception {
    signIn(RuntimeEnvironment.getApplication(), server);
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertNull(started(activity, DashActivity.class).getExtras());
    assertTrue(activity.isFinishing());
  }

  /** A chapter launch signed in: its extras are forwarded to the dashboard. */
  @Test
  public void aChapterLaunchIsForwardedWithItsExtras() throws Exception {
    signIn(RuntimeEnvironment.getApplication(), server);
    Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
        .putExtra("chapterId", "11").putExtra("chapterName", "Linear Equations").putExtra("subjectName", "Mathematics");
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    Intent next = started(activity, DashActivity.class);
    assertEquals("11", next.getStringExtra("chapterId"));
    assertEquals("Linear Equations", next.getStringExtra("chapterName"));
    assertEquals("Mathematics", next.getStringExtra("subjectName"));
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertTrue(activity.isFinishing());
  }

  /** The OTP arrives by SMS, the OTP screen logs in and the dashboard opens. */
  @Test
  public void aStudentLogsInWithTheOtpFromTheSms() throws Exception {
    OtpFragment otp = askOtp("9876543210");
    assertEquals("9876543210", text(otp.getView(), R.id.lblMobile));

    String sms = lastSms();
    deliverSms(sms);
    dashboardIntent();
    TestApp.idleUntil(() -> posts("API_SendOTP").size() == 2); // the SMS fills the view, which logs in, then logs in again
    TestApp.replied();
    assertFalse(sheet() instanceof MessageFragment);

    assertTrue(login.isFinishing());
    assertEquals("True", pref.isLoggedIn());
    assertEquals("9876543210", pref.getMobileNo());
    assertEquals(server.baseUrl(), pref.getAppLink());
    School.Post sent = posts("API_SendOTP").get(0);
    assertEquals("9876543210", sent.get("MobileNo"));
    assertTrue(sms.contains("Your OTP is " + sent.get("OTP")));
  }

  /** Numbers that are not 10 digits are refused before any request; an unknown one by the server. */
  @Test
  public void aNumberThatIsNotTenDigitsIsRefused() throws Exception {
    login.binding.txtMobile.setText("98765");
    login.binding.linearGetOtp.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Please, Enter Valid Mobile No", message());

    login.binding.txtMobile.setText("");
    login.binding.linearGetOtp.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Please, Enter Mobile No", message());
    assertTrue(posts("API_ValidUser").isEmpty());

    login.binding.txtMobile.setText("9000000000");
    login.binding.linearGetOtp.performClick();
    TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Mobile number is Not Register"));
    assertFalse(sheet() instanceof OtpFragment);
  }

  /** A long press on an error shows its detail, an empty one too (a reply without a body). */
  @Test
  public void aLongPressOnAnErrorShowsItsDetail() {
    new MessageFragment("End of input at character 0 of :~:").show(login.getSupportFragmentManager(), "bottom_sheet");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("End of input at character 0 of ", message());
    content(sheet()).findViewById(R.id.lblMessageError).performLongClick();
    TextView detail = content(sheet()).findViewById(R.id.lblResponse);
    assertTrue(detail.isShown());
    assertEquals("", detail.getText().toString());
  }

  /** A wrong OTP typed in is refused; after the countdown, resend gives a new OTP that logs in. */
  @Test
  public void aWrongOtpIsRefusedAndAResentOneWorks() throws Exception {
    OtpFragment otp = askOtp("9876543210");
    TextView otpView = otp.getView().findViewById(R.id.otpView);
    String first = waitingOtp();
    otpView.setText(first.equals("000000") ? "111111" : "000000");
    TestApp.idleUntil(() -> sheet() instanceof MessageFragment);
    assertEquals("Invalid OTP, please check and try again.", message());
    assertNull(shadowOf(login).peekNextStartedActivity());

    View resend = otp.getView().findViewById(R.id.lblResendOTP);
    assertEquals(View.GONE, resend.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
    assertEquals(View.VISIBLE, resend.getVisibility());
    resend.performClick();
    TestApp.idleUntil(() -> !pref.getOtp().equals(first) && pref.getOtp().equals(waitingOtp()));
    assertNotEquals(first, waitingOtp());

    otpView.setText(waitingOtp());
    dashboardIntent();
    assertEquals("True", pref.isLoggedIn());
  }

  /** The number's students are listed; the one picked is stored and greeted on the dashboard. */
  @Test
  public void theChosenStudentIsStoredAndShownOnTheDashboard() throws Exception {
    askOtp("9876543210");
    deliverSms(lastSms());
    DashActivity dash = openDashboard();
    RecyclerView list = studentList(dash);
    assertEquals("Asha Patil", text(list.getChildAt(0), R.id.lblName));
    assertEquals("Rohan Patil", text(list.getChildAt(1), R.id.lblName));

    list.getChildAt(1).performClick();
    TestApp.idleUntil(() -> !posts("API_Timetable").isEmpty());
    assertEquals("1002", pref.getUserId());
    assertEquals("Rohan", pref.getFirstName());
    assertEquals("Green Valley School", pref.getSchoolName());
    assertEquals("1", pref.getSchoolId());
    assertEquals(server.baseUrl(), pref.getAppLink());
    assertEquals("1002", posts("API_Timetable").get(0).get("RegistrationId"));
    assertNull(dash.getSupportFragmentManager().findFragmentByTag("Dialog"));
    assertEquals("Hi, Rohan Patil", text(((TimeTableFragment) screen(dash)).getView(), R.id.lblName));
  }

  /** The picker cannot be closed or backed out of before a student is chosen. */
  @Test
  public void aStudentMustBeChosen() throws Exception {
    askOtp("9876543210");
    deliverSms(lastSms());
    DashActivity dash = openDashboard();
    studentList(dash);
    UsersFragment users = (UsersFragment) dash.getSupportFragmentManager().findFragmentByTag("Dialog");

    users.getView().findViewById(R.id.imgClose).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Please, Select a user to continue with app.", message(dash));
    users.getDialog().onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Please, Select user to continue with app", message(dash));
    assertTrue(users.isAdded());
    assertEquals("", pref.getUserId());
  }

  /** A number with one student takes that student without a list. */
  @Test
  public void aNumberWithOneStudentTakesItWithoutAList() throws Exception {
    askOtp("9123456789");
    deliverSms(lastSms());
    DashActivity dash = openDashboard();
    TestApp.idleUntil(() -> !posts("API_Timetable").isEmpty());
    assertEquals("1003", pref.getUserId());
    assertEquals("No", pref.getUserHasMultiChildren());
    assertNull(dash.getSupportFragmentManager().findFragmentByTag("Dialog"));
    assertEquals("Hi, Meera Kulkarni", text(((TimeTableFragment) screen(dash)).getView(), R.id.lblName));
  }

  /** The host shows the permission request, grants what was asked and reports it back. */
  private static void grantAsked(Activity activity) {
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    shadowOf(activity).getNextStartedActivity();
    shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED
    shadowOf(Looper.getMainLooper()).idle();
  }

  private OtpFragment askOtp(String mobile) throws Exception {
    login.binding.txtMobile.setText(mobile);
    login.binding.linearGetOtp.performClick();
    TestApp.idleUntil(() -> sheet() instanceof OtpFragment);
    return (OtpFragment) sheet();
  }

  /** Play services hands the retrieved SMS to the app's receiver. */
  private void deliverSms(String text) {
    Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
    retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
    retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text);
    RuntimeEnvironment.getApplication().sendBroadcast(retrieved);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Intent dashboardIntent() throws Exception {
    TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(DashActivity.class.getName(), next.getComponent().getClassName());
    return next;
  }

  /** The host starts the dashboard the OTP screen asked for and grants its permissions. */
  private DashActivity openDashboard() throws Exception {
    DashActivity dash = Robolectric.buildActivity(DashActivity.class, dashboardIntent()).setup().get();
    grantAsked(dash);
    return dash;
  }

  private RecyclerView studentList(DashActivity dash) throws Exception {
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment);
    RecyclerView list = dash.getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.recyclerView);
    TestApp.idleUntil(() -> list.getChildCount() == 2);
    return list;
  }

  private Fragment sheet() {
    return login.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
  }

  private String message() {
    return message(login);
  }

  private static String message(androidx.appcompat.app.AppCompatActivity activity) {
    DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
    return text(content(sheet), R.id.lblMessageError);
  }

  private String lastSms() {
    synchronized (server.state()) {
      List<String> sms = server.state().sms;
      return sms.get(sms.size() - 1);
    }
  }

  private String waitingOtp() {
    synchronized (server.state()) {
      return server.state().otps.get("9876543210");
    }
  }
}
