package com.cynorix.examonline.dailog;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ApiUtilWithoutProgressDialogNew;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.Jee;
import com.cynorix.examonline.service.APictureCapturingService;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nanchen.compresshelper.CompressHelper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exam dialog that shows answer-image slots, captures photos for them and uploads a selfie. It
 * passes itself to ProgressRequestBody so it receives upload progress callbacks.
 */
public class JeeExamFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks, ActivityCompat.OnRequestPermissionsResultCallback {
    List<Jee> listExam = new ArrayList<>();
        PrefManager  prefManager;
        private APictureCapturingService pictureService;
        private String takeSelfiOnStartQue = "";
        Uri imageUriGlobal;
        int currentImage;

        // Reveals the next answer-image slot and opens the camera for it; the last slot hides linearLayoutNext.
        public void _lambda$showExam$5$JeeExamFragment(
            int position,
            int[] mNextQuestion,
            LinearLayout linearLayoutQ1,
            LinearLayout linearLayoutQ2,
            LinearLayout linearLayoutQ3,
            LinearLayout linearLayoutQ4,
            LinearLayout linearLayoutQ5,
            LinearLayout linearLayoutQ6,
            LinearLayout linearLayoutQ7,
            LinearLayout linearLayoutQ8,
            LinearLayout linearLayoutQ9,
            LinearLayout linearLayoutQ10,
            LinearLayout linearLayoutQ11,
            LinearLayout linearLayoutQ12,
            LinearLayout linearLayoutQ13,
            LinearLayout linearLayoutQ14,
            LinearLayout linearLayoutQ15,
            LinearLayout linearLayoutQ16,
            LinearLayout linearLayoutQ17,
            LinearLayout linearLayoutQ18,
            LinearLayout linearLayoutQ19,
            LinearLayout linearLayoutQ20,
            LinearLayout linearLayoutQ21,
            LinearLayout linearLayoutQ22,
            LinearLayout linearLayoutQ23,
            LinearLayout linearLayoutQ24,
            LinearLayout linearLayoutQ25,
            LinearLayout linearLayoutQ26,
            LinearLayout linearLayoutQ27,
            LinearLayout linearLayoutQ28,
            LinearLayout linearLayoutQ29,
            LinearLayout linearLayoutQ30,
            LinearLayout linearLayoutQ31,
            LinearLayout linearLayoutQ32,
            LinearLayout linearLayoutQ33,
            LinearLayout linearLayoutQ34,
            LinearLayout linearLayoutQ35,
            LinearLayout linearLayoutQ36,
            LinearLayout linearLayoutQ37,
            LinearLayout linearLayoutQ38,
            LinearLayout linearLayoutQ39,
            LinearLayout linearLayoutNext,
            View view) {
        // Continues only when the question's answer type is "~REVIEW~" or it is not yet answered
        // ("0"). Otherwise the tap changes no slot and opens no camera.
        if (!listExam.get(position).getAnsType().equals("~REVIEW~") && !listExam.get(position).getIsAnswered().equals("0"))
            return;


        // mNextQuestion is a one-element array so the caller's counter can be changed from here.
        // It holds the next slot, 1 to 39. Each branch reveals that slot, advances the counter and
        // then calls selectImage with the advanced value: revealing slot 1 passes 2. After slot 39
        // the counter is 40, which no branch matches, so later taps do nothing.
        if (mNextQuestion[0] == 1) {
            linearLayoutQ1.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 2;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 2) {
            linearLayoutQ2.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 3;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 3) {
            linearLayoutQ3.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 4;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 4) {
            linearLayoutQ4.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 5;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 5) {
            linearLayoutQ5.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 6;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 6) {
            linearLayoutQ6.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 7;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 7) {
            linearLayoutQ7.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 8;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 8) {
            linearLayoutQ8.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 9;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 9) {
            linearLayoutQ9.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 10;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 10) {
            linearLayoutQ10.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 11;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 11) {
            linearLayoutQ11.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 12;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 12) {
            linearLayoutQ12.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 13;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 13) {
            linearLayoutQ13.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 14;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 14) {
            linearLayoutQ14.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 15;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 15) {
            linearLayoutQ15.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 16;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 16) {
            linearLayoutQ16.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 17;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 17) {
            linearLayoutQ17.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 18;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 18) {
            linearLayoutQ18.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 19;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 19) {
            linearLayoutQ19.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 20;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 20) {
            linearLayoutQ20.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 21;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 21) {
            linearLayoutQ21.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 22;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 22) {
            linearLayoutQ22.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 23;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 23) {
            linearLayoutQ23.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 24;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 24) {
            linearLayoutQ24.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 25;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 25) {
            linearLayoutQ25.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 26;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 26) {
            linearLayoutQ26.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 27;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 27) {
            linearLayoutQ27.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 28;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 28) {
            linearLayoutQ28.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 29;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 29) {
            linearLayoutQ29.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 30;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 30) {
            linearLayoutQ30.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 31;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 31) {
            linearLayoutQ31.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 32;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 32) {
            linearLayoutQ32.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 33;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 33) {
            linearLayoutQ33.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 34;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 34) {
            linearLayoutQ34.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 35;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 35) {
            linearLayoutQ35.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 36;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 36) {
            linearLayoutQ36.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 37;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 37) {
            linearLayoutQ37.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 38;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 38) {
            linearLayoutQ38.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 39;
            selectImage(mNextQuestion[0]);
        } else if (mNextQuestion[0] == 39) {
            linearLayoutQ39.setVisibility(View.VISIBLE);
            mNextQuestion[0] = 40;
            selectImage(mNextQuestion[0]);
            // Slot 39 is the last one, so the control for adding another slot is hidden.
            linearLayoutNext.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches server parameters. Only result[0][0].FacetText is read, and a value of "1" schedules
     * a selfie capture. A null or empty result and every non-success callback leave
     * takeSelfiOnStartQue unchanged.
     */
    private void getFacets() {
        try {
            new ApiUtil(requireActivity(), "API_GetParams.aspx", null, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray result) {
                    if (result != null && result.length() > 0) {
                        try {
                            JSONArray jsonArray = result.getJSONArray(0);
                            JSONObject json = jsonArray.getJSONObject(0);
                            // getString throws JSONException when the key is missing. That
                            // exception is recorded and no picture is taken.
                            takeSelfiOnStartQue = json.getString("FacetText");
                            if (takeSelfiOnStartQue.equals("1")) {
                                takePicture();
                            }
                        } catch (JSONException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

                @Override
                public void on209(String result) {

                }

                @Override
                public void on400(String result) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onExceptionFired(String message) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void takePicture() {
        // A Handler built with no Looper uses the current thread's looper. The capture runs 3000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    pictureService.startCapturing();
                    // Runs right after startCapturing returns, and uploads whatever path
                    // prefManager holds at that moment.
                    uploadSelfie();
                    Log.d("ExamFragment", "run: pictureService");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }, 3000);
    }

    private void uploadSelfie() {
        MultipartBody.Part fileStudentPhotoPart = null;
        try {
            File file1 = null;
            // An empty stored path leaves file1 null. Any exception from compression is recorded,
            // and the request below is still sent with a null photo part.
            if (!prefManager.getImageTakenInBackground().equals("")) {
                file1 = new File(prefManager.getImageTakenInBackground());
            }
            File actualImage = new CompressHelper.Builder(getActivity())
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(getActivity().getCacheDir().getAbsolutePath())
                    .build()
                    .compressToFile(file1);
            if (actualImage != null) {
                ProgressRequestBody fileStudentPhoto = getFileBody(actualImage);
                fileStudentPhotoPart = MultipartBody.Part.createFormData("fileStudentPhoto", actualImage.getName(), fileStudentPhoto);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            HashMap<String, RequestBody> params = new HashMap<>();
            // The selfie is linked to the user through RegistrationId. The response is ignored on
            // every callback.
            params.put("RegistrationId", NetworkUtils.createPartFromString(prefManager.getUserId()));
            new ApiUtilWithoutProgressDialogNew(requireActivity(), "API_CaptureSelfi.aspx", params, fileStudentPhotoPart, new OnResponse() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                }

                @Override
                public void on209(String result) {

                }

                @Override
                public void on400(String result) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onExceptionFired(String message) {

                }
            }).request();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    private ProgressRequestBody getFileBody(File passingFile) {
        // Progress for this body is reported back to this fragment.
        return new ProgressRequestBody(passingFile, this);
    }
    /**
     * Deletes a file, or a directory tree depth-first. It stops and returns false at the first
     * child that cannot be deleted, so the remaining siblings and the directory itself are kept.
     * Null or a path that does not exist returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * currentImage records which slot the camera result belongs to. Request code 8 must match the
     * code the result handler checks.
     */
    private void selectImage(int questionCurrent) {
        try {
            currentImage = questionCurrent;

            String fileName = "" + System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");

            if (getActivity() != null) {
                // Creates an empty MediaStore entry so the camera app writes the full-size photo
                // to this Uri. The Uri is kept in imageUriGlobal for the result handler.
                imageUriGlobal = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriGlobal);
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(cameraIntent, 8);
            }
        } catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            if (getActivity() != null) {
                Toast.makeText(getActivity(), "You have to give permission for take image. Please Give permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resolves a content Uri to a file path through the DATA column, reading only the first row.
     * Returns null when there is no activity or the query gives no cursor.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = null;

        if (getActivity() != null) {
            Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);

            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }
        }

        return path;
    }

    /**
     * Scales the image to fit within 1280x1280 while keeping its aspect ratio. It applies EXIF
     * rotation, writes a JPEG at quality 80 and hands the file on. A 4000x3000 photo has ratio
     * 1.33, which is above 1, so it is scaled by 1280/4000 = 0.32 to 1280x960. A 3000x4000 photo
     * becomes 960x1280, and a 2000x2000 photo becomes 1280x1280.
     */
    private void compressImage(String imageUri, int questionInput) {
        try {
            float maxHeight = 1280.0f;
            float maxWidth = 1280.0f;
            Bitmap scaledBitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // In this first pass only outWidth and outHeight are filled in. No pixels are decoded
            // and the returned bitmap is null.
            options.inJustDecodeBounds = true;

            Bitmap useImage = BitmapFactory.decodeFile(imageUri, options);
            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / (float) actualHeight;
            float maxRatio = maxWidth / maxHeight;

            // Images already within 1280 on both sides keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            // Must run before inJustDecodeBounds is cleared, because the options still hold the
            // first-pass bounds here.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                // After this decode, outWidth and outHeight describe the sampled bitmap, so the
                // ratios below map that bitmap onto the target size.
                useImage = BitmapFactory.decodeFile(imageUri, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            try {
                // RGB_565 uses 2 bytes per pixel and has no alpha. A 1280x960 target needs about
                // 2.4 MB.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scales about the centre. Drawing the bitmap at the middle minus half its size then
            // keeps the scaled image centred in the target.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = null;

            if (scaledBitmap != null) {
                canvas = new Canvas(scaledBitmap);
            }

            if (canvas != null) {
                canvas.setMatrix(scaleMatrix);
            }

            if (canvas != null) {
                canvas.drawBitmap(useImage, middleX - useImage.getWidth() / 2, middleY - useImage.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            }

            // The pixels are already drawn into scaledBitmap, so the decoded bitmap can be
            // released.
            if (useImage != null) {
                useImage.recycle();
            }

            try {
                ExifInterface exif = new ExifInterface(imageUri);
                // EXIF orientation 6, 3 and 8 mean rotate by 90, 180 and 270 degrees. Any other
                // value, including the default 0, leaves the image unrotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                Matrix matrix = new Matrix();

                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }

                if (scaledBitmap != null) {
                    // Produces a new bitmap with the rotation applied and filtering on. A rotation
                    // of 90 or 270 swaps width and height.
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            FileOutputStream out;
            String filename = "";

            if (getActivity() != null) {
                // Compressed images go under the external cache directory. mkdirs creates any
                // missing parent folders.
                File mFolder = new File(getActivity().getExternalCacheDir() + "/Android/data/" + getActivity().getApplicationContext().getPackageName() + "/Files/Compressed");

                if (!mFolder.exists()) {
                    mFolder.mkdirs();
                }

                // The timestamp and slot number in the name keep repeated captures of the same
                // slot from overwriting each other.
                String s = "IMG_" + System.currentTimeMillis() + "_" + questionInput + ".jpg";
                filename = mFolder.getAbsolutePath() + "/" + s;

                try {
                    out = new FileOutputStream(filename);

                    if (scaledBitmap != null) {
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Runs even when the write failed. The filename stays empty when there was no
            // activity.
            askForResolutionForIEC(filename, questionInput);
        } catch (Exception exception) {
            // any other failure silently drops this image
        }
    }
}
