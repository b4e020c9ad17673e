/*
 * Turns Firebase Cloud Messaging data messages into exam or live-class reminders.
 * onMessageReceived passes any non-empty data map to showNotification, which wakes the screen,
 * plays a tone and copies fourteen known payload keys into a Bundle. That Bundle travels both in a
 * high-priority notification's tap intent and in an immediate startActivity call, so
 * NotificationActivity opens even if the user never taps. The NotificationManager is cached in a
 * field after its first lookup and the channel is created only when missing. Posting errors are
 * logged, while other failures are recorded to Crashlytics.
 */
package com.cynorix.examonline.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.NotificationActivity;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFireBaseMessagingSer";
    /**
     * Looked up lazily in showNotification and then reused for later messages handled by this
     * service instance.
     */
    NotificationManager notificationManager;
    PrefManager prefManager;

    String name = "my_package_channel"; // A human-readable name for  end-users
    /**
     * Key the channel is looked up and created under; name and description are applied only when
     * the channel is first created, because the code never updates an existing channel.
     */
    String id = "my_package_channel_id"; // The id of the channel.
    String description = "my_package_channel_desc"; // The user-visible description of the channel.

    /**
     * Called when message is received.
     *
     * @param message Object represents the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Only messages whose data map has at least one entry are handled; a message with an empty
        // data map produces no reminder.
        if (message.getData().size() > 0) {
            //handle the data message here

            Log.d("MyFireBaseMessagingSer", "onMessageReceived data payload: " + message.getData());
            Log.d(TAG, "onMessageReceived From : " + message.getFrom());
            showNotification(message.getData());
        }

    }


    //Wakes the phone, shows a reminder notification built from the data payload and opens NotificationActivity
    private void showNotification(Map<String, String> msgBody) {

        prefManager = new PrefManager(getApplicationContext());

        Log.d(TAG, "showNotification: " + msgBody);

        // If the payload is null or has no Type, nothing is shown.

        if (msgBody == null || !msgBody.containsKey("Type")) {
            // Returning here skips the wake-up, the tone and the activity launch as well as the
            // notification.
            return;
        }

        try {

            // An exception from wakeUpPhone reaches the outer catch and stops the whole reminder,
            // whereas playRingTone catches its own errors and lets the flow continue.
            if(getApplicationContext() !=null){
                wakeUpPhone(getApplicationContext());
                playRingTone();
            }

            Bundle bundle = new Bundle();
            String TestId, RegistrationId, TestName, ExamToTime, Type, FCMId, SubId, SubjectName, ExamFromTime, ExamScheduleId, Standard, ExamDate;
            String isSelfieAllowed, isSignatureAllowed;

            // Each value is read only when its key is present, otherwise it becomes an empty
            // string; the literal text u0027 is replaced by an apostrophe and u0026 by an
            // ampersand, so "A u0026 B" becomes "A & B". A key present but mapped to null makes
            // requireNonNull throw, which the outer catch records, and nothing is shown.
            TestId = msgBody.containsKey("TestId") ? Objects.requireNonNull(msgBody.get("TestId")).replace("u0027", "'").replace("u0026", "&") : "";
            RegistrationId = msgBody.containsKey("RegistrationId") ? Objects.requireNonNull(msgBody.get("RegistrationId")).replace("u0027", "'").replace("u0026", "&") : "";
            TestName = msgBody.containsKey("TestName") ? Objects.requireNonNull(msgBody.get("TestName")).replace("u0027", "'").replace("u0026", "&") : "";
            ExamToTime = msgBody.containsKey("ExamToTime") ? Objects.requireNonNull(msgBody.get("ExamToTime")).replace("u0027", "'").replace("u0026", "&") : "";
            Type = msgBody.containsKey("Type") ? Objects.requireNonNull(msgBody.get("Type")).replace("u0027", "'").replace("u0026", "&") : "";
            FCMId = msgBody.containsKey("FCMId") ? Objects.requireNonNull(msgBody.get("FCMId")).replace("u0027", "'").replace("u0026", "&") : "";
            SubId = msgBody.containsKey("SubId") ? Objects.requireNonNull(msgBody.get("SubId")).replace("u0027", "'").replace("u0026", "&") : "";
            // The payload key and the Bundle key are both spelled SubJectName with a capital J, so
            // anything reading this extra must use that same spelling.
            SubjectName = msgBody.containsKey("SubJectName") ? Objects.requireNonNull(msgBody.get("SubJectName")).replace("u0027", "'").replace("u0026", "&") : "";
            ExamFromTime = msgBody.containsKey("ExamFromTime") ? Objects.requireNonNull(msgBody.get("ExamFromTime")).replace("u0027", "'").replace("u0026", "&") : "";
            ExamScheduleId = msgBody.containsKey("ExamScheduleId") ? Objects.requireNonNull(msgBody.get("ExamScheduleId")).replace("u0027", "'").replace("u0026", "&") : "";
            Standard = msgBody.containsKey("Standard") ? Objects.requireNonNull(msgBody.get("Standard")).replace("u0027", "'").replace("u0026", "&") : "";
            ExamDate = msgBody.containsKey("ExamDate") ? Objects.requireNonNull(msgBody.get("ExamDate")).replace("u0027", "'").replace("u0026", "&") : "";
            isSelfieAllowed = msgBody.containsKey("IsSelfieAllowed") ? Objects.requireNonNull(msgBody.get("IsSelfieAllowed")).replace("u0027", "'").replace("u0026", "&") : "";
            isSignatureAllowed = msgBody.containsKey("IsSignatureAllowed") ? Objects.requireNonNull(msgBody.get("IsSignatureAllowed")).replace("u0027", "'").replace("u0026", "&") : "";

            // The match ignores case, so Type "test" or "TEST" gives "Assessment Reminder !!",
            // while any other value, including an empty one, gives "Live Class Reminder".
            String title = Type.equalsIgnoreCase("Test") ? "Assessment Reminder !!" : "Live Class Reminder";

            Intent intentNew = new Intent(this, NotificationActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because this intent is also started directly from
            // a service, which has no activity task of its own; CLEAR_TOP finishes any activities
            // sitting above an existing NotificationActivity in its task.
            intentNew.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            bundle.putString("TestId", TestId);
            bundle.putString("RegistrationId", RegistrationId);
            bundle.putString("TestName", TestName);
            bundle.putString("ExamToTime", ExamToTime);
            bundle.putString("Type", Type);
            bundle.putString("FCMId", FCMId);
            bundle.putString("SubId", SubId);
            bundle.putString("SubJectName", SubjectName);
            bundle.putString("ExamFromTime", ExamFromTime);
            bundle.putString("ExamScheduleId", ExamScheduleId);
            bundle.putString("Standard", Standard);
            bundle.putString("ExamDate", ExamDate);
            bundle.putString("IsSelfieAllowed", isSelfieAllowed);
            bundle.putString("IsSignatureAllowed", isSignatureAllowed);

            intentNew.putExtras(bundle);

            // The request code comes from its own generateRandom call, so the system creates a
            // separate PendingIntent instead of returning an existing one that holds older extras;
            // FLAG_IMMUTABLE keeps these extras fixed once the intent is created.
            @SuppressLint("WrongConstant") PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), generateRandom(), intentNew, PendingIntent.FLAG_IMMUTABLE);

            // Notification channels exist only from API 26 (O), so only this branch looks one up
            // or creates it; the else branch builds the same notification without a channel and
            // adds setColorized.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    }

                    if (notificationManager != null) {
                        // The channel is created only when none with this id exists yet, so the
                        // first message fixes its high importance and its vibration pattern.
                        NotificationChannel existingChannel = notificationManager.getNotificationChannel(id);
                        if (existingChannel == null) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                            notificationChannel.setDescription(description);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                            notificationManager.createNotificationChannel(notificationChannel);
                        }

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), id)
                                .setContentTitle(title)
                                .setSmallIcon(R.mipmap.ic_launcher_round)
                                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_school_ierp_new))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setAutoCancel(true)
                                .setColor(Color.parseColor("#1565c0"))
                                .setChannelId(id)
                                .setContentIntent(pendingIntent);
                        // The notification id is a separate random value from 1000 to 9998, so a
                        // new reminder is normally posted as its own entry rather than replacing
                        // the previous one.
                        notificationManager.notify(generateRandom(), builder.build());
                    }
                } catch (Exception e) {
                    // Errors while creating the channel or posting are only logged, and control
                    // still continues to startActivity below.
                    Log.d(TAG, "Exception is " + e.getMessage());
                }
            } else {
                try {
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    }

                    if (notificationManager != null) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), id)
                                .setContentTitle(title)
                                .setSmallIcon(R.mipmap.ic_launcher_round)
                                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_school_ierp_new))
                                .setAutoCancel(true)
                                .setChannelId(id)
                                .setColorized(true)
                                .setColor(Color.parseColor("#1565c0"))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setContentIntent(pendingIntent);
                        notificationManager.notify(generateRandom(), builder.build());
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception is " + e.getMessage());
                }
            }
            // Runs after either branch, even when posting failed, and opens NotificationActivity
            // at once with the same extras the notification carries.
            startActivity(intentNew);

        } catch (Exception e) {
            // Catches anything not handled above, such as a failure in wakeUpPhone or a null
            // payload value, records it to Crashlytics, and returns without opening the activity.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * This method is generating a random integer number and this
     * number is used to map each and every notification in a list with different id.
     */
    public int generateRandom() {
        Random random = new Random();
        // nextInt(8999) returns 0 to 8998, so adding 1000 yields 1000 to 9998; for example, 0
        // gives 1000 and 8998 gives 9998.
        return random.nextInt(8999) + 1000;
    }

    public void wakeUpPhone(Context context) {
        // If the PowerManager lookup returns null, the method does nothing and the screen is left
        // as it is.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (pm != null) {
            if (pm.isInteractive()) return; // Phone is already ON !
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, and SCREEN_BRIGHT
            // keeps it bright while the lock is held; the tag names the lock in system
            // diagnostics.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(
                    (PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "myApp:notificationLock"
            );
            // The 3000 ms timeout releases the lock by itself after three seconds, so no release
            // call is needed anywhere.
            wakeLock.acquire(3000);
        }
    }

    public void playRingTone() {
        try {
            Uri notification = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/");
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
            // Any exception while resolving or playing the tone is recorded to Crashlytics rather
            // than thrown, so showNotification continues without a sound.
            ringtone.play();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
