/*
 * Shows a chapter's videos or reference links in a full-screen dialog with two tabs, and fetches
 * the chosen list from the server each time a tab is picked. A tab click restyles both tabs and
 * posts a request. After a connectivity check, the result fills the shared RecyclerView through
 * VideoAdapter or LinkAdapter, or shows an inline error panel together with a bottom sheet. A
 * video click opens VimeoActivity with the chapter context in its extras, while a link click
 * reports the open on a background thread and hands the URL to the system.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.LinkAdapter;
import com.cynorix.examonline.adapter.VideoAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ApiUtilWithoutProgressDialog;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentVideoListBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Link;
import com.cynorix.examonline.model.Videos;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.cynorix.examonline.vimeo.VimeoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends DialogFragment {

    FragmentVideoListBinding binding;
    PrefManager prefManager;

    /**
     * Each list instance is reused across requests: every successful fetch clears and refills it,
     * and the same instance is then handed to the adapter.
     */
    List<Videos> listVideos = new ArrayList<>();
    List<Link> listLink = new ArrayList<>();
    /**
     * The names and chapterId start as null unless the constructor or the arguments set them. The
     * other fields start as "" and are forwarded unchanged into request bodies or Intent extras.
     */
    String subjectName, chapterName, chapterId, insertedByUserID = "", fileID = "", subjectId = "", isStudyMaterialAllowed = "", isSelfieAllowed = "", isSignatureAllowed = "";

    /**
     * With this constructor only the arguments can supply chapterId and the names; the subject id
     * and the three allowed flags stay empty.
     */
    public VideoListFragment() {
    }

    public VideoListFragment(String subjectName, String chapterName, String chapterId, String subjectId, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
        this.subjectName = subjectName;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
        this.isStudyMaterialAllowed = isStudyMaterialAllowed;
        this.isSelfieAllowed = isSelfieAllowed;
        this.isSignatureAllowed = isSignatureAllowed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style here, before the dialog exists, is what gives the full-screen theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false);

        View bottomSheetInternal = binding.getRoot();

        // There are two ways in. Without arguments, the constructor fields label the screen and
        // the close icon is shown. With arguments, chapterId, chapterName and subjectName are
        // overwritten from the bundle, and the close icon is hidden but still takes up its space,
        // because INVISIBLE keeps its layout.
        if (getArguments() == null) {
            if (!TextUtils.isEmpty(subjectName)) {
                binding.lblSubject.setText(subjectName);
            }

            if (!TextUtils.isEmpty(chapterName)) {
                binding.lblChapter.setText(chapterName);
            }

            binding.imgClose.setVisibility(View.VISIBLE);
        } else {
            chapterId = getArguments().getString("chapterId");
            chapterName = getArguments().getString("chapterName");
            subjectName = getArguments().getString("subjectName");

            binding.lblSubject.setText(subjectName);
            binding.lblChapter.setText(chapterName);

            binding.imgClose.setVisibility(View.INVISIBLE);
        }

        if (getActivity() != null)
            prefManager = new PrefManager(getActivity());

        // PrefManager must exist before this greeting and before any request reads the user id.
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText("Hi, " + prefManager.getFirstName());
        } else {
            binding.lblFirstName.setText("Hi, ");
        }

        // The screen is counted once per view creation, not on every tab switch.
        updateAnalyser();

        // One RecyclerView serves both tabs, and its adapter is swapped on every load.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The dialog opens on the Videos tab, so the first request it makes is always the video
        // list.
        selectVideo();

        binding.imgClose.setOnClickListener(listenerClose);
        // The tab labels act as the tab buttons. Each click fetches again, and nothing is cached
        // between tabs.
        binding.lblVideos.setOnClickListener(listenerVideo);
        binding.lblLinks.setOnClickListener(listenerLink);

        return bottomSheetInternal;
    }

    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());

            DbHelper dbHelper = new DbHelper(getActivity());
            double i = dbHelper.getViews("VideoList");
            double updatedCount = i + 1;

            dbHelper.updateScreen("VideoList",
                    Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),
                    String.valueOf(updatedCount),
                    prefManager.getUserId());
        }
    }

    /**
     * Field initializers run at construction, so these listeners already exist when onCreateView
     * attaches them, even though they are declared after it.
     */
    private View.OnClickListener listenerClose = view -> {
        dismiss();
    };

    private View.OnClickListener listenerVideo = view -> {
        selectVideo();
    };

    private View.OnClickListener listenerLink = view -> {
        selectLink();
    };

    /**
     * The old adapter is cleared first, so the list empties even when the fragment is detached and
     * no new adapter is set. The callback's insertedByUserID and fileID parameters shadow the
     * fields of the same name, so each click reports its own link's values and leaves the fields
     * unchanged.
     */
    private void setAdapterLink(List<Link> listLink) {
        binding.recyclerView.setAdapter(null);

        if (getActivity() != null) {
            LinkAdapter courseAdapter = new LinkAdapter(getActivity(), listLink, (link, linkName, insertedByUserID, fileID) -> {
                if (getActivity() != null) {
                    try {
                        if (!TextUtils.isEmpty(link)) {
                            // The open report runs on its own thread so opening the link never
                            // waits for it, and its outcome is ignored.
                            new Thread(() -> apiSaveVideoView(insertedByUserID, fileID)).start();

                            // If no app can handle the URL, the exception is caught below and sent
                            // to Crashlytics instead of ending the app.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } else {
                            showErrorMessage("No Link Found !!!");
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            binding.recyclerView.setAdapter(courseAdapter);
        }
    }

    /**
     * Each click packs the clicked video's ids and name, plus this fragment's chapter, subject and
     * permission values, into one Bundle and starts VimeoActivity with it. The fragment's values
     * are read when the click happens, not when the adapter is built.
     */
    private void setAdapter(List<Videos> listVideos) {
        try {
            binding.recyclerView.setAdapter(null);

            if (getActivity() != null) {
                VideoAdapter courseAdapter = new VideoAdapter(getActivity(), listVideos, (videoID, videoName, insertedByUserID, chapterVideoID) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", videoID);
                    bundle.putString("videoName", videoName);
                    bundle.putString("chapterName", chapterName);
                    bundle.putString("subjectName", subjectName);
                    bundle.putString("insertedByUserID", insertedByUserID);
                    bundle.putString("chapterVideoId", chapterVideoID);
                    bundle.putString("chapterId", chapterId);
                    bundle.putString("subjectId", subjectId);
                    bundle.putString("isStudyMaterialAllowed", isStudyMaterialAllowed);
                    bundle.putString("isSelfieAllowed", isSelfieAllowed);
                    bundle.putString("isSignatureAllowed", isSignatureAllowed);

                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), VimeoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                binding.recyclerView.setAdapter(courseAdapter);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * showData and showNoData switch the error panel and the list as a pair, so only one of the
     * two is visible after either call.
     */
    private void showData() {
        binding.linearError.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The error panel always shows the same animated no-result GIF; only the message text changes.
     */
    private void showNoData(String message) {
        binding.linearError.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);

        if (getActivity() != null) {
            Glide.with(getActivity()).asGif()
                    .load(R.drawable.ic_no_result_found)
                    .into(binding.imgError);
        }

        binding.lblErrorMessage.setText(message);
    }

    /**
     * The selected tab gets the bg_white_4 background with primary-colored text, and the other tab
     * gets bg_black_20 with white text; selectLink mirrors this. The request is posted to the
     * RecyclerView, so when this runs from onCreateView, before the view is attached, the request
     * waits until attachment.
     */
    private void selectVideo() {
        try {
            if (getActivity() != null) {
                binding.lblVideos.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_white_4));
                binding.lblVideos.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                binding.lblLinks.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_black_20));
                binding.lblLinks.setTextColor(getActivity().getResources().getColor(R.color.white));

                binding.lblVideosPath.setText("Videos");
            }

            binding.recyclerView.post(() -> {
                if (isInternet())
                    apiVideos();
                else
                    showNoInternet();
            });
        } catch (Resources.NotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void selectLink() {
        try {
            if (getActivity() != null) {
                binding.lblLinks.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_white_4));
                binding.lblLinks.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                binding.lblVideos.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_black_20));
                binding.lblVideos.setTextColor(getActivity().getResources().getColor(R.color.white));


                // The path label names which list is on screen.
                binding.lblVideosPath.setText("Reference Links");
            }

            binding.recyclerView.post(() -> {
                if (isInternet())
                    apiLinks();
                else
                    showNoInternet();
            });
        } catch (Resources.NotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Posts the user id, the chapter id and a device key DK to API_ChapterVideoList.aspx through
     * ApiUtil. DK comes from Utils.generateHashWithHmac256, applied to a fixed code joined by ':'
     * to the device's ANDROID_ID and keyed with a fixed key.
     */
    private void apiVideos() {
        try {
            String ChapterID = chapterId;
            String RegistrationId = prefManager.getUserId();
            String secretKey = "YOUR_HASH_KEY";
            // requireActivity throws when the fragment is detached, and the outer catch records
            // that instead of letting it crash.
            String android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            String text = "YOUR_CLIENT_CODE" + ':' + android_id;
            String DK = Utils.generateHashWithHmac256(text, secretKey);

            HashMap<String, RequestBody> finalBodyMap = new HashMap<>();
            finalBodyMap.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
            finalBodyMap.put("ChapterId", NetworkUtils.createPartFromString(ChapterID));
            finalBodyMap.put("DK", NetworkUtils.createPartFromString(DK));

            new ApiUtil(getActivity(), "API_ChapterVideoList.aspx", finalBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray array) {
                    try {
                        if (array != null && array.length() > 0) {
                            listVideos.clear();

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // In each string field the literal text "u0027" becomes an
                                // apostrophe and "u0026" becomes an ampersand, so "Ohmu0027s Law"
                                // turns into "Ohm's Law". An absent key gives "". ChapterVideoId
                                // is read twice to fill two constructor slots, and HashText is
                                // always empty.
                                String ChapterVideoID = jsonObject.has("ChapterVideoId") ? jsonObject.getString("ChapterVideoId").replace("u0027", "'").replace("u0026", "&") : "";
                                String VideoLink = jsonObject.has("VideoLink") ? jsonObject.getString("VideoLink").replace("u0027", "'").replace("u0026", "&") : "";
                                String HashText = "";
                                String VideoName = jsonObject.has("VideoName") ? jsonObject.getString("VideoName").replace("u0027", "'").replace("u0026", "&") : "";
                                String InsertedByUserID = jsonObject.has("InsertedByUserId") ? jsonObject.getString("InsertedByUserId").replace("u0027", "'").replace("u0026", "&") : "";
                                String ChapterVideoID1 = jsonObject.has("ChapterVideoId") ? jsonObject.getString("ChapterVideoId").replace("u0027", "'").replace("u0026", "&") : "";
                                String Remarks = jsonObject.has("Remarks") ? jsonObject.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";
                                String VideoID = jsonObject.has("VideoID") ? jsonObject.getString("VideoID").replace("u0027", "'").replace("u0026", "&") : "";

                                listVideos.add(new Videos(ChapterVideoID, VideoLink, HashText, VideoName, InsertedByUserID, ChapterVideoID1, Remarks, VideoID));
                            }

                            // A JSONException on any element jumps to the catch, which skips
                            // showData and setAdapter and only records the error.
                            if (!listVideos.isEmpty()) {
                                showData();
                                setAdapter(listVideos);
                            } else if (array != null && array.length() > 0) {
                                showErrorMessage("No Video Found !!!" + ":~:" + array.toString());
                            } else {
                                showErrorMessage("No Video Found !!!");
                            }

                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    showNoServer( "Video", message);
                }

                @Override
                public void on400(String message) {
                    showNoServer("Video", message);
                }

                @Override
                public void onFailure(Throwable t) {
                    // getLocalizedMessage can be null, and showNoServer passes it on to
                    // NoServerFragment unchanged.
                    showNoServer("Video", t.getLocalizedMessage());
                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the same request as apiVideos but sends it to API_ChapterLinkList.aspx. An empty or
     * null reply empties the list and the adapter and shows "No Link Found !!!".
     */
    private void apiLinks() {
        try {
            String ChapterID = chapterId;
            String RegistrationId = prefManager.getUserId();
            String secretKey = "YOUR_HASH_KEY";
            String android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            String text = "YOUR_CLIENT_CODE" + ':' + android_id;
            String DK = Utils.generateHashWithHmac256(text, secretKey);

            HashMap<String, RequestBody> finalBodyMap = new HashMap<>();
            finalBodyMap.put("RegistrationId", NetworkUtils.createPartFromString(RegistrationId));
            finalBodyMap.put("ChapterId", NetworkUtils.createPartFromString(ChapterID));
            finalBodyMap.put("DK", NetworkUtils.createPartFromString(DK));

            new ApiUtil(getActivity(), "API_ChapterLinkList.aspx", finalBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray array) {
                    try {
                        if (array != null && array.length() > 0) {
                            listLink.clear();

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // ChapterLinkId goes into the first slot raw and into the fifth
                                // slot with the u0027/u0026 replacements. The other fields get the
                                // same replacements as the video fields.
                                String ChapterLinkID = jsonObject.has("ChapterLinkId") ? jsonObject.getString("ChapterLinkId") : "";
                                String LinkName = jsonObject.has("LinkName") ? jsonObject.getString("LinkName").replace("u0027", "'").replace("u0026", "&") : "";
                                String Link = jsonObject.has("Link") ? jsonObject.getString("Link").replace("u0027", "'").replace("u0026", "&") : "";
                                String InsertedByUserID = jsonObject.has("InsertedByUserId") ? jsonObject.getString("InsertedByUserId").replace("u0027", "'").replace("u0026", "&") : "";
                                String ChapterLinkID1 = jsonObject.has("ChapterLinkId") ? jsonObject.getString("ChapterLinkId").replace("u0027", "'").replace("u0026", "&") : "";
                                String Remarks = jsonObject.has("Remarks") ? jsonObject.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";

                                listLink.add(new Link(ChapterLinkID, Link, LinkName, InsertedByUserID, ChapterLinkID1, Remarks));
                            }

                            if (!listLink.isEmpty()) {
                                showData();
                                setAdapterLink(listLink);
                            } else if (array.length() > 0) {
                                showErrorMessage("No Link Found !!!" + ":~:" + array.toString());
                            } else {
                                showErrorMessage("No Link Found !!!");
                            }

                        } else {
                            // The old rows are cleared along with showing the message, so no
                            // earlier links stay in the adapter.
                            listLink.clear();
                            binding.recyclerView.setAdapter(null);
                            showErrorMessage("No Link Found !!!");
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    showNoServer("Link", message);
                }

                @Override
                public void on400(String message) {
                    showNoServer("Link", message);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("Link", t.getLocalizedMessage());
                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows ErrorFragment with the given retry callback, posting the show so that it runs after
     * the current message on the calling thread's Looper.
     */
    private void showError(String s, ErrorInterface onAgainCall) {
        ErrorFragment errorFragment = new ErrorFragment(s, onAgainCall);

        if (getActivity() != null) {
            Handler handler = new Handler();
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Sets the inline panel to "No Chapters Found !!" whatever forWhich is, then shows
     * NoServerFragment with the server message. Retry re-runs the request named by forWhich,
     * "Video" or "Link", after a fresh connectivity check; any other value makes retry do nothing.
     */
    private void showNoServer(String forWhich, String message) {
        try {
            showNoData("No Chapters Found !!");

            NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
                @Override
                public void onRetry() {
                    if (forWhich.equals("Video")) {
                        Handler handler = new Handler();
                        handler.post(() -> {
                            if (isInternet())
                                apiVideos();
                            else
                                showNoInternet();
                        });
                    }

                    if (forWhich.equals("Link")) {
                        Handler handler = new Handler();
                        handler.post(() -> {
                            if (isInternet())
                                apiLinks();
                            else
                                showNoInternet();
                        });
                    }

                }

                @Override
                public void onDismiss() {

                }
            }, message);

            // new Handler() binds to the calling thread's Looper, and posting delays the show
            // until the current callback returns. The getActivity check runs when the post fires,
            // so the show is skipped if the fragment was detached in the meantime.
            Handler handler = new Handler();
            handler.post(() -> {
                if (getActivity() != null)
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A ":~:" separator splits a short title from detail text. For "No Link Found !!!:~:[...]",
     * the inline panel gets "No Link Found !!!" while MessageFragment receives the whole string.
     * An empty or null message leaves the panel unchanged but still opens the sheet.
     */
    private void showErrorMessage(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(":~:")) {
                String ss = s.split(":~:")[0];
                showNoData(ss);
            } else {
                showNoData(s);
            }
        }

        MessageFragment errorMessageFragment = new MessageFragment(s);
        Handler handler = new Handler();
        handler.post(() -> {
            if (getActivity() != null)
                errorMessageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        });
    }

    /**
     * Shows the inline offline message and a NoInternetFragment whose callback is empty, so a new
     * request needs another tab click.
     */
    private void showNoInternet() {
        showNoData("No Internet Connection");

        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {

        });
        Handler handler2 = new Handler();
        handler2.post(new Runnable() {
            public void run() {
                if (getActivity() != null)
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false when detached, so a posted request from a detached fragment falls through to
     * showNoInternet.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        }
        return false;
    }


    /**
     * Reports one file opening to API_FileOpenCounter.aspx. It sends Type "Video", a timestamp in
     * the dd-MMM-yyyy hh:mm:ss a pattern, the user id and the ids passed in. Every callback is
     * empty, so failures go unnoticed; the link click calls this from a background thread.
     */
    void apiSaveVideoView(String insertedByUserID1, String fileID1) {
        try {
            HashMap<String, RequestBody> finalBodyMap = new HashMap<>();
            finalBodyMap.put("Type", NetworkUtils.createPartFromString("Video"));
            finalBodyMap.put("CurrentDateTime", NetworkUtils.createPartFromString(Utils.getDate("dd-MMM-yyyy hh:mm:ss a")));
            finalBodyMap.put("UserId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            finalBodyMap.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserID1));
            finalBodyMap.put("FileID", NetworkUtils.createPartFromString(fileID1));

            new ApiUtilWithoutProgressDialog(getContext(), "API_FileOpenCounter.aspx", finalBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray array) {

                }

                @Override
                public void on209(String message) {
                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onExceptionFired(String message) {
                }

                @Override
                public void on400(String message) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends a watch time in seconds to the same endpoint without a Type part. It uses the
     * insertedByUserID and fileID fields rather than values passed per call, and the response is
     * ignored.
     */
    void apiSaveVideoViewDuration(String watchTimeInSecond1) {
        try {
            HashMap<String, RequestBody> finalBodyMap = new HashMap<>();
            finalBodyMap.put("CurrentDateTime", NetworkUtils.createPartFromString(Utils.getDate("dd-MMM-yyyy hh:mm:ss a")));
            finalBodyMap.put("UserId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            finalBodyMap.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserID));
            finalBodyMap.put("FileID", NetworkUtils.createPartFromString(fileID));
            finalBodyMap.put("WatchTimeInSecond", NetworkUtils.createPartFromString(watchTimeInSecond1));

            new ApiUtilWithoutProgressDialog(getContext(), "API_FileOpenCounter.aspx", finalBodyMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray array) {

                }

                @Override
                public void on209(String message) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onExceptionFired(String message) {

                }

                @Override
                public void on400(String message) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
