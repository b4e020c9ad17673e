/*
 * Runs the full-screen OTP dialog that finishes a mobile-number login. When the view is created,
 * it fetches a Firebase messaging token if none is saved, binds an SMS listener, starts the Play
 * services SMS Retriever and runs a 120-second countdown. The code reaches the login request in
 * three ways: the OTP view is completed, an SMS delivers the text, or the login button is pressed.
 * A successful login saves the credentials in PrefManager and opens DashActivity. When the
 * countdown ends, the resend link appears. Resending calls a second endpoint, stores the returned
 * OTP and restarts the listeners and the timer. Every failure is shown as a bottom sheet, posted
 * through a Handler.
 */
package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentOtpBinding;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.SmsListener;
import com.cynorix.examonline.interfaces.UserInterface;
import com.cynorix.examonline.receiver.MySMSBroadcastReceiver;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mukesh.OnOtpCompletionListener;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpFragment extends DialogFragment
{
    private static final String TAG = "OtpFragment";
    /**
     * Assigned in onCreateView. The timer callbacks and the SMS callback write to its views, which
     * is why onDestroyView stops the timer.
     */
    private FragmentOtpBinding binding;
    /**
     * Created only in onCreateView, and only while an activity is attached. apiLogin and
     * apiResendOtp read it to build their requests.
     */
    private PrefManager prefManager;

    /**
     * otp is filled when the OTP view completes or an SMS arrives, and apiLogin reads it at call
     * time. mobileNo is shown on screen and sent to both endpoints.
     */
    private String otp, mobileNo;
    /**
     * Written by the token callbacks. apiLogin reads the id from PrefManager instead of this
     * field.
     */
    private String fcmId = "";
    /**
     * Kept so that a restart or onDestroyView can cancel the running countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * 120000 ms gives a two-minute window before the resend option appears.
     */
    private final static int TOTAL_COUNT_TIME = 120000;
    /**
     * This is the tick interval. It is also the divisor that turns milliseconds into whole seconds
     * for the label.
     */
    private final static int DELAY_COUNT_TIME = 1000;

    public OtpFragment()
    {
    }

    /**
     * Used by callers that already know the number; it is displayed and sent with the login and
     * resend requests.
     */
    public OtpFragment(String otp, String mobileNo)
    {
        this.mobileNo = mobileNo;
    }

    /**
     * Sends whatever value the otp field holds at that moment, whether it came from completion or
     * from an SMS. It does nothing if the fragment is detached.
     */
    private View.OnClickListener listenerLogin = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            if (getActivity() != null) {
                api();
            }
        }
    };

    private View.OnClickListener listenerChangeNumber = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            showErrorMessage("To change your mobile number, you should contact your school administrative department.");
        }
    };

    /**
     * Fires once every digit is entered. The typed code is stored first because apiLogin reads the
     * field and not this parameter.
     */
    private OnOtpCompletionListener listenerOtpComplete = new OnOtpCompletionListener() {
        @Override
        public void onOtpCompleted(String otp) {

            if (getActivity() != null) {
                OtpFragment.this.otp = otp;
                api();
            }
        }
    };

    private View.OnClickListener listenerResendOtp = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // Posting defers the connectivity check and request to a later turn of this thread's
            // message queue, after the click handling returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (isInternet()) {
                        apiResendOtp();
                    } else {
                        showNoInternet();
                    }
                }
            });

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Uses the full-screen theme, so the dialog covers the whole activity.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Re-created by the system (rotation, restore), it lacks what it was given, so it closes.
        if (savedInstanceState != null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp, container, false);
        View view = binding.getRoot();
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            // The log shows only whether an OTP is present; the value itself is masked.
            Log.d(TAG, "onCreateView: OTP : " + (TextUtils.isEmpty(otp) ? "empty" : "****"));

            // The token is requested only when none is saved. A token that arrives late reaches
            // PrefManager after the login request may already have read an empty id.
            if (TextUtils.isEmpty(prefManager.getFcmId()))
            {
                requestFirebaseTokenId();
            }
        }

        if (getActivity() != null)
        {
            Glide.with(getActivity()).asDrawable().load(R.drawable.ic_school_ierp_new).into(binding.imgIerp);
        }

        // The label keeps its layout text when no number was passed.
        if (!TextUtils.isEmpty(mobileNo))
        {
            binding.lblMobile.setText(mobileNo);
        }

        // The SMS callback and the retriever start before the click listeners are set, so an early
        // message can trigger a login on its own.
        startReceiver();
        startSMSListener();

        binding.linearLogin.setOnClickListener(listenerLogin);
        binding.lienarChangeNumber.setOnClickListener(listenerChangeNumber);
        binding.otpView.setOtpCompletionListener(listenerOtpComplete);
        binding.lblResendOTP.setOnClickListener(listenerResendOtp);

        // Starting the timer hides the resend link until onFinish shows it again.
        startCountDownTimer();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling here stops onTick and onFinish from touching views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    private void requestFirebaseTokenId()
    {
        try
        {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(s ->
                    {
                        // An empty token leads to one more request. The second result is stored
                        // even if it is empty too, and no further retry follows.
                        if (s.equals(""))
                        {
                            // Empty token: ask Firebase once more
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnSuccessListener(str ->
                                    {
                                        fcmId = str;
                                        prefManager.setFcmId(fcmId);
                                    });
                        } else {
                            fcmId = s;
                            prefManager.setFcmId(fcmId);
                        }
                    });

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**** Broadcast Receiver *********/

    private void startReceiver()
    {
        // The listener is handed to MySMSBroadcastReceiver together with the host activity. It is
        // bound again on every resend, so the latest binding belongs to this fragment instance.
        MySMSBroadcastReceiver.bindListener(new SmsListener() {
            @Override
            public void onMessageReceived(String messageText) {
                try {
                    // A non-empty message is taken as the OTP: it fills the OTP view and goes
                    // straight to login. An empty message asks the user to type the code.
                    if (!TextUtils.isEmpty(messageText)) {
                        otp = messageText;
                        binding.otpView.setText(otp);
                        api();
                    } else {
                        showErrorMessage("We are unable to fetch message, please manually type OTP.");
                    }
                } catch (Exception e) {
                    // Exceptions, for example from a binding that is no longer usable, are only
                    // logged, so a late SMS cannot crash the app.
                    e.printStackTrace();
                    Log.d(TAG, "Exception is " + e.getMessage());
                }

            }
        }, getActivity());
    }

    /*******Count down Timer *********/
    private void startCountDownTimer() {
        binding.lblOptNotGet.setVisibility(View.GONE);
        binding.lblResendOTP.setVisibility(View.GONE);
        // Resend calls this again. Cancelling first stops two timers from updating the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(TOTAL_COUNT_TIME, DELAY_COUNT_TIME) {
            @Override
            public void onTick(long hms) {
                // Integer division rounds down. For example, 45200 ms remaining shows "Second
                // remaining : 45".
                binding.lblSecondRemaining.setText("Second remaining : " + (hms / DELAY_COUNT_TIME));
            }

            @Override
            public void onFinish() {
                binding.lblSecondRemaining.setText("Time Over !!!");
                binding.lblOptNotGet.setVisibility(View.VISIBLE);
                binding.lblResendOTP.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /****** API CALL *******/

    private void api()
    {
        // When the fragment is detached, isInternet returns false, and showNoInternet then also
        // shows nothing because it checks for an activity.
        if (isInternet())
        {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    apiLogin();
                }
            });

        } else {
            showNoInternet();
        }
    }
    /***** OTP SMS Listener *******/

    private void startSMSListener()
    {
        if (getActivity() != null)
        {
            // The retriever is started again on every resend, so the listener keeps running after
            // the user asks for a new code.
            SmsRetrieverClient mClient = SmsRetriever.getClient(getActivity());
            Task<Void> mTask = mClient.startSmsRetriever();
            mTask.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid)
                {
                    Log.d(TAG, "onSuccess: startSMSListener Start");
                }
            });

            mTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e)
                {
                    // The failure callback can arrive after the dialog has closed, so the toast
                    // needs an attached activity.
                    if (getActivity() != null)
                    {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public void showUserLogin()
    {
        // The user callback has an empty body, so picking a user has no effect here.
        UsersFragment usersFragment = new UsersFragment("login", new UserInterface() {
            @Override
            public void onUserClicked(String instituteId, String classList, String sectionList, String courseList, String bloodGroup, String instituteName, String logoUrl, String organization, String UserType, String token)
            {

            }
        });
        if (getActivity() != null)
        {
            // The user list opens only while attached, and this dialog closes right after it is
            // shown.
            usersFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
            dismiss();
        }
    }

    private void apiLogin() {
        // Each value is copied into a local variable, so the success handler saves exactly what
        // was sent even if otp changes in the meantime.
        String mFcmId = prefManager.getFcmId();
        String mImei = prefManager.getIMEI();
        String mOtp = otp;
        String mMobileNo = mobileNo;

        HashMap<String, RequestBody> stringStringHashMap = new HashMap<>();
        // Every field goes out as a multipart string part through
        // NetworkUtils.createPartFromString.
        stringStringHashMap.put("FCMId", NetworkUtils.createPartFromString(mFcmId));
        stringStringHashMap.put("IMEI", NetworkUtils.createPartFromString(mImei));
        stringStringHashMap.put("OTP", NetworkUtils.createPartFromString(mOtp));
        stringStringHashMap.put("MobileNo", NetworkUtils.createPartFromString(mMobileNo));

        Log.d(TAG, "apiLogin: FCMId:" + mFcmId);
        Log.d(TAG, "apiLogin: IMEI:" + mImei);
        Log.d(TAG, "apiLogin: OTP:" + (TextUtils.isEmpty(mOtp) ? "empty" : "****"));
        Log.d(TAG, "apiLogin: MobileNo:" + mMobileNo);

        new ApiUtil(getActivity(), "API_SendOTP.aspx", stringStringHashMap, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray)
            {
                // A successful login stores the logged-in flag and the credentials, then replaces
                // the host activity with the dashboard.
                prefManager.setLoggedIn("True");
                prefManager.setMobileNo(mMobileNo);
                prefManager.setOtp(mOtp);
                prefManager.setFcmId(mFcmId);
                prefManager.setIMEI(mImei);
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), DashActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void on209(String response) {
                // For a 209 response, the server's text is shown to the user as it is.
                showErrorMessage(response);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String message) {
                // The "Login" type makes the retry button call apiLogin again.
                showNoServer("Login", message);
            }

            @Override
            public void on400(String data) {
                showNoServer("Login", data);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("Login", t.getLocalizedMessage());
            }
        }).request();
    }

    private void apiResendOtp() {
        String mobileNumber = mobileNo;
        // The key saved earlier in PrefManager is sent with the number to ask for a new code.
        String hasKey = prefManager.getHasKey();

        HashMap<String, RequestBody> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("MobileNo", NetworkUtils.createPartFromString(mobileNumber));
        stringStringHashMap.put("Key", NetworkUtils.createPartFromString(hasKey));

        Log.d(TAG, "apiValidateUser: MobileNo:" + mobileNumber);
        Log.d(TAG, "apiValidateUser: Key:" + (TextUtils.isEmpty(hasKey) ? "empty" : "****"));

        if (getActivity() != null) {
            new ApiUtil(getActivity(), "API_ResendOTP.aspx", stringStringHashMap, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray)
                {
                    try
                    {
                        String fetchedOtp = "";
                        // An empty or null array changes nothing: no OTP is saved and the timer is
                        // not restarted.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Only the last object counts. For [{"OTP":"1234"},{}], the second
                            // entry resets fetchedOtp to "", and "" is saved.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.has("OTP")) {
                                    fetchedOtp = jsonObject.getString("OTP");
                                    if (!TextUtils.isEmpty(fetchedOtp)) {
                                        // The literal texts "u0027" and "u0026" in the value are
                                        // replaced with an apostrophe and an ampersand.
                                        fetchedOtp = fetchedOtp.replace("u0027", "'");
                                        fetchedOtp = fetchedOtp.replace("u0026", "&");
                                    }
                                } else {
                                    fetchedOtp = "";
                                }
                            }
                            // The new OTP goes only to PrefManager; the otp field still waits for
                            // an SMS or for typing.
                            prefManager.setOtp(fetchedOtp);
                            startReceiver();
                            startSMSListener();
                            startCountDownTimer();
                        }
                    }
                    catch (JSONException e)
                    {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // When the array has content, its text is appended after ":~:" so the
                        // message shows what failed to parse.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            showErrorMessage(e.getLocalizedMessage() + ":~:" + jsonArray.toString());
                        } else {
                            showErrorMessage(e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void on209(String response) {
                    showErrorMessage(response);
                }

                @Override
                public void onNullResponse() {
                    showErrorMessage("NULL RESPONSE");
                }

                @Override
                public void onExceptionFired(String message) {
                    // The "ValidUser" type makes the retry button call apiResendOtp again.
                    showNoServer("ValidUser", message);
                }

                @Override
                public void on400(String message) {
                    showNoServer("ValidUser", message);
                }

                @Override
                public void onFailure(Throwable t) {
                    showNoServer("ValidUser", t.getLocalizedMessage());
                }
            }).request();
        }
    }

    /**
     * Builds the bottom sheet at once but shows it in a later message, and only when an activity
     * is attached at posting time.
     */
    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            new Handler().post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    private void showNoServer(String type, String message)
    {
        NoServerFragment fragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                // The type decides what the retry button repeats. A type other than "Login" or
                // "ValidUser" makes the retry do nothing.
                if (type.equals("Login")) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isInternet()) {
                                apiLogin();
                            } else {
                                showNoInternet();
                            }
                        }
                    });
                } else if (type.equals("ValidUser")) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isInternet()) {
                                apiResendOtp();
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
        // The activity is checked when the posted runnable runs, because a network callback may
        // land after the dialog has closed.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    private void showErrorMessage(String message) {

        // Every message shares the tag "bottom_sheet" with the other sheets, and each call adds a
        // new one.
        MessageFragment errorFragment = new MessageFragment(message);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    private void showNoInternet() {
        // The dismiss callback is empty, so closing the sheet does not retry anything.
        NoInternetFragment fragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss()
            {
            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Reports no connection when detached, because ConnectionDetector needs the activity as its
     * context.
     */
    public boolean isInternet()
    {
        if (getActivity() != null)
        {
            return new ConnectionDetector(getActivity()).isInternetConnected();

        } else {
            return false;
        }
    }
}
