package com.cynorix.examonline.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cynorix.examonline.R;
import com.cynorix.examonline.utils.PrefManager;
import com.google.android.cameraview.CameraView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Front-camera capture screen. A capture writes the raw bytes to a type 1 file and shows a
 * circle-cropped preview. It then renders the container into a bitmap and saves it as a type 2
 * file, whose path is returned to the caller.
 */
public class CameraActivity extends AppCompatActivity {

    String TAG = "<<MAIN ACTIVITY>> ", imagePath;
    /**
     * The result is set with this code, not RESULT_OK, so the caller must check for 123.
     */
    public static final int RESULTCODE_GPS_PHOTO = 123;

    LinearLayout llCapturePhoto, llRetakePhoto;

    //UI
    ImageView ivCapturedPhoto, ivLocation;
    CameraView mCameraView;
    FrameLayout flContainer;
    TextView tvLocation, tvDateTime, retakeText;
    String DIRECTORY_NAME = "GPSCamera";
    PrefManager prefManager;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        prefManager = new PrefManager(this);

        //UI
        ivLocation = (ImageView) findViewById(R.id.ivLocation);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvDateTime = (TextView) findViewById(R.id.tvDateTime);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        ivCapturedPhoto = (ImageView) findViewById(R.id.ivCapturedPhoto);
        llRetakePhoto = (LinearLayout) findViewById(R.id.llRetakePhoto);
        retakeText = (TextView) findViewById(R.id.retakeText);
        initProgressDialog();

        setCurrentDateAndTime();

        mCameraView = findViewById(R.id.camera);
        if (mCameraView != null) {
            mCameraView.setFacing(CameraView.FACING_FRONT);
            mCameraView.addCallback(mCallback);
        }

        llCapturePhoto = (LinearLayout) findViewById(R.id.llCapturePhoto);
        llCapturePhoto.setOnClickListener(v -> {
            if (mCameraView != null) {
                // The dialog is dismissed only in SaveBitMapToFileTask.onPostExecute. It stays up
                // through the whole write, preview and save chain.
                progressDialog.show();
                mCameraView.takePicture();
            }
        });

        llRetakePhoto = (LinearLayout) findViewById(R.id.llRetakePhoto);
        llRetakePhoto.setOnClickListener(v -> {
            try {
                // The launching intent goes back with imagePath, which stays null until a type 2
                // file is named. The coordinates are always the string "0.0".
                Intent intent=getIntent();
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("Lattitude", String.valueOf(0.0));
                intent.putExtra("Longitude", String.valueOf(0.0));
                setResult(RESULTCODE_GPS_PHOTO,intent);
                finish(); //finishing activity
            }
            catch(Exception ex) {

                Toast.makeText(this,"Location Not Found !!!",Toast.LENGTH_SHORT).show();
            }
        });
    }

    void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");
    }

    //Preview captured image
    private void previewCapturedImage(File imageFile) {
        // Both buttons stay hidden while processing. The retake button reappears only after the
        // save finishes.
        llCapturePhoto.setVisibility(View.GONE);
        llRetakePhoto.setVisibility(View.GONE);
        ivCapturedPhoto.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asBitmap()
                .load(imageFile)
                .circleCrop()
                .error(R.drawable.ic_delta_logo)
                .fitCenter()
                .dontTransform()
                .dontAnimate()
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("ASD", "ds");
                        // The 500 ms delay gives the ImageView time to show the loaded bitmap
                        // before the container is drawn. Returning false lets Glide still set the
                        // bitmap into the view.
                        new Handler().postDelayed(() -> runOnUiThread(() -> createBitmapFromView(flContainer, resource)), 500);
                        return false;
                    }
                })
                .into(ivCapturedPhoto);

    }

    //Retake captured photo
    private void reTakePhoto() {
        llRetakePhoto.setVisibility(View.GONE);
        llCapturePhoto.setVisibility(View.VISIBLE);
        ivCapturedPhoto.setVisibility(View.GONE);
    }

    //CAMERA
    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraView != null) {
            mCameraView.start();
        }
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause so it is released while the activity leaves
        // the foreground.
        if (mCameraView != null) {
            mCameraView.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //Camera callback
    CameraView.Callback mCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {

            // The thread pool runs this in parallel with other tasks, not serially. File writing
            // stays off the main thread.
            new ProcessCapturedImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
        }
    };

    //Process captured image
    private class ProcessCapturedImageTask extends AsyncTask<byte[], Void, Void> {

        @Override
        protected Void doInBackground(byte[]... data) {
            // Type 1: the raw captured photo
            File pictureFile = getOutputMediaFile(1);
            // Write bytesImage to Captured file
            if (pictureFile != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(pictureFile);
                    fos.write(data[0]);
                    fos.close();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            }

            // The preview runs even when pictureFile is null or the write failed.
            runOnUiThread(() -> previewCapturedImage(pictureFile));

            return null;
        }
    }

    //Save Bitmap to File Task
    private class SaveBitMapToFileTask extends AsyncTask<Bitmap, Void, Void> {

        @Override
        protected Void doInBackground(Bitmap... bitmap) {
            saveBitmapToFile(bitmap[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            llRetakePhoto.setVisibility(View.VISIBLE);
            retakeText.setText("Save");
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    //Returns generated file object; type 2 also becomes the result image path
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(getExternalCacheDir().toString(), DIRECTORY_NAME);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {//Directory does not exist so try to create it
                return null;
            }
        }
        // Names resolve to the second. Two captures of the same type within one second share a
        // name, and the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "GPSCamera" + "_" + timeStamp + "_" + type + ".JPEG");

        // Only type 2 sets imagePath, and it does so from the background save thread.
        if (type == 2) {
            imagePath = mediaFile.getPath();
        }
        return mediaFile;
    }

    //Renders the view into a bitmap and saves it in the background
    private void createBitmapFromView(View view, Bitmap resource) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The view is laid out at full screen size, and the bitmap takes the same size so the
        // whole container is captured.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 screen needs about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        new SaveBitMapToFileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
    }

    //Saving Bitmap to file
    private void saveBitmapToFile(Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(getOutputMediaFile(2));
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    private void setCurrentDateAndTime() {
    }

}
