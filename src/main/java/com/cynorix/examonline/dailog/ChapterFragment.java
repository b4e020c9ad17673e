/*
 * Shows a full-screen dialog listing one subject's chapters in a two-column staggered grid, and
 * opens SMFragment for a tapped chapter. onCreateView inflates the binding and calls init. init
 * sets up PrefManager and the header, counts the visit, and posts a connectivity check that either
 * calls apiChapters or shows the no-internet sheet. apiChapters sends the user id, subject id and
 * a hashed device key to API_ChapterList.aspx. Each response outcome ends in showData with
 * setAdapter, in showErrorMessage, or in showNoServer, which offers a retry through the same
 * check.
 */
package com.cynorix.examonline.dailog;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.ChapterAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentChaptersBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Chapters;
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

public class ChapterFragment extends DialogFragment {
    FragmentChaptersBinding binding;
    PrefManager prefManager;
    /**
     * Filled by the success callback in apiChapters and not cleared anywhere here, so a second
     * successful load appends its entries after the first.
     */
    List<Chapters> listChapter = new ArrayList<>();
    /**
     * Shared close action that init binds to imgClose.
     */
    View.OnClickListener listenerClose = v -> dismiss();
    /**
     * Set only by the five-argument constructor. subCode is stored as subjectId and sent as SubId;
     * the three flag strings go unchanged to each SMFragment.
     */
    String subjectName, subjectId,isStudyMaterialAllowed,isSelfieAllowed,isSignatureAllowed;

    public ChapterFragment() {
    }

    public ChapterFragment(String subName, String subCode, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
        this.subjectName = subName;
        this.subjectId = subCode;
        this.isStudyMaterialAllowed = isStudyMaterialAllowed;
        this.isSelfieAllowed = isSelfieAllowed;
        this.isSignatureAllowed = isSignatureAllowed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is applied here in onCreate, before the dialog is created, so that
        // the dialog is built with it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chapters, container, false);
        View view = binding.getRoot();
        init();
        return view;
    }


