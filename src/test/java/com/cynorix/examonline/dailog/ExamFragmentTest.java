package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.utils.PrefManager;

import backend.School;
import backend.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The standard exam against the replacement backend: test 71 (schedule 701) stored as
 * TestDetailFragment stores it, one MCQ and one typed question.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {
  private SchoolServer backend;
  private AppCompatActivity activity;
  private DbHelper db;

  @Before
  public void setUp() throws Exception {
    backend = SchoolServer.start(0);
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    PrefManager prefManager = new PrefManager(activity);
    prefManager.setAppLink(backend.baseUrl());
    prefManager.setUserId("1001");
    prefManager.setFirstName("Asha");
    prefManager.setExamScheduleId("701");
    prefManager.setIsPerQnTime("False");
    db = new DbHelper(activity);
    db.insertExam("7101", "1", "Solve: 2x + 3 = 11", "3", "4", "5", "7", "False", "", "", "3600000", "120000", "", "", "", "MCQ", "1", "", "", "", "", "71", "", "", "", "", "", "", "False");
    db.insertExam("7102", "2", "If 5x = 35, what is x?", "", "", "", "", "False", "", "", "3600000", "120000", "", "", "", "NONMCQ", "1", "", "", "", "", "71", "", "", "", "", "", "", "False");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** Each answer goes to API_insertExam, then the Stop record, then the success sheet. */
  @Test
  public void answersAreSentAndTheExamEnds() throws Exception {
    View page = open();
    page.findViewById(R.id.linearOptionB).performClick();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    waitFor(() -> posts("API_insertExam").size() == 1 && exam().getView().findViewById(R.id.txtAnsTypeNonMCQ).isShown());

    page = exam().getView();
    ((EditText) page.findViewById(R.id.txtAnsTypeNonMCQ)).setText(" 7 ");
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof SuccessFragment);

    List<School.Post> answers = posts("API_insertExam");
    assertEquals("7101", answers.get(0).get("QueId"));
    assertEquals("2", answers.get(0).get("Ans"));
    assertEquals("7102", answers.get(1).get("QueId"));
    assertEquals("7", answers.get(1).get("Ans"));
    School.Post stop = posts("API_InsertSignAndLocation").get(0);
    assertEquals("Stop", stop.get("Type"));
    assertEquals("701", stop.get("ExamScheduleId"));
    for (Exam exam : db.getExam()) {
      assertEquals("ATTEMPTED", exam.getAnsType());
    }
    assertEquals("7", db.getExam().get(1).getAnswer());
  }

  /** Next on an MCQ with no option chosen sends nothing. */
  @Test
  public void nextWithoutAnOptionIsRefused() throws Exception {
    View page = open();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Please, Select Answer !", ShadowToast.getTextOfLatestToast());
    Thread.sleep(200);
    assertTrue(posts("API_insertExam").isEmpty());
  }

  /** What this test posted: the seed data holds posts of schedule 700. */
  private List<School.Post> posts(String api) {
    List<School.Post> posts = new ArrayList<>();
    for (School.Post post : backend.state().posts(api)) {
      if (post.get("ExamScheduleId").equals("701")) {
        posts.add(post);
      }
    }
    return posts;
  }

  private View open() {
    new ExamFragment().show(activity.getSupportFragmentManager(), "ExamDialog");
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(exam().getView());
    return exam().getView();
  }

  private ExamFragment exam() {
    FragmentManager fm = activity.getSupportFragmentManager();
    return (ExamFragment) fm.findFragmentByTag("ExamDialog");
  }

  private void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }
}
