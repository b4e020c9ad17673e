package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.QnSummaryFragment;

import backend.School;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The JEE/NEET exam, test 72 from today's time table: Mathematics (an MCQ, a typed answer)
 * and Science (an MCQ, a photographed answer); 60 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class JeeExamJobTest extends StudentSteps {
  private DashActivity dash;

  /** Subject by subject, a review mark, the summary's jump to a question, then the final submit. */
  @Test
  public void theExamIsTakenSubjectBySubjectAndSubmitted() throws Exception {
    dash = openDashboard(server, null);
    JeeExamFragment exam = startExam(dash, "JEE Mock Test 1", JeeExamFragment.class);
    RecyclerView subjects = exam.getView().findViewById(R.id.recyclerViewSubject);
    waitFor(() -> subjects.getChildCount() == 2);
    assertEquals("Mathematics", text(subjects.getChildAt(0), R.id.lblSubjectItem));
    assertEquals("Science", text(subjects.getChildAt(1), R.id.lblSubjectItem));

    View page = question(exam, "1/2");
    assertEquals("The roots of x^2 - 5x + 6 = 0 are", text(page, R.id.lblQnText));
    // A question shown asks whether to take the proctor's picture (FacetText "1"); it goes up 3 s later.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    waitFor(() -> !posts("API_CaptureSelfi").isEmpty());
    assertEquals("1001", posts("API_CaptureSelfi").get(0).get("RegistrationId"));
    page.findViewById(R.id.linearOptionB).performClick();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    type(question(exam, "2/2"), "144");
    page(exam).findViewById(R.id.lblSubmitItemQtr).performClick();
    waitFor(() -> find(exam.getChildFragmentManager(), MessageFragment.class) != null);
    assertEquals("You have answered all questions for Mathematics", text(content(find(exam.getChildFragmentManager(), MessageFragment.class)), R.id.lblMessageError));

    click(subjects, "Science");
    waitFor(() -> text(page(exam), R.id.lblQnText).equals("The SI unit of force is"));
    page = question(exam, "1/2");
    page.findViewById(R.id.linearOptionC).performClick();
    page.findViewById(R.id.lblMarkItemQtr).performClick();
    page = question(exam, "2/2");
    page.findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    waitFor(() -> posts("API_insertExam", "702").size() == 4);

    exam.getView().findViewById(R.id.lblMarkedQn).performClick();
    View summary = content(shown(dash, QnSummaryFragment.class));
    waitFor(() -> text(summary, R.id.lblCount5).equals("1"));
    assertEquals("Science", text(summary, R.id.lblSubjectName));
    assertEquals(List.of("1", "0", "0", "0", "1"), counts(summary));
    click(summary.findViewById(R.id.recyclerViewSummary), "1");
    assertEquals("The SI unit of force is", text(question(exam, "1/2"), R.id.lblQnText));

    exam.getView().findViewById(R.id.lblSubmit).performClick();
    View submit = shown(dash, JeeSubmitDialog.class).getView();
    waitFor(() -> text(submit, R.id.lblCount1).equals("3"));
    assertEquals(List.of("3", "0", "0", "0", "1"), counts(submit));
    submit.findViewById(R.id.lblSubmit).performClick();
    waitFor(() -> find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);
    assertEquals("You have successfully submitted answers.", text(find(dash.getSupportFragmentManager(), SuccessFragment.class).getView(), R.id.lblText));
    assertNull(find(dash.getSupportFragmentManager(), JeeExamFragment.class));

    List<String> sent = new ArrayList<>();
    for (School.Post answer : posts("API_insertExam", "702")) {
      sent.add(answer.get("QueId") + ":" + answer.get("Ans") + ":" + answer.get("AnsStatus") + ":" + answer.get("IsJeeNeet") + ":" + answer.files.keySet());
    }
    assertEquals(List.of("7201:2::True:[]", "7202:144::True:[]", "7203:3:~REVIEW~:True:[]", "7204:::True:[file1]"), sent);
    assertEquals("1001", posts("API_FinalSubmit", "702").get(0).get("RegistrationId"));
    assertTrue(posts("API_GetParams").size() >= 5);
  }

  /** A photo question needs a photo; a skipped question counts as such; the end of the time submits the exam. */
  @Test
  public void aMissingPhotoIsRefusedAndTheTimeEndsTheExam() throws Exception {
    dash = openDashboard(server, null);
    JeeExamFragment exam = startExam(dash, "JEE Mock Test 1", JeeExamFragment.class);
    question(exam, "1/2");
    click(exam.getView().findViewById(R.id.recyclerViewSubject), "Science");
    waitFor(() -> text(page(exam), R.id.lblQnText).equals("The SI unit of force is"));
    question(exam, "1/2").findViewById(R.id.lblSkipItemQtr).performClick();
    question(exam, "2/2").findViewById(R.id.lblSubmitItemQtr).performClick();
    assertEquals("Please, Capture at least one image.", ShadowToast.getTextOfLatestToast());
    exam.getView().findViewById(R.id.lblMarkedQn).performClick();
    View summary = content(shown(dash, QnSummaryFragment.class));
    waitFor(() -> text(summary, R.id.lblCount2).equals("1"));
    assertEquals(List.of("0", "1", "1", "0", "0"), counts(summary));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
    waitFor(() -> !posts("API_FinalSubmit", "702").isEmpty() && find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);
    assertEquals("~SKIPPED~", posts("API_insertExam", "702").get(0).get("Ans"));
    assertEquals(1, posts("API_insertExam", "702").size());
  }

  /**
   * The system re-creates the dashboard (rotation, restore) with the summary and the submit question
   * open, then with the success message: each closes itself, the exam goes on and is submitted.
   */
  @Test
  public void sheetsOpenWhenTheDashboardIsReCreatedCloseThemselves() throws Exception {
    signIn(RuntimeEnvironment.getApplication(), server);
    ActivityController<DashActivity> controller = dashboard(null);
    JeeExamFragment exam = startExam(controller.get(), "JEE Mock Test 1", JeeExamFragment.class);
    question(exam, "1/2");
    exam.getView().findViewById(R.id.lblMarkedQn).performClick();
    shown(controller.get(), QnSummaryFragment.class);
    exam.getView().findViewById(R.id.lblSubmit).performClick();
    shown(controller.get(), JeeSubmitDialog.class);
    dash = controller.recreate().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(find(dash.getSupportFragmentManager(), QnSummaryFragment.class));
    assertNull(find(dash.getSupportFragmentManager(), JeeSubmitDialog.class));

    shown(dash, JeeExamFragment.class).getView().findViewById(R.id.lblSubmit).performClick();
    View submit = shown(dash, JeeSubmitDialog.class).getView();
    waitFor(() -> text(submit, R.id.lblCount3).equals("4"));
    submit.findViewById(R.id.lblSubmit).performClick();
    waitFor(() -> !posts("API_FinalSubmit", "702").isEmpty() && find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);
    dash = controller.recreate().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(find(dash.getSupportFragmentManager(), SuccessFragment.class));
  }

  private static List<String> counts(View sheet) {
    return List.of(text(sheet, R.id.lblCount1), text(sheet, R.id.lblCount2), text(sheet, R.id.lblCount3),
        text(sheet, R.id.lblCount4), text(sheet, R.id.lblCount5));
  }
}
