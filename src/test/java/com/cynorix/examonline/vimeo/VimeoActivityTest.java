package com.cynorix.examonline.vimeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.vimeo.view.VimeoPlayerActivity;
import com.cynorix.examonline.vimeo.view.VimeoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VimeoActivityTest {

  /** A chapter video plays in the embedded player; its full screen button hands it on. */
  @Test
  public void videoLoadsInThePlayerAndGoesFullScreen() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimeoActivity.class)
        .putExtra("videoId", "76979871")
        .putExtra("videoName", "Fractions, part 1");
    VimeoActivity activity = Robolectric.buildActivity(VimeoActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    VimeoPlayerView player = activity.findViewById(R.id.vimeoPlayer);
    WebView webView = (WebView) player.getChildAt(0);
    assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("https://player.vimeo.com/video/76979871?"));

    player.getChildAt(1).performClick();
    Intent fullScreen = shadowOf(activity).getNextStartedActivity();
    assertEquals(VimeoPlayerActivity.class.getName(), fullScreen.getComponent().getClassName());
    assertEquals("76979871", fullScreen.getStringExtra("EXTRA_VIDEO_ID"));
    assertEquals("REQUEST_ORIENTATION_LANDSCAPE", fullScreen.getStringExtra("EXTRA_ORIENTATION"));
  }
}
