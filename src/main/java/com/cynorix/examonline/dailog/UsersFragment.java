/*
 * Lets the stored mobile number pick which registered user the app runs as, in a full-screen
 * dialog that stays open until a user id is stored. View creation counts the visit locally, greets
 * the stored name, then posts apiNewUser, which sends the number to the user-list endpoint and
 * builds User objects from the result. A single user is stored in PrefManager, reported to the
 * caller's UserInterface, and the dialog closes. Several users go to UserAdapter, whose click
 * handler stores the pick and opens DashActivity or notifies the caller. Failures appear as posted
 * bottom sheets, and the no-server sheet's retry reruns the fetch.
 */
package com.cynorix.examonline.dailog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.adapter.UserAdapter;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentUsersBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.UserInterface;
import com.cynorix.examonline.model.User;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersFragment extends DialogFragment {

    private static final String TAG = "UsersFragment";
    private FragmentUsersBinding binding;
    private PrefManager prefManager;
    /**
     * The same list instance is handed to UserAdapter, so apiNewUser detaches the adapter before
     * clearing it on each fetch.
     */
    private List<User> listUser = new ArrayList<>();
    /**
     * Compared case-insensitively with login in the click handler; any other value, including a
     * different spelling, takes the notify-and-dismiss path.
     */
    private String type;
    private UserInterface userInterface;

    public UsersFragment() {
    }

    /**
     * type and userInterface live only in fields, not in the arguments Bundle, so only an instance
     * built by this constructor has them.
     */
    public UsersFragment(String type, UserInterface userInterface) {
        this.type = type;
        this.userInterface = userInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle); // Full screen dialog
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_users, container, false);
        View view = binding.getRoot();
        if (getActivity() != null) {
            // prefManager is read unconditionally below and by the listeners and network
            // callbacks, so they all rely on this assignment having run.
            prefManager = new PrefManager(getActivity());
        }
        if (getActivity() != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.setFocusable(false);
        }
        // Counts this visit before any network work, so a view is recorded even if the fetch later
        // fails.
        updateAnalyser();
        binding.imgClose.setOnClickListener(listenerClose);
        // An empty stored first name gives just the bare greeting; the last name alone is never
        // shown.
        if (TextUtils.isEmpty(prefManager.getFirstName())) {
            setName("", "");
        } else {
            setName(prefManager.getFirstName(), prefManager.getLastName());
        }
        // View.post defers the fetch until the view is attached and the current frame is done, and
        // getActivity() is checked again because the fragment may have gone by then.
        binding.recyclerView.post(() -> {
            if (getActivity() != null) {
                if (isInternet()) {
                    apiNewUser();
                } else {
                    showNoInternet();
                }
            }
        });
        try {
            // The value is stored as the text false, not a boolean, and the log line reads it back
            // from preferences.
            prefManager.setDevMode("false");
            if (getActivity() != null) {
                // FLAG_SECURE goes on the host activity's window, which keeps its content out of
                // screenshots and non-secure displays. Any exception here is sent to Crashlytics
                // so view creation still returns the view.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
            Log.d(TAG, "onCreateView: " + prefManager.getDevMode());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is overridden to show a message instead of closing, so this dialog cannot be left
        // with the back key; getTheme() returns the full-screen style set in onCreate. Without an
        // activity the default dialog is used, which has no such block.
        if (getActivity() != null)
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    showErrorMessage("Please, Select user to continue with app");
                }
            };
        return super.onCreateDialog(savedInstanceState);

    }

    /**
     * Does nothing, and shows nothing, when detached or offline, which is why callers test
     * isInternet first and show the no-internet sheet themselves.
     */
    public void apiNewUser() {
        if (getActivity() != null) {

            if (isInternet()) {
                // Detaching the adapter before clearing the shared list stops the RecyclerView
                // from drawing a list that no longer matches, and clearing stops a retry from
                // adding the same users twice.
                binding.recyclerView.setAdapter(null);
                listUser.clear();
                String contact = prefManager.getMobileNo();
                // The mobile number goes as a multipart text part named MobileNo; an empty stored
                // number is still sent.
                HashMap<String, RequestBody> map = new HashMap<>();
                map.put("MobileNo", NetworkUtils.createPartFromString(contact));
                Log.d(TAG, "apiValidateUser: MobileNo:" + contact);
                // The request runs asynchronously; Retrofit on Android delivers onResponse and
                // onFailure on the main thread, which is where the Handler calls below are
                // created.
                APIClient.getClient("https://exam-portal.example/API/").create(ApiInterface.class).getUserList(map).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // Only HTTP 200 is parsed; any other code goes to the no-server sheet with
                        // the code and reason phrase, for example 500 Internal Server Error.
                        switch (response.code()) {
                            case 200:
                                // A 200 with no body falls through to break, so the user sees
                                // nothing and the list stays empty.
                                if (response.body() != null) {
                                    String responseBody = "";
                                    try {
                                        // string() consumes the body, so the text is kept in
                                        // responseBody for the error messages below.
                                        responseBody = response.body().string();
                                        JSONObject jsonObj = new JSONObject(responseBody);
                                        // A missing status key throws JSONException, caught by the
                                        // outer handler, which shows the exception text rather
                                        // than the body.
                                        final String status = jsonObj.getString("status");
                                        String userId = "";
                                        String firstName = "";
                                        String lastName = "";
                                        String emailId = "";
                                        String mobileNo = "";
                                        String schoolName = "";
                                        String appLink = "";
                                        String schoolLogo = "";
                                        String schoolId = "";
                                        String standardId = "";
                                        String mTrophy = "";
                                        String mShield = "";
                                        // The JSON status is compared as the string 200, separate
                                        // from the HTTP code; any other status shows the no-user
                                        // message with the raw body appended after the separator.
                                        switch (status) {
                                            case "200":
                                                // getJSONArray throws when result is missing or not
                                                // an array, and that lands in the outer catch, not
                                                // the inner one below.
                                                JSONArray jsonArray = jsonObj.getJSONArray("result");
                                                if (null == jsonArray) {
                                                    return;
                                                }
                                                try {
                                                    if (jsonArray.length() > 0) {

                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            // values of the previous user must not carry over
                                                            userId = "";
                                                            firstName = "";
                                                            lastName = "";
                                                            emailId = "";
                                                            mobileNo = "";
                                                            schoolName = "";
                                                            appLink = "";
                                                            schoolLogo = "";
                                                            schoolId = "";
                                                            standardId = "";
                                                            mTrophy = "";
                                                            mShield = "";
                                                            // An element that is not an object throws into the
                                                            // inner catch; users added before it stay in
                                                            // listUser until the next fetch clears it, but no
                                                            // adapter is set.
                                                            JSONObject objusers = jsonArray.getJSONObject(i);
                                                            // Each key is optional and leaves an empty string
                                                            // when absent. Each value has the literal sequence
                                                            // u0027 turned into an apostrophe and u0026 into an
                                                            // ampersand.
                                                            if (objusers.has("RegistrationId")) {
                                                                userId = objusers.getString("RegistrationId").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("FirstName")) {
                                                                firstName = objusers.getString("FirstName").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("LastName")) {
                                                                lastName = objusers.getString("LastName").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("EmailId")) {
                                                                emailId = objusers.getString("EmailId").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("MobileNo")) {
                                                                mobileNo = objusers.getString("MobileNo").replace("u0027", "'").replace("u0026", "&");
                                                            }

                                                            // JSON keys match case-sensitively, so this spelling
                                                            // has to match what the server sends exactly.
                                                            if (objusers.has("SChoolName")) {
                                                                schoolName = objusers.getString("SChoolName").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("APIName")) {
                                                                appLink = objusers.getString("APIName").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("SchoolImagePath")) {
                                                                schoolLogo = objusers.getString("SchoolImagePath").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("StandardId")) {
                                                                standardId = objusers.getString("StandardId").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("SchoolId")) {
                                                                schoolId = objusers.getString("SchoolId").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("Trophy")) {
                                                                mTrophy = objusers.getString("Trophy").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            if (objusers.has("Shield")) {
                                                                mShield = objusers.getString("Shield").replace("u0027", "'").replace("u0026", "&");
                                                            }
                                                            // Capitalising is skipped for empty names so Utils
                                                            // never sees an empty string.
                                                            if (!TextUtils.isEmpty(firstName))
                                                                firstName = Utils.convertFirstLetterCap(firstName);
                                                            if (!TextUtils.isEmpty(lastName))
                                                                lastName = Utils.convertFirstLetterCap(lastName);
                                                            appLink = "http://" + appLink + "/API/";
                                                            listUser.add(new User(userId, firstName, lastName, emailId, mobileNo, schoolName, appLink, schoolLogo, schoolId, standardId, mTrophy, mShield));

                                                        }
                                                        if (!listUser.isEmpty()) {
                                                            // Exactly one user is selected without asking.
                                                            // Trophy and shield are kept only in the User
                                                            // object: they are neither stored nor passed on.
                                                            if (listUser.size() == 1) {
                                                                userId = listUser.get(0).getRegistrationId();
                                                                firstName = listUser.get(0).getFirstName();
                                                                lastName = listUser.get(0).getLastName();
                                                                emailId = listUser.get(0).getEmailId();
                                                                mobileNo = listUser.get(0).getMobileNo();
                                                                schoolName = listUser.get(0).getSchoolName();
                                                                appLink = listUser.get(0).getAppLink();
                                                                schoolLogo = listUser.get(0).getSchoolLogo();
                                                                schoolId = listUser.get(0).getSchoolId();
                                                                standardId = listUser.get(0).getStandardId();

                                                                prefManager.setUserId(userId);
                                                                prefManager.setFirstName(firstName);
                                                                prefManager.setLastName(lastName);
                                                                prefManager.setEmail(emailId);
                                                                prefManager.setMobileNo(mobileNo);
                                                                prefManager.setSchoolName(schoolName);
                                                                prefManager.setAppLink(appLink);
                                                                prefManager.setSchoolId(schoolId);
                                                                prefManager.setStandardId(standardId);
                                                                // Marks the account as having one child so later
                                                                // screens can tell it apart from the list case
                                                                // below.
                                                                prefManager.setUserHasMultiChildren("No");
                                                                prefManager.setisAppOpen("False");
                                                                // Unlike the list click handler, this path does not
                                                                // check type, so even for login the caller's
                                                                // callback runs and no activity is started here.
                                                                userInterface.onUserClicked(userId, firstName, lastName, emailId, mobileNo, schoolName, appLink, schoolLogo, schoolId, standardId);
                                                                // The response can arrive after the host has saved
                                                                // its state, where plain dismiss() would throw
                                                                // IllegalStateException; dismissAllowingStateLoss
                                                                // closes the dialog anyway.
                                                                dismissAllowingStateLoss();
                                                            } else {
                                                                // With two or more users the dialog stays open and
                                                                // waits for a click in the list.
                                                                prefManager.setUserHasMultiChildren("Yes");
                                                                setAdapter(listUser);
                                                            }

                                                        } else {
                                                            showErrorMessage("No User Found !!!:~:" + responseBody);
                                                        }

                                                    } else {
                                                        showErrorMessage("No User Found !!!:~:" + responseBody);
                                                    }
                                                } catch (JSONException e) {
                                                    FirebaseCrashlytics.getInstance().recordException(e);
                                                    showErrorMessage("No User Found !!!:~:" + responseBody);
                                                }

                                                break;
                                            default:
                                                showErrorMessage("No User Found !!!:~:" + responseBody);
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        // Reached when the body is not JSON, status is missing or
                                        // result is not an array; the message is the exception's
                                        // own text.
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                        showErrorMessage(e.getLocalizedMessage());
                                    } catch (IOException e) {
                                        // Raised while reading the response body stream.
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                        showErrorMessage(e.getLocalizedMessage());
                                    }
                                }
                                break;
                            default:
                                if (response != null) {
                                    // The ValidUser tag is what tells the sheet's retry to call
                                    // apiNewUser again.
                                    showNoServer("ValidUser", response.code() + " " + response.message());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures such as no connection or a timeout land here; the
                        // localized message may be null.
                        showNoServer("ValidUser", t.getLocalizedMessage());
                    }
                });
            }
        }
    }

    /**
     * Reads the stored view count for the Users screen as a double and writes it back one higher,
     * with a timestamp and the current user id; a count of 4.0 is stored as the text 5.0. Before
     * any user is chosen the stored id may be empty.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double views = dbHelper.getViews("Users");
            dbHelper.updateScreen("Users", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
        }
    }

    /**
     * The click handler branches on type. For login it stores the nine fields, starts DashActivity
     * and finishes the host activity, taking the dialog with it; it neither calls userInterface
     * nor sets isAppOpen. Otherwise it stores the same fields, sets isAppOpen to False, notifies
     * the caller and dismisses. schoolLogo is passed to the callback but never stored.
     */
    private void setAdapter(List<User> listUsers) {

        UserAdapter userAdapter = new UserAdapter(getActivity(), listUsers, new UserInterface() {
            @Override
            public void onUserClicked(String userId, String firstName, String lastName, String emailId, String mobileNo, String schoolName, String appLink, String schoolLogo, String schoolId, String standardId) {
                if (getActivity() != null) {
                    if (type.equalsIgnoreCase("login")) {
                        prefManager.setUserId(userId);
                        prefManager.setFirstName(firstName);
                        prefManager.setLastName(lastName);
                        prefManager.setEmail(emailId);
                        prefManager.setMobileNo(mobileNo);
                        prefManager.setSchoolName(schoolName);
                        prefManager.setAppLink(appLink);
                        prefManager.setSchoolId(schoolId);
                        prefManager.setStandardId(standardId);
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), DashActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else {
                        prefManager.setUserId(userId);
                        prefManager.setFirstName(firstName);
                        prefManager.setLastName(lastName);
                        prefManager.setEmail(emailId);
                        prefManager.setMobileNo(mobileNo);
                        prefManager.setSchoolName(schoolName);
                        prefManager.setAppLink(appLink);
                        prefManager.setSchoolId(schoolId);
                        prefManager.setStandardId(standardId);
                        prefManager.setisAppOpen("False");
                        userInterface.onUserClicked(userId, firstName, lastName, emailId, mobileNo, schoolName, appLink, schoolLogo, schoolId, standardId);
                        // A click arrives while the host is active, so plain dismiss() is used
                        // here rather than the state-loss variant.
                        UsersFragment.this.dismiss();
                    }
                }
            }
        });
        binding.recyclerView.setAdapter(userAdapter);
    }

    /**
     * Text size follows the length of the whole greeting, including the four characters of the
     * prefix, and setTextSize takes sp. A ten-letter first name and a ten-letter last name give 4
     * + 10 + 1 + 10 = 25 characters, so 16 sp; up to 20 characters gives 20 sp and over 40 gives
     * 12 sp.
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
            binding.lblName.setText("Hi, ");
        }
    }

    /**
     * As with the other helpers the sheet is shown under the tag bottom_sheet, but here attachment
     * is checked only when the show is posted.
     */
    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            Handler handler = new Handler();
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Retry acts only for the ValidUser tag and tests the connection again when pressed, so going
     * offline in between leads to the no-internet sheet. onDismiss does nothing, so closing the
     * sheet leaves the dialog without a list.
     */
    private void showNoServer(String type, String message) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("ValidUser")) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            if (isInternet()) {
                                apiNewUser();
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
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * All error and no-user messages go through here; the attachment check runs inside the
     * Runnable, so a fragment detached before it runs shows nothing.
     */
    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * The sheet has no retry, so after it is closed the fetch only restarts when the view is
     * created again.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {

            @Override
            public void onDismiss() {

            }
        });
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * False whenever the fragment is detached, so every caller treats detached and offline the
     * same way.
     */
    public boolean isInternet() {
        boolean isInternet = false;
        if (getActivity() != null) {
            ConnectionDetector detector = new ConnectionDetector(getActivity());
            isInternet = detector.isInternetConnected();
        }
        return isInternet;
    }


    /**
     * Closing is refused until some user id is stored, matching the back-key block in
     * onCreateDialog; once an id exists the dialog closes without picking anyone new.
     */
    private View.OnClickListener listenerClose = new View.OnClickListener() {
        public void onClick(View v) {
            if (TextUtils.isEmpty(prefManager.getUserId())) {
                showErrorMessage("Please, Select a user to continue with app.");
            } else {
                UsersFragment.this.dismiss();
            }
        }
    };
}
