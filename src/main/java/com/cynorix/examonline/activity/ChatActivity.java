/*
 * Shows a chat screen for one of three chat types named by the launching intent's "ChatType"
 * extra: personal, classroom or subject. init picks the Firebase Realtime Database node and query
 * for that type, builds the adapter over a list it shares with ChatAdapter, wires the send button
 * and attaches one ChildEventListener. Each child reported as added, including those already
 * stored when the listener is attached, goes through updateChat, which filters it against the
 * stored school, standard, subject or user ids and appends matches. Sending pushes a new key under
 * dbRef and writes the message fields there. onDestroy detaches the listener from the same object
 * it was attached to.
 */
package com.cynorix.examonline.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.ChatAdapter;
import com.cynorix.examonline.databinding.ActivityChatBinding;
import com.cynorix.examonline.model.Chat;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatActivity extends AppCompatActivity {

    ActivityChatBinding binding;

    /**
     * Empty unless init reads them for the matching chat type; the send handler writes the subject
     * fields for every chat type, so non-subject messages store them as empty strings.
     */
    String oppositeUserId = "";
    String oppositeUserName = "";
    String chatType = "";
    String classroomId = "";

    String subIdGlobal = "";
    String subjectName = "";

    /**
     * Listened on only for Subject and Classroom chats; for Personal it is assigned but the
     * listener goes on dbRefExample instead.
     */
    Query query;

    /**
     * dbRef is where messages are written; dbRefExample is the reference listened on for Personal
     * chats.
     */
    DatabaseReference dbRef, dbRefExample;
    String msgKey;

    /**
     * Passed by reference to ChatAdapter, so items appended here show after notifyDataSetChanged;
     * nothing ever removes entries.
     */
    List<Chat> listChat = new ArrayList<>();

    ChatAdapter chatAdapter;

    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);

        // Keeps the display awake while the chat is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        init();
    }

    @Override
    protected void onDestroy() {
        // Branches the same way init did when attaching, because removeEventListener must be
        // called on the Query or reference that holds the listener for it to stop receiving
        // events.
        if (chatType != null && (chatType.equalsIgnoreCase("Subject") || chatType.equalsIgnoreCase("Classroom"))) {
            if (query != null) query.removeEventListener(listenerChildEvent);
        } else if (dbRefExample != null) {
            dbRefExample.removeEventListener(listenerChildEvent);
        }
        super.onDestroy();
    }

    private void init() {
        prefManager = new PrefManager(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            chatType = bundle.getString("ChatType");

            // The whole Personal node is read; narrowing to this conversation happens client-side
            // in updateChat.
            if (chatType != null && chatType.equalsIgnoreCase("Personal")) {
                oppositeUserName = bundle.getString("OppositeUserName");
                oppositeUserId = bundle.getString("OppositeUserId");
                dbRef = FirebaseDatabase.getInstance().getReference("Personal");
                dbRefExample = FirebaseDatabase.getInstance().getReference().child("Personal");
                query = FirebaseDatabase.getInstance().getReference("Personal");
                binding.lblName.setText(oppositeUserName);
            }

            if (chatType != null && chatType.equalsIgnoreCase("Classroom")) {
                classroomId = bundle.getString("ClassroomId");
                dbRef = FirebaseDatabase.getInstance().getReference().child("Classroom");
                // Filters server-side to messages whose StandardId equals the stored standard;
                // updateChat additionally checks the school.
                query = FirebaseDatabase.getInstance().getReference("Classroom").orderByChild("StandardId").equalTo(prefManager.getStandardId());
                binding.lblName.setText("Classroom Chat");
            }

            if (chatType != null && chatType.equalsIgnoreCase("Subject")) {
                subIdGlobal = bundle.getString("SubjectId");
                subjectName = bundle.getString("SubjectName");
                // Filters server-side by SubjectId; updateChat still checks school and standard
                // before keeping a message.
                query = FirebaseDatabase.getInstance().getReference("Subject").orderByChild("SubjectId").equalTo(subIdGlobal);
                dbRef = FirebaseDatabase.getInstance().getReference().child("Subject");
                binding.lblName.setText(subjectName + " Chat");
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setFocusable(false);
        chatAdapter = new ChatAdapter(this, listChat);
        binding.recyclerView.setAdapter(chatAdapter);

        binding.btnSendMsg.setOnClickListener(listenerSend);

        binding.imgClose.setOnClickListener(view -> finish());

        // Attached only after chatAdapter exists, because the first onChildAdded calls updateChat,
        // which notifies the adapter.
        if (chatType != null && chatType.equalsIgnoreCase("Subject")) {
            query.addChildEventListener(listenerChildEvent);
        } else if (chatType != null && chatType.equalsIgnoreCase("Classroom")) {
            query.addChildEventListener(listenerChildEvent);
        } else {
            dbRefExample.addChildEventListener(listenerChildEvent);
        }
    }

    View.OnClickListener listenerSend = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text is read before the field is cleared.
            String msg = binding.txtMsg.getText().toString().trim();
            binding.txtMsg.getText().clear();
            Map<String, Object> objectMap = new HashMap<>();

            // push() makes a new unique child key locally; the message is then written under that
            // key.
            msgKey = dbRef.push().getKey();
            dbRef.updateChildren(objectMap);

            DatabaseReference dbRefMsg = dbRef.child(msgKey);
            Map<String, Object> chatData = new HashMap<>();
            chatData.put("SchoolId", prefManager.getSchoolId());
            chatData.put("StandardId", prefManager.getStandardId());
            chatData.put("StandardName", "Standard");
            chatData.put("SubjectId", subIdGlobal);
            chatData.put("SubjectName", subjectName);
            chatData.put("DateTime", Utils.getDate("hh:mm a"));
            chatData.put("Message", msg);
            chatData.put("MessageId", UUID.randomUUID().toString());
            // Receiver is the classroom id for Classroom, the subject id for Subject, otherwise
            // the other user's id; the same choice builds Z_sender_receive_id below, e.g. user
            // "u1" writing to "u2" gives "u1_u2".
            chatData.put("ReceiverId", chatType.equalsIgnoreCase("Classroom") ? classroomId : chatType.equalsIgnoreCase("Subject") ? subIdGlobal : oppositeUserId);
            chatData.put("ReceiverName", chatType.equalsIgnoreCase("Classroom") ? "Classroom" : chatType.equalsIgnoreCase("Subject") ? subjectName : oppositeUserName);
            chatData.put("SenderId", prefManager.getUserId());
            chatData.put("SenderName", prefManager.getFirstName());
            // A placeholder the database server replaces with its own time in milliseconds when
            // the write lands.
            chatData.put("TimeStamp", ServerValue.TIMESTAMP);
            chatData.put("Z_sender_receive_id", prefManager.getUserId() + "_" + (chatType.equalsIgnoreCase("Classroom") ? classroomId : chatType.equalsIgnoreCase("Subject") ? subIdGlobal : oppositeUserId));

            // The sent message is not added to listChat here; it reaches the screen when the
            // listener reports the new child through onChildAdded.
            dbRefMsg.updateChildren(chatData);
        }
    };

    /**
     * Only additions change the list; edits, removals, moves and cancellation leave it as it is.
     */
    ChildEventListener listenerChildEvent = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            updateChat(snapshot);
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };

    /**
     * Runs once per added child: reads every field as a string, keeps the message only if it
     * belongs to the current chat, then refreshes and scrolls to the newest item.
     */
    private void updateChat(DataSnapshot dataSnapshot) {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Getting Chat..");
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // both show and dismiss are skipped then.
        if (!isFinishing()) {
            if (!pd.isShowing())
                pd.show();
        }
        // The message fields are read by their keys
        if (dataSnapshot.hasChildren()) {
            String dateTime = fieldValue(dataSnapshot, "DateTime");
            String msg = fieldValue(dataSnapshot, "Message");
            String msgId = fieldValue(dataSnapshot, "MessageId");
            String receiverId = fieldValue(dataSnapshot, "ReceiverId");
            String receiverName = fieldValue(dataSnapshot, "ReceiverName");
            String schoolId = fieldValue(dataSnapshot, "SchoolId");
            String senderId = fieldValue(dataSnapshot, "SenderId");
            String senderName = fieldValue(dataSnapshot, "SenderName");
            String standardId = fieldValue(dataSnapshot, "StandardId");
            String standardName = fieldValue(dataSnapshot, "StandardName");
            String subId = fieldValue(dataSnapshot, "SubjectId");
            String subName = fieldValue(dataSnapshot, "SubjectName");
            String timeStamp = fieldValue(dataSnapshot, "TimeStamp");
            String zSenderReceiveId = "";

            try {
                zSenderReceiveId = fieldValue(dataSnapshot, "Z_sender_receive_id");
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            // Classroom messages match on school and standard only; the receiver id is not
            // compared with classroomId.
            if (chatType.equalsIgnoreCase("Classroom") && schoolId.equalsIgnoreCase(prefManager.getSchoolId()) && standardId.equalsIgnoreCase(prefManager.getStandardId())) {
                listChat.add(new Chat(dateTime, msg, msgId, receiverId, receiverName, schoolId, senderId, senderName, standardId, standardName, subId, subName, timeStamp, zSenderReceiveId));
            }
            if (chatType.equalsIgnoreCase("Subject") && schoolId.equalsIgnoreCase(prefManager.getSchoolId()) && standardId.equalsIgnoreCase(prefManager.getStandardId())) {
                if (subId.equalsIgnoreCase(subIdGlobal)) {
                    listChat.add(new Chat(dateTime, msg, msgId, receiverId, receiverName, schoolId, senderId, senderName, standardId, standardName, subId, subName, timeStamp, zSenderReceiveId));
                }
            }
            if (chatType.equalsIgnoreCase("Personal")) {
                // Keeps messages in either direction between the two users: with self "u1" and
                // opposite "u2", u2→u1 and u1→u2 are kept, while u3→u1 is dropped.
                if ((oppositeUserId.equalsIgnoreCase(senderId) && prefManager.getUserId().equalsIgnoreCase(receiverId)) || (oppositeUserId.equalsIgnoreCase(receiverId) && prefManager.getUserId().equalsIgnoreCase(senderId))) {
                    listChat.add(new Chat(dateTime, msg, msgId, receiverId, receiverName, schoolId, senderId, senderName, standardId, standardName, subId, subName, timeStamp, zSenderReceiveId));
                }
            }
        }
        // Rebinds the whole list even when the snapshot was filtered out.
        chatAdapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(listChat.size() - 1);

        if (!isFinishing()) {
            if (pd.isShowing())
                pd.dismiss();
        }
        Utils.hideKeyboard(ChatActivity.this);
    }

    /**
     * A missing key gives "" so the equalsIgnoreCase checks in updateChat get a string; non-string
     * values such as the numeric TimeStamp are turned into their toString form.
     */
    private String fieldValue(DataSnapshot snapshot, String key) {
        Object value = snapshot.child(key).getValue();
        return value == null ? "" : value.toString();
    }

}
