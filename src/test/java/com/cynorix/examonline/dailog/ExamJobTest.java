package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.Exam;

import backend.School;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The standard exam, test 71 from today's time table (an MCQ, a typed answer, a photo;
 * 30 minutes).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJobTest extends StudentSteps {
  private DashActivity dash;

  /** Each answer is sent and saved as it is given, the photo through the camera; Submit ends the exam. */
  @Test
  public void theExamIsAnsweredQuestionByQuestionAndSubmitted() throws Exception {
    dash = openDashboard(server, null);
    ExamFragment exam = startExam(dash, "Linear Equations Test", ExamFragment.class);
    assertEquals("Welcome, Asha", text(exam.getView(), R.id.lblName));
    assertTrue(text(exam.getView(), R.id.lblTimeRemaining).startsWith("Time Left : 29 Min"));

    View page = question(exam, "1/3");
    assertEquals("Solve: 2x + 3 = 11", text(page, R.id.lblQnText));
    page.findViewById(R.id.linearOptionB).performClick();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    type(question(exam, "2/3"), " 7 ");
    page(exam).findViewById(R.id.lblNextItemQtr).performClick();
    page = question(exam, "3/3");
    page.findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    assertEquals(View.VISIBLE, page.findViewById(R.id.imgAttachmentOptionAFile).getVisibility());
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    waitFor(() -> find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);
    assertEquals("You have successfully submitted answers. !", text(find(dash.getSupportFragmentManager(), SuccessFragment.class).getView(), R.id.lblText));
    assertTrue(find(dash.getSupportFragmentManager(), ExamFragment.class) == null);

    List<School.Post> answers = posts("API_insertExam", "701");
    assertEquals(List.of("7101:2", "7102:7", "7103:"), List.of(answers.get(0).get("QueId") + ":" + answers.get(0).get("Ans"),
        answers.get(1).get("QueId") + ":" + answers.get(1).get("Ans"), answers.get(2).get("QueId") + ":" + answers.get(2).get("Ans")));
    assertEquals("FILE", answers.get(2).get("QueType"));
    assertTrue(file(answers.get(2).files.get("file1")).length > 0);
    assertEquals("Stop", posts("API_InsertSignAndLocation", "701").get(1).get("Type"));
    List<Exam> saved = new DbHelper(dash).getExam();
    assertEquals(List.of("2", "7"), List.of(saved.get(0).getAnswer(), saved.get(1).getAnswer()));
    for (Exam question : saved) {
      assertEquals("ATTEMPTED", question.getAnsType());
    }
  }

  /**
   * Next without an option, an empty typed answer or a photo question without a photo is refused;
   * Skip sends "~SKIPPED~"; time over ends the exam.
   */
  @Test
  public void skippedAndMissingAnswersThenTheTotalTimeEndsTheExam() throws Exception {
    dash = openDashboard(server, null);
    ExamFragment exam = startExam(dash, "Linear Equations Test", ExamFragment.class);
    question(exam, "1/3").findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Please, Select Answer !", ShadowToast.getTextOfLatestToast());
    page(exam).findViewById(R.id.lblSkipItemQtr).performClick();
    question(exam, "2/3").findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Please, Either Enter Answer Or Skip Question.", ShadowToast.getTextOfLatestToast());
    page(exam).findViewById(R.id.lblSkipItemQtr).performClick();
    question(exam, "3/3").findViewById(R.id.lblSubmitItemQtr).performClick();
    assertEquals("Please, Capture at least one image.", ShadowToast.getTextOfLatestToast());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
    waitFor(() -> find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);
    List<School.Post> answers = posts("API_insertExam", "701");
    assertEquals(2, answers.size());
    assertEquals("~SKIPPED~", answers.get(0).get("Ans"));
    assertEquals("~SKIPPED~", answers.get(1).get("Ans"));
    assertEquals("Stop", posts("API_InsertSignAndLocation", "701").get(1).get("Type"));
    assertEquals("SKIPPED", new DbHelper(dash).getExam().get(0).getAnsType());
  }

  /** With a time per question (the school set one minute), a question that runs out goes as skipped and the next follows. */
  @Test
  public void aQuestionsOwnTimeRunsOut() throws Exception {
    seededTest("71").put("PerQuestionTime", "True").put("QnTime", "1");
    dash = openDashboard(server, null);
    ExamFragment exam = startExam(dash, "Linear Equations Test", ExamFragment.class);
    View page = question(exam, "1/3");
    assertEquals(View.GONE, exam.getView().findViewById(R.id.lblTimeRemaining).getVisibility());
    page.findViewById(R.id.linearOptionC).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    assertTrue(text(page, R.id.lblQnTime).endsWith(" Sec"));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    question(exam, "2/3");
    School.Post timedOut = posts("API_insertExam", "701").get(0);
    assertEquals("7101", timedOut.get("QueId"));
    assertEquals("~SKIPPED~", timedOut.get("Ans"));
    assertEquals("TIMEOVER", new DbHelper(dash).getExam().get(0).getAnsType());
  }
}
