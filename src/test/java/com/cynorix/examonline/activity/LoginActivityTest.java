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
}
