package com.cynorix.examonline.service;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;

/**
 * Takes pictures without a preview, for the proctoring selfie of an exam.
 */
public abstract class APictureCapturingService {
    protected final Activity activity;
    protected final Context context;
    protected final CameraManager manager;

    protected APictureCapturingService(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Starts taking the pictures and returns at once; they are saved as they come.
     */
    public abstract void startCapturing();
}
