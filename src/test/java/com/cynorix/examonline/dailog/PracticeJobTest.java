package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.db.DbHelper;

import backend.School;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Practice test: chapter 11's practice 801-803 (MCQ, typed, photo) taken from the chapter's
 * Practice tile, sent to the replacement backend, then reviewed from what the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobTest extends StudentSteps {
  private DashActivity dash;

  @Before
  public void setUp() {
    dash = openDashboard(server, null);
  }

  @Test
  public void practiceIsTakenThenReviewed() throws Exception {
    DoViewPracticeFragment chooser = openPractice("Linear Equations");
    DbHelper db = new DbHelper(dash);
    assertEquals(3, db.getRowCount("Practice"));
    assertEquals(0, db.getRowCount("ViewPractice"));
    chooser.getView().findViewById(R.id.lnDoPractice).performClick();
    View page = shown(dash, DoPracticeFragment.class).getView();
    assertEquals("Solve: 3x = 12", text(page, R.id.lblQnText));
    page.findViewById(R.id.linearOptionB).performClick();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    page = next(1);
    ((EditText) page.findViewById(R.id.txtAnsTypeNonMCQ)).setText("15");
    page.findViewById(R.id.lblNextItemQtr).performClick();
    page = next(2);
    page.findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    idleUntil(() -> db.getRowCount("ViewPractice") == 3);

    List<School.Post> answers = posts("API_InsertPracticeTest");
    assertEquals("801:2", answers.get(0).get("QueBankId") + ":" + answers.get(0).get("Ans"));
    assertEquals("802:15", answers.get(1).get("QueBankId") + ":" + answers.get(1).get("Ans"));
    assertEquals("803", answers.get(2).get("QueBankId"));
    assertEquals("[file1]", answers.get(2).files.keySet().toString());
    assertTrue(find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);

    chooser.getView().findViewById(R.id.lnViewPractice).performClick();
    View review = shown(dash, ViewPracticeFragment.class).getView();
    assertEquals("Question No : 1/3", text(review, R.id.lblQnNo));
    assertTrue(review.findViewById(R.id.lblCorrectAnsB).isShown());
    assertEquals(R.drawable.bg_duke_dark_8, shadowOf(review.findViewById(R.id.linearOptionB).getBackground()).getCreatedFromResId());
    review.findViewById(R.id.lblNextItemQtr).performClick();
    idleUntil(() -> true);
    assertEquals("15", text(review, R.id.txtAnsTypeNonMCQ));
    assertEquals("15", text(review, R.id.txtCorrectAnsNonMCQ));
    review.findViewById(R.id.lblNextItemQtr).performClick();
    idleUntil(() -> true);
    assertTrue(review.findViewById(R.id.imgAttachmentOptionAFile).isShown());
  }

  /** A chapter without practice: nothing to take and nothing to review. */
  @Test
  public void aChapterWithoutPracticeHasNothingToTakeOrView() throws Exception {
    DoViewPracticeFragment chooser = openPractice("Geometry");
    chooser.getView().findViewById(R.id.lnDoPractice).performClick();
    assertEquals("No Practice Test Found", ShadowToast.getTextOfLatestToast());
    chooser.getView().findViewById(R.id.lnViewPractice).performClick();
    assertEquals("No Practice Result Found", ShadowToast.getTextOfLatestToast());
    assertEquals(null, find(dash.getSupportFragmentManager(), DoPracticeFragment.class));
  }

  /** No option, an empty typed answer and no photo are refused; Skip sends an empty answer. */
  @Test
  public void emptyAnswersAreRefused() throws Exception {
    openPractice("Linear Equations").getView().findViewById(R.id.lnDoPractice).performClick();
    View page = shown(dash, DoPracticeFragment.class).getView();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Please, Select Answer !", ShadowToast.getTextOfLatestToast());
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(1);
    ((EditText) page.findViewById(R.id.txtAnsTypeNonMCQ)).setText("  ");
    page.findViewById(R.id.lblNextItemQtr).performClick();
    assertEquals("Please, Either Enter Answer Or Skip Question.", ShadowToast.getTextOfLatestToast());
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(2);
    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    assertEquals("Please, Capture a image.", ShadowToast.getTextOfLatestToast());
    replied();
    assertEquals(2, posts("API_InsertPracticeTest").size());
    assertEquals("", posts("API_InsertPracticeTest").get(1).get("Ans"));
  }

  /** "Add another image" shows slot 2 and opens the camera for it; a cleared slot 1 is not sent. */
  @Test
  public void anotherPhotoSlotIsAddedAndAClearedOneIsNotSent() throws Exception {
    openPractice("Linear Equations").getView().findViewById(R.id.lnDoPractice).performClick();
    View page = shown(dash, DoPracticeFragment.class).getView();
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(1);
    page.findViewById(R.id.lblSkipItemQtr).performClick();
    page = next(2);
    page.findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    assertFalse(page.findViewById(R.id.linearOptionBFile).isShown());
    page.findViewById(R.id.lnForExtraImage).performClick();
    photo(dash);
    assertTrue(page.findViewById(R.id.imgAttachmentOptionBFile).isShown());
    page.findViewById(R.id.imgClearOptionAFile).performClick();
    assertTrue(page.findViewById(R.id.imgAddImageOption1).isShown());

    page.findViewById(R.id.lblSubmitItemQtr).performClick();
    idleUntil(() -> posts("API_InsertPracticeTest").size() == 3);
    assertEquals("[file2]", posts("API_InsertPracticeTest").get(2).files.keySet().toString());
  }

  private DoViewPracticeFragment openPractice(String chapter) throws Exception {
    hub(dash, "Mathematics", chapter).getView().findViewById(R.id.lnPractice).performClick();
    DoViewPracticeFragment chooser = shown(dash, DoViewPracticeFragment.class);
    replied();
    return chooser;
  }

  /** The question after the given number of answers were sent. */
  private View next(int count) throws Exception {
    View dialog = find(dash.getSupportFragmentManager(), DoPracticeFragment.class).getView();
    idleUntil(() -> text(dialog, R.id.lblQnNo).equals("Question No : " + (count + 1) + "/3"));
    assertEquals(count, posts("API_InsertPracticeTest").size());
    return dialog;
  }
}
