/*
 * Handles sign-in by mobile number: if the stored login flag is the string "True", it forwards
 * straight to DashActivity, passing chapter extras along when present. Otherwise it first secures
 * READ_PHONE_STATE, through the platform request on API 23+ or Dexter below that, and only then
 * runs init, which stores an FCM token and a device identifier in PrefManager and wires the
 * buttons. The OTP button checks connectivity and a 10-character number, then apiNewVaidUser posts
 * the number and the stored key with Retrofit. On status "200" it saves OTP, school name and an
 * API base into PrefManager and opens OtpFragment. Failures go to bottom sheets, and the no-server
 * sheet's retry repeats the same call.
 */
package com.cynorix.examonline.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.dailog.OtpFragment;
import com.cynorix.examonline.databinding.ActivityLoginBinding;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.utils.AppSignatureHelper;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity{

    static final String TAG = "LoginActivity";
    /**
     * Ties the permission result back to the request made in checkAndRequestPermission;
     * onRequestPermissionsResult ignores any other code.
     */
    static final int PERMISSION_REQUEST_CODE_PHONE_STATE = 42;
    ActivityLoginBinding binding;
    /**
     * Holds either the TelephonyManager device id or ANDROID_ID, chosen by
     * requestPhoneStatePermissionAndIMEI and mirrored into PrefManager.
     */
    String imeiNo;
    /**
     * Starts empty and is filled asynchronously by the token success listener, so it can still be
     * empty when the user taps the OTP button.
     */
    String fcmId = "";
    PrefManager prefManager;
    /**
     * Holds one entry, so the result loop in onRequestPermissionsResult can open at most one
     * dialog.
     */
    String[] appPermissions = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Holds the dialog most recently built by showPermissionDialog; the button listeners dismiss
     * through this field, so it must be assigned before any button can be clicked.
     */
    AlertDialog aDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefManager = new PrefManager(this);
        // Runs on every creation, before the login check, so it is set on both the forward path
        // and the login path.
        prefManager.setisAppOpen("True");
        // The login flag is stored as text, so only the exact string "True" skips the login
        // screen.
        if (prefManager.isLoggedIn().equals("True")) {

            Intent intent = getIntent();

            // Only the presence of chapterId is checked; chapterName and subjectName are copied
            // even if absent, in which case they arrive as null.
            if(intent.hasExtra("chapterId")) {

                String chapterId = intent.getExtras().getString("chapterId");
                String chapterName = intent.getExtras().getString("chapterName");
                String subject = intent.getExtras().getString("subjectName");
                Intent mIntent = new Intent(LoginActivity.this, DashActivity.class);
                mIntent.putExtra("chapterId", chapterId);
                mIntent.putExtra("chapterName", chapterName);
                mIntent.putExtra("subjectName", subject);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                finish();

            }else {

                Intent iLogin = new Intent(LoginActivity.this, DashActivity.class);
                startActivity(iLogin);
                finish();
            }
            // Stops onCreate here so a logged-in user never reaches the permission flow or init.
            return;
        }
        // On API 23+ init runs at once if the permission is already held; otherwise it waits for
        // onRequestPermissionsResult. Older versions go through Dexter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermission()) {
                init();
            }
        } else requestPermissionForLowerVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_PHONE_STATE) {
            // Collects only the denied permissions, keyed by name, so the dialogs below are shown
            // just for those.
            HashMap<String, Integer> permissionsResultMap = new HashMap<>();
            int permissionResultDenied = 0;
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    permissionsResultMap.put(permissions[index], grantResults[index]);
                    permissionResultDenied++;
                }
            }
            // Both conditions are needed: an empty grantResults (an interrupted request) has zero
            // denials but still goes to the else branch, where the map is empty, so no dialog
            // appears and init does not run.
            if (permissionResultDenied == 0 && grantResults.length > 0) {
                init();
            } else {
                for (Map.Entry<String, Integer> permissionResultEntry : permissionsResultMap.entrySet()) {
                    // Permission denied, but the user can still be asked again
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionResultEntry.getKey())) {
                        // A rationale of true means the permission can still be requested, so the
                        // positive button asks again through checkAndRequestPermission, which
                        // leads back into this callback.
                        showPermissionDialog("", "App need your permission to process further", "Please, Grant Permission", v -> {
                            aDialog.dismiss();
                            checkAndRequestPermission();
                        }, "Back", v -> {
                            aDialog.dismiss();
                            finish();
                        }, false);
                    } else {
                        /**
                         * Need to go to the settings
                         **/
                        showPermissionDialog("", "You have denied some permission. Allow all permission at [Settings]" +
                                " -> [Permission]", "Go to settings", v -> {
                            // When no rationale may be shown the system will not prompt again, so
                            // this opens the app's details page in Settings and finishes the login
                            // screen.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", LoginActivity.this.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            aDialog.dismiss();
                            LoginActivity.this.finish();
                        }, "Back", v -> {
                            aDialog.dismiss();
                            finish();
                        }, false);
                    }
                }
            }
        }
    }

    /**
     * Any exception from the check or the call is recorded to Crashlytics instead of propagating
     * out of the click handler.
     */
    View.OnClickListener listenerOtp = view -> {

        try {

            if (isInternet()) {
                if (isValid())
                    apiNewVaidUser();
            } else {
                showNoInternet();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    };

    /**
     * Sends the same MobileNo and Key parts through ApiUtil to API_ValidUser.aspx. For each
     * element of the returned array it overwrites the three PrefManager values and opens an
     * OtpFragment. With two elements, two sheets open and the prefs keep the second element's
     * values.
     */
    private void apiValidateUser() {

        String mMobileNo = binding.txtMobile.getText().toString().trim();
        // The key stored in PrefManager goes with the number; only its presence is logged, not its
        // value.
        String hasKey = prefManager.getHasKey();
        HashMap<String, RequestBody> mHashMap = new HashMap<>();
        mHashMap.put("MobileNo", NetworkUtils.createPartFromString(mMobileNo));
        mHashMap.put("Key", NetworkUtils.createPartFromString(hasKey));
        Log.d(TAG, "apiValidateUser: MobileNo:" + mMobileNo);
        Log.d(TAG, "apiValidateUser: Key present:" + !TextUtils.isEmpty(hasKey));

        new ApiUtil(this, "API_ValidUser.aspx", mHashMap, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray mJsonArray) {
                try {
                    if (mJsonArray != null && mJsonArray.length() > 0) {
                        for (int a = 0; a < mJsonArray.length(); a++) {
                            JSONObject mJsonObject = mJsonArray.getJSONObject(a);
                            String apiName = "";
                            // A missing OTP or SchoolName field becomes an empty string rather
                            // than raising JSONException.
                            String otp = mJsonObject.has("OTP") ? mJsonObject.getString("OTP").replace("u0027", "'").replace("u0026", "&") : "";
                            String schoolName = mJsonObject.has("SchoolName") ? mJsonObject.getString("SchoolName").replace("u0027", "'").replace("u0026", "&") : "";
                            if(mJsonObject.has("AppLink"))
                                apiName = mJsonObject.getString("AppLink").replace("u0027", "'").replace("u0026", "&");

                            prefManager.setOtp(otp);
                            prefManager.setSchoolName(schoolName);
                            prefManager.setAppLink(apiName);
                            OtpFragment otpFragment = new OtpFragment(otp, mMobileNo);
                            otpFragment.show(getSupportFragmentManager(), "bottom_sheet");
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // mJsonArray is non-null here, since a JSONException can only come from the
                    // getters that run after the null check.
                    if(mJsonArray.length()>0)
                        showErrorMessage(e.getLocalizedMessage() + ":~:" + mJsonArray.toString());
                    else
                        showErrorMessage(e.getLocalizedMessage());
                }
            }

            @Override
            public void on209(String jReplace) {
                showErrorMessage(jReplace);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String Message) {
                // Exceptions, HTTP 400 and transport failures all open the no-server sheet tagged
                // "ValidUser", so its retry calls apiNewVaidUser.
                showNoServer("ValidUser", Message);
            }

            @Override
            public void on400(String Message) {
                showNoServer("ValidUser", Message);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("ValidUser", t.getLocalizedMessage());
            }
        }).request();
    }

    /**
     * Shared by the logo and the site label; the website opens only after the user confirms, and
     * declining does nothing.
     */
    View.OnClickListener listenerOpenSite = view -> {
        ConfirmationFragment confirmationFragment = new ConfirmationFragment("Campus Portal",
                "Are you sure want to open website ? \n<font color='blue'> <u>http://www.vendor-site.example</u></font>", new ConfirmationInterface() {
            @Override
            public void onConfirmationApproved() {
                openBrowser("http://www.vendor-site.example");
            }

            @Override
            public void onConfirmationDisapproved() {

            }
        });
        confirmationFragment.show(this.getSupportFragmentManager(), "bottom_sheet");
    };

    /**
     * Runs only after the permission is granted. Because the click listeners are attached here,
     * the OTP button and site links do nothing until init has run.
     */
    private void init() {
        initAppSignature();
        restrictCopyPaste();
        // requestPhoneStatePermissionAndIMEI calls this again, so two token requests are started;
        // both write the same field and preference.
        requestFirebaseTokenId();
        requestPhoneStatePermissionAndIMEI();
        Glide.with(this)
                .asDrawable()
                .load(R.drawable.ic_school_ierp_new)
                .into(binding.imgIerp);

        binding.linearGetOtp.setOnClickListener(listenerOtp);
        binding.imgIerp.setOnClickListener(listenerOpenSite);
        binding.lblSite.setOnClickListener(listenerOpenSite);
    }

    /**
     * Picks the identifier by API level. Below 23 it uses the device id, falling back to
     * ANDROID_ID when that id is empty. From 23 to 28 it reads the device id only when the
     * permission is held, storing an empty string if the id is empty and ANDROID_ID if the read
     * throws. From 29 on it always uses ANDROID_ID. From 23 to 28 without the permission, nothing
     * is stored.
     */
    private void requestPhoneStatePermissionAndIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                requestFirebaseTokenId();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // A null device id throws NullPointerException on equals, which the outer
                    // catch turns into the ANDROID_ID fallback.
                    if (!tm.getDeviceId().equals("") && !tm.getDeviceId().isEmpty()) {
                        imeiNo = tm.getDeviceId();
                    } else {
                        imeiNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    prefManager.setIMEI(imeiNo);
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                if (!tm.getDeviceId().equals("") && !tm.getDeviceId().isEmpty()) {
                                    imeiNo = tm.getDeviceId();
                                } else {
                                    imeiNo = "";
                                }
                                prefManager.setIMEI(imeiNo);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Log.d(TAG, "onPermissionGranted: " + e.getLocalizedMessage());
                                imeiNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                prefManager.setIMEI(imeiNo);
                            }
                        }
                    } else {
                        // Both the try and the catch assign ANDROID_ID, so this branch stores that
                        // value even if the first attempt throws.
                        try {
                            imeiNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            prefManager.setIMEI(imeiNo);
                        } catch (Exception e) {
                            imeiNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                            prefManager.setIMEI(imeiNo);
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Log.d(TAG, "Exception is " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                // Catches any failure in the branches above, including a null device id, and falls
                // back to ANDROID_ID.
                FirebaseCrashlytics.getInstance().recordException(e);
                imeiNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                prefManager.setIMEI(imeiNo);
            }
        }
    }

    /**
     * Builds the helper and calls getAppSignatures; the returned value is not kept.
     */
    public void initAppSignature() {
        AppSignatureHelper appSignature = new AppSignatureHelper(this);
        appSignature.getAppSignatures();
    }

    /**
     * Asynchronous: on success a non-empty token is stored at once. An empty token triggers one
     * more request, whose result is stored even if it is also empty. Setup exceptions are recorded
     * to Crashlytics.
     */
    private void requestFirebaseTokenId() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
                if (!s.equals("") && !TextUtils.isEmpty(s)) {
                    fcmId = s;
                    prefManager.setFcmId(fcmId);
                } else {
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s1 -> {
                        fcmId = s1;
                        prefManager.setFcmId(fcmId);
                    });
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Turning off long-press blocks the text-selection menu, so copy and paste are not offered on
     * the mobile field.
     */
    private void restrictCopyPaste() {
        binding.txtMobile.setLongClickable(false);
    }

    /**
     * Only the trimmed length is checked: " 9876543210 " trims to 10 characters and passes, while
     * "987654321" has 9 and shows the invalid-number message. Each failure returns false after
     * posting a sheet.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(binding.txtMobile.getText().toString().trim())) {
            // The sheet's callback makes the field focusable again, focuses it and opens the
            // keyboard.
            openMessageFragmentAndReqFocus("Please, Enter Mobile No", binding.txtMobile);
            return false;
        } else if (!TextUtils.isEmpty(binding.txtMobile.getText().toString().trim()) && binding.txtMobile.getText().toString().trim().length() != 10) {
            openMessageFragmentAndReqFocus("Please, Enter Valid Mobile No", binding.txtMobile);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when every permission in appPermissions is already granted. Otherwise it
     * starts the request and returns false, leaving init to onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String perm : appPermissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(perm);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    PERMISSION_REQUEST_CODE_PHONE_STATE);
            return false;
        }
        return true;
    }

    /**
     * Used below API 23. A grant runs init. A denial calls this method again, so the check repeats
     * until the permission is granted. The rationale and error callbacks have empty bodies.
     */
    public void requestPermissionForLowerVersion() {
        try {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.READ_PHONE_STATE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            init();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            requestPermissionForLowerVersion();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        }

                    }).withErrorListener(dexterError -> {
            }).onSameThread().check();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the dialog from dialog_need_permission and hides its own message label, so the text
     * shows through the builder's setMessage. The dialog is stored in aDialog before it is shown
     * so the button listeners can dismiss it.
     */
    public void showPermissionDialog(String title, String message1, String posBtnName, View.OnClickListener listenerPositiveButton,
                                     String negBtnName, View.OnClickListener listenerNegativeButton, boolean isCancelable) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_need_permission, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(isCancelable);
        builder.setMessage(message1);
        builder.setView(view);
        TextView lblMessage = view.findViewById(R.id.lblMessage);
        TextView lblPositiveButton = view.findViewById(R.id.lblPositiveButton);
        TextView lblNegativeButton = view.findViewById(R.id.lblNegativeButton);
        lblMessage.setVisibility(View.GONE);
        lblPositiveButton.setText(posBtnName);
        lblNegativeButton.setText(negBtnName);
        lblPositiveButton.setOnClickListener(listenerPositiveButton);
        lblNegativeButton.setOnClickListener(listenerNegativeButton);
        aDialog = builder.create();
        aDialog.show();
    }

    /**
     * Posting through a Handler delays the show until the current message finishes; the same
     * pattern is used by the other sheet helpers below.
     */
    private void showError(String message, ErrorInterface connectionInterface){
        ErrorFragment networkError = new ErrorFragment(message, connectionInterface);
        Handler handler = new Handler();
        handler.post(() -> networkError.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    private void openMessageFragmentAndReqFocus(String errMsg, EditText componentName) {
        MessageFragment messageFragment = new MessageFragment(errMsg, componentName, component -> {
            component.setFocusable(true);
            component.setFocusableInTouchMode(true);
            component.requestFocus();
            Utils.showKeyboard(this);
        });

        Handler handler = new Handler();
        handler.post(() -> messageFragment.show(this.getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * Retry acts only for the "ValidUser" tag. It repeats the connectivity and number checks
     * before calling apiNewVaidUser, and shows the no-internet sheet when offline.
     */
    private void showNoServer(String apiName, String message){
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (apiName.equals("ValidUser")){
                    if (isInternet()) {
                        if (isValid()){
                            apiNewVaidUser();
                        }
                    } else {
                        showNoInternet();
                    }
                }
            }

            @Override
            public void onDismiss() {

            }
        }, message);
        Handler handler = new Handler();
        handler.post(() -> noServerFragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    private void showErrorMessage(String Message) {
        MessageFragment messageFragment = new MessageFragment(Message);
        Handler handler = new Handler();
        handler.post(() -> messageFragment.show(this.getSupportFragmentManager(), "bottom_sheet"));
    }

    private void openBrowser(String stringUri) {

        try {
            if (!TextUtils.isEmpty(stringUri)) {
                if (stringUri.startsWith("http://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringUri)));
                } else {
                    String newStringUri = "http://" + stringUri;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newStringUri)));
                }
            } else {
                Toast.makeText(this, "URL is empty", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showNoInternet(){
        // The sheet's callback is empty, so dismissing it only closes the sheet.
        NoInternetFragment noInternetFragment = new NoInternetFragment(() -> {

        });
        Handler handler = new Handler();
        handler.post(() -> {
            noInternetFragment.show(getSupportFragmentManager(), "bottom_sheet");
        });
    }

    /**
     * Creates a new ConnectionDetector on each call; no connection state is cached.
     */
    public boolean isInternet() {
        return new ConnectionDetector(this).isInternetConnected();
    }

    /**
     * Offline, this returns without any message; callers check connectivity first. Online, it
     * shows a blocking progress dialog and posts MobileNo and Key asynchronously. An HTTP 200 body
     * is parsed as JSON with status, result and message; each path below dismisses the dialog
     * before showing its outcome.
     */
    public void apiNewVaidUser() {

        if (isInternet()) {

            ProgressDialog mDialog = new ProgressDialog(this);
            mDialog.setMessage("Loading...");
            mDialog.setCancelable(false);
            // The finishing check keeps a window from being shown on an activity that is already
            // closing.
            if (!mDialog.isShowing() && !LoginActivity.this.isFinishing())
                mDialog.show();

            final String mMobileNo = binding.txtMobile.getText().toString().trim();
            final String hasKey = prefManager.getHasKey();

            HashMap<String, RequestBody> mHashMap = new HashMap<>();
            mHashMap.put("MobileNo", NetworkUtils.createPartFromString(mMobileNo));
            mHashMap.put("Key", NetworkUtils.createPartFromString(hasKey));
            Log.d(TAG, "apiValidateUser: MobileNo:" + mMobileNo);
            Log.d(TAG, "apiValidateUser: Key present:" + !TextUtils.isEmpty(hasKey));

            // Builds a client from APIClient on each call and sends the same two multipart fields
            // that apiValidateUser sends.
            ApiInterface apiService = APIClient.getClient("https://exam-api.example/API/").create(ApiInterface.class);
            Call<ResponseBody> call = apiService.validateUser(mHashMap);
            // Retrofit on Android delivers these callbacks on the main thread, so the dialogs and
            // fragments can be touched directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                    if (response.code() == 200) {

                        if (response.body() != null) {
                            String result="";
                            String message="";
                            String apiName="";
                            String otp="";
                            String schoolName="";
                            try {
                                // The body can be read only once, so it is kept in result and
                                // reused in the JSON error message below.
                                result = response.body().string();
                                try {
                                    JSONObject jResult2 = new JSONObject(result);

                                    // status is read as a string and matched as text; a missing
                                    // status throws JSONException, handled by the catch below.
                                    String status = jResult2.getString("status");
                                    switch (status) {
                                        case "200":
                                            JSONArray mJsonArray = jResult2.getJSONArray("result");
                                            try {
                                                // An empty result array dismisses the dialog and
                                                // returns without any message to the user.
                                                if (mJsonArray.length() > 0) {
                                                    if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                                        mDialog.dismiss();
                                                    }
                                                } else {
                                                    if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                                        mDialog.dismiss();
                                                    }
                                                    return;
                                                }
                                                if (mJsonArray.length() > 0) {
                                                    // Only the first element is used, unlike
                                                    // apiValidateUser, which loops over every element.
                                                    JSONObject mJsonObject = mJsonArray.getJSONObject(0);
                                                    otp = mJsonObject.has("OTP") ? mJsonObject.getString("OTP").replace("u0027",
                                                            "'").replace("u0026", "&") : "";

                                                    // Missing fields become empty strings; the key names
                                                    // are matched exactly as written here.
                                                    schoolName = mJsonObject.has("SChoolName") ? mJsonObject.getString("SChoolName").replace("u0027", "'").replace("u0026", "&") : "";
                                                    apiName = mJsonObject.has("APIName") ? mJsonObject.getString("APIName").replace("u0027",
                                                            "'").replace("u0026", "&") : "";
                                                    prefManager.setOtp(otp);
                                                    prefManager.setSchoolName(schoolName);
                                                    prefManager.setAppLink("http://"+apiName+"/API/");
                                                    OtpFragment otpFragment = new OtpFragment(otp, mMobileNo);
                                                    otpFragment.show(getSupportFragmentManager(), "bottom_sheet");
                                                }
                                            } catch (JSONException e) {
                                                // Shows the error with the raw array appended after
                                                // ":~:" when the array has elements, then dismisses
                                                // the dialog and returns.
                                                if (mJsonArray.length() > 0)
                                                    showErrorMessage(e.getLocalizedMessage() + ":~:" + mJsonArray.toString());
                                                else
                                                    showErrorMessage(e.getLocalizedMessage());
                                                if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                                    mDialog.dismiss();
                                                }
                                                return;
                                            }
                                            break;
                                        case "209":

                                            if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                                mDialog.dismiss();
                                            }

                                            // getString throws JSONException if message is
                                            // missing, which is handled by the outer catch.
                                            message = jResult2.getString("message");

                                            // The text is compared ignoring case, so "no record
                                            // found" also shows the toast instead of a message
                                            // sheet.
                                            if (message.equalsIgnoreCase("No record found"))
                                                Toast.makeText(LoginActivity.this, "Your Mobile number is Not Register with Digital iClass, Kindly Contact School", Toast.LENGTH_SHORT).show();
                                            else
                                                showErrorMessage(message);

                                            break;
                                        default:
                                            if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                                mDialog.dismiss();
                                            }
                                            // Any other status shows the server's message text; a
                                            // missing message throws JSONException into the catch
                                            // below.
                                            showErrorMessage(jResult2.getString("message"));
                                            break;
                                    }
                                } catch (JSONException e) {
                                    // Covers text that is not a JSON object or lacks the fields
                                    // read above; the raw body is appended after ":~:".
                                    if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                        mDialog.dismiss();
                                    }
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    showErrorMessage(e.getLocalizedMessage() + ":~:" + result);
                                }

                            } catch (IOException e) {
                                // Reached when reading the body stream fails; result is still
                                // empty at that point, so only the exception message is useful.
                                if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                                    mDialog.dismiss();
                                }
                                FirebaseCrashlytics.getInstance().recordException(e);
                                showErrorMessage(e.getLocalizedMessage() + ":~:" + result);
                            }
                        }
                    } else {
                        // A code other than 200 dismisses the dialog first, then shows the
                        // no-server sheet with the best text available.
                        if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                            mDialog.dismiss();
                        }
                        // Retrofit fills body() only for 2xx responses: a 201 shows its body here,
                        // while a 500 has a null body and falls to errorBody.
                        if (response.body() != null) {
                            try {
                                showNoServer("ValidUser", response.body().string());
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else if (response.errorBody() != null) {
                            try {
                                showNoServer("ValidUser", response.errorBody().string());
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else
                            showNoServer("ValidUser", "No Server");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // Transport failures, such as no route or a timeout, also end in the no-server
                    // sheet, whose retry repeats this call.
                    if (mDialog.isShowing() && !LoginActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                    showNoServer("ValidUser", t.getLocalizedMessage());
                }
            });
        }
    }
}
