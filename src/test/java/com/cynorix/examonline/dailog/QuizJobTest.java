package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.QuizActivity;
import com.cynorix.examonline.activity.QuizResultActivity;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.db.DbHelper;

import backend.School;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Quiz: chapter 21's quiz 901-903 (right options C, B, A; one minute each) taken from the
 * chapter's Quiz tile, sent to the replacement backend, then reviewed against the right options.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest extends StudentSteps {
  private DashActivity dash;

  @Before
  public void setUp() {
    dash = openDashboard(server, null);
  }

  @Test
  public void quizIsTakenThenReviewed() throws Exception {
    SMFragment chapter = hub(dash, "Science", "Light");
    QuizActivity quiz = takeQuiz(chapter);
    assertEquals("Question No : 1/3", text(quiz, R.id.lblQnNo));
    quiz.findViewById(R.id.linearOptionC).performClick();
    assertEquals(R.drawable.kbc_answer_new, background(quiz, R.id.linearOptionC));
    assertFalse(quiz.findViewById(R.id.linearOptionA).isEnabled());
    quiz.findViewById(R.id.lblNextItemQtr).performClick();
    next(quiz, 2);
    quiz.findViewById(R.id.linearOptionA).performClick();
    assertEquals(R.drawable.kbc_option_answered, background(quiz, R.id.linearOptionA));
    assertEquals(R.drawable.kbc_answer_new, background(quiz, R.id.linearOptionB));
    quiz.findViewById(R.id.lblNextItemQtr).performClick();
    next(quiz, 3);
    quiz.findViewById(R.id.linearOptionA).performClick();
    quiz.findViewById(R.id.lblSubmitItemQtr).performClick();
    idleUntil(() -> find(quiz.getSupportFragmentManager(), QuizSuccessFragment.class) != null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertTrue(quiz.isFinishing());

    List<School.Post> answers = posts("API_InsertPracticeTest");
    assertEquals(3, answers.size());
    assertEquals("901", answers.get(0).get("QueBankId"));
    assertEquals("3", answers.get(0).get("Ans"));
    assertEquals("21", answers.get(0).get("ChapterId"));
    assertEquals("1", answers.get(1).get("Ans"));
    assertEquals("1", answers.get(2).get("Ans"));

    chapter.getView().findViewById(R.id.lnQuiz).performClick();
    TakeQuizFragment sheet = shown(dash, TakeQuizFragment.class);
    replied();
    sheet.getView().findViewById(R.id.lnViewQuiz).performClick();
    QuizResultActivity review = open(dash, QuizResultActivity.class);
    assertEquals("Correct Answer : C", text(review, R.id.lblCorrectAns));
    assertEquals(R.drawable.kbc_answer_new, background(review, R.id.linearOptionC));
    review.findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Correct Answer : B", text(review, R.id.lblCorrectAns));
    assertEquals(R.drawable.kbc_option_answered, background(review, R.id.linearOptionA));
    assertEquals(R.drawable.kbc_answer_new, background(review, R.id.linearOptionB));
  }

  /** A question left until its minute is over is sent as timed out and the next one shows. */
  @Test
  public void aQuestionWhoseTimeRunsOutIsSentAndTheQuizMovesOn() throws Exception {
    QuizActivity quiz = takeQuiz(hub(dash, "Science", "Light"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    next(quiz, 2);
    assertEquals("901", posts("API_InsertPracticeTest").get(0).get("QueBankId"));
    List<Exam> rows = new DbHelper(quiz).getQuiz();
    assertEquals("TIMEOVER", rows.get(0).getAnsType());
  }

  /** The quiz's time is the server's TotalMins (three one-minute questions: 3 min), not one question's. */
  @Test
  public void theQuizTimeIsItsTotalMinutes() throws Exception {
    QuizActivity quiz = takeQuiz(hub(dash, "Science", "Light"));
    Exam first = new DbHelper(quiz).getQuiz().get(0);
    assertEquals("180000", first.getTotalTime());
    assertEquals("60000", first.getQnTime());
  }

  /** The whole quiz time counts down and, once over, the Stop record is sent. */
  @Test
  public void whenTheQuizTimeIsOverStopIsSent() throws Exception {
    QuizActivity quiz = takeQuiz(hub(dash, "Science", "Light"));
    int sent = posts("API_InsertSignAndLocation").size();
    assertTrue(text(quiz, R.id.lblTimeRemaining).matches("Time Left : (3 Min 0|2 Min 59) Sec"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
    assertEquals("Time Over !!", text(quiz, R.id.lblTimeRemaining));
    idleUntil(() -> posts("API_InsertSignAndLocation").size() == sent + 1);
    School.Post stop = posts("API_InsertSignAndLocation").get(sent);
    assertEquals("Stop:1001", stop.get("Type") + ":" + stop.get("RegistrationId"));
  }

  /** Chapter 11's skipped practice (MCQ, typed, photo) reviewed from its Quiz tile: any type moves on and closes. */
  @Test
  public void reviewMovesPastAndClosesQuestionsOfAnyType() throws Exception {
    SMFragment chapter = hub(dash, "Mathematics", "Linear Equations");
    chapter.getView().findViewById(R.id.lnPractice).performClick();
    DoViewPracticeFragment chooser = shown(dash, DoViewPracticeFragment.class);
    replied();
    chooser.getView().findViewById(R.id.lnDoPractice).performClick();
    View page = shown(dash, DoPracticeFragment.class).getView();
    for (int no = 1; no <= 3; no++) {
      page.findViewById(R.id.lblSkipItemQtr).performClick();
      replied();
    }
    assertEquals(3, posts("API_InsertPracticeTest").size());
    chapter.getView().findViewById(R.id.lnQuiz).performClick();
    TakeQuizFragment sheet = shown(dash, TakeQuizFragment.class);
    replied();
    sheet.getView().findViewById(R.id.lnViewQuiz).performClick();
    QuizResultActivity review = open(dash, QuizResultActivity.class);
    review.findViewById(R.id.lblNextItemQtr).performClick();
    review.findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Question No : 3/3", text(review, R.id.lblQnNo));
    review.findViewById(R.id.lblPreviousItemQtr).performClick();
    assertEquals("Question No : 2/3", text(review, R.id.lblQnNo));
    review.findViewById(R.id.lblNextItemQtr).performClick();
    review.findViewById(R.id.lblSubmitItemQtr).performClick();
    assertTrue(review.isFinishing());
  }

  /** A chapter without a quiz: the server's word is shown and the quiz screen has no question. */
  @Test
  public void aChapterWithoutAQuizShowsTheServersWord() throws Exception {
    QuizActivity quiz = takeQuiz(hub(dash, "Mathematics", "Geometry"));
    MessageFragment message = shown(dash, MessageFragment.class);
    assertEquals("No Quiz Found", text(content(message), R.id.lblMessageError));
    assertEquals(0, ((android.view.ViewGroup) quiz.findViewById(R.id.linerMain)).getChildCount());
  }

  /** The chapter's Quiz tile, once its lists have arrived → "Take Quiz" → the quiz screen. */
  private QuizActivity takeQuiz(SMFragment chapter) throws Exception {
    chapter.getView().findViewById(R.id.lnQuiz).performClick();
    TakeQuizFragment sheet = shown(dash, TakeQuizFragment.class);
    replied();
    sheet.getView().findViewById(R.id.lnTakeQuiz).performClick();
    return open(dash, QuizActivity.class);
  }

  private void next(QuizActivity quiz, int no) throws Exception {
    idleUntil(() -> text(quiz, R.id.lblQnNo).equals("Question No : " + no + "/3"));
    assertEquals(no - 1, posts("API_InsertPracticeTest").size());
  }

  private static int background(android.app.Activity screen, int id) {
    View view = screen.findViewById(id);
    return shadowOf(view.getBackground()).getCreatedFromResId();
  }
}
