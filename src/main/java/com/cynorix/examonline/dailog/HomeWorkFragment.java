package com.cynorix.examonline.dailog;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import com.cynorix.examonline.R;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.databinding.FragmentHomeWorkBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.model.HomeWork;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    private FragmentHomeWorkBinding m;
    private DbHelper dbHelper;
    private PrefManager prefManager;
    private static final String TAG = HomeWorkFragment.class.getSimpleName();
    private List<HomeWork> listHomeWork = new ArrayList<>();
    private String answer = "";
    private String mExamScheduleId = "";
    private boolean canDismiss = false;
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    private int currentImage;
    private Uri imageUriGlobal;
    private LinearLayout linearMain;
    private TextView lblRemainingTime;
    /**
     * Both limits cap the longer side of a compressed image, and all three size cases in
     * compressImage read them as floats.
     */
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;

    /**
     * Slot fields run from 1 to 40. The number matches currentImage and the imageNo passed to
     * compressImage.
     */
    ImageView imgAddImage1;
    ImageView imgAddImage2;
    ImageView imgAddImage3;
    ImageView imgAddImage4;
    ImageView imgAddImage5;
    ImageView imgAddImage6;
    ImageView imgAddImage7;
    ImageView imgAddImage8;
    ImageView imgAddImage9;
    ImageView imgAddImage10;
    ImageView imgAddImage11;
    ImageView imgAddImage12;
    ImageView imgAddImage13;
    ImageView imgAddImage14;
    ImageView imgAddImage15;
    ImageView imgAddImage16;
    ImageView imgAddImage17;
    ImageView imgAddImage18;
    ImageView imgAddImage19;
    ImageView imgAddImage20;
    ImageView imgAddImage21;
    ImageView imgAddImage22;
    ImageView imgAddImage23;
    ImageView imgAddImage24;
    ImageView imgAddImage25;
    ImageView imgAddImage26;
    ImageView imgAddImage27;
    ImageView imgAddImage28;
    ImageView imgAddImage29;
    ImageView imgAddImage30;
    ImageView imgAddImage31;
    ImageView imgAddImage32;
    ImageView imgAddImage33;
    ImageView imgAddImage34;
    ImageView imgAddImage35;
    ImageView imgAddImage36;
    ImageView imgAddImage37;
    ImageView imgAddImage38;
    ImageView imgAddImage39;
    ImageView imgAddImage40;

    ImageView imgAttachment1;
    ImageView imgAttachment2;
    ImageView imgAttachment3;
    ImageView imgAttachment4;
    ImageView imgAttachment5;
    ImageView imgAttachment6;
    ImageView imgAttachment7;
    ImageView imgAttachment8;
    ImageView imgAttachment9;
    ImageView imgAttachment10;
    ImageView imgAttachment11;
    ImageView imgAttachment12;
    ImageView imgAttachment13;
    ImageView imgAttachment14;
    ImageView imgAttachment15;
    ImageView imgAttachment16;
    ImageView imgAttachment17;
    ImageView imgAttachment18;
    ImageView imgAttachment19;
    ImageView imgAttachment20;
    ImageView imgAttachment21;
    ImageView imgAttachment22;
    ImageView imgAttachment23;
    ImageView imgAttachment24;
    ImageView imgAttachment25;
    ImageView imgAttachment26;
    ImageView imgAttachment27;
    ImageView imgAttachment28;
    ImageView imgAttachment29;
    ImageView imgAttachment30;
    ImageView imgAttachment31;
    ImageView imgAttachment32;
    ImageView imgAttachment33;
    ImageView imgAttachment34;
    ImageView imgAttachment35;
    ImageView imgAttachment36;
    ImageView imgAttachment37;
    ImageView imgAttachment38;
    ImageView imgAttachment39;
    ImageView imgAttachment40;

    TextView imgClearImage1;
    TextView imgClearImage2;
    TextView imgClearImage3;
    TextView imgClearImage4;
    TextView imgClearImage5;
    TextView imgClearImage6;
    TextView imgClearImage7;
    TextView imgClearImage8;
    TextView imgClearImage9;
    TextView imgClearImage10;
    TextView imgClearImage11;
    TextView imgClearImage12;
    TextView imgClearImage13;
    TextView imgClearImage14;
    TextView imgClearImage15;
    TextView imgClearImage16;
    TextView imgClearImage17;
    TextView imgClearImage18;
    TextView imgClearImage19;
    TextView imgClearImage20;
    TextView imgClearImage21;
    TextView imgClearImage22;
    TextView imgClearImage23;
    TextView imgClearImage24;
    TextView imgClearImage25;
    TextView imgClearImage26;
    TextView imgClearImage27;
    TextView imgClearImage28;
    TextView imgClearImage29;
    TextView imgClearImage30;
    TextView imgClearImage31;
    TextView imgClearImage32;
    TextView imgClearImage33;
    TextView imgClearImage34;
    TextView imgClearImage35;
    TextView imgClearImage36;
    TextView imgClearImage37;
    TextView imgClearImage38;
    TextView imgClearImage39;
    TextView imgClearImage40;

    boolean isPhotoSelected1 = false;
    boolean isPhotoSelected2 = false;
    boolean isPhotoSelected3 = false;
    boolean isPhotoSelected4 = false;
    boolean isPhotoSelected5 = false;
    boolean isPhotoSelected6 = false;
    boolean isPhotoSelected7 = false;
    boolean isPhotoSelected8 = false;
    boolean isPhotoSelected9 = false;
    boolean isPhotoSelected10 = false;
    boolean isPhotoSelected11 = false;
    boolean isPhotoSelected12 = false;
    boolean isPhotoSelected13 = false;
    boolean isPhotoSelected14 = false;
    boolean isPhotoSelected15 = false;
    boolean isPhotoSelected16 = false;
    boolean isPhotoSelected17 = false;
    boolean isPhotoSelected18 = false;
    boolean isPhotoSelected19 = false;
    boolean isPhotoSelected20 = false;
    boolean isPhotoSelected21 = false;
    boolean isPhotoSelected22 = false;
    boolean isPhotoSelected23 = false;
    boolean isPhotoSelected24 = false;
    boolean isPhotoSelected25 = false;
    boolean isPhotoSelected26 = false;
    boolean isPhotoSelected27 = false;
    boolean isPhotoSelected28 = false;
    boolean isPhotoSelected29 = false;
    boolean isPhotoSelected30 = false;
    boolean isPhotoSelected31 = false;
    boolean isPhotoSelected32 = false;
    boolean isPhotoSelected33 = false;
    boolean isPhotoSelected34 = false;
    boolean isPhotoSelected35 = false;
    boolean isPhotoSelected36 = false;
    boolean isPhotoSelected37 = false;
    boolean isPhotoSelected38 = false;
    boolean isPhotoSelected39 = false;
    boolean isPhotoSelected40 = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        m = DataBindingUtil.inflate(inflater, R.layout.fragment_home_work, container, false);

        View view = m.getRoot();

        linearMain = view.findViewById(R.id.linerMain);

        // Clears the saved values for all 40 image slots so nothing from an earlier session
        // carries over into this one.
        if (getActivity() != null) {
            prefManager = new PrefManager(getActivity());
            prefManager.clearPrefByKey("FileImage1");
            prefManager.clearPrefByKey("FileImage2");
            prefManager.clearPrefByKey("FileImage3");
            prefManager.clearPrefByKey("FileImage4");
            prefManager.clearPrefByKey("FileImage5");
            prefManager.clearPrefByKey("FileImage6");
            prefManager.clearPrefByKey("FileImage7");
            prefManager.clearPrefByKey("FileImage8");
            prefManager.clearPrefByKey("FileImage9");
            prefManager.clearPrefByKey("FileImage10");
            prefManager.clearPrefByKey("FileImage11");
            prefManager.clearPrefByKey("FileImage12");
            prefManager.clearPrefByKey("FileImage13");
            prefManager.clearPrefByKey("FileImage14");
            prefManager.clearPrefByKey("FileImage15");
            prefManager.clearPrefByKey("FileImage16");
            prefManager.clearPrefByKey("FileImage17");
            prefManager.clearPrefByKey("FileImage18");
            prefManager.clearPrefByKey("FileImage19");
            prefManager.clearPrefByKey("FileImage20");
            prefManager.clearPrefByKey("FileImage21");
            prefManager.clearPrefByKey("FileImage22");
            prefManager.clearPrefByKey("FileImage23");
            prefManager.clearPrefByKey("FileImage24");
            prefManager.clearPrefByKey("FileImage25");
            prefManager.clearPrefByKey("FileImage26");
            prefManager.clearPrefByKey("FileImage27");
            prefManager.clearPrefByKey("FileImage28");
            prefManager.clearPrefByKey("FileImage29");
            prefManager.clearPrefByKey("FileImage30");
            prefManager.clearPrefByKey("FileImage31");
            prefManager.clearPrefByKey("FileImage32");
            prefManager.clearPrefByKey("FileImage33");
            prefManager.clearPrefByKey("FileImage34");
            prefManager.clearPrefByKey("FileImage35");
            prefManager.clearPrefByKey("FileImage36");
            prefManager.clearPrefByKey("FileImage37");
            prefManager.clearPrefByKey("FileImage38");
            prefManager.clearPrefByKey("FileImage39");
            prefManager.clearPrefByKey("FileImage40");

        }


        if (getActivity() != null) {
            dbHelper = new DbHelper(getActivity());
        }

        // Records this screen visit before the homework list is loaded.
        updateAnalyser();

        listHomeWork = dbHelper.getHomeWork();

        // Shows the first homework only when one exists. An empty list leaves the layout as
        // inflated.
        if (!listHomeWork.isEmpty()) {
            showHomeWork(0);
        }

        m.lblName.setText("Welcome, " + prefManager.getFirstName());

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // While canDismiss is false, Back asks for confirmation and closes only on
                    // approval. Disapproval leaves the dialog open.
                    if (!canDismiss) {
                        ConfirmationFragment confirmationFragment = new ConfirmationFragment("CONFIRMATION", String.format("Are you sure want to quit Homework ?"), new ConfirmationInterface() {
                            @Override
                            public void onConfirmationApproved() {
                                dismiss();
                            }

                            @Override
                            public void onConfirmationDisapproved() {

                            }
                        });

                        if (getActivity() != null) {
                            confirmationFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                        }
                    } else {
                        dismiss();
                    }
                }
            };
        } else {
            // Without an activity there is no context for the custom dialog, so the default one is
            // used.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PERMISSION_REQUEST_CODE_CAMERA) {
            try {
                // Uses the URI saved by selectImage, since the camera writes to that URI instead
                // of returning the image in data.
                Uri imageUri = imageUriGlobal;
                String selectedPath = null;
                if (imageUri != null) {
                    try {
                        String uriPath = imageUri.getPath();
                        // Prefers the file path from MediaStore's DATA column and falls back to
                        // the URI's own path. When neither is available, nothing is compressed.
                        String mediaPath = getPath(imageUri);
                        if (mediaPath != null) {
                            selectedPath = mediaPath;
                        } else if (uriPath != null) {
                            selectedPath = uriPath;
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unknown path", Toast.LENGTH_SHORT).show();
                        }
                        if (selectedPath != null) {
                            compressImage(selectedPath, currentImage);
                        }
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private ProgressRequestBody getFileBody(File file) {
        // Upload progress for this file is reported back to this fragment through UploadCallbacks.
        return new ProgressRequestBody(file, (ProgressRequestBody.UploadCallbacks) this);
    }


    /**
     * Inserts an empty MediaStore row first so the camera writes the full-size photo to that URI.
     * currentImage records which slot, 1 to 40, the result belongs to.
     */
    private void selectImage(int currentImage) {
        try {
            this.currentImage = currentImage;
            String fileName = System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
            if (this.getActivity() != null) {
                // Kept in a field because the camera delivers the image through EXTRA_OUTPUT, not
                // in the result intent.
                imageUriGlobal = this.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriGlobal);
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(cameraIntent, PERMISSION_REQUEST_CODE_CAMERA);
            }
        } catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "You have to give permission for take image. Please Give permission.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the DATA column of the first row, or null when there is no activity or the query
     * yields no cursor.
     */
    private String getPath(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        if (getActivity() != null) {
            Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);

            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        }
        return null;
    }

    /**
     * Shrinks a captured photo so its longer side is at most 1280 px, applies its EXIF rotation,
     * and writes it as a JPEG at quality 80 into the cache's Compressed folder before passing the
     * path on with the slot number.
     */
    private void compressImage(String filePath, int imageNo) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the dimensions, so this first decode returns no pixels and scaledBitmap
            // stays null until the real decode below.
            options.inJustDecodeBounds = true;
            Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / actualHeight;

            // Keeps the aspect ratio while capping the longer side. For example, 4000x3000 becomes
            // 1280x960, 3000x4000 becomes 960x1280, and a square 2000x2000 becomes 1280x1280.
            // Images already within 1280 keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 1) {
                    actualWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > 1) {
                    actualHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                scaledBitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            }
            Bitmap bitmap = null;
            try {
                // RGB_565 uses 2 bytes per pixel and has no alpha, so a 1280x960 target takes
                // 2,457,600 bytes.
                bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // After the second decode, outWidth and outHeight hold the sampled bitmap's size, so
            // these ratios stretch that bitmap onto the exact target size.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = null;
            if (bitmap != null) {
                canvas = new Canvas(bitmap);
            }
            if (canvas != null) {
                canvas.setMatrix(scaleMatrix);
            }
            if (canvas != null) {
                // Centres the sampled bitmap on the target and scales it about the centre. For
                // example, a 2000x1500 source into 1280x960 gives ratio 0.64 and is drawn at
                // (-360, -270), which the matrix maps to (0, 0).
                canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            // The source pixels have already been copied into bitmap, so they can be released
            // here.
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }

            try {
                ExifInterface exif = new ExifInterface(filePath);

                // EXIF orientation 6, 3 and 8 mean the stored image must be turned 90, 180 and 270
                // degrees. Any other value, including the default 0, leaves the matrix as
                // identity.
                int orientation = exif.getAttributeInt("Orientation", 0);

                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                if (bitmap != null) {
                    // Always makes a new bitmap, even with an identity matrix. The filter flag
                    // smooths the rotated pixels.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap

                }
            } catch (
                    IOException e) {

                FirebaseCrashlytics.getInstance().recordException(e);

            }

            FileOutputStream out = null;
            String filename = "";
            if (getActivity() != null) {
                File mFolder =
                        new File(getActivity().getExternalCacheDir() + "/" + "Android/data"
                                + "/" + getActivity().getApplicationContext().getPackageName() + "/" + "Files"
                                + "/" + "Compressed");
                if (!mFolder.exists()) {
                    mFolder.mkdirs();
                }

                // The timestamp keeps repeated captures for the same slot from overwriting each
                // other. The slot number is kept in the name.
                String imgPath = "IMG_" + String.valueOf(System.currentTimeMillis()) + "_" + imageNo + ".jpg";

                filename = mFolder.getAbsolutePath() + "/" + imgPath;
                try {
                    out = new FileOutputStream(filename);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                } catch (FileNotFoundException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }


            // Runs even when no activity was attached, in which case filename is still the empty
            // string.
            askForResolutionForIEC(filename, imageNo);

        } catch (
                Exception e) {
        }

    }

    /**
     * Increments the stored view count for the "HomeWork" screen and stamps it with the current
     * date. Because viewCount is a double, a count of 4 is saved as "5.0".
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());

            DbHelper dbHelper = new DbHelper(getActivity());
            double viewCount = dbHelper.getViews("HomeWork");

            dbHelper.updateScreen("HomeWork", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(viewCount + 1), prefManager.getUserId());
        }
    }

}
