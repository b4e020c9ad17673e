package com.cynorix.examonline.dailog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;

import backend.SchoolServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the homework, practice and quiz job tests do as the student (and as the phone's camera). */
final class StudentSteps {
  private StudentSteps() {}

  /** The dashboard, signed in as Asha, with the permissions it asks for already allowed. */
  static DashActivity openDashboard(SchoolServer server) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    return TestApp.openDashboard(server, null);
  }

  /** Self learn → the subject → Study → the chapter: the chapter's study-material hub. */
  static SMFragment openChapter(DashActivity dash, String subject, String chapter) throws Exception {
    dash.findViewById(R.id.menuSelfLearn).performClick();
    SelfLearnFragment selfLearn = shown(dash, SelfLearnFragment.class);
    click(selfLearn.getView().findViewById(R.id.recyclerView), subject);
    TestApp.idleUntil(() -> find(dash.getSupportFragmentManager(), MaterialTestFragment.class) != null);
    find(dash.getSupportFragmentManager(), MaterialTestFragment.class).getDialog().findViewById(R.id.linearStudy).performClick();
    click(shown(dash, ChapterFragment.class).getView().findViewById(R.id.recyclerViewChapter), chapter);
    return shown(dash, SMFragment.class);
  }

  /** Waits for the list row that shows the text, and taps it. */
  static void click(RecyclerView list, String text) throws Exception {
    TestApp.idleUntil(() -> row(list, text) != null);
    row(list, text).performClick();
  }

  private static View row(RecyclerView list, String text) {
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

  /** Waits until a fragment of the class is added and has its view. */
  static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws Exception {
    TestApp.idleUntil(() -> {
      T fragment = find(activity.getSupportFragmentManager(), type);
      return fragment != null && fragment.getView() != null;
    });
    return find(activity.getSupportFragmentManager(), type);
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

  /** Waits until no "Loading..." dialog is up: every request the app made has had its reply. */
  static void replied() throws Exception {
    TestApp.idleUntil(() -> {
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog instanceof ProgressDialog && dialog.isShowing()) {
          return false;
        }
      }
      return true;
    });
  }

  /** The next activity the app started of the class (earlier starts, e.g. permission requests, passed over). */
  static Intent started(Activity from, Class<? extends Activity> type) {
    Intent next;
    while ((next = shadowOf(from).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
        return next;
      }
    }
    throw new AssertionError(type.getSimpleName() + " was not started");
  }

  /**
   * Answers the app's camera request as the phone's camera app does: the picture goes into the file
   * of the media entry the app passed as EXTRA_OUTPUT, then RESULT_OK.
   */
  static void takePhoto(Activity host) throws Exception {
    ShadowActivity.IntentForResult request;
    do {
      request = shadowOf(host).getNextStartedActivityForResult();
      if (request == null) {
        throw new AssertionError("the camera was not opened");
      }
    } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction()));
    Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    String path;
    try (Cursor cursor = host.getContentResolver().query(output, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
      cursor.moveToFirst();
      path = cursor.getString(0);
    }
    new File(path).getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(path)) {
      Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    TestApp.idleUntil(() -> true);
  }
}
