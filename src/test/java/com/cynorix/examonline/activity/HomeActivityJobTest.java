package com.cynorix.examonline.activity;

import static com.cynorix.examonline.dailog.SelfLearnSteps.click;
import static com.cynorix.examonline.dailog.SelfLearnSteps.shown;
import static com.cynorix.examonline.dailog.SelfLearnSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;
import com.cynorix.examonline.dailog.ChapterFragment;
import com.cynorix.examonline.dailog.SelfLearnSteps;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.utils.PrefManager;

import backend.School;
import backend.SchoolServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 26: the home screen. Registered in the manifest, started by nothing in the app, so the host
 * opens it by an explicit intent, signed in as Asha.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityJobTest {
  private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private SchoolServer server;

  @Before
  public void setUp() throws Exception {
    server = TestApp.backend();
    TestApp.signIn(RuntimeEnvironment.getApplication(), server);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** The greeting and the subject grid; changing the student to Rohan greets him and shows his subjects. */
  @Test
  public void homeGreetsListsTheSubjectsAndChangesTheStudent() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    HomeActivity home = open();
    RecyclerView grid = home.findViewById(R.id.recyclerView);
    TestApp.idleUntil(() -> grid.getAdapter() != null);
    assertEquals("Hi, Asha Patil", name(home));
    assertEquals(List.of("Mathematics | Algebra and geometry | 4", "Science | Light and force | 3", "English | Poems and grammar"),
        SelfLearnSteps.shown(grid));

    home.findViewById(R.id.imgChangeUser).performClick();
    UsersFragment users = shown(home, UsersFragment.class);
    RecyclerView accounts = (RecyclerView) view(users, R.id.recyclerView);
    TestApp.idleUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 2);
    click(accounts, "Rohan");
    TestApp.idleUntil(() -> posts("API_SubjectList").size() == 2 && grid.getAdapter() != null);
    assertEquals("Hi, Rohan Patil", name(home));
    assertEquals("1002", posts("API_SubjectList").get(1).get("RegistrationId"));
    assertEquals(List.of("Mathematics | Fractions | 1"), SelfLearnSteps.shown(grid));
    assertEquals("6", new PrefManager(home).getStandardId());
  }

  /** The home screen waits for the permissions it asks for; once allowed, it loads the subjects. */
  @Test
  public void homeLoadsOnlyOnceThePermissionsAreAllowed() throws Exception {
    HomeActivity home = open();
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, posts("API_SubjectList").size());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    home.onRequestPermissionsResult(32, PERMISSIONS, granted);
    RecyclerView grid = home.findViewById(R.id.recyclerView);
    TestApp.idleUntil(() -> grid.getAdapter() != null);
    assertEquals(3, grid.getAdapter().getItemCount());
    assertEquals("Hi, Asha Patil", name(home));
  }

  /** A subject of the grid opens the same study/live/test choice; Study lists its chapters. */
  @Test
  public void aHomeSubjectOpensItsChapters() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    HomeActivity home = open();
    RecyclerView grid = home.findViewById(R.id.recyclerView);
    TestApp.idleUntil(() -> grid.getAdapter() != null);
    click(grid, "Science");
    view(shown(home, MaterialTestFragment.class), R.id.linearStudy).performClick();
    ChapterFragment chapters = shown(home, ChapterFragment.class);
    TestApp.idleUntil(() -> !posts("API_ChapterList").isEmpty());
    assertEquals("2", posts("API_ChapterList").get(0).get("SubId"));
    assertEquals("Science", ((TextView) chapters.getView().findViewById(R.id.lblSubName)).getText().toString());
    assertTrue(chapters.isVisible());
  }

  private HomeActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  private static String name(HomeActivity home) {
    return ((TextView) home.findViewById(R.id.lblName)).getText().toString();
  }

  private List<School.Post> posts(String api) {
    synchronized (server.state()) {
      return server.state().posts(api);
    }
  }
}
