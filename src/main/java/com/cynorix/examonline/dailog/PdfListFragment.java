/*
 * Shows a full-screen dialog that lists the PDF files of one chapter, fetches them from a server
 * endpoint, and opens a tapped file in WebViewActivity. The subject name, chapter name and chapter
 * id come in through the constructor. onCreateView fills the header, adds one to a view counter in
 * the local database, and then posts a connectivity check that either calls apiPdf or shows the
 * no-internet state. apiPdf sends the user id, the chapter id and a hashed device key. Its
 * callbacks either pass the parsed rows to setAdapter or go to showErrorMessage or showNoServer,
 * which swap the list for an error panel and post a bottom sheet.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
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
import com.cynorix.examonline.activity.WebViewActivity;
import com.cynorix.examonline.adapter.PdfAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentPdfListBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Pdf;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfListFragment extends DialogFragment {

    FragmentPdfListBinding binding;
    /**
     * Only the three-argument constructor sets these. An instance built by the framework through
     * the no-arg constructor leaves them null, which is why onCreate dismisses a restored
     * instance.
     */
    String subjectName, chapterName, chapterId;
    PrefManager prefManager;

    /**
     * The success callback in apiPdf appends the parsed rows here, and setAdapter hands this same
     * list to the adapter.
     */
    List<Pdf> listPdf = new ArrayList<>();

    /**
     * The framework needs a public no-arg constructor to re-create the fragment; an instance made
     * this way has no subject or chapter.
     */
    public PdfListFragment() {
    }

    public PdfListFragment(String subjectName, String chapterName, String chapterId) {
        this.subjectName = subjectName;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
    }

    View.OnClickListener listenerClose = v -> dismiss();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, so that the full-screen style
        // takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_list, container, false);
        View view = binding.getRoot();

        // prefManager is assigned only while attached, yet the next statement reads it without a
        // null check, so this method expects an attached fragment.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        // MessageFormat puts the stored first name in place of {0}; with no name stored, the label
        // reads just "Hi, ".
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            binding.lblFirstName.setText(MessageFormat.format("Hi, {0}", prefManager.getFirstName()));
        } else {
            binding.lblFirstName.setText("Hi, ");
        }

        // An empty or null subject or chapter leaves the label with its text from the layout.
        if (!TextUtils.isEmpty(subjectName)) {
            binding.lblSubject.setText(subjectName);
        }

        if (!TextUtils.isEmpty(chapterName)) {
            binding.lblChapter.setText(chapterName);
        }

        // Runs each time the view is created, so a re-created view counts as another visit.
        updateAnalyser();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Posting defers the network check until the message queue reaches it, after this method
        // has returned the view. The request therefore starts only once the fragment's view is in
        // place.
        binding.recyclerView.post(() -> {
            if (isInternet()) {
                apiPdf();
            } else {
                showNoInternet();
            }
        });

        binding.imgClose.setOnClickListener(listenerClose);

        return view;
    }

    /**
     * Reads the stored count for the "PdfList" screen key as a double, adds one, and writes it
     * back with a timestamp and the user id. For example, a stored 4.0 is saved as "5.0", because
     * String.valueOf formats the double with its decimal part.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());

            String Date = Utils.getDate("dd-MMM-yyyy hh:mm:ss a");
            double views = dbHelper.getViews("PdfList");
            views++;
            dbHelper.updateScreen("PdfList", Date, String.valueOf(views), prefManager.getUserId());
        }
    }

    private void setAdapter(List<Pdf> list) {
        // The adapter calls back with the link, name, uploader id and PDF id of the tapped row.
        // These become Bundle extras for WebViewActivity under the keys shown, and nothing
        // launches if the fragment has detached.
        PdfAdapter adapter = new PdfAdapter(getActivity(), list, (Link, Name, InsertedByUserId, ChapterPDFId) -> {
            if (getActivity() != null) {
                Bundle b = new Bundle();
                b.putString("PdfName", Name);
                b.putString("PdfLink", Link);
                b.putString("insertedByUserId", InsertedByUserId);
                b.putString("chapterPDFId", ChapterPDFId);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtras(b);
                getActivity().startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Exactly one of the error panel and the list is visible at a time; this shows the list and
     * hides the panel.
     */
    private void showData() {
        binding.linearError.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The animated image loads only while attached, but the message text is set either way.
     */
    private void showNoData(String error) {
        binding.linearError.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        if (getActivity() != null) {
            Glide.with(getActivity()).asGif().load(R.drawable.ic_no_result_found).into(binding.imgError);
        }
        binding.lblErrorMessage.setText(error);
    }

    private void apiPdf() {
        String chapterId = this.chapterId;
        String registrationId = prefManager.getUserId();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the request is built.
        String android_id = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device key joins a fixed prefix and ANDROID_ID with a colon, then hashes them
        // through Utils.generateHashWithHmac256 with a fixed key. The result is sent as the DK
        // part next to the user and chapter ids.
        String deviceId_ = "YOUR_API_CODE" + ":" + android_id;
        String dk = Utils.generateHashWithHmac256(deviceId_, "YOUR_SECRET_KEY");
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
        map.put("ChapterId", NetworkUtils.createPartFromString(chapterId));
        map.put("DK", NetworkUtils.createPartFromString(dk));
        // ApiUtil posts the multipart map to the named endpoint and calls exactly one of the
        // callbacks below, chosen by the outcome.
        new ApiUtil(getActivity(), "API_ChapterPDFList.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                String ChapterPDFId, FileLink, FileName, Remarks, ChepterId, InsertedByUserId;
                JSONObject jsonObj;
                try {
                    // A null or empty array changes nothing on screen, and no message is shown.
                    if (response != null && response.length() > 0) {
                        for (int i = 0; i < response.length(); i++) {
                            jsonObj = response.getJSONObject(i);
                            // Each field falls back to "" when its key is missing. The literal
                            // text u0027 and u0026 is replaced with an apostrophe and an
                            // ampersand.
                            ChapterPDFId = jsonObj.has("ChapterPDFId") ? jsonObj.getString("ChapterPDFId").replace("u0027", "'").replace("u0026", "&") : "";
                            FileName = jsonObj.has("FileName") ? jsonObj.getString("FileName").replace("u0027", "'").replace("u0026", "&") : "";
                            FileLink = jsonObj.has("FileLink") ? jsonObj.getString("FileLink").replace("u0027", "'").replace("u0026", "&")
                                    .replaceAll(" ", "%20") : "";
                            Remarks = jsonObj.has("Remarks") ? jsonObj.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";
                            ChepterId = jsonObj.has("ChapterPDFId") ? jsonObj.getString("ChapterPDFId").replace("u0027", "'").replace("u0026", "&") : "";
                            InsertedByUserId = jsonObj.has("InsertedByUserId") ? jsonObj.getString("InsertedByUserId").replace("u0027", "'").replace("u0026", "&") : "";
                            listPdf.add(new Pdf(ChapterPDFId, FileLink, FileName, Remarks, ChepterId, InsertedByUserId));
                        }
                        if (!listPdf.isEmpty()) {
                            showData();
                            setAdapter(listPdf);
                        } else {
                            showErrorMessage("No Pdfs Found !!!");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed element stops the loop. Rows parsed before it stay in listPdf
                    // but are not displayed, and the screen is left as it was.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void on209(String response) {
                // The server's message text goes to showErrorMessage, which may split it on ":~:".
                showErrorMessage(response);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String exception) {
                // Exceptions, HTTP 400 and transport failures all go to showNoServer with type
                // "Pdf", which offers a retry.
                showNoServer("Pdf", exception);
            }

            @Override
            public void on400(String data) {
                showNoServer("Pdf", data);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("Pdf", t.getLocalizedMessage());
            }
        }).request();
    }

    private void showError(String error, ErrorInterface errorInterface) {
        ErrorFragment bsdFragment = new ErrorFragment(error, errorInterface);
        if (getActivity() != null) {
            new Handler().post(() -> bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Puts the fixed no-data text in the panel, then shows NoServerFragment with the error. Its
     * retry repeats the same connectivity check and apiPdf call, but only when the type is "Pdf".
     */
    private void showNoServer(String type, String error) {
        showNoData("No Chapters Found !!");
        NoServerFragment bsdFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("Pdf")) {
                    new Handler().post(() -> {
                        if (isInternet()) {
                            apiPdf();
                        } else {
                            showNoInternet();
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        }, error);
        // Showing the sheet is posted, and attachment is checked again when the post runs, because
        // the fragment may detach in between.
        new Handler().post(() -> {
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * When the message contains ":~:", only the text before the first separator goes into the
     * panel, so "No data:~:12" shows "No data". The bottom sheet still gets the full string, and
     * an empty message leaves the panel unchanged but still shows the sheet.
     */
    private void showErrorMessage(String error) {
        if (!TextUtils.isEmpty(error)) {
            if (error.contains(":~:")) {
                String[] newErr = error.split(":~:");
                showNoData(newErr[0]);
            } else {
                showNoData(error);
            }
        }
        MessageFragment bsdFragment = new MessageFragment(error);
        new Handler().post(() -> {
            if (getActivity() != null) {
                bsdFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    private void showNoInternet() {
        showNoData("No Internet Connection");
        // The callback given to NoInternetFragment does nothing, so no retry starts from that
        // sheet.
        NoInternetFragment errorFragment = new NoInternetFragment(() -> {

        });
        new Handler().post(() -> {
            if (getActivity() != null) {
                errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false when the fragment is detached, so callers take the no-internet path; otherwise
     * ConnectionDetector decides.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector cd = new ConnectionDetector(getActivity());
            return cd.isInternetConnected();
        } else return false;
    }
}
