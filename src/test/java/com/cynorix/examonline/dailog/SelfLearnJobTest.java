package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.ChatActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;
import com.cynorix.examonline.bottomsheets.MenuFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.SubjectFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The self learn tab's subjects, a subject's chapters and the chapter help; the sheets open on the
 * dashboard when the system re-creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfLearnJobTest extends StudentSteps {

  /** Asha's subjects with their unopened material; Mathematics, then Test, lists its tests. */
  @Test
  public void subjectsAreListedAndTestOpensTheSubjectsTests() throws Exception {
    DashActivity dash = openDashboard(server, null);
    SelfLearnFragment selfLearn = selfLearn(dash);
    assertEquals("Hi, Asha Patil", selfLearn.binding.lblName.getText().toString());
    idleUntil(() -> selfLearn.binding.relativeRating.isShown());
    assertEquals("4.5", selfLearn.binding.ratingNumber.getText().toString());
    assertEquals(List.of("Mathematics | Algebra and geometry | 4", "Science | Light and force | 3", "English | Poems and grammar"),
        rows(selfLearn.binding.recyclerView));

    material(dash, "Mathematics").findViewById(R.id.linearTest).performClick();
    TestListFragment tests = shown(dash, TestListFragment.class);
    idleUntil(() -> !posts("API_GetTestList").isEmpty());
    assertEquals("Mathematics", text(tests.getView(), R.id.lblSubjectrName));
    assertEquals("1", posts("API_GetTestList").get(0).get("SubId"));
  }

  /** Study lists the chapters, a chapter opens its hub, Help lists the subject's chapters again. */
  @Test
  public void chaptersOpenTheirHubAndHelpListsTheSubjectsChapters() throws Exception {
    DashActivity dash = openDashboard(server, null);
    ChapterFragment chapters = chapters(dash, "Mathematics");
    assertEquals("Mathematics", chapters.binding.lblSubName.getText().toString());
    assertEquals(List.of("Linear Equations | 2", "Geometry | 1"), rows(chapters.binding.recyclerViewChapter));
    assertEquals("1", posts("API_ChapterList").get(0).get("SubId"));

    click(chapters.binding.recyclerViewChapter, "Linear Equations");
    SMFragment hub = shown(dash, SMFragment.class);
    assertEquals("Linear Equations", hub.binding.lblChapterName.getText().toString());
    hub.binding.lnHelp.performClick();
    shown(dash, TeacherAndSelfLearnHelp.class).binding.lnSelfLearn.performClick();
    ChapterTopicFragment help = shown(dash, ChapterTopicFragment.class);
    idleUntil(() -> help.binding.recyclerViewChapter.getAdapter() != null);
    assertEquals("11", posts("API_HelpChapterList").get(0).get("ChapterId"));
    assertEquals("Class 8", help.binding.lblStdName.getText().toString());
    assertEquals(List.of("Linear Equations | Mathematics | Class 8 | 2", "Geometry | Mathematics | Class 8 | 1"),
        rows(help.binding.recyclerViewChapter));

    click(help.binding.recyclerViewChapter, "Geometry");
    SMFragment geometry = shown(dash, SMFragment.class);
    assertEquals("Geometry", geometry.binding.lblChapterName.getText().toString());
    assertEquals("Mathematics", geometry.binding.lblSubName.getText().toString());
  }

  /** English has no study material: a tap goes straight to its tests, with no study/live/test choice. */
  @Test
  public void aSubjectWithoutStudyMaterialGoesStraightToItsTests() throws Exception {
    DashActivity dash = openDashboard(server, null);
    click(selfLearn(dash).binding.recyclerView, "English");
    shown(dash, TestListFragment.class);
    idleUntil(() -> !posts("API_GetTestList").isEmpty());
    assertEquals("3", posts("API_GetTestList").get(0).get("SubId"));
    for (androidx.fragment.app.Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
      assertFalse(fragment instanceof MaterialTestFragment);
    }
  }

  /** Live starts the separate class app; without it on the phone the student is told so. */
  @Test
  public void liveNeedsTheClassApp() throws Exception {
    DashActivity dash = openDashboard(server, null);
    material(dash, "Science").findViewById(R.id.linearLive).performClick();
    MessageFragment message = shown(dash, MessageFragment.class);
    assertEquals("Delta Digital iClass is not installed on your phone.",
        text(content(message), R.id.lblMessageError));
  }

  /** A subject whose chapters the school has not added shows the server's message instead of a list. */
  @Test
  public void aSubjectWithoutChaptersShowsTheMessage() throws Exception {
    synchronized (server.state()) {
      JSONArray chapters = new JSONArray();
      for (JSONObject chapter : list(server.state().data.getJSONArray("chapters"))) {
        if (!chapter.getString("SubId").equals("2")) chapters.put(chapter);
      }
      server.state().data.put("chapters", chapters);
    }
    DashActivity dash = openDashboard(server, null);
    material(dash, "Science").findViewById(R.id.linearStudy).performClick();
    ChapterFragment science = shown(dash, ChapterFragment.class);
    MessageFragment message = shown(dash, MessageFragment.class);
    assertEquals("No record found", text(content(message), R.id.lblMessageError));
    assertEquals("No record found", science.binding.lblErrorMessage.getText().toString());
    assertTrue(science.binding.linearError.isShown());
  }

  /** Help, Ask the Teacher: the subject's chat. */
  @Test
  public void helpAsksTheSubjectTeacherInTheSubjectChat() throws Exception {
    DashActivity dash = openDashboard(server, null);
    hub(dash, "Science", "Light").binding.lnHelp.performClick();
    shown(dash, TeacherAndSelfLearnHelp.class).binding.lnTeacherHelp.performClick();
    Intent chat = shadowOf(dash).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("Subject", chat.getStringExtra("ChatType"));
    assertEquals("2", chat.getStringExtra("SubjectId"));
    assertEquals("Science", chat.getStringExtra("SubjectName"));
  }

  /**
   * The system re-creates the dashboard (rotation, restore), first with the student picker up, then
   * with the sheets and dialogs below open on the tabs: each closes itself, the dashboard goes on.
   */
  @Test
  public void sheetsOpenWhenTheDashboardIsReCreatedCloseThemselves() throws Exception {
    signIn(RuntimeEnvironment.getApplication(), server);
    ActivityController<DashActivity> controller = dashboard(null);
    dashboardLoaded(controller.get());
    DashActivity dash = controller.recreate().get();
    chooseStudent(dash, "Asha");
    View details = content(details(dash, -1, "Fractions Unit Test"));
    waitFor(() -> details.findViewById(R.id.linearResult).getVisibility() == View.VISIBLE);
    details.findViewById(R.id.lblResult).performClick();
    dash.findViewById(R.id.nMenu).performClick();
    content(shown(dash, MenuFragment.class)).findViewById(R.id.linearLogout).performClick();
    material(dash, "Mathematics").findViewById(R.id.linearTest).performClick();
    shown(dash, TestListFragment.class).getView().findViewById(R.id.lblSubjectrName).performClick();
    SMFragment hub = hub(dash, "Mathematics", "Linear Equations");
    hub.binding.lnHelp.performClick();
    shown(dash, TeacherAndSelfLearnHelp.class).binding.lnSelfLearn.performClick();
    for (View tile : List.of(hub.binding.lnLink, hub.binding.linear2, hub.binding.linear4, hub.binding.lnPractice, hub.binding.lnQuiz)) {
      tile.performClick();
    }
    shown(dash, DoViewPracticeFragment.class).getView().findViewById(R.id.lnDoPractice).performClick();
    // Nothing in the app opens these; the host shows them.
    new VideoFragment("100000101", "Solving linear equations", "Linear Equations", "Mathematics").show(dash.getSupportFragmentManager(), "bottom_sheet");
    new WebViewFragment(server.baseUrl().replace("/API/", "/files/light-summary.pdf"), "Light summary").show(dash.getSupportFragmentManager(), "bottom_sheet");
    new ChatFragment("Mathematics").show(dash.getSupportFragmentManager(), "Dialog");
    new ErrorFragment("Server not reachable", () -> { }).show(dash.getSupportFragmentManager(), "Error");
    replied();
    List<Class<? extends Fragment>> open = List.of(TestDetailFragment.class, ResultFragment.class, ConfirmationFragment.class,
        SubjectFragment.class, ChapterFragment.class, SMFragment.class, TeacherAndSelfLearnHelp.class, ChapterTopicFragment.class,
        LinkListFragment.class, PdfListFragment.class, SearchFragment.class, DoViewPracticeFragment.class, TakeQuizFragment.class,
        DoPracticeFragment.class, VideoFragment.class, WebViewFragment.class, ChatFragment.class, ErrorFragment.class);
    for (Class<? extends Fragment> type : open) {
      assertNotNull(type.getSimpleName(), find(dash.getSupportFragmentManager(), type));
    }

    dash = controller.recreate().get();
    shadowOf(Looper.getMainLooper()).idle();
    for (Class<? extends Fragment> type : open) {
      assertNull(type.getSimpleName(), find(dash.getSupportFragmentManager(), type));
    }
    assertEquals("Linear Equations", hub(dash, "Mathematics", "Linear Equations").binding.lblChapterName.getText().toString());
  }

  private static List<JSONObject> list(JSONArray array) throws Exception {
    List<JSONObject> items = new java.util.ArrayList<>();
    for (int i = 0; i < array.length(); i++) items.add(array.getJSONObject(i));
    return items;
  }
}
