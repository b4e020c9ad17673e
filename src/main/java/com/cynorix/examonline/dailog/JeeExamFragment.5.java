package com.cynorix.examonline.dailog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.QnSummaryFragment;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JeeExamFragment
        extends DialogFragment
        implements ProgressRequestBody.UploadCallbacks, ActivityCompat.OnRequestPermissionsResultCallback {

    DbHelper dbHelper;
    PrefManager prefManager;
    /**
     * One clear control per question, numbered by question. clearImage relies on the same number
     * across these three groups of views and the "FileImageN" preference key.
     */
    TextView imgClearImage1, imgClearImage2, imgClearImage3, imgClearImage4, imgClearImage5, imgClearImage6, imgClearImage7,
            imgClearImage8, imgClearImage9, imgClearImage10, imgClearImage11, imgClearImage12, imgClearImage13, imgClearImage14,
            imgClearImage15, imgClearImage16, imgClearImage17, imgClearImage18, imgClearImage19, imgClearImage20, imgClearImage21,
            imgClearImage22, imgClearImage23, imgClearImage24, imgClearImage25, imgClearImage26, imgClearImage27, imgClearImage28,
            imgClearImage29, imgClearImage30, imgClearImage31, imgClearImage32, imgClearImage33, imgClearImage34,
            imgClearImage35, imgClearImage36, imgClearImage37, imgClearImage38, imgClearImage39, imgClearImage40;
    /**
     * Add buttons, shown when question N has no image attached.
     */
    ImageView imgAddImage1, imgAddImage2, imgAddImage3, imgAddImage4, imgAddImage5, imgAddImage6, imgAddImage7, imgAddImage8,
            imgAddImage9, imgAddImage10, imgAddImage11, imgAddImage12, imgAddImage13, imgAddImage14, imgAddImage15, imgAddImage16, imgAddImage17, imgAddImage18, imgAddImage19, imgAddImage20;
    ImageView imgAddImage21, imgAddImage22, imgAddImage23, imgAddImage24, imgAddImage25, imgAddImage26, imgAddImage27, imgAddImage28, imgAddImage29, imgAddImage30, imgAddImage31, imgAddImage32, imgAddImage33, imgAddImage34,
            imgAddImage35, imgAddImage36, imgAddImage37, imgAddImage38, imgAddImage39, imgAddImage40;
    /**
     * Attachment previews, shown in place of the add button once an image is attached.
     */
    ImageView imgAttachment1, imgAttachment2, imgAttachment3, imgAttachment4, imgAttachment5, imgAttachment6, imgAttachment7,
            imgAttachment8, imgAttachment9, imgAttachment10, imgAttachment11, imgAttachment12, imgAttachment13, imgAttachment14, imgAttachment15, imgAttachment16, imgAttachment17, imgAttachment18, imgAttachment19, imgAttachment20;
    ImageView imgAttachment21, imgAttachment22, imgAttachment23, imgAttachment24, imgAttachment25, imgAttachment26, imgAttachment27, imgAttachment28,
            imgAttachment29, imgAttachment30, imgAttachment31, imgAttachment32, imgAttachment33, imgAttachment34, imgAttachment35, imgAttachment36, imgAttachment37, imgAttachment38, imgAttachment39, imgAttachment40;
    /**
     * True while question N has an image attached; clearImage resets it to false.
     */
    boolean isPhotoSelected1 = false, isPhotoSelected2 = false, isPhotoSelected3 = false, isPhotoSelected4 = false, isPhotoSelected5 = false,
            isPhotoSelected6 = false, isPhotoSelected7 = false, isPhotoSelected8 = false, isPhotoSelected9 = false, isPhotoSelected10 = false,
            isPhotoSelected11 = false, isPhotoSelected12 = false, isPhotoSelected13 = false, isPhotoSelected14 = false, isPhotoSelected15 = false,
            isPhotoSelected16 = false, isPhotoSelected17 = false, isPhotoSelected18 = false;

    //Bitmap Convert Byte
    private byte[] bitmapToByte(Bitmap imgBitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas come out opaque. Quality 100 can make
        // the bytes larger than the source file.
        imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    //Sample size that keeps the decoded image within twice the requested pixel count
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits both bounds, unless the pixel cap below still forces
        // it up. The result is never below 1.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Rounding, not flooring, the side ratios means a ratio of 1.4 gives 1 and 1.6 gives
            // 2. The loop below corrects any undershoot.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            // The smaller ratio is taken so neither side is scaled down more than the gentler of
            // the two ratios allows.
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        final float totalPixels = width * height;
        // The cap is in pixels, so doubling it allows about 1.41 times the requested size per
        // side.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Bumps the factor until the decoded pixel count is at most twice the requested area.
        // Example: 4000x3000 to 1000x750 starts at 4, and 12,000,000 / 16 = 750,000 is within the
        // 1,500,000 cap, so 4 is returned.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    //Clear Image by Id
    private void clearImage(int questionNo) {
        // Question numbers outside 1 to 40 fall through every case and change nothing.
        switch (questionNo) {
            case 1:
                // Each case puts question N back to its empty state: flag cleared, add button
                // shown, preview and clear control hidden, and the stored "FileImageN" preference
                // removed.
                isPhotoSelected1 = false;
                imgAddImage1.setVisibility(View.VISIBLE);
                imgAttachment1.setVisibility(View.GONE);
                imgClearImage1.setVisibility(View.GONE);
                // The key is "FileImage" plus the question number, so it must match the key used
                // when the image for that question was stored.
                prefManager.clearPrefByKey("FileImage1");
                break;
            case 2:
                isPhotoSelected2 = false;
                imgAddImage2.setVisibility(View.VISIBLE);
                imgAttachment2.setVisibility(View.GONE);
                imgClearImage2.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage2");
                break;
            case 3:
                isPhotoSelected3 = false;
                imgAddImage3.setVisibility(View.VISIBLE);
                imgAttachment3.setVisibility(View.GONE);
                imgClearImage3.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage3");
                break;
            case 4:
                isPhotoSelected4 = false;
                imgAddImage4.setVisibility(View.VISIBLE);
                imgAttachment4.setVisibility(View.GONE);
                imgClearImage4.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage4");
                break;
            case 5:
                isPhotoSelected5 = false;
                imgAddImage5.setVisibility(View.VISIBLE);
                imgAttachment5.setVisibility(View.GONE);
                imgClearImage5.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage5");
                break;
            case 6:
                isPhotoSelected6 = false;
                imgAddImage6.setVisibility(View.VISIBLE);
                imgAttachment6.setVisibility(View.GONE);
                imgClearImage6.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage6");
                break;
            case 7:
                isPhotoSelected7 = false;
                imgAddImage7.setVisibility(View.VISIBLE);
                imgAttachment7.setVisibility(View.GONE);
                imgClearImage7.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage7");
                break;
            case 8:
                isPhotoSelected8 = false;
                imgAddImage8.setVisibility(View.VISIBLE);
                imgAttachment8.setVisibility(View.GONE);
                imgClearImage8.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage8");
                break;
            case 9:
                isPhotoSelected9 = false;
                imgAddImage9.setVisibility(View.VISIBLE);
                imgAttachment9.setVisibility(View.GONE);
                imgClearImage9.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage9");
                break;
            case 10:
                isPhotoSelected10 = false;
                imgAddImage10.setVisibility(View.VISIBLE);
                imgAttachment10.setVisibility(View.GONE);
                imgClearImage10.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage10");
                break;
            case 11:
                isPhotoSelected11 = false;
                imgAddImage11.setVisibility(View.VISIBLE);
                imgAttachment11.setVisibility(View.GONE);
                imgClearImage11.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage11");
                break;
            case 12:
                isPhotoSelected12 = false;
                imgAddImage12.setVisibility(View.VISIBLE);
                imgAttachment12.setVisibility(View.GONE);
                imgClearImage12.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage12");
                break;
            case 13:
                isPhotoSelected13 = false;
                imgAddImage13.setVisibility(View.VISIBLE);
                imgAttachment13.setVisibility(View.GONE);
                imgClearImage13.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage13");
                break;
            case 14:
                isPhotoSelected14 = false;
                imgAddImage14.setVisibility(View.VISIBLE);
                imgAttachment14.setVisibility(View.GONE);
                imgClearImage14.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage14");
                break;
            case 15:
                isPhotoSelected15 = false;
                imgAddImage15.setVisibility(View.VISIBLE);
                imgAttachment15.setVisibility(View.GONE);
                imgClearImage15.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage15");
                break;
            case 16:
                isPhotoSelected16 = false;
                imgAddImage16.setVisibility(View.VISIBLE);
                imgAttachment16.setVisibility(View.GONE);
                imgClearImage16.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage16");
                break;
            case 17:
                isPhotoSelected17 = false;
                imgAddImage17.setVisibility(View.VISIBLE);
                imgAttachment17.setVisibility(View.GONE);
                imgClearImage17.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage17");
                break;
            case 18:
                isPhotoSelected18 = false;
                imgAddImage18.setVisibility(View.VISIBLE);
                imgAttachment18.setVisibility(View.GONE);
                imgClearImage18.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage18");
                break;
            case 19:
                isPhotoSelected19 = false;
                imgAddImage19.setVisibility(View.VISIBLE);
                imgAttachment19.setVisibility(View.GONE);
                imgClearImage19.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage19");
                break;
            case 20:
                isPhotoSelected20 = false;
                imgAddImage20.setVisibility(View.VISIBLE);
                imgAttachment20.setVisibility(View.GONE);
                imgClearImage20.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage20");
                break;
            case 21:
                isPhotoSelected21 = false;
                imgAddImage21.setVisibility(View.VISIBLE);
                imgAttachment21.setVisibility(View.GONE);
                imgClearImage21.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage21");
                break;
            case 22:
                isPhotoSelected22 = false;
                imgAddImage22.setVisibility(View.VISIBLE);
                imgAttachment22.setVisibility(View.GONE);
                imgClearImage22.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage22");
                break;
            case 23:
                isPhotoSelected23 = false;
                imgAddImage23.setVisibility(View.VISIBLE);
                imgAttachment23.setVisibility(View.GONE);
                imgClearImage23.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage23");
                break;
            case 24:
                isPhotoSelected24 = false;
                imgAddImage24.setVisibility(View.VISIBLE);
                imgAttachment24.setVisibility(View.GONE);
                imgClearImage24.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage24");
                break;
            case 25:
                isPhotoSelected25 = false;
                imgAddImage25.setVisibility(View.VISIBLE);
                imgAttachment25.setVisibility(View.GONE);
                imgClearImage25.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage25");
                break;
            case 26:
                isPhotoSelected26 = false;
                imgAddImage26.setVisibility(View.VISIBLE);
                imgAttachment26.setVisibility(View.GONE);
                imgClearImage26.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage26");
                break;
            case 27:
                isPhotoSelected27 = false;
                imgAddImage27.setVisibility(View.VISIBLE);
                imgAttachment27.setVisibility(View.GONE);
                imgClearImage27.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage27");
                break;
            case 28:
                isPhotoSelected28 = false;
                imgAddImage28.setVisibility(View.VISIBLE);
                imgAttachment28.setVisibility(View.GONE);
                imgClearImage28.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage28");
                break;
            case 29:
                isPhotoSelected29 = false;
                imgAddImage29.setVisibility(View.VISIBLE);
                imgAttachment29.setVisibility(View.GONE);
                imgClearImage29.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage29");
                break;
            case 30:
                isPhotoSelected30 = false;
                imgAddImage30.setVisibility(View.VISIBLE);
                imgAttachment30.setVisibility(View.GONE);
                imgClearImage30.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage30");
                break;
            case 31:
                isPhotoSelected31 = false;
                imgAddImage31.setVisibility(View.VISIBLE);
                imgAttachment31.setVisibility(View.GONE);
                imgClearImage31.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage31");
                break;
            case 32:
                isPhotoSelected32 = false;
                imgAddImage32.setVisibility(View.VISIBLE);
                imgAttachment32.setVisibility(View.GONE);
                imgClearImage32.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage32");
                break;
            case 33:
                isPhotoSelected33 = false;
                imgAddImage33.setVisibility(View.VISIBLE);
                imgAttachment33.setVisibility(View.GONE);
                imgClearImage33.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage33");
                break;
            case 34:
                isPhotoSelected34 = false;
                imgAddImage34.setVisibility(View.VISIBLE);
                imgAttachment34.setVisibility(View.GONE);
                imgClearImage34.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage34");
                break;
            case 35:
                isPhotoSelected35 = false;
                imgAddImage35.setVisibility(View.VISIBLE);
                imgAttachment35.setVisibility(View.GONE);
                imgClearImage35.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage35");
                break;
            case 36:
                isPhotoSelected36 = false;
                imgAddImage36.setVisibility(View.VISIBLE);
                imgAttachment36.setVisibility(View.GONE);
                imgClearImage36.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage36");
                break;
            case 37:
                isPhotoSelected37 = false;
                imgAddImage37.setVisibility(View.VISIBLE);
                imgAttachment37.setVisibility(View.GONE);
                imgClearImage37.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage37");
                break;
            case 38:
                isPhotoSelected38 = false;
                imgAddImage38.setVisibility(View.VISIBLE);
                imgAttachment38.setVisibility(View.GONE);
                imgClearImage38.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage38");
                break;
            case 39:
                isPhotoSelected39 = false;
                imgAddImage39.setVisibility(View.VISIBLE);
                imgAttachment39.setVisibility(View.GONE);
                imgClearImage39.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage39");
                break;
            case 40:
                isPhotoSelected40 = false;
                imgAddImage40.setVisibility(View.VISIBLE);
                imgAttachment40.setVisibility(View.GONE);
                imgClearImage40.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage40");
                break;
        }
    }

    private void apiGetQnSummary() {
        String userId = prefManager.getUserId();
        String testId = "";
        // With no questions loaded, the summary is asked for with an empty test id.
        if (!listExam.isEmpty()) {
            testId = listExam.get(0).getTestId();
        }
        String scheduleId = prefManager.getExamScheduleId();
        // The callback receives a question id and reloads that question's subject before jumping
        // to it. The subjectId argument is not used; the subject is looked up from qcId instead.
        QnSummaryFragment qnSummaryFragment = new QnSummaryFragment(userId, testId, scheduleId, currentSubject, currentSubjectId, (subjectId, qcId) -> {
            currentSubject = dbHelper.getCurrentSubject(qcId);
            listExam.clear();
            // The list is replaced, not refilled. The clear above empties the old list object
            // before the new one is assigned.
            listExam = dbHelper.getJeeExam(currentSubject);
            if (!listExam.isEmpty()) {
                for (int i = 0; i < listExam.size(); i++) {
                    // Ids are matched ignoring case. If none matches, the question on screen stays
                    // as it is, even though listExam now holds the new subject.
                    if (listExam.get(i).getQnId().equalsIgnoreCase(qcId)) {
                        currentSubjectId = listExam.get(i).getSubId();
                        showExam(i);
                        break;
                    }
                }
            }
        });
        // The sheet is shown only while attached to an activity; otherwise the request is dropped.
        if (getActivity() != null) {
            qnSummaryFragment.show(getActivity().getSupportFragmentManager(), "BottomSheet");
        }
    }

    private void apiSubmitJeeNeetExam() {
        // Without a connection nothing is sent and nothing is shown.
        if (isInternet()) {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            // The dialog cannot be cancelled by the user, so every branch of the callbacks below
            // must dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            String userId = prefManager.getUserId();
            String scheduleId = prefManager.getExamScheduleId();
            String registrationId = prefManager.getUserId();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
            params.put("ExamScheduleId", NetworkUtils.createPartFromString(scheduleId));
            // Stop coordinates are always sent as "0.00"; no location is read here.
            params.put("StopLat", NetworkUtils.createPartFromString("0.00"));
            params.put("StopLong", NetworkUtils.createPartFromString("0.00"));
            params.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
            Log.d("ExamFragment", "RegistrationId" + registrationId);
            Log.d("ExamFragment", "ExamScheduleId" + scheduleId);
            Log.d("ExamFragment", "StopLat" + "0.00");
            Log.d("ExamFragment", "StopLong" + "0.00");
            Log.d("ExamFragment", "InsertedByUserId" + userId);

            // The base URL comes from preferences on every call, so a changed app link takes
            // effect on the next submit.
            Call<ResponseBody> call = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class).insertJeeExam(params);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            try {
                                String result = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String status = jsonObject.getString("status");
                                    // Status is compared as text. Any value other than "200" just
                                    // closes the dialog with no message to the user.
                                    if ("200".equals(status)) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // The dialog is dismissed first so it is not left on
                                        // screen over whatever endExam shows.
                                        endExam("You have successfully submitted answers. !");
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

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    final void showErrorMessage(String message) {
        try {
            MessageFragment bottomSheetFragment = new MessageFragment(message);
            Handler handler = new Handler();
            // The show is deferred to a later pass of the current thread's looper. The fragment
            // can detach in between, so the activity is checked when it runs, not when it is
            // posted.
            handler.post(() -> {
                if (getActivity() != null) {
                    // The child fragment manager ties the sheet to this dialog's lifecycle, so it
                    // goes away with the dialog.
                    bottomSheetFragment.show(getChildFragmentManager(), "bottom_sheet");
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public boolean isInternet() {
        // Reports no connection while detached, so callers skip network work instead of using a
        // null context.
        if (getActivity() == null) {
            return false;
        } else {
            ConnectionDetector detector = new ConnectionDetector(getActivity());
            return detector.isInternetConnected();
        }
    }

    public void openFolder(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the viewer in its own task rather than inside this activity's back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared for this package with the ".provider"
            // suffix, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file);
            // The type is always PDF, whatever the file's extension.
            intent.setDataAndType(uri, "application/pdf");
            // Lets the receiving viewer read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
        }

        // Throws ActivityNotFoundException when no installed app handles PDF viewing.
        startActivity(intent);
    }
}
