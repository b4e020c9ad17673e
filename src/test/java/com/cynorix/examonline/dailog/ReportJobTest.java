package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.NoServerFragment;

import backend.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendance report. Asha's seed: live classes 601 (attended) and 602 held before
 * today, 603 and 604 today, two later; tests 70 (taken), 71 and 72 open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest extends TestApp {

  /** Joining today's algebra class from the time table counts in the report. */
  @Test
  public void aJoinedLiveClassCountsInTheReport() throws Exception {
    DashActivity dash = openDashboard(server, null);
    View report = openReport(dash);
    assertEquals(List.of("Total : 4", "Present : 1", "Absent : 3"), labels(report, R.id.lblTotalAtt, R.id.lblPresentAtt, R.id.lblAbsentAtt));

    dash.findViewById(R.id.menuTimeTable).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView live = screen(dash).getView().findViewById(R.id.recyclerViewLiveClass);
    idleUntil(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 2);
    click(live, "Solving linear equations");
    idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
    assertEquals("https://zoom.example/j/603", shadowOf(dash).getNextStartedActivity().getDataString());

    report = openReport(dash);
    assertEquals(List.of("Total : 4", "Present : 2", "Absent : 2"), labels(report, R.id.lblTotalAtt, R.id.lblPresentAtt, R.id.lblAbsentAtt));
    assertEquals(List.of("Total : 3", "Present : 1", "Absent : 2"), labels(report, R.id.lblTotalExam, R.id.lblPresentExam, R.id.lblAbsentExam));
    assertEquals(List.of("Mathematics 2.0/2.0", "Science 1.0/0.0", "English 1.0/0.0"), subjectRows(report.findViewById(R.id.recyclerViewLiveClass)));
    assertEquals(List.of("Mathematics 3.0/1.0", "Science 1.0/0.0", "English 0.0/0.0"), subjectRows(report.findViewById(R.id.recyclerViewExam)));
  }

  /** Each request that fails offers its own Retry, and each Retry fills its part. */
  @Test
  public void eachFailedPartIsRetried() throws Exception {
    DashActivity dash = openDashboard(server, null);
    dashboardLoaded(dash);
    int port = server.port();
    server.stop();
    dash.findViewById(R.id.menuReport).performClick();
    idleUntil(() -> sheets(dash).size() == 3);
    View report = screen(dash).getView();
    assertEquals("", text(report, R.id.lblPresentAtt));

    server = SchoolServer.start(port);
    for (NoServerFragment sheet : sheets(dash)) {
      sheet.getDialog().findViewById(R.id.lblRetryNoServer).performClick();
    }
    idleUntil(() -> ((TextView) report.findViewById(R.id.lblPresentAtt)).getText().length() > 0);
    assertEquals("Present : 1", text(report, R.id.lblPresentAtt));
    idleUntil(() -> subjectRows(report.findViewById(R.id.recyclerViewLiveClass)).size() == 3
        && subjectRows(report.findViewById(R.id.recyclerViewExam)).size() == 3);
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
    View report = screen(dash).getView();
    idleUntil(() -> ((TextView) report.findViewById(R.id.lblTotalExam)).getText().length() > 0
        && ((TextView) report.findViewById(R.id.lblTotalAtt)).getText().length() > 0
        && subjectRows(report.findViewById(R.id.recyclerViewLiveClass)).size() == 3
        && subjectRows(report.findViewById(R.id.recyclerViewExam)).size() == 3);
    return report;
  }

  private static List<String> labels(View report, int... ids) {
    List<String> labels = new ArrayList<>();
    for (int id : ids) {
      labels.add(text(report, id));
    }
    return labels;
  }

  /** A subject list as the rows show it: "subject total/present". */
  private static List<String> subjectRows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    if (list.getAdapter() == null) {
      return rows;
    }
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      layout(list);
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      rows.add(text(row, R.id.lblSubject) + " " + text(row, R.id.lblTotalQn));
    }
    return rows;
  }
}
