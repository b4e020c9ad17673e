package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;

import backend.School;
import backend.SchoolServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 7 and 8: the day's time table and joining a live class. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableJobTest {
  private SchoolServer server;
  private DashActivity dash;
  private View page;

  @Before
  public void setUp() throws Exception {
    server = TestApp.backend();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    dash = TestApp.openDashboard(server, null);
    chooseAsha();
    page = dash.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0).getView();
    TestApp.idleUntil(() -> text(R.id.lblTestCount).equals("2") && text(R.id.ratingNumber).equals("4.5")
        && ((ImageView) page.findViewById(R.id.imgUserProfile)).getDrawable() instanceof BitmapDrawable);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Today shows its classes, tests and homework with the logo and rank; tomorrow shows tomorrow's class only. */
  @Test
  public void pickingAnotherDateShowsThatDay() throws Exception {
    assertEquals("2", text(R.id.lblLiveClassCount));
    assertEquals("1", text(R.id.lblHomeWorkCount));
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("") instanceof TopperFragment);

    day(1).performClick();
    TestApp.idleUntil(() -> page.findViewById(R.id.relativeTest).getVisibility() == View.GONE);
    assertEquals("1", text(R.id.lblLiveClassCount));
    assertEquals(View.GONE, page.findViewById(R.id.relativeHomeWork).getVisibility());
    View row = row(0);
    assertEquals("Science", ((TextView) row.findViewById(R.id.lblSubjectName)).getText().toString());
    assertEquals("Concave mirrors", ((TextView) row.findViewById(R.id.lblSubTopic)).getText().toString());
    synchronized (server.state()) {
      List<School.Post> asked = server.state().posts("API_Timetable");
      assertEquals(date(1), asked.get(asked.size() - 1).get("date"));
    }
  }

  /** A day with nothing planned says so. */
  @Test
  public void emptyDaySaysNoTimeTable() throws Exception {
    day(2).performClick();
    TestApp.idleUntil(() -> page.findViewById(R.id.linearError).getVisibility() == View.VISIBLE);
    assertEquals("No Time Table Available !!", text(R.id.lblErrorMessage));
    assertEquals(View.GONE, page.findViewById(R.id.relativeLiveClass).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.relativeTest).getVisibility());
  }

  /** Joining today's mathematics class marks attendance, opens its link and counts in the report. */
  @Test
  public void joiningALiveClassMarksAttendance() throws Exception {
    row(0).performClick();
    TestApp.idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
    Intent opened = shadowOf(dash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://zoom.example/j/603", opened.getDataString());
    synchronized (server.state()) {
      School.Post joined = server.state().posts("API_InsertLiveClassAttendance").get(1); // the seed holds class 601
      assertEquals("603", joined.get("LiveClassId"));
      assertEquals("1001", joined.get("RegistrationId"));
      assertEquals("1", joined.get("SubId"));
    }

    row(0).findViewById(R.id.shareLink).performClick();
    Intent shared = shadowOf(dash).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("Link : https://zoom.example/j/603"));

    dash.findViewById(R.id.menuReport).performClick();
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReportFragment
        && ((TextView) dash.findViewById(R.id.lblPresentAtt)).getText().toString().startsWith("Present : "));
    assertEquals("Present : 2", ((TextView) dash.findViewById(R.id.lblPresentAtt)).getText().toString());
    assertEquals("Total : 4", ((TextView) dash.findViewById(R.id.lblTotalAtt)).getText().toString());
  }

  /** Offline, joining a class says there is no internet and marks nothing. */
  @Test
  public void joiningOfflineMarksNothing() throws Exception {
    shadowOf((ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    row(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof NoInternetFragment);
    synchronized (server.state()) {
      assertEquals(1, server.state().posts("API_InsertLiveClassAttendance").size());
    }
    assertEquals(null, shadowOf(dash).getNextStartedActivity());
  }

  /** The first open asks which student: Asha, the first of the number's two. */
  private void chooseAsha() throws InterruptedException {
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment
        && users().getAdapter() != null && users().getChildCount() == 2);
    users().findViewHolderForAdapterPosition(0).itemView.performClick();
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") == null);
  }

  private RecyclerView users() {
    return dash.getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.recyclerView);
  }

  /** The calendar's entry for today plus the given days. */
  private View day(int days) {
    RecyclerView strip = page.findViewById(R.id.recyclerViewCalendar);
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DATE, days);
    String date = new SimpleDateFormat("dd", Locale.ENGLISH).format(day.getTime());
    String month = new SimpleDateFormat("MMM", Locale.ENGLISH).format(day.getTime());
    for (int i = 0; i < strip.getChildCount(); i++) {
      View item = strip.getChildAt(i);
      if (((TextView) item.findViewById(R.id.lblDate)).getText().toString().equals(date)
          && ((TextView) item.findViewById(R.id.lblMonth)).getText().toString().equals(month)) {
        return item;
      }
    }
    throw new AssertionError("no calendar entry for " + date + " " + month);
  }

  private static String date(int days) {
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DATE, days);
    return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
  }

  private View row(int position) {
    RecyclerView classes = page.findViewById(R.id.recyclerViewLiveClass);
    RecyclerView.ViewHolder holder = classes.findViewHolderForAdapterPosition(position);
    assertNotNull(holder);
    return holder.itemView;
  }

  private String text(int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
