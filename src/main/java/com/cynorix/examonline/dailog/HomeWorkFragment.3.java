package com.cynorix.examonline.dailog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.utils.PrefManager;

import java.io.ByteArrayOutputStream;

/**
 * Dialog with 40 numbered image slots. Each slot N has an add button, a preview and a clear
 * control, plus a "FileImageN" preference entry that clearImage removes.
 */
public class HomeWorkFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    /**
     * Three views per slot: imgAddImageN is shown when the slot is empty, and imgAttachmentN with
     * imgClearImageN are shown when it holds an image. The fields are declared in text order, so
     * 10 follows 1.
     */
    ImageView imgAddImage1;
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
    ImageView imgAddImage2;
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
    ImageView imgAddImage3;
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
    ImageView imgAddImage4;
    ImageView imgAddImage40;
    ImageView imgAddImage5;
    ImageView imgAddImage6;
    ImageView imgAddImage7;
    ImageView imgAddImage8;
    ImageView imgAddImage9;
    ImageView imgAttachment1;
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
    ImageView imgAttachment2;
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
    ImageView imgAttachment3;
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
    ImageView imgAttachment4;
    ImageView imgAttachment40;
    ImageView imgAttachment5;
    ImageView imgAttachment6;
    ImageView imgAttachment7;
    ImageView imgAttachment8;
    ImageView imgAttachment9;
    /**
     * The clear controls are TextViews, not ImageViews, although they share the img prefix.
     */
    TextView imgClearImage1;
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
    TextView imgClearImage2;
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
    TextView imgClearImage3;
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
    TextView imgClearImage4;
    TextView imgClearImage40;
    TextView imgClearImage5;
    TextView imgClearImage6;
    TextView imgClearImage7;
    TextView imgClearImage8;
    TextView imgClearImage9;

    /**
     * Holds the per-slot "FileImageN" entries. It must be set before clearImage runs, because
     * every case calls it.
     */
    private PrefManager prefManager;

    /**
     * Encodes the bitmap as a JPEG at maximum quality and returns the whole file as bytes. JPEG
     * has no alpha channel, so transparent pixels do not survive. A null bitmap throws a
     * NullPointerException.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The quality argument is 100, the top of the 0 to 100 range. The result is therefore
        // larger than a lower setting would give, and the decoded pixels are not kept exactly.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    // Picks the smaller size ratio, then raises it until the decoded pixel count
    // fits within twice the requested area.
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;

        // This stays 1 when the source fits the request on both sides. The loop then cannot raise
        // it, since the pixel count is at most the requested area and so below twice that area.
        int inSampleSize = 1;


        if (height > reqHeight || width > reqWidth) {

            // Despite the names, these hold full rounded ratios, not halves. Math.round sends 1.4
            // to 1 and 1.5 to 2, so one decoded side can come out somewhat larger than requested.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // Taking the smaller ratio subsamples less, so neither side shrinks much below its
            // request. Example: 4000x3000 against 800x600 gives ratios 5 and 5 and picks 5.
            // Against 1000x1000 the ratios are 3 and 4, and 3 is picked.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        // width * height is multiplied as int before the float conversion. The float only matters
        // for the division in the loop.
        float totalPixels = width * height;
        // The cap allows twice the requested area. This gives leeway for sources whose aspect
        // ratio differs from the request's. For 800x600 the cap is 960,000 pixels.
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // A sample size of s cuts each side by s, so the pixel count falls by s*s. Example:
        // 4000x3000 with s = 5 gives 12,000,000 / 25 = 480,000, which is within 960,000, so the
        // loop does not run. For 4000x1000 against 1000x1000, s = 1 gives 4,000,000 against a cap
        // of 2,000,000, so s rises to 2, giving 1,000,000.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Returns slot `value` to its empty state. Valid slots are 1 to 40; any other value falls
     * through the switch and changes nothing. The slot's three views must already be bound.
     */
    private void clearImage(int value) {
        switch (value) {

            // Each case does the same four steps for its own number. It resets the flag, shows the
            // add button, hides the preview and the clear control, then drops that slot's
            // preference entry. A new slot needs all four steps with matching numbers.
            case 1:
                isPhotoSelected1 = false;
                imgAddImage1.setVisibility(View.VISIBLE);
                imgAttachment1.setVisibility(View.GONE);
                imgClearImage1.setVisibility(View.GONE);
                // Without this removal the stored image for the slot would stay in preferences,
                // even though the flag and views show it as empty.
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

    /**
     * Per-slot selection flags. They start false, and clearImage sets the matching one back to
     * false alongside the view changes. This keeps each flag in step with which view of its slot
     * is visible.
     */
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
}
