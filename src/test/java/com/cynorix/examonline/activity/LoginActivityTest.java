package com.cynorix.examonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynorix.examonline.TestApp;

import backend.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private SchoolServer server;

  @Before
  public void setUp() throws Exception {
    server = TestApp.backend();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void startShowsTheLoginScreen() {
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertEquals(View.VISIBLE, activity.binding.txtMobile.getVisibility());
    assertEquals(View.VISIBLE, activity.binding.linearGetOtp.getVisibility());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void aLoggedInStudentGoesOnToTheDashboard() {
    TestApp.signIn(RuntimeEnvironment.getApplication(), server);
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    while (next.getComponent() == null) { // the permission request that onCreate goes on to make
      next = shadowOf(activity).getNextStartedActivity();
    }
    assertEquals(DashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aChapterLaunchIsForwardedWithItsExtras() {
    TestApp.signIn(RuntimeEnvironment.getApplication(), server);
    Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
        .putExtra("chapterId", "11").putExtra("chapterName", "Linear Equations").putExtra("subjectName", "Mathematics");
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    while (next.getComponent() == null) {
      next = shadowOf(activity).getNextStartedActivity();
    }
    assertEquals(DashActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("11", next.getStringExtra("chapterId"));
    assertEquals("Linear Equations", next.getStringExtra("chapterName"));
    assertEquals("Mathematics", next.getStringExtra("subjectName"));
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }
}
