/*
 * A full-screen dialog that searches one subject's videos, PDFs and links by typed text. On
 * opening, init sets up the views and listeners, then posts a request for hashtag suggestions.
 * That reply fills the autocomplete list and swaps the title bar for the search bar with the
 * keyboard. Pressing search on the keyboard calls apiSearch, which parses a three-slot reply into
 * three reused lists, shows each non-empty section with a capped count, and builds adapters whose
 * taps open a video player, a web view or an outside viewer. Failures replace the results with an
 * error panel and raise a bottom sheet; the no-server sheet can rerun the search.
 */
package com.cynorix.examonline.dailog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.WebViewActivity;
import com.cynorix.examonline.adapter.LinkAdapter;
import com.cynorix.examonline.adapter.PdfAdapter;
import com.cynorix.examonline.adapter.VideoAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentSearchBinding;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.LinkInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.PdfInterface;
import com.cynorix.examonline.interfaces.VideosInterface;
import com.cynorix.examonline.model.Link;
import com.cynorix.examonline.model.Pdf;
import com.cynorix.examonline.model.Videos;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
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
 * State is kept in fields that the listeners, the API callbacks and the sheet handlers all share,
 * and nearly every helper reaches its views through binding. For that reason, init and everything
 * it starts must run only after onCreateView has assigned binding.
 */
public class SearchFragment extends DialogFragment {

    private static final String TAG = "SearchFragment";
    /**
     * Assigned in onCreateView before init runs; every helper, listener and API callback below
     * reads and changes views through it.
     */
    private FragmentSearchBinding binding;
    /**
     * Created in init only while an activity is attached; init then reads the first name from it
     * for the header label.
     */
    private PrefManager prefManager;

    /**
     * Reused across searches rather than replaced. apiSearch clears and refills it, and
     * setAdapterVideo is handed this same list object.
     */
    private List<Videos> listVideo = new ArrayList<>();
    /**
     * Reused like listVideo; apiSearch clears and refills it, and setAdapterPdf receives this same
     * object.
     */
    private List<Pdf> listPdf = new ArrayList<>();
    /**
     * Reused like listVideo; apiSearch clears and refills it, and setAdapterLink receives this
     * same object.
     */
    private List<Link> listLink = new ArrayList<>();

    /**
     * subjectName and chapterName fill the header labels and travel to the video player. subjectId
     * is sent with both requests, and chapterId is only logged by apiSearch.
     */
    private String subjectName;
    private String chapterName;
    private String chapterId;
    private String subjectId;

    String[] suggestions = new String[]{};
    /**
     * Filled by apiGetSuggestion; the autocomplete adapter wraps this very list, so it is cleared
     * and refilled rather than replaced.
     */
    List<String> listSuggestions = new ArrayList<>();

    //region CONSTRUCTOR
    public SearchFragment() {
    }

    /**
     * Creates the search dialog for the given subject and chapter
     */
    public SearchFragment(String subject_Name, String chapter_Name, String chapter_ID, String subjectId) {
        super();
        // The four values live only in fields of this instance, not in an arguments Bundle, so an
        // instance built by the empty constructor has them all null.
        this.subjectName = subject_Name;
        this.chapterName = chapter_Name;
        this.chapterId = chapter_ID;
        this.subjectId = subjectId;
    }
    //endregion

