package com.cynorix.examonline.dailog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;

import backend.SchoolServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The steps a student takes through self learning, shared by the self-learning job tests. */
public final class SelfLearnSteps {
  private SelfLearnSteps() {}

  /** The dashboard, signed in as Asha, on a phone where the app's permissions were allowed. */
  public static DashActivity dashboard(SchoolServer server) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return TestApp.openDashboard(server, null);
  }

  /** The self learn tab, once its subjects are listed. */
  public static SelfLearnFragment selfLearn(DashActivity dash) throws InterruptedException {
    dash.findViewById(R.id.menuSelfLearn).performClick();
    SelfLearnFragment selfLearn = shown(dash, SelfLearnFragment.class);
    TestApp.idleUntil(() -> !selfLearn.listSubject.isEmpty());
    return selfLearn;
  }

  /** A subject with study material, Study chosen: its chapter list, once loaded. */
  public static ChapterFragment chapters(DashActivity dash, String subject) throws InterruptedException {
    click(selfLearn(dash).binding.recyclerView, subject);
    view(shown(dash, MaterialTestFragment.class), R.id.linearStudy).performClick();
    ChapterFragment chapters = shown(dash, ChapterFragment.class);
    TestApp.idleUntil(() -> chapters.binding.recyclerViewChapter.getAdapter() != null);
    return chapters;
  }

  /** The study-material hub of a chapter of a subject. */
  public static SMFragment hub(DashActivity dash, String subject, String chapter) throws InterruptedException {
    click(chapters(dash, subject).binding.recyclerViewChapter, chapter);
    return shown(dash, SMFragment.class);
  }

  /** The newest fragment of that type the activity shows, once its view or sheet exists. */
  public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
    List<T> found = new ArrayList<>();
    TestApp.idleUntil(() -> {
      found.clear();
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
        if (type.isInstance(fragment) && fragment.isResumed()) {
          found.add(type.cast(fragment));
        }
      }
      return !found.isEmpty();
    });
    return found.get(found.size() - 1);
  }

  /** A view of a fragment, found in its dialog when the sheet builds its own content. */
  public static View view(Fragment fragment, int id) {
    if (fragment.getView() != null && fragment.getView().findViewById(id) != null) {
      return fragment.getView().findViewById(id);
    }
    return ((DialogFragment) fragment).getDialog().findViewById(id);
  }

  /** Clicks the row of the list whose text holds the label. */
  public static void click(RecyclerView list, String label) {
    for (View row : rows(list)) {
      if (String.join(" ", texts(row)).contains(label)) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError(label + " is not listed");
  }

  /** The texts of each row of the list. */
  public static List<String> shown(RecyclerView list) {
    List<String> shown = new ArrayList<>();
    for (View row : rows(list)) {
      shown.add(String.join(" | ", texts(row)));
    }
    return shown;
  }

  /** The activity the app asked to start last, built and set up as the host does. */
  public static <T extends Activity> T started(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
    }
    T activity = org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static List<View> rows(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(list.getChildAt(i));
    }
    return rows;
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
}
