package com.cynorix.examonline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.LoginActivity;
import com.cynorix.examonline.utils.PrefManager;

import backend.SchoolServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the replacement backend, a signed-in student, waiting for replies. */
public final class TestApp {
  private TestApp() {}

  /** Starts the backend on a free port and points the app's central addresses at it. */
  public static SchoolServer backend() throws Exception {
    SchoolServer server = SchoolServer.start(0);
    System.setProperty("examonline.server", server.baseUrl());
    return server;
  }

  /** Stores what logging in (OtpFragment) and choosing Asha (UsersFragment) store. */
  public static void signIn(Context context, SchoolServer server) {
    PrefManager pref = new PrefManager(context);
    pref.setLoggedIn("True");
    pref.setMobileNo("9876543210");
    pref.setUserId("1001");
    pref.setFirstName("Asha");
    pref.setLastName("Patil");
    pref.setEmail("asha.patil@mail.example");
    pref.setSchoolName("Green Valley School");
    pref.setAppLink(server.baseUrl());
    pref.setSchoolId("1");
    pref.setStandardId("8");
  }

  /**
   * Starts the app as the host does, signed in as Asha: LoginActivity forwards to DashActivity,
   * which the host then starts with the intent the app gave (extras are added to it).
   */
  public static DashActivity openDashboard(SchoolServer server, Intent extras) {
    signIn(RuntimeEnvironment.getApplication(), server);
    return startDashboard(extras);
  }

  /** The same start for whoever the stored preferences hold. */
  public static DashActivity startDashboard(Intent extras) {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Intent next = shadowOf(login).getNextStartedActivity();
    while (next.getComponent() == null) { // the permission request onCreate goes on to make
      next = shadowOf(login).getNextStartedActivity();
    }
    if (extras != null) {
      next.putExtras(extras);
    }
    return Robolectric.buildActivity(DashActivity.class, next).setup().get();
  }

  /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
  public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("condition not met within 10 s");
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
