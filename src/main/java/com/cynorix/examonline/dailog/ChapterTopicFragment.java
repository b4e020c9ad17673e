/*
 * Full-screen dialog that lists the topics of one chapter, fetched from the server, and opens a
 * study-material sheet for a tapped topic. init runs from onCreateView: it fills the header
 * labels, bumps the local "Chapters" view counter, sets up a two-column grid and posts the first
 * request, which is sent only when a connection is found. apiChapters parses the returned JSON
 * array into listChapter and hands it to setAdapter, or sends each kind of failure to
 * showErrorMessage or showNoServer. Every failure path first swaps the list for the error panel
 * through showNoData and then posts a bottom sheet; the no-server sheet's retry repeats the same
 * connection check and request.
 */
package com.cynorix.examonline.dailog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.ChapterTopicAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentChaptersTopicBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.ChaptersTopic;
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

public class ChapterTopicFragment extends DialogFragment {

    /**
     * Assigned in onCreateView before init runs, and read by every view-touching method, so none
     * of them may run before the view exists.
     */
    FragmentChaptersTopicBinding binding;

    PrefManager prefManager;

    /**
     * Filled only by apiChapters and given to the adapter; nothing in this class removes entries
     * from it.
     */
    List<ChaptersTopic> listChapter = new ArrayList<>();
    /**
     * Set by the four-argument constructor; chapterId is sent with the request, and subjectName
     * and subjectId are overwritten by the first record the server returns.
     */
    String chapterId, chapterName, subjectId, subjectName;

    /**
     * These three are only passed on, as they stand, to each SMFragment opened from a tapped
     * topic.
     */
    String isStudyMaterialAllowed;
    String isSelfieAllowed;
    String isSignatureAllowed;

    /**
     * Leaves every argument field null.
     */
    public ChapterTopicFragment() {
    }

