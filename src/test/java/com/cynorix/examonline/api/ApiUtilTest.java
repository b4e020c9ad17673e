package com.cynorix.examonline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.sun.net.httpserver.HttpServer;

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
 * ApiUtil's error paths, against replies the replacement backend never gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilTest {
  private HttpServer server;
  private Activity activity;
  private String outcome;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/API/", exchange -> {
      exchange.getRequestBody().readAllBytes();
      String path = exchange.getRequestURI().getPath();
      int code = path.endsWith("API_Bad.aspx") ? 400 : 200;
      byte[] body = (path.endsWith("API_Bad.aspx") ? "Bad Request"
          : path.endsWith("API_Html.aspx") ? "<html>error</html>" : "").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    setAppLink(server.getAddress().getPort());
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void http400ReachesOn400WithBodyAndDismissesDialog() throws Exception {
    request("API_Bad.aspx");
    assertEquals("on400:Bad Request", outcome);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void unreadableReplyReachesOnExceptionFired() throws Exception {
    request("API_Html.aspx");
    assertTrue(outcome, outcome.startsWith("onExceptionFired:") && outcome.endsWith(":~:<html>error</html>"));
  }

  @Test
  public void emptyBodyReachesOnNullResponse() throws Exception {
    request("API_Empty.aspx");
    assertEquals("onNullResponse", outcome);
  }

  @Test
  public void closedPortReachesOnFailure() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    setAppLink(port);
    request("API_Version.aspx");
    assertTrue(outcome, outcome.startsWith("onFailure:"));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  private void setAppLink(int port) {
    new PrefManager(activity).setAppLink("http://127.0.0.1:" + port + "/API/");
  }

  private void request(String endPoint) throws InterruptedException {
    HashMap<String, RequestBody> map = new HashMap<>();
    map.put("RegistrationId", NetworkUtils.createPartFromString("1"));
    new ApiUtil(activity, endPoint, map, null, new OnResponse() {
      @Override public void onSuccess(JSONArray response) { outcome = "onSuccess:" + response; }
      @Override public void on400(String s) { outcome = "on400:" + s; }
      @Override public void on209(String errorMessage) { outcome = "on209:" + errorMessage; }
      @Override public void onExceptionFired(String errorMessage) { outcome = "onExceptionFired:" + errorMessage; }
      @Override public void onNullResponse() { outcome = "onNullResponse"; }
      @Override public void onFailure(Throwable t) { outcome = "onFailure:" + t; }
    }).request();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    long end = System.currentTimeMillis() + 10000;
    while (outcome == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }
}
