package com.cynorix.examonline.dailog;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Dialog for a numbered set of photo slots, up to forty as far as the views go. Each slot N has
 * its own selected flag, attachment preview, add control, clear control and saved path, tied
 * together only by the shared number. It also receives progress callbacks from ProgressRequestBody
 * uploads.
 */
public class HomeWorkFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {
    /**
     * Selected flags start false and are set true by askForResolutionForIEC when a file is put
     * into that slot; slot N's flag must only change together with slot N's views and saved path.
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
    /**
     * Holds the saved path of each slot's file, so a pick is recorded by path rather than as image
     * data.
     */
    private PrefManager prefManager;
    /**
     * Preview views, one per slot; a slot's preview is made visible only once a file has been
     * placed in it.
     */
    ImageView imgAttachment1, imgAttachment2, imgAttachment3, imgAttachment4, imgAttachment5, imgAttachment6, imgAttachment7, imgAttachment8, imgAttachment9, imgAttachment10,
            imgAttachment11, imgAttachment12, imgAttachment13, imgAttachment14, imgAttachment15, imgAttachment16, imgAttachment17, imgAttachment18, imgAttachment19, imgAttachment20,
            imgAttachment21, imgAttachment22, imgAttachment23, imgAttachment24, imgAttachment25, imgAttachment26, imgAttachment27, imgAttachment28, imgAttachment29, imgAttachment30,
            imgAttachment31, imgAttachment32, imgAttachment33, imgAttachment34, imgAttachment35, imgAttachment36, imgAttachment37, imgAttachment38, imgAttachment39, imgAttachment40;
    /**
     * Add controls, one per slot; filling a slot hides its add control so the slot cannot be
     * picked for again from the same control.
     */
    ImageView imgAddImage1, imgAddImage2, imgAddImage3, imgAddImage4, imgAddImage5, imgAddImage6, imgAddImage7, imgAddImage8, imgAddImage9, imgAddImage10,
            imgAddImage11, imgAddImage12, imgAddImage13, imgAddImage14, imgAddImage15, imgAddImage16, imgAddImage17, imgAddImage18, imgAddImage19, imgAddImage20,
            imgAddImage21, imgAddImage22, imgAddImage23, imgAddImage24, imgAddImage25, imgAddImage26, imgAddImage27, imgAddImage28, imgAddImage29, imgAddImage30,
            imgAddImage31, imgAddImage32, imgAddImage33, imgAddImage34, imgAddImage35, imgAddImage36, imgAddImage37, imgAddImage38, imgAddImage39, imgAddImage40;
    /**
     * Clear controls, one per slot, shown in place of the add control once the slot holds a file.
     */
    TextView imgClearImage1, imgClearImage2, imgClearImage3, imgClearImage4, imgClearImage5, imgClearImage6, imgClearImage7, imgClearImage8, imgClearImage9, imgClearImage10,
            imgClearImage11, imgClearImage12, imgClearImage13, imgClearImage14, imgClearImage15, imgClearImage16, imgClearImage17, imgClearImage18, imgClearImage19, imgClearImage20,
            imgClearImage21, imgClearImage22, imgClearImage23, imgClearImage24, imgClearImage25, imgClearImage26, imgClearImage27, imgClearImage28, imgClearImage29, imgClearImage30,
            imgClearImage31, imgClearImage32, imgClearImage33, imgClearImage34, imgClearImage35, imgClearImage36, imgClearImage37, imgClearImage38, imgClearImage39, imgClearImage40;

