package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.activity.ChatActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.utils.PrefManager;

import backend.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The discussion tab and its subject, classroom and personal chats, used from the
 * dashboard. The chats live in the app's Firebase Realtime Database (one tree per process), so
 * each test writes messages of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionJobTest extends TestApp {

  @Test
  public void aSubjectMessageAppearsInTheConversation() throws Exception {
    DashActivity dash = openDashboard(server, null);
    DiscussionFragment discussion = openDiscussion(dash);
    idleUntil(() -> discussion.listSubject.size() == 3);
    discussion.binding.btnGroupSubject.performClick();
    click(discussion.binding.recyclerViewChatSubjects, "Mathematics");
    ChatActivity chat = open(dash, ChatActivity.class);

    assertEquals("Mathematics Chat", text(chat, R.id.lblName));
    send(chat, "Who has the algebra notes?");
    assertTrue(conversation(chat).contains("You: Who has the algebra notes?"));
  }

  @Test
  public void aClassroomMessageAppearsInTheConversation() throws Exception {
    DashActivity dash = openDashboard(server, null);
    DiscussionFragment discussion = openDiscussion(dash);
    discussion.binding.btnGroupClass.performClick();
    ChatActivity chat = open(dash, ChatActivity.class);

    assertEquals("Classroom Chat", text(chat, R.id.lblName));
    send(chat, "Is the science test on Friday?");
    assertTrue(conversation(chat).contains("You: Is the science test on Friday?"));
    assertEquals("", ((EditText) chat.findViewById(R.id.txtMsg)).getText().toString());
  }

  /** Asha writes to Meera; Meera, on her own phone, opens the chat with Asha and reads it. */
  @Test
  public void aPersonalMessageReachesTheClassmate() throws Exception {
    DashActivity dash = openDashboard(server, null);
    ChatActivity chat = openPersonalChat(dash, "Meera");
    assertEquals("Meera", text(chat, R.id.lblName));
    send(chat, "Can we revise fractions together?");
    assertTrue(conversation(chat).contains("You: Can we revise fractions together?"));

    PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
    pref.setMobileNo("9123456789");
    pref.setUserId("1003");
    pref.setFirstName("Meera");
    pref.setLastName("Kulkarni");
    DashActivity meerasDash = startDashboard(null);
    idleUntil(() -> meerasDash.getSupportFragmentManager().findFragmentByTag("Dialog") == null);
    ChatActivity meerasChat = openPersonalChat(meerasDash, "Asha");
    assertTrue(conversation(meerasChat).contains("Asha: Can we revise fractions together?"));

    // Meera's reply does not wipe what Asha is still typing.
    ((EditText) chat.findViewById(R.id.txtMsg)).setText("See you at");
    send(meerasChat, "Yes, after school");
    assertEquals("See you at", ((EditText) chat.findViewById(R.id.txtMsg)).getText().toString());
  }

  /** A subject chat shows that subject's messages only, the classroom chat those of the standard. */
  @Test
  public void aChatShowsOnlyItsOwnMessages() throws Exception {
    DashActivity dash = openDashboard(server, null);
    chooseStudent(dash, "Rohan"); // Class 6, from the chooser the time table opens with
    DiscussionFragment rohans = openDiscussion(dash);
    rohans.binding.btnGroupClass.performClick();
    ChatActivity chat = open(dash, ChatActivity.class);
    send(chat, "Class 6 picnic list");
    assertTrue(conversation(chat).contains("You: Class 6 picnic list"));

    dash.findViewById(R.id.menuTimeTable).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    screen(dash).getView().findViewById(R.id.imgChangeUser).performClick();
    chooseStudent(dash, "Asha");
    DiscussionFragment ashas = openDiscussion(dash);
    ashas.binding.btnGroupClass.performClick();
    chat = open(dash, ChatActivity.class);
    assertTrue(conversation(chat).stream().noneMatch(row -> row.contains("Class 6 picnic list")));

    idleUntil(() -> ashas.listSubject.size() == 3);
    ashas.binding.btnGroupSubject.performClick();
    click(ashas.binding.recyclerViewChatSubjects, "Science");
    chat = open(dash, ChatActivity.class);
    send(chat, "How do concave mirrors work?");
    assertTrue(conversation(chat).contains("You: How do concave mirrors work?"));
    click(ashas.binding.recyclerViewChatSubjects, "English");
    chat = open(dash, ChatActivity.class);
    assertTrue(conversation(chat).stream().noneMatch(row -> row.contains("concave mirrors")));
  }

  /** Without the server the classmates' list offers Retry, which lists them once it answers. */
  @Test
  public void theClassmatesListIsRetriedWhenTheServerFails() throws Exception {
    DashActivity dash = openDashboard(server, null);
    dashboardLoaded(dash);
    DiscussionFragment discussion = openDiscussion(dash);
    idleUntil(() -> discussion.listSubject.size() == 3);
    int port = server.port();
    server.stop();
    discussion.binding.btnPersonal.performClick();
    idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet") instanceof NoServerFragment);
    assertTrue(discussion.listChatUser.isEmpty());

    server = SchoolServer.start(port);
    NoServerFragment sheet = (NoServerFragment) dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
    sheet.getDialog().findViewById(R.id.lblRetryNoServer).performClick();
    idleUntil(() -> discussion.listChatUser.size() == 2);
    layout(discussion.binding.recyclerViewClassmates);
    assertEquals("Meera", texts(discussion.binding.recyclerViewClassmates.getChildAt(1)).get(0));
  }

  private ChatActivity openPersonalChat(DashActivity dash, String name) throws Exception {
    DiscussionFragment discussion = openDiscussion(dash);
    idleUntil(() -> discussion.listSubject.size() == 3);
    discussion.binding.btnPersonal.performClick();
    idleUntil(() -> discussion.listChatUser.size() == 2);
    click(discussion.binding.recyclerViewClassmates, name);
    return open(dash, ChatActivity.class);
  }

  private static DiscussionFragment openDiscussion(DashActivity dash) {
    dash.findViewById(R.id.menuDiscussion).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (DiscussionFragment) screen(dash);
  }

  private static void send(ChatActivity chat, String message) {
    ((EditText) chat.findViewById(R.id.txtMsg)).setText(message);
    chat.findViewById(R.id.btnSendMsg).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The conversation as "sender: message", in order. */
  private static List<String> conversation(ChatActivity chat) {
    RecyclerView list = chat.findViewById(R.id.recyclerView);
    layout(list);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> texts = texts(list.getChildAt(i));
      rows.add(texts.get(0) + ": " + texts.get(1));
    }
    return rows;
  }
}
