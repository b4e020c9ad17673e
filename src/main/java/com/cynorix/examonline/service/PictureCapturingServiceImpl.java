package com.cynorix.examonline.service;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynorix.examonline.interfaces.PictureCapturingListener;
import com.cynorix.examonline.utils.PrefManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Queue;
import java.util.TreeMap;

/**
 * Takes one JPEG through each front camera (camera2) and stores the path of the last one as
 * ImageTakenInBackground, which the exam screen uploads. A device without a front camera, or
 * without the camera permission, finishes with no pictures.
 */
public class PictureCapturingServiceImpl extends APictureCapturingService {
    private static final String TAG = "PictureCapturingService";

    private final Queue<String> cameraIds = new ArrayDeque<>();
    private TreeMap<String, byte[]> picturesTaken;
    private CameraDevice cameraDevice;
    private ImageReader imageReader;
    private String currentCameraId;

    private final PictureCapturingListener listener = new PictureCapturingListener() {
        @Override
        public void onCaptureDone(String pictureUrl, byte[] pictureData) {
            new PrefManager(context).setImageTakenInBackground(pictureUrl);
        }

        @Override
        public void onDoneCapturingAllPhotos(TreeMap<String, byte[]> picturesTaken) {
            Log.d(TAG, "onDoneCapturingAllPhotos: " + picturesTaken.size() + " picture(s)");
        }
    };

    private PictureCapturingServiceImpl(Activity activity) {
        super(activity);
    }

    public static APictureCapturingService getInstance(Activity activity) {
        return new PictureCapturingServiceImpl(activity);
    }

    @Override
    public void startCapturing() {
        picturesTaken = new TreeMap<>();
        cameraIds.clear();
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                for (String id : manager.getCameraIdList()) {
                    Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        cameraIds.add(id);
                    }
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "startCapturing: ", e);
        }
        openNextCamera();
    }

    private void openNextCamera() {
        currentCameraId = cameraIds.poll();
        if (currentCameraId == null) {
            listener.onDoneCapturingAllPhotos(picturesTaken);
            return;
        }
        try {
            manager.openCamera(currentCameraId, stateCallback, null);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openNextCamera: ", e);
            openNextCamera();
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraDevice = camera;
            try {
                takePicture();
            } catch (CameraAccessException | RuntimeException e) {
                Log.e(TAG, "takePicture: ", e);
                closeCamera();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            closeCamera();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "camera " + camera.getId() + " error " + error);
            closeCamera();
        }
    };

    private void takePicture() throws CameraAccessException {
        StreamConfigurationMap map = manager.getCameraCharacteristics(currentCameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size size = new Size(640, 480);
        if (map != null && map.getOutputSizes(ImageFormat.JPEG).length > 0) {
            size = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                    Comparator.comparingLong(s -> (long) s.getWidth() * s.getHeight()));
        }
        imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(reader -> {
            try (Image image = reader.acquireLatestImage()) {
                if (image != null) {
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    byte[] bytes = new byte[buffer.remaining()];
                    buffer.get(bytes);
                    savePicture(bytes);
                }
            }
            closeCamera();
        }, null);
        final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        builder.addTarget(imageReader.getSurface());
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        cameraDevice.createCaptureSession(Collections.singletonList(imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                try {
                    session.capture(builder.build(), null, null);
                } catch (CameraAccessException e) {
                    Log.e(TAG, "capture: ", e);
                    closeCamera();
                }
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                closeCamera();
            }
        }, null);
    }

    private void savePicture(byte[] bytes) {
        File file = new File(context.getCacheDir(), currentCameraId + "_pic.jpg");
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(bytes);
            picturesTaken.put(file.getAbsolutePath(), bytes);
            listener.onCaptureDone(file.getAbsolutePath(), bytes);
        } catch (IOException e) {
            Log.e(TAG, "savePicture: ", e);
        }
    }

    /**
     * Closes the current camera and goes on with the next one (or reports that all are done).
     */
    private void closeCamera() {
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        openNextCamera();
    }
}
