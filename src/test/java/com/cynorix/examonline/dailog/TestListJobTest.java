package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.CameraActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.bottomsheets.SubjectFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.PrefManager;

import backend.School;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A subject's tests, a test's details, and what comes before the start (signature,
 * selfie, the start record, policies, the questions stored). Seed: tests 71 (standard, signature
 * only) and 72 (JEE/NEET, signature and selfie) today, 70 yesterday (taken by Asha), 73 in three days.
 */
@RunWith(RobolectricTestRunner.class)
public class TestListJobTest extends StudentSteps {

  /** Self learn → Mathematics → Test lists its tests; picking Science lists Science's. */
  @Test
  public void aSubjectsTestsAreListedAndAnotherSubjectCanBePicked() throws Exception {
    TestListFragment list = testList(openDashboard(server, null), "Mathematics");
    RecyclerView tests = list.getView().findViewById(R.id.recyclerView);
    waitFor(() -> tests.getChildCount() == 2);
    assertEquals(List.of("Linear Equations Test (Standard)", "JEE Mock Test 1 (JEE/NEET)"), testRows(tests));

    list.getView().findViewById(R.id.lblSubjectrName).performClick();
    SubjectFragment subjects = shown(list.getActivity(), SubjectFragment.class);
    click(content(subjects).findViewById(R.id.recyclerView), "Science");
    waitFor(() -> posts("API_GetTestList").size() == 2 && tests.getChildCount() == 1);
    assertEquals(List.of("JEE Mock Test 1 (JEE/NEET)"), testRows(tests));
    assertEquals("Science", text(list.getView(), R.id.lblSubjectrName));
    School.Post asked = posts("API_GetTestList").get(1);
    assertEquals("2", asked.get("SubId"));
    assertEquals(posts("API_GetTestList").get(0).get("Date"), asked.get("Date"));
  }

  /** From the test list, the start record carries the signature drawn for the test. */
  @Test
  public void theTestListStartsATestWithItsSignature() throws Exception {
    TestListFragment list = testList(openDashboard(server, null), "Mathematics");
    DashActivity dash = (DashActivity) list.getActivity();
    click(list.getView().findViewById(R.id.recyclerView), "Linear Equations Test");
    TestDetailFragment details = shown(dash, TestDetailFragment.class);
    waitFor(() -> text(content(details), R.id.lblTotalQn).equals("3"));
    content(details).findViewById(R.id.lblStart).performClick();
    sign(dash);
    shown(dash, PolicyFragment.class);

    School.Post start = posts("API_InsertSignAndLocation", "701").get(0);
    assertEquals("Start", start.get("Type"));
    assertTrue(start.files.containsKey("SignaturePath"));
    assertFalse(start.files.containsKey("SelfiePhotoPath"));
    assertTrue(start.files.get("SignaturePath").endsWith(new java.io.File(new PrefManager(dash).getSignature()).getName()));
  }

  /** Yesterday's test: school, student, code, duration, counts of Asha's answers, result ready. */
  @Test
  public void testDetailsShowTheTestAndTheAnswersGiven() throws Exception {
    DashActivity dash = openDashboard(server, null);
    View sheet = content(details(dash, -1, "Fractions Unit Test"));
    assertEquals("Green Valley School", text(sheet, R.id.lblSchoolName));
    assertEquals("Asha Patil", text(sheet, R.id.lblStudentName));
    assertEquals("MTH8-UT-01", text(sheet, R.id.lblAssessmentCode));
    assertEquals("20 Min", text(sheet, R.id.lblDuration));
    assertEquals(List.of("3", "3", "0", "0"), List.of(text(sheet, R.id.lblTotalQn), text(sheet, R.id.lblAnsweredQn),
        text(sheet, R.id.lblPendingQn), text(sheet, R.id.lblSkippedQn)));
    assertEquals("Your assessment is already started !!", text(sheet, R.id.lblTimerStatus));
    assertEquals(View.GONE, sheet.findViewById(R.id.linearTimerMain).getVisibility());
    assertEquals(View.VISIBLE, sheet.findViewById(R.id.linearResult).getVisibility());
    assertEquals(1, posts("API_GetSchoolLogo").size());
    assertEquals("1001", posts("API_TestDetails", "700").get(0).get("RegistrationId"));
  }

