package com.cynorix.examonline.vimeo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VimeoPlayerActivityTest {

  /** The full screen player loads the Vimeo player page for the handed-over video and second. */
  @Test
  public void fullScreenPlayerLoadsThePageForTheVideo() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimeoPlayerActivity.class)
        .putExtra("EXTRA_ORIENTATION", "REQUEST_ORIENTATION_LANDSCAPE")
        .putExtra("EXTRA_VIDEO_ID", "76979871")
        .putExtra("EXTRA_HASH_KEY", "8a2b1c")
        .putExtra("EXTRA_BASE_URL", "https://school.example")
        .putExtra("EXTRA_START_AT", 42f);
    VimeoPlayerActivity activity =
        Robolectric.buildActivity(VimeoPlayerActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    WebView webView = (WebView) activity.vimeoPlayerView.getChildAt(0);
    ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
    assertEquals("https://school.example", page.baseUrl);
    assertTrue(page.data,
        page.data.contains("https://player.vimeo.com/video/76979871?autoplay=1&loop=0&color=00adef&h=8a2b1c#t=42s"));
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
  }
}
