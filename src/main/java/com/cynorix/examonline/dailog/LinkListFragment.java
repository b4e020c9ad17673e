/*
 * Shows a full-screen dialog that lists a chapter's reference links or videos fetched from the
 * server, and opens a tapped link in a viewer app or a tapped video in VimeoActivity. onCreateView
 * records a screen view in the local database, sets up the list, and calls selectLink. selectLink
 * defers apiLinks until the list view runs its posted task, or shows the no-internet state when
 * there is no connection. The API callbacks either fill the shared listLink or listVideos and
 * replace the RecyclerView adapter, or send failures to showErrorMessage or showNoServer. Those
 * set an inline empty state and post a bottom sheet. The subject, chapter and chapter id come only
 * from the three-argument constructor.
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
import com.cynorix.examonline.databinding.FragmentLinkListBinding;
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

/**
 * Dialog that shows one chapter's links and videos. It must be built with the three-argument
 * constructor, because the requests and the headings read subjectName, chapterName and chapterId.
 */
public class LinkListFragment extends DialogFragment {

    FragmentLinkListBinding binding;
    PrefManager prefManager;
    /**
     * Holds the most recent non-empty video response. It is cleared and refilled only when a
     * non-empty array arrives, so an empty reply leaves the earlier entries in place.
     */
    List<Videos> listVideos = new ArrayList<>();
    /**
     * Holds the most recent non-empty link response, with the same clear-and-refill rule as
     * listVideos.
     */
    List<Link> listLink = new ArrayList<>();
    /**
     * Read by apiSaveVideoViewDuration as the uploader id it sends. Within this class it keeps its
     * empty-string start value.
     */
    String insertedByUserID="";
    /**
     * Read by apiSaveVideoViewDuration as the file id it sends. Like insertedByUserID, it starts
     * as an empty string.
     */
    String fileID="";


    private View.OnClickListener listenerClose = view -> {
        dismiss();
    };
    private View.OnClickListener listenerVideo = view -> {
        selectVideo();
    };

    private View.OnClickListener listenerLink = view -> {
        selectLink();
    };
    String subjectName ;
    String chapterName ;
    String chapterId ;

    /**
     * No-argument constructor for the framework. It leaves subjectName, chapterName and chapterId
     * null, and onCreate closes a dialog that the system rebuilt this way.
     */
    public LinkListFragment() {
    }

    /**
     * Stores the headings and the chapter id that apiLinks and apiVideos send as ChapterId. None
     * of them is checked here, so a null chapterId reaches the request unchanged.
     */
    public LinkListFragment( String subjectName ,String chapterName ,String chapterId) {
        this.subjectName=subjectName;
        this.chapterName=chapterName;
        this.chapterId=chapterId;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen style has to be set in onCreate, before the dialog window is built;
        // setting it later has no effect on the dialog already created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding, so every later view access goes through binding. Because
        // of that, the helper methods below only work after this runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_list, container, false);
        View view = binding.getRoot();

        // TextUtils.isEmpty treats null as empty, so the layout's default heading text stays when
        // the constructor value is missing.
        if (!TextUtils.isEmpty(subjectName))
            binding.lblSubject.setText(subjectName);
        if (!TextUtils.isEmpty(chapterName))
            binding.lblChapter.setText(chapterName);

        // prefManager is only created while the fragment is attached to an activity, and the
        // greeting below reads it straight away.
        if (getActivity()!=null)
            prefManager=new PrefManager(getActivity());


        // Shows "Hi, " followed by the stored first name, or only "Hi, " when no name is stored.
        if (!TextUtils.isEmpty(prefManager.getFirstName()))
            binding.lblFirstName.setText("Hi, "+ prefManager.getFirstName());
        else
            binding.lblFirstName.setText("Hi, ");


        // Records this opening of the Links screen before any network call, so it counts even if
        // the requests fail.
        updateAnalyser();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Loads the reference links as the starting content; the post inside selectLink means the
        // request starts only after the view is attached.
        selectLink();

        // CLOSE DIALOG
        binding.imgClose.setOnClickListener(listenerClose);


        return view;
    }


