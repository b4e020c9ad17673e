/*
 * Runs the main dashboard screen. On launch it checks for an in-app update and asks for
 * phone-state, camera and storage permissions; init runs only once these are granted. init seeds
 * and uploads locally stored screen and item usage counts, wires the bottom navigation, and picks
 * a navigation graph from the launching intent's extras. When the intent carries test extras,
 * steps run in a fixed order: test details, an optional signature, an optional selfie from
 * CameraActivity shrunk to a 360 by 480 JPEG, a multipart start-record upload, the policy sheet,
 * and finally the exam dialog. Shared preferences hold the selfie and signature paths between
 * steps, and the isJeeNeetExam field holds the exam-dialog choice.
 */
package com.cynorix.examonline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.AppExitFragment;
import com.cynorix.examonline.bottomsheets.MenuFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.bottomsheets.SignatureFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;
import com.cynorix.examonline.dailog.DiscussionFragment;
import com.cynorix.examonline.dailog.ExamFragment;
import com.cynorix.examonline.dailog.JeeExamFragment;
import com.cynorix.examonline.dailog.ProfileFragment;
import com.cynorix.examonline.dailog.ReportFragment;
import com.cynorix.examonline.dailog.SelfLearnFragment;
import com.cynorix.examonline.dailog.TimeTableFragment;
import com.cynorix.examonline.databinding.ActivityDashBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.MenuInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Analyser;
import com.cynorix.examonline.model.ItemViewAna;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the upload callback for each ProgressRequestBody built in getFileBody, though its
 * three callbacks do nothing.
 */
public class DashActivity extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks {
    /**
     * Binding for activity_dash, set in onCreate. init and setSelected reach the bottom navigation
     * bar through it.
     */
    ActivityDashBinding dashBinding;
    static final String TAG = "DashActivity";
    /**
     * Created in onCreate before checkUpdate runs, since checkUpdate and startUpdateFlow both use
     * it.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the immediate update flow; onActivityResult matches on it to handle the
     * user's update choice.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    /**
     * The permissions checkAndRequestPermission tests on Android M and later. init is reached only
     * when every missing one is granted.
     */
    String[] appPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult ignores results
     * with any other code.
     */
    static final int PERMISSION_REQUEST_CODE_PHONE_STATE = 32;
    PrefManager prefManager;
    DbHelper dbHelper;
    /**
     * Downsampled selfie, written by decodeFile and read right after by askForResolution.
     * decodeFile must run first, or askForResolution scales whatever bitmap was left from an
     * earlier call.
     */
    Bitmap thumbnail;
    /**
     * Set to the raw camera image path in onActivityResult. The upload reads the path from
     * prefManager instead.
     */
    String selectedpicturePath = "";
    /**
     * The most recent permission dialog. Its button listeners dismiss it through this field,
     * because the buttons are plain views in a custom layout rather than dialog buttons.
     */
    AlertDialog aDialog;
    /**
     * Set by the TestDetailFragment callback and read by startTest. The value "true" picks
     * JeeExamFragment. The initial empty string, or any other value, picks ExamFragment.
     */
    String isJeeNeetExam = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashBinding = DataBindingUtil.setContentView(this, R.layout.activity_dash);
        // Keeps the display awake for as long as this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // Starts the update check asynchronously, so it does not wait for permissions or init.
        checkUpdate();

        prefManager = new PrefManager(this);
        dbHelper = new DbHelper(this);