  /** A test three days ahead counts down and cannot start yet; a submitted test cannot start again. */
  @Test
  public void aTestNotYetOpenOrAlreadySubmittedCannotStart() throws Exception {
    DashActivity dash = openDashboard(server, null);
    TestDetailFragment later = details(dash, 3, "Light Quick Quiz");
    View sheet = content(later);
    waitFor(() -> text(sheet, R.id.lblTimerStatus).equals("Your assessment starts in.."));
    assertEquals(View.VISIBLE, sheet.findViewById(R.id.linearTimerMain).getVisibility());
    assertEquals(List.of("2", "23"), List.of(text(sheet, R.id.lblDays), text(sheet, R.id.lblHours)));
    sheet.findViewById(R.id.lblStart).performClick();
    waitFor(() -> message(dash).startsWith("You can not start test before "));
    content(find(dash.getSupportFragmentManager(), MessageFragment.class)).findViewById(R.id.lblDismiss).performClick();
    sheet.findViewById(R.id.lblDismiss).performClick();

    content(details(dash, -1, "Fractions Unit Test")).findViewById(R.id.lblStart).performClick();
    waitFor(() -> message(dash).equals("You have already submitted this test."));
    assertTrue(posts("API_GetQnList").isEmpty());
    assertEquals(2, posts("API_GetTestTime").size());
  }

  /**
   * The JEE/NEET test from the time table: questions stored, signature drawn, selfie taken,
   * both sent with the start record, policies, then the exam.
   */
  @Test
  public void beforeTheStartTheSignatureAndSelfieGoWithTheStartRecord() throws Exception {
    DashActivity dash = openDashboard(server, null);
    content(details(dash, 0, "JEE Mock Test 1")).findViewById(R.id.lblStart).performClick();
    sign(dash);
    assertEquals(4, new DbHelper(dash).getRowCount("JeeExam"));
    assertEquals("702", new PrefManager(dash).getExamScheduleId());
    selfie(dash);
    PolicyFragment policies = shown(dash, PolicyFragment.class);

    School.Post start = posts("API_InsertSignAndLocation", "702").get(0);
    assertEquals("Start", start.get("Type"));
    assertEquals("1001", start.get("RegistrationId"));
    assertTrue(start.files.get("SignaturePath").endsWith(".jpg"));
    assertTrue(start.files.get("SelfiePhotoPath").endsWith("_2.JPEG"));
    for (String url : start.files.values()) {
      assertTrue(file(url).length > 0);
    }
    RecyclerView list = content(policies).findViewById(R.id.recyclerViewP);
    waitFor(() -> list.getChildCount() == 4);
    assertEquals("Keep your camera on for the whole test.", text(list.getChildAt(0), R.id.lblLinkName));
    content(policies).findViewById(R.id.lblStart).performClick();
    shown(dash, JeeExamFragment.class);
  }

  /** A reminder for the signature-only test opens the signature pad, not the camera, and stores its questions. */
  @Test
  public void aReminderForASignatureOnlyTestAsksForTheSignature() throws Exception {
    Intent reminder = new Intent().putExtra("Type", "Test").putExtra("TestId", "71").putExtra("TestName", "Linear Equations Test")
        .putExtra("SubId", "1").putExtra("ExamScheduleId", "701").putExtra("ExamDate", "today")
        .putExtra("IsSelfieAllowed", "False").putExtra("IsSignatureAllowed", "True");
    DashActivity dash = openDashboard(server, reminder);
    TestDetailFragment details = shown(dash, TestDetailFragment.class);
    waitFor(() -> text(content(details), R.id.lblTotalQn).equals("3"));
    assertEquals(View.GONE, content(details).findViewById(R.id.linearResult).getVisibility());
    content(details).findViewById(R.id.lblStart).performClick();
    sign(dash);
    shown(dash, PolicyFragment.class);

    assertNull(startedForResult(dash, CameraActivity.class.getName()));
    School.Post start = posts("API_InsertSignAndLocation", "701").get(0);
    assertEquals(List.of("SignaturePath"), new ArrayList<>(start.files.keySet()));
    assertEquals(3, new DbHelper(RuntimeEnvironment.getApplication()).getExam().size());
    assertEquals("7103", new DbHelper(RuntimeEnvironment.getApplication()).getExam().get(2).getQnId());
  }

  private static TestListFragment testList(DashActivity dash, String subject) throws Exception {
    material(dash, subject).findViewById(R.id.linearTest).performClick();
    return shown(dash, TestListFragment.class);
  }

  private static List<String> testRows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(text(list.getChildAt(i), R.id.lblTestName) + " " + text(list.getChildAt(i), R.id.lblType));
    }
    return rows;
  }

  /** The text of the message sheet on screen, or "". */
  private static String message(DashActivity dash) {
    MessageFragment message = find(dash.getSupportFragmentManager(), MessageFragment.class);
    return message == null || message.getDialog() == null ? "" : text(content(message), R.id.lblMessageError);
  }
}
