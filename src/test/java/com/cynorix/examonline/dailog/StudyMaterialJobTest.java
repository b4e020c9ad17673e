package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.VideoActivity;
import com.cynorix.examonline.activity.VideoCallActivity;
import com.cynorix.examonline.activity.WebViewActivity;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.model.ItemViewAna;
import com.cynorix.examonline.vimeo.VimeoActivity;
import com.cynorix.examonline.vimeo.view.VimeoPlayerActivity;
import com.cynorix.examonline.vimeo.view.VimeoPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import backend.School;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A chapter's videos, PDFs and links from its study-material hub, the
 * hub's video call, and the screens nothing in the app opens (VideoActivity, VideoFragment,
 * WebViewFragment), opened as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialJobTest extends StudentSteps {

  /** The hub's videos; the chosen one plays in the Vimeo player, its opening counted; full screen hands it on. */
  @Test
  public void aChapterVideoPlaysInTheVimeoPlayer() throws Exception {
    DashActivity dash = openDashboard(server, null);
    VideoListFragment videos = videos(dash);
    assertEquals(List.of("Solving linear equations | Remarks : Balancing both sides"), rows(videos.binding.recyclerView));

    click(videos.binding.recyclerView, "Solving linear equations");
    VimeoActivity player = open(dash, VimeoActivity.class);
    WebView page = (WebView) ((VimeoPlayerView) player.findViewById(R.id.vimeoPlayer)).getChildAt(0);
    assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("https://player.vimeo.com/video/100000101?"));
    assertEquals("Solving linear equations", text(player, R.id.lblVideoName));
    assertEquals("Linear Equations", text(player, R.id.lblChapterName));
    assertEquals(1.0, new DbHelper(dash).getItemViews("101"), 0);

    ((VimeoPlayerView) player.findViewById(R.id.vimeoPlayer)).getChildAt(1).performClick(); // its full screen button
    Intent fullScreen = started(player, VimeoPlayerActivity.class);
    assertEquals("100000101", fullScreen.getStringExtra("EXTRA_VIDEO_ID"));
    assertEquals("REQUEST_ORIENTATION_LANDSCAPE", fullScreen.getStringExtra("EXTRA_ORIENTATION"));
  }

  /**
   * VideoActivity and VideoFragment: nothing in the app opens them, so the host opens the
   * YouTube player with the extras a video tap gives. Once its page reports ready it cues that
   * video, and its first timer tick stores the position with the video's view count.
   */
  @Test
  public void theYouTubePlayerCuesTheVideoAndStoresThePosition() throws Exception {
    DashActivity dash = openDashboard(server, null);
    click(videos(dash).binding.recyclerView, "Solving linear equations");
    Intent tap = shadowOf(dash).getNextStartedActivity();
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent(dash, VideoActivity.class).putExtras(tap)).setup().get();
    // The system hands a new receiver the sticky connectivity broadcast; the player starts on it.
    activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    WebViewYouTubePlayer web = find(activity.getWindow().getDecorView(), WebViewYouTubePlayer.class);
    YouTubePlayerBridge page = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
    page.sendYouTubeIFrameAPIReady();
    page.sendReady();
    DbHelper db = new DbHelper(dash);
    idleUntil(() -> "0.0".equals(item(db, "101").getScreenOnTime()));
    assertEquals("javascript:cueVideo('100000101', 0.0)", shadowOf(web).getLastLoadedUrl());
    assertEquals("Solving linear equations", text(activity, R.id.lblVideoName));
    assertEquals(1.0, db.getViews("Video"), 0);

    new VideoFragment("100000101", "Solving linear equations", "Linear Equations", "Mathematics").show(dash.getSupportFragmentManager(), "bottom_sheet");
    VideoFragment dialog = shown(dash, VideoFragment.class);
    assertEquals(List.of("Hi, Asha", "Solving linear equations", "Mathematics", "Linear Equations"), texts(dialog.getView()).subList(0, 4));
    assertEquals(2.0, db.getViews("Video"), 0);
  }

  /** The hub's PDFs; the chosen one is downloaded from the school into the viewer. */
  @Test
  public void aChapterPdfIsDownloadedIntoTheViewer() throws Exception {
    DashActivity dash = openDashboard(server, null);
    PdfListFragment pdfs = pdfs(dash, "Linear Equations");
    assertEquals(List.of("Linear equations notes | Remarks : Worked examples"), rows(pdfs.binding.recyclerView));

    click(pdfs.binding.recyclerView, "Linear equations notes");
    WebViewActivity viewer = open(dash, WebViewActivity.class);
    ViewGroup pages = viewer.findViewById(R.id.linearRoot);
    idleUntil(() -> pages.getChildCount() == 1 && pages.getChildAt(0) instanceof RemotePDFViewPager);
    assertEquals("Linear equations notes", text(viewer, R.id.lblPdfTitle));
    assertFalse(viewer.findViewById(R.id.lblUpdate).isShown());
    byte[] served;
    synchronized (server.state()) {
      served = server.state().files.get("/files/linear-equations-notes.pdf");
    }
    assertArrayEquals(served, Files.readAllBytes(new File(viewer.getCacheDir(), "linear-equations-notes.pdf").toPath()));
    assertEquals(1.0, new DbHelper(dash).getItemViews("201"), 0);
  }

  /** Time spent: every 30 seconds the seconds the PDF has been open are stored with it. */
  @Test
  public void theTimeAPdfStaysOpenIsStoredWithIt() throws Exception {
    DashActivity dash = openDashboard(server, null);
    click(pdfs(dash, "Linear Equations").binding.recyclerView, "Linear equations notes");
    open(dash, WebViewActivity.class);
    DbHelper db = new DbHelper(dash);
    long deadline = System.currentTimeMillis() + 45_000;
    while (!item(db, "201").getScreenOnTime().matches("[1-9][0-9]+") && System.currentTimeMillis() < deadline) {
      shadowOf(android.os.Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    int seconds = Integer.parseInt(item(db, "201").getScreenOnTime());
    assertTrue(seconds + " s", seconds >= 28 && seconds <= 32);
  }

  /** A PDF the school no longer has: the viewer shows the error with the link. */
  @Test
  public void aPdfMissingOnTheServerShowsTheError() throws Exception {
    synchronized (server.state()) {
      server.state().files.remove("/files/linear-equations-notes.pdf");
    }
    DashActivity dash = openDashboard(server, null);
    click(pdfs(dash, "Linear Equations").binding.recyclerView, "Linear equations notes");
    WebViewActivity viewer = open(dash, WebViewActivity.class);
    TextView status = viewer.findViewById(R.id.lblUpdate);
    idleUntil(() -> status.getText().toString().startsWith("HTTP 404"));
    assertTrue(status.getText().toString().endsWith("\nLink : " + server.baseUrl().replace("/API/", "/files/linear-equations-notes.pdf")));
    assertFalse(viewer.findViewById(R.id.linearRoot).isShown());
  }

  /** A chapter without PDFs: the list shows the server's message. */
  @Test
  public void aChapterWithoutPdfsShowsTheMessage() throws Exception {
    DashActivity dash = openDashboard(server, null);
    PdfListFragment pdfs = pdfs(dash, "Geometry");
    idleUntil(() -> pdfs.binding.linearError.isShown());
    assertEquals("No record found", pdfs.binding.lblErrorMessage.getText().toString());
  }

  /** The hub's reference links; the chosen one opens in the browser, the Links screen is counted. */
  @Test
  public void aReferenceLinkOpensInTheBrowser() throws Exception {
    DashActivity dash = openDashboard(server, null);
    hub(dash, "Science", "Light").binding.lnLink.performClick();
    LinkListFragment links = shown(dash, LinkListFragment.class);
    idleUntil(() -> links.binding.recyclerView.getAdapter() != null);
    assertEquals("Reference Links", links.binding.lblVideosPath.getText().toString());
    assertEquals(List.of("Ray diagram guide | Remarks : Step by step"), rows(links.binding.recyclerView));

    click(links.binding.recyclerView, "Ray diagram guide");
    Intent browser = shadowOf(dash).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://example.org/science/ray-diagrams", browser.getDataString());
    DbHelper db = new DbHelper(dash);
    assertEquals(1.0, db.getViews("Links"), 0);
    assertEquals(0.0, db.getViews("VideoList"), 0);
  }

  /**
   * Views counted: subject, chapter and video taps count up in the ItemView table, a link opened
   * from the video list is reported with API_FileOpenCounter; the next start of the app uploads the
   * counts and the subject's badge then leaves the opened link out.
   */
  @Test
  public void viewCountersCountUpAndReachTheSchool() throws Exception {
    DashActivity dash = openDashboard(server, null);
    VideoListFragment videos = videos(dash);
    click(videos.binding.recyclerView, "Solving linear equations");
    click(videos.binding.recyclerView, "Solving linear equations");
    videos.binding.lblLinks.performClick();
    idleUntil(() -> "Reference Links".equals(videos.binding.lblVideosPath.getText().toString()) && rows(videos.binding.recyclerView).size() == 1
        && rows(videos.binding.recyclerView).get(0).startsWith("Equation practice sheet"));
    click(videos.binding.recyclerView, "Equation practice sheet");
    idleUntil(() -> posts("API_FileOpenCounter").size() == 1);
    School.Post open = posts("API_FileOpenCounter").get(0);
    assertEquals(List.of("Video", "1001", "5001", "301"), List.of(open.get("Type"), open.get("UserId"), open.get("InsertedByUserId"), open.get("FileID")));
    DbHelper db = new DbHelper(dash);
    assertEquals(1.0, db.getItemViews("1"), 0);
    assertEquals(1.0, db.getItemViews("11"), 0);
    assertEquals(2.0, db.getItemViews("101"), 0);

    DashActivity again = openDashboard(server, null);
    idleUntil(() -> db.getItemView().isEmpty());
    synchronized (server.state()) {
      assertEquals(2.0, server.state().itemViews.get("101"), 0);
      assertEquals(1.0, server.state().itemViews.get("11"), 0);
      assertEquals(1.0, server.state().itemViews.get("1"), 0);
    }
    assertEquals("Mathematics | Algebra and geometry | 3", rows(selfLearn(again).binding.recyclerView).get(0));
  }

  /** The hub shows the chapter and its counts; Video Call opens the call screen. */
  @Test
  public void theHubShowsTheChapterAndOpensTheVideoCall() throws Exception {
    DashActivity dash = openDashboard(server, null);
    SMFragment hub = hub(dash, "Mathematics", "Linear Equations");
    assertEquals(List.of("Hi, Asha", "Mathematics", "Linear Equations", "1", "Videos", "1", "PDF"), texts(hub.getView()).subList(0, 7));
    assertEquals(1.0, new DbHelper(dash).getViews("StudyMaterial"), 0);

    hub.binding.linear3.performClick();
    VideoCallActivity call = open(dash, VideoCallActivity.class);
    assertEquals(List.of("Video Call"), texts(call.findViewById(android.R.id.content)));
    assertTrue((call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
  }

  /**
   * WebViewFragment: nothing in the app shows it; shown with a PDF's link it loads it, Reload loads it again, and
   * a redirect or tapped link opens the new address, not the document link once more. The page's finish closes the
   * progress dialog, whatever progress the view reports then.
   */
  @Test
  public void theWebViewDialogLoadsTheDocument() throws Exception {
    DashActivity dash = openDashboard(server, null);
    String link = server.baseUrl().replace("/API/", "/files/light-summary.pdf");
    new WebViewFragment(link, "Light summary").show(dash.getSupportFragmentManager(), "bottom_sheet");
    WebViewFragment dialog = shown(dash, WebViewFragment.class);
    WebView web = dialog.getView().findViewById(R.id.wbView);
    assertEquals(link, shadowOf(web).getLastLoadedUrl());
    assertEquals("Light summary", text(dialog.getView(), R.id.lblPdfTitle));
    web.loadUrl("about:blank");
    dialog.getView().findViewById(R.id.btnReload).performClick();
    assertEquals(link, shadowOf(web).getLastLoadedUrl());
    shadowOf(web).getWebViewClient().onPageStarted(web, link, null);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(web.getProgress() == 100);
    shadowOf(web).getWebViewClient().onPageFinished(web, link);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    String redirected = server.baseUrl().replace("/API/", "/files/light-summary-v2.pdf");
    WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(redirected));
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));
    assertEquals(redirected, shadowOf(web).getLastLoadedUrl());
  }

  private static VideoListFragment videos(DashActivity dash) throws InterruptedException {
    hub(dash, "Mathematics", "Linear Equations").binding.linear1.performClick();
    VideoListFragment videos = shown(dash, VideoListFragment.class);
    idleUntil(() -> videos.binding.recyclerView.getAdapter() != null);
    return videos;
  }

  private static PdfListFragment pdfs(DashActivity dash, String chapter) throws InterruptedException {
    hub(dash, "Mathematics", chapter).binding.linear2.performClick();
    PdfListFragment pdfs = shown(dash, PdfListFragment.class);
    idleUntil(() -> pdfs.binding.recyclerView.getAdapter() != null || pdfs.binding.linearError.isShown());
    return pdfs;
  }

  private static ItemViewAna item(DbHelper db, String itemId) {
    for (ItemViewAna row : db.getItemView()) {
      if (row.getItemId().equals(itemId)) return row;
    }
    throw new AssertionError("no ItemView row for " + itemId);
  }
}
