package com.cynorix.examonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;
import com.cynorix.examonline.dailog.ChapterFragment;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.utils.PrefManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen. Registered in the manifest, started by nothing in the app, so the host
 * opens it by an explicit intent, signed in as Asha.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityJobTest extends TestApp {

  @Before
  public void setUp() {
    signIn(RuntimeEnvironment.getApplication(), server);
  }

  /** The greeting and the subject grid; changing the student to Rohan greets him and shows his subjects. */
  @Test
  public void homeGreetsListsTheSubjectsAndChangesTheStudent() throws Exception {
    allowPermissions();
    HomeActivity home = openHome();
    RecyclerView grid = home.findViewById(R.id.recyclerView);
    idleUntil(() -> grid.getAdapter() != null);
    assertEquals("Hi, Asha Patil", text(home, R.id.lblName));
    assertEquals(List.of("Mathematics | Algebra and geometry | 4", "Science | Light and force | 3", "English | Poems and grammar"),
        rows(grid));

    home.findViewById(R.id.imgChangeUser).performClick();
    UsersFragment users = shown(home, UsersFragment.class);
    click(content(users).findViewById(R.id.recyclerView), "Rohan");
    idleUntil(() -> posts("API_SubjectList").size() == 2);
    replied();
    assertEquals("Hi, Rohan Patil", text(home, R.id.lblName));
    assertEquals("1002", posts("API_SubjectList").get(1).get("RegistrationId"));
    assertEquals(List.of("Mathematics | Fractions | 1"), rows(grid));
    assertEquals("6", new PrefManager(home).getStandardId());
  }

  /** The home screen waits for the permissions it asks for; once allowed, it loads the subjects. */
  @Test
  public void homeLoadsOnlyOnceThePermissionsAreAllowed() throws Exception {
    HomeActivity home = openHome();
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, posts("API_SubjectList").size());

    allowPermissions();
    int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    home.onRequestPermissionsResult(32, PERMISSIONS, granted);
    RecyclerView grid = home.findViewById(R.id.recyclerView);
    idleUntil(() -> grid.getAdapter() != null);
    assertEquals(3, grid.getAdapter().getItemCount());
    assertEquals("Hi, Asha Patil", text(home, R.id.lblName));
  }

  /** A subject of the grid opens the same study/live/test choice; Study lists its chapters. */
  @Test
  public void aHomeSubjectOpensItsChapters() throws Exception {
    allowPermissions();
    HomeActivity home = openHome();
    RecyclerView grid = home.findViewById(R.id.recyclerView);
    idleUntil(() -> grid.getAdapter() != null);
    click(grid, "Science");
    content(shown(home, MaterialTestFragment.class)).findViewById(R.id.linearStudy).performClick();
    ChapterFragment chapters = shown(home, ChapterFragment.class);
    idleUntil(() -> !posts("API_ChapterList").isEmpty());
    assertEquals("2", posts("API_ChapterList").get(0).get("SubId"));
    assertEquals("Science", text(chapters.getView(), R.id.lblSubName));
    assertTrue(chapters.isVisible());
  }

  private HomeActivity openHome() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }
}
