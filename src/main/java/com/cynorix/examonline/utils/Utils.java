/*
 * Static helpers for Android screens: soft-keyboard and status-bar control, progress-dialog
 * dismissal, text tidying (month abbreviations, title case, an "N/A" placeholder), reformatting of
 * date strings, a repeating visibility blink, and HMAC-SHA256 hex digests. The methods hold no
 * shared state and can be called in any order. Only a few build on each other: blink uses
 * findActivity to know when to stop, and generateHashWithHmac256 chains hmac into bytesToHex.
 * Several helpers catch failures, record them with Firebase Crashlytics, and return an empty
 * string or null instead of throwing.
 */
package com.cynorix.examonline.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynorix.examonline.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * Toggles the keyboard rather than only showing it, so a call while it is already up can hide
     * it. requireNonNull throws if the service is missing, whereas the EditText overload below
     * quietly does nothing in that case.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager)
                Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so only the fullscreen flag stays active
     * afterwards. The action bar is hidden only when getActionBar returns one.
     */
    public static void hideStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The translucent flag is cleared and the draws-backgrounds flag is added because
     * setStatusBarColor has no visible effect without them.
     */
    public static void initStatusBar(Activity activity) {
        try {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void dismissDialog(ProgressDialog pd) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Maps "1" to "12" onto three-letter English abbreviations. Any other string, such as "01" or
     * "13", comes back unchanged, and null throws from the string switch.
     */
    public static String getMonthName(String monthName) {
        switch (monthName) {
            case "1":
                monthName = "Jan";
                break;
            case "2":
                monthName = "Feb";
                break;
            case "3":
                monthName = "Mar";
                break;
            case "4":
                monthName = "Apr";
                break;
            case "5":
                monthName = "May";
                break;
            case "6":
                monthName = "Jun";
                break;
            case "7":
                monthName = "Jul";
                break;
            case "8":
                monthName = "Aug";
                break;
            case "9":
                monthName = "Sep";
                break;
            case "10":
                monthName = "Oct";
                break;
            case "11":
                monthName = "Nov";
                break;
            case "12":
                monthName = "Dec";
                break;
        }
        return monthName;
    }

    /**
     * When nothing has focus, a new unattached View stands in so that getWindowToken is not called
     * on null.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * True for null or zero length. A string of only spaces counts as not empty.
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || value.equals("") || value.isEmpty();
    }

    /**
     * Words are split on the space character only, and only ASCII letters change case. For
     * example, "hELLO wORLD" becomes "Hello World", while a tab does not start a new word. A null
     * value throws.
     */
    public static String convertFirstLetterCap(String value) {
        StringBuilder newStr = new StringBuilder();
        char ch;
        char[] str = value.toCharArray();
        //loop for converting first character of
        // every word into uppercase and the rest into lowercase
        for (int i = 0; i < value.length(); i++) {
            //if it is first character of any word
            if ((i == 0 && str[i] != ' ') || (str[i] != ' ' && str[i - 1] == ' ')) {
                ch = str[i];
                //if it is in lower-case
                if (ch >= 'a' && ch <= 'z') {
                    //convert into Upper-case
                    ch = (char) (ch - 'a' + 'A');
                    newStr.append(ch);
                } else { //append as it is
                    newStr.append(str[i]);
                }
            } else {   //if it is not first character of any word
                //if it is in upper-case
                if (str[i] >= 'A' && str[i] <= 'Z') {
                    //convert into lower-case
                    ch = (char) (str[i] + ('a' - 'A'));
                    newStr.append(ch);
                } else {  //append as it is
                    newStr.append(str[i]);
                }
            }
        }
        //return the converted string
        return newStr.toString();
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so this must run on a thread
     * that has one, normally the UI thread. Visibility flips every 50 ms, giving a 100 ms on-off
     * cycle. Each call starts its own independent loop.
     */
    public static void blink(final TextView txt) {
        final Handler handler = new Handler();
        final int timeToBlink = 50;    //in ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = findActivity(txt.getContext());
                // The loop stops only when an owning Activity is found and is finishing or
                // destroyed. If findActivity returns null, it keeps rescheduling.
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                    return;
                }
                if (txt.getVisibility() == View.VISIBLE) {
                    txt.setVisibility(View.INVISIBLE);
                } else {
                    txt.setVisibility(View.VISIBLE);
                }
                // Each toggle schedules the next one on the same handler until the owning
                // activity finishes or is destroyed.
                handler.postDelayed(this, timeToBlink);
            }
        }, timeToBlink);


    }

    /**
     * Unwraps the ContextWrapper chain until it reaches an Activity. It returns null once it hits
     * a context that is not a wrapper, for example an application context's base.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Only a zero-length string becomes "N/A". Whitespace is kept, and null throws.
     */
    public static String getNAString(String value) {
        if (value.isEmpty()) {
            value = "N/A";
        }
        return value;
    }

    public static String getDate(String format) {
        // The English locale keeps month and day names independent of the device language. An
        // invalid pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        Date today = new Date();
        return df.format(today);
    }

    public static String getDateofCurrentMonth() {
        String date = null;
        try {
            Calendar cal = Calendar.getInstance();
            // Only the day field is moved to 1, so the time of day stays as it is now. The output
            // therefore always begins with "01-".
            cal.set(Calendar.DAY_OF_MONTH, 1);

            System.out.println(cal.getTime());

            Date firstDate = cal.getTime();

            // This uses the default locale, so unlike getDate the month abbreviation follows the
            // device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            date = sdf.format(firstDate);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return date;
    }

    public static String getConvertedDate(String value) {
        SimpleDateFormat sdf;
        // A '/' selects month-first parsing with a 12-hour clock and an AM/PM marker. Anything
        // else is parsed day-first with no marker. An unparseable value is recorded and yields "".
        if (value.contains("/")) {
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        }
        Date result = null;
        try {
            result = sdf.parse(value);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Output is day, abbreviated month and four-digit year in the default locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
        if (result != null) {
            return sdf2.format(result);
        } else {
            return "";
        }

    }

    /**
     * Parses exactly as getConvertedDate does, but returns only the 12-hour time with its AM/PM
     * marker, or "" when parsing fails.
     */
    public static String getTime(String value) {
        SimpleDateFormat sdf;
        if (value.contains("/")) {
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        }
        Date result = null;
        try {
            result = sdf.parse(value);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
        if (result != null) {
            return sdf2.format(result);
        } else {
            return "";
        }

    }

    public static void hideKeyboardInActivity(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the given EditText, so the keyboard is hidden for that field's
            // window whether or not it has focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void goBack(Activity activity) {
        // The isFinishing check stops finish from being requested a second time on an activity
        // that is already closing.
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void hideKeyboardInFragment(Context context, View paramView) {
        // A null context does nothing. A null view throws when its token is read.
        if (null != context) {
            InputMethodManager localInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != localInputMethodManager) {
                localInputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
            }
        }
    }

    public static String convertDate(String value) {
        SimpleDateFormat sdf;
        if (value.contains("/")) {
            // The single M accepts one- or two-digit months. Unlike the two methods above, parsing
            // is pinned to English, so AM/PM markers parse the same on any device.
            sdf = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
        }
        Date result = null;
        try {
            result = sdf.parse(value);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // This returns "" at once after recording the error, so the formatter below runs only
            // on a parsed date.
            return "";
        }
        // Output combines the date and the 12-hour time with marker, formatted in the default
        // locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        if (null != result) {
            return sdf2.format(result);
        } else {
            return "";
        }

    }

    public static String generateHashWithHmac256(String message, String key) {
        String HmacSHA256 = "HmacSHA256";
        String digest = "";
        try {
            // Key and message bytes use the platform default charset. The 32-byte MAC becomes 64
            // lowercase hex characters. Any failure leaves digest as "".
            digest = bytesToHex(hmac(HmacSHA256, key.getBytes(), message.getBytes()));
            Log.i("TAG", "message digest: " + digest);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return digest;
    }

    /**
     * The same algorithm name configures both the Mac and the key spec. Lookup and key errors are
     * thrown to the caller rather than caught here.
     */
    public static byte[] hmac(String algorithm, byte[] key, byte[] message) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(message);
    }

    public static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns the signed byte into 0..255 before shifting. For example,
            // byte -1 gives v = 255, which becomes "ff", and 0x0A becomes "0a".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
