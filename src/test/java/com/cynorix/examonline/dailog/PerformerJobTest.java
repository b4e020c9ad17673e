package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The time table shows the topper's trophy or the performer's shield once the student is
 * chosen (API_GetRankerPerformer). Seed: Asha has the trophy, Meera the shield, Rohan neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformerJobTest extends TestApp {

  @Test
  public void ashaGetsTheTrophy() throws Exception {
    DashActivity dash = openDashboard(server, null);
    chooseStudent(dash, "Asha");
    idleUntil(() -> !awards(dash).isEmpty());
    assertEquals(List.of(TopperFragment.class), awards(dash));
  }

  /** Meera's number has one student, whom the chooser takes at once. */
  @Test
  public void meeraGetsTheShield() throws Exception {
    signIn(RuntimeEnvironment.getApplication(), server);
    PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
    pref.setMobileNo("9123456789");
    pref.setUserId("1003");
    DashActivity dash = startDashboard(null);
    idleUntil(() -> !awards(dash).isEmpty());
    assertEquals(List.of(PerformerFragment.class), awards(dash));
    assertEquals("Meera", pref.getFirstName());
  }

  /** Neither flag "True": no dialog. */
  @Test
  public void rohanGetsNeither() throws Exception {
    DashActivity dash = openDashboard(server, null);
    chooseStudent(dash, "Rohan");
    idleUntil(() -> posts("API_GetRankerPerformer").stream().anyMatch(p -> p.get("RegistrationId").equals("1002")));
    replied();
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