    // Shows the picked image file in the given numbered photo slot, updates that slot's views and saves the path.
    private void askForResolutionForIEC(String mPhotoPath, int isPhotoSlot) {
        // Any exception from view access, decoding, Glide or the preference write ends the whole
        // call at that point and is only recorded. Steps already done in that case stay done, so a
        // slot can show its clear control and preview while its path was never saved.
        try {
            // Only slots 1 to 40 do anything; any other number falls to the default branch and
            // changes nothing.
            switch (isPhotoSlot) {
                // Each case sets the flag, swaps the controls, loads the preview, then saves the
                // path; later cases repeat these steps with their own numbered fields and setter.
                // A new slot needs its flag, three views, load target and setter all using the
                // same number.
                case 1:
                    // The flag is set before anything that can throw, so it stays true even if a
                    // later step in this case fails.
                    isPhotoSelected1 = true;
                    // Controls are swapped before the image loads, so the slot reads as filled
                    // even while the preview is still loading or fails to load.
                    this.imgClearImage1.setVisibility(View.VISIBLE);
                    this.imgAddImage1.setVisibility(View.GONE);
                    this.imgAttachment1.setVisibility(View.VISIBLE);
                    // Glide ties a request to a non-null activity's lifecycle; when the fragment
                    // is detached the preview load is skipped, but the path is still saved below.
                    if (getActivity() != null) {
                        // The file is decoded at full size here, on the calling thread, before
                        // Glide sees the data. BitmapFactory.decodeFile returns null when the file
                        // cannot be decoded. SIZE_ORIGINAL keeps Glide from downsampling the
                        // request to the view size, fitCenter only scales it for display, and
                        // DiskCacheStrategy.ALL keeps both the source data and the transformed
                        // result on disk.
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment1);
                    }

                    // The path is saved last, so it is written only after every earlier step in
                    // this case completed; a throw before this line leaves the previously stored
                    // value for this slot unchanged.
                    prefManager.setFileQnImage1(mPhotoPath);
                    // Returning here ends the method, since nothing runs after the switch; this
                    // also keeps a case from falling through into the next slot.
                    return;
                // Same steps as slot 1, aimed at the slot-2 flag, views and pref setter.
                case 2:
                    isPhotoSelected2 = true;
                    this.imgClearImage2.setVisibility(View.VISIBLE);
                    this.imgAddImage2.setVisibility(View.GONE);
                    this.imgAttachment2.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment2);
                    }

