/*
 * Shows the signed-in student's profile screen as a full-screen dialog: name, school, company and
 * sales contacts, app version, a star rating, award badges and the school logo. On view creation,
 * init wires every click target, bumps a local view counter and then posts three independent
 * server calls (logo, profile, rating), or shows a no-internet sheet when offline. Each API
 * callback writes straight into the shared data-binding object, so replies can land in any order
 * and only overwrite the labels they carry. Tapping contact labels reads their current text and
 * hands it to an email, dialer or browser intent. A long-press on the version label toggles a
 * stored developer-mode flag.
 */
package com.cynorix.examonline.dailog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynorix.examonline.R;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentProfileBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen DialogFragment; profileBinding and prefManager must be set in onCreateView before
 * init or any listener runs, because every method reads them directly.
 */
public class ProfileFragment extends DialogFragment {
    /**
     * Binding for fragment_profile, created in onCreateView and used by every listener and API
     * callback to read or update labels.
     */
    private FragmentProfileBinding profileBinding;
    /**
     * Request code passed by checkAndRequestPermission and matched in onRequestPermissionsResult;
     * both sides must use the same value or results are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;
    /**
     * Holds the most recently shown permission dialog so its own button listeners can dismiss it;
     * each showPermissionDialog call replaces it.
     */
    private AlertDialog aDialog;
    /**
     * Permissions that checkAndRequestPermission checks and requests; it holds only CALL_PHONE
     * here.
     */
    private String[] appPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    /**
     * Stays null if onCreateView runs with no activity attached, so code that reads it depends on
     * the fragment being attached at creation.
     */
    private PrefManager prefManager;
    /**
     * Closes the whole profile dialog.
     */
    private View.OnClickListener listenerClose = view -> dismiss();
    private final View.OnClickListener listenerCompanyEmail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the label at click time, so it sends to whatever address apiGetProfile last
            // wrote; a blank label yields an empty string rather than null.
            String email = (profileBinding.lblCompanyEmail.getText().toString().trim().isEmpty()) ? "" : profileBinding.lblCompanyEmail.getText().toString().trim();
            sendEmail(email, "", "");
        }
    };
    /**
     * Dials the company number shown in lblCompanyContact, trimmed, or an empty number when the
     * label is blank.
     */
    private final View.OnClickListener listenerCallCompany = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String mobileno = (profileBinding.lblCompanyContact.getText().toString().trim().isEmpty()) ? "" : profileBinding.lblCompanyContact.getText().toString().trim();
            call(mobileno);
        }
    };
    /**
     * Same as listenerCallCompany but reads the sales contact label.
     */
    private final View.OnClickListener listenerCallSales = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String mobileno = (profileBinding.lblSalesContactNo.getText().toString().trim().isEmpty()) ? "" : profileBinding.lblSalesContactNo.getText().toString().trim();
            call(mobileno);
        }
    };
    /**
     * Attached to the sales email row, but reads the address from the lblSalesEmailId label inside
     * it.
     */
    private final View.OnClickListener listenerSalesEmail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String email = (profileBinding.lblSalesEmailId.getText().toString().trim().isEmpty()) ? "" : profileBinding.lblSalesEmailId.getText().toString().trim();
            sendEmail(email, "", "");
        }
    };
    /**
     * Opens the sales website label's text; openBrowser adds a scheme when missing and shows a
     * toast when it is empty.
     */
    private final View.OnClickListener listenerWeb = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String url = (profileBinding.lblSalesWeb.getText().toString().trim().isEmpty()) ? "" : profileBinding.lblSalesWeb.getText().toString().trim();
            openBrowser(url);
        }
    };

    /**
     * Opens the fixed privacy-policy page; any failure, such as no browser installed, is only
     * recorded to Crashlytics with no message to the user.
     */
    private final View.OnClickListener listenerPrivacyPolicy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://examapp.example/help/privacy-policy.html"));
                startActivity(browserIntent);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };
    /**
     * Toggles developer mode after a confirmation sheet; the stored flag is a string compared
     * case-insensitively to "true", so any other value counts as disabled.
     */
    private final View.OnLongClickListener listenerLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Nothing changes until the user approves the sheet; declining leaves both the flag
            // and the window flags as they were.
            if(prefManager.getDevMode().equalsIgnoreCase("true")){
                ConfirmationFragment confirmationFragment = new ConfirmationFragment("Confirmation", "Are you sure want disable developer mode ?", new ConfirmationInterface() {
                    @Override
                    public void onConfirmationApproved() {
                        // Disabling writes "false" first, then sets FLAG_SECURE on the host
                        // activity's window, which blocks screenshots and screen recording of that
                        // window.
                        prefManager.setDevMode("false");
                        if (getActivity() != null) {
                            // The window flag is applied only while attached; if detached, the
                            // preference is still saved but the current window keeps its old flag.
                            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            Toast.makeText(getActivity(),"Developer Mode Disabled",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onConfirmationDisapproved() {

                    }
                });
                if (getActivity() != null) {
                    confirmationFragment.show(getActivity().getSupportFragmentManager(), "btm_sht");
                }
            }else{
                ConfirmationFragment confirmationFragment = new ConfirmationFragment("Confirmation", "Are you sure want enable developer mode ?", new ConfirmationInterface() {
                    @Override
                    public void onConfirmationApproved() {
                        // Enabling writes "true" and then clears FLAG_SECURE, so the host window
                        // can be captured again until the mode is turned off.
                        prefManager.setDevMode("true");
                        Log.d("TAG", "onCreateView: "+prefManager.getDevMode());
                        if (getActivity() != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            Toast.makeText(getActivity(),"Developer Mode Enabled",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onConfirmationDisapproved() {

                    }
                });
                if (getActivity() != null) {
                    confirmationFragment.show(getActivity().getSupportFragmentManager(), "btm_sht");
                }
            }
            // Returning false leaves the long-press unconsumed, so Android may still deliver a
            // normal click to lblVersion, which has no click listener here.
            return false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false lets the DialogFragment place the root view in its own
        // dialog window.
        profileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        View view = profileBinding.getRoot();

        // prefManager is needed by init just below and by the name lookup after it.
        if (getActivity() != null)
            prefManager = new PrefManager(getActivity());

        init();

        // Sets the cached name from preferences as a placeholder until apiGetProfile replies; an
        // empty first name leaves the layout's default text.
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            profileBinding.lblName.setText(Utils.convertFirstLetterCap(prefManager.getFirstName()) + " " + Utils.convertFirstLetterCap(prefManager.getLastName()));
        }
        return view;
    }

    /**
     * Handles results for PERMISSION_REQUEST_CODE: all granted reruns init; otherwise it shows one
     * dialog for the first denied permission it finds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (getActivity() == null)
            return;

        // Results with any other request code are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Keeps only the denied entries, keyed by permission name; granted ones never enter
            // the map.
            HashMap<String, Integer> permissionResults = new HashMap<>();
            int deniedCount = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }

            // An empty result array, as when the request is interrupted, goes to the else branch
            // but finds no denied entries, so no dialog appears.
            if (deniedCount == 0 && grantResults.length > 0) {
                init();
            } else {
                // The HashMap has no fixed order, so with several denials the permission that
                // decides the dialog is not predictable.
                for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                    String permName = entry.getKey();
                    // True means the user denied but can still be asked, so the dialog offers to
                    // request again; false after a denial means Android will not show the prompt
                    // again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permName)) {
                        showPermissionDialog("", "App need your permission to process further", "Yes, Grant permission", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aDialog.dismiss();
                                checkAndRequestPermission();
                            }
                        }, "Back", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aDialog.dismiss();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, false);
                    } else {
                        // The only way left is the app's system settings page; the activity is
                        // finished after launching it, so the user returns to a fresh start.
                        showPermissionDialog("", "You have denied some permission. Allow all permission at [Settings] -> [Permission]", "Go to settings", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    aDialog.dismiss();
                                    getActivity().finish();
                                }
                            }
                        }, "Back", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aDialog.dismiss();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, false);
                    }
                    // Stops after the first denied permission so only one dialog is shown.
                    break;
                }
            }
        }
    }

    /**
     * Sets up the screen; running it again, as after permissions are granted, reassigns the same
     * listeners and posts the API calls again.
     */
    private void init() {
        getAppVersion();
        if (!TextUtils.isEmpty(prefManager.getFirstName())) {
            profileBinding.lblName.setText(Utils.convertFirstLetterCap(prefManager.getFirstName()) + " " + Utils.convertFirstLetterCap(prefManager.getLastName()));
        }

        profileBinding.lblCompanyEmail.setOnClickListener(listenerCompanyEmail);
        profileBinding.lblCompanyContact.setOnClickListener(listenerCallCompany);
        profileBinding.lblSalesContactNo.setOnClickListener(listenerCallSales);
        profileBinding.linearSalesEmail.setOnClickListener(listenerSalesEmail);
        profileBinding.linearSalesWeb.setOnClickListener(listenerWeb);
        profileBinding.imgClose.setOnClickListener(listenerClose);
        profileBinding.lblVersion.setOnLongClickListener(listenerLongClick);
        profileBinding.linearPrivacyPolicyAccess.setOnClickListener(listenerPrivacyPolicy);

        // Counts this view in the local screen database before any network work.
        updateAnalyser();

        // Posting defers the connectivity check and the API calls until after the current
        // main-thread work, such as finishing onCreateView, completes.
        new Handler().post(() -> {
            if (isInternet()) {
                apiGetSchoolLogo();
                apiGetProfile();
                apiGetRating();
            } else {
                showNoInternet();
            }
        });
    }

    /**
     * Fetches the student's rank and award flags and reveals the rating and award sections; every
     * failure callback is empty, so those sections simply stay hidden.
     */
    private void apiGetRating() {
        try {
            HashMap<String, RequestBody> params = new HashMap<>();
            // The user id from preferences is sent as a multipart form field named RegistrationId.
            params.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            new ApiUtil(getActivity(), "API_GetStudentRanks.aspx", params, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        // Only the first object in the reply is read; missing keys default to
                        // empty strings.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject object = jsonArray.getJSONObject(0);

                            /* student ratings start here */
                            String Ranks = "";
                            if (object.has("Ranks"))
                                Ranks = object.getString("Ranks");

                            String Notes = "";
                            if (object.has("Notes"))
                                Notes = object.getString("Notes");
                            /* student rating end here */

                            /* student award start here */
                            String Trophy = "";
                            if (object.has("Trophy"))
                                Trophy = object.getString("Trophy");

                            String Shield = "";
                            if (object.has("Shield"))
                                Shield = object.getString("Shield");
                            /* student award end here */

                            /* student ratings start here */
                            if (!Ranks.isEmpty()) {
                                // A non-empty Ranks value reveals the rating row; for example
                                // "3.5" shows three and a half of five stars, with the notes
                                // beneath.
                                profileBinding.linearRating.setVisibility(View.VISIBLE);

                                profileBinding.studentRating.setNumStars(5);
                                profileBinding.studentRating.setMinimumStars(1);
                                // A non-numeric Ranks throws NumberFormatException, caught below;
                                // the notes and award blocks after it are then skipped.
                                profileBinding.studentRating.setRating(Float.parseFloat(Ranks));
                                profileBinding.studentRating.setStarPadding(10);
                                profileBinding.studentRating.setEmptyDrawableRes(R.drawable.ic_star_empty);
                                profileBinding.studentRating.setFilledDrawableRes(R.drawable.ic_star_filled);
                                if (getActivity() != null) {
                                    Animation animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_effect);
                                    profileBinding.studentRating.startAnimation(animShake);
                                }

                                profileBinding.lblStudentRemarks.setText(Notes);
                            }
                            /* student ratings end here */

                            /* student awards start here */
                            if (Trophy.equalsIgnoreCase("True") && Shield.equalsIgnoreCase("True")) {
                                // Trophy maps to the ranker badge and Shield to the performer
                                // badge, compared case-insensitively to "True"; with both, both
                                // badges show.
                                profileBinding.linearAward.setVisibility(View.VISIBLE);

                                profileBinding.linearRankerAward.setVisibility(View.VISIBLE);
                                profileBinding.linearPerformerAward.setVisibility(View.VISIBLE);

                            } else if(Trophy.equalsIgnoreCase("True")) {
                                profileBinding.linearAward.setVisibility(View.VISIBLE);

                                profileBinding.linearRankerAward.setVisibility(View.VISIBLE);
                                profileBinding.linearPerformerAward.setVisibility(View.GONE);

                            } else if (Shield.equalsIgnoreCase("True")) {
                                profileBinding.linearAward.setVisibility(View.VISIBLE);

                                profileBinding.linearRankerAward.setVisibility(View.GONE);
                                profileBinding.linearPerformerAward.setVisibility(View.VISIBLE);

                            }
                            /* student awards end here */
                        }
                    } catch (JSONException | NumberFormatException e) {
                        // JSON and number errors are recorded only; any views already made visible
                        // before the error stay visible.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // Network and server errors for the rating call are silently ignored.
                @Override
                public void onFailure(@NonNull Throwable t) {

                }

                @Override
                public void on209(String response) {

                }

                @Override
                public void on400(String response) {

                }

                @Override
                public void onExceptionFired(String exception) {

                }

                @Override
                public void onNullResponse() {

                }
            }).request();
        } catch (Exception ignored) {
            // Catches exceptions thrown while building or sending the request itself, as opposed
            // to errors reported through the callbacks.
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }

    }

    /**
     * Shows the installed versionName, for example "1.2" becomes "App Version : v1.2"; this label
     * is also the long-press target for developer mode.
     */
    private void getAppVersion() {
        if (getActivity() != null) {
            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String version = pInfo.versionName;
                profileBinding.lblVersion.setText("App Version : v" + version);
            } catch (PackageManager.NameNotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Requests READ_PHONE_STATE through Dexter; granting reruns init, denying calls this method
     * again, and the rationale callback does nothing.
     */
    private void requestPermissionForLowerVersion() {
        try {
            if (getActivity() != null) {
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.READ_PHONE_STATE)
                        .withListener(new PermissionListener() {
                            // onSameThread makes Dexter deliver these callbacks on the thread that
                            // called check.
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                init();
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                requestPermissionForLowerVersion();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            }
                        }).withErrorListener(error -> {
                }).onSameThread().check();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds an AlertDialog whose buttons live in the custom view, so their listeners must dismiss
     * aDialog themselves; the builder's own message is what the user reads.
     */
    private void showPermissionDialog(String title, String message, String posBtn, View.OnClickListener positiveListener, String negBtn, View.OnClickListener negativeListener, boolean isCancelable) {
        if (getActivity() != null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_need_permission, null);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(title);
            alertDialog.setCancelable(isCancelable);
            alertDialog.setMessage(message);
            alertDialog.setView(v);

            TextView lblMessage, lblPosBtn, lblNegBtn;
            lblMessage = v.findViewById(R.id.lblMessage);
            lblPosBtn = v.findViewById(R.id.lblPositiveButton);
            lblNegBtn = v.findViewById(R.id.lblNegativeButton);

            // The layout's message label is hidden so the message from setMessage is not shown
            // twice.
            lblMessage.setVisibility(View.GONE);
            lblPosBtn.setText(posBtn);
            lblNegBtn.setText(negBtn);

            lblPosBtn.setOnClickListener(positiveListener);
            lblNegBtn.setOnClickListener(negativeListener);

            // Stored before show so the button listeners, which run later, can dismiss this exact
            // dialog.
            aDialog = alertDialog.create();
            aDialog.show();
        }
    }

    /**
     * Local per-screen analytics: reads the stored view count for "Profile" and writes it back
     * plus one with a timestamp and the user id.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager pref = new PrefManager(getActivity());
            DbHelper helper = new DbHelper(getActivity());
            double viewCount = helper.getViews("Profile");
            // viewCount is a double, so a stored count of 4 is written as the string "5.0".
            helper.updateScreen("Profile", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(viewCount + 1), pref.getUserId());
        }
    }

    /**
     * Check and request the Permission
     *
     * @return Returns true if all permissions are granted
     */
    private boolean checkAndRequestPermission() {
        // Returns true when nothing needs asking; if the fragment is detached every check is
        // skipped, the list stays empty, and true is returned as well.
        List<String> listPermissionNeeded = new ArrayList<>();
        for (String permission : appPermissions) { //Loop through list of Permission and add if Permission is not granted
            if (getActivity() != null) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                    listPermissionNeeded.add(permission);
            }
        }

        // Only permissions not yet granted are requested; the answer arrives asynchronously, so
        // false means wait for the result callback.
        if (!listPermissionNeeded.isEmpty()) { //Ask for non-granted permissions
            if (getActivity() != null) {
                ActivityCompat.requestPermissions(getActivity(), listPermissionNeeded.toArray(new String[listPermissionNeeded.size()]), PERMISSION_REQUEST_CODE);
                return false;
            }
        }

        // Reached when every permission in appPermissions is already granted.
        return true; // Already got all permission
    }

    /**
     * EXTRA_EMAIL must be a String array; an empty address still opens the chooser with an empty
     * recipient.
     */
    private void sendEmail(String strEmail, String subject, String emailBody) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{strEmail});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // The message/rfc822 type limits the chooser mostly to apps that handle email.
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * it needs no CALL_PHONE permission.
     */
    private void call(String mobileno) {
        // The toast is shown before the fragment is checked for an activity.
        Toast.makeText(getActivity(), "Calling", Toast.LENGTH_SHORT).show();
        // An empty number gives "tel:", which opens the dialer with no number entered.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobileno));
        if (getActivity() != null) {
            try {
                getActivity().startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Please, Grant Permission To Call From Settings.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the given address in a browser, adding a scheme when it lacks one; an empty address
     * only shows a toast.
     */
    private void openBrowser(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    url = "http://" + url;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "URL is empty", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing handler activity is caught; the toast shows the system message.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Loads profile and contact details; the reply is expected as an outer array whose element 0
     * holds profile rows and element 1 holds contact rows.
     */
    private void apiGetProfile() {
        String registrationId = prefManager.getUserId();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));

        new ApiUtil(getActivity(), "API_GetProfile.aspx", params, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                try {
                    // An empty or null reply changes nothing and shows no error.
                    if (jsonArray != null && jsonArray.length() > 0) {

                        JSONArray jsonArrayProfile = null;
                        // isNull guards an explicit JSON null; an element that is not an array
                        // makes getJSONArray throw, caught below, which skips all later updates.
                        if (!jsonArray.isNull(0)) {
                            jsonArrayProfile = jsonArray.getJSONArray(0);
                        }

                        if (jsonArrayProfile != null && jsonArrayProfile.length() > 0) {
                            // Each row overwrites the same labels, so with several rows the last
                            // non-empty value of each field wins.
                            for (int i = 0; i < jsonArrayProfile.length(); i++) {
                                JSONObject jsonObject = jsonArrayProfile.getJSONObject(i);

                                String RegistrationId = "";
                                if (jsonObject.has("RegistrationId"))
                                    RegistrationId = jsonObject.getString("RegistrationId");
                                // Each text field replaces the literal sequences "u0027" with an
                                // apostrophe and "u0026" with an ampersand before display.
                                RegistrationId = RegistrationId.replace("u0027", "'").replace("u0026", "&");

                                String FirstName = "";
                                if (jsonObject.has("FirstName"))
                                    FirstName = jsonObject.getString("FirstName").replace("u0027", "'").replace("u0026", "&");

                                String LastName = "";
                                if (jsonObject.has("LastName"))
                                    LastName = jsonObject.getString("LastName").replace("u0027", "'").replace("u0026", "&");

                                String SchoolName = "";
                                if (jsonObject.has("SchoolName"))
                                    SchoolName = jsonObject.getString("SchoolName").replace("u0027", "'").replace("u0026", "&");

                                String City = "";
                                if (jsonObject.has("City"))
                                    City = jsonObject.getString("City").replace("u0027", "'").replace("u0026", "&");

                                String SchoolContactNo = "";
                                if (jsonObject.has("SchoolContactNo"))
                                    SchoolContactNo = jsonObject.getString("SchoolContactNo").replace("u0027", "'").replace("u0026", "&");


                                // Empty fields leave the label as it was, such as the cached name
                                // set in onCreateView.
                                if (!TextUtils.isEmpty(FirstName)) {
                                    if (!TextUtils.isEmpty(LastName)) {
                                        profileBinding.lblName.setText(Utils.convertFirstLetterCap(FirstName) + " " + Utils.convertFirstLetterCap(LastName));
                                    } else {
                                        profileBinding.lblName.setText(Utils.convertFirstLetterCap(FirstName));
                                    }
                                }

                                if (!TextUtils.isEmpty(SchoolName))
                                    profileBinding.lblSchoolName.setText(SchoolName);
                                if (!TextUtils.isEmpty(City))
                                    profileBinding.lblSchoolCity.setText(City);
                                // The school contact label is hidden when empty and shown only
                                // when it has a value.
                                if(!TextUtils.isEmpty(SchoolContactNo)) {
                                    profileBinding.lblSchoolContactNo.setText(SchoolContactNo);
                                    profileBinding.lblSchoolContactNo.setVisibility(View.VISIBLE);
                                } else {
                                    profileBinding.lblSchoolContactNo.setVisibility(View.GONE);
                                }

                                // Static image for the user profile
                                if (getActivity() != null) {
                                    // Always shows the bundled ic_user image; memory and disk
                                    // caching are turned off for this load.
                                    Glide.with(getActivity())
                                            .asDrawable()
                                            .load(R.drawable.ic_user)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.drawable.ic_user)
                                            .into(profileBinding.imgUserProfile);
                                }
                            }
                        }

                        // Element 1 supplies the contact details that the click listeners read
                        // back from their labels when tapped.
                        JSONArray jsonArrayView = null;
                        if (!jsonArray.isNull(1)) {
                            jsonArrayView = jsonArray.getJSONArray(1);
                        }

                        // DeltaProfileId is read but not shown; the other five fields each fill
                        // one label when non-empty.
                        if (jsonArrayView != null && jsonArrayView.length() > 0) {
                            for (int i = 0; i < jsonArrayView.length(); i++) {
                                JSONObject jsonObject = jsonArrayView.getJSONObject(i);

                                String DeltaProfileId = "";
                                if (jsonObject.has("DeltaProfileId"))
                                    DeltaProfileId = jsonObject.getString("DeltaProfileId").replace("u0027", "'").replace("u0026", "&");

                                String EmailId = "";
                                if (jsonObject.has("EmailId"))
                                    EmailId = jsonObject.getString("EmailId").replace("u0027", "'").replace("u0026", "&");

                                String ContactNo = "";
                                if (jsonObject.has("ContactNo"))
                                    ContactNo = jsonObject.getString("ContactNo").replace("u0027", "'").replace("u0026", "&");

                                String WebSite = "";
                                if (jsonObject.has("WebSite"))
                                    WebSite = jsonObject.getString("WebSite").replace("u0027", "'").replace("u0026", "&");

                                String SalesEmailId = "";
                                if (jsonObject.has("SalesEmailId"))
                                    SalesEmailId = jsonObject.getString("SalesEmailId").replace("u0027", "'").replace("u0026", "&");

                                String SalesContactNo = "";
                                if (jsonObject.has("SalesContactNo"))
                                    SalesContactNo = jsonObject.getString("SalesContactNo").replace("u0027", "'").replace("u0026", "&");


                                // A blank field keeps the label's layout text, which is what the
                                // email, call and web listeners will then use.
                                if (!TextUtils.isEmpty(EmailId))
                                    profileBinding.lblCompanyEmail.setText(EmailId);

                                if (!TextUtils.isEmpty(ContactNo))
                                    profileBinding.lblCompanyContact.setText(ContactNo);

                                if (!TextUtils.isEmpty(WebSite))
                                    profileBinding.lblSalesWeb.setText(WebSite);

                                if (!TextUtils.isEmpty(SalesEmailId))
                                    profileBinding.lblSalesEmailId.setText(SalesEmailId);

                                if (!TextUtils.isEmpty(SalesContactNo))
                                    profileBinding.lblSalesContactNo.setText(SalesContactNo);
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // A 209 reply is shown as a plain message sheet carrying the server's response text.
            @Override
            public void on209(String response) {
                showErrorMessage(response);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            // Exceptions, 400 replies and failures all open the no-server sheet, whose retry
            // reloads the profile only.
            @Override
            public void onExceptionFired(String exception) {
                showNoServer("Profile", exception);
            }

            @Override
            public void on400(String response) {
                showNoServer("Profile", response);
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                showNoServer("Profile", t.getLocalizedMessage());
            }
        }).request();
    }

    /**
     * Loads the school logo with no request parameters; every error callback is empty, so on
     * failure the image view keeps its layout content.
     */
    private void apiGetSchoolLogo() {
        new ApiUtil(getActivity(), "API_GetSchoolLogo.aspx", null, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                try {
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Each entry with a LogoPath loads into the same image view, and a new
                        // Glide load into a target replaces the previous one, so the last entry
                        // wins.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            String LogoPath = "";
                            if (object.has("LogoPath"))
                                LogoPath = object.getString("LogoPath");

                            if (!TextUtils.isEmpty(LogoPath)) {
                                if (getActivity() != null) {
                                    // A solid colour placeholder fills the view while the image
                                    // downloads; fitCenter scales it to fit without cropping.
                                    Glide.with(getActivity()).load(LogoPath).apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#e7e7e7")))).fitCenter().into(profileBinding.imgSchoolLogo);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onFailure(@NonNull Throwable t) {

            }

            @Override
            public void on209(String response) {

            }

            @Override
            public void on400(String response) {

            }

            @Override
            public void onExceptionFired(String exception) {

            }

            @Override
            public void onNullResponse() {

            }
        }).request();
    }

    /*BottomSheet Methods*/
    private void showError(String errorMessage, ErrorInterface errorInterface) {
        // The sheet is created at once but shown on a later main-thread pass; the attached check
        // happens before posting.
        ErrorFragment errorFragment = new ErrorFragment(errorMessage, errorInterface);
        if (getActivity() != null) {
            new Handler().post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Shows a retry sheet for a failed call; type picks what retry reruns, and only "Profile" has
     * an action.
     */
    private void showNoServer(String type, String exception) {
        NoServerFragment serverFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // Retry checks connectivity again on a later pass and either reloads the profile
                // or shows the no-internet sheet.
                if (type.equals("Profile")) {
                    new Handler().post(() -> {
                        if (isInternet()) {
                            apiGetProfile();
                        } else
                            showNoInternet();
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        }, exception);

        // Showing is posted and checks attachment when it runs, so a sheet requested just before
        // detach is dropped rather than shown.
        new Handler().post(() -> {
            if (getActivity() != null) {
                serverFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Shows the text in a message sheet, posted so it runs after the current callback returns.
     */
    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        new Handler().post(() -> {
            if (getActivity() != null) {
                messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    private void showNoInternet() {
        // The sheet's callback is empty, so closing it does not reload anything; the user must
        // reopen the screen.
        NoInternetFragment internetFragment = new NoInternetFragment(() -> {

        });

        new Handler().post(() -> {
            if (getActivity() != null) {
                internetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Returns false when detached, so posted work treats a detached fragment as offline.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector detector = new ConnectionDetector(getActivity());
            return detector.isInternetConnected();
        } else
            return false;
    }

    /**
     * Moves the task to the background and then ends the app's own process; System.exit after
     * killProcess is a second way to stop the process.
     */
    private void closeExamApp() {
        try {
            if (getActivity() != null) {
                // Moving the task back first makes the screen leave before the process stops.
                getActivity().moveTaskToBack(true);
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        } catch (Exception ignored) {
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
    }
}
