package com.cynorix.examonline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.sun.net.httpserver.HttpServer;

import backend.SchoolServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * ApiUtil hands each kind of reply to its callback and dismisses its dialog, against the
 * replacement backend (and a bare server for the replies the backend never gives).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilTest {
  private SchoolServer backend;
  private Activity activity;
  private String outcome;
  private JSONArray result;

  @Before
  public void setUp() throws Exception {
    backend = SchoolServer.start(0);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    new PrefManager(activity).setAppLink(backend.baseUrl());
  }

  @After
  public void tearDown() {
    backend.stop();
  }

  /** No form parts: sent as a GET; status "200" gives the result array. */
  @Test
  public void status200ReachesOnSuccessWithResult() throws Exception {
    request("API_GetSchoolLogo.aspx", null);
    assertEquals("onSuccess:", outcome);
    assertEquals("http://127.0.0.1:" + backend.port() + "/files/logo.png", result.getJSONObject(0).getString("LogoPath"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void status209ReachesOn209WithMessage() throws Exception {
    request("API_ValidUser.aspx", "0000000000");
    assertEquals("on209:No record found", outcome);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void httpErrorReachesOn400WithBody() throws Exception {
    request("API_NoSuchPage.aspx", "9876543210");
    assertEquals("on400:Not found: /API/API_NoSuchPage.aspx", outcome);
  }

  @Test
  public void closedPortReachesOnFailure() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    new PrefManager(activity).setAppLink("http://127.0.0.1:" + port + "/API/");
    request("API_ValidUser.aspx", "9876543210");
    assertTrue(outcome, outcome.startsWith("onFailure:java.net.ConnectException"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void unreadableAndEmptyRepliesReachTheirCallbacks() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/API/", exchange -> {
      exchange.getRequestBody().readAllBytes();
      byte[] body = exchange.getRequestURI().getPath().endsWith("API_Html.aspx")
          ? "<html>Server Error</html>".getBytes(StandardCharsets.UTF_8) : new byte[0];
      exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      new PrefManager(activity).setAppLink("http://127.0.0.1:" + server.getAddress().getPort() + "/API/");
      request("API_Html.aspx", "9876543210");
      assertTrue(outcome, outcome.startsWith("onExceptionFired:") && outcome.endsWith(":~:<html>Server Error</html>"));
      request("API_Empty.aspx", "9876543210");
      assertEquals("onNullResponse", outcome);
    } finally {
      server.stop(0);
    }
  }

  /** Sends MobileNo (none when null) and idles the main looper until a callback ran. */
  private void request(String endPoint, String mobileNo) throws InterruptedException {
    HashMap<String, RequestBody> map = null;
    if (mobileNo != null) {
      map = new HashMap<>();
      map.put("MobileNo", NetworkUtils.createPartFromString(mobileNo));
    }
    outcome = null;
    new ApiUtil(activity, endPoint, map, null, new OnResponse() {
      @Override public void onSuccess(JSONArray response) { outcome = "onSuccess:"; result = response; }
      @Override public void on400(String s) { outcome = "on400:" + s; }
      @Override public void on209(String errorMessage) { outcome = "on209:" + errorMessage; }
      @Override public void onExceptionFired(String errorMessage) { outcome = "onExceptionFired:" + errorMessage; }
      @Override public void onNullResponse() { outcome = "onNullResponse"; }
      @Override public void onFailure(Throwable t) { outcome = "onFailure:" + t; }
    }).request();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    long end = System.currentTimeMillis() + 10000;
    while (outcome == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }
}
