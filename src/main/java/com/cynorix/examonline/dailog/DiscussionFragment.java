/*
 * Builds a full-screen dialog with group and personal discussion tabs, each of which opens
 * ChatActivity with a "ChatType" extra of Classroom, Subject or Personal. init sets up the two
 * RecyclerViews and posts the subject-list request until after the current layout pass. It also
 * records a view of the "Discussion" screen and opens on the group tab. Choosing the personal tab
 * fetches a classmate list into listChatUser, which ChatUserAdapter reads directly, so that list
 * is cleared and refilled in place. Network outcomes go to bottom sheets for messages, server
 * errors or no connection, each shown through a posted Handler only while an activity is attached.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.ChatActivity;
import com.cynorix.examonline.adapter.ChatSubjectAdapter;
import com.cynorix.examonline.adapter.ChatUserAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentDiscussionBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ChatUserInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.ChatUser;
import com.cynorix.examonline.model.Subject;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ChatUserInterface so ChatUserAdapter can call onUserClicked when a classmate row is
 * tapped.
 */
public class DiscussionFragment extends DialogFragment implements ChatUserInterface {
    FragmentDiscussionBinding binding;

    PrefManager prefManager;

    /**
     * Shared by reference with chatUserAdapter: it must be changed in place and followed by
     * notifyDataSetChanged, because assigning a new list would leave the adapter showing the old
     * one.
     */
    List<ChatUser> listChatUser = new ArrayList<>();
    ChatUserAdapter chatUserAdapter;
    /**
     * Filled only by apiSubjects and reused by the subject toggle, so opening the subject panel
     * before the request succeeds binds an adapter over an empty list.
     */
    List<Subject> listSubject = new ArrayList<>();
    /**
     * Written into PrefManager by init each time the view is created.
     */
    String classRoomId = "asdkjgbaijv-veiurveir-nveiruv-aewieruv";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the full-screen style
        // to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the custom layout/view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discussion, container,false);
        View view = binding.getRoot();
        // init dereferences binding, so it must run after inflation and before the root view is
        // returned.
        init();
        return view;
    }

    @Override
    public void onUserClicked(String OppositeUserId,String OppositeUserName,String OppositeUserType,String Image) {
        Bundle bundle = new Bundle();
        bundle.putString("ChatType","Personal");
        bundle.putString("OppositeUserName",OppositeUserName);
        bundle.putString("OppositeUserId",OppositeUserId);

        if (getActivity()!=null) {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * chatUserAdapter is created here, before any request, because apiChatUserList calls
     * notifyDataSetChanged on it; if there is no activity at this point it stays null.
     */
    private void init(){

        if (getActivity()!=null) {
            prefManager = new PrefManager(getActivity());
            prefManager.setClassroomId(classRoomId);
        }

        if (getActivity()!=null) {
            binding.recyclerViewClassmates.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewClassmates.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewClassmates.setFocusable(false);

            binding.recyclerViewChatSubjects.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewChatSubjects.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewChatSubjects.setFocusable(false);
        }

        if (getActivity()!=null) {
            chatUserAdapter = new ChatUserAdapter(getActivity(), listChatUser, this);
            binding.recyclerViewClassmates.setAdapter(chatUserAdapter);
        }

        // Posting to the RecyclerView runs the request after the current layout pass, so the
        // connectivity check and any bottom sheet happen once the view is set up.
        binding.recyclerViewChatSubjects.post(() -> {
            if (isInternet()){
                apiSubjects();
            }else {
                showNoInternet();
            }
        });

        binding.btnGroup.setOnClickListener(listenerGroup);
        binding.btnPersonal.setOnClickListener(listenerPersonal);
        binding.btnGroupClass.setOnClickListener(listenerGroupClass);
        binding.btnGroupSubject.setOnClickListener(listenerGroupSubject);

        // The view is counted each time init runs, which includes recreation of the view.
        updateAnalyser();
        selectGroup();
    }

    /**
     * Reads the stored count for "Discussion", adds one and writes it back as a string with the
     * current timestamp and user id; for example, a stored 4 becomes "5.0", since the value is a
     * double.
     */
    private void updateAnalyser(){
        if (getActivity()!=null) {
            PrefManager preference = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double countView = dbHelper.getViews("Discussion");
            countView = countView + 1.0;
            String viewTime = Utils.getDate("dd-MMM-yyyy hh:mm:ss a");
            dbHelper.updateScreen("Discussion", viewTime, String.valueOf(countView), preference.getUserId());
        }

    }

    /**
     * Only swaps button backgrounds and panel visibility; unlike selectPersonal it makes no
     * request.
     */
    private void selectGroup(){
        if (getActivity()!=null) {
            binding.btnGroup.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_duke_8));
            binding.btnPersonal.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_duke_light_50));

            binding.linearPersonalDiscussion.setVisibility(View.GONE);
            binding.linearGroupDiscussion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The subject panel is collapsed, and the classmate list is fetched again each time this tab
     * is chosen, so repeated taps repeat the request.
     */
    private void selectPersonal(){
        if (getActivity()!=null) {
            binding.btnGroup.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_duke_light_50));
            binding.btnPersonal.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_duke_8));

            binding.linearPersonalDiscussion.setVisibility(View.VISIBLE);
            binding.linearGroupDiscussion.setVisibility(View.GONE);

            binding.linearSubject.setVisibility(View.GONE);

            if (isInternet()){
                apiChatUserList();
            }else {
                showNoInternet();
            }

        }
    }

    /**
     * The group and personal tabs only switch state through selectGroup and selectPersonal.
     */
    View.OnClickListener listenerGroup = view -> {
        selectGroup();
    };
    View.OnClickListener listenerPersonal = view -> {
        selectPersonal();
    };
    /**
     * Collapses the subject panel before leaving; the classroom id sent is the literal below, not
     * the classRoomId saved in PrefManager.
     */
    View.OnClickListener listenerGroupClass = view -> {
        hideSubject();
        if (getActivity()!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("ChatType","Classroom");
            bundle.putString("ClassroomId","iubvvsd-bvawdvb-svibiwv-sdgvjbd");

            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * Toggles the subject panel, building a fresh adapter from the current listSubject each time
     * it opens.
     */
    View.OnClickListener listenerGroupSubject =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (binding.linearSubject.getVisibility() == View.VISIBLE){
                binding.linearSubject.setVisibility(View.GONE);
            }else {
                binding.linearSubject.setVisibility(View.VISIBLE);
                setAdapter(listSubject);
            }
        }
    };

    private void hideSubject(){
        binding.linearSubject.setVisibility(View.GONE);
    }

    /**
     * Each call creates a new ChatSubjectAdapter. Its click callback receives five values but
     * passes only the subject id and name to ChatActivity.
     */
    private void setAdapter(List<Subject> list){
        if (getActivity()!=null) {
            ChatSubjectAdapter chatSubjectAdapter =new ChatSubjectAdapter(getActivity(),list, (SubjectId, SubjectName, A, B, C) -> {
                if (getActivity()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ChatType","Subject");
                    bundle.putString("SubjectId",SubjectId);
                    bundle.putString("SubjectName",SubjectName);

                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            binding.recyclerViewChatSubjects.setAdapter(chatSubjectAdapter);
        }

    }
    private static final String TAG = "DiscussionFragment";
    /**
     * The adapter is detached and the list cleared first, so a repeated call does not add
     * duplicate subjects or leave the RecyclerView bound to a list that is changing.
     */
    private void apiSubjects(){
        binding.recyclerViewChatSubjects.setAdapter(null);
        listSubject.clear();

        String RegistrationId = prefManager.getUserId();
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
        Log.d(TAG, "apiSubjects: RegistrationId:"+RegistrationId);

        if (getActivity()!=null) {
            new ApiUtil(getActivity(), "API_SubjectList.aspx", requestBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray JsonArray) {
                    JSONObject jsonObjectData;
                    try {
                        // A null or empty array adds nothing and shows no message; any missing key
                        // on an element becomes an empty string rather than throwing.
                        if (JsonArray != null && JsonArray.length() > 0) {
                            for (int i = 0; i < JsonArray.length(); i++) {
                                jsonObjectData = JsonArray.getJSONObject(i);

                                String SubId = jsonObjectData.has("SubId") ? jsonObjectData.getString("SubId") : "";
                                // Replaces the literal text "u0027" with an apostrophe and "u0026"
                                // with an ampersand, e.g. "Artsu0026Craft" becomes "Arts&Craft";
                                // the same cleanup is applied to every field after SubId.
                                String Name = jsonObjectData.has("Name") ? jsonObjectData.getString("Name").replace("u0027", "'").replace("u0026", "&") : "";
                                String IsStudyMaterialAllowed = jsonObjectData.has("IsStudyMaterialAllowed") ? jsonObjectData.getString("IsStudyMaterialAllowed").replace("u0027", "'").replace("u0026", "&") : "";
                                String IsSelfieAllowed = jsonObjectData.has("IsSelfieAllowed") ? jsonObjectData.getString("IsSelfieAllowed").replace("u0027", "'").replace("u0026", "&") : "";
                                String IsSignatureAllowed = jsonObjectData.has("IsSignatureAllowed") ? jsonObjectData.getString("IsSignatureAllowed").replace("u0027", "'").replace("u0026", "&") : "";
                                String PhotoPathLive = jsonObjectData.has("PhotoPathLive") ? jsonObjectData.getString("PhotoPathLive").replace("u0027", "'").replace("u0026", "&") : "";
                                String Remarks = jsonObjectData.has("Remarks") ? jsonObjectData.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";
                                String Count = jsonObjectData.has("Count") ? jsonObjectData.getString("Count").replace("u0027", "'").replace("u0026", "&") : "";

                                // Capitalisation is skipped for empty names so that
                                // Utils.convertFirstLetterCap is never given an empty string.
                                if (!TextUtils.isEmpty(Name)) {
                                    Name = Utils.convertFirstLetterCap(Name);
                                }

                                listSubject.add(new Subject(SubId,Name,IsStudyMaterialAllowed,IsSelfieAllowed,IsSignatureAllowed,PhotoPathLive,Remarks,Count));
                            }

                            if (!listSubject.isEmpty()){
                                setAdapter(listSubject);
                            }else {
                                showErrorMessage("No Subjects Found !!!");
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed element stops the loop: subjects parsed before it stay in
                        // listSubject, but no adapter is set for them.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // A 209 result shows the server's message as a plain bottom-sheet message.
                @Override
                public void on209(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                // Exceptions, 400 responses and transport failures all open the no-server sheet
                // tagged "Subject".
                @Override
                public void onExceptionFired(String exception) {
                    showNoServer("Subject", exception);
                }

                @Override
                public void on400(String msg) {
                    showNoServer("Subject", msg);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("Subject", t.getLocalizedMessage());
                }
            }).request();
        }


    }
    /**
     * The request sends only StandardId; the classmate list is cleared and the adapter notified
     * before sending, so stale rows vanish even if the call fails. The subject RecyclerView's
     * adapter is also detached here.
     */
    private void apiChatUserList(){
        binding.recyclerViewChatSubjects.setAdapter(null);
        listChatUser.clear();
        chatUserAdapter.notifyDataSetChanged();

        String RegistrationId = prefManager.getUserId();
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("StandardId", NetworkUtils.createPartFromString(prefManager.getStandardId()));
        Log.d(TAG, "apiSubjects: RegistrationId:"+RegistrationId);
        Log.d(TAG, "apiSubjects: SchoolId:"+prefManager.getSchoolId());
        Log.d(TAG, "apiSubjects: StandardId:"+prefManager.getStandardId());

        if (getActivity()!=null) {
            new ApiUtil(getActivity(), "API_PersonalChatList.aspx", requestBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray JsonArray) {
                    JSONObject jsonObjectData;
                    try {
                        if (JsonArray != null && JsonArray.length() > 0) {
                            for (int i = 0; i < JsonArray.length(); i++) {
                                jsonObjectData = JsonArray.getJSONObject(i);

                                String FirstName = jsonObjectData.has("FirstName") ? jsonObjectData.getString("FirstName") : "";
                                // RegistrationId is cleaned of the "u0027" and "u0026" text;
                                // FirstName is used as received.
                                String RegistrationId = jsonObjectData.has("RegistrationId") ? jsonObjectData.getString("RegistrationId").replace("u0027", "'").replace("u0026", "&") : "";

                                // User type and image are stored as empty strings because the
                                // response handling reads only id and first name.
                                listChatUser.add(new ChatUser(RegistrationId,FirstName,"",""));
                                // The adapter is refreshed after every appended row; the list is
                                // always non-empty right after an add.
                                if (!listChatUser.isEmpty()){
                                    chatUserAdapter.notifyDataSetChanged();
                                }
                            }

                            // After the users load, the subject adapter detached at the start of
                            // this method is rebound from the existing listSubject.
                            if (!listSubject.isEmpty()){
                                setAdapter(listSubject);
                            }else {
                                showErrorMessage("No Subjects Found !!!");
                            }

                        }
                    } catch (JSONException e) {
                        // Rows parsed before a malformed element stay in listChatUser and have
                        // already been shown.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void on209(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String exception) {
                    showNoServer("ChatUser", exception);
                }

                @Override
                public void on400(String msg) {
                    showNoServer("ChatUser", msg);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("ChatUser", t.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * What retry does depends on type. "ChatUser" re-runs apiChatUserList when online, and
     * "UserList" only logs. A type matching neither branch, such as "Subject", closes the sheet
     * without taking any action.
     */
    private void showNoServer(String type, String msg){
        NoServerFragment bottomSheet = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("UserList")){
                    // Each retry check is posted, so it runs after the retry callback returns.
                    new Handler().post(()-> {
                        if (isInternet()){
                            Log.d(TAG, "onRetry: ");
                        }else {
                            showNoInternet();
                        }
                    });
                }
                if (type.equals("ChatUser")){
                    new Handler().post(()-> {
                        if (isInternet()){
                            apiChatUserList();
                        }else {
                            showNoInternet();
                        }
                    });
                }

            }

            @Override
            public void onDismiss() {
            }
        },msg);
        // Showing is posted and rechecks getActivity, so a sheet requested from a network callback
        // is skipped if the fragment has been detached meanwhile.
        new Handler().post(() -> {
            if (getActivity()!=null) {
                bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }
    /**
     * Sheets here use the host activity's fragment manager, not this dialog's child manager, so
     * they appear over the dialog's host.
     */
    private void showErrorMessage(String msg){
        MessageFragment bottomSheet = new MessageFragment(msg);
        new Handler().post(() -> {
            if (getActivity()!=null) {
                bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }
    /**
     * The retry callback is empty: closing this sheet does not retry any request.
     */
    private void showNoInternet(){
        NoInternetFragment bottomSheet = new NoInternetFragment(() -> {
        });
        new Handler().post(() -> {
            if (getActivity()!=null) {
                bottomSheet.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }
    /**
     * Returns false when detached, so callers then take the offline path, and showNoInternet's
     * posted check skips showing the sheet.
     */
    public boolean isInternet() {
        if (getActivity()!=null) {
            return new ConnectionDetector(getActivity()).isInternetConnected();
        }
        return false;
    }
}
