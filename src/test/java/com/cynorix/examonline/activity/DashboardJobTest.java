package com.cynorix.examonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.bottomsheets.MenuFragment;
import com.cynorix.examonline.dailog.DiscussionFragment;
import com.cynorix.examonline.dailog.ReportFragment;
import com.cynorix.examonline.dailog.SelfLearnFragment;
import com.cynorix.examonline.dailog.TimeTableFragment;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.Analyser;

import backend.SchoolServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5 and 6: the dashboard's bottom navigation and the upload of the usage counters. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {
  private SchoolServer server;

  @Before
  public void setUp() throws Exception {
    server = TestApp.backend();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Each bottom-navigation item opens its screen; Menu opens the menu sheet. */
  @Test
  public void bottomNavigationOpensEachScreen() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    chooseAsha(dash);
    assertTrue(shown(dash) instanceof TimeTableFragment);

    dash.findViewById(R.id.menuSelfLearn).performClick();
    TestApp.idleUntil(() -> shown(dash) instanceof SelfLearnFragment && list(dash).getAdapter() != null);
    assertEquals(3, list(dash).getAdapter().getItemCount());

    dash.findViewById(R.id.menuDiscussion).performClick();
    TestApp.idleUntil(() -> shown(dash) instanceof DiscussionFragment);

    dash.findViewById(R.id.menuReport).performClick();
    TestApp.idleUntil(() -> shown(dash) instanceof ReportFragment && text(dash, R.id.lblTotalAtt).startsWith("Total : "));

    dash.findViewById(R.id.menuTimeTable).performClick();
    TestApp.idleUntil(() -> shown(dash) instanceof TimeTableFragment && text(dash, R.id.lblTestCount).equals("2"));

    dash.findViewById(R.id.nMenu).performClick();
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof MenuFragment);
    assertEquals(R.id.nMenu, dash.dashBinding.bNavigation.getSelectedItemId());
  }

  /** Views counted on one start go up on the next, the backend adds them up, the tables are emptied. */
  @Test
  public void viewCountsAreUploadedAndCleared() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    DbHelper db = new DbHelper(dash);
    TestApp.idleUntil(() -> viewsOf("Dashboard") == 1);
    assertEquals(1.0, viewsOf("TimeTable"), 0);
    chooseAsha(dash);

    dash.findViewById(R.id.menuSelfLearn).performClick();
    TestApp.idleUntil(() -> shown(dash) instanceof SelfLearnFragment && list(dash).getAdapter() != null);
    list(dash).findViewHolderForAdapterPosition(1).itemView.performClick(); // Science
    dash.findViewById(R.id.menuReport).performClick();
    TestApp.idleUntil(() -> shown(dash) instanceof ReportFragment);
    assertTrue(screens(db).contains("Report"));
    assertEquals(1.0, db.getItemViews("2"), 0);

    TestApp.openDashboard(server, null); // the next start
    TestApp.idleUntil(() -> viewsOf("Dashboard") == 2 && db.getRowCount("ItemView") == 0);
    assertEquals(1.0, viewsOf("Report"), 0);
    assertEquals(1.0, viewsOf("SelfLearn"), 0);
    synchronized (server.state()) {
      assertEquals(1.0, server.state().itemViews.get("2"), 0);
      assertEquals("1001", new JSONArray(server.state().posts("API_InsertItemWiseDetails").get(0).get("Analyzer")).getJSONObject(0).getString("UserId"));
    }
    assertFalse(screens(db).contains("Report"));
  }

  /** When the upload fails the counters stay in the local store for the next start. */
  @Test
  public void failedUploadKeepsTheCounts() throws Exception {
    server.stop();
    DashActivity dash = TestApp.openDashboard(server, null);
    DbHelper db = new DbHelper(dash);
    View page = shown(dash).getView();
    TestApp.idleUntil(() -> page.findViewById(R.id.linearError).getVisibility() == View.VISIBLE); // the time table's request failed too
    assertTrue(screens(db).contains("Dashboard"));
    assertTrue(screens(db).contains("TimeTable"));
  }

  static void chooseAsha(DashActivity dash) throws InterruptedException {
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment
        && users(dash).getAdapter() != null && users(dash).getChildCount() == 2);
    users(dash).findViewHolderForAdapterPosition(0).itemView.performClick();
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") == null);
  }

  private static RecyclerView users(DashActivity dash) {
    return ((UsersFragment) dash.getSupportFragmentManager().findFragmentByTag("Dialog")).getView().findViewById(R.id.recyclerView);
  }

  /** The screen in the dashboard's container: one the bottom navigation put there, or the navigation graph's. */
  static Fragment shown(DashActivity dash) {
    Fragment fragment = dash.getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment == null) {
      fragment = dash.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
    }
    return fragment;
  }

  private static RecyclerView list(DashActivity dash) {
    return shown(dash).getView().findViewById(R.id.recyclerView);
  }

  private static String text(DashActivity dash, int id) {
    return ((TextView) shown(dash).getView().findViewById(id)).getText().toString();
  }

  private double viewsOf(String screen) {
    synchronized (server.state()) {
      Double views = server.state().screenViews.get(screen);
      return views == null ? 0 : views;
    }
  }

  private static List<String> screens(DbHelper db) {
    List<String> screens = new ArrayList<>();
    for (Analyser row : db.getAnalyser()) {
      screens.add(row.getScreen());
    }
    return screens;
  }
}
