package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;

import backend.School;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day's time table and joining a live class. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableJobTest extends StudentSteps {
  private DashActivity dash;
  private View page;

  @Before
  public void setUp() throws Exception {
    dash = openDashboard(server, null);
    chooseStudent(dash, "Asha");
    page = screen(dash).getView();
    idleUntil(() -> text(R.id.lblTestCount).equals("2") && text(R.id.ratingNumber).equals("4.5")
        && ((ImageView) page.findViewById(R.id.imgUserProfile)).getDrawable() instanceof BitmapDrawable);
  }

  /** Today shows its classes, tests and homework with the logo and rank; tomorrow shows tomorrow's class only. */
  @Test
  public void pickingAnotherDateShowsThatDay() throws Exception {
    assertEquals("2", text(R.id.lblLiveClassCount));
    assertEquals("1", text(R.id.lblHomeWorkCount));
    idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("") instanceof TopperFragment);

    day(dash, 1).performClick();
    idleUntil(() -> page.findViewById(R.id.relativeTest).getVisibility() == View.GONE);
    assertEquals("1", text(R.id.lblLiveClassCount));
    assertEquals(View.GONE, page.findViewById(R.id.relativeHomeWork).getVisibility());
    View row = row(0);
    assertEquals("Science", text(row, R.id.lblSubjectName));
    assertEquals("Concave mirrors", text(row, R.id.lblSubTopic));
    List<School.Post> asked = posts("API_Timetable");
    assertEquals(date(1), asked.get(asked.size() - 1).get("date"));
  }

  /** A day with nothing planned says so. */
  @Test
  public void emptyDaySaysNoTimeTable() throws Exception {
    day(dash, 2).performClick();
    idleUntil(() -> page.findViewById(R.id.linearError).getVisibility() == View.VISIBLE);
    assertEquals("No Time Table Available !!", text(R.id.lblErrorMessage));
    assertEquals(View.GONE, page.findViewById(R.id.relativeLiveClass).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.relativeTest).getVisibility());
  }

  /** Joining today's mathematics class marks attendance and opens its link; it can be shared. */
  @Test
  public void joiningALiveClassMarksAttendance() throws Exception {
    row(0).performClick();
    idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
    Intent opened = shadowOf(dash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://zoom.example/j/603", opened.getDataString());
    School.Post joined = posts("API_InsertLiveClassAttendance").get(1); // the seed holds class 601
    assertEquals("603", joined.get("LiveClassId"));
    assertEquals("1001", joined.get("RegistrationId"));
    assertEquals("1", joined.get("SubId"));

    row(0).findViewById(R.id.shareLink).performClick();
    Intent shared = shadowOf(dash).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("Link : https://zoom.example/j/603"));
  }

  /** Offline, joining a class says there is no internet and marks nothing. */
  @Test
  public void joiningOfflineMarksNothing() throws Exception {
    shadowOf((ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    row(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof NoInternetFragment);
    assertEquals(1, posts("API_InsertLiveClassAttendance").size());
    assertEquals(null, shadowOf(dash).getNextStartedActivity());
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
    return text(page, id);
  }
}
