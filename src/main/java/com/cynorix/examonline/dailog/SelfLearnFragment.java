/*
 * Builds the self-learning home screen: it greets the stored user, counts the visit in the local
 * database, and fetches the school logo, the subject list and a rank value from the server. init
 * drives everything from onCreateView. The subject request fills listSubject, which setAdapter
 * turns into a list whose taps go either through a study/live/test chooser or straight to the test
 * list. Switching user through the users dialog resets the greeting and reloads subjects. Failures
 * appear as bottom sheets posted on a Handler, and the no-server sheet can retry the subject
 * request.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.SubjectAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentSelfLearnBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.MaterialTestInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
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

public class SelfLearnFragment extends Fragment {
    private static final String TAG = "SelfLearnFragment";
    /**
     * Rows parsed from the latest subject response. apiSubjects clears it before each request, so
     * a retry or a user switch does not add to old rows. The adapter is built on this same list.
     */
    ArrayList<Subject> listSubject = new ArrayList<>();
    FragmentSelfLearnBinding binding;
    /**
     * Set in init only when the fragment has an activity. init and the request methods read the
     * user id and names from it, so it must exist before they run.
     */
    PrefManager prefManager;

    public SelfLearnFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_self_learn, container, false);
        View view = binding.getRoot();
        init();
        return view;
    }

    /**
     * Called on each view creation, and the order matters. prefManager is created before the
     * greeting and the user-id check read it, and the layout manager is set before any adapter
     * arrives from the subject request.
     */
    private void init() {
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
        }

        if (getActivity() != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setFocusable(false);

        // Update Analyser
        updateAnalyser();

        // With no stored first name the greeting falls back to the bare "Hi, " text.
        if (TextUtils.isEmpty(prefManager.getFirstName())) {
            setName("", "");
        } else {
            setName(prefManager.getFirstName(), prefManager.getLastName());
        }

        binding.imgChangeUser.setOnClickListener(listenerImgChangeUser);
        binding.relativeRating.setOnClickListener(listenerRating);

        // Offline, the logo request is skipped without any message; only the subject path reports
        // a missing connection.
        if (isInternet()) {
            apiGetSchoolLogo();
        }

        // No stored user id means no user has been chosen yet, so the user picker opens instead of
        // the requests. Its callback loads subjects once a user is picked.
        if (TextUtils.isEmpty(prefManager.getUserId())) {
            showUsers();
        } else {
            // Posting to a main-thread Handler runs the check and the requests on a later loop
            // turn, after onCreateView has returned the view.
            new Handler().post(() -> {
                if (isInternet()) {
                    apiSubjects();
                    apiGetRating();
                } else {
                    showNoInternet();
                }
            });
        }

    }

    /**
     * Increments the stored view counter for the "SelfLearn" screen and records the time and user
     * id with it. The count is a double, so a stored 3 is written back as the string "4.0".
     * Nothing happens if the fragment is detached.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());

            double views = dbHelper.getViews("SelfLearn");

            dbHelper.updateScreen("SelfLearn",
                    Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),
                    String.valueOf(views + 1),
                    prefManager.getUserId());
        }
    }

    /**
     * Lets the current user be switched at any time through the same picker used when no user is
     * stored.
     */
    View.OnClickListener listenerImgChangeUser = view -> {
        showUsers();
    };

    private void showUsers() {
        // The picker hands back the chosen user's details. Only the names are used here, and
        // subjects reload straight away with no connection check.
        UsersFragment dialog = new UsersFragment("Home", (userId, firstName, lastName, mobileNo, email, photo, role, schoolName, classId, sectionId) -> {
            setName(firstName, lastName);
            apiSubjects();
        });
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }

    /**
     * Writes the greeting and scales its size to its length, which includes the four characters of
     * "Hi, ". "Hi, Ann Lee" has 11 characters and gets size 20. 21 to 40 characters give 16, and
     * anything longer gives 12. setTextSize with one argument uses scaled pixels.
     */
    private void setName(String firstName, String lastName) {
        if (!TextUtils.isEmpty(firstName)) {
            if (!TextUtils.isEmpty(lastName)) {
                binding.lblName.setText("Hi, " + firstName + " " + lastName);
            } else {
                binding.lblName.setText("Hi, " + firstName);
            }

            if (binding.lblName.getText().toString().length() <= 20) {
                binding.lblName.setTextSize(20);
            } else if (binding.lblName.getText().toString().length() > 20 && binding.lblName.getText().toString().length() <= 40) {
                binding.lblName.setTextSize(16);
            } else {
                binding.lblName.setTextSize(12);
            }
        } else {
            // An empty first name hides any last name too, and the text size stays as it was.
            binding.lblName.setText("Hi, ");
        }
    }

    /**
     * Builds the subject adapter and decides what a tap does. Flags arrive as strings, so only
     * "true" in any letter case turns on the study/live/test chooser. Every other value, including
     * an empty one, goes straight to the test list.
     */
    private void setAdapter(List<Subject> list) {
        if (getActivity() != null) {
            SubjectAdapter adapter = new SubjectAdapter(getActivity(), list, (subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed) -> {
                if (isStudyMaterialAllowed.equalsIgnoreCase("true")) {
                    MaterialTestFragment bottomSheetFragment = new MaterialTestFragment(subId, name, new MaterialTestInterface() {
                        @Override
                        public void onStudy(String chapterId, String chapterName) {
                            // Study opens the chapter sheet for the chosen chapter and carries the
                            // subject's selfie and signature flags through.
                            ChapterFragment bottomSheetFragment = new ChapterFragment(chapterName, chapterId, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed);
                            if (getActivity() != null) {
                                bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                            }
                        }

                        @Override
                        public void onLive() {
                            // Live launches a separate app by its package name. The package is
                            // checked first, so a launch intent is requested only for an installed
                            // package; otherwise a message is shown.
                            if (isPackageInstalled("io.agora.openvcall")) {
                                if (getActivity() != null) {
                                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("io.agora.openvcall");
                                    startActivity(launchIntent);
                                }
                            } else {
                                showErrorMessage("Delta Digital iClass is not installed on your phone.");
                            }
                        }

                        @Override
                        public void onTest() {
                            showTestList(subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed);
                        }
                    });

                    if (getActivity() != null) {
                        bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                    }
                } else {
                    showTestList(subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed);
                }
            });
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Opens the test list for a subject as a bottom sheet and passes along all the subject's
     * flags. Both tap routes in setAdapter use it.
     */
    @SuppressWarnings("all")
    final void showTestList(String subId, String name, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
        TestListFragment bottomSheetFragment = new TestListFragment(subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed);
        if (getActivity() != null) {
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that becomes false.
     * A detached fragment also yields false.
     */
    final boolean isPackageInstalled(String packageName) {
        try {
            if (getActivity() != null) {
                PackageManager pm = getActivity().getPackageManager();
                pm.getPackageInfo(packageName, 0);
                return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Requests the subject list for the stored user id and rebuilds the list from the reply. The
     * adapter is detached and the list emptied first, so the screen shows nothing while waiting
     * and a second call starts from scratch.
     */
    private void apiSubjects() {
        binding.recyclerView.setAdapter(null);
        listSubject.clear();

        String mobileNo = prefManager.getMobileNo();
        String userId = prefManager.getUserId();

        String deviceId = Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        Utils.generateHashWithHmac256("YOUR_APP_KEY:" + deviceId, "YOUR_HMAC_SECRET");

        // The body is multipart, and only the registration id is sent.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(userId));


        Log.d(TAG, "apiSubjects: MobileNo:" + mobileNo);
        Log.d(TAG, "apiSubjects: RegistrationId:" + userId);
        if (getActivity() != null) {
            // The callbacks split the outcomes. 209 and null replies show a plain message. Thrown
            // exceptions, 400 and transport failures show the no-server sheet tagged "Subject", so
            // its retry reruns this method.
            new ApiUtil(getActivity(), "API_SubjectList.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray array) {
                    try {
                        // A null or empty array does nothing: no rows, no adapter and no message.
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String subId = "";
                                String name = "";
                                String isStudyMaterialAllowed = "";
                                String isSelfieAllowed = "";
                                String isSignatureAllowed = "";
                                String photoPathLive = "";
                                String remarks = "";
                                String count = "";

                                // Each key is optional. A missing key leaves that field as an
                                // empty string, and the row is still added.
                                if (object.has("SubId")) {
                                    subId = object.getString("SubId");
                                }

                                if (object.has("Name")) {
                                    // The replace calls turn the literal text u0027 into an
                                    // apostrophe and u0026 into an ampersand. The same cleanup
                                    // runs on every string field except SubId.
                                    name = object.getString("Name").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (object.has("IsStudyMaterialAllowed")) {
                                    isStudyMaterialAllowed = object.getString("IsStudyMaterialAllowed").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (object.has("IsSelfieAllowed")) {
                                    isSelfieAllowed = object.getString("IsSelfieAllowed").replace("u0027", "'").replace("u0026", "&");
                                }

                                if (object.has("IsSignatureAllowed")) {
                                    isSignatureAllowed = object.getString("IsSignatureAllowed").replace("u0027", "'").replace("u0026", "&");
                                }
                                if (object.has("PhotoPathLive")) {
                                    photoPathLive = object.getString("PhotoPathLive").replace("u0027", "'").replace("u0026", "&");
                                }
                                if (object.has("Remarks")) {
                                    remarks = object.getString("Remarks").replace("u0027", "'").replace("u0026", "&");
                                }
                                if (object.has("Count")) {
                                    count = object.getString("Count").replace("u0027", "'").replace("u0026", "&");
                                }
                                // Capitalization runs only on a non-empty name.
                                if (!TextUtils.isEmpty(name)) {
                                    name = Utils.convertFirstLetterCap(name);
                                }

                                listSubject.add(new Subject(subId, name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed, photoPathLive, remarks, count));
                            }
                            // The adapter is built on listSubject itself, not on a copy.
                            if (!listSubject.isEmpty()) {
                                setAdapter(listSubject);
                            } else {
                                if (array != null && array.length() > 0) {
                                    showErrorMessage("No Subject Found !! :~:" + array.toString());
                                } else {
                                    showErrorMessage("No Subject Found !!");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // A parse error stops the loop partway. Rows already added are kept, but
                        // no adapter is set. The message holds the error text, then ":~:" and the
                        // raw array.
                        if (array != null && array.length() > 0) {
                            showErrorMessage(e.getLocalizedMessage() + ":~:" + array.toString());
                        } else {
                            showErrorMessage(e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    showNoServer("Subject", message);
                }

                @Override
                public void on400(String message) {
                    showNoServer("Subject", message);
                }

                @Override
                public void on209(String message) {
                    showErrorMessage(message);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    showNoServer("Subject", throwable.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * Fetches a rank for the stored user and shows the rating block only when a row comes back.
     * Every failure callback is silent. The outer catch records anything thrown while the request
     * is built or sent.
     */
    private void apiGetRating() {
        try {
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));

            new ApiUtil(getActivity(), "API_GetStudentRanks.aspx", map, null, new OnResponse() {

                @Override
                public void onSuccess(JSONArray array) {
                    try {
                        if (array != null && array.length() > 0) {
                            // Only the first row is read, even when more arrive. A row without
                            // "Ranks" still shows the block, with empty text.
                            for (int i = 0; i < 1; i++) {
                                JSONObject object = array.getJSONObject(i);
                                String ranks = "";

                                if (object.has("Ranks")) {
                                    ranks = object.getString("Ranks");
                                }

                                binding.relativeRating.setVisibility(View.VISIBLE);
                                binding.ratingNumber.setText(ranks);

                            }
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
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
                public void on209(String message) {

                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Loads the school logo into the profile image. The request sends no parameters.
     */
    private void apiGetSchoolLogo() {
        new ApiUtil(getActivity(), "API_GetSchoolLogo.aspx", null, null, new OnResponse() {

            @Override
            public void onSuccess(JSONArray array) {
                try {
                    if (array != null && array.length() > 0) {
                        // Each row with a non-empty LogoPath is loaded into the same view, so the
                        // last such row is the one left showing. A solid colour placeholder fills
                        // the view until the image arrives.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String logoPath = "";

                            if (object.has("LogoPath")) {
                                logoPath = object.getString("LogoPath");
                            }

                            if (!TextUtils.isEmpty(logoPath)) {
                                if (getActivity() != null) {
                                    Glide.with(getActivity())
                                            .load(logoPath)
                                            .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#e7e7e7"))))
                                            .fitCenter()
                                            .into(binding.imgUserProfile);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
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
            public void on209(String message) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }).request();
    }

    /**
     * Tapping the rating block opens the profile dialog.
     */
    private final View.OnClickListener listenerRating = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProfileFragment dialog = new ProfileFragment();
            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "Dialog");
            }
        }
    };

    /**
     * Opens the same profile dialog as the rating listener.
     */
    View.OnClickListener listenerProfile = view -> {
        ProfileFragment dialog = new ProfileFragment();
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    };

    /**
     * Shows an error sheet whose buttons report back through the given listener. The show is
     * posted to a Handler, so it runs on a later loop turn.
     */
    void showError(String message, ErrorInterface listener) {
        ErrorFragment dialog = new ErrorFragment(message, listener);
        if (getActivity() != null) {
            new Handler().post(() -> {
                dialog.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            });
        }
    }

    /**
     * Shows a message sheet. When the sheet hands the field back, the field is made focusable and
     * given focus, and the keyboard is raised so the user lands on the field to correct it.
     */
    void openMessageFragmentAndReqFocus(String message, EditText editText) {
        MessageFragment dialog = new MessageFragment(message, editText, (editText1) -> {
            editText1.setFocusable(true);
            editText1.setFocusableInTouchMode(true);
            editText1.requestFocus();
            if (getActivity() != null) {
                Utils.showKeyboard(getActivity());
            }
        });
        if (getActivity() != null) {
            new Handler().post(() -> {
                dialog.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            });
        }
    }

    /**
     * Shows the no-server sheet with the error text. Retry acts only for type "Subject": it
     * rechecks the connection, then reruns the subject request. Dismissing does nothing.
     */
    void showNoServer(String type, String message) {
        NoServerFragment dialog = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("Subject")) {
                    if (isInternet()) {
                        apiSubjects();
                    } else {
                        showNoInternet();
                    }
                }
            }

            @Override
            public void onDismiss() {

            }
        }, message);

        // The activity is checked when the posted task runs, not when it is queued, because the
        // fragment may detach in between.
        new Handler().post(() -> {
            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Shows a plain message sheet. Callers pass server text, error text or raw response data.
     */
    final void showErrorMessage(String message) {
        MessageFragment dialog = new MessageFragment(message);
        new Handler().post(() -> {
            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * The sheet's callback is empty, so closing it retries nothing.
     */
    private void showNoInternet() {
        NoInternetFragment dialog = new NoInternetFragment(() -> {
        });
        new Handler().post(() -> {
            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Reports no connection when the fragment has no activity, so callers take their offline path.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            return new ConnectionDetector(getActivity()).isInternetConnected();
        }
        return false;
    }
}