                    prefManager.setFileQnImage2(mPhotoPath);
                    return;
                case 3:
                    isPhotoSelected3 = true;
                    this.imgClearImage3.setVisibility(View.VISIBLE);
                    this.imgAddImage3.setVisibility(View.GONE);
                    this.imgAttachment3.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment3);
                    }

                    prefManager.setFileQnImage3(mPhotoPath);
                    return;
                case 4:
                    isPhotoSelected4 = true;
                    this.imgClearImage4.setVisibility(View.VISIBLE);
                    this.imgAddImage4.setVisibility(View.GONE);
                    this.imgAttachment4.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment4);
                    }

                    prefManager.setFileQnImage4(mPhotoPath);
                    return;
                case 5:
                    isPhotoSelected5 = true;
                    this.imgClearImage5.setVisibility(View.VISIBLE);
                    this.imgAddImage5.setVisibility(View.GONE);
                    this.imgAttachment5.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment5);
                    }

                    prefManager.setFileQnImage5(mPhotoPath);
                    return;
                case 6:
                    isPhotoSelected6 = true;
                    this.imgClearImage6.setVisibility(View.VISIBLE);
                    this.imgAddImage6.setVisibility(View.GONE);
                    this.imgAttachment6.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment6);
                    }

                    prefManager.setFileQnImage6(mPhotoPath);
                    return;
                case 7:
                    isPhotoSelected7 = true;
                    this.imgClearImage7.setVisibility(View.VISIBLE);
                    this.imgAddImage7.setVisibility(View.GONE);
                    this.imgAttachment7.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment7);
                    }

                    prefManager.setFileQnImage7(mPhotoPath);
                    return;
                case 8:
                    isPhotoSelected8 = true;
                    this.imgClearImage8.setVisibility(View.VISIBLE);
                    this.imgAddImage8.setVisibility(View.GONE);
                    this.imgAttachment8.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment8);
                    }

                    prefManager.setFileQnImage8(mPhotoPath);
                    return;
                case 9:
                    isPhotoSelected9 = true;
                    this.imgClearImage9.setVisibility(View.VISIBLE);
                    this.imgAddImage9.setVisibility(View.GONE);
                    this.imgAttachment9.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment9);
                    }

                    prefManager.setFileQnImage9(mPhotoPath);
                    return;
                case 10:
                    isPhotoSelected10 = true;
                    this.imgClearImage10.setVisibility(View.VISIBLE);
                    this.imgAddImage10.setVisibility(View.GONE);
                    this.imgAttachment10.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment10);
                    }

                    prefManager.setFileQnImage10(mPhotoPath);
                    return;
                case 11:
                    isPhotoSelected11 = true;
                    this.imgClearImage11.setVisibility(View.VISIBLE);
                    this.imgAddImage11.setVisibility(View.GONE);
                    this.imgAttachment11.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment11);
                    }

                    prefManager.setFileQnImage11(mPhotoPath);
                    return;
                case 12:
                    isPhotoSelected12 = true;
                    this.imgClearImage12.setVisibility(View.VISIBLE);
                    this.imgAddImage12.setVisibility(View.GONE);
                    this.imgAttachment12.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment12);
                    }

                    prefManager.setFileQnImage12(mPhotoPath);
                    return;
                case 13:
                    isPhotoSelected13 = true;
                    this.imgClearImage13.setVisibility(View.VISIBLE);
                    this.imgAddImage13.setVisibility(View.GONE);
                    this.imgAttachment13.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment13);
                    }

                    prefManager.setFileQnImage13(mPhotoPath);
                    return;
                case 14:
                    isPhotoSelected14 = true;
                    this.imgClearImage14.setVisibility(View.VISIBLE);
                    this.imgAddImage14.setVisibility(View.GONE);
                    this.imgAttachment14.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment14);
                    }

                    prefManager.setFileQnImage14(mPhotoPath);
                    return;
                case 15:
                    isPhotoSelected15 = true;
                    this.imgClearImage15.setVisibility(View.VISIBLE);
                    this.imgAddImage15.setVisibility(View.GONE);
                    this.imgAttachment15.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment15);
                    }

                    prefManager.setFileQnImage15(mPhotoPath);
                    return;
                case 16:
                    isPhotoSelected16 = true;
                    this.imgClearImage16.setVisibility(View.VISIBLE);
                    this.imgAddImage16.setVisibility(View.GONE);
                    this.imgAttachment16.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment16);
                    }

                    prefManager.setFileQnImage16(mPhotoPath);
                    return;
                case 17:
                    isPhotoSelected17 = true;
                    this.imgClearImage17.setVisibility(View.VISIBLE);
                    this.imgAddImage17.setVisibility(View.GONE);
                    this.imgAttachment17.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment17);
                    }

                    prefManager.setFileQnImage17(mPhotoPath);
                    return;
                case 18:
                    isPhotoSelected18 = true;
                    this.imgClearImage18.setVisibility(View.VISIBLE);
                    this.imgAddImage18.setVisibility(View.GONE);
                    this.imgAttachment18.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment18);
                    }

                    prefManager.setFileQnImage18(mPhotoPath);
                    return;
                // Slots from 19 on follow the same pattern; their flag, view and setter names must
                // keep matching the case number.
                case 19:
                    isPhotoSelected19 = true;
                    this.imgClearImage19.setVisibility(View.VISIBLE);
                    this.imgAddImage19.setVisibility(View.GONE);
                    this.imgAttachment19.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment19);
                    }

                    prefManager.setFileQnImage19(mPhotoPath);
                    return;
                case 20:
                    isPhotoSelected20 = true;
                    this.imgClearImage20.setVisibility(View.VISIBLE);
                    this.imgAddImage20.setVisibility(View.GONE);
                    this.imgAttachment20.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment20);
                    }

                    prefManager.setFileQnImage20(mPhotoPath);
                    return;
                case 21:
                    isPhotoSelected21 = true;
                    this.imgClearImage21.setVisibility(View.VISIBLE);
                    this.imgAddImage21.setVisibility(View.GONE);
                    this.imgAttachment21.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment21);
                    }

                    prefManager.setFileQnImage21(mPhotoPath);
                    return;
                case 22:
                    isPhotoSelected22 = true;
                    this.imgClearImage22.setVisibility(View.VISIBLE);
                    this.imgAddImage22.setVisibility(View.GONE);
                    this.imgAttachment22.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment22);
                    }

                    prefManager.setFileQnImage22(mPhotoPath);
                    return;
                case 23:
                    isPhotoSelected23 = true;
                    this.imgClearImage23.setVisibility(View.VISIBLE);
                    this.imgAddImage23.setVisibility(View.GONE);
                    this.imgAttachment23.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment23);
                    }

                    prefManager.setFileQnImage23(mPhotoPath);
                    return;
                case 24:
                    isPhotoSelected24 = true;
                    this.imgClearImage24.setVisibility(View.VISIBLE);
                    this.imgAddImage24.setVisibility(View.GONE);
                    this.imgAttachment24.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment24);
                    }

                    prefManager.setFileQnImage24(mPhotoPath);
                    return;
                case 25:
                    isPhotoSelected25 = true;
                    this.imgClearImage25.setVisibility(View.VISIBLE);
                    this.imgAddImage25.setVisibility(View.GONE);
                    this.imgAttachment25.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment25);
                    }

                    prefManager.setFileQnImage25(mPhotoPath);
                    return;
                case 26:
                    isPhotoSelected26 = true;
                    this.imgClearImage26.setVisibility(View.VISIBLE);
                    this.imgAddImage26.setVisibility(View.GONE);
                    this.imgAttachment26.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment26);
                    }

                    prefManager.setFileQnImage26(mPhotoPath);
                    return;
                case 27:
                    isPhotoSelected27 = true;
                    this.imgClearImage27.setVisibility(View.VISIBLE);
                    this.imgAddImage27.setVisibility(View.GONE);
                    this.imgAttachment27.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment27);
                    }

                    prefManager.setFileQnImage27(mPhotoPath);
                    return;
                case 28:
                    isPhotoSelected28 = true;
                    this.imgClearImage28.setVisibility(View.VISIBLE);
                    this.imgAddImage28.setVisibility(View.GONE);
                    this.imgAttachment28.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment28);
                    }

                    prefManager.setFileQnImage28(mPhotoPath);
                    return;
                case 29:
                    isPhotoSelected29 = true;
                    this.imgClearImage29.setVisibility(View.VISIBLE);
                    this.imgAddImage29.setVisibility(View.GONE);
                    this.imgAttachment29.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment29);
                    }

                    prefManager.setFileQnImage29(mPhotoPath);
                    return;
                case 30:
                    isPhotoSelected30 = true;
                    this.imgClearImage30.setVisibility(View.VISIBLE);
                    this.imgAddImage30.setVisibility(View.GONE);
                    this.imgAttachment30.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment30);
                    }

                    prefManager.setFileQnImage30(mPhotoPath);
                    return;
                case 31:
                    isPhotoSelected31 = true;
                    this.imgClearImage31.setVisibility(View.VISIBLE);
                    this.imgAddImage31.setVisibility(View.GONE);
                    this.imgAttachment31.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment31);
                    }

                    prefManager.setFileQnImage31(mPhotoPath);
                    return;
                case 32:
                    isPhotoSelected32 = true;
                    this.imgClearImage32.setVisibility(View.VISIBLE);
                    this.imgAddImage32.setVisibility(View.GONE);
                    this.imgAttachment32.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment32);
                    }

                    prefManager.setFileQnImage32(mPhotoPath);
                    return;
                case 33:
                    isPhotoSelected33 = true;
                    this.imgClearImage33.setVisibility(View.VISIBLE);
                    this.imgAddImage33.setVisibility(View.GONE);
                    this.imgAttachment33.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment33);
                    }

                    prefManager.setFileQnImage33(mPhotoPath);
                    return;
                case 34:
                    isPhotoSelected34 = true;
                    this.imgClearImage34.setVisibility(View.VISIBLE);
                    this.imgAddImage34.setVisibility(View.GONE);
                    this.imgAttachment34.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment34);
                    }

                    prefManager.setFileQnImage34(mPhotoPath);
                    return;
                case 35:
                    isPhotoSelected35 = true;
                    this.imgClearImage35.setVisibility(View.VISIBLE);
                    this.imgAddImage35.setVisibility(View.GONE);
                    this.imgAttachment35.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment35);
                    }

                    prefManager.setFileQnImage35(mPhotoPath);
                    return;
                case 36:
                    isPhotoSelected36 = true;
                    this.imgClearImage36.setVisibility(View.VISIBLE);
                    this.imgAddImage36.setVisibility(View.GONE);
                    this.imgAttachment36.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment36);
                    }

                    prefManager.setFileQnImage36(mPhotoPath);
                    return;
                case 37:
                    isPhotoSelected37 = true;
                    this.imgClearImage37.setVisibility(View.VISIBLE);
                    this.imgAddImage37.setVisibility(View.GONE);
                    this.imgAttachment37.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment37);
                    }

                    prefManager.setFileQnImage37(mPhotoPath);
                    return;
                case 38:
                    isPhotoSelected38 = true;
                    this.imgClearImage38.setVisibility(View.VISIBLE);
                    this.imgAddImage38.setVisibility(View.GONE);
                    this.imgAttachment38.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment38);
                    }

                    prefManager.setFileQnImage38(mPhotoPath);
                    return;
                case 39:
                    isPhotoSelected39 = true;
                    this.imgClearImage39.setVisibility(View.VISIBLE);
                    this.imgAddImage39.setVisibility(View.GONE);
                    this.imgAttachment39.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment39);
                    }

                    prefManager.setFileQnImage39(mPhotoPath);
                    return;
                case 40:
                    isPhotoSelected40 = true;
                    this.imgClearImage40.setVisibility(View.VISIBLE);
                    this.imgAddImage40.setVisibility(View.GONE);
                    this.imgAttachment40.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment40);
                    }

                    prefManager.setFileQnImage40(mPhotoPath);
                    return;
                // Unknown slot numbers are ignored without any record, so a bad caller value shows
                // no change and logs nothing.
                default:
                    return;
            }
        } catch (Exception e) {
            // Failures go to Crashlytics as non-fatal reports instead of reaching the caller, so
            // the dialog stays open and nothing tells the caller the slot was only partly updated.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
