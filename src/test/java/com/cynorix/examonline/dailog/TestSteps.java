package com.cynorix.examonline.dailog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.CameraActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.bottomsheets.SignatureFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;

import backend.School;
import backend.SchoolServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

/** What the test and exam job tests do as the student (and as the phone's cameras). */
final class TestSteps {
  private TestSteps() {}

  /** The dashboard, signed in as Asha, with the permissions it asks for allowed; extras as a reminder gives them. */
  static DashActivity openDashboard(SchoolServer server, Intent extras) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return TestApp.openDashboard(server, extras);
  }

  /** Runs the main looper, its clock going on, until the condition holds (for replies and delayed steps). */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 15_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("condition not met within 15 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }
  }

  static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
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

  /** Waits until a fragment of the class is on screen. */
  static <T extends Fragment> T shown(DashActivity dash, Class<T> type) throws Exception {
    waitFor(() -> find(dash.getSupportFragmentManager(), type) != null);
    return find(dash.getSupportFragmentManager(), type);
  }

  /** The content of a dialog fragment: its view, or the dialog's for a bottom sheet. */
  static View content(DialogFragment fragment) {
    return fragment.getView() != null ? fragment.getView() : fragment.getDialog().findViewById(R.id.design_bottom_sheet);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Waits for the row of the list that shows the text, and taps it. */
  static void click(RecyclerView list, String text) throws Exception {
    waitFor(() -> row(list, text) != null);
    row(list, text).performClick();
  }

  static View row(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (shows(list.getChildAt(i), text)) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  private static boolean shows(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Time table → the test's row (days from today on the calendar) → its details, loaded. */
  static TestDetailFragment details(DashActivity dash, int days, String testName) throws Exception {
    RecyclerView calendar = dash.findViewById(R.id.recyclerViewCalendar);
    waitFor(() -> calendar.getChildCount() > 0);
    if (days != 0) {
      if (days < 0) {
        calendar.scrollBy(days * calendar.getChildAt(0).getWidth(), 0);
        shadowOf(Looper.getMainLooper()).idle();
      }
      java.util.Calendar day = java.util.Calendar.getInstance();
      day.add(java.util.Calendar.DATE, days);
      click(calendar, new java.text.SimpleDateFormat("dd", java.util.Locale.ENGLISH).format(day.getTime()));
    }
    click(dash.findViewById(R.id.recyclerViewTest), testName);
    TestDetailFragment details = shown(dash, TestDetailFragment.class);
    waitFor(() -> text(content(details), R.id.lblTotalQn).matches("[0-9]+"));
    return details;
  }

  /** Draws a stroke on the signature pad and saves it. */
  static void sign(DashActivity dash) throws Exception {
    View sheet = content(shown(dash, SignatureFragment.class));
    View pad = sheet.findViewById(R.id.signaturePad);
    long t = SystemClock.uptimeMillis();
    float[][] stroke = {{20, 20}, {60, 50}, {120, 30}, {160, 60}};
    for (int i = 0; i < stroke.length; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, stroke[i][0], stroke[i][1], 0));
    }
    sheet.findViewById(R.id.lblSaveSignature).performClick();
  }

  /** The next activity the app started for a result with the component class or action (earlier starts passed over), or null. */
  static ShadowActivity.IntentForResult started(Activity host, String classOrAction) {
    ShadowActivity.IntentForResult next;
    while ((next = shadowOf(host).getNextStartedActivityForResult()) != null) {
      if (classOrAction.equals(next.intent.getAction())
          || next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(classOrAction)) {
        return next;
      }
    }
    return null;
  }

  /** Waits for the activity of the class the app starts (earlier starts passed over). */
  static Intent startedActivity(Activity host, Class<? extends Activity> type) throws Exception {
    Intent[] found = new Intent[1];
    waitFor(() -> {
      Intent next;
      while ((next = shadowOf(host).getNextStartedActivity()) != null) {
        if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
          found[0] = next;
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  /** Takes the selfie in the CameraActivity the app started, saves it, and hands the result back. */
  static void selfie(DashActivity dash) throws Exception {
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    waitFor(() -> (started[0] = started(dash, CameraActivity.class.getName())) != null);
    ShadowActivity.IntentForResult request = started[0];
    ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup();
    camera.get().findViewById(R.id.llCapturePhoto).performClick();
    waitFor(() -> camera.get().findViewById(R.id.llRetakePhoto).getVisibility() == View.VISIBLE);
    camera.get().findViewById(R.id.llRetakePhoto).performClick();
    shadowOf(dash).receiveResult(request.intent, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
  }

  /**
   * Answers the app's camera request as the phone's camera app and media store do: the picture is
   * written to a file, the media entry the app passed as EXTRA_OUTPUT points at it, then RESULT_OK.
   */
  static void photo(Activity host) throws Exception {
    ShadowActivity.IntentForResult request = started(host, MediaStore.ACTION_IMAGE_CAPTURE);
    Uri entry = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    File picture = new File(host.getExternalCacheDir(), "DCIM_" + System.nanoTime() + ".jpg");
    Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF3366AA);
    try (FileOutputStream out = new FileOutputStream(picture)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    shadowOf(host.getContentResolver()).setCursor(entry, new BaseCursor() {
      @Override
      public boolean moveToFirst() {
        return true;
      }

      @Override
      public int getColumnIndexOrThrow(String column) {
        return 0;
      }

      @Override
      public String getString(int column) {
        return picture.getPath();
      }

      @Override
      public void close() {
      }
    });
    shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * From the time table to the exam on screen: the test's details, Start, the signature and selfie the
   * row asks for, the policies, Start.
   */
  static <T extends DialogFragment> T startExam(DashActivity dash, String testName, Class<T> exam) throws Exception {
    TestDetailFragment details = details(dash, 0, testName);
    content(details).findViewById(R.id.lblStart).performClick();
    // Test 71 asks for the signature, test 72 for the signature and the selfie.
    sign(dash);
    if (exam == JeeExamFragment.class) {
      selfie(dash);
    }
    PolicyFragment policies = shown(dash, PolicyFragment.class);
    content(policies).findViewById(R.id.lblStart).performClick();
    return shown(dash, exam);
  }

  /** The question on screen (an exam's view holds a hidden copy of the question views). */
  static View page(DialogFragment exam) {
    return exam.getView().findViewById(R.id.linerMain);
  }

  /** Waits until the question on screen reads "Question No : n/size". */
  static View question(DialogFragment exam, String number) throws Exception {
    waitFor(() -> text(page(exam), R.id.lblQnNo).equals("Question No : " + number));
    return page(exam);
  }

  static void type(View page, String text) {
    ((EditText) page.findViewById(R.id.txtAnsTypeNonMCQ)).setText(text);
  }

  /** What the app sent to the endpoint for the schedule. */
  static List<School.Post> posts(SchoolServer server, String api, String schedule) {
    List<School.Post> posts = new ArrayList<>();
    synchronized (server.state()) {
      for (School.Post post : server.state().posts(api)) {
        if (post.get("ExamScheduleId").equals(schedule)) {
          posts.add(post);
        }
      }
    }
    return posts;
  }

  static List<School.Post> posts(SchoolServer server, String api) {
    synchronized (server.state()) {
      return server.state().posts(api);
    }
  }

  /** A seeded test's data, for a test that needs the school to have set it otherwise. */
  static JSONObject seededTest(SchoolServer server, String testId) throws Exception {
    synchronized (server.state()) {
      for (int i = 0; i < server.state().data.getJSONArray("tests").length(); i++) {
        JSONObject test = server.state().data.getJSONArray("tests").getJSONObject(i);
        if (test.getString("TestId").equals(testId)) {
          return test;
        }
      }
    }
    throw new AssertionError("no test " + testId);
  }
}