    //region LIFECYCLE CALLBACK METHODS
    /**
     * Called to do initial creation of a Dialog Fragment
     * @param savedInstanceState: If the fragment is being re-created from a previous saved state,
     *                            this is the state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is applied here in onCreate, before the dialog is built, because a
        // style set after the dialog exists would not take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    /**
     * <p>
     * Called to have the fragment instantiates a user interface view hierarchy
     * </p>
     * @param inflater can inflate any views that the Fragment will use
     * @param container the parent view that the fragment's UI is attached to
     * @param savedInstanceState If non_null, this fragment is being re_constructed from a previous saved state as given here
     * @return Return the View for the Fragment's UI, or null
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the dialog attaches the returned root itself; init, called
        // next, needs binding already set.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        View view = binding.getRoot();

        //region INITIALIZING
        init();
        //endregion

        return view;

    }
    //endregion

    //region API CALLING
    //TODO: API SEARCH SUGGESTION
    public void apiGetSuggestion() {
        // Only the subject id is sent. The reply is read as an array of objects, each with an
        // optional "HashTag" string.
        HashMap<String, RequestBody> map = new HashMap();
        map.put("SubjectId", NetworkUtils.createPartFromString(subjectId));

        // Every outcome ends by revealing the search bar with the keyboard, with one exception: a
        // success carrying a null or empty array leaves the title bar showing.
        new ApiUtil(getActivity(), "API_HashtagList.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                JSONObject jsonObject;
                try {
                    if (jsonArray != null && jsonArray.length() > 0) {
                        listSuggestions.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            // A missing key adds an empty string, so the list keeps one entry per
                            // reply object; for example, three objects with one lacking "HashTag"
                            // give three entries, one of them empty.
                            String suggestion = jsonObject.has("HashTag") ? jsonObject.getString("HashTag") : "";


                            listSuggestions.add(suggestion);

                        }

                        // The list is filled even when the fragment is detached, but an adapter is
                        // only built while an activity exists.
                        if (getActivity() != null) {
                            ArrayAdapter<String> autocompleteAdapter = new ArrayAdapter<String>(getActivity()
                                    , R.layout.item_search_suggestion, R.id.lblSuggestion, listSuggestions);

                            binding.txtSearch.setAdapter(autocompleteAdapter);
                            // Threshold 1 opens the drop-down after a single typed character,
                            // matched by ArrayAdapter's own filter over listSuggestions.
                            binding.txtSearch.setThreshold(1);

                        }

                        // Called only after the adapter is set, so the first keystrokes in the
                        // revealed field already get suggestions.
                        openKeyBoardAndShoeSearchEt();
                    }

                } catch (JSONException e) {

                    // A bad entry stops the loop part-way. Entries read before it stay in
                    // listSuggestions, no new adapter is set, and the search bar still opens.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    openKeyBoardAndShoeSearchEt();
                }
            }

            // Suggestion failures are never shown to the user; each one just falls through to the
            // plain search bar without suggestions.
            @Override
            public void onNullResponse() {
                openKeyBoardAndShoeSearchEt();

            }

            @Override
            public void onFailure(Throwable t) {
                openKeyBoardAndShoeSearchEt();

            }

            @Override
            public void on400(String message) {
                openKeyBoardAndShoeSearchEt();
            }

            @Override
            public void on209(String message) {
                openKeyBoardAndShoeSearchEt();
            }

            @Override
            public void onExceptionFired(String message) {

                openKeyBoardAndShoeSearchEt();
            }
        }).request();
    }
    //endregion

    //TODO: DATA HANDLER
    private void showData() {
        // Results and the error panel are shown in turn, never together: this shows the scroll
        // view and hides the panel, and showNoData does the reverse.
        binding.linearError.setVisibility(View.GONE);
        binding.nestedScrollView.setVisibility(View.VISIBLE);
    }

    private void showNoData(String message) {

        binding.linearError.setVisibility(View.VISIBLE);
        binding.nestedScrollView.setVisibility(View.GONE);

        // Glide loads through the activity so the request follows its lifecycle; when detached,
        // the image is left as it was.
        if (getActivity() != null)
            Glide.with(getActivity())
                    .asGif()
                    .load(R.drawable.ic_no_result_found)
                    .into(binding.imgError);


        if (!TextUtils.isEmpty(message)) {
            // Text after ":~:" carries raw detail such as the reply JSON, and only the part before
            // it is shown. For example, "Bad value:~:[[..]]" displays "Bad value".
            if (message.contains(":~:")) {

                String str = message.split(":~:")[0];
                binding.lblErrorMessage.setText(str);
            } else {
                binding.lblErrorMessage.setText(message);
            }
        } else {

            // A null or empty message falls back to this fixed text.
            binding.lblErrorMessage.setText("No data found !!");
        }
    }

    //TODO: INIT FUNCTIONS
    public void init() {
        // prefManager is only created here and only while attached; the first-name label set below
        // reads from it.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        // When the values are null or empty, the labels keep whatever text the layout gave them.
        if (!TextUtils.isEmpty(subjectName))
            binding.lblSubject.setText(subjectName);

        if (!TextUtils.isEmpty(chapterName))
            binding.lblChapter.setText(chapterName);


        if (getActivity() != null) {
            //For VideoList recycler view
            binding.recyclerViewVideos.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewVideos.setItemAnimator(new DefaultItemAnimator());
            // With focus turned off, the lists inside the nested scroll view cannot take focus
            // away from the search field.
            binding.recyclerViewVideos.setFocusable(false);

            //For PdfList recycler view
            binding.recyclerViewPdf.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewPdf.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewPdf.setFocusable(false);

            //For LinkList recyclerview
            binding.recyclerViewLinks.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewLinks.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewLinks.setFocusable(false);

        }

        binding.lblFirstName.setText(prefManager.getFirstName());

        //TODO: LISTENERS
        binding.imgClose.setOnClickListener(listenerClose);
        binding.linearCancel.setOnClickListener(listenerCancel);
        binding.imgClearText.setOnClickListener(listenerClearText);
        binding.imgSearchSales.setOnClickListener(listenerSearch);
        // textWatcherMat only toggles the clear and cancel controls; the search request itself
        // starts from searchListener's keyboard action.
        binding.txtSearch.addTextChangedListener(textWatcherMat);
        binding.txtSearch.setOnEditorActionListener(searchListener);

        //Video Listener
        binding.linearVideos.setOnClickListener(listenerVideo);
        //Pdf Listener
        binding.linearPdf.setOnClickListener(listenerPdf);
        //Link Listener
        binding.linearLinks.setOnClickListener(listenerLinks);

        //TODO: API CALLING (SEARCH SUGGESTIONS)
        new Handler().post(new Runnable() {
            // Posted through a Handler made on the main thread, so this runs on a later pass of
            // the main loop, after onCreateView has returned its view.
            @Override
            public void run() {
                // Without a connection, the no-internet panel and sheet appear instead of the
                // suggestions request.
                if (isInternet()) {
                    apiGetSuggestion();
                } else {
                    showNoInternet();
                }
            }
        });
    }

    //region ADAPTERS
    private void setAdapterVideo(List<Videos> listVideo) {

        // The old adapter is dropped first, so a detached fragment ends with an empty list view
        // rather than rows from an earlier search.
        binding.recyclerViewVideos.setAdapter(null);
        if (getActivity() != null) {
            // Each tap opens VimeoActivity. The adapter's url goes under the "videoId" key, and
            // the chapter and subject names come from this fragment's fields.
            VideoAdapter adapter = new VideoAdapter(getActivity(), listVideo, new VideosInterface() {
                @Override
                public void onVideoClicked(String videoUrl, String videoName,
                                           String insertedByUserId, String chaptersVideoId) {

                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", videoUrl);
                    bundle.putString("videoName", videoName);
                    bundle.putString("chapterName", chapterName);
                    bundle.putString("subjectName", subjectName);
                    bundle.putString("insertedByUserID", insertedByUserId);
                    bundle.putString("chapterVideoId", chaptersVideoId);


                    // Checked again because a tap can arrive after the fragment has left its
                    // activity.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), VimeoActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            binding.recyclerViewVideos.setAdapter(adapter);
        }
    }

    //TODO: FOR setAdapterPdf
    private void setAdapterPdf(List<Pdf> listPdf) {
        // Taps open WebViewActivity with the PDF's name, link and ids in a Bundle; the link
        // already has its spaces turned into %20 by apiSearch.
        PdfAdapter pdfAdapter = new PdfAdapter(getActivity(), listPdf, new PdfInterface() {
            @Override
            public void onPdfClicked(String pdfLink, String pdfName, String insertedByUserId,
                                     String chapterPdfId) {
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PdfName", pdfName);
                    bundle.putString("PdfLink", pdfLink);
                    bundle.putString("insertedByUserId", insertedByUserId);
                    bundle.putString("chapterPDFId", chapterPdfId);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);

                    intent.putExtras(bundle);
                    // Started through the activity rather than through the fragment.
                    getActivity().startActivity(intent);
                }
            }
        });
        binding.recyclerViewPdf.setAdapter(pdfAdapter);
    }

    //TODO: FOR LINK ADAPTER
    private void setAdapterLink(List<Link> listLink) {
        // As in setAdapterVideo, the old adapter is removed before the new one is built.
        binding.recyclerViewLinks.setAdapter(null);
        if (getActivity() != null) {
            LinkAdapter linkAdapter = new LinkAdapter(getActivity(), listLink, new LinkInterface() {
                @Override
                public void onLinkClicked(String linkValue, String linkName, String insertedByUserId,
                                          String chapterPdfId) {

                    if (getActivity() != null) {

                        try {
                            // An empty link goes through showErrorMessage, which swaps the results
                            // for the error panel as well as raising the message sheet.
                            if (!TextUtils.isEmpty(linkValue)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkValue));
                                startActivity(intent);
                            } else {
                                showErrorMessage("No Link Found !!!");
                            }
                        } catch (Exception e) {
                            // Catches failures such as ActivityNotFoundException, raised when no
                            // installed app can open the URI; it is only logged, and the user sees
                            // nothing.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            });
            binding.recyclerViewLinks.setAdapter(linkAdapter);
        }
    }
    //endregion

    //region HELPER-METHODS
    /**
     * ROUTINE TO SHOW KEYBOARD ONLY THAT CAN GIVE
     * AUTO COMPLETE RESULT
     */
    private void openKeyBoardAndShoeSearchEt() {
        // Swaps the title bar for the search bar. listenerSearch does the same swap and
        // listenerCancel undoes it.
        binding.linearActionBar.setVisibility(View.GONE);
        binding.linearSearchBar.setVisibility(View.VISIBLE);

        binding.txtSearch.requestFocus();
        binding.txtSearch.setFocusable(true);
        // The keyboard is asked for 500 ms later, and the activity is checked at that moment
        // because the fragment may have been detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    showKeyboard(getActivity(), binding.txtSearch);
            }
        }, 500);
    }

    //TODO: API SEARCH
    private void apiSearch(String searchItemName) {
        // This local copy only feeds the log line below; the request filters by subject id and the
        // typed text.
        String chapterId = this.chapterId;

        HashMap<String, RequestBody> map = new HashMap();
        map.put("SubjectId", NetworkUtils.createPartFromString(subjectId));
        map.put("NameHashatagLike", NetworkUtils.createPartFromString(searchItemName));

        Log.d(TAG, "apiSearch: ChapterId:" + chapterId);
        Log.d(TAG, "apiSearch: NameHashatagLike:" + searchItemName);
        // The reply is read as an array of three arrays: index 0 holds videos, 1 PDFs and 2 links.
        // Each slot is handled on its own, so a null or empty slot hides just its own section.
        new ApiUtil(getActivity(), "API_SearchVideo.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {

                try {
                    if (jsonArray != null && jsonArray.length() > 0) {

                        JSONArray videoArray = null;

                        // isNull also returns true for an index past the end. A reply holding only
                        // the video array therefore hides the PDF and link sections instead of
                        // throwing.
                        if (!jsonArray.isNull(0)) videoArray = jsonArray.getJSONArray(0);

                        if (videoArray != null && videoArray.length() > 0) {

                            // The lists are fields reused across searches. Each is cleared
                            // before it is refilled, or when its own array is empty.
                            listVideo.clear();
                            binding.recyclerViewVideos.setAdapter(null);

                            for (int v = 0; v < videoArray.length(); v++) {
                                JSONObject videoObj = videoArray.getJSONObject(v);

                                //region RETRIEVING VIDEO VALUES

                                String chapterVideoId = videoObj.has("ChapterVideoId") ? videoObj.getString("ChapterVideoId") : "";
                                // The replace calls turn the literal text "u0027" into an
                                // apostrophe and "u0026" into an ampersand, so "Newtonu0027s Laws"
                                // becomes "Newton's Laws". The same pair is applied to most text
                                // fields below.
                                String videoId = (videoObj.has("VideoName") ? videoObj.getString("VideoName").replace("u0027", "'")
                                        .replace("u0026", "&") : "");

                                // No duration is read from the reply, so each Videos entry gets an
                                // empty time.
                                String videoTime = "";

                                String videoLink = videoObj.has("VideoLink") ? videoObj.getString("VideoLink") : "";
                                String insertedByUserId = videoObj.has("InsertedByUserId") ? videoObj.getString("InsertedByUserId") : "";
                                // Reads the same "ChapterVideoId" key as chapterVideoId above, so
                                // both constructor arguments carry the same value.
                                String chapterKey = videoObj.has("ChapterVideoId") ? videoObj.getString("ChapterVideoId") : "";
                                String remarksV = videoObj.has("Remarks") ? videoObj.getString("Remarks") : "";
                                String videoLinkId = videoObj.has("VideoID") ?
                                        videoObj.getString("VideoID")
                                                .replace("u0027", "'")
                                                .replace("u0026", "&")
                                        : "";

                                //endregion

                                listVideo.add(new Videos(chapterVideoId, videoLink, videoTime, videoId, insertedByUserId, chapterKey, remarksV, videoLinkId));

                            }

                            // Count labels cap at two characters: a size above 9 shows "9+", so 12
                            // videos show "9+" and 7 show "7".
                            if (listVideo.isEmpty() == false) {
                                binding.linearVideos.setVisibility(View.VISIBLE);
                                binding.lblCountVideos.setVisibility(View.VISIBLE);

                                binding.recyclerViewVideos.setVisibility(View.VISIBLE);
                                String countV = String.valueOf(listVideo.size());
                                if (countV.equals("0") == false) {
                                    binding.lblCountVideos.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(countV) > 9) {
                                        binding.lblCountVideos.setText("9+");
                                    } else {
                                        binding.lblCountVideos.setText(countV);
                                    }
                                } else {
                                    binding.lblCountVideos.setVisibility(View.GONE);
                                }
                                // Handed the field list itself, so the adapter sees whatever the
                                // next search puts into it.
                                setAdapterVideo(listVideo);
                            } else {
                                binding.recyclerViewVideos.setVisibility(View.GONE);
                                binding.linearVideos.setVisibility(View.GONE);
                                binding.lblCountVideos.setVisibility(View.GONE);
                            }

                        } else {
                            // A null or empty slot clears the list and hides the section, so
                            // results from a previous search do not linger here.
                            listVideo.clear();
                            binding.recyclerViewVideos.setVisibility(View.GONE);
                            binding.linearVideos.setVisibility(View.GONE);
                            binding.lblCountVideos.setVisibility(View.GONE);

                        }
                        JSONArray pdfArray = null;
                        if (!jsonArray.isNull(1)) pdfArray = jsonArray.getJSONArray(1);

                        if (pdfArray != null && pdfArray.length() > 0) {
                            listPdf.clear();

                            binding.recyclerViewPdf.setAdapter(null);

                            for (int p = 0; p < pdfArray.length(); p++) {
                                JSONObject pdfObj = pdfArray.getJSONObject(p);
                                //region RETRIEVING PDF VALUES

                                String chapterPdfId = pdfObj.has("ChapterPDFId") ? pdfObj.getString("ChapterPDFId") : "";
                                String fileNameP = pdfObj.has("FileName") ? pdfObj.getString("FileName")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&") : "";
                                // After the escapes are fixed, each space becomes "%20", so "unit
                                // 1.pdf" becomes "unit%201.pdf" and the link holds no raw spaces.
                                String fileLinkName = pdfObj.has("FileLink") ? pdfObj.getString("FileLink")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        .replaceAll(" ","%20") : "";
                                String remarksP = pdfObj.has("Remarks") ? pdfObj.getString("Remarks")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                // Reads the same "ChapterPDFId" key as chapterPdfId, with the
                                // escape replacements applied.
                                String chapterKeyP = pdfObj.has("ChapterPDFId") ? pdfObj.getString("ChapterPDFId")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                String insertedByUserIdP = pdfObj.has("InsertedByUserId") ? pdfObj.getString("InsertedByUserId")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                listPdf.add(new Pdf(chapterPdfId, fileLinkName, fileNameP, remarksP, chapterKeyP, insertedByUserIdP));

                                //endregion
                            }
                            if (listPdf.isEmpty() == false) {
                                binding.linearPdf.setVisibility(View.VISIBLE);
                                binding.lblCountPdf.setVisibility(View.VISIBLE);

                                binding.recyclerViewPdf.setVisibility(View.VISIBLE);

                                String countP = String.valueOf(listPdf.size());
                                if (countP.equals("0") == false) {
                                    binding.lblCountPdf.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(countP) > 9) {
                                        binding.lblCountPdf.setText("9+");
                                    } else {
                                        binding.lblCountPdf.setText(countP);
                                    }
                                } else {
                                    binding.lblCountPdf.setVisibility(View.GONE);
                                }
                                // Called with the refilled field list; unlike the other two
                                // sections, this path does not check for an attached activity
                                // itself.
                                setAdapterPdf(listPdf);
                            } else {
                                binding.recyclerViewPdf.setVisibility(View.GONE);
                                binding.linearPdf.setVisibility(View.GONE);
                                binding.lblCountPdf.setVisibility(View.GONE);
                            }
                        } else {
                            listPdf.clear();
                            binding.recyclerViewPdf.setVisibility(View.GONE);
                            binding.linearPdf.setVisibility(View.GONE);
                            binding.lblCountPdf.setVisibility(View.GONE);
                        }

                        JSONArray linkArray = null;
                        if (!jsonArray.isNull(2)) linkArray = jsonArray.getJSONArray(2);

                        if (linkArray != null && linkArray.length() > 0) {
                            listLink.clear();
                            binding.recyclerViewLinks.setAdapter(null);
                            for (int l = 0; l < linkArray.length(); l++) {
                                JSONObject linkObj = linkArray.getJSONObject(l);

                                //region RETRIEVING LINK VALUES
                                String chapterLinkId = linkObj.has("ChapterLinkId") ? linkObj.getString("ChapterLinkId") : "";
                                String linkNameL = linkObj.has("LinkName") ? linkObj.getString("LinkName")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                String linkValueL = linkObj.has("Link") ? linkObj.getString("Link")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                // Link rows take this id from the "ChapterPDFId" key, not from a
                                // link-specific key.
                                String chapterPdfIdLink = linkObj.has("ChapterPDFId") ? linkObj.getString("ChapterPDFId")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                String insertedByUserIdL = linkObj.has("InsertedByUserId") ? linkObj.getString("InsertedByUserId")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&") : "";
                                String remarkLink = linkObj.has("Remarks") ? linkObj.getString("Remarks")
                                        .replace("u0027", "'")
                                        .replace("u0026", "&")
                                        : "";
                                //endregion

                                listLink.add(new Link(chapterLinkId, linkValueL, linkNameL, insertedByUserIdL,
                                        chapterPdfIdLink, remarkLink));

                            }

                            if (listLink.isEmpty() == false) {

                                binding.recyclerViewLinks.setVisibility(View.VISIBLE);
                                binding.linearLinks.setVisibility(View.VISIBLE);
                                binding.lblCountLinks.setVisibility(View.VISIBLE);

                                String countL = String.valueOf(listLink.size());
                                if (countL.equals("0") == false) {
                                    binding.lblCountLinks.setVisibility(View.VISIBLE);
                                    if (Integer.parseInt(countL) > 9) {
                                        binding.lblCountLinks.setText("9+");
                                    } else {
                                        binding.lblCountLinks.setText(countL);
                                    }
                                } else {
                                    binding.lblCountLinks.setVisibility(View.GONE);
                                }
                                // setAdapterLink drops the old adapter and builds the new one only
                                // while the fragment is attached.
                                setAdapterLink(listLink);
                            } else {
                                binding.lblCountLinks.setVisibility(View.GONE);
                                binding.recyclerViewLinks.setVisibility(View.GONE);
                                binding.linearLinks.setVisibility(View.GONE);

                            }
                        } else {
                            listLink.clear();
                            binding.lblCountLinks.setVisibility(View.GONE);
                            binding.recyclerViewLinks.setVisibility(View.GONE);
                            binding.linearLinks.setVisibility(View.GONE);

                        }

                        // Checked after all three sections. A reply whose three slots are all null
                        // or empty shows "No Search Result Found !!!", while a null or empty
                        // top-level array leaves the screen unchanged.
                        if (listLink.isEmpty() && listPdf.isEmpty() && listVideo.isEmpty()) {

                            showNoData("No Search Result Found !!!");
                        } else {
                            showData();
                        }
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);

                    // The raw reply is appended after ":~:", so the panel shows only the exception
                    // text while the message sheet receives the full string.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        showErrorMessage(e.getLocalizedMessage() + ":~:" + jsonArray.toString());
                    } else {
                        showErrorMessage(e.getLocalizedMessage());
                    }
                }
            }

            // A null reply and a 209 go to the message sheet. Failures, 400 replies and fired
            // exceptions go to the no-server sheet, which offers a retry.
            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("Search", t.getLocalizedMessage());
            }

            @Override
            public void on400(String message) {
                showNoServer("Search", message);
            }

            @Override
            public void on209(String message) {
                showErrorMessage(message);
            }

            @Override
            public void onExceptionFired(String message) {
                showNoServer("Search", message);
            }


        }).request();
    }
    //endregion

    //region ANY ERROR / NO INTERNET & NO SERVER BOTTOM SHEETS HANDLERS

    //TODO: ERROR BOTTOM SHEET
    private void showError(String errorCode, ErrorInterface errorInterface) {

        // The sheet is created at once but shown on a later main-loop pass, and only if an
        // activity is attached when this method runs.
        ErrorFragment errorFragment = new ErrorFragment(errorCode, errorInterface);

        if (getActivity() != null) {

            new Handler().post(() -> {
                errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            });
        }
    }

    //TODO: NO SERVER BOTTOM SHEET
    private void showNoServer(String type, String message) {
        // The results are replaced by the error panel with fixed text before the sheet appears,
        // whatever message was passed in.
        showNoData("No Chapters Found !!");

        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {

                // Retry acts only for "Search", the one type passed here. It re-reads the search
                // box, so any text typed since the failure is what gets sent, and a blank box
                // sends nothing.
                if (type.equals("Search")) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isInternet()) {
                                if (TextUtils.isEmpty(binding.txtSearch.getText().toString().trim()) == false) {
                                    apiSearch(binding.txtSearch.getText().toString().trim());
                                }
                            } else {
                                showNoInternet();
                            }
                        }
                    });
                }

            }

            @Override
            public void onDismiss() {

            }
        }, message);

        // Shown on a later main-loop pass; the activity is checked at that time, so a sheet for a
        // detached fragment is skipped.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * A non-empty message updates the error panel with the part before ":~:". The message sheet is
     * built with the full string even when it is null or empty.
     */
    private void showErrorMessage(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.contains(":~:")) {
                String[] str = s.split(":~:");
                showNoData(str[0]);
            } else {
                showNoData(s);
            }
        }
        MessageFragment messageFragment = new MessageFragment(s);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    //TODO: NO INTERNET BOTTOM SHEET
    private void showNoInternet() {
        // The panel is updated at once, and the sheet follows on the next main-loop pass while an
        // activity is attached.
        showNoData("No Internet Connection");
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false when detached, so callers take the offline path.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            return cd.isInternetConnected();
        }
        return false;
    }
    //endregion

    //TODO: OnClickListener For close button
    private View.OnClickListener listenerClose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the dialog; the lists and fields belong to this instance and go with it.
            dismiss();
        }
    };

    //TODO: TextWatcher FOR Search
    private TextWatcher textWatcherMat = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s != null) {
                try {
                    String strSearch = s.toString().trim();

                    int length = strSearch.length();
                } catch (Exception e) {

                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Whitespace-only text counts as empty and hides the clear icon. linearCancel is
                // made visible here but is not hidden again by this watcher.
                if (s != null && s.toString().trim().length() > 0) {
                    binding.imgClearText.setVisibility(View.VISIBLE);
                    binding.linearCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.imgClearText.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //TODO: OnClickListener For Search
    private View.OnClickListener listenerSearch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does the same bar swap as openKeyBoardAndShoeSearchEt, but shows the keyboard at
            // once with no delay.
            binding.linearActionBar.setVisibility(View.GONE);
            binding.linearSearchBar.setVisibility(View.VISIBLE);

            binding.txtSearch.requestFocus();
            binding.txtSearch.setFocusable(true);

            if (getActivity() != null)
                showKeyboard(getActivity(), binding.txtSearch);
        }
    };

    //TODO: Cancel Button Click Action
    private View.OnClickListener listenerCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {


                // Clearing the text fires textWatcherMat with empty text; the results from the
                // last search stay where they are behind the title bar.
                binding.txtSearch.getText().clear();
                binding.txtSearch.clearFocus();

                binding.imgClearText.setVisibility(View.GONE);
                binding.linearSearchBar.setVisibility(View.GONE);
                binding.linearActionBar.setVisibility(View.VISIBLE);
                if (getActivity() != null)
                    hideKeyboardInFragment(getActivity(), binding.txtSearch);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    //TODO: Cross Button Click Action
    private View.OnClickListener listenerClearText = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The search bar stays open and the keyboard is requested again, so the user can type
            // a new query straight away.
            binding.txtSearch.getText().clear();
            binding.imgClearText.setVisibility(View.GONE);
            if (getActivity() != null)
                showKeyboard(getActivity(), binding.txtSearch);
        }
    };

    //TODO: AFTER SEARCH DONE API'S CALLING
    private TextView.OnEditorActionListener searchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled, and it returns true to consume the event; any
            // other action returns false and keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (getActivity() != null) {
                    hideKeyboardInFragment(getActivity(), binding.txtSearch);
                    // Blank or whitespace-only text just closes the keyboard without sending a
                    // request.
                    if (!TextUtils.isEmpty(binding.txtSearch.getText().toString().trim())) {
                        if (isInternet()) {
                            apiSearch(binding.txtSearch.getText().toString().trim());
                        } else {
                            showNoInternet();
                        }
                    }
                }
                return true;
            }
            return false;
        }
    };

    //TODO: Runs the search once the search text has changed
    private TextWatcher txtWatcherSearch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so each non-blank change sends its own search and hides the
            // keyboard; a null activity is tolerated by hideKeyboardInFragment.
            hideKeyboardInFragment(getActivity(), binding.txtSearch);
            if (!TextUtils.isEmpty(binding.txtSearch.getText().toString().trim())) {
                if (isInternet()) {
                    apiSearch(binding.txtSearch.getText().toString().trim());
                } else {
                    showNoInternet();
                }
            }

        }
    };

    //region THREE ONCLICK LISTENERS FOR EACH CATEGORY(VIDEO,PDF,LINK)
    private View.OnClickListener listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping a section header toggles only that section's list; the header and its count
            // label stay visible.
            if (binding.recyclerViewVideos.getVisibility() == View.VISIBLE) {
                binding.recyclerViewVideos.setVisibility(View.GONE);
            } else {
                binding.recyclerViewVideos.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same collapse and expand toggle as listenerVideo, applied to the PDF list.
     */
    private View.OnClickListener listenerPdf = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (binding.recyclerViewPdf.getVisibility() == View.VISIBLE) {
                binding.recyclerViewPdf.setVisibility(View.GONE);
            } else {
                binding.recyclerViewPdf.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same collapse and expand toggle as listenerVideo, applied to the link list.
     */
    private View.OnClickListener listenerLinks = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (binding.recyclerViewLinks.getVisibility() == View.VISIBLE) {
                binding.recyclerViewLinks.setVisibility(View.GONE);
            } else {
                binding.recyclerViewLinks.setVisibility(View.VISIBLE);
            }
        }
    };
    //endregion

    //region HIDE AND SHOW KEYBOARD
    public static void hideKeyboardInFragment(Context mContext, View view) {

        // A null context does nothing. The view's window token identifies which window's keyboard
        // to close, and flag 0 asks for no special hide behaviour.
        if (mContext != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    public static void showKeyboard(Context mContext, EditText editText) {
        // The context is not checked here; every caller in this class passes getActivity() only
        // after checking it. SHOW_IMPLICIT marks the request as not coming directly from the user.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    //endregion
}