        // Subscribes this device to the "all" messaging topic on every launch.
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        // On M and later, init runs here only if every permission is already granted. Otherwise it
        // runs from onRequestPermissionsResult after the user grants them. On older versions the
        // Dexter path calls init from its granted callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAndRequestPermission()) {
                init();
            }
        } else {
            requestPermissionForLowerVersion();
        }

        // Posting defers the connectivity check until onCreate has returned, so the no-internet
        // sheet is shown after the activity is set up.
        new Handler().post(() -> {
            if (!isInternet()) showNoInternet();
        });
    }

    /**
     * Asks Play for update info. An immediate update starts either when one is available and the
     * immediate type is allowed, or when a developer-triggered update is already in progress (so
     * an interrupted flow resumes). The outcome comes back to onActivityResult under
     * IMMEDIATE_APP_UPDATE_REQ_CODE.
     */
    private void checkUpdate() {
        try {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startUpdateFlow(appUpdateInfo);
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdateFlow(appUpdateInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the full-screen update flow on this activity; its result arrives in
     * onActivityResult with request code 124.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        showAppExitMessage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE_PHONE_STATE) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            int deniedCount = 0;

            // Only denied permissions are collected. Granted ones are dropped, so an empty map
            // with non-empty results means everything was granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    deniedCount++;
                }
            }

            // If the request was interrupted, grantResults is empty, so this branch is skipped.
            // The map is then empty too, so no dialog appears and init does not run.
            if (deniedCount == 0 && grantResults.length > 0) {
                init();
            } else {
                // The map is a HashMap, so which denied permission comes first, and so which of
                // the two dialogs is shown, does not follow the order of the request.
                for (Map.Entry<String, Integer> entry : permissionResults.entrySet()) {
                    String permName = entry.getKey();
                    // If Android will still show the system prompt, the positive button
                    // re-requests. If the user chose not to be asked again, only the app settings
                    // screen can grant it, so that button opens settings and finishes this
                    // activity.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                        // One non-cancelable dialog is built, for the first denied permission.
                        showPermissionDialog("", "App need your permission to process further", "Please, Grant Permission", view -> {
                            aDialog.dismiss();
                            checkAndRequestPermission();
                        }, "Back", view -> {
                            aDialog.dismiss();
                            finish();
                        }, false);
                    } else {
                        showPermissionDialog("", "You have denied some permission. Allow all permission at [Settings] -> [Permission]", "Go to settings", view -> {
                            // Builds an app-details settings intent for this package.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            aDialog.dismiss();
                            finish();
                        }, "Back", view -> {
                            aDialog.dismiss();
                            finish();
                        }, false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Suppresses the lint warning on the literal duration 1 passed to Toast below; 1 is the value
     * of Toast.LENGTH_LONG.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the update flow's outcome. Cancelled and OK only show a toast; any other result
        // code (such as a failed update) starts a new update check.
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            try {
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "Update canceled by user!", 1).show();
                } else if (resultCode == RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "Update success!" + resultCode, 1).show();
                } else {
                    checkUpdate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Request code 1010 is the one showTestDetails and showSignature use to launch
        // CameraActivity. The image path is read from the "imagePath" extra only when the result
        // code is also 123.
        if (requestCode == 1010 && resultCode == 123) {
            if (data != null && data.getExtras() != null) {
                String imagePath = data.getExtras().getString("imagePath");
                if (imagePath != null) {
                    try {
                        selectedpicturePath = imagePath;
                        // Stores the raw path first. askForResolution replaces it with the smaller
                        // thumbnail's path only when that file was written with some content, so
                        // the upload falls back to the full-size image otherwise.
                        prefManager.setPath(imagePath);
                        File file = new File(imagePath);
                        if (file.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            // Downsamples and saves the thumbnail before the upload, because
                            // apiInsertSignAndSelfie reads the selfie path from prefManager.
                            processBitMap(myBitmap, "Selfie", imagePath);
                            if (isInternet()) {
                                apiInsertSignAndSelfie();
                            } else {
                                showNoInternet();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while decoding, saving or starting the upload only shows a
                        // toast; no upload is sent.
                        Toast.makeText(this, "Internal error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Only the "Selfie" type does any work, by passing the path on to decodeFile. The bitmap
     * argument is not used.
     */
    private void processBitMap(Bitmap bitmap, String type, String imagePath) {
        if (type.equalsIgnoreCase("Selfie")) {
            decodeFile(imagePath);
        } else {
            Log.d(TAG, "processBitMap: ");
        }
    }

    /**
     * Reads only the image bounds first, then decodes at a power-of-two sample size. Neither side
     * is halved below the limit more often than needed. Example: 3000 by 2000 becomes 1500 by 1000
     * at scale 2, then 750 by 500 at scale 4, so the image is decoded at a quarter of each side.
     */
    public void decodeFile(String filePath) {
        int IMAGE_MAX_SIZE = 1024;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        int scale = 1;
        int width = o.outWidth;
        int height = o.outHeight;
        // Double the sample size until both sides drop below the limit
        while (true) {
            if (width < IMAGE_MAX_SIZE && height < IMAGE_MAX_SIZE) {
                break;
            }
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // The decoded bitmap goes into the shared thumbnail field, which askForResolution reads
        // right after this.
        thumbnail = BitmapFactory.decodeFile(filePath, o2);
        askForResolution(filePath, "");
    }

    /**
     * Scales the thumbnail to exactly 360 by 480, whatever its aspect ratio, and saves it as a
     * JPEG. The stored path is switched to it only if the file has any bytes.
     */
    private void askForResolution(final String filepath, final String type) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbnail, 360, 480, true);
        try {
            String ImageLoadingPath = saveSmallThumbnail(scaledBitmap, this, "same");
            // saveSmallThumbnail returns the path even when writing failed. This length check
            // keeps an empty or missing file from replacing the raw selfie path.
            if (new File(ImageLoadingPath).length() > 0) {
                prefManager.setPath(ImageLoadingPath);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the bitmap at JPEG quality 100 into a GPSPHOTO2 folder in the app's external cache.
     * The file is named by the current time in milliseconds, so two saves in the same millisecond
     * would share one file. Write errors are recorded, not thrown, so callers must check the file
     * itself.
     */
    private String saveSmallThumbnail(Bitmap bm, Context ctx, String type) throws IOException {
        File myDir = new File(getExternalCacheDir().toString() + "/GPSPHOTO2");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        Date dt = new Date();
        final File imgFile = new File(myDir, dt.getTime() + ".jpeg");
        try {
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(imgFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception expp) {
            FirebaseCrashlytics.getInstance().recordException(expp);
        }
        return imgFile.getAbsolutePath();
    }

    /**
     * Fetches the server's version list and compares each entry's "Version" with the installed
     * versionName, ignoring case. Each entry that differs opens its own non-cancelable dialog that
     * sends the user to the store listing. If the store app cannot open it, the web listing is
     * used instead.
     */
    private void apiVersion() {
        ApiUtil apiUtil = new ApiUtil(this, "API_Version.aspx", null, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                try {
                    if (response != null) {
                        if (response.length() > 0) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                try {
                                    // Replaces the literal text "u0027" with an apostrophe and
                                    // "u0026" with an ampersand before comparing.
                                    String apiVersion = jsonObject.getString("Version")
                                            .replace("u0027", "'")
                                            .replace("u0026", "&");
                                    String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                    // The installed version is saved to preferences for each
                                    // entry, whether or not it matches.
                                    prefManager.setAppVersion(appVersion);
                                    if (!appVersion.equalsIgnoreCase(apiVersion)) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(DashActivity.this);
                                        builder.setTitle("Digital iClass Update Found !!");
                                        builder.setMessage("Please, update app from play store to get latest version of app.");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Update", (dialog, which) -> {
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.setCancelable(false);
                                        alertDialog.show();
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON parse error the raw response is appended after ":~:" to the error
                    // sheet, unless the array is empty.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (response.length() > 0) {
                        showErrorMessage(e.getLocalizedMessage() + ":~:" + response.toString());
                    } else {
                        showErrorMessage(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void on209(String error) {

            }

            @Override
            public void on400(String error) {

            }

            @Override
            public void onFailure(Throwable error) {

            }

            @Override
            public void onExceptionFired(String error) {

            }

            @Override
            public void onNullResponse() {

            }
        });
        apiUtil.request();
    }

    /**
     * Sends the test-start record as one multipart request. It has six text fields plus the selfie
     * and signature files, when their stored paths are non-empty. Latitude and longitude are fixed
     * at "0.00", and the user id fills both RegistrationId and InsertedByUserId. The next step,
     * showPolicy, runs only when the HTTP code is 200 and the JSON "status" is the string "200".
     * Every other outcome just closes the progress dialog.
     */
    private void apiInsertSignAndSelfie() {
        if (isInternet()) {
            // Non-cancelable, so the user cannot go on until the request ends. Every callback
            // branch below dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            String stuId = prefManager.getUserId();
            String examSchedule = prefManager.getExamScheduleId();
            String loggedUser = prefManager.getUserId();

            HashMap<String, RequestBody> objectMap = new HashMap<>();
            objectMap.put("StartLat", NetworkUtils.createPartFromString("0.00"));
            objectMap.put("StartLong", NetworkUtils.createPartFromString("0.00"));
            objectMap.put("RegistrationId", NetworkUtils.createPartFromString(stuId));
            objectMap.put("ExamScheduleId", NetworkUtils.createPartFromString(examSchedule));
            objectMap.put("InsertedByUserId", NetworkUtils.createPartFromString(loggedUser));
            objectMap.put("Type", NetworkUtils.createPartFromString("Start"));

            Log.d(TAG, "StartLattitude:" + "0.00");
            Log.d(TAG, "StartLongitude:" + "0.00");
            Log.d(TAG, "RegistrationId:" + stuId);
            Log.d(TAG, "ExamScheduleId:" + examSchedule);
            Log.d(TAG, "InsertedByUserId:" + loggedUser);
            Log.d(TAG, "Type:" + "Start");


            File file = null;
            File sCan = null;
            MultipartBody.Part body = null;
            MultipartBody.Part sign = null;

            // Both paths come from preferences. They are cleared in init, set by the camera
            // result, and presumably by the signature sheet. An empty path leaves that part null,
            // so it is not attached.
            if (!prefManager.getPath().equals("")) {
                file = new File(prefManager.getPath());
            }
            if (!prefManager.getSignature().equals("")) {
                sCan = new File(prefManager.getSignature());
            }

            if (file != null) {
                ProgressRequestBody mFile = getFileBody(file);
                body = MultipartBody.Part.createFormData("SelfiePhotoPath", file.getName(), mFile);
            }
            if (sCan != null) {
                ProgressRequestBody mFile = getFileBody(sCan);
                sign = MultipartBody.Part.createFormData("SignaturePath", sCan.getName(), mFile);
            }
            // The base URL comes from the stored app link, so the request goes to whichever server
            // that preference names.
            Call<ResponseBody> call = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class).insertStartStopTest(objectMap, body, sign);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        // A 200 response with no body falls through every branch and leaves the
                        // progress dialog showing.
                        if (response.body() != null) {
                            try {
                                String object = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(object);
                                    String status = jsonObject.getString("status");
                                    if ("200".equals(status)) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        showPolicy();
                                    } else {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                } catch (JSONException e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Wraps a file so its upload reports progress to this activity's UploadCallbacks methods.
     */
    private ProgressRequestBody getFileBody(File mFile) {
        return new ProgressRequestBody(mFile, this);
    }

    /**
     * Seeds one Analyser row per known screen, with a view count of "0", the current time and the
     * user id, but only when the table is empty. The table is emptied after each successful
     * analytics upload, so the rows are seeded again on the next init.
     */
    private void insertAllScreens() {
        // Runs before updateAnalyser so the Dashboard row exists when its count is read and
        // bumped.
        if (dbHelper.getRowCount("Analyser") == 0) {
            dbHelper.insertScreen("Dashboard", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("VideoCall", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("AppExit", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("MaterialTest", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Menu", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Policy", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Signature", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Subject", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("TestDetails", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Chapters", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Chat", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Discussion", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Exam", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("HomeWork", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Links", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("PdfList", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Profile", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Report", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("SelfLearn", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("StudyMaterial", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("TestList", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("TimeTable", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Users", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Video", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("VideoList", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("WebView", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Practice", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("ViewPractice", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("Quiz", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
            dbHelper.insertScreen("ViewQuiz", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), "0", prefManager.getUserId());
        } else {
            Log.d(TAG, "insertAllScreens: ");
        }
    }

    /**
     * Clears the whole fragment back stack, including its first entry, before replacing the
     * container. So at most one transaction from this method is ever on the stack.
     */
    public void openFragment(Fragment fragment) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Selects a bottom-navigation item from code. Once init has set the listener, this runs the
     * same fragment switch as a tap.
     */
    public void setSelected(int menuId) {
        dashBinding.bNavigation.setSelectedItemId(menuId);
    }

    /**
     * Runs once permissions are granted. It resets the stored selfie and signature paths so a new
     * test flow does not upload files from an earlier one. It then records this dashboard visit,
     * uploads pending analytics, and picks the navigation setup from the intent extras.
     */
    private void init() {
        prefManager.clearPrefByKey("SelfiePath");
        prefManager.clearPrefByKey("Signature");

        insertAllScreens();
        updateAnalyser();

        // Four tabs replace the container fragment. The menu tab opens a bottom sheet whose
        // profile action shows ProfileFragment. Returning true marks the tapped item as selected.
        dashBinding.bNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menuDiscussion:
                    openFragment(new DiscussionFragment());
                    break;
                case R.id.menuSelfLearn:
                    openFragment(new SelfLearnFragment());
                    break;
                case R.id.menuReport:
                    openFragment(new ReportFragment());
                    break;
                case R.id.menuTimeTable:
                    openFragment(new TimeTableFragment(true));
                    break;
                case R.id.nMenu:
                    MenuInterface menuInterface = new MenuInterface() {
                        @Override
                        public void onProfile() {
                            ProfileFragment profileFragment = new ProfileFragment();
                            profileFragment.show(getSupportFragmentManager(), "Dialog");
                        }

                        @Override
                        public void onService() {

                        }
                    };
                    new MenuFragment(menuInterface).show(getSupportFragmentManager(), "bottom_sheet");
                    break;
            }
            return true;
        });
        String appLink = prefManager.getAppLink();
        String userId = prefManager.getUserId();
        // Uploads run only with a stored user id and server link and an active connection. If they
        // are skipped, the rows stay in the local tables for a later launch.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appLink)) {
            if (isInternet()) {
                apiInsertedAnalytics();
                apiInsertedItemView();
            }
        }
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, neither graph is set here. The layout's own navigation setup and
        // bar visibility stay as they are.
        if (bundle != null) {
            // A chapterId extra opens the video list graph. The chapter id, chapter name and
            // subject name are passed as default argument values, and the bottom bar is hidden,
            // since this is a single-purpose view.
            if (bundle.getString("chapterId") != null) {
                NavArgument argChapterId = new NavArgument.Builder().setDefaultValue(bundle.getString("chapterId")).build();
                NavArgument argsChapterName = new NavArgument.Builder().setDefaultValue(bundle.getString("chapterName")).build();
                NavArgument argsSubjectName = new NavArgument.Builder().setDefaultValue(bundle.getString("subjectName")).build();
                NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                NavController navController = navHostFragment.getNavController();
                NavGraph graph = navController.getNavInflater().inflate(R.navigation.videolist_navigation);
                graph.setStartDestination(R.id.nVideoList);
                graph.addArgument("chapterId", argChapterId);
                graph.addArgument("chapterName", argsChapterName);
                graph.addArgument("subjectName", argsSubjectName);
                navController.setGraph(graph);
                dashBinding.bNavigation.setVisibility(View.GONE);
            } else {
                // Any other extras are read as a test launch. The test details sheet starts the
                // selfie and signature chain, and the main graph opens on the self-learn tab with
                // the bottom bar shown.
                String testId = bundle.getString("TestId");
                String testName = bundle.getString("TestName");
                String subjectId = bundle.getString("SubId");
                String examScheduleId = bundle.getString("ExamScheduleId");
                String examDate = bundle.getString("ExamDate");
                String isSelfieAllow = bundle.getString("IsSelfieAllowed");
                String isSignatureAllow = bundle.getString("IsSignatureAllowed");
                showTestDetails(testId, testName, examDate, subjectId, examScheduleId, isSelfieAllow, isSignatureAllow);
                NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                NavController navController = navHostFragment.getNavController();
                NavGraph graph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);
                graph.setStartDestination(R.id.nSelfLearn);
                navController.setGraph(graph);
                dashBinding.bNavigation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends every Analyser row as one JSON array in the "Analyzer" part. The table is deleted only
     * in onSuccess, so after a failure or an error response the rows are kept and sent again on a
     * later launch.
     */
    private void apiInsertedAnalytics() {
        if (dbHelper.getRowCount("Analyser") > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                List<Analyser> analysers = dbHelper.getAnalyser();
                for (int i = 0; i < analysers.size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put("Screen", analysers.get(i).getScreen());
                    json.put("LastScreenInTime", analysers.get(i).getLastScreenInTime());
                    json.put("TotalViews", analysers.get(i).getTotalViews());
                    json.put("UserId", analysers.get(i).getUserId());
                    jsonArray.put(json);
                }
                String scrAna = jsonArray.toString();
                Log.d(TAG, "init: " + scrAna);
                HashMap<String, RequestBody> objectMap = new HashMap<>();
                objectMap.put("Analyzer", NetworkUtils.createPartFromString(scrAna));
                ApiUtil apiUtil = new ApiUtil(this, "API_InsertScreenWiseDetails.aspx", objectMap, null, new OnResponse() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        dbHelper.deleteTable("Analyser");
                    }

                    @Override
                    public void on209(String error) {

                    }

                    @Override
                    public void on400(String error) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }

                    @Override
                    public void onExceptionFired(String error) {

                    }

                    @Override
                    public void onNullResponse() {

                    }
                });
                apiUtil.request();
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Same pattern as the screen analytics, but for per-item view rows. The user id comes from
     * preferences rather than from the row, and the "Seconds" and "TotalFiftyPercentShowCnt"
     * fields come from the screen-on time and the 50-percent video count.
     */
    private void apiInsertedItemView() {
        if (dbHelper.getRowCount("ItemView") > 0) {
            try {
                JSONArray jsonArray = new JSONArray();
                List<ItemViewAna> itemViewAnas = dbHelper.getItemView();
                for (int i = 0; i < itemViewAnas.size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put("ItemType", itemViewAnas.get(i).getItemType());
                    json.put("ItemId", itemViewAnas.get(i).getItemId());
                    json.put("Name", itemViewAnas.get(i).getName());
                    json.put("Url", itemViewAnas.get(i).getUrl());
                    json.put("TotalCount", itemViewAnas.get(i).getTotalCount());
                    json.put("LastEnteredIn", itemViewAnas.get(i).getLastEnteredIn());
                    json.put("UserId", prefManager.getUserId());
                    json.put("Seconds", itemViewAnas.get(i).getScreenOnTime());
                    json.put("TotalFiftyPercentShowCnt", itemViewAnas.get(i).getVideo50PlusCount());
                    jsonArray.put(json);
                }
                String scrAna = jsonArray.toString();
                Log.d(TAG, "init: " + scrAna);
                HashMap<String, RequestBody> objectMap = new HashMap<>();
                objectMap.put("Analyzer", NetworkUtils.createPartFromString(scrAna));
                ApiUtil apiUtil = new ApiUtil(this, "API_InsertItemWiseDetails.aspx", objectMap, null, new OnResponse() {
                    @Override
                    public void onSuccess(JSONArray response) {
                        // Clearing the table only after the server accepts the batch keeps rows
                        // from being lost when a send fails.
                        dbHelper.deleteTable("ItemView");
                    }

                    @Override
                    public void on209(String error) {

                    }

                    @Override
                    public void on400(String error) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }

                    @Override
                    public void onExceptionFired(String error) {

                    }

                    @Override
                    public void onNullResponse() {

                    }
                });
                apiUtil.request();
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Reads the Dashboard view count as a double and writes back one more, as text, with the
     * current time. Example: a stored 3 is read as 3.0 and written as "4.0".
     */
    private void updateAnalyser() {
        double views = dbHelper.getViews("Dashboard");
        dbHelper.updateScreen("Dashboard", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
    }

    /**
     * Sends the task to the background, then kills this process. The exit sheet calls this when
     * the user confirms leaving.
     */
    private void closeExamApp() {
        try {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Back behaviour depends on the launch extras. A chapterId extra finishes the task and removes
     * it from recents. No extras shows the exit sheet. Extras without chapterId leave the back
     * press doing nothing.
     */
    private void showAppExitMessage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("chapterId") != null) {
                finishAndRemoveTask();
            }
        } else {
            new AppExitFragment(this::closeExamApp).show(getSupportFragmentManager(), "bottom_sheet");
        }
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it requests just
     * the missing ones and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : appPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE_PHONE_STATE);
            return false;
        }
        return true;
    }

    /**
     * On pre-M devices, Dexter checks only READ_PHONE_STATE. A denial starts the same check again,
     * so init is reached only once the permission is granted.
     */
    public void requestPermissionForLowerVersion() {
        try {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.READ_PHONE_STATE)
                    .withListener(new PermissionListener() {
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
                    })
                    .withErrorListener(error -> {

                    })
                    .onSameThread()
                    .check();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the dialog from a custom layout. The layout's own message label is hidden so the
     * builder's message shows instead. Because the buttons are plain views, each listener must
     * dismiss aDialog itself. The new dialog replaces any earlier one in aDialog.
     */
    public void showPermissionDialog(String title, String message, String btnPos, View.OnClickListener clickBtnPos, String btnNeg, View.OnClickListener clickBtnNeg, boolean cancelable) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_need_permission, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setMessage(message);
        builder.setView(dialogView);
        TextView lblMessage = dialogView.findViewById(R.id.lblMessage);
        TextView lblPositiveBtn = dialogView.findViewById(R.id.lblPositiveButton);
        TextView lblNegativeBtn = dialogView.findViewById(R.id.lblNegativeButton);
        lblMessage.setVisibility(View.GONE);
        lblPositiveBtn.setText(btnPos);
        lblNegativeBtn.setText(btnNeg);
        lblPositiveBtn.setOnClickListener(clickBtnPos);
        lblNegativeBtn.setOnClickListener(clickBtnNeg);
        aDialog = builder.create();
        aDialog.show();
    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Opens the test details sheet for the test named in the launch extras.
     */
    private void showTestDetails(String testId, String testName, String examDate, String subjectId, String examScheduleId, String isSelfieAllow, String isSignatureAllow) {
        // The callback stores the JEE flag for startTest, then picks the next step. If
        // IsSignatureAllowed is "true", the signature sheet opens first. Otherwise, if
        // IsSelfieAllowed is "true", CameraActivity opens. If neither is "true", the start
        // record is uploaded directly.
        new TestDetailFragment(testId, testName, examDate, subjectId, examScheduleId, isJeeNeetAllow -> {
            isJeeNeetExam = isJeeNeetAllow;
            if (isSignatureAllow.equalsIgnoreCase("true")) {
                showSignature(isSelfieAllow);
            } else if (isSelfieAllow.equalsIgnoreCase("true")) {
                // The selfie result returns to onActivityResult under request code 1010, which
                // then starts the upload.
                startActivityForResult(new Intent(this, CameraActivity.class), 1010);
            } else {
                if (isInternet()) {
                    apiInsertSignAndSelfie();
                } else {
                    showNoInternet();
                }
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * Shown after the test details when signatures are allowed. When the sheet finishes, the flow
     * goes on to the camera if selfies are allowed, or straight to the upload.
     */
    private void showSignature(String isSelfieAllow) {
        new SignatureFragment(() -> {
            if (isSelfieAllow.equalsIgnoreCase("true")) {
                startActivityForResult(new Intent(this, CameraActivity.class), 1010);
            } else {
                if (isInternet()) {
                    apiInsertSignAndSelfie();

                } else {
                    showNoInternet();
                }
            }
        }).show(getSupportFragmentManager(), "bottom_sheet");
    }

    /**
     * Reached only after a successful start-record upload. Accepting the policy opens the exam
     * dialog.
     */
    private void showPolicy() {
        new PolicyFragment(this::startTest).show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * The JEE flag was stored by the test details callback earlier in the same flow. Any value
     * other than "true" opens the standard exam dialog.
     */
    private void startTest() {
        if (isJeeNeetExam.equalsIgnoreCase("true")) {
            JeeExamFragment examDialogFragment = new JeeExamFragment();
            examDialogFragment.show(getSupportFragmentManager(), "Dialog");
        } else {
            ExamFragment examDialogFragment = new ExamFragment();
            examDialogFragment.show(getSupportFragmentManager(), "ExamDialog");
        }
    }

    /**
     * Posting the show defers it to a later main-thread message, after the current network
     * callback or lifecycle step has returned.
     */
    private void showErrorMessage(String error) {
        MessageFragment bottomSheetErrorMessage = new MessageFragment(error);
        new Handler().post(() -> bottomSheetErrorMessage.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * The sheet's callback does nothing, and the show is posted to run after the current step, as
     * in showErrorMessage.
     */
    private void showNoInternet() {
        NoInternetFragment fragment = new NoInternetFragment(() -> {

        });
        new Handler().post(() -> fragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * Builds a new ConnectionDetector on each call, so every check reflects the connection state
     * at that moment.
     */
    public boolean isInternet() {
        ConnectionDetector connectionDetector = new ConnectionDetector(this);
        return connectionDetector.isInternetConnected();
    }
}
