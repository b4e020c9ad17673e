package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.utils.PrefManager;

import backend.School;
import backend.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A practice test taken from the chooser against the replacement backend: chapter 11 holds an
 * MCQ, a typed and a photo question.
 */
@RunWith(RobolectricTestRunner.class)
public class DoPracticeFragmentTest {
  private SchoolServer backend;
  private AppCompatActivity activity;

  @Before
  public void setUp() throws Exception {
    backend = SchoolServer.start(0);
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    PrefManager prefManager = new PrefManager(activity);
    prefManager.setAppLink(backend.baseUrl());
    prefManager.setUserId("1001");
    prefManager.setFirstName("Asha");
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** Each answer goes to API_InsertPracticeTest; after the last one the chooser reloads the filled list. */
  @Test
  public void practiceAnswersAreSentAndTheFilledListReloads() throws Exception {
    DbHelper db = new DbHelper(activity);
    new DoViewPracticeFragment("11").show(activity.getSupportFragmentManager(), "bottom_sheet");
    waitFor(() -> db.getRowCount("Practice") == 3);
    assertEquals(0, db.getRowCount("ViewPractice"));

    activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet").getView().findViewById(R.id.lnDoPractice).performClick();
    waitFor(() -> practice() != null && practice().getView() != null);
    View page = practice().getView();
    page.findViewById(R.id.linearOptionB).performClick();
    page.findViewById(R.id.lblNextItemQtr).performClick();
    waitFor(() -> backend.state().posts("API_InsertPracticeTest").size() == 1 && practice().getView().findViewById(R.id.txtAnsTypeNonMCQ).isShown());

    page = practice().getView();
    ((EditText) page.findViewById(R.id.txtAnsTypeNonMCQ)).setText("15");
    page.findViewById(R.id.lblNextItemQtr).performClick();
    waitFor(() -> backend.state().posts("API_InsertPracticeTest").size() == 2 && practice().getView().findViewById(R.id.linearQnTypeFile).isShown());

    practice().getView().findViewById(R.id.lblSkipItemQtr).performClick();
    waitFor(() -> db.getRowCount("ViewPractice") == 3);

    List<School.Post> answers = backend.state().posts("API_InsertPracticeTest");
    assertEquals("801", answers.get(0).get("QueBankId"));
    assertEquals("2", answers.get(0).get("Ans"));
    assertEquals("802", answers.get(1).get("QueBankId"));
    assertEquals("15", answers.get(1).get("Ans"));
    assertEquals("803", answers.get(2).get("QueBankId"));
    assertEquals("", answers.get(2).get("Ans"));
    assertTrue(practice() == null || !practice().isAdded());
  }

  private DoPracticeFragment practice() {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DoPracticeFragment) {
        return (DoPracticeFragment) fragment;
      }
    }
    return null;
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