    public ChapterTopicFragment(String subjectName, String subjectId, String chapterName, String chapterId) {
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // init must come after this assignment, because it writes straight into the binding's
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chapters_topic, container, false);
        View view = binding.getRoot();
        init();
        return view;
    }

    void apiChapters() {
        String userId = prefManager.getUserId();

        // The request key is KEY, a colon and the device's ANDROID_ID, passed through
        // Utils.generateHashWithHmac256 with HASHKEY; for example, device id abc gives KEY:abc
        // before hashing.
        String KEY = "YOUR_API_KEY";
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        String finalKey = KEY + ":" + deviceId;
        String HASHKEY = "YOUR_HASH_KEY";
        finalKey = Utils.generateHashWithHmac256(finalKey, HASHKEY);

        // Three multipart text fields: the user id from prefs, this chapter's id and the derived
        // key.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));
        map.put("ChapterId", NetworkUtils.createPartFromString(chapterId));
        map.put("DK", NetworkUtils.createPartFromString(finalKey));

        ApiUtil apiUtil = new ApiUtil(getActivity(), "API_HelpChapterList.aspx", map, null,
                new OnResponse() {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        try {
                            // A null or empty array changes nothing on screen: no list, no error
                            // panel and no sheet.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String chapName = "";
                                    String chapId = "";
                                    String cntPDF = "";
                                    String videoCount = "";
                                    String standardName = "";
                                    String subName1 = "";
                                    String subId = "";
                                    // Each field is optional and stays an empty string when its
                                    // key is missing; the text u0027 and u0026 in a value is
                                    // turned into an apostrophe and an ampersand.
                                    if (jsonObject.has("ChapterName"))
                                        chapName = jsonObject.getString("ChapterName").replace("u0027", "'").replace("u0026", "&");

                                    if (jsonObject.has("ChapterId"))
                                        chapId = jsonObject.getString("ChapterId").replace("u0027", "'").replace("u0026", "&");

                                    if (jsonObject.has("PDFCnt"))
                                        cntPDF = jsonObject.getString("PDFCnt").replace("u0027", "'").replace("u0026", "&");

                                    if (jsonObject.has("VideoCnt"))
                                        videoCount = jsonObject.getString("VideoCnt").replace("u0027", "'").replace("u0026", "&");

                                    if (jsonObject.has("StandardName"))
                                        standardName = jsonObject.getString("StandardName").replace("u0027", "'").replace("u0026", "&");

                                    if (jsonObject.has("SubName")) {
                                        subName1 = jsonObject.getString("SubName").replace("u0027", "'").replace("u0026", "&");
                                    }

                                    if (jsonObject.has("SubId")) {
                                        subId = jsonObject.getString("SubId").replace("u0027", "'").replace("u0026", "&");
                                    }
                                    listChapter.add(new ChaptersTopic(chapId, chapName, cntPDF, videoCount, standardName, subName1, subId));
                                    // Only the first record sets the standard label and the
                                    // subject name and id; later records can't change them, and
                                    // lblSubName is not refreshed here.
                                    if (i == 0) {
                                        binding.lblStdName.setText(standardName);
                                        subjectName = subName1;
                                        subjectId = subId;
                                    }
                                }
                                // A non-empty array always adds at least one entry, so the else
                                // branch runs only when no entry is added.
                                if (!listChapter.isEmpty()) {
                                    showData();
                                    setAdapter(listChapter);
                                } else {
                                    showErrorMessage("No Chapters Found !!!");

                                }
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);

                            // The raw array is appended after the ":~:" marker so that
                            // showErrorMessage can show only the part before it in the panel while
                            // the sheet gets the whole text.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                showErrorMessage(e.getLocalizedMessage() + ":~:" + jsonArray.toString());
                            } else {
                                showErrorMessage(e.getLocalizedMessage());
                            }
                        }
                    }

                    @Override
                    public void on209(String error) {
                        showErrorMessage(error);
                    }

                    @Override
                    public void onNullResponse() {
                        showErrorMessage("NULL Response");
                    }

                    // Exceptions, HTTP 400 and transport failures all lead to the retry sheet,
                    // while on209 and null responses only show a message.
                    @Override
                    public void onExceptionFired(String message) {
                        showNoServer("Chapter", message);
                    }

                    @Override
                    public void on400(String message) {
                        showNoServer("Chapter", message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showNoServer("Chapter", t.getLocalizedMessage());
                    }
                });

        apiUtil.request();
    }

    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());

            DbHelper dbHelper = new DbHelper(getActivity());
            // The stored count is read as a double, increased by one and written back as text, so
            // 4.0 becomes "5.0", together with a timestamp and the user id.
            double previous = dbHelper.getViews("Chapters");
            previous = previous + 1;
            dbHelper.updateScreen("Chapters", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(previous), prefManager.getUserId());
        }
    }

    private void setAdapter(List<ChaptersTopic> listChapter) {

        ChapterTopicAdapter adapter = new ChapterTopicAdapter(getActivity(), listChapter,
                (subName, ChapterName, chapterId, CntPDF, VideoCnt, standard) -> {
                    SMFragment smFragment = new SMFragment(standard, VideoCnt, subName, ChapterName,
                            chapterId, CntPDF, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed, "");
                    if (getActivity() != null) {
                        smFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                    }
                });
        binding.recyclerViewChapter.setAdapter(adapter);
    }

    private void showData() {
        binding.linearError.setVisibility(View.GONE);
        binding.recyclerViewChapter.setVisibility(View.VISIBLE);
    }

    private void showNoData(String message) {
        binding.linearError.setVisibility(View.VISIBLE);
        binding.recyclerViewChapter.setVisibility(View.GONE);

        if (getActivity() != null) {
            // The GIF is loaded only while attached, but the message text below is set either way.
            Glide.with(getActivity()).asGif().load(R.drawable.ic_no_result_found).into(binding.imgError);
        }
        binding.lblErrorMessage.setText(message);
    }

    /**
     * Any click on the close icon dismisses the whole dialog.
     */
    View.OnClickListener listenerClose = view -> dismiss();

    private void init() {
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }
        if (!TextUtils.isEmpty(subjectName)) {
            binding.lblSubName.setText(subjectName);
        }
        binding.lblChapName.setText(chapterName);

        // This reads prefManager, which is set just above only when an activity is attached.
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText("Hi, " + prefManager.getFirstName());
        } else {
            binding.lblFirstName.setText("Hi, ");
        }

        updateAnalyser();

        // Two vertical columns whose items may differ in height.
        binding.recyclerViewChapter.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerViewChapter.setItemAnimator(new DefaultItemAnimator());

        // The connection check and the request are posted to run after init returns, instead of
        // inside view creation.
        new Handler().post(() -> {
            if (isInternet()) {
                apiChapters();
            } else {
                showNoInternet();
            }
        });

        binding.imgClose.setOnClickListener(listenerClose);
    }

    /**
     * The panel always shows a fixed text, while the sheet shows the given Message.
     */
    void showNoServer(String type, String Message) {
        showNoData("No Chapters Found !!");
        NoServerFragment fragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // Only the "Chapter" type has a retry action; any other type makes retry do
                // nothing.
                if (type.equals("Chapter")) {
                    new Handler().post(() -> {
                        if (isInternet()) {
                            apiChapters();
                        } else {
                            showNoInternet();
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {
            }

        }, Message);

        // The sheet is shown from a posted task and only if the fragment is still attached at that
        // moment.
        new Handler().post(() -> {

            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    private void showErrorMessage(String message) {
        // For "Bad value:~:[...]" the panel shows only "Bad value"; an empty or null message
        // leaves the panel as it is.
        if (!TextUtils.isEmpty(message)) {
            if (message.contains(":~:")) {
                showNoData(message.split(":~:")[0]);
            } else {
                showNoData(message);
            }
        }

        // The sheet is built and shown even when message is empty.
        MessageFragment fragment = new MessageFragment(message);
        new Handler().post(() -> {
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    private void showNoInternet() {
        showNoData("No Internet Connection");
        // The sheet's callback does nothing, so leaving the offline state needs a new opening or a
        // retry from elsewhere.
        NoInternetFragment fragment = new NoInternetFragment(() -> {
        });
        new Handler().post(() -> {
            if (getActivity() != null) {
                fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * A detached fragment counts as offline.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            return cd.isInternetConnected();
        }
        return false;
    }

}