    void apiChapters() {

        String SubId = this.subjectId;
        String RegistrationId = prefManager.getUserId();
        String salt = "YOUR_APP_KEY";
        String hashKey = "YOUR_HMAC_KEY";
        // The device key text is the salt, a colon, then this device's ANDROID_ID; it is hashed
        // with hashKey before being sent as DK.
        String deviceId = salt + ":" + Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        String hashDeviceId = Utils.generateHashWithHmac256(deviceId, hashKey);


        // All three values travel as multipart string parts built by NetworkUtils.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
        map.put("SubId", NetworkUtils.createPartFromString(SubId));
        map.put("DK", NetworkUtils.createPartFromString(hashDeviceId));

        // Each outcome maps to a screen state: success fills the grid; a 209 or a null response
        // shows the message sheet; an exception, a 400 or a transport failure shows the retry
        // sheet.
        new ApiUtil(getActivity(), "API_ChapterList.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                try {
                    // A null or empty array skips the whole block, leaving the view as it was with
                    // no message shown.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // A missing key leaves its field empty instead of failing. In every
                            // present value, the literal texts u0027 and u0026 are replaced with
                            // an apostrophe and an ampersand.
                            String chapterName = "", chapterId = "", pdfCount = "", videoCount = "",periodNo="";
                            if (object.has("ChapterName")) {
                                chapterName = object.getString("ChapterName").replace("u0027", "'").replace("u0026", "&");
                            }
                            if (object.has("ChapterId")) {
                                chapterId = object.getString("ChapterId").replace("u0027", "'").replace("u0026", "&");
                            }
                            if (object.has("PDFCnt")) {
                                pdfCount = object.getString("PDFCnt").replace("u0027", "'").replace("u0026", "&");
                            }
                            if (object.has("VideoCnt")) {
                                videoCount = object.getString("VideoCnt").replace("u0027", "'").replace("u0026", "&");
                            }
                            if (object.has("PeriodNo")) {
                                periodNo = object.getString("PeriodNo").replace("u0027", "'").replace("u0026", "&");
                            }

                            Chapters chapters = new Chapters(chapterId, chapterName, pdfCount, videoCount,periodNo);
                            listChapter.add(chapters);
                        }
                        // This tests the whole accumulated list, not only the entries from this
                        // response.
                        if (!listChapter.isEmpty()) {
                            showData();
                            setAdapter(listChapter);
                        } else {
                            showErrorMessage("No Chapters Found !!!");
                        }

                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // On a parse error the raw array text is appended after a :~: marker.
                    // showErrorMessage keeps only the part before the marker for the on-screen
                    // label, but gives the message sheet the whole text.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        showErrorMessage(e.getLocalizedMessage() + ":~:" + jsonArray.toString());
                    } else {
                        showErrorMessage(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void on209(String server) {
                showErrorMessage(server);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL Response");
            }

            @Override
            public void onExceptionFired(String server) {
                // The type "Chapter" is what makes the retry in showNoServer call apiChapters
                // again.
                showNoServer("Chapter", server);
            }

            @Override
            public void on400(String server) {
                showNoServer("Chapter", server);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("Chapter", t.getLocalizedMessage());
            }
        }).request();

    }

    /**
     * Keyed by "Chapters": the stored count plus one is written as text, such as "7.0" after 6,
     * with a timestamp and the user id. Skipped when no activity is attached.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager=new PrefManager(getActivity());
            DbHelper dbHelper=new DbHelper(getActivity());
            double visitCount=dbHelper.getViews("Chapters");
            visitCount++;

            dbHelper.updateScreen("Chapters", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),visitCount+"",prefManager.getUserId());
        }
    }

    /**
     * Each tap opens a new SMFragment carrying this subject, the tapped chapter's id, name, counts
     * and period number, and the three allowance flags. It is shown on the activity's fragment
     * manager rather than this dialog's child manager.
     */
    private void setAdapter(List<Chapters> listChapter) {
        ChapterAdapter chapterAdapter = new ChapterAdapter(getActivity(), listChapter, (chapId, chapName, pdfCount, videoCount,periodNo) -> {
            SMFragment smFragment = new SMFragment(subjectName, subjectId, chapId, chapName, pdfCount, videoCount,isStudyMaterialAllowed,isSelfieAllowed,isSignatureAllowed,periodNo);
            if (getActivity() != null) {
                smFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
        binding.recyclerViewChapter.setAdapter(chapterAdapter);
    }


    /**
     * Shows the grid and hides the error panel; showNoData does the reverse.
     */
    private void showData() {
        binding.linearError.setVisibility(View.GONE);
        binding.recyclerViewChapter.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the grid and shows the error panel with the given text. The no-result GIF is loaded
     * through Glide only while an activity is attached.
     */
    private void showNoData(String errMsg) {
        binding.linearError.setVisibility(View.VISIBLE);
        binding.recyclerViewChapter.setVisibility(View.GONE);
        if (getActivity() != null) {
            Glide.with(getActivity()).asGif().load(R.drawable.ic_no_result_found).into(binding.imgError);
        }
        binding.lblErrorMessage.setText(errMsg);
    }

    /**
     * Must run after the binding has been inflated, since every step writes to its views.
     */
    private void init() {

        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }
        if (!TextUtils.isEmpty(subjectName)) {
            binding.lblSubName.setText(subjectName);
        }

        // With no first name stored, the greeting is just "Hi, ".
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText("Hi, " + prefManager.getFirstName());
        } else {
            binding.lblFirstName.setText("Hi, ");
        }
        updateAnalyser();
        // Two columns, stacked vertically, with staggered item heights.
        binding.recyclerViewChapter.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerViewChapter.setItemAnimator(new DefaultItemAnimator());
        // Posting defers the connectivity check and the request to a later turn of the main
        // thread's message queue, after onCreateView has returned the view.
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
     * Shows the error panel, then a NoServerFragment carrying the server message. Its retry
     * repeats the connectivity check and the request only for type "Chapter"; its dismiss callback
     * does nothing.
     */
    void showNoServer(String type, String message) {
        showNoData("No Chapters Found !!");
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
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
        }, message);

        // Showing the sheet is posted so it happens after the current callback returns; with no
        // activity attached, nothing is shown.
        new Handler().post(() -> {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
        });
    }

    /**
     * An empty message leaves the panel unchanged, but the message sheet is still shown with that
     * text. For example, "Bad value:~:[...]" sets the label to "Bad value" while the sheet shows
     * the full string.
     */
    private void showErrorMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.contains(":~:")) {
                showNoData(message.split(":~:")[0]);
            } else {
                showNoData(message);
            }
        }
        MessageFragment messageFragment = new MessageFragment(message);
        new Handler().post(() -> {
                if (getActivity() != null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
        });
    }

    private void showNoInternet() {
        showNoData("No Internet Connection");
        // The no-internet sheet's callback is empty, so this path offers no retry.
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {

        });
        new Handler().post(() -> {
            if (getActivity() != null) {
                noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }

        });
    }

    /**
     * With no attached activity this reports no connection, so callers take the no-internet path.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        }
        return false;
    }
}
