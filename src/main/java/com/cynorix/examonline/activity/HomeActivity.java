/*
 * Shows the home screen: once the runtime permissions it lists are granted, it greets the stored
 * user and fills a two-column grid with subjects fetched for that user. Permission handling takes
 * one path on API 23 and above and a Dexter path below it. Both paths end in init(), which is
 * reached only after a grant. init() creates prefManager, which apiSubjects and the user picker
 * then read and write. With no stored user id the picker opens first, and choosing a user triggers
 * the subject request. Subject taps open study, live or test sheets. Request failures become
 * bottom sheets, and the no-server sheet can retry the request.
 */
package com.cynorix.examonline.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.SubjectAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.AppExitFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MaterialTestFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.dailog.ChapterFragment;
import com.cynorix.examonline.dailog.ExamFragment;
import com.cynorix.examonline.dailog.ProfileFragment;
import com.cynorix.examonline.dailog.TestListFragment;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.databinding.ActivityHomeBinding;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.MaterialTestInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.PolicyInterface;
import com.cynorix.examonline.interfaces.SubjectInterface;
import com.cynorix.examonline.interfaces.UserInterface;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.model.Subject;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    /**
     * Request code for the whole batch of missing permissions, not only phone state;
     * onRequestPermissionsResult handles results only for this code.
     */
    private static final int PERMISSION_REQUEST_CODE_PHONE_STATE = 32;
    private static final String TAG = "HomeActivity";
    private String isSignatureAllowed = "", isSelfieAllowed = "", isStudyAllowed = "";
    /**
     * Holds the dialog most recently built by showPermissionDialog so the button listeners passed
     * to it can dismiss it; each call overwrites it.
     */
    private AlertDialog aDialog;
    private PrefManager prefManager;

    private ActivityHomeBinding binding;
    private List<Exam> listExam = new ArrayList<>();
    private ArrayList<Subject> listSubject = new ArrayList<>();

    /**
     * Permissions checked on API 23 and above; any that are not yet granted are requested together
     * in one call.
     */
    String[] appPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 23 on, init runs here only if every permission is already granted; otherwise it
        // waits for onRequestPermissionsResult.
        if ((Build.VERSION.SDK_INT >= 23)) {
            if (checkAndRequestPermission()) {
                init();
            }
        } else {
            requestPermissionForLowerVersion();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the exit sheet decides, and confirming it
        // ends the whole process.
        showAppExitMessage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with any other request code fall through and are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_PHONE_STATE:
                // Denied permissions are keyed by name in a HashMap, so the later loop sees them
                // in hash order, not request order; when both CAMERA and READ_PHONE_STATE are
                // denied, either one may decide which dialog appears.
                HashMap<String, Integer> deniedPermissionList = new HashMap<>();
                int deniedCount = 0;
                // An empty grantResults means the request was interrupted, so init() does not run.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermissionList.put(permissions[i], grantResults[i]);
                        deniedCount++;
                    }
                }
                if (deniedCount == 0 && grantResults.length > 0) {
                    init();
                } else {
                    // Only the first denied entry is examined because of the break below. If the
                    // system would still show a rationale for it, the user gets a retry dialog;
                    // otherwise the dialog sends them to the app's settings page.
                    for (Map.Entry<String, Integer> entry : deniedPermissionList.entrySet()) {
                        String permName = entry.getKey();
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {
                            showPermissionDialog("", "App need your permission to process further", "Please, Grant Permission", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    aDialog.dismiss();
                                    // Requests the still-missing permissions again; the answer
                                    // comes back through this method, so init runs once all of
                                    // them are granted.
                                    checkAndRequestPermission();
                                }
                            }, "Back", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    aDialog.dismiss();
                                    finish();
                                }
                            }, false);
                        } else {
                            showPermissionDialog("", "You have denied some permission. Allow all permission at [Settings] -> [Permission]", "Go to settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null));
                                    // Settings open in a new task, and the activity then finishes,
                                    // so permissions are checked again only when the activity is
                                    // started anew.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    aDialog.dismiss();
                                    finish();
                                }
                            }, "Back", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    aDialog.dismiss();
                                    finish();
                                }
                            }, false);
                        }
                        // Exits after the first denied permission so that only one dialog is shown
                        // at a time.
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Sets up the screen after permissions are granted; it has to run before any code that reads
     * prefManager, which is created here.
     */
    private void init() {
        prefManager = new PrefManager(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setFocusable(false);
        binding.imgChangeUser.setOnClickListener(listenerChangeUser);
        binding.imgProfile.setOnClickListener(listenerProfile);
        // With no stored first name the greeting is just "Hi, ".
        if (TextUtils.isEmpty(prefManager.getFirstName())) {
            setName("", "");
        } else {
            setName(prefManager.getFirstName(), prefManager.getLastName());
        }
        // Without a stored user id there is nothing to request subjects for, so the picker opens;
        // selecting a user then calls apiSubjects.
        if (TextUtils.isEmpty(prefManager.getUserId())) {
            showUsers();
        } else {
            apiSubjects();
        }
    }

    /**
     * Opens the user picker again; picking a user updates the greeting and reloads the subjects.
     */
    private View.OnClickListener listenerChangeUser = v -> showUsers();
    private View.OnClickListener listenerProfile = v -> {
        ProfileFragment profile = new ProfileFragment();
        profile.show(getSupportFragmentManager(), "Dialog");
    };

    /**
     * Sends the task to the back, then kills this process and exits; any exception on the way is
     * recorded to Crashlytics instead of crashing.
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

    private void showAppExitMessage() {
        new AppExitFragment(() -> closeExamApp()).show(getSupportFragmentManager(), "bottom_sheet");
    }


    private void setDummyReviewQuestions() {
        listExam.clear();
        int count = 1;
        for (int i = 0; i < 8; i++) {
            listExam.add(new Exam(
                    UUID.randomUUID().toString(), String.valueOf(count),
                    "This is question " + count + ", Please, Select Answer from given option", "This is option A",
                    "This is option B", "This is option C", "This is option D", i % 2 != 0 ? "true" : "false",
                    "https://api.androidhive.info/images/sample.jpg", "",
                    "", "15000", "", "",
                    "", "MCQ", "",
                    "", "", "", "",
                    "", "", "", "",
                    "", "", "3", ""
            ));
            count++;
        }
    }

    private void showStudyMaterial() {

    }

    private void processBitMap(Bitmap bitmap, String signatureOrSelfie) {
        if (signatureOrSelfie.equalsIgnoreCase("Sign")) {
        } else if (signatureOrSelfie.equalsIgnoreCase("Selfie")) {

        }
    }

    private void showPolicy() {
        new PolicyFragment(new PolicyInterface() {
            @Override
            public void onTestStart() {
                startTest();
            }
        }).show(getSupportFragmentManager(), "bottom_sheet");
    }

    private void startTest() {
        new ExamFragment().show(getSupportFragmentManager(), "ExamDialog");
    }


    /**
     * Returns true only when every entry of appPermissions is already granted. Otherwise it
     * requests just the missing ones in one batch and returns false, leaving init to the result
     * callback. For example, if only CAMERA is missing, the request holds one entry and the method
     * returns false.
     */
    private boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : appPermissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE_PHONE_STATE);
            return false;
        }
        return true;
    }

    /**
     * Path used below API 23, covering READ_PHONE_STATE only. A grant runs init, while a denial
     * calls this method again to ask once more. An exception while building or running the request
     * is recorded to Crashlytics.
     */
    public void requestPermissionForLowerVersion() {
        try {
            Dexter.withActivity(HomeActivity.this)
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
                    }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                }
            }).onSameThread().check();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds a dialog from dialog_need_permission. The message is set on the builder while the
     * layout's own lblMessage is hidden, and two text labels act as the buttons. The dialog is
     * kept in aDialog so the listeners passed in can dismiss it.
     */
    public void showPermissionDialog(String title, String msg, String positiveText, View.OnClickListener posiListener, String negativeText, View.OnClickListener negListener, boolean isCancelable) {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_need_permission, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(isCancelable);
        alertDialog.setMessage(msg);
        alertDialog.setView(root);
        TextView lblMessage = root.findViewById(R.id.lblMessage);
        TextView lblPositiveButton = root.findViewById(R.id.lblPositiveButton);
        TextView lblNegativeButton = root.findViewById(R.id.lblNegativeButton);
        lblMessage.setVisibility(View.GONE);
        lblPositiveButton.setText(positiveText);
        lblNegativeButton.setText(negativeText);
        lblPositiveButton.setOnClickListener(posiListener);
        lblNegativeButton.setOnClickListener(negListener);
        aDialog = alertDialog.create();
        aDialog.show();
    }


    /**
     * Opens the user picker tagged "Home". On selection the greeting is built from FName and
     * MName, and subjects are requested. Only after that are the logo path, school id and standard
     * id saved, so apiSubjects sends whatever user id and mobile number prefManager holds at that
     * moment.
     */
    private void showUsers() {
        new UsersFragment("Home", new UserInterface() {
            @Override
            public void onUserClicked(String RegId, String FName, String MName, String LName, String MobileNo, String Password, String CreatedOn, String logoPath, String schoolId, String standardId) {
                setName(FName, MName);
                apiSubjects();
                prefManager.setSchoolLogo(logoPath);
                prefManager.setSchoolId(schoolId);
                prefManager.setStandardId(standardId);
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    private void apiGetSchoolLogo() {
        new ApiUtil(this, "API_GetSchoolLogo.aspx", null, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                try {
                    if (response != null) {
                        if (response.length() > 0) {
                            String logoPath = "";
                            for (int c = 0; c < response.length(); c++) {
                                JSONObject obj = response.getJSONObject(c);
                                logoPath = obj.has("LogoPath") ? obj.getString("LogoPath") : "";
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
            public void on400(String message) {

            }

            @Override
            public void on209(String message) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onExceptionFired(String exception) {

            }
        }).request();
    }

    /**
     * An empty first name gives "Hi, " whatever l holds. Otherwise the font size follows the
     * length of the whole greeting, including the four-character "Hi, " prefix: up to 20
     * characters gives 20sp, 21 to 40 gives 16sp, and longer gives 12sp. For example, "Hi, " plus
     * a 17-character name is 21 characters, so 16sp.
     */
    private void setName(String f, String l) {
        if (!TextUtils.isEmpty(f)) {
            if (!TextUtils.isEmpty(l)) {
                binding.lblName.setText("Hi, " + f + " " + l);
            } else {
                binding.lblName.setText("Hi, " + f);
            }
            if (binding.lblName.getText().toString().length() <= 20) {
                binding.lblName.setTextSize(20f);
            } else if ((binding.lblName.getText().toString().length() > 20) && (binding.lblName.getText().toString().length() <= 40)) {
                binding.lblName.setTextSize(16f);
            } else {
                binding.lblName.setTextSize(12f);
            }
        } else {
            binding.lblName.setText("Hi, ");
        }
    }

    /**
     * A new adapter is bound on every call. A subject opens the study/live/test chooser only when
     * its study flag equals "true", ignoring case; any other value, including an empty one, goes
     * straight to the test list.
     */
    private void setAdapter(List<Subject> listSubject) {
        SubjectAdapter adapter = new SubjectAdapter(HomeActivity.this, listSubject, new SubjectInterface() {
            @Override
            public void onSubjectClicked(String subId, String sub_name, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
                if (isStudyMaterialAllowed.equalsIgnoreCase("true")) {
                    new MaterialTestFragment(subId, sub_name, new MaterialTestInterface() {
                        @Override
                        public void onStudy(String id, String name) {
                            new ChapterFragment(name, id,
                                    isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed
                            ).show(getSupportFragmentManager(), "bottom_sheet");
                        }

                        @Override
                        public void onLive() {
                            // Live class starts an external app by its fixed package name when
                            // that package is installed; otherwise a message sheet says it is
                            // missing.
                            if (isPackageInstalled("io.agora.openvcall")) {
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("io.agora.openvcall");
                                startActivity(launchIntent);
                            } else {
                                showErrorMessage("Delta Digital iClass is not installed on your phone.");
                            }
                        }

                        @Override
                        public void onTest() {
                            showTestList(
                                    subId, sub_name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed);
                        }
                    }).show(getSupportFragmentManager(), "bottom_sheet");
                } else {
                    showTestList(
                            subId, sub_name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the test list with the subject id, name and the three permission flags passed through
     * unchanged.
     */
    private void showTestList(String subId, String sub_name, String isStudyMaterialAllowed, String isSelfieAllowed, String isSignatureAllowed) {
        new TestListFragment(subId, sub_name, isStudyMaterialAllowed, isSelfieAllowed, isSignatureAllowed)
                .show(getSupportFragmentManager(), "bottom_sheet");
    }

    /**
     * Clears the grid and the shared subject list first, so a retry or a user switch does not add
     * to the old entries. RegistrationId and MobileNo go to the subject list endpoint as multipart
     * parts. A 400, a transport failure or an exception shows the retryable no-server sheet; a 209
     * or a null response shows a message sheet.
     */
    private void apiSubjects() {
        binding.recyclerView.setAdapter(null);
        listSubject.clear();
        String mobileNo = prefManager.getMobileNo();
        String registrationId = prefManager.getUserId();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
        map.put("MobileNo", NetworkUtils.createPartFromString(mobileNo));
        Log.d(TAG, "apiSubjects: MobileNo:" + mobileNo);
        Log.d(TAG, "apiSubjects: RegistrationId:" + registrationId);
        new ApiUtil(this, "API_SubjectList.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                try {
                    if (response != null) {
                        // Declared outside the loop and overwritten for each element; any missing
                        // key becomes "".
                        String SubId = "", Name = "", IsStudyMaterialAllowed = "", IsSelfieAllowed = "", IsSignatureAllowed = "",
                                PhotoPathLive = "", Remarks = "", Count = "";
                        // With an empty array nothing is added, no adapter is set and no message
                        // is shown, so the grid stays empty.
                        if (response.length() > 0) {
                            for (int c = 0; c < response.length(); c++) {
                                JSONObject obj = response.getJSONObject(c);
                                SubId = obj.has("SubId") ? obj.getString("SubId") : "";
                                // Replaces the literal text "u0027" and "u0026" with an apostrophe
                                // and an ampersand, so "Rock u0026 Roll" becomes "Rock & Roll".
                                // The same cleanup is applied to every text field below except
                                // SubId.
                                Name = obj.has("Name") ? obj.getString("Name").replace("u0027", "'").replace("u0026", "&") : "";
                                IsStudyMaterialAllowed = obj.has("IsStudyMaterialAllowed") ? obj.getString("IsStudyMaterialAllowed").replace("u0027", "'").replace("u0026", "&") : "";
                                IsSelfieAllowed = obj.has("IsSelfieAllowed") ? obj.getString("IsSelfieAllowed").replace("u0027", "'").replace("u0026", "&") : "";
                                IsSignatureAllowed = obj.has("IsSignatureAllowed") ? obj.getString("IsSignatureAllowed").replace("u0027", "'").replace("u0026", "&") : "";
                                PhotoPathLive = obj.has("PhotoPathLive") ? obj.getString("PhotoPathLive").replace("u0027", "'").replace("u0026", "&") : "";
                                Remarks = obj.has("Remarks") ? obj.getString("Remarks").replace("u0027", "'").replace("u0026", "&") : "";
                                Count = obj.has("Count") ? obj.getString("Count").replace("u0027", "'").replace("u0026", "&") : "";
                                if (!TextUtils.isEmpty(Name)) {
                                    Name = Utils.convertFirstLetterCap(Name);
                                }
                                listSubject.add(new Subject(SubId, Name, IsStudyMaterialAllowed, IsSelfieAllowed, IsSignatureAllowed, PhotoPathLive, Remarks, Count));
                            }
                            if (!listSubject.isEmpty()) {
                                setAdapter(listSubject);
                            } else {
                                showErrorMessage("No Subjects Found !!!");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed element stops the loop; subjects parsed before it stay in
                    // listSubject, but no adapter is set for them.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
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

            @Override
            public void onExceptionFired(String exception) {
                showNoServer("Subject", exception);
            }
        }).request();
    }

    private void showError(String msg, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(msg, errorInterface);
        new Handler().post(() -> errorFragment.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    private void openMessageFragmentAndReqFocus(String message, EditText editText) {
        MessageFragment msg = new MessageFragment(message, editText, focusedText -> {
            focusedText.setFocusable(true);
            focusedText.setFocusableInTouchMode(true);
            focusedText.requestFocus();
            Utils.showKeyboard(HomeActivity.this);
        });
        new Handler().post(() -> msg.show(getSupportFragmentManager(), "bottom_sheet"));
    }

    /**
     * The from tag picks the retry action. "Subject" reruns apiSubjects when online and shows the
     * no-internet sheet when offline. "ValidUser" only shows the no-internet sheet when offline.
     * Any other tag does nothing on retry.
     */
    private void showNoServer(String from, String exception) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (from.equals("ValidUser")) {
                    if (!isInternet()) {
                        showNoInternet();
                    }
                }
                if (from.equals("Subject")) {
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
        }, exception);
        // The show is posted to a Handler on the calling thread's looper, so it runs after the
        // current callback returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                noServerFragment.show(getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Shows msg in a plain message sheet, again deferred by posting to a Handler.
     */
    private void showErrorMessage(String msg) {
        MessageFragment nointernet = new MessageFragment(msg);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                nointernet.show(getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                noInternetFragment.show(getSupportFragmentManager(), "bottom_sheet");
            }
        });
    }

    /**
     * Builds a new ConnectionDetector on each call and returns its current answer.
     */
    public boolean isInternet() {
        ConnectionDetector connectionDetector = new ConnectionDetector(this);
        boolean isC = connectionDetector.isInternetConnected();
        return isC;
    }

    /**
     * An absent package is detected by getPackageInfo throwing NameNotFoundException.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