    /**
     * Bumps the local view counter for the "Links" screen and stamps it with the current time and
     * the stored user id. It does nothing when there is no activity.
     */
    private void updateAnalyser() {
        if (getActivity()!=null){
            PrefManager prefManager=new PrefManager(getActivity());
            DbHelper dbHelper=new DbHelper(getActivity());
            // The count is read as a double, so String.valueOf writes it with a decimal part: a
            // stored count of 4 is written back as "5.0".
            double views= dbHelper.getViews("Links");

            String date= Utils.getDate("dd-MMM-yyyy hh:mm:ss a");
            // Pre-increment writes the new count, one more than the stored value, for the
            // "Links" screen.
            dbHelper.updateScreen("Links",date,String.valueOf(++views),prefManager.getUserId());
        }
    }

    /**
     * Replaces the list's adapter with one built over listLink. Each row tap passes the row's link
     * to the lambda below.
     */
    private void setAdapterLink(List<Link> listLink) {
        // Clears the old adapter first, so the list still changes even if no activity is attached
        // and no new adapter is set.
        binding.recyclerView.setAdapter(null);
        if (getActivity()!=null) {
            // Only linkForDownload is used here; the title, uploader and id passed by the adapter
            // are ignored in this callback.
            LinkAdapter linkAdapter = new LinkAdapter(getActivity(), listLink, (linkForDownload, linkTitle, insertedByUserID, linkId) -> {
                try {
                    if (getActivity() != null) {
                        // An empty or null link shows the "No Link Found" message instead of
                        // starting an intent. A non-empty link is parsed as a Uri and handed to
                        // whichever app accepts ACTION_VIEW.
                        if (!TextUtils.isEmpty(linkForDownload))
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkForDownload)));
                        else showErrorMessage("No Link Found !!!");

                    }
                } catch (Exception e) {
                    // Errors such as no app accepting the link are recorded rather than thrown, so
                    // a tap on a bad link leaves the dialog open.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
            binding.recyclerView.setAdapter(linkAdapter);
        }
    }
    /**
     * Replaces the list's adapter with one built over listVideos. Tapping a row starts
     * VimeoActivity for that video.
     */
    private void setAdapter(List<Videos> listVideos) {
        try {
            binding.recyclerView.setAdapter(null);
            if (getActivity()!=null) {
                VideoAdapter videoAdapter = new VideoAdapter(getActivity(), listVideos, (videoId, videoName, insertedByUserID, chapterVideoId) -> {

                    // Combines the tapped video's ids and uploader id with this dialog's chapter
                    // and subject names. VimeoActivity receives all six values as string extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", videoId);
                    bundle.putString("videoName", videoName);
                    bundle.putString("chapterName", chapterName);
                    bundle.putString("subjectName", subjectName);
                    bundle.putString("insertedByUserID", insertedByUserID);
                    bundle.putString("chapterVideoId", chapterVideoId);

                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), VimeoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                binding.recyclerView.setAdapter(videoAdapter);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    //DATA SHOW HIDE
    private void showData() {
        // Shows the list and hides the error panel; showNoData does the reverse, so exactly one of
        // the two is visible after either call.
        binding.linearError.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the error panel with the given text and an animated GIF. The list is hidden, but its
     * adapter and the stored lists are kept.
     */
    private void showNoData(String errorMessage) {
        binding.linearError.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        if (getActivity() != null)
            Glide.with(getActivity()).asGif().load(R.drawable.ic_no_result_found).into(binding.imgError);
            // This line is not part of the if above, so the message text is set even when there is
            // no activity; only the GIF load needs one.
            binding.lblErrorMessage.setText(errorMessage);
    }

    /**
     * Sets the heading to "Videos" and, on the list's next posted run, requests data when online
     * or shows the no-internet state. The request made here is apiLinks.
     */
    private void selectVideo() {
        try {
            if (getActivity() != null) {
                binding.lblVideosPath.setText("Videos");
            }
            // View.post queues the task until the view is attached, which is why this also works
            // when called from onCreateView.
            binding.recyclerView.post(() -> {
                if (isInternet()) {
                    apiLinks();
                } else {
                    showNoInternet();
                }
            });
        } catch (Resources.NotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sets the heading to "Reference Links" and then fetches links the same deferred way as
     * selectVideo.
     */
    private void selectLink() {
        try {
            if (getActivity() != null) {
                binding.lblVideosPath.setText("Reference Links");
            }

            binding.recyclerView.post(() -> {
                if (isInternet()) {
                    apiLinks();
                } else {
                    showNoInternet();
                }
            });
        } catch (Resources.NotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Asks API_ChapterVideoList.aspx for the chapter's videos. It sends the user id, the chapter
     * id and a device key, and fills listVideos from the JSON array in the reply. Here the only
     * caller is the retry in showNoServer with title "Video".
     */
    private void apiVideos() {
        try {
            RequestBody requestBodyChapterId = NetworkUtils.createPartFromString(chapterId);
            RequestBody requestBodyUserId = NetworkUtils.createPartFromString(prefManager.getUserId());
            // The device key is an HMAC of a fixed prefix joined to Settings.Secure.ANDROID_ID.
            // requireActivity throws when the fragment is detached, and the outer catch records
            // that instead of sending.
            String DK = Utils.generateHashWithHmac256("YOUR_APP_ID:"+ Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID), "YOUR_HMAC_KEY");


            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("RegistrationId", requestBodyUserId);
            map.put("ChapterId", requestBodyChapterId);
            map.put("DK",NetworkUtils.createPartFromString(DK));


            // ApiUtil receives the multipart map and reports through one of the OnResponse methods
            // below. Every failure path ends in showErrorMessage or showNoServer with title
            // "Video".
            new ApiUtil(getActivity(), "API_ChapterVideoList.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        // A null or empty array returns without touching the list or the view, so
                        // the previous content or empty state stays on screen.
                        if (jsonArray == null || jsonArray.length() <= 0)
                            return;
                        listVideos.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each field falls back to "" when its key is absent. The literal text
                            // "u0027" is replaced by an apostrophe and "u0026" by an ampersand.
                            String VideoId = jsonObject.has("ChapterVideoId") ? jsonObject.getString("ChapterVideoId").replace("u0027", "'").replace("u0026", "&") : "";
                            String VideoName = jsonObject.has("VideoName") ? jsonObject.getString("VideoName").replace("u0027", "'").replace("u0026", "&") : "";
                            String VideoLink = jsonObject.has("VideoLink") ? jsonObject.getString("VideoLink").replace("u0027", "'").replace("u0026", "&") : "";
                            String InsertedByUserId = jsonObject.has("InsertedByUserId") ? jsonObject.getString("InsertedByUserId").replace("u0027", "'").replace("u0026", "&") : "";
                            // The file id is read from the same ChapterVideoId key as VideoId, so
                            // each Videos entry carries that id twice.
                            String FileID = jsonObject.has("ChapterVideoId") ? jsonObject.getString("ChapterVideoId").replace("u0027", "'").replace("u0026", "&") : "";
                            String Remarks = jsonObject.has("Remarks") ? jsonObject.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";
                            String videoID = jsonObject.has("VideoID") ? jsonObject.getString("VideoID").replace("u0027", "'").replace("u0026", "&") : "";

                            listVideos.add(new Videos(VideoId, VideoLink, "", VideoName, InsertedByUserId, FileID,Remarks,videoID));
                        }

                        if (!listVideos.isEmpty()) {
                            showData();
                            setAdapter(listVideos);
                        } else {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                showErrorMessage("No Video Found !!!:~:" + jsonArray.toString());
                            } else {
                                showErrorMessage("No Video Found !!!");
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed element stops the loop and is recorded. Entries added before
                        // it stay in listVideos, but the adapter is not updated.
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
                public void onExceptionFired(String ex) {
                    // Exceptions, HTTP 400 and transport failures all open the retry sheet tagged
                    // "Video", so a retry calls apiVideos again.
                    showNoServer("Video", ex);

                }

                @Override
                public void on400(String message) {
                    showNoServer("Video", message);

                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("Video", t.getLocalizedMessage());

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Asks API_ChapterLinkList.aspx for the chapter's reference links, with the same user id,
     * chapter id and device key as apiVideos, and fills listLink from the reply.
     */
    private void apiLinks() {
        try {
            RequestBody requestBodyChapterId = NetworkUtils.createPartFromString(chapterId);
            RequestBody requestBodyUserId = NetworkUtils.createPartFromString(prefManager.getUserId());
            String DK = Utils.generateHashWithHmac256("YOUR_APP_ID:"+ Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID), "YOUR_HMAC_KEY");


            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("RegistrationId", requestBodyUserId);
            map.put("ChapterId", requestBodyChapterId);
            map.put("DK",NetworkUtils.createPartFromString(DK));


            new ApiUtil(getActivity(), "API_ChapterLinkList.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        // As with videos, an empty reply leaves the screen as it was instead of
                        // showing an empty state.
                        if (jsonArray == null || jsonArray.length() <= 0)
                            return;
                        listLink.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // LinkId is taken as-is, while FileID reads the same ChapterLinkId key
                            // through the "u0027"/"u0026" replacements, so the two can differ only
                            // where those sequences appear.
                            String LinkId = jsonObject.has("ChapterLinkId") ? jsonObject.getString("ChapterLinkId") : "";
                            String Title = jsonObject.has("LinkName") ? jsonObject.getString("LinkName").replace("u0027", "'").replace("u0026", "&") : "";
                            String Link = jsonObject.has("Link") ? jsonObject.getString("Link").replace("u0027", "'").replace("u0026", "&") : "";
                            String InsertedByUserId = jsonObject.has("InsertedByUserId") ? jsonObject.getString("InsertedByUserId").replace("u0027", "'").replace("u0026", "&") : "";
                            String FileID = jsonObject.has("ChapterLinkId") ? jsonObject.getString("ChapterLinkId").replace("u0027", "'").replace("u0026", "&") : "";
                            String Remarks = jsonObject.has("Remarks") ? jsonObject.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";

                            // Link's constructor takes id, link, title, uploader, file id and
                            // remarks in that order; link comes before title here.
                            listLink.add(new Link(LinkId, Link,Title, InsertedByUserId, FileID,Remarks));
                        }

                        if (!listLink.isEmpty()) {
                            showData();
                            setAdapterLink(listLink);
                        } else {
                            if (jsonArray.length() > 0) {
                                showErrorMessage("No Link Found !!!:~:" + jsonArray.toString());
                            } else {
                                showErrorMessage("No Link Found !!!");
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
                public void onExceptionFired(String ex) {
                    // Failures are tagged "Link", so the retry in showNoServer calls apiLinks.
                    showNoServer("Link", ex);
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


    //COMMON ERROR
    private void showError(String title, ErrorInterface listenerError) {
        // Builds an ErrorFragment with the given title and callback, and posts its display as a
        // "bottom_sheet" while an activity is attached.
        ErrorFragment errorFragment = new ErrorFragment(title, listenerError);
        if (getActivity() != null) {
            Handler handler = new Handler();
            // The callback can be any runnable
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Sets the inline panel to a fixed "No Chapters Found !!" text and shows a retry sheet with
     * the server's message. The title picks which request the retry repeats.
     */
    private void showNoServer(String title, String message) {
        try {
            showNoData("No Chapters Found !!");
            NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
                @Override
                public void onRetry() {
                    // Only "Video" and "Link" are acted on; any other title makes the retry do
                    // nothing.
                    if (title.equals("Video")) {
                        Handler handler = new Handler();
                        // The callback can be any runnable
                        handler.post(() -> {
                            if (isInternet()) {
                                apiVideos();
                            } else {
                                showNoInternet();
                            }
                        });
                    }

                    if (title.equals("Link")) {
                        Handler handler = new Handler();// The callback can be any runnable
                        handler.post(() -> {
                            if (isInternet()) {
                                apiLinks();
                            } else {
                                showNoInternet();
                            }
                        });
                    }
                }

                @Override
                public void onDismiss() {

                }
            },message);

            // Handler() binds to the calling thread's looper, so the sheet is shown on a later
            // pass of that loop. The activity is checked again at that point, because the fragment
            // may have detached in between.
            Handler handler = new Handler();
            // The callback can be any runnable
            handler.post(() -> {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the inline empty state with the part before ":~:" and a bottom sheet with the full
     * message. For "No Link Found !!!:~:[...]", the panel reads "No Link Found !!!" while the
     * sheet also shows the raw JSON.
     */
    private void showErrorMessage(String message) {
        // A null or empty message skips the inline update but still creates and posts a
        // MessageFragment.
        if (!TextUtils.isEmpty(message)) {
            if (message.contains(":~:")) {
                String[] arr = message.split(":~:");
                showNoData(arr[0]);
            }else
                showNoData(message);

        }

        MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        // The callback can be any runnable
        handler.post(() ->{
            if (getActivity()!=null)
            messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        } );
    }

    /**
     * Shows "No Internet Connection" inline and posts a NoInternetFragment whose callback is
     * empty, so closing it does not retry.
     */
    private void showNoInternet() {
        showNoData("No Internet Connection");
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {

        });
        Handler handler = new Handler();
        // The callback can be any runnable

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Returns false whenever no activity is attached, so a detached fragment takes the no-internet
     * path instead of making a request.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            boolean isNetwork = new ConnectionDetector(getActivity()).isInternetConnected();
            return isNetwork;
        } else {
            return false;
        }
    }
    /**
     * Reports one opening of a video to API_FileOpenCounter.aspx, with type "Video", the current
     * time, user, uploader and file id. Every response callback is empty, so the result is
     * ignored.
     */
    void apiSaveVideoView(String insertedByUserID, String fileID) {
        try {
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("Type", NetworkUtils.createPartFromString("Video"));
            map.put("CurrentDateTime", NetworkUtils.createPartFromString(Utils.getDate("dd-MMM-yyyy hh:mm:ss a")));
            // prefManager is set in onCreateView; before that, this call throws and the catch
            // below records it.
            map.put("UserId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            map.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserID));
            map.put("FileID", NetworkUtils.createPartFromString(fileID));

            new ApiUtilWithoutProgressDialog(getContext(), "API_FileOpenCounter.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                }

                @Override
                public void on209(String message) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onExceptionFired(String ex) {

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
     * Sends the watch time in seconds to the same counter endpoint without a Type part. It uses
     * the insertedByUserID and fileID fields rather than parameters, so it sends whatever those
     * fields hold.
     */
    void apiSaveVideoViewDuration(String watchTimeInSecond) {
        try {
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("CurrentDateTime", NetworkUtils.createPartFromString(Utils.getDate("dd-MMM-yyyy hh:mm:ss a")));
            map.put("UserId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            map.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserID));
            map.put("FileID", NetworkUtils.createPartFromString(fileID));
            map.put("WatchTimeInSecond", NetworkUtils.createPartFromString(watchTimeInSecond));

            // No progress dialog is shown and every response callback is empty, so the request
            // runs without any visible feedback.
            new ApiUtilWithoutProgressDialog(getContext(), "API_FileOpenCounter.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                }

                @Override
                public void on209(String message) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onExceptionFired(String ex) {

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
