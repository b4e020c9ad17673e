package com.cynorix.examonline;

import android.app.Application;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The app declares no Application class. On a device the system creates the manifest's
 * content providers before anything runs, FirebaseInitProvider among them; Robolectric does not,
 * so this does it (robolectric.properties names this class).
 */
public class HostApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
  }
}
