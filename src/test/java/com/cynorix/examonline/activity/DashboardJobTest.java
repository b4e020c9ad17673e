package com.cynorix.examonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.bottomsheets.MenuFragment;
import com.cynorix.examonline.dailog.DiscussionFragment;
import com.cynorix.examonline.dailog.ReportFragment;
import com.cynorix.examonline.dailog.SelfLearnFragment;
import com.cynorix.examonline.dailog.TimeTableFragment;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.Analyser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's bottom navigation and the upload of the usage counters. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest extends TestApp {

  /** Each bottom-navigation item opens its screen; Menu opens the menu sheet. */
  @Test
  public void bottomNavigationOpensEachScreen() throws Exception {
    DashActivity dash = openDashboard(server, null);
    chooseStudent(dash, "Asha");
    assertTrue(screen(dash) instanceof TimeTableFragment);

    dash.findViewById(R.id.menuSelfLearn).performClick();
    idleUntil(() -> screen(dash) instanceof SelfLearnFragment && list(dash).getAdapter() != null);
    assertEquals(3, list(dash).getAdapter().getItemCount());

    dash.findViewById(R.id.menuDiscussion).performClick();
    idleUntil(() -> screen(dash) instanceof DiscussionFragment);

    dash.findViewById(R.id.menuReport).performClick();
    idleUntil(() -> screen(dash) instanceof ReportFragment && text(dash, R.id.lblTotalAtt).startsWith("Total : "));

    dash.findViewById(R.id.menuTimeTable).performClick();
    idleUntil(() -> screen(dash) instanceof TimeTableFragment && text(dash, R.id.lblTestCount).equals("2"));

    dash.findViewById(R.id.nMenu).performClick();
    idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof MenuFragment);
    assertEquals(R.id.nMenu, dash.dashBinding.bNavigation.getSelectedItemId());
  }

  /** Views counted on one start go up on the next, the backend adds them up, the tables are emptied. */
  @Test
  public void viewCountsAreUploadedAndCleared() throws Exception {
    DashActivity dash = openDashboard(server, null);
    DbHelper db = new DbHelper(dash);
    idleUntil(() -> viewsOf("Dashboard") == 1);
    assertEquals(1.0, viewsOf("TimeTable"), 0);
    chooseStudent(dash, "Asha");

    dash.findViewById(R.id.menuSelfLearn).performClick();
    idleUntil(() -> screen(dash) instanceof SelfLearnFragment && list(dash).getAdapter() != null);
    click(list(dash), "Science");
    dash.findViewById(R.id.menuReport).performClick();
    idleUntil(() -> screen(dash) instanceof ReportFragment);
    assertTrue(screens(db).contains("Report"));
    assertEquals(1.0, db.getItemViews("2"), 0);

    openDashboard(server, null); // the next start
    idleUntil(() -> viewsOf("Dashboard") == 2 && db.getRowCount("ItemView") == 0);
    replied(); // the screen counts' reply too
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
    DashActivity dash = openDashboard(server, null);
    DbHelper db = new DbHelper(dash);
    View page = screen(dash).getView();
    idleUntil(() -> page.findViewById(R.id.linearError).getVisibility() == View.VISIBLE); // the time table's request failed too
    assertTrue(screens(db).contains("Dashboard"));
    assertTrue(screens(db).contains("TimeTable"));
  }

  private static RecyclerView list(DashActivity dash) {
    return screen(dash).getView().findViewById(R.id.recyclerView);
  }

  private static String text(DashActivity dash, int id) {
    return text(screen(dash).getView(), id);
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
