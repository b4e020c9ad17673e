package com.cynorix.examonline.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynorix.examonline.model.Analyser;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.model.HomeWork;
import com.cynorix.examonline.model.ItemViewAna;
import com.cynorix.examonline.model.Jee;
import com.cynorix.examonline.model.JeeResult;
import com.cynorix.examonline.model.Subjectlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

  private DbHelper db;

  @Before
  public void setUp() {
    db = new DbHelper(RuntimeEnvironment.getApplication());
  }

  /** As TestDetailFragment stores the questions and ExamFragment answers one of them. */
  @Test
  public void examAnswerIsSavedAndMarkedAttempted() {
    insertExam("q1", "1", "600000");
    insertExam("q2", "2", "600000");

    db.updateExam("q1", "1", "Text q1", "A", "B", "C", "D", "False", "", "2", "600000", "60000", "", "", "", "MCQ");
    db.updateTime("q1", "", "", "", "", "ATTEMPTED");

    List<Exam> exam = db.getExam();
    assertEquals(2, exam.size());
    assertEquals("q1", exam.get(0).getQnId());
    assertEquals("2", exam.get(0).getAnswer());
    assertEquals("ATTEMPTED", exam.get(0).getAnsType());
    assertEquals("", exam.get(0).getTotalTime());
    assertEquals("T1", exam.get(0).getTestId());
    assertEquals("", exam.get(1).getAnswer());
    assertEquals("2", db.getAnswer("q1"));
    // The answered question's time is blanked, so the total comes from the next one.
    assertEquals("600000", db.getExamTime());
  }

  /** Subjects in the order the questions came; questions, states and results by subject. */
  @Test
  public void jeeQuestionsGoBySubject() {
    insertJee("p1", "Physics", "S1");
    insertJee("c1", "Chemistry", "S2");
    insertJee("p2", "Physics", "S1");

    List<Subjectlist> subjects = db.getJeeExamSubjectList();
    assertEquals(2, subjects.size());
    assertEquals("Physics", subjects.get(0).getSubject());
    assertEquals("S1", subjects.get(0).getSubjectId());
    assertEquals("Chemistry", subjects.get(1).getSubject());

    db.updateJeeTime("p2", "", "", "", "", "~REVIEW~", "0");
    db.updateJeeExam("p1", "1", "Qn", "A", "B", "C", "D", "False", "", "3", "", "", "", "", "~ATTEMPTED~", "MCQ");
    db.updateJeeTime("p1", "", "", "", "", "~ATTEMPTED~", "1");

    List<Jee> physics = db.getJeeExam("Physics");
    assertEquals(2, physics.size());
    assertEquals("3", physics.get(0).getAnswer());
    assertEquals("1", physics.get(0).getIsAnswered());
    assertEquals("~ATTEMPTED~", physics.get(0).getAnsType());
    assertEquals("~REVIEW~", physics.get(1).getAnsType());
    assertEquals("0", physics.get(1).getIsAnswered());
    assertEquals("Physics", physics.get(1).getSubject());
    assertEquals("Chemistry", db.getCurrentSubject("c1"));
    assertEquals("3", db.getJeeAnswer("p1"));

    // ResultFragment passes 34 values; TrueAns is the 33rd and the last one is dropped.
    db.insertJeeExamResult("p1", "1", "Qn", "A", "B", "C", "D", "False", "", "3", "600000", "60000", "", "", "",
        "MCQ", "S1", "", "", "", "", "T1", "", "", "", "", "", "0", "False", "English", "Physics", "1", "2", "");
    List<JeeResult> result = db.getJeeExamResult("Physics");
    assertEquals(1, result.size());
    assertEquals("2", result.get(0).getTruAns());
    assertEquals("English", result.get(0).getLanguage());
    assertEquals("Physics", db.getCurrentSubjectResult("p1"));
    assertEquals("S1", db.getJeeExamSubjectListResult().get(0).getSubjectId());
  }

  /** HomeWorkFragment saves an answer and its state on the row of its HomeWorkId only. */
  @Test
  public void homeWorkRowsAreKeyedByHomeWorkId() {
    insertHomeWork("h1", "1");
    insertHomeWork("h2", "2");

    db.updateHomeWork("h2", "2", "Homework 2", "", "", "", "", "False", "", "photo.jpg", "FILE");
    db.updateHwAnsType("h2", "ATTEMPTED");

    List<HomeWork> homeWork = db.getHomeWork();
    assertEquals("h1", homeWork.get(0).getHomeWorkId());
    assertEquals("", homeWork.get(0).getAnswer());
    assertEquals("photo.jpg", homeWork.get(1).getAnswer());
    assertEquals("ATTEMPTED", homeWork.get(1).getAnswerType());
    assertEquals("photo.jpg", db.getHwAnswer("h2"));
    assertEquals("", db.getHwAnswer("h1"));
  }

  /** TakeQuizFragment stores the quiz with its ChapterId; QuizActivity records a pick. */
  @Test
  public void quizKeepsChapterAndPick() {
    db.insertQuiz("z1", "1", "Qn", "A", "B", "C", "D", "False", "", "", "300000", "30000", "", "", "", "MCQ",
        "S1", "", "", "", "", "CH1", "", "", "", "", "", "0", "False");

    db.updateQuiz("z1", "1", "Qn", "A", "B", "C", "D", "False", "", "4", "300000", "30000", "", "", "", "MCQ");
    db.updateQuizTime("z1", "", "", "", "", "SKIPPED");

    Exam quiz = db.getQuiz().get(0);
    assertEquals("CH1", quiz.getTestId());
    assertEquals("4", quiz.getAnswer());
    assertEquals("SKIPPED", quiz.getAnsType());
    assertEquals("4", db.getQuizAnswer("z1"));
  }

  /** Screen counts: seeded, counted up as the screens do, uploaded, deleted, counted again. */
  @Test
  public void screenViewsCountUpAndSurviveTheUpload() {
    db.insertScreen("Menu", "01-Jan-2026 10:00:00 AM", "0", "U1");
    db.updateScreen("Menu", "01-Jan-2026 10:05:00 AM", String.valueOf(db.getViews("Menu") + 1), "U1");

    List<Analyser> rows = db.getAnalyser();
    assertEquals(1, rows.size());
    assertEquals("1.0", rows.get(0).getTotalViews());
    assertEquals("01-Jan-2026 10:05:00 AM", rows.get(0).getLastScreenInTime());

    db.deleteTable("Analyser");
    assertEquals(0, db.getRowCount("Analyser"));
    // A view after the upload finds no row and adds one.
    db.updateScreen("Menu", "01-Jan-2026 11:00:00 AM", String.valueOf(db.getViews("Menu") + 1), "U1");
    assertEquals(1.0, db.getViews("Menu"), 0);
    assertEquals(1, db.getRowCount("Analyser"));
  }

  /** Item counts as the adapters, VideoActivity and WebViewActivity keep them. */
  @Test
  public void itemViewsCountUp() {
    assertEquals(0.0, db.getItemViews("V1"), 0);
    db.insertItem("Video", "V1", "Intro", "https://example.org/v1", "1", "0");
    db.updateItemView("V1", String.valueOf(db.getItemViews("V1") + 1.0));
    db.updateItemViewScreenOnTime("V1", "42");
    db.updateVideo50PlusCount("V1", String.valueOf(db.getVideo50PlusCount("V1") + 1));

    ItemViewAna item = db.getItemView().get(0);
    assertEquals("Video", item.getItemType());
    assertEquals("2.0", item.getTotalCount());
    assertEquals("42", item.getScreenOnTime());
    assertEquals("1", item.getVideo50PlusCount());
    assertTrue(item.getLastEnteredIn().matches("\\d{2}-\\w{3}-\\d{4} \\d{2}:\\d{2}:\\d{2} [AP]M"));

    db.deleteTable("ItemView");
    assertEquals(0, db.getRowCount("ItemView"));
  }

  private void insertExam(String qnId, String qnNo, String totalTime) {
    db.insertExam(qnId, qnNo, "Text " + qnId, "A", "B", "C", "D", "False", "", "", totalTime, "60000", "", "", "",
        "MCQ", "S1", "", "", "", "", "T1", "", "", "", "", "", "0", "False");
  }

  private void insertJee(String qnId, String subject, String subId) {
    db.insertJeeExam(qnId, "1", "Qn", "A", "B", "C", "D", "False", "", "", "600000", "60000", "", "", "", "MCQ",
        subId, "", "", "", "", "T1", "", "", "", "", "", "0", "False", "English", subject, "0");
  }

  private void insertHomeWork(String homeWorkId, String homeWorkNo) {
    db.insertHomeWork("S1", "CH1", homeWorkId, "Homework " + homeWorkNo, "", "", "", "", "Maths", "Algebra",
        homeWorkNo, homeWorkNo, "", "", "", "", "", "FILE", "", "1", homeWorkNo, "", "", "", "", "False", "", "");
  }
}
