/*
 * Shows a bottom sheet where the user draws a signature in blue, saves it as a JPEG and hands the
 * saved path back. onCreateDialog inflates the layout, forces the sheet open, counts the visit,
 * and wires the Clear and Save labels. Save passes the pad's bitmap to compressImage, which writes
 * the file under the external cache. askForResolutionForIEC then stores the path in PrefManager,
 * calls the SignatureInterface and closes the sheet. For Save to reach the caller, an activity
 * must be attached when the dialog is built and the one-argument constructor must have been used.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.SignatureInterface;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureFragment extends BottomSheetDialogFragment {
    /**
     * Set only by the one-argument constructor; askForResolutionForIEC calls it after the path has
     * been stored.
     */
    private SignatureInterface signatureInterface;
    private static final String TAG="SignatureFragment";
    private static final float maxWidth = 1280.0f;
    private static final float maxHeight = 1280.0f;
    /**
     * Created in onCreateDialog only when an activity is attached; askForResolutionForIEC writes
     * the signature path through it.
     */
    private PrefManager prefManager;
    /**
     * Leaves signatureInterface null; Android uses this form when it re-creates a fragment.
     */
    public SignatureFragment(){
    }
    public SignatureFragment(SignatureInterface signatureInterface){
        this.signatureInterface=signatureInterface;
    }
    /**
     * Builds the content by hand instead of through onCreateView: fragment_signature is inflated
     * into the BottomSheetDialog made by the superclass, and the pad and both labels are set up
     * before the dialog is returned.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getActivity(), R.layout.fragment_signature, null);
        dialog.setContentView(contentView);

        // Once shown, the Material sheet container is switched to the expanded state so the whole
        // pad is visible rather than a collapsed peek; the null check skips this when the
        // container is not found.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        if (getActivity() != null) {
            prefManager=new PrefManager(getActivity());
        }
        SignaturePad signaturePad=contentView.findViewById(R.id.signaturePad);
        TextView lblSaveSignature=contentView.findViewById(R.id.lblSaveSignature);
        TextView lblClearSignature=contentView.findViewById(R.id.lblClearSignature);

        // Counts this screen's visit in the local database before the pad is configured.
        updateAnalyser();
        // Blue ink, with the stroke width capped at 3.
        signaturePad.setPenColor(Color.BLUE);
        signaturePad.setMaxWidth(3f);

        // Only the start of signing is logged; the signed and cleared events take no action.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                Log.d(TAG, "onStartSigning: t");
            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });
        // Clear calls both of the pad's reset methods, one after the other.
        lblClearSignature.setOnClickListener(view -> {
            signaturePad.clear();
            signaturePad.clearView();
        });
        // Save takes whatever is on the pad as a bitmap and passes it straight on; nothing checks
        // whether anything was drawn.
        lblSaveSignature.setOnClickListener(view -> {
            Bitmap bitmap=signaturePad.getSignatureBitmap();
            compressImage(bitmap);
        });

        return dialog;
    }

    /**
     * Reads the stored view count for the "Signature" screen, adds one and writes it back with a
     * formatted timestamp and the user id. The count is a double, so a stored 2 is written back as
     * the text "3.0". Nothing is recorded when no activity is attached.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager=new PrefManager(getActivity());
            DbHelper dbHelper=new DbHelper(getActivity());
            double visitCount=dbHelper.getViews("Signature");
            visitCount++;

            dbHelper.updateScreen("Signature", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"),visitCount+"",prefManager.getUserId());
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into a Compressed folder under the external cache
     * directory, then hands the full path to askForResolutionForIEC.
     */
    private void compressImage(Bitmap scaledBitmap) {

        try {
            Bitmap bmp = scaledBitmap;
            Canvas canvas = null;

            if (bmp != null) {
                canvas = new Canvas(bmp);
            }
            if (canvas != null) {
                canvas.drawBitmap(bmp, bmp.getWidth(), bmp.getHeight(),
                        new Paint(Paint.FILTER_BITMAP_FLAG));
            }


            String filename="";
            if (getActivity() != null) {
                // The folder is the external cache directory followed by Android/data/<package
                // name>/Files/Compressed; mkdirs creates every missing level in one call.
                File cacheDir = new File(getActivity().getExternalCacheDir()+"/" +
                        "Android/data/"
                        + getActivity().getApplicationContext().getPackageName()
                        + "/" + "Files"
                        + "/" + "Compressed");

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // The name holds the millisecond clock twice, read by two separate calls, giving
                // IMG_<ms>_<ms>.jpg.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String imageFileName = "IMG_" + timestamp + "_"
                        + System.currentTimeMillis()
                        + ".jpg";
                String filePath = cacheDir.getAbsolutePath() + "/" + imageFileName;
                // try-with-resources closes the stream whether compress succeeds or throws.
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    if (bmp != null) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                } catch (IOException e) {
                    // The file could not be written, so no path is stored and the sheet stays open.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
                // The path is kept only after the stream has closed without an IOException. With
                // no activity attached it stays empty, and that empty text is still passed on.
                filename=filePath;
            }

            askForResolutionForIEC(filename);
        }
        catch (Exception e) {}
    }

    /**
     * Stores the path through PrefManager, tells the caller, then closes the sheet, in that order,
     * so the path is already stored when the caller is notified. If any step throws, the exception
     * goes to Crashlytics and the remaining steps are skipped.
     */
    private void askForResolutionForIEC(String filePath) {
        try {
            prefManager.setSignature(filePath);
            signatureInterface.onSignature();
            dismiss();
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    /**
     * Picks a downsampling factor, not limited to powers of two, from the bounds in options. It
     * starts from the smaller of the rounded height and width ratios, then raises the factor one
     * step at a time until the pixel count divided by its square is at most twice the requested
     * area. For a 4000×3000 image with 1280×1280 requested, the ratios round to 2 and 3, so 2;
     * 12,000,000 / 4 = 3,000,000 is under the cap of 3,276,800, so 2 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // BEST QUALITY MATCH

        //First we get the the dimensions of the file on disk
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(heightRatio, widthRatio);

        }
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down
        // further.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // This loop runs even when the size check above left the factor at 1, so a large pixel
        // count alone can still raise it.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }


}
