package com.cynorix.examonline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorix.examonline.activity.LoginActivity;

import backend.SchoolServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host: starts the replacement backend and opens the app as a phone does, with LoginActivity,
 * then prints what the first screen shows and saves a picture of it.
 * Run: mvn -B test -Dtest=StartApp   (backend port: -Dbackend.port, default a free one)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    SchoolServer server = SchoolServer.start(Integer.getInteger("backend.port", 0));
    System.setProperty("examonline.server", server.baseUrl());
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The user allows the phone-state permission the app asks for.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    activity.onRequestPermissionsResult(42, new String[] {Manifest.permission.READ_PHONE_STATE},
        new int[] {PackageManager.PERMISSION_GRANTED});
    shadowOf(Looper.getMainLooper()).idle();
    View root = activity.getWindow().getDecorView();
    System.out.println("Backend: " + server.baseUrl());
    System.out.println("Screen: " + activity.getClass().getSimpleName());
    print(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start-screen.png").getAbsoluteFile();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture: " + png);
    server.stop();
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
      System.out.println("  " + shown);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
