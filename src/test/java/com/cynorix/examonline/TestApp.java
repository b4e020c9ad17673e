package com.cynorix.examonline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.LoginActivity;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.utils.PrefManager;

import backend.School;
import backend.SchoolServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the job tests share: the replacement backend (started for each test, stopped after it),
 * a signed-in student, waiting for replies, and the steps a student takes on any screen.
 */
public abstract class TestApp {
  /** The permissions DashActivity asks for; the student allowed them at an earlier start. */
  public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  protected SchoolServer server;

  @Before
  public void startBackend() throws Exception {
    server = backend();
  }

  @After
  public void stopBackend() {
    server.stop();
  }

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

  public static void allowPermissions() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
  }

  /**
   * Starts the app as the host does, signed in as Asha: LoginActivity forwards to DashActivity,
   * which the host then starts with the intent the app gave (extras are added to it).
   */
  public static DashActivity openDashboard(SchoolServer server, Intent extras) {
    signIn(RuntimeEnvironment.getApplication(), server);
    return startDashboard(extras);
  }

  /** The same start for whoever the stored preferences hold, the dashboard's permissions allowed. */
  public static DashActivity startDashboard(Intent extras) {
    return dashboard(extras).get();
  }

  /** The same start, its controller kept, so that a test can have the system re-create the dashboard. */
  public static ActivityController<DashActivity> dashboard(Intent extras) {
    allowPermissions();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Intent next = shadowOf(login).getNextStartedActivity();
    while (next.getComponent() == null) { // the permission request onCreate goes on to make
      next = shadowOf(login).getNextStartedActivity();
    }
    if (extras != null) {
      next.putExtras(extras);
    }
    return Robolectric.buildActivity(DashActivity.class, next).setup();
  }

  /** Waits for the replies the dashboard asks for at its start: the time table and the student picker. */
  public static void dashboardLoaded(DashActivity dash) throws InterruptedException {
    RecyclerView live = dash.findViewById(R.id.recyclerViewLiveClass);
    idleUntil(() -> live.getAdapter() != null && dash.getSupportFragmentManager().findFragmentByTag("Dialog") != null
        && ((RecyclerView) content(dash.getSupportFragmentManager().findFragmentByTag("Dialog")).findViewById(R.id.recyclerView)).getAdapter() != null);
  }

  /** The student picker the dashboard opens with: the student's row tapped, the picker gone. */
  public static void chooseStudent(DashActivity dash, String name) throws InterruptedException {
    idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment);
    click(content(dash.getSupportFragmentManager().findFragmentByTag("Dialog")).findViewById(R.id.recyclerView), name);
    idleUntil(() -> !(dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment));
  }

  /** The screen in the dashboard's container: one the bottom navigation put there, or the navigation graph's. */
  public static Fragment screen(DashActivity dash) {
    Fragment fragment = dash.getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment == null) {
      fragment = dash.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
    }
    return fragment;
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

  /** Waits until no "Loading..." dialog is up: every request the app made has had its reply. */
  public static void replied() throws InterruptedException {
    idleUntil(() -> {
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog instanceof ProgressDialog && dialog.isShowing()) {
          return false;
        }
      }
      return true;
    });
  }

  /** Waits for the row of the list that shows the text (scrolled to where it is), and taps it. */
  public static void click(RecyclerView list, String text) throws InterruptedException {
    View[] row = new View[1];
    idleUntil(() -> (row[0] = row(list, text)) != null);
    row[0].performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static View row(RecyclerView list, String text) {
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      layout(list);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      if (holder != null && texts(holder.itemView).stream().anyMatch(shown -> shown.contains(text))) {
        return holder.itemView;
      }
    }
    return null;
  }

  /** The texts of each row of the list, " | " between them. */
  public static List<String> rows(RecyclerView list) {
    layout(list);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(String.join(" | ", texts(list.getChildAt(i))));
    }
    return rows;
  }

  /** Lays the list out on a large screen, so that its rows exist as views. */
  public static void layout(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
  }

  /** The visible texts under the view, in layout order. */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  /** What a fragment shows: its view, or its dialog's content for a sheet that builds its own. */
  public static View content(Fragment fragment) {
    return fragment.getView() != null ? fragment.getView() : ((DialogFragment) fragment).getDialog().findViewById(android.R.id.content);
  }

  /** Waits until a fragment of the class is on screen (resumed), and gives the newest. */
  public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
    List<T> found = new ArrayList<>();
    idleUntil(() -> {
      found.clear();
      collect(activity.getSupportFragmentManager(), type, found);
      return !found.isEmpty();
    });
    return found.get(found.size() - 1);
  }

  private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
    for (Fragment fragment : manager.getFragments()) {
      if (type.isInstance(fragment) && fragment.isResumed()) {
        found.add(type.cast(fragment));
      }
      collect(fragment.getChildFragmentManager(), type, found);
    }
  }

  /** The added fragment of the class, or null. */
  public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      if (type.isInstance(fragment) && fragment.isAdded()) {
        return type.cast(fragment);
      }
      T child = find(fragment.getChildFragmentManager(), type);
      if (child != null) {
        return child;
      }
    }
    return null;
  }

  /** The first view of the class under the view, or null. */
  public static <T> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Waits for the app to start an activity of the class (other starts, e.g. permission requests, passed over). */
  public static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
    Intent[] found = new Intent[1];
    idleUntil(() -> {
      Intent next;
      while ((next = shadowOf(from).getNextStartedActivity()) != null) {
        if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
          found[0] = next;
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  /** The activity of the class the app started, built and set up as the host does. */
  public static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
    T activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** What the school holds at the address of a file the app uploaded. */
  protected byte[] file(String url) {
    synchronized (server.state()) {
      return server.state().files.get(url.substring(server.state().base.length()));
    }
  }

  /** What the app sent to the endpoint. */
  protected List<School.Post> posts(String api) {
    synchronized (server.state()) {
      return server.state().posts(api);
    }
  }
}
