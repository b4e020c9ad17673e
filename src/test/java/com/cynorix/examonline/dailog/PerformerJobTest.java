package com.cynorix.examonline.dailog;

import static com.cynorix.examonline.dailog.DiscussionJobTest.chooseStudent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.utils.PrefManager;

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
 * Job 29: the time table shows the topper's trophy or the performer's shield once the student is
 * chosen (API_GetRankerPerformer). Seed: Asha has the trophy, Meera the shield, Rohan neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformerJobTest {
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

  @Test
  public void ashaGetsTheTrophy() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    chooseStudent(dash, "Asha");
    TestApp.idleUntil(() -> !awards(dash).isEmpty());
    assertEquals(List.of(TopperFragment.class), awards(dash));
  }

  /** Meera's number has one student, whom the chooser takes at once. */
  @Test
  public void meeraGetsTheShield() throws Exception {
    TestApp.signIn(RuntimeEnvironment.getApplication(), server);
    PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
    pref.setMobileNo("9123456789");
    pref.setUserId("1003");
    DashActivity dash = TestApp.startDashboard(null);
    TestApp.idleUntil(() -> !awards(dash).isEmpty());
    assertEquals(List.of(PerformerFragment.class), awards(dash));
    assertEquals("Meera", pref.getFirstName());
  }

  /** Neither flag "True": no dialog. */
  @Test
  public void rohanGetsNeither() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    chooseStudent(dash, "Rohan");
    TestApp.idleUntil(() -> {
      synchronized (server.state()) {
        return server.state().posts("API_GetRankerPerformer").stream().anyMatch(p -> p.get("RegistrationId").equals("1002"));
      }
    });
    Thread.sleep(500); // the reply
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(awards(dash).isEmpty());
  }

  /** The trophy and shield dialogs showing. */
  private static List<Class<?>> awards(DashActivity dash) {
    List<Class<?>> shown = new ArrayList<>();
    for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
      if ((fragment instanceof TopperFragment || fragment instanceof PerformerFragment)
          && ((DialogFragment) fragment).getDialog().isShowing()) {
        shown.add(fragment.getClass());
      }
    }
    return shown;
  }
}
