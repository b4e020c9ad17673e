package com.cynorix.examonline.dailog;

import static com.cynorix.examonline.dailog.DiscussionJobTest.click;
import static com.cynorix.examonline.dailog.DiscussionJobTest.content;
import static com.cynorix.examonline.dailog.DiscussionJobTest.layout;
import static com.cynorix.examonline.dailog.DiscussionJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.NoServerFragment;

import backend.School;
import backend.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 28: the attendance report. Asha's seed: live classes 601 (attended) and 602 held before
 * today, 603 and 604 today, two later; tests 70 (taken), 71 and 72 open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {
  private SchoolServer server;

  @Before
  public void setUp() throws Exception {
    server = TestApp.backend();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Joining today's algebra class from the time table counts in the report. */
  @Test
  public void aJoinedLiveClassCountsInTheReport() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    View report = openReport(dash);
    assertEquals(List.of("Total : 4", "Present : 1", "Absent : 3"), labels(report, R.id.lblTotalAtt, R.id.lblPresentAtt, R.id.lblAbsentAtt));

    dash.findViewById(R.id.menuTimeTable).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView live = content(dash).getView().findViewById(R.id.recyclerViewLiveClass);
    TestApp.idleUntil(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 2);
    click(live, "Solving linear equations");
    TestApp.idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
    assertEquals("https://zoom.example/j/603", shadowOf(dash).getNextStartedActivity().getDataString());
    synchronized (server.state()) {
      School.Post joined = server.state().posts("API_InsertLiveClassAttendance").get(1);
      assertEquals(List.of("603", "1001", "1"), List.of(joined.get("LiveClassId"), joined.get("RegistrationId"), joined.get("SubId")));
    }

    report = openReport(dash);
    assertEquals(List.of("Total : 4", "Present : 2", "Absent : 2"), labels(report, R.id.lblTotalAtt, R.id.lblPresentAtt, R.id.lblAbsentAtt));
    assertEquals(List.of("Total : 3", "Present : 1", "Absent : 2"), labels(report, R.id.lblTotalExam, R.id.lblPresentExam, R.id.lblAbsentExam));
    assertEquals(List.of("Mathematics 2.0/2.0", "Science 1.0/0.0", "English 1.0/0.0"), rows(report.findViewById(R.id.recyclerViewLiveClass)));
    assertEquals(List.of("Mathematics 3.0/1.0", "Science 1.0/0.0", "English 0.0/0.0"), rows(report.findViewById(R.id.recyclerViewExam)));
  }

  /** Each request that fails offers its own Retry, and each Retry fills its part. */
  @Test
  public void eachFailedPartIsRetried() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    started(dash);
    int port = server.port();
    server.stop();
    dash.findViewById(R.id.menuReport).performClick();
    TestApp.idleUntil(() -> sheets(dash).size() == 3);
    View report = content(dash).getView();
    assertEquals("", ((TextView) report.findViewById(R.id.lblPresentAtt)).getText().toString());

    server = SchoolServer.start(port);
    for (NoServerFragment sheet : sheets(dash)) {
      sheet.getDialog().findViewById(R.id.lblRetryNoServer).performClick();
    }
    TestApp.idleUntil(() -> ((TextView) report.findViewById(R.id.lblPresentAtt)).getText().length() > 0);
    assertEquals("Present : 1", ((TextView) report.findViewById(R.id.lblPresentAtt)).getText().toString());
    TestApp.idleUntil(() -> rows(report.findViewById(R.id.recyclerViewLiveClass)).size() == 3
        && rows(report.findViewById(R.id.recyclerViewExam)).size() == 3);
  }

  private static List<NoServerFragment> sheets(DashActivity dash) {
    List<NoServerFragment> sheets = new ArrayList<>();
    for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof NoServerFragment && ((NoServerFragment) fragment).getDialog() != null) {
        sheets.add((NoServerFragment) fragment);
      }
    }
    return sheets;
  }

  /** Opens the report tab and waits for its totals and both subject lists. */
  private static View openReport(DashActivity dash) throws Exception {
    dash.findViewById(R.id.menuReport).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View report = content(dash).getView();
    TestApp.idleUntil(() -> ((TextView) report.findViewById(R.id.lblTotalExam)).getText().length() > 0
        && ((TextView) report.findViewById(R.id.lblTotalAtt)).getText().length() > 0
        && rows(report.findViewById(R.id.recyclerViewLiveClass)).size() == 3
        && rows(report.findViewById(R.id.recyclerViewExam)).size() == 3);
    return report;
  }

  private static List<String> labels(View report, int... ids) {
    List<String> labels = new ArrayList<>();
    for (int id : ids) {
      labels.add(((TextView) report.findViewById(id)).getText().toString());
    }
    return labels;
  }

  /** A subject list as the rows show it: "subject total/present". */
  private static List<String> rows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    if (list.getAdapter() == null) {
      return rows;
    }
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      layout(list);
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      rows.add(((TextView) row.findViewById(R.id.lblSubject)).getText() + " " + ((TextView) row.findViewById(R.id.lblTotalQn)).getText());
    }
    return rows;
  }
}
