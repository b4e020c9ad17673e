package com.cynorix.examonline.dailog;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.utils.PrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Dialog that shows forty numbered attachment slots. Slot n is made of four views, imgAddImageN,
 * imgAttachmentN and imgClearImageN, plus the flag isPhotoSelectedN. Code that fills a slot should
 * change all four together so they stay consistent.
 */
public class JeeExamFragment extends DialogFragment
        implements ProgressRequestBody.UploadCallbacks, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Must be assigned before askForResolutionForIEC runs. Each filled slot stores its file path
     * here through the numbered setFileQnImageN setter. If this field is null, the call throws,
     * and the throw is caught and recorded, so no path is saved.
     */
    PrefManager prefManager;

    /**
     * Clear controls, one per slot. Attaching an image into slot n makes imgClearImageN visible.
     */
    TextView imgClearImage1, imgClearImage2, imgClearImage3, imgClearImage4, imgClearImage5,
            imgClearImage6, imgClearImage7, imgClearImage8, imgClearImage9, imgClearImage10,
            imgClearImage11, imgClearImage12, imgClearImage13, imgClearImage14,
            imgClearImage15, imgClearImage16, imgClearImage17, imgClearImage18, imgClearImage19, imgClearImage20,
            imgClearImage21, imgClearImage22, imgClearImage23, imgClearImage24, imgClearImage25, imgClearImage26,
            imgClearImage27, imgClearImage28, imgClearImage29, imgClearImage30,
            imgClearImage31, imgClearImage32, imgClearImage33, imgClearImage34, imgClearImage35, imgClearImage36,
            imgClearImage37, imgClearImage38, imgClearImage39, imgClearImage40;
    /**
     * Preview targets, one per slot. Attaching an image makes the matching view visible, and Glide
     * draws the picked image into it.
     */
    ImageView imgAttachment1, imgAttachment2, imgAttachment3, imgAttachment4, imgAttachment5, imgAttachment6,
            imgAttachment7, imgAttachment8, imgAttachment9, imgAttachment10, imgAttachment11, imgAttachment12, imgAttachment13, imgAttachment14, imgAttachment15,
            imgAttachment16, imgAttachment17, imgAttachment18, imgAttachment19, imgAttachment20, imgAttachment21,
            imgAttachment22, imgAttachment23, imgAttachment24,
            imgAttachment25, imgAttachment26, imgAttachment27, imgAttachment28, imgAttachment29,
            imgAttachment30, imgAttachment31, imgAttachment32, imgAttachment33, imgAttachment34, imgAttachment35,
            imgAttachment36, imgAttachment37, imgAttachment38, imgAttachment39, imgAttachment40;

    /**
     * Add controls, one per slot. Attaching an image into slot n hides imgAddImageN with GONE, not
     * INVISIBLE, so it takes no layout space.
     */
    ImageView imgAddImage1, imgAddImage2, imgAddImage3, imgAddImage4, imgAddImage5, imgAddImage6,
            imgAddImage7, imgAddImage8, imgAddImage9, imgAddImage10, imgAddImage11, imgAddImage12, imgAddImage13, imgAddImage14, imgAddImage15,
            imgAddImage16, imgAddImage17, imgAddImage18, imgAddImage19, imgAddImage20, imgAddImage21,
            imgAddImage22, imgAddImage23, imgAddImage24, imgAddImage25, imgAddImage26, imgAddImage27, imgAddImage28,
            imgAddImage29, imgAddImage30, imgAddImage31, imgAddImage32,
            imgAddImage33, imgAddImage34, imgAddImage35, imgAddImage36, imgAddImage37,
            imgAddImage38, imgAddImage39, imgAddImage40;


    /**
     * Every slot starts unselected. When askForResolutionForIEC fills slot n, it sets that slot's
     * flag to true.
     */
    boolean isPhotoSelected1 = false, isPhotoSelected2 = false, isPhotoSelected3 = false, isPhotoSelected4 = false, isPhotoSelected5 = false,
            isPhotoSelected6 = false, isPhotoSelected7 = false, isPhotoSelected8 = false, isPhotoSelected9 = false, isPhotoSelected10 = false,
            isPhotoSelected11 = false, isPhotoSelected12 = false, isPhotoSelected13 = false, isPhotoSelected14 = false, isPhotoSelected15 = false,
            isPhotoSelected16 = false, isPhotoSelected17 = false, isPhotoSelected18 = false;


    /**
     * Shows the image file fileName in slot position and stores its path. position counts from 1,
     * so valid values are 1 to 40. Any other value matches no case, and the method returns without
     * changing anything. All views and prefManager must already be bound. Otherwise the call
     * throws, the throw is caught below, and only the steps before the failing line take effect.
     */
    private void askForResolutionForIEC(String fileName, int position) {
        // Any exception in the chosen case is caught and recorded, so callers never see a throw.
        // The steps in a case run in order and are not rolled back. If the image load throws, the
        // flag is already true and the views are already switched, but the file path is not saved.
        try {
            // Each case follows the same template and differs only by its number. A change to one
            // slot's behaviour has to be copied into all forty cases, or the slots will start to
            // behave differently.
            switch (position) {
                // Slot 1 shows the template every case follows. First set the flag, then show the
                // clear control, hide the add control, and show the preview. Next load the
                // picture, and last save the path.
                case 1:
                    // The flag is set before anything that can fail. After an exception, the slot
                    // still counts as selected even if no preview or saved path follows.
                    isPhotoSelected1 = true;
                    imgClearImage1.setVisibility(View.VISIBLE);
                    imgAddImage1.setVisibility(View.GONE);
                    imgAttachment1.setVisibility(View.VISIBLE);
                    // getActivity() is null when the fragment is not attached. In that case the
                    // preview load is skipped, but the flag, the visibility changes and the saved
                    // path still apply. The slot then shows an empty preview view while counting
                    // as filled.
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment1);

                    // The path is saved only after the preview load has been set up without
                    // throwing. A failure while decoding or loading skips this step, so stored
                    // state never points at a file that failed at that stage.
                    prefManager.setFileQnImage1(fileName);

                    // Without this break, control would fall into the next case and fill slot 2
                    // with the same file as well.
                    break;
                // Same template as slot 1, applied to the slot 2 views, flag and setter.
                case 2:
                    isPhotoSelected2 = true;
                    imgClearImage2.setVisibility(View.VISIBLE);
                    imgAddImage2.setVisibility(View.GONE);
                    imgAttachment2.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment2);
                    prefManager.setFileQnImage2(fileName);
                    break;
                case 3:
                    isPhotoSelected3 = true;
                    imgClearImage3.setVisibility(View.VISIBLE);
                    imgAddImage3.setVisibility(View.GONE);
                    imgAttachment3.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment3);
                    prefManager.setFileQnImage3(fileName);
                    break;
                case 4:
                    isPhotoSelected4 = true;
                    imgClearImage4.setVisibility(View.VISIBLE);
                    imgAddImage4.setVisibility(View.GONE);
                    imgAttachment4.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment4);
                    prefManager.setFileQnImage4(fileName);
                    break;
                case 5:
                    isPhotoSelected5 = true;
                    imgClearImage5.setVisibility(View.VISIBLE);
                    imgAddImage5.setVisibility(View.GONE);
                    imgAttachment5.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment5);
                    prefManager.setFileQnImage5(fileName);
                    break;
                case 6:
                    isPhotoSelected6 = true;
                    imgClearImage6.setVisibility(View.VISIBLE);
                    imgAddImage6.setVisibility(View.GONE);
                    imgAttachment6.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment6);
                    prefManager.setFileQnImage6(fileName);
                    break;
                case 7:
                    isPhotoSelected7 = true;
                    imgClearImage7.setVisibility(View.VISIBLE);
                    imgAddImage7.setVisibility(View.GONE);
                    imgAttachment7.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment7);
                    prefManager.setFileQnImage7(fileName);
                    break;
                case 8:
                    isPhotoSelected8 = true;
                    imgClearImage8.setVisibility(View.VISIBLE);
                    imgAddImage8.setVisibility(View.GONE);
                    imgAttachment8.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment8);
                    prefManager.setFileQnImage8(fileName);
                    break;
                case 9:
                    isPhotoSelected9 = true;
                    imgClearImage9.setVisibility(View.VISIBLE);
                    imgAddImage9.setVisibility(View.GONE);
                    imgAttachment9.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment9);
                    prefManager.setFileQnImage9(fileName);
                    break;
                case 10:
                    isPhotoSelected10 = true;
                    imgClearImage10.setVisibility(View.VISIBLE);
                    imgAddImage10.setVisibility(View.GONE);
                    imgAttachment10.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment10);
                    prefManager.setFileQnImage10(fileName);
                    break;
                case 11:
                    isPhotoSelected11 = true;
                    imgClearImage11.setVisibility(View.VISIBLE);
                    imgAddImage11.setVisibility(View.GONE);
                    imgAttachment11.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment11);
                    prefManager.setFileQnImage11(fileName);
                    break;
                case 12:
                    isPhotoSelected12 = true;
                    imgClearImage12.setVisibility(View.VISIBLE);
                    imgAddImage12.setVisibility(View.GONE);
                    imgAttachment12.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment12);
                    prefManager.setFileQnImage12(fileName);
                    break;
                case 13:
                    isPhotoSelected13 = true;
                    imgClearImage13.setVisibility(View.VISIBLE);
                    imgAddImage13.setVisibility(View.GONE);
                    imgAttachment13.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment13);
                    prefManager.setFileQnImage13(fileName);
                    break;
                case 14:
                    isPhotoSelected14 = true;
                    imgClearImage14.setVisibility(View.VISIBLE);
                    imgAddImage14.setVisibility(View.GONE);
                    imgAttachment14.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment14);
                    prefManager.setFileQnImage14(fileName);
                    break;
                case 15:
                    isPhotoSelected15 = true;
                    imgClearImage15.setVisibility(View.VISIBLE);
                    imgAddImage15.setVisibility(View.GONE);
                    imgAttachment15.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment15);
                    prefManager.setFileQnImage15(fileName);
                    break;
                case 16:
                    isPhotoSelected16 = true;
                    imgClearImage16.setVisibility(View.VISIBLE);
                    imgAddImage16.setVisibility(View.GONE);
                    imgAttachment16.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment16);
                    prefManager.setFileQnImage16(fileName);
                    break;
                case 17:
                    isPhotoSelected17 = true;
                    imgClearImage17.setVisibility(View.VISIBLE);
                    imgAddImage17.setVisibility(View.GONE);
                    imgAttachment17.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment17);
                    prefManager.setFileQnImage17(fileName);
                    break;
                case 18:
                    isPhotoSelected18 = true;
                    imgClearImage18.setVisibility(View.VISIBLE);
                    imgAddImage18.setVisibility(View.GONE);
                    imgAttachment18.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment18);
                    prefManager.setFileQnImage18(fileName);
                    break;
                case 19:
                    isPhotoSelected19 = true;
                    imgClearImage19.setVisibility(View.VISIBLE);
                    imgAddImage19.setVisibility(View.GONE);
                    imgAttachment19.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment19);
                    prefManager.setFileQnImage19(fileName);
                    break;
                case 20:
                    isPhotoSelected20 = true;
                    imgClearImage20.setVisibility(View.VISIBLE);
                    imgAddImage20.setVisibility(View.GONE);
                    imgAttachment20.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment20);
                    prefManager.setFileQnImage20(fileName);
                    break;
                case 21:
                    isPhotoSelected21 = true;
                    imgClearImage21.setVisibility(View.VISIBLE);
                    imgAddImage21.setVisibility(View.GONE);
                    imgAttachment21.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment21);
                    prefManager.setFileQnImage21(fileName);
                    break;
                case 22:
                    isPhotoSelected22 = true;
                    imgClearImage22.setVisibility(View.VISIBLE);
                    imgAddImage22.setVisibility(View.GONE);
                    imgAttachment22.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment22);
                    prefManager.setFileQnImage22(fileName);
                    break;
                case 23:
                    isPhotoSelected23 = true;
                    imgClearImage23.setVisibility(View.VISIBLE);
                    imgAddImage23.setVisibility(View.GONE);
                    imgAttachment23.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment23);
                    prefManager.setFileQnImage23(fileName);
                    break;
                case 24:
                    isPhotoSelected24 = true;
                    imgClearImage24.setVisibility(View.VISIBLE);
                    imgAddImage24.setVisibility(View.GONE);
                    imgAttachment24.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment24);
                    prefManager.setFileQnImage24(fileName);
                    break;
                case 25:
                    isPhotoSelected25 = true;
                    imgClearImage25.setVisibility(View.VISIBLE);
                    imgAddImage25.setVisibility(View.GONE);
                    imgAttachment25.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment25);
                    prefManager.setFileQnImage25(fileName);
                    break;
                case 26:
                    isPhotoSelected26 = true;
                    imgClearImage26.setVisibility(View.VISIBLE);
                    imgAddImage26.setVisibility(View.GONE);
                    imgAttachment26.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment26);
                    prefManager.setFileQnImage26(fileName);
                    break;
                case 27:
                    isPhotoSelected27 = true;
                    imgClearImage27.setVisibility(View.VISIBLE);
                    imgAddImage27.setVisibility(View.GONE);
                    imgAttachment27.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment27);
                    prefManager.setFileQnImage27(fileName);
                    break;
                case 28:
                    isPhotoSelected28 = true;
                    imgClearImage28.setVisibility(View.VISIBLE);
                    imgAddImage28.setVisibility(View.GONE);
                    imgAttachment28.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment28);
                    prefManager.setFileQnImage28(fileName);
                    break;
                case 29:
                    isPhotoSelected29 = true;
                    imgClearImage29.setVisibility(View.VISIBLE);
                    imgAddImage29.setVisibility(View.GONE);
                    imgAttachment29.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment29);
                    prefManager.setFileQnImage29(fileName);
                    break;
                case 30:
                    isPhotoSelected30 = true;
                    imgClearImage30.setVisibility(View.VISIBLE);
                    imgAddImage30.setVisibility(View.GONE);
                    imgAttachment30.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment30);
                    prefManager.setFileQnImage30(fileName);
                    break;
                case 31:
                    isPhotoSelected31 = true;
                    imgClearImage31.setVisibility(View.VISIBLE);
                    imgAddImage31.setVisibility(View.GONE);
                    imgAttachment31.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment31);
                    prefManager.setFileQnImage31(fileName);
                    break;
                case 32:
                    isPhotoSelected32 = true;
                    imgClearImage32.setVisibility(View.VISIBLE);
                    imgAddImage32.setVisibility(View.GONE);
                    imgAttachment32.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment32);
                    prefManager.setFileQnImage32(fileName);
                    break;
                case 33:
                    isPhotoSelected33 = true;
                    imgClearImage33.setVisibility(View.VISIBLE);
                    imgAddImage33.setVisibility(View.GONE);
                    imgAttachment33.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment33);
                    prefManager.setFileQnImage33(fileName);
                    break;
                case 34:
                    isPhotoSelected34 = true;
                    imgClearImage34.setVisibility(View.VISIBLE);
                    imgAddImage34.setVisibility(View.GONE);
                    imgAttachment34.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment34);
                    prefManager.setFileQnImage34(fileName);
                    break;
                case 35:
                    isPhotoSelected35 = true;
                    imgClearImage35.setVisibility(View.VISIBLE);
                    imgAddImage35.setVisibility(View.GONE);
                    imgAttachment35.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment35);
                    prefManager.setFileQnImage35(fileName);
                    break;
                case 36:
                    isPhotoSelected36 = true;
                    imgClearImage36.setVisibility(View.VISIBLE);
                    imgAddImage36.setVisibility(View.GONE);
                    imgAttachment36.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment36);
                    prefManager.setFileQnImage36(fileName);
                    break;
                case 37:
                    isPhotoSelected37 = true;
                    imgClearImage37.setVisibility(View.VISIBLE);
                    imgAddImage37.setVisibility(View.GONE);
                    imgAttachment37.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment37);
                    prefManager.setFileQnImage37(fileName);
                    break;
                case 38:
                    isPhotoSelected38 = true;
                    imgClearImage38.setVisibility(View.VISIBLE);
                    imgAddImage38.setVisibility(View.GONE);
                    imgAttachment38.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment38);
                    prefManager.setFileQnImage38(fileName);
                    break;
                case 39:
                    isPhotoSelected39 = true;
                    imgClearImage39.setVisibility(View.VISIBLE);
                    imgAddImage39.setVisibility(View.GONE);
                    imgAttachment39.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment39);
                    prefManager.setFileQnImage39(fileName);
                    break;
                // The last valid position. A position above 40 has no case and is ignored without
                // any error.
                case 40:
                    isPhotoSelected40 = true;
                    imgClearImage40.setVisibility(View.VISIBLE);
                    imgAddImage40.setVisibility(View.GONE);
                    imgAttachment40.setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        Glide.with(getActivity())
                                .load(bitmapToByte(BitmapFactory.decodeFile(fileName)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .into(imgAttachment40);
                    // The path saved for the last slot. Each slot writes only its own setter, so
                    // filling one slot never changes the stored path of another.
                    prefManager.setFileQnImage40(fileName);
                    break;
            }
        } catch (Exception e) {
            // Recorded as a non-fatal report, so the dialog stays open. The slot may be left
            // partly updated, depending on which step threw.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
