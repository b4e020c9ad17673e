package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.ChatActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.utils.PrefManager;

import backend.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 27: the discussion tab and its subject, classroom and personal chats, used from the
 * dashboard. The chats live in the app's Firebase Realtime Database (one tree per process), so
 * each test writes messages of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionJobTest {
  private SchoolServer server;

  @Before
  public void setUp() throws Exception {
    server = TestApp.backend();
    // Granted at an earlier start: the dashboard sets itself up once they are held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void aSubjectMessageAppearsInTheConversation() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    DiscussionFragment discussion = openDiscussion(dash);
    TestApp.idleUntil(() -> discussion.listSubject.size() == 3);
    discussion.binding.btnGroupSubject.performClick();
    ChatActivity chat = openChat(dash, () -> click(discussion.binding.recyclerViewChatSubjects, "Mathematics"));

    assertEquals("Mathematics Chat", title(chat));
    send(chat, "Who has the algebra notes?");
    assertTrue(shown(chat).contains("You: Who has the algebra notes?"));
  }

  @Test
  public void aClassroomMessageAppearsInTheConversation() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    DiscussionFragment discussion = openDiscussion(dash);
    ChatActivity chat = openChat(dash, () -> discussion.binding.btnGroupClass.performClick());

    assertEquals("Classroom Chat", title(chat));
    send(chat, "Is the science test on Friday?");
    assertTrue(shown(chat).contains("You: Is the science test on Friday?"));
    assertEquals("", ((EditText) chat.findViewById(R.id.txtMsg)).getText().toString());
  }

  /** Asha writes to Meera; Meera, on her own phone, opens the chat with Asha and reads it. */
  @Test
  public void aPersonalMessageReachesTheClassmate() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    ChatActivity chat = openPersonalChat(dash, "Meera");
    assertEquals("Meera", title(chat));
    send(chat, "Can we revise fractions together?");
    assertTrue(shown(chat).contains("You: Can we revise fractions together?"));

    PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
    pref.setMobileNo("9123456789");
    pref.setUserId("1003");
    pref.setFirstName("Meera");
    pref.setLastName("Kulkarni");
    DashActivity meerasDash = TestApp.startDashboard(null);
    TestApp.idleUntil(() -> meerasDash.getSupportFragmentManager().findFragmentByTag("Dialog") == null);
    ChatActivity meerasChat = openPersonalChat(meerasDash, "Asha");
    assertTrue(shown(meerasChat).contains("Asha: Can we revise fractions together?"));
  }

  /** A subject chat shows that subject's messages only, the classroom chat those of the standard. */
  @Test
  public void aChatShowsOnlyItsOwnMessages() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    chooseStudent(dash, "Rohan"); // Class 6, from the chooser the time table opens with
    DiscussionFragment rohans = openDiscussion(dash);
    ChatActivity chat = openChat(dash, () -> rohans.binding.btnGroupClass.performClick());
    send(chat, "Class 6 picnic list");
    assertTrue(shown(chat).contains("You: Class 6 picnic list"));

    dash.findViewById(R.id.menuTimeTable).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    content(dash).getView().findViewById(R.id.imgChangeUser).performClick();
    chooseStudent(dash, "Asha");
    DiscussionFragment ashas = openDiscussion(dash);
    chat = openChat(dash, () -> ashas.binding.btnGroupClass.performClick());
    assertTrue(shown(chat).stream().noneMatch(row -> row.contains("Class 6 picnic list")));

    TestApp.idleUntil(() -> ashas.listSubject.size() == 3);
    ashas.binding.btnGroupSubject.performClick();
    chat = openChat(dash, () -> click(ashas.binding.recyclerViewChatSubjects, "Science"));
    send(chat, "How do concave mirrors work?");
    assertTrue(shown(chat).contains("You: How do concave mirrors work?"));
    chat = openChat(dash, () -> click(ashas.binding.recyclerViewChatSubjects, "English"));
    assertTrue(shown(chat).stream().noneMatch(row -> row.contains("concave mirrors")));
  }

  /** Without the server the classmates' list offers Retry, which lists them once it answers. */
  @Test
  public void theClassmatesListIsRetriedWhenTheServerFails() throws Exception {
    DashActivity dash = TestApp.openDashboard(server, null);
    started(dash);
    DiscussionFragment discussion = openDiscussion(dash);
    TestApp.idleUntil(() -> discussion.listSubject.size() == 3);
    int port = server.port();
    server.stop();
    discussion.binding.btnPersonal.performClick();
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof NoServerFragment);
    assertTrue(discussion.listChatUser.isEmpty());

    server = SchoolServer.start(port);
    NoServerFragment sheet = (NoServerFragment) dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
    sheet.getDialog().findViewById(R.id.lblRetryNoServer).performClick();
    TestApp.idleUntil(() -> discussion.listChatUser.size() == 2);
    layout(discussion.binding.recyclerViewClassmates);
    assertEquals("Meera", texts(discussion.binding.recyclerViewClassmates.getChildAt(1)).get(0));
  }

  private ChatActivity openPersonalChat(DashActivity dash, String name) throws Exception {
    DiscussionFragment discussion = openDiscussion(dash);
    TestApp.idleUntil(() -> discussion.listSubject.size() == 3);
    discussion.binding.btnPersonal.performClick();
    TestApp.idleUntil(() -> discussion.listChatUser.size() == 2);
    return openChat(dash, () -> click(discussion.binding.recyclerViewClassmates, name));
  }

  /** Waits for the replies the dashboard asks for at its start: the time table and the chooser. */
  static void started(DashActivity dash) throws Exception {
    RecyclerView live = dash.findViewById(R.id.recyclerViewLiveClass);
    TestApp.idleUntil(() -> live.getAdapter() != null
        && ((RecyclerView) dash.getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.recyclerView)).getAdapter() != null);
  }

  static void chooseStudent(DashActivity dash, String name) throws Exception {
    TestApp.idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment);
    RecyclerView users = dash.getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.recyclerView);
    TestApp.idleUntil(() -> users.getAdapter() != null);
    click(users, name);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static DiscussionFragment openDiscussion(DashActivity dash) {
    dash.findViewById(R.id.menuDiscussion).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (DiscussionFragment) content(dash);
  }

  static Fragment content(DashActivity dash) {
    return dash.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  private static ChatActivity openChat(Activity from, Runnable click) {
    click.run();
    shadowOf(Looper.getMainLooper()).idle();
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
    ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return chat;
  }

  private static void send(ChatActivity chat, String message) {
    ((EditText) chat.findViewById(R.id.txtMsg)).setText(message);
    chat.findViewById(R.id.btnSendMsg).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String title(ChatActivity chat) {
    return ((TextView) chat.findViewById(R.id.lblName)).getText().toString();
  }

  /** Clicks the row of a list that shows the text. */
  static void click(RecyclerView list, String text) {
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      layout(list);
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      if (texts(row).stream().anyMatch(shown -> shown.contains(text))) {
        row.performClick();
        return;
      }
    }
    throw new AssertionError(text + " not listed");
  }

  /** The conversation as "sender: message", in order. */
  private static List<String> shown(ChatActivity chat) {
    RecyclerView list = chat.findViewById(R.id.recyclerView);
    layout(list);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> texts = texts(list.getChildAt(i));
      rows.add(texts.get(0) + ": " + texts.get(1));
    }
    return rows;
  }

  static void layout(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
  }

  static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }
}
