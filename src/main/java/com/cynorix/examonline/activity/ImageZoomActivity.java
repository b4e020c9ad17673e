/*
 * Shows one or two images that Glide loads from URLs passed in the launching intent, under a title
 * taken from the intent, with a back button that finishes the activity. The second image is read
 * and shown only when the stored show-marks preference equals "Yes", ignoring case; otherwise its
 * view is hidden. Missing extras or an empty first URL leave the URLs empty and show a toast. Any
 * exception during setup is recorded to Crashlytics, which can leave the screen only partly set
 * up.
 */
package com.cynorix.examonline.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class ImageZoomActivity extends AppCompatActivity {
    PrefManager prefManager;
    ImageView imgBack;
    TextView lblToolBarTitleEntry;
    ImageView image1, image2;
    String img1, img2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            prefManager = new PrefManager(this);
            if (getIntent().getExtras() != null) {
                // requireNonNull turns a missing WebUrlImg extra into a NullPointerException; the
                // catch below records it, and the remaining view setup is skipped.
                if (!Objects.requireNonNull(getIntent().getExtras().getString("WebUrlImg")).isEmpty()) {
                    img1 = Objects.requireNonNull(getIntent().getExtras().getString("WebUrlImg"));
                    // WebUrlImgChk is read only under the same preference check that later decides
                    // whether image2 is shown, so img2 is loaded only when it was set.
                    if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                        img2 = Objects.requireNonNull(getIntent().getExtras().getString("WebUrlImgChk"));
                    }
                } else {
                    img1 = "";
                    img2 = "";
                    Toast.makeText(ImageZoomActivity.this, "Image not found.", Toast.LENGTH_SHORT).show();
                }
            } else {
                img1 = "";
                img2 = "";
                Toast.makeText(ImageZoomActivity.this, "Connection string was not get.", Toast.LENGTH_SHORT).show();
            }
            image1 = findViewById(R.id.img1);
            image2 = findViewById(R.id.img2);
            imgBack = findViewById(R.id.imgBack);
            lblToolBarTitleEntry = findViewById(R.id.lblToolBarTitleEntry);
            // A missing Title extra gives null, which the TextView shows as empty text.
            lblToolBarTitleEntry.setText(getIntent().getStringExtra("Title"));
            Glide.with(this).load(img1).fitCenter().into(image1);
            if (prefManager.getShowMarksOrNot().equalsIgnoreCase("Yes")) {
                image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(img2).fitCenter().into(image2);
            } else {
                image2.setVisibility(View.GONE);
            }
            imgBack.setOnClickListener(v -> {
                finish();
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
