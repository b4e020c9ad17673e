package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.HomeWork;

import backend.School;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Homework: today's homework 50 of chapter 11 (an MCQ, a typed and a photo question),
 * opened from the time table or from the chapter, answered and sent to the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobTest extends StudentSteps {
  private DashActivity dash;

  @Before
  public void setUp() {
    dash = openDashboard(server, null);
  }

  @Test
  public void homeworkFromTheTimeTableIsAnsweredAndSent() throws Exception {
    View page = openFromTimeTable();
    assertEquals("Question No : 1/3", text(page, R.id.lblQnNo));
    assertEquals("Solve: x + 7 = 12", text(page, R.id.lblQnText));
    page.findViewById(R.id.linearOptionB).performClick();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    page = next(1);

    ((EditText) page.findViewById(R.id.txtAnsTypeNonMCQ)).setText(" 7 ");
    page.findViewById(R.id.lblNextItemQtr).performClick();
    page = next(2);

    assertTrue(page.findViewById(R.id.linearQnTypeFile).isShown());
    page.findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    assertTrue(page.findViewById(R.id.imgAttachmentOptionAFile).isShown());
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    idleUntil(() -> find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);

    List<School.Post> answers = posts("API_InsertHomeWork");
    assertEquals(3, answers.size());
    assertEquals("501", answers.get(0).get("HomeWorkId"));
    assertEquals("2", answers.get(0).get("Ans"));
    assertEquals("502", answers.get(1).get("HomeWorkId"));
    assertEquals("7", answers.get(1).get("Ans"));
    assertEquals("503", answers.get(2).get("HomeWorkId"));
    assertEquals("FILE", answers.get(2).get("HomeWorkType"));
    assertTrue(file(answers.get(2).files.get("file1")).length > 0);
    assertNull(find(dash.getSupportFragmentManager(), HomeWorkFragment.class));
    for (HomeWork row : new DbHelper(dash).getHomeWork()) {
      assertEquals("ATTEMPTED", row.getAnswerType());
    }
  }

  /** Next without a chosen option and Submit without a photo are refused; Skip moves on. */
  @Test
  public void answersTheCodeRefusesAreNotSent() throws Exception {
    View page = openFromTimeTable();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Please, Select Answer !", ShadowToast.getTextOfLatestToast());
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(1);
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(2);
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    assertEquals("Please, Capture a image.", ShadowToast.getTextOfLatestToast());
    replied();
    assertEquals(2, posts("API_InsertHomeWork").size());
    assertEquals("SKIPPED", new DbHelper(dash).getHomeWork().get(0).getAnswerType());
  }

  /** "Add another image" shows slot 2; a cleared slot 1 is not sent, slot 2 goes as file2. */
  @Test
  public void anotherPhotoSlotIsAddedAndAClearedOneIsNotSent() throws Exception {
    View page = openFromTimeTable();
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(1);
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(2);
    page.findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    assertFalse(page.findViewById(R.id.linearOptionBFile).isShown());
    page.findViewById(R.id.lnForExtraImage).performClick();
    assertTrue(page.findViewById(R.id.linearOptionBFile).isShown());
    page.findViewById(R.id.linearOptionBFile).performClick();
    photo(dash);
    page.findViewById(R.id.imgClearOptionAFile).performClick();
    assertTrue(page.findViewById(R.id.imgAddImageOption1).isShown());
    assertFalse(page.findViewById(R.id.imgAttachmentOptionAFile).isShown());

    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    idleUntil(() -> posts("API_InsertHomeWork").size() == 3);
    School.Post photos = posts("API_InsertHomeWork").get(2);
    assertEquals("[file2]", photos.files.keySet().toString());
  }

  /** The chapter's Home Work tile lists homework 50 and opens it; a chapter without any shows the server's word. */
  @Test
  public void aChapterListsItsHomework() throws Exception {
    SMFragment chapter = hub(dash, "Mathematics", "Geometry");
    chapter.getView().findViewById(R.id.lnOpenTest).performClick();
    MessageFragment message = shown(dash, MessageFragment.class);
    assertEquals("No Home Work Found", text(content(message), R.id.lblMessageError));
    message.dismiss();
    find(dash.getSupportFragmentManager(), HomeworkListFragment.class).dismiss();
    chapter.dismiss();

    chapter = hub(dash, "Mathematics", "Linear Equations");
    chapter.getView().findViewById(R.id.lnOpenTest).performClick();
    HomeworkListFragment list = shown(dash, HomeworkListFragment.class);
    click(list.getView().findViewById(R.id.recyclerView), "Linear equations worksheet");
    View page = shown(dash, HomeWorkFragment.class).getView();
    assertEquals("Question No : 1/3", text(page, R.id.lblQnNo));
    assertEquals("50", posts("API_GetHomeWorkQnList").get(0).get("HomeWorkId"));
  }

  private View openFromTimeTable() throws Exception {
    TimeTableFragment timeTable = shown(dash, TimeTableFragment.class);
    idleUntil(() -> timeTable.getView().findViewById(R.id.relativeHomeWork).isShown());
    timeTable.getView().findViewById(R.id.relativeHomeWork).performClick();
    click(timeTable.getView().findViewById(R.id.recyclerViewHw), "Mathematics");
    return shown(dash, HomeWorkFragment.class).getView();
  }

  /** The question after the given number of answers were sent. */
  private View next(int count) throws Exception {
    View dialog = find(dash.getSupportFragmentManager(), HomeWorkFragment.class).getView();
    idleUntil(() -> text(dialog, R.id.lblQnNo).equals("Question No : " + (count + 1) + "/3"));
    assertEquals(count, posts("API_InsertHomeWork").size());
    return dialog;
  }
}
