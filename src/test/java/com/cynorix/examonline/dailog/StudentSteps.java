package com.cynorix.examonline.dailog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.CameraActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.bottomsheets.SignatureFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;

import backend.School;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

/** What the job tests of the dashboard's screens do as the student (and as the phone's cameras). */
public abstract class StudentSteps extends TestApp {

  /** The self learn tab (opened unless on screen), once its subjects are listed. */
  static SelfLearnFragment selfLearn(DashActivity dash) throws InterruptedException {
    if (!(screen(dash) instanceof SelfLearnFragment)) {
      dash.findViewById(R.id.menuSelfLearn).performClick();
    }
    SelfLearnFragment selfLearn = shown(dash, SelfLearnFragment.class);
    idleUntil(() -> !selfLearn.listSubject.isEmpty());
    return selfLearn;
  }

  /** A subject of the self learn tab tapped: the study/live/test choice. */
  static View material(DashActivity dash, String subject) throws InterruptedException {
    click(selfLearn(dash).binding.recyclerView, subject);
    return content(shown(dash, MaterialTestFragment.class));
  }

  /** A subject with study material, Study chosen: its chapter list, once loaded. */
  static ChapterFragment chapters(DashActivity dash, String subject) throws InterruptedException {
    material(dash, subject).findViewById(R.id.linearStudy).performClick();
    ChapterFragment chapters = shown(dash, ChapterFragment.class);
    idleUntil(() -> chapters.binding.recyclerViewChapter.getAdapter() != null);
    return chapters;
  }

  /** The study-material hub of a chapter of a subject. */
  static SMFragment hub(DashActivity dash, String subject, String chapter) throws InterruptedException {
    click(chapters(dash, subject).binding.recyclerViewChapter, chapter);
    return shown(dash, SMFragment.class);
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

  /** The time table's calendar entry for today plus the given days (earlier days scrolled into view). */
  static View day(DashActivity dash, int days) throws InterruptedException {
    RecyclerView calendar = dash.findViewById(R.id.recyclerViewCalendar);
    idleUntil(() -> calendar.getChildCount() > 0);
    if (days < 0) {
      calendar.scrollBy(days * calendar.getChildAt(0).getWidth(), 0);
      shadowOf(Looper.getMainLooper()).idle();
    }
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DATE, days);
    String date = new SimpleDateFormat("dd", Locale.ENGLISH).format(day.getTime());
    String month = new SimpleDateFormat("MMM", Locale.ENGLISH).format(day.getTime());
    for (int i = 0; i < calendar.getChildCount(); i++) {
      View item = calendar.getChildAt(i);
      if (text(item, R.id.lblDate).equals(date) && text(item, R.id.lblMonth).equals(month)) {
        return item;
      }
    }
    throw new AssertionError("no calendar entry for " + date + " " + month);
  }

  /** Time table → the test's row (days from today on the calendar) → its details, loaded. */
  static TestDetailFragment details(DashActivity dash, int days, String testName) throws Exception {
    if (days != 0) {
      day(dash, days).performClick();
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
  static ShadowActivity.IntentForResult startedForResult(Activity host, String classOrAction) {
    ShadowActivity.IntentForResult next;
    while ((next = shadowOf(host).getNextStartedActivityForResult()) != null) {
      if (classOrAction.equals(next.intent.getAction())
          || next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(classOrAction)) {
        return next;
      }
    }
    return null;
  }

  /** Takes the selfie in the CameraActivity the app started, saves it, and hands the result back. */
  static void selfie(DashActivity dash) throws Exception {
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    waitFor(() -> (started[0] = startedForResult(dash, CameraActivity.class.getName())) != null);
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
    ShadowActivity.IntentForResult request = startedForResult(host, MediaStore.ACTION_IMAGE_CAPTURE);
    if (request == null) {
      throw new AssertionError("the camera was not opened");
    }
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
  List<School.Post> posts(String api, String schedule) {
    List<School.Post> posts = new ArrayList<>();
    for (School.Post post : posts(api)) {
      if (post.get("ExamScheduleId").equals(schedule)) {
        posts.add(post);
      }
    }
    return posts;
  }

  /** A seeded test's data, for a test that needs the school to have set it otherwise. */
  JSONObject seededTest(String testId) throws Exception {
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
