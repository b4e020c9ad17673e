/*
 * Runs a full-screen homework dialog that shows stored questions one at a time, saves MCQ choices
 * to the database as they are tapped, attaches compressed camera photos to file questions, and
 * uploads answers. onCreateView clears the forty saved photo paths, loads the list and calls
 * showHomeWork(0), which rebuilds the question view and wires each button to its index. A capture
 * passes through selectImage, onActivityResult, compressImage and askForResolutionForIEC, sharing
 * the slot number via currentImage. Next, Skip and Submit post the answer and, only on server
 * success, move on or close; canDismiss governs the back button.
 */
package com.cynorix.examonline.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.WebViewOnlyActivity;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentHomeWorkBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.ConfirmationInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.HomeWork;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog for a numbered set of photo slots, up to forty as far as the views go. Each slot N has
 * its own selected flag, attachment preview, add control, clear control and saved path, tied
 * together only by the shared number. It also receives progress callbacks from ProgressRequestBody
 * uploads.
 *
 * Dialog with 40 numbered image slots. Each slot N has an add button, a preview and a clear
 * control, plus a "FileImageN" preference entry that clearImage removes.
 *
 * Dialog that walks the student through listHomeWork one question at a time. showHomeWork(i)
 * rebuilds the whole view for question i. The Next, Skip and Submit buttons post that question's
 * answer and, only when the server accepts it, move to another question or close the dialog. The
 * class also implements ProgressRequestBody.UploadCallbacks.
 */
public class HomeWorkFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    /**
     * Binding for fragment_home_work. Here it supplies only the root view and the welcome label;
     * each question's content goes into linearMain, which showHomeWork fills with a separately
     * inflated item_home_work view.
     */
    private FragmentHomeWorkBinding m;
    /**
     * Created in onCreateView only when the fragment has an activity. The option tap handlers
     * write the chosen answer through it, and Next and Submit read that answer back with
     * getHwAnswer before an MCQ post. The server callbacks use it to store the final answer and an
     * ATTEMPTED or SKIPPED status.
     */
    private DbHelper dbHelper;
    /**
     * Holds the saved path of each slot's file, so a pick is recorded by path rather than as image
     * data.
     * Holds the per-slot "FileImageN" entries. It must be set before clearImage runs, because
     * every case calls it.
     */
    private PrefManager prefManager;
    private static final String TAG = HomeWorkFragment.class.getSimpleName();
    /**
     * Starts empty and is replaced in onCreateView by dbHelper.getHomeWork(). Every handler that
     * showHomeWork wires reads listHomeWork.get(i) when it fires, not when it is wired, so the
     * list must keep its order and size while the dialog is open. The size also decides which
     * buttons show and the "n/size" label.
     */
    private List<HomeWork> listHomeWork = new ArrayList<>();
    /**
     * Answer of the question now shown. showHomeWork loads it from the stored answer, keeping it
     * only when it is "1" to "4". Option taps set "1" to "4". For text and file questions, Next
     * and Submit overwrite it with the trimmed text field. It is sent as the "Ans" part and
     * written back to the database on success.
     */
    private String answer = "";
    /**
     * Appears only in the debug log lines of the post handlers; this class never assigns it, so
     * those lines print an empty value.
     */
    private String mExamScheduleId = "";
    /**
     * Read by the dialog's back-button override. False shows a confirmation sheet before closing;
     * true closes at once. The final-question success paths set it true just before dismissing;
     * the paths that move to another question set it false.
     */
    private boolean canDismiss = false;
    /**
     * Request code passed to startActivityForResult in selectImage. onActivityResult acts only
     * when the result carries this code and RESULT_OK, so a cancelled capture or any other result
     * leaves every slot unchanged.
     */
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 8;
    /**
     * Slot number, 1 to 40, of the capture in progress. selectImage stores it before launching the
     * camera because the camera result carries no slot information. onActivityResult hands it to
     * compressImage, which passes it on to askForResolutionForIEC.
     */
    private int currentImage;
    /**
     * MediaStore row created by selectImage and given to the camera as its output.
     * onActivityResult reads the picture's path from this URI rather than from the result Intent.
     * Each new capture replaces it, so only the latest launch can be processed.
     */
    private Uri imageUriGlobal;
    /**
     * Container looked up by the id linerMain. showHomeWork empties it and adds one freshly
     * inflated question view each time, so it never holds more than one question.
     */
    private LinearLayout linearMain;
    private TextView lblRemainingTime;
    /**
     * Bounding box for compressImage, used with maxWidth. An image larger than 1280 in either
     * direction is scaled to fit while keeping its aspect ratio: 4000 wide by 3000 high becomes
     * 1280 by 960, and 3000 by 4000 becomes 960 by 1280.
     */
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;

    /**
     * Slot fields run from 1 to 40. The number matches currentImage and the imageNo passed to
     * compressImage.
     * Add controls, one per slot; filling a slot hides its add control so the slot cannot be
     * picked for again from the same control.
     * Three views per slot: imgAddImageN is shown when the slot is empty, and imgAttachmentN with
     * imgClearImageN are shown when it holds an image. The fields are declared in text order, so
     * 10 follows 1.
     * Add buttons for the same 40 slots. Unlike the clear and attachment views, their ids carry
     * the plain number, so slot 27 is imgAddImageOption27 rather than a letter suffix.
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

    /**
     * Preview views, one per slot; a slot's preview is made visible only once a file has been
     * placed in it.
     * Attachment previews for slots 1 to 40, using the same letter suffixes as the clear buttons.
     * All three groups are reassigned on every showHomeWork call, so after a rebuild they point at
     * the views of the question now shown.
     */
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

    /**
     * Clear controls, one per slot, shown in place of the add control once the slot holds a file.
     * The clear controls are TextViews, not ImageViews, although they share the img prefix.
     * Clear buttons for the 40 attachment slots, numbered from 1. Their layout ids use letter
     * suffixes: A to Z, then AA to AN. Slot 1 is OptionA, slot 26 is OptionZ, slot 27 is OptionAA
     * and slot 40 is OptionAN.
     */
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

    /**
     * Selected flags start false and are set true by askForResolutionForIEC when a file is put
     * into that slot; slot N's flag must only change together with slot N's views and saved path.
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

    /**
     * Sets the style in onCreate because onCreateDialog, which runs later, builds its Dialog with
     * getTheme(). A style set after that point would not reach the dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the standard dialog frame; FullScreenDialogStyle is the theme
        // getTheme() returns to onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Download receivers registered on the activity and not yet removed. Any left are
     * unregistered when this fragment is destroyed.
     */
    List<BroadcastReceiver> downloadReceivers = new ArrayList<>();

    /**
     * Unregisters the download receivers that never saw their own completion. Receivers that did
     * complete have already unregistered themselves and left the list, so none is unregistered
     * twice, which would throw IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        // Receivers were registered on the activity, so the same activity is needed to unregister
        // them.
        if (getActivity() != null) {
            for (BroadcastReceiver receiver : downloadReceivers) {
                getActivity().unregisterReceiver(receiver);
            }
        }
        // Emptied after the loop so the fragment keeps no references to receivers that are no
        // longer registered.
        downloadReceivers.clear();
        // The parent's onDestroy runs after the receivers are released.
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the DialogFragment itself places the returned
        // view in its dialog.
        m = DataBindingUtil.inflate(inflater, R.layout.fragment_home_work, container, false);

        View view = m.getRoot();

        // Found by id on the root view rather than through the binding.
        linearMain = view.findViewById(R.id.linerMain);

        // The forty photo-path keys are cleared when the view is created, so no path saved earlier
        // counts as a captured image for the first question. showHomeWork repeats this clear for
        // every question it shows. prefManager is only created inside this check, and the welcome
        // label further down uses it.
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


        // The helper is created only when an activity is present; getHomeWork is called on it
        // right after this block.
        if (getActivity() != null) {
            dbHelper = new DbHelper(getActivity());
        }

        // Counts this screen view before the questions are loaded.
        updateAnalyser();

        // Replaces the empty initial list with the stored homework; its order is the order the
        // questions are shown in.
        listHomeWork = dbHelper.getHomeWork();

        // showHomeWork immediately reads listHomeWork.get(i), so it is called only when there is
        // at least one question. With an empty list the dialog shows only the welcome header.
        if (!listHomeWork.isEmpty()) {
            showHomeWork(0);
        }

        // Text such as "Welcome, " followed by the first name kept in preferences.
        m.lblName.setText("Welcome, " + prefManager.getFirstName());

        // The root view goes to the DialogFragment; question content is added into linearMain,
        // which is inside this root.
        return view;
    }

    /**
     * Builds a Dialog subclass so the back button can be intercepted. Without an activity it falls
     * back to the default dialog, which has no confirmation step.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // getTheme() returns the style set in onCreate, so this dialog is full screen.
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // While canDismiss is false, the back button opens a confirmation sheet
                    // instead of closing. Only the approve callback closes the dialog;
                    // disapproving leaves everything as it was.
                    if (!canDismiss) {
                        // String.format has no arguments here, so the text is shown exactly as
                        // written.
                        ConfirmationFragment confirmationFragment = new ConfirmationFragment("CONFIRMATION", String.format("Are you sure want to quit Homework ?"), new ConfirmationInterface() {
                            @Override
                            public void onConfirmationApproved() {
                                // Runs only when the user approves the confirmation sheet.
                                dismiss();
                            }

                            @Override
                            public void onConfirmationDisapproved() {

                            }
                        });

                        // The sheet is shown on the activity's fragment manager, so it appears
                        // above this dialog.
                        if (getActivity() != null) {
                            confirmationFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                        }
                    } else {
                        // Inside this Dialog subclass, dismiss() resolves to the Dialog's own
                        // method, closing it without another prompt.
                        dismiss();
                    }
                }
            };
        } else {
            // Used when the fragment has no activity; this default dialog does not override the
            // back button.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * Completes a camera capture started by selectImage. A result with another code or a non-OK
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PERMISSION_REQUEST_CODE_CAMERA) {
            try {
                // The picture is read from the URI created before launch rather than from the
                // result Intent, because with EXTRA_OUTPUT the camera writes into that URI and the
                // Intent may carry no data.
                Uri imageUri = imageUriGlobal;
                String selectedPath = null;
                if (imageUri != null) {
                    try {
                        String uriPath = imageUri.getPath();
                        // The MediaStore file path from getPath is preferred. For a content URI,
                        // getPath() returns the URI's own path segments, not a location on disk.
                        // The raw URI path is only a fallback, and when both are null the user
                        // sees "Unknown path".
                        String mediaPath = getPath(imageUri);
                        if (mediaPath != null) {
                            selectedPath = mediaPath;
                        } else if (uriPath != null) {
                            selectedPath = uriPath;
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unknown path", Toast.LENGTH_SHORT).show();
                        }
                        // The slot stored by selectImage decides which preview and saved path the
                        // compressed copy goes to.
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
                // Reached only by exceptions the inner try does not catch.
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Wraps a file so that its upload reports to this fragment's UploadCallbacks.
     * onProgressUpdate, onError and onFinish have empty bodies, so the progress is not shown.
     */
    private ProgressRequestBody getFileBody(File file) {
        return new ProgressRequestBody(file, (ProgressRequestBody.UploadCallbacks) this);
    }


    /**
     * Starts a full-size camera capture for one slot. The slot number and the output URI go into
     * fields, because onActivityResult needs both and the result carries neither.
     */
    private void selectImage(int currentImage) {
        try {
            // Must be stored before the camera starts; onActivityResult reads it back to pick the
            // preview and preference slot.
            this.currentImage = currentImage;
            // Names the MediaStore entry after the current epoch milliseconds, so repeated
            // captures get distinct titles.
            String fileName = System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
            if (this.getActivity() != null) {
                // Inserting a row into external images returns a content URI the camera app can
                // write to. If the insert or the launch is refused, the SecurityException below
                // shows a toast asking for permission.
                imageUriGlobal = this.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera save its full-resolution picture to imageUriGlobal
                // instead of returning a small thumbnail.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriGlobal);
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult with the same request code.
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
     * Resolves a MediaStore content URI to a file path through its DATA column. It returns null
     * when there is no activity or no cursor. managedQuery leaves the cursor's lifetime to the
     * activity, so it is not closed here.
     */
    private String getPath(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        if (getActivity() != null) {
            Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);

            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column; onActivityResult's catch turns that into the "Internal error"
                // toast.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Reads the first row only; a MediaStore item URI identifies a single row.
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
        }
        return null;
    }

    /**
     * Shrinks a captured image into a compressed JPEG and hands its path to askForResolutionForIEC
     * for slot imageNo. Steps: read the bounds, fit them inside 1280 by 1280, decode with
     * subsampling, draw scaled onto an exact-size bitmap, rotate by the EXIF orientation, then
     * write JPEG quality 80. Any exception reaching the outer catch ends the method silently,
     * leaving the slot unfilled.
     */
    private void compressImage(String filePath, int imageNo) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds pass decodes no pixels, so decodeFile returns null here and only outWidth
            // and outHeight are filled.
            options.inJustDecodeBounds = true;
            Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            // Width over height: 0.75 for a 3000 by 4000 portrait, about 1.33 for 4000 by 3000
            // landscape, and exactly 1 for a square.
            float imgRatio = (float) actualWidth / actualHeight;

            // Images already within 1280 in both directions keep their size; only the sample size,
            // JPEG quality and rotation still apply.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 1) {
                    // Portrait: height is pinned to 1280 and width scaled by the same factor. For
                    // 3000 wide by 4000 high, 1280/4000 × 3000 gives 960.
                    actualWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > 1) {
                    // Landscape: width is pinned to 1280 and height scaled to match. For 4000 by
                    // 3000, 1280/4000 × 3000 gives 960.
                    actualHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    // A square larger than the box becomes exactly 1280 by 1280.
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            // The sample size is computed from the original bounds, still held in options, against
            // the target size. For 4000 by 3000 into 1280 by 960 it is 3.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            // Switching off bounds-only mode makes the next decodeFile return real pixels.
            options.inJustDecodeBounds = false;
            options.inDither = false;
            // inPurgeable and inInputShareable only had an effect on older Android releases.
            options.inPurgeable = true;
            options.inInputShareable = true;
            // A 16 KB scratch buffer for the decoder.
            options.inTempStorage = new byte[16 * 1024];

            try {
                // The real decode, subsampled so the bitmap in memory is already near the target
                // size. Per Android's documentation the decoder may round inSampleSize down to a
                // power of two, so 3 can yield 2000 by 1500 from a 4000 by 3000 source.
                scaledBitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            }
            Bitmap bitmap = null;
            try {
                // Exact-size canvas for the result. RGB_565 uses two bytes per pixel and has no
                // alpha, so 1280 by 960 needs about 2.4 MB.
                bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // After the real decode, outWidth and outHeight hold the decoded size, so these ratios
            // take the decoded bitmap to the target. From 2000 by 1500 to 1280 by 960 both are
            // 0.64.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            // Scaling about the centre and drawing the bitmap centred on it makes the scaled image
            // fill the target exactly.
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // With a 1280 by 960 target and a 2000 by 1500 source, the bitmap is drawn at
            // (640−1000, 480−750) = (−360, −270). Scaling by 0.64 about (640, 480) moves that
            // corner to (0, 0), so the image covers the whole canvas.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = null;
            if (bitmap != null) {
                canvas = new Canvas(bitmap);
            }
            if (canvas != null) {
                canvas.setMatrix(scaleMatrix);
            }
            if (canvas != null) {
                // FILTER_BITMAP_FLAG smooths the downscale instead of picking nearest pixels.
                canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            // The decoded source is freed right after it has been drawn; only the target bitmap is
            // used from here on.
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }

            try {
                // Cameras often store rotation as an EXIF tag instead of rotating pixels, so the
                // tag is read from the original file, since the compressed copy carries no EXIF
                // data.
                ExifInterface exif = new ExifInterface(filePath);

                // Tag name "Orientation" is the standard EXIF orientation tag; 0 is returned when
                // it is missing.
                int orientation = exif.getAttributeInt("Orientation", 0);

                Matrix matrix = new Matrix();
                // EXIF value 6 means the picture must turn 90° clockwise to stand upright, 3 means
                // 180° and 8 means 270°. Other values, including the mirrored ones, leave the
                // matrix as identity.
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                if (bitmap != null) {
                    // Makes a rotated copy; a 90° or 270° turn swaps the dimensions, so 1280 by
                    // 960 becomes 960 by 1280. The last argument filters during the transform.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap

                }
            } catch (
                    IOException e) {

                // If the EXIF data cannot be read, the picture is written unrotated.
                FirebaseCrashlytics.getInstance().recordException(e);

            }

            FileOutputStream out = null;
            String filename = "";
            if (getActivity() != null) {
                // The output folder is nested under the app's external cache directory, which
                // needs no storage permission. The Android/data/package/Files/Compressed part is
                // built as folders inside that cache directory.
                File mFolder =
                        new File(getActivity().getExternalCacheDir() + "/" + "Android/data"
                                + "/" + getActivity().getApplicationContext().getPackageName() + "/" + "Files"
                                + "/" + "Compressed");
                // Creates the whole nested path on first use.
                if (!mFolder.exists()) {
                    mFolder.mkdirs();
                }

                // Names the file IMG_, epoch milliseconds, underscore, slot number, for example
                // IMG_…_3.jpg for slot 3. The timestamp keeps a retake of the same slot from
                // overwriting the earlier file.
                String imgPath = "IMG_" + String.valueOf(System.currentTimeMillis()) + "_" + imageNo + ".jpg";

                filename = mFolder.getAbsolutePath() + "/" + imgPath;
                try {
                    out = new FileOutputStream(filename);
                    if (bitmap != null) {
                        // JPEG quality 80 keeps the upload small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    }
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException is recorded; filename still holds the attempted path
                    // when it is passed on.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }


            // The slot receives the compressed copy's path, not the camera original, so the
            // preview and upload both use the smaller file. Without an activity, filename is still
            // empty here.
            askForResolutionForIEC(filename, imageNo);

        } catch (
                Exception e) {
        }

    }

    /**
     * Counts views of the "HomeWork" screen. It reads the stored count, adds one and writes it
     * back with a timestamp and the user id. The count is a double, so a stored 4 is written as
     * "5.0".
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            // Local helpers created here are separate from the prefManager and dbHelper fields.
            PrefManager prefManager = new PrefManager(getActivity());

            DbHelper dbHelper = new DbHelper(getActivity());
            double viewCount = dbHelper.getViews("HomeWork");

            // The pattern gives a 12-hour clock with an AM/PM marker.
            dbHelper.updateScreen("HomeWork", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(viewCount + 1), prefManager.getUserId());
        }
    }

    // Shows the picked image file in the given numbered photo slot, updates that slot's views and saves the path.
    private void askForResolutionForIEC(String mPhotoPath, int isPhotoSlot) {
        // Each case changes the slot's flag and views first, then loads the preview, then saves
        // the path. An exception during loading or saving is recorded below, but the steps before
        // it stay in place.
        try {
            // Cases match the numbers given to selectImage by the add-layout listeners, so slot 1
            // is the A layout and slot 40 the AN layout.
            switch (isPhotoSlot) {
                case 1:
                    // Marks slot 1 as holding a picture; clearImage(1) is the only place in this
                    // class that sets it back to false.
                    isPhotoSelected1 = true;
                    // The clear control and preview appear and the add control goes away;
                    // clearImage restores the opposite state.
                    this.imgClearImage1.setVisibility(View.VISIBLE);
                    this.imgAddImage1.setVisibility(View.GONE);
                    this.imgAttachment1.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        // decodeFile reads the whole compressed file into memory, bitmapToByte
                        // re-encodes it as JPEG 100, and Glide loads those bytes.
                        // DiskCacheStrategy.ALL caches both the source and the transformed result;
                        // override(SIZE_ORIGINAL) keeps the image at its own size; fitCenter fits
                        // it in the view without cropping.
                        Glide.with(getActivity()).load(bitmapToByte(BitmapFactory.decodeFile(mPhotoPath))).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL)
                                .fitCenter().into(this.imgAttachment1);
                    }

                    // Next and Submit read this path back through getFileQnImage1 and upload it as
                    // the part named "file1".
                    prefManager.setFileQnImage1(mPhotoPath);
                    // Each case returns, so only the requested slot changes.
                    return;
                case 2:
                    // Same steps as slot 1, applied to slot 2's views and saved path.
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
                // Slot 27 is the first slot whose layout id has a two-letter suffix, AA; the field
                // names keep the plain number.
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
                    // Slot 40 is the last slot; its add layout, AN, is revealed by the 39th tap on
                    // the extra-image button.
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
                // Numbers outside 1 to 40 change nothing.
                default:
                    return;
            }
        } catch (Exception e) {
            // Catches failures such as a null bitmap from an unreadable path, which bitmapToByte
            // cannot compress.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Encodes a bitmap to JPEG at quality 100 in memory for Glide. A null bitmap, which decodeFile
     * returns for an unreadable file, throws NullPointerException here.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The return value of compress is not checked; whatever bytes were written are returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    // Picks the smaller size ratio, then raises it until the decoded pixel count
    // fits within twice the requested area.
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Reads the sizes from options. compressImage calls this after the bounds-only pass, so
        // these are the original image's dimensions.
        int height = options.outHeight;
        int width = options.outWidth;

        // 1 means no subsampling. It stays 1 when the image is already within the requested size,
        // as long as the pixel check below also passes.
        int inSampleSize = 1;


        // Only sources larger than the target in some direction get a ratio-based start value.
        if (height > reqHeight || width > reqWidth) {

            // Rounded ratios, despite the variable names. For 3000 high into 960, 3000/960 = 3.125
            // rounds to 3; for 4000 wide into 1280, 4000/1280 = 3.125 also rounds to 3.
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);

            // The smaller ratio is chosen so the decoded bitmap is not smaller than the target in
            // either direction.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        // The loop keeps the decoded pixel count at most twice the target's. For 4000 by 3000 into
        // 1280 by 960: 12,000,000 / 3² ≈ 1,333,333, under the cap of 2,457,600, so the result
        // stays 3.
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the sample size one step at a time; a larger sample size shrinks the decoded area
        // by its square.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Returns slot value to the empty state: flag false, add control shown, preview and clear
     * control hidden, saved path removed. Once the key is removed, the photo-presence checks and
     * the upload skip the slot. The compressed file stays in the cache folder. Values outside 1 to
     * 40 match no case and change nothing.
     */
    private void clearImage(int value) {
        switch (value) {

            case 1:
                // The flag, the three views and the saved path change together, so the slot's
                // state stays in step with what the user sees.
                isPhotoSelected1 = false;
                imgAddImage1.setVisibility(View.VISIBLE);
                imgAttachment1.setVisibility(View.GONE);
                imgClearImage1.setVisibility(View.GONE);
                // Removes the key FileImage1 from preferences.
                prefManager.clearPrefByKey("FileImage1");
                break;
            case 2:
                // Same steps as slot 1, for slot 2's flag, views and key FileImage2.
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
                // Slot 10; its clear control is bound to the J layout's clear view.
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
                // Slot 27 uses the AA views, bound in showHomeWork.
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
                // Last slot; its clear control is the AN layout's clear view.
                isPhotoSelected40 = false;
                imgAddImage40.setVisibility(View.VISIBLE);
                imgAttachment40.setVisibility(View.GONE);
                imgClearImage40.setVisibility(View.GONE);
                prefManager.clearPrefByKey("FileImage40");
                break;
        }
    }

    /**
     * Rebuilds the whole screen for question i: it clears the saved photo paths, inflates a new
     * item view, rebinds the slot fields, fills the question and options, restores a stored
     * choice, and wires every button with i captured. Callers must pass a valid index, since
     * listHomeWork.get(i) is read at once and again by every handler.
     */
    private void showHomeWork(int i) {

        // Without an activity nothing happens, and the question on screen stays.
        if (getActivity() != null) {
            // Cleared first; it is then set from the stored answer further down.
            answer = "";
            // Photo paths are shared across questions, so they are cleared here. Otherwise the
            // next file question's upload would send the previous question's pictures, because the
            // post reads all forty keys.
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
            // The previous question's view is dropped, and with it all listeners wired for the old
            // index.
            linearMain.removeAllViews();
            // Inflated without a parent and added to linearMain at the very end. The root's layout
            // attributes are not applied, so addView gives it linearMain's default layout
            // parameters.
            View itemHomeWork = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_work, null);
            View viewSpaceItemRating = itemHomeWork.findViewById(R.id.viewSpaceItemRating);
            TextView lblNextItemQtr = itemHomeWork.findViewById(R.id.lblNextItemQtr);
            TextView lblSubmitItemQtr = itemHomeWork.findViewById(R.id.lblSubmitItemQtr);
            TextView lblSkipItemQtr = itemHomeWork.findViewById(R.id.lblSkipItemQtr);
            TextView lblQnNo = itemHomeWork.findViewById(R.id.lblQnNo);
            TextView lblQnText = itemHomeWork.findViewById(R.id.lblQnText);
            TextView lblImageOptionALabel = itemHomeWork.findViewById(R.id.lblImageOptionALabel);
            TextView lblImageOptionBLabel = itemHomeWork.findViewById(R.id.lblImageOptionBLabel);
            TextView lblImageOptionCLabel = itemHomeWork.findViewById(R.id.lblImageOptionCLabel);
            TextView lblImageOptionDLabel = itemHomeWork.findViewById(R.id.lblImageOptionDLabel);
            TextView lblOptionA = itemHomeWork.findViewById(R.id.lblOptionA);
            TextView lblOptionB = itemHomeWork.findViewById(R.id.lblOptionB);
            TextView lblOptionC = itemHomeWork.findViewById(R.id.lblOptionC);
            TextView lblOptionD = itemHomeWork.findViewById(R.id.lblOptionD);
            TextView lblQnTime = itemHomeWork.findViewById(R.id.lblQnTime);
            ImageView imgQn = itemHomeWork.findViewById(R.id.imgQn);
            TextView lblViewImage = itemHomeWork.findViewById(R.id.lblViewImage);
            ImageView imgOptionA = itemHomeWork.findViewById(R.id.imgOptionA);
            ImageView imgOptionB = itemHomeWork.findViewById(R.id.imgOptionB);
            ImageView imgOptionC = itemHomeWork.findViewById(R.id.imgOptionC);
            ImageView imgOptionD = itemHomeWork.findViewById(R.id.imgOptionD);
            // Three answer sections; exactly one is made visible below, based on the question
            // type.
            LinearLayout linearQnTypeMCQ = itemHomeWork.findViewById(R.id.linearQnTypeMCQ);
            LinearLayout linearQnTypeNonMCQ = itemHomeWork.findViewById(R.id.linearQnTypeNonMCQ);
            LinearLayout linearQnTypeFile = itemHomeWork.findViewById(R.id.linearQnTypeFile);
            LinearLayout lnForShowPDF = itemHomeWork.findViewById(R.id.lnForShowPDF);
            LinearLayout linearOptionA = itemHomeWork.findViewById(R.id.linearOptionA);
            LinearLayout linearOptionB = itemHomeWork.findViewById(R.id.linearOptionB);
            LinearLayout linearOptionC = itemHomeWork.findViewById(R.id.linearOptionC);
            LinearLayout linearOptionD = itemHomeWork.findViewById(R.id.linearOptionD);
            LinearLayout linearOptionAImage = itemHomeWork.findViewById(R.id.linearOptionAImage);
            LinearLayout linearOptionBImage = itemHomeWork.findViewById(R.id.linearOptionBImage);
            LinearLayout linearOptionCImage = itemHomeWork.findViewById(R.id.linearOptionCImage);
            LinearLayout linearOptionDImage = itemHomeWork.findViewById(R.id.linearOptionDImage);
            LinearLayout linearOptionAFile = itemHomeWork.findViewById(R.id.linearOptionAFile);
            LinearLayout linearOptionBFile = itemHomeWork.findViewById(R.id.linearOptionBFile);
            LinearLayout linearOptionCFile = itemHomeWork.findViewById(R.id.linearOptionCFile);
            LinearLayout linearOptionDFile = itemHomeWork.findViewById(R.id.linearOptionDFile);
            LinearLayout linearOptionEFile = itemHomeWork.findViewById(R.id.linearOptionEFile);
            LinearLayout linearOptionFFile = itemHomeWork.findViewById(R.id.linearOptionFFile);
            LinearLayout linearOptionGFile = itemHomeWork.findViewById(R.id.linearOptionGFile);
            LinearLayout linearOptionHFile = itemHomeWork.findViewById(R.id.linearOptionHFile);
            LinearLayout linearOptionIFile = itemHomeWork.findViewById(R.id.linearOptionIFile);
            LinearLayout linearOptionJFile = itemHomeWork.findViewById(R.id.linearOptionJFile);
            LinearLayout linearOptionKFile = itemHomeWork.findViewById(R.id.linearOptionKFile);
            LinearLayout linearOptionLFile = itemHomeWork.findViewById(R.id.linearOptionLFile);
            LinearLayout linearOptionMFile = itemHomeWork.findViewById(R.id.linearOptionMFile);
            LinearLayout linearOptionNFile = itemHomeWork.findViewById(R.id.linearOptionNFile);
            LinearLayout linearOptionOFile = itemHomeWork.findViewById(R.id.linearOptionOFile);
            LinearLayout linearOptionPFile = itemHomeWork.findViewById(R.id.linearOptionPFile);
            LinearLayout linearOptionQFile = itemHomeWork.findViewById(R.id.linearOptionQFile);
            LinearLayout linearOptionRFile = itemHomeWork.findViewById(R.id.linearOptionRFile);
            LinearLayout linearOptionSFile = itemHomeWork.findViewById(R.id.linearOptionSFile);
            LinearLayout linearOptionTFile = itemHomeWork.findViewById(R.id.linearOptionTFile);
            LinearLayout linearOptionUFile = itemHomeWork.findViewById(R.id.linearOptionUFile);
            LinearLayout linearOptionVFile = itemHomeWork.findViewById(R.id.linearOptionVFile);
            LinearLayout linearOptionWFile = itemHomeWork.findViewById(R.id.linearOptionWFile);
            LinearLayout linearOptionXFile = itemHomeWork.findViewById(R.id.linearOptionXFile);
            LinearLayout linearOptionYFile = itemHomeWork.findViewById(R.id.linearOptionYFile);
            LinearLayout linearOptionZFile = itemHomeWork.findViewById(R.id.linearOptionZFile);
            LinearLayout linearOptionAAFile = itemHomeWork.findViewById(R.id.linearOptionAAFile);
            LinearLayout linearOptionABFile = itemHomeWork.findViewById(R.id.linearOptionABFile);
            LinearLayout linearOptionACFile = itemHomeWork.findViewById(R.id.linearOptionACFile);
            LinearLayout linearOptionADFile = itemHomeWork.findViewById(R.id.linearOptionADFile);
            LinearLayout linearOptionAEFile = itemHomeWork.findViewById(R.id.linearOptionAEFile);
            LinearLayout linearOptionAFFile = itemHomeWork.findViewById(R.id.linearOptionAFFile);
            LinearLayout linearOptionAGFile = itemHomeWork.findViewById(R.id.linearOptionAGFile);
            LinearLayout linearOptionAHFile = itemHomeWork.findViewById(R.id.linearOptionAHFile);
            LinearLayout linearOptionAIFile = itemHomeWork.findViewById(R.id.linearOptionAIFile);
            LinearLayout linearOptionAJFile = itemHomeWork.findViewById(R.id.linearOptionAJFile);
            LinearLayout linearOptionAKFile = itemHomeWork.findViewById(R.id.linearOptionAKFile);
            LinearLayout linearOptionALFile = itemHomeWork.findViewById(R.id.linearOptionALFile);
            LinearLayout linearOptionAMFile = itemHomeWork.findViewById(R.id.linearOptionAMFile);
            LinearLayout linearOptionANFile = itemHomeWork.findViewById(R.id.linearOptionANFile);
            // Time-remaining row, hidden for homework below.
            LinearLayout linearTimeRemaining = itemHomeWork.findViewById(R.id.linearTimeRemaining);
            // Row that reveals further photo slots one per tap.
            LinearLayout lnForExtraImage = itemHomeWork.findViewById(R.id.lnForExtraImage);
            // Text answer field. Next and Submit read it for text and file questions, and Skip
            // reads it for file questions.
            EditText txtAnsTypeNonMCQ = itemHomeWork.findViewById(R.id.txtAnsTypeNonMCQ);
            // From here on, askForResolutionForIEC and clearImage act on this new view's slots. A
            // camera result that arrives later always fills the question that is on screen when it
            // arrives.
            imgClearImage1 = itemHomeWork.findViewById(R.id.imgClearOptionAFile);
            imgClearImage2 = itemHomeWork.findViewById(R.id.imgClearOptionBFile);
            imgClearImage3 = itemHomeWork.findViewById(R.id.imgClearOptionCFile);
            imgClearImage4 = itemHomeWork.findViewById(R.id.imgClearOptionDFile);
            imgClearImage5 = itemHomeWork.findViewById(R.id.imgClearOptionEFile);
            imgClearImage6 = itemHomeWork.findViewById(R.id.imgClearOptionFFile);
            imgClearImage7 = itemHomeWork.findViewById(R.id.imgClearOptionGFile);
            imgClearImage8 = itemHomeWork.findViewById(R.id.imgClearOptionHFile);
            imgClearImage9 = itemHomeWork.findViewById(R.id.imgClearOptionIFile);
            imgClearImage10 = itemHomeWork.findViewById(R.id.imgClearOptionJFile);
            imgClearImage11 = itemHomeWork.findViewById(R.id.imgClearOptionKFile);
            imgClearImage12 = itemHomeWork.findViewById(R.id.imgClearOptionLFile);
            imgClearImage13 = itemHomeWork.findViewById(R.id.imgClearOptionMFile);
            imgClearImage14 = itemHomeWork.findViewById(R.id.imgClearOptionNFile);
            imgClearImage15 = itemHomeWork.findViewById(R.id.imgClearOptionOFile);
            imgClearImage16 = itemHomeWork.findViewById(R.id.imgClearOptionPFile);
            imgClearImage17 = itemHomeWork.findViewById(R.id.imgClearOptionQFile);
            imgClearImage18 = itemHomeWork.findViewById(R.id.imgClearOptionRFile);
            imgClearImage19 = itemHomeWork.findViewById(R.id.imgClearOptionSFile);
            imgClearImage20 = itemHomeWork.findViewById(R.id.imgClearOptionTFile);
            imgClearImage21 = itemHomeWork.findViewById(R.id.imgClearOptionUFile);
            imgClearImage22 = itemHomeWork.findViewById(R.id.imgClearOptionVFile);
            imgClearImage23 = itemHomeWork.findViewById(R.id.imgClearOptionWFile);
            imgClearImage24 = itemHomeWork.findViewById(R.id.imgClearOptionXFile);
            imgClearImage25 = itemHomeWork.findViewById(R.id.imgClearOptionYFile);
            imgClearImage26 = itemHomeWork.findViewById(R.id.imgClearOptionZFile);
            imgClearImage27 = itemHomeWork.findViewById(R.id.imgClearOptionAAFile);
            imgClearImage28 = itemHomeWork.findViewById(R.id.imgClearOptionABFile);
            imgClearImage29 = itemHomeWork.findViewById(R.id.imgClearOptionACFile);
            imgClearImage30 = itemHomeWork.findViewById(R.id.imgClearOptionADFile);
            imgClearImage31 = itemHomeWork.findViewById(R.id.imgClearOptionAEFile);
            imgClearImage32 = itemHomeWork.findViewById(R.id.imgClearOptionAFFile);
            imgClearImage33 = itemHomeWork.findViewById(R.id.imgClearOptionAGFile);
            imgClearImage34 = itemHomeWork.findViewById(R.id.imgClearOptionAHFile);
            imgClearImage35 = itemHomeWork.findViewById(R.id.imgClearOptionAIFile);
            imgClearImage36 = itemHomeWork.findViewById(R.id.imgClearOptionAJFile);
            imgClearImage37 = itemHomeWork.findViewById(R.id.imgClearOptionAKFile);
            imgClearImage38 = itemHomeWork.findViewById(R.id.imgClearOptionALFile);
            imgClearImage39 = itemHomeWork.findViewById(R.id.imgClearOptionAMFile);
            imgClearImage40 = itemHomeWork.findViewById(R.id.imgClearOptionANFile);
            // Add controls are bound from ids with plain numbers, while clear controls and
            // previews use letter suffixes, so slot 27 pairs imgAddImageOption27 with the AA clear
            // and preview ids.
            imgAddImage1 = itemHomeWork.findViewById(R.id.imgAddImageOption1);
            imgAddImage2 = itemHomeWork.findViewById(R.id.imgAddImageOption2);
            imgAddImage3 = itemHomeWork.findViewById(R.id.imgAddImageOption3);
            imgAddImage4 = itemHomeWork.findViewById(R.id.imgAddImageOption4);
            imgAddImage5 = itemHomeWork.findViewById(R.id.imgAddImageOption5);
            imgAddImage6 = itemHomeWork.findViewById(R.id.imgAddImageOption6);
            imgAddImage7 = itemHomeWork.findViewById(R.id.imgAddImageOption7);
            imgAddImage8 = itemHomeWork.findViewById(R.id.imgAddImageOption8);
            imgAddImage9 = itemHomeWork.findViewById(R.id.imgAddImageOption9);
            imgAddImage10 = itemHomeWork.findViewById(R.id.imgAddImageOption10);
            imgAddImage11 = itemHomeWork.findViewById(R.id.imgAddImageOption11);
            imgAddImage12 = itemHomeWork.findViewById(R.id.imgAddImageOption12);
            imgAddImage13 = itemHomeWork.findViewById(R.id.imgAddImageOption13);
            imgAddImage14 = itemHomeWork.findViewById(R.id.imgAddImageOption14);
            imgAddImage15 = itemHomeWork.findViewById(R.id.imgAddImageOption15);
            imgAddImage16 = itemHomeWork.findViewById(R.id.imgAddImageOption16);
            imgAddImage17 = itemHomeWork.findViewById(R.id.imgAddImageOption17);
            imgAddImage18 = itemHomeWork.findViewById(R.id.imgAddImageOption18);
            imgAddImage19 = itemHomeWork.findViewById(R.id.imgAddImageOption19);
            imgAddImage20 = itemHomeWork.findViewById(R.id.imgAddImageOption20);
            imgAddImage21 = itemHomeWork.findViewById(R.id.imgAddImageOption21);
            imgAddImage22 = itemHomeWork.findViewById(R.id.imgAddImageOption22);
            imgAddImage23 = itemHomeWork.findViewById(R.id.imgAddImageOption23);
            imgAddImage24 = itemHomeWork.findViewById(R.id.imgAddImageOption24);
            imgAddImage25 = itemHomeWork.findViewById(R.id.imgAddImageOption25);
            imgAddImage26 = itemHomeWork.findViewById(R.id.imgAddImageOption26);
            imgAddImage27 = itemHomeWork.findViewById(R.id.imgAddImageOption27);
            imgAddImage28 = itemHomeWork.findViewById(R.id.imgAddImageOption28);
            imgAddImage29 = itemHomeWork.findViewById(R.id.imgAddImageOption29);
            imgAddImage30 = itemHomeWork.findViewById(R.id.imgAddImageOption30);
            imgAddImage31 = itemHomeWork.findViewById(R.id.imgAddImageOption31);
            imgAddImage32 = itemHomeWork.findViewById(R.id.imgAddImageOption32);
            imgAddImage33 = itemHomeWork.findViewById(R.id.imgAddImageOption33);
            imgAddImage34 = itemHomeWork.findViewById(R.id.imgAddImageOption34);
            imgAddImage35 = itemHomeWork.findViewById(R.id.imgAddImageOption35);
            imgAddImage36 = itemHomeWork.findViewById(R.id.imgAddImageOption36);
            imgAddImage37 = itemHomeWork.findViewById(R.id.imgAddImageOption37);
            imgAddImage38 = itemHomeWork.findViewById(R.id.imgAddImageOption38);
            imgAddImage39 = itemHomeWork.findViewById(R.id.imgAddImageOption39);
            imgAddImage40 = itemHomeWork.findViewById(R.id.imgAddImageOption40);
            // Attachment previews take their ids from the same letter-suffixed sets as the clear
            // controls bound above.
            imgAttachment1 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAFile);
            imgAttachment2 = itemHomeWork.findViewById(R.id.imgAttachmentOptionBFile);
            imgAttachment3 = itemHomeWork.findViewById(R.id.imgAttachmentOptionCFile);
            imgAttachment4 = itemHomeWork.findViewById(R.id.imgAttachmentOptionDFile);
            imgAttachment5 = itemHomeWork.findViewById(R.id.imgAttachmentOptionEFile);
            imgAttachment6 = itemHomeWork.findViewById(R.id.imgAttachmentOptionFFile);
            imgAttachment7 = itemHomeWork.findViewById(R.id.imgAttachmentOptionGFile);
            imgAttachment8 = itemHomeWork.findViewById(R.id.imgAttachmentOptionHFile);
            imgAttachment9 = itemHomeWork.findViewById(R.id.imgAttachmentOptionIFile);
            imgAttachment10 = itemHomeWork.findViewById(R.id.imgAttachmentOptionJFile);
            imgAttachment11 = itemHomeWork.findViewById(R.id.imgAttachmentOptionKFile);
            imgAttachment12 = itemHomeWork.findViewById(R.id.imgAttachmentOptionLFile);
            imgAttachment13 = itemHomeWork.findViewById(R.id.imgAttachmentOptionMFile);
            imgAttachment14 = itemHomeWork.findViewById(R.id.imgAttachmentOptionNFile);
            imgAttachment15 = itemHomeWork.findViewById(R.id.imgAttachmentOptionOFile);
            imgAttachment16 = itemHomeWork.findViewById(R.id.imgAttachmentOptionPFile);
            imgAttachment17 = itemHomeWork.findViewById(R.id.imgAttachmentOptionQFile);
            imgAttachment18 = itemHomeWork.findViewById(R.id.imgAttachmentOptionRFile);
            imgAttachment19 = itemHomeWork.findViewById(R.id.imgAttachmentOptionSFile);
            imgAttachment20 = itemHomeWork.findViewById(R.id.imgAttachmentOptionTFile);
            imgAttachment21 = itemHomeWork.findViewById(R.id.imgAttachmentOptionUFile);
            imgAttachment22 = itemHomeWork.findViewById(R.id.imgAttachmentOptionVFile);
            imgAttachment23 = itemHomeWork.findViewById(R.id.imgAttachmentOptionWFile);
            imgAttachment24 = itemHomeWork.findViewById(R.id.imgAttachmentOptionXFile);
            imgAttachment25 = itemHomeWork.findViewById(R.id.imgAttachmentOptionYFile);
            imgAttachment26 = itemHomeWork.findViewById(R.id.imgAttachmentOptionZFile);
            imgAttachment27 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAAFile);
            imgAttachment28 = itemHomeWork.findViewById(R.id.imgAttachmentOptionABFile);
            imgAttachment29 = itemHomeWork.findViewById(R.id.imgAttachmentOptionACFile);
            imgAttachment30 = itemHomeWork.findViewById(R.id.imgAttachmentOptionADFile);
            imgAttachment31 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAEFile);
            imgAttachment32 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAFFile);
            imgAttachment33 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAGFile);
            imgAttachment34 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAHFile);
            imgAttachment35 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAIFile);
            imgAttachment36 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAJFile);
            imgAttachment37 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAKFile);
            imgAttachment38 = itemHomeWork.findViewById(R.id.imgAttachmentOptionALFile);
            imgAttachment39 = itemHomeWork.findViewById(R.id.imgAttachmentOptionAMFile);
            imgAttachment40 = itemHomeWork.findViewById(R.id.imgAttachmentOptionANFile);

            // The time-remaining row is hidden for every question shown here.
            linearTimeRemaining.setVisibility(View.GONE);

            // The question's attachment URL decides the display. One that contains ".pdf" shows
            // the download row; any other non-empty value loads as an image with a gray background
            // until it arrives; an empty value hides all three views.
            if (!TextUtils.isEmpty(listHomeWork.get(i).getImageNameQus())) {
                if (listHomeWork.get(i).getImageNameQus().contains(".pdf")) {
                    imgQn.setVisibility(View.GONE);
                    lblViewImage.setVisibility(View.GONE);
                    lnForShowPDF.setVisibility(View.VISIBLE);
                } else {
                    lnForShowPDF.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);
                    lblViewImage.setVisibility(View.VISIBLE);
                    imgQn.setBackground(new ColorDrawable(Color.GRAY));
                    // Glide loads the URL asynchronously into imgQn.
                    Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameQus()).into(imgQn);
                }
            } else {
                imgQn.setVisibility(View.GONE);
                lblViewImage.setVisibility(View.GONE);
                lnForShowPDF.setVisibility(View.GONE);
            }

            // Downloads the question's PDF into the Download folder and opens it when this
            // download finishes. Every tap enqueues another download and registers another
            // receiver.
            lnForShowPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // The list is read when tapped, so the URL is the one for the index
                        // captured when this view was built.
                        String fileUrl = listHomeWork.get(i).getImageNameQus();
                        // The name is the text after the last '/', with every "%20" removed. A URL
                        // ending in /My%20Notes.pdf is saved as //sdcard//Download//MyNotes.pdf,
                        // so the space is dropped, not restored.
                        String fileName = "//sdcard//Download//" + fileUrl.substring(fileUrl.lastIndexOf('/') + 1).replace("%20", "");

                        String destination = fileName;
                        String fullUrl = fileUrl;
                        Uri uri = Uri.parse("file://" + destination);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fullUrl));
                        request.setDescription("Downloading....");
                        // The notification title keeps the raw last segment, including any %20.
                        request.setTitle(fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
                        request.setDestinationUri(uri);

                        // get download service and enqueue file
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        // The enqueue id is captured by the receiver below to recognise this
                        // download's completion.
                        final long downloadId = manager.enqueue(request);

                        // Listens for ACTION_DOWNLOAD_COMPLETE and acts on the broadcast of its own
                        // download, then unregisters itself. Each tap on the PDF row registers one
                        // more receiver, so two quick taps open the file twice.
                        BroadcastReceiver onComplete = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                // Completion broadcasts for other downloads are ignored, so each
                                // receiver reacts once, to its own download.
                                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                                    return;
                                }
                                Log.d("Update status", "Download completed");
                                Toast.makeText(ctxt, "File downloaded successfully..!!", Toast.LENGTH_SHORT).show();
                                // The receiver unregisters itself and leaves the list, so
                                // onDestroy will not unregister it a second time.
                                ctxt.unregisterReceiver(this);
                                downloadReceivers.remove(this);

                                // The open path is rebuilt from the public Downloads directory
                                // with the same name as the destination above.
                                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                                        + fileUrl.substring(fileUrl.lastIndexOf('/') + 1).replace("%20", "");
                                // Opens the downloaded file with an external PDF viewer.
                                openFolder(filePath);
                            }
                        };

                        // Registered on the activity rather than on this dialog, so it stays
                        // registered until its download completes or this dialog is destroyed.
                        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        // Tracked so onDestroy can unregister it if the download never finishes
                        // while the dialog exists.
                        downloadReceivers.add(onComplete);
                    } catch (Exception e) {
                        // Any failure, such as a malformed URL or no activity, is recorded and the
                        // tap has no visible effect.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

            });

            // Shows the stored number over the list size, for example "Question No : 3/10" when
            // getHomeWorkNo is "3" and ten questions are loaded.
            if (!TextUtils.isEmpty(listHomeWork.get(i).getHomeWorkNo())) {
                lblQnNo.setText("Question No : " + listHomeWork.get(i).getHomeWorkNo() + "/" + String.valueOf(listHomeWork.size()));
            }

            // Left as laid out when the text is empty.
            if (!TextUtils.isEmpty(listHomeWork.get(i).getHomeWork())) {
                lblQnText.setText(listHomeWork.get(i).getHomeWork());
            }

            // The type check here ignores case. Any type other than MCQ, NONMCQ and FILE,
            // including the PDF type the buttons accept, changes none of the three sections, so
            // they keep their layout visibility.
            if (listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("MCQ")) {
                linearQnTypeMCQ.setVisibility(View.VISIBLE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.GONE);

                // For MCQ, imgQn's visibility depends on the text, not on the attachment: no text
                // shows imgQn, otherwise it is hidden, overriding the earlier attachment decision.
                if (TextUtils.isEmpty(listHomeWork.get(i).getHomeWork())) {

                    lblQnText.setVisibility(View.GONE);
                    imgQn.setVisibility(View.VISIBLE);

                } else {

                    imgQn.setVisibility(View.GONE);
                    lblQnText.setVisibility(View.VISIBLE);

                }

                // An option with no text is an image option: its image row appears and loads
                // getImageNameA1, and its text row is hidden. Otherwise the text row shows the
                // option text.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA1())) {
                    linearOptionAImage.setVisibility(View.VISIBLE);
                    linearOptionA.setVisibility(View.GONE);

                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA1()).into(imgOptionA);
                    }
                } else {
                    linearOptionAImage.setVisibility(View.GONE);
                    linearOptionA.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA1())) {
                        lblOptionA.setText(listHomeWork.get(i).getA1());
                    }
                }

                // Option B follows the same text-or-image rule with A2 and getImageNameA2.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA2())) {
                    linearOptionBImage.setVisibility(View.VISIBLE);
                    linearOptionB.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA2()).into(imgOptionB);
                    }

                } else {
                    linearOptionBImage.setVisibility(View.GONE);
                    linearOptionB.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA2())) {
                        lblOptionB.setText(listHomeWork.get(i).getA2());
                    }
                }

                // Option C follows the same rule with A3 and getImageNameA3.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA3())) {
                    linearOptionCImage.setVisibility(View.VISIBLE);
                    linearOptionC.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA3()).into(imgOptionC);
                    }

                } else {
                    linearOptionCImage.setVisibility(View.GONE);
                    linearOptionC.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA3())) {
                        lblOptionC.setText(listHomeWork.get(i).getA3());
                    }
                }

                // Option D follows the same rule with A4 and getImageNameA4.
                if (TextUtils.isEmpty(listHomeWork.get(i).getA4())) {
                    linearOptionDImage.setVisibility(View.VISIBLE);
                    linearOptionD.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Glide.with(getActivity()).asDrawable().load(listHomeWork.get(i).getImageNameA4()).into(imgOptionD);
                    }

                } else {
                    linearOptionDImage.setVisibility(View.GONE);
                    linearOptionD.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listHomeWork.get(i).getA4())) {
                        lblOptionD.setText(listHomeWork.get(i).getA4());
                    }
                }

            } else if (listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("NONMCQ")) {
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.VISIBLE);
                linearQnTypeFile.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(listHomeWork.get(i).getHomeWorkDataType())) {
                    // Only the exact value "Num" gives a number keyboard; an empty or any other
                    // value gives text with sentence capitalisation.
                    if (listHomeWork.get(i).getHomeWorkDataType().equals("Num")) {
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        // Adding the constants works as a bitwise OR here, because the class and
                        // flag bits do not overlap.
                        txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                } else {
                    txtAnsTypeNonMCQ.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
            } else if (listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("FILE")) {
                linearQnTypeMCQ.setVisibility(View.GONE);
                linearQnTypeNonMCQ.setVisibility(View.GONE);
                linearQnTypeFile.setVisibility(View.VISIBLE);
            }

            String answers;
            // A missing or empty stored answer becomes "".
            if (TextUtils.isEmpty(listHomeWork.get(i).getAnswer())) {
                answers = "";
            } else {
                answers = listHomeWork.get(i).getAnswer();
            }
            answer = answers;

            // A stored "1" to "4" highlights that option's text row. Any other value, including a
            // stored text answer, resets answer to "" and leaves all four rows light. The text
            // field is not filled from the stored answer.
            if (answer.equalsIgnoreCase("1")) {
                // bg_duke_dark_8 marks the selected row and bg_duke_light_50 the others.
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            } else if (answer.equalsIgnoreCase("2")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            } else if (answer.equalsIgnoreCase("3")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            } else if (answer.equalsIgnoreCase("4")) {
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
            } else {
                answer = "";
                linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
            }

            // i == 0 is checked first, so a one-question list shows Next and Skip, never Submit.
            // Next then ends the homework, because its success path calls endExam when the list
            // has one item. For 10 questions, i = 9 shows Submit, and i = 1 to 8 show Next.
            if (i == 0) {

                lblSkipItemQtr.setVisibility(View.VISIBLE);
                viewSpaceItemRating.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblSubmitItemQtr.setVisibility(View.GONE);

            } else if (i + 1 == listHomeWork.size()) {

                lblSkipItemQtr.setVisibility(View.VISIBLE);
                viewSpaceItemRating.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.GONE);
                lblSubmitItemQtr.setVisibility(View.VISIBLE);
            } else {

                lblSkipItemQtr.setVisibility(View.VISIBLE);
                viewSpaceItemRating.setVisibility(View.VISIBLE);
                lblNextItemQtr.setVisibility(View.VISIBLE);
                lblSubmitItemQtr.setVisibility(View.GONE);
            }
            // A one-element array lets the listener change the count. It starts at 1 because slot
            // 1's layout is visible by default; after k taps, slots 1 to k+1 are visible.
            final int index[] = {1};
            // Each tap reveals the next attachment slot; the button hides once the last slot is shown.
            lnForExtraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // index[0] is the number of the last visible slot; the case reveals the next
                    // one, so tap 1 shows the B layout, slot 2.
                    switch (index[0]) {
                        case 1:
                            linearOptionBFile.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            linearOptionCFile.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            linearOptionDFile.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            linearOptionEFile.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            linearOptionFFile.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            linearOptionGFile.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            linearOptionHFile.setVisibility(View.VISIBLE);
                            break;
                        case 8:
                            linearOptionIFile.setVisibility(View.VISIBLE);
                            break;
                        case 9:
                            linearOptionJFile.setVisibility(View.VISIBLE);
                            break;
                        case 10:
                            linearOptionKFile.setVisibility(View.VISIBLE);
                            break;
                        case 11:
                            linearOptionLFile.setVisibility(View.VISIBLE);
                            break;
                        case 12:
                            linearOptionMFile.setVisibility(View.VISIBLE);
                            break;
                        case 13:
                            linearOptionNFile.setVisibility(View.VISIBLE);
                            break;
                        case 14:
                            linearOptionOFile.setVisibility(View.VISIBLE);
                            break;
                        case 15:
                            linearOptionPFile.setVisibility(View.VISIBLE);
                            break;
                        case 16:
                            linearOptionQFile.setVisibility(View.VISIBLE);
                            break;
                        case 17:
                            linearOptionRFile.setVisibility(View.VISIBLE);
                            break;
                        case 18:
                            linearOptionSFile.setVisibility(View.VISIBLE);
                            break;
                        case 19:
                            linearOptionTFile.setVisibility(View.VISIBLE);
                            break;
                        case 20:
                            linearOptionUFile.setVisibility(View.VISIBLE);
                            break;
                        case 21:
                            linearOptionVFile.setVisibility(View.VISIBLE);
                            break;
                        case 22:
                            linearOptionWFile.setVisibility(View.VISIBLE);
                            break;
                        case 23:
                            linearOptionXFile.setVisibility(View.VISIBLE);
                            break;
                        case 24:
                            linearOptionYFile.setVisibility(View.VISIBLE);
                            break;
                        case 25:
                            linearOptionZFile.setVisibility(View.VISIBLE);
                            break;
                        case 26:
                            linearOptionAAFile.setVisibility(View.VISIBLE);
                            break;
                        case 27:
                            linearOptionABFile.setVisibility(View.VISIBLE);
                            break;
                        case 28:
                            linearOptionACFile.setVisibility(View.VISIBLE);
                            break;
                        case 29:
                            linearOptionADFile.setVisibility(View.VISIBLE);
                            break;
                        case 30:
                            linearOptionAEFile.setVisibility(View.VISIBLE);
                            break;
                        case 31:
                            linearOptionAFFile.setVisibility(View.VISIBLE);
                            break;
                        case 32:
                            linearOptionAGFile.setVisibility(View.VISIBLE);
                            break;
                        case 33:
                            linearOptionAHFile.setVisibility(View.VISIBLE);
                            break;
                        case 34:
                            linearOptionAIFile.setVisibility(View.VISIBLE);
                            break;
                        case 35:
                            linearOptionAJFile.setVisibility(View.VISIBLE);
                            break;
                        case 36:
                            linearOptionAKFile.setVisibility(View.VISIBLE);
                            break;
                        case 37:
                            linearOptionALFile.setVisibility(View.VISIBLE);
                            break;
                        case 38:
                            linearOptionAMFile.setVisibility(View.VISIBLE);
                            break;
                        case 39:
                            // The 39th tap reveals the last slot, AN.
                            linearOptionANFile.setVisibility(View.VISIBLE);
                            lnForExtraImage.setVisibility(View.GONE);
                            break;
                    }
                    // Stops counting at 40, past every case. The button is hidden by then, so no
                    // further tap arrives.
                    if (index[0] <= 39) {

                        index[0]++;
                    }

                }
            });

            // Text option A selects "1", highlights its row, clears any image-label border, and
            // saves the choice to the database at once. Next and Submit check for an MCQ answer
            // through getHwAnswer, so this save is what allows them to post.
            linearOptionA.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    answer = "1";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    // Every question field is written back unchanged; only the answer argument
                    // carries the new choice.
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Image option A selects "1" with a border on its label instead of a row highlight;
            // all four text rows are reset to the light background.
            linearOptionAImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    answer = "1";

                    lblImageOptionALabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Text option B selects "2"; same highlight and save steps as option A.
            linearOptionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer = "2";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Image option B selects "2"; only B's label gets the border.
            linearOptionBImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    answer = "2";

                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Text option C selects "3".
            linearOptionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer = "3";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Image option C selects "3".
            linearOptionCImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    answer = "3";

                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Text option D selects "4".
            linearOptionD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer = "4";
                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_dark_8));
                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackgroundColor(Color.TRANSPARENT);
                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Image option D selects "4".
            linearOptionDImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    answer = "4";

                    lblImageOptionALabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionBLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionCLabel.setBackgroundColor(Color.TRANSPARENT);
                    lblImageOptionDLabel.setBackground(getResources().getDrawable(R.drawable.bg_duke_8_border));

                    linearOptionA.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionB.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionC.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));
                    linearOptionD.setBackground(getResources().getDrawable(R.drawable.bg_duke_light_50));

                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                }
            });

            // Each add layout opens the camera for its slot: A is 1 through Z as 26, then AA as 27
            // through AN as 40. The number must match the case numbers in askForResolutionForIEC
            // and clearImage.
            linearOptionAFile.setOnClickListener(view -> {
                selectImage(1);
            });

            linearOptionBFile.setOnClickListener(view -> {
                selectImage(2);
            });

            linearOptionCFile.setOnClickListener(view -> {
                selectImage(3);
            });

            linearOptionDFile.setOnClickListener(view -> {
                selectImage(4);
            });

            linearOptionEFile.setOnClickListener(view -> {
                selectImage(5);
            });

            linearOptionFFile.setOnClickListener(view -> {
                selectImage(6);
            });

            linearOptionGFile.setOnClickListener(view -> {
                selectImage(7);
            });

            linearOptionHFile.setOnClickListener(view -> {
                selectImage(8);
            });

            linearOptionIFile.setOnClickListener(view -> {
                selectImage(9);
            });

            linearOptionJFile.setOnClickListener(view -> {
                selectImage(10);
            });

            linearOptionKFile.setOnClickListener(view -> {
                selectImage(11);
            });

            linearOptionLFile.setOnClickListener(view -> {
                selectImage(12);
            });

            linearOptionMFile.setOnClickListener(view -> {
                selectImage(13);
            });

            linearOptionNFile.setOnClickListener(view -> {
                selectImage(14);
            });

            linearOptionOFile.setOnClickListener(view -> {
                selectImage(15);
            });

            linearOptionPFile.setOnClickListener(view -> {
                selectImage(16);
            });

            linearOptionQFile.setOnClickListener(view -> {
                selectImage(17);
            });

            linearOptionRFile.setOnClickListener(view -> {
                selectImage(18);
            });

            linearOptionSFile.setOnClickListener(view -> {
                selectImage(19);
            });

            linearOptionTFile.setOnClickListener(view -> {
                selectImage(20);
            });

            linearOptionUFile.setOnClickListener(view -> {
                selectImage(21);
            });

            linearOptionVFile.setOnClickListener(view -> {
                selectImage(22);
            });

            linearOptionWFile.setOnClickListener(view -> {
                selectImage(23);
            });

            linearOptionXFile.setOnClickListener(view -> {
                selectImage(24);
            });

            linearOptionYFile.setOnClickListener(view -> {
                selectImage(25);
            });

            linearOptionZFile.setOnClickListener(view -> {
                selectImage(26);
            });

            // AA is slot 27, the first two-letter suffix.
            linearOptionAAFile.setOnClickListener(view -> {
                selectImage(27);
            });

            linearOptionABFile.setOnClickListener(view -> {
                selectImage(28);
            });

            linearOptionACFile.setOnClickListener(view -> {
                selectImage(29);
            });

            linearOptionADFile.setOnClickListener(view -> {
                selectImage(30);
            });

            linearOptionAEFile.setOnClickListener(view -> {
                selectImage(31);
            });

            linearOptionAFFile.setOnClickListener(view -> {
                selectImage(32);
            });

            linearOptionAGFile.setOnClickListener(view -> {
                selectImage(33);
            });

            linearOptionAHFile.setOnClickListener(view -> {
                selectImage(34);
            });

            linearOptionAIFile.setOnClickListener(view -> {
                selectImage(35);
            });

            linearOptionAJFile.setOnClickListener(view -> {
                selectImage(36);
            });

            linearOptionAKFile.setOnClickListener(view -> {
                selectImage(37);
            });

            linearOptionALFile.setOnClickListener(view -> {
                selectImage(38);
            });

            linearOptionAMFile.setOnClickListener(view -> {
                selectImage(39);
            });

            // AN is slot 40, the last slot.
            linearOptionANFile.setOnClickListener(view -> {
                selectImage(40);
            });

            // Each clear control empties its own slot through clearImage with the same number as
            // its add layout.
            imgClearImage1.setOnClickListener(view -> {
                clearImage(1);
            });

            imgClearImage2.setOnClickListener(view -> {
                clearImage(2);
            });

            imgClearImage3.setOnClickListener(view -> {
                clearImage(3);
            });

            imgClearImage4.setOnClickListener(view -> {
                clearImage(4);
            });

            imgClearImage5.setOnClickListener(view -> {
                clearImage(5);
            });

            imgClearImage6.setOnClickListener(view -> {
                clearImage(6);
            });

            imgClearImage7.setOnClickListener(view -> {
                clearImage(7);
            });

            imgClearImage8.setOnClickListener(view -> {
                clearImage(8);
            });

            imgClearImage9.setOnClickListener(view -> {
                clearImage(9);
            });

            imgClearImage10.setOnClickListener(view -> {
                clearImage(10);
            });

            imgClearImage11.setOnClickListener(view -> {
                clearImage(11);
            });

            imgClearImage12.setOnClickListener(view -> {
                clearImage(12);
            });

            imgClearImage13.setOnClickListener(view -> {
                clearImage(13);
            });

            imgClearImage14.setOnClickListener(view -> {
                clearImage(14);
            });

            imgClearImage15.setOnClickListener(view -> {
                clearImage(15);
            });

            imgClearImage16.setOnClickListener(view -> {
                clearImage(16);
            });

            imgClearImage17.setOnClickListener(view -> {
                clearImage(17);
            });

            imgClearImage18.setOnClickListener(view -> {
                clearImage(18);
            });

            imgClearImage19.setOnClickListener(view -> {
                clearImage(19);
            });

            imgClearImage20.setOnClickListener(view -> {
                clearImage(20);
            });

            imgClearImage21.setOnClickListener(view -> {
                clearImage(21);
            });

            imgClearImage22.setOnClickListener(view -> {
                clearImage(22);
            });

            imgClearImage23.setOnClickListener(view -> {
                clearImage(23);
            });

            imgClearImage24.setOnClickListener(view -> {
                clearImage(24);
            });

            imgClearImage25.setOnClickListener(view -> {
                clearImage(25);
            });

            imgClearImage26.setOnClickListener(view -> {
                clearImage(26);
            });

            imgClearImage27.setOnClickListener(view -> {
                clearImage(27);
            });

            imgClearImage28.setOnClickListener(view -> {
                clearImage(28);
            });

            imgClearImage29.setOnClickListener(view -> {
                clearImage(29);
            });

            imgClearImage30.setOnClickListener(view -> {
                clearImage(30);
            });

            imgClearImage31.setOnClickListener(view -> {
                clearImage(31);
            });

            imgClearImage32.setOnClickListener(view -> {
                clearImage(32);
            });

            imgClearImage33.setOnClickListener(view -> {
                clearImage(33);
            });

            imgClearImage34.setOnClickListener(view -> {
                clearImage(34);
            });

            imgClearImage35.setOnClickListener(view -> {
                clearImage(35);
            });

            imgClearImage36.setOnClickListener(view -> {
                clearImage(36);
            });

            imgClearImage37.setOnClickListener(view -> {
                clearImage(37);
            });

            imgClearImage38.setOnClickListener(view -> {
                clearImage(38);
            });

            imgClearImage39.setOnClickListener(view -> {
                clearImage(39);
            });

            imgClearImage40.setOnClickListener(view -> {
                clearImage(40);
            });


            // Opens the attachment URL in WebViewOnlyActivity, titled with the text after the last
            // '/'.
            lblViewImage.setOnClickListener(view -> {

                Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                intent.putExtra("WebUrl", listHomeWork.get(i).getImageNameQus());
                intent.putExtra("Title", listHomeWork.get(i).getImageNameQus().substring(listHomeWork.get(i).getImageNameQus().lastIndexOf('/') + 1));
                startActivity(intent);

            });

            // Tapping the image itself opens the same view as the View Image label.
            imgQn.setOnClickListener(view -> {

                Intent intent = new Intent(getActivity(), WebViewOnlyActivity.class);
                intent.putExtra("WebUrl", listHomeWork.get(i).getImageNameQus());
                intent.putExtra("Title", listHomeWork.get(i).getImageNameQus().substring(listHomeWork.get(i).getImageNameQus().lastIndexOf('/') + 1));
                startActivity(intent);
            });

            // Posts the current answer, marks it ATTEMPTED on success and moves to question i + 1.
            // With no connection nothing happens, and no message is shown. The exact-case type
            // checks here differ from the case-insensitive checks showHomeWork uses for the
            // layout.
            lblNextItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listHomeWork.get(i).getHomeWorkType().equals("MCQ")) {
                        // The MCQ check reads the answer saved in the database by an option tap,
                        // not the answer field. With none saved, a toast asks for a selection and
                        // nothing is posted.
                        if (!TextUtils.isEmpty(dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId()))) {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                // All values go as text parts of a multipart request;
                                // InsertedByUserId repeats the registration id.
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                // ApiUtil posts these parts to API_InsertHomeWork.aspx. Only
                                // onSuccess acts: a null response, failure, 209, 400 or exception
                                // leaves this question on screen, and Next can be tapped again.
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        // The homework is not finished yet, so back still asks for
                                        // confirmation.
                                        canDismiss = false;
                                        // The choice itself was already saved by the option tap;
                                        // only the status changes here.
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                        // More than one question moves to i + 1. A single question
                                        // ends here with endExam, showing the success sheet and
                                        // closing.
                                        if (!listHomeWork.isEmpty()) {
                                            if (listHomeWork.size() > 1) {
                                                if (i < listHomeWork.size()) {
                                                    showHomeWork(i + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted homework !");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }

                                    @Override
                                    public void on209(String message) {

                                    }

                                    @Override
                                    public void on400(String message) {

                                    }

                                    @Override
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();

                                // Returns right after sending; the request completes
                                // asynchronously.
                                return;

                            }

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (listHomeWork.get(i).getHomeWorkType().equals("NONMCQ")) {
                        // This result is discarded. A text answer may be empty, and Next still
                        // posts it.
                        dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId());

                        if (isInternet()) {

                            // The trimmed text field becomes the answer, so "  42 " is sent as
                            // "42".
                            answer = TextUtils.isEmpty(
                                    txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                    : txtAnsTypeNonMCQ.getText().toString().trim();
                            String mRegistrationId = prefManager.getUserId();
                            String mSubId = listHomeWork.get(i).getSubId();
                            String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                            String mAnswer = answer;
                            String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                            String mChapterId = listHomeWork.get(i).getChapterId();
                            HashMap<String, RequestBody> params = new HashMap<>();

                            params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                            params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                            params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                            params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                            params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                            Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                            Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                            Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                            Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                            Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                            new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                    null, new OnResponse() {
                                @Override
                                public void onSuccess(JSONArray result) {
                                    canDismiss = false;
                                    // The text answer is saved locally only after the server
                                    // accepts it.
                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                    if (!listHomeWork.isEmpty()) {
                                        if (listHomeWork.size() > 1) {
                                            if (i < listHomeWork.size()) {
                                                showHomeWork(i + 1);
                                            }
                                        } else {
                                            endExam("You have successfully submitted homework !");
                                        }
                                    }

                                }

                                @Override
                                public void onNullResponse() {

                                }

                                @Override
                                public void onFailure(Throwable e) {

                                }

                                @Override
                                public void on209(String message) {

                                }

                                @Override
                                public void on400(String message) {

                                }

                                @Override
                                public void onExceptionFired(String reason) {

                                }
                            }).request();

                            return;

                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("FILE") || listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("PDF")) {
                        // File questions, exact "FILE" or any-case "PDF", need at least one of the
                        // forty slots to hold a saved path. Otherwise a toast asks for a picture.
                        if (TextUtils.isEmpty(prefManager.getFileQnImage1())
                                && TextUtils.isEmpty(prefManager.getFileQnImage2())
                                && TextUtils.isEmpty(prefManager.getFileQnImage3())
                                && TextUtils.isEmpty(prefManager.getFileQnImage4())
                                && TextUtils.isEmpty(prefManager.getFileQnImage5())
                                && TextUtils.isEmpty(prefManager.getFileQnImage6())
                                && TextUtils.isEmpty(prefManager.getFileQnImage7())
                                && TextUtils.isEmpty(prefManager.getFileQnImage8())
                                && TextUtils.isEmpty(prefManager.getFileQnImage9())
                                && TextUtils.isEmpty(prefManager.getFileQnImage10())
                                && TextUtils.isEmpty(prefManager.getFileQnImage11())
                                && TextUtils.isEmpty(prefManager.getFileQnImage12())
                                && TextUtils.isEmpty(prefManager.getFileQnImage13())
                                && TextUtils.isEmpty(prefManager.getFileQnImage14())
                                && TextUtils.isEmpty(prefManager.getFileQnImage15())
                                && TextUtils.isEmpty(prefManager.getFileQnImage16())
                                && TextUtils.isEmpty(prefManager.getFileQnImage17())
                                && TextUtils.isEmpty(prefManager.getFileQnImage18())
                                && TextUtils.isEmpty(prefManager.getFileQnImage19())
                                && TextUtils.isEmpty(prefManager.getFileQnImage20())
                                && TextUtils.isEmpty(prefManager.getFileQnImage21())
                                && TextUtils.isEmpty(prefManager.getFileQnImage22())
                                && TextUtils.isEmpty(prefManager.getFileQnImage23())
                                && TextUtils.isEmpty(prefManager.getFileQnImage24())
                                && TextUtils.isEmpty(prefManager.getFileQnImage25())
                                && TextUtils.isEmpty(prefManager.getFileQnImage26())
                                && TextUtils.isEmpty(prefManager.getFileQnImage27())
                                && TextUtils.isEmpty(prefManager.getFileQnImage28())
                                && TextUtils.isEmpty(prefManager.getFileQnImage29())
                                && TextUtils.isEmpty(prefManager.getFileQnImage30())
                                && TextUtils.isEmpty(prefManager.getFileQnImage31())
                                && TextUtils.isEmpty(prefManager.getFileQnImage32())
                                && TextUtils.isEmpty(prefManager.getFileQnImage33())
                                && TextUtils.isEmpty(prefManager.getFileQnImage34())
                                && TextUtils.isEmpty(prefManager.getFileQnImage35())
                                && TextUtils.isEmpty(prefManager.getFileQnImage36())
                                && TextUtils.isEmpty(prefManager.getFileQnImage37())
                                && TextUtils.isEmpty(prefManager.getFileQnImage38())
                                && TextUtils.isEmpty(prefManager.getFileQnImage39())
                                && TextUtils.isEmpty(prefManager.getFileQnImage40())
                        ) {
                            Toast.makeText(getActivity(), "Please, Capture a image.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isInternet()) {

                                // A non-cancellable progress dialog stays up until the response.
                                // Every response branch and onFailure dismiss it.
                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                // Reads the text field even for a file question, where that
                                // section is hidden.
                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);

                                // One File per slot; a slot stays null when its preference is
                                // empty.
                                File fileqn1 = null;
                                File fileqn2 = null;
                                File fileqn3 = null;
                                File fileqn4 = null;
                                File fileqn5 = null;
                                File fileqn6 = null;
                                File fileqn7 = null;
                                File fileqn8 = null;
                                File fileqn9 = null;
                                File fileqn10 = null;
                                File fileqn11 = null;
                                File fileqn12 = null;
                                File fileqn13 = null;
                                File fileqn14 = null;
                                File fileqn15 = null;
                                File fileqn16 = null;
                                File fileqn17 = null;
                                File fileqn18 = null;
                                File fileqn19 = null;
                                File fileqn20 = null;
                                File fileqn21 = null;
                                File fileqn22 = null;
                                File fileqn23 = null;
                                File fileqn24 = null;
                                File fileqn25 = null;
                                File fileqn26 = null;
                                File fileqn27 = null;
                                File fileqn28 = null;
                                File fileqn29 = null;
                                File fileqn30 = null;
                                File fileqn31 = null;
                                File fileqn32 = null;
                                File fileqn33 = null;
                                File fileqn34 = null;
                                File fileqn35 = null;
                                File fileqn36 = null;
                                File fileqn37 = null;
                                File fileqn38 = null;
                                File fileqn39 = null;
                                File fileqn40 = null;


                                // A slot becomes a File only if its saved path is not empty;
                                // cleared slots stay null.
                                if (!prefManager.getFileQnImage1().equals("")) {
                                    fileqn1 = new File(prefManager.getFileQnImage1());
                                }

                                if (!prefManager.getFileQnImage2().equals("")) {
                                    fileqn2 = new File(prefManager.getFileQnImage2());
                                }

                                if (!prefManager.getFileQnImage3().equals("")) {
                                    fileqn3 = new File(prefManager.getFileQnImage3());
                                }

                                if (!prefManager.getFileQnImage4().equals("")) {
                                    fileqn4 = new File(prefManager.getFileQnImage4());
                                }

                                if (!prefManager.getFileQnImage5().equals("")) {
                                    fileqn5 = new File(prefManager.getFileQnImage5());
                                }

                                if (!prefManager.getFileQnImage6().equals("")) {
                                    fileqn6 = new File(prefManager.getFileQnImage6());
                                }

                                if (!prefManager.getFileQnImage7().equals("")) {
                                    fileqn7 = new File(prefManager.getFileQnImage7());
                                }

                                if (!prefManager.getFileQnImage8().equals("")) {
                                    fileqn8 = new File(prefManager.getFileQnImage8());
                                }

                                if (!prefManager.getFileQnImage9().equals("")) {
                                    fileqn9 = new File(prefManager.getFileQnImage9());
                                }

                                if (!prefManager.getFileQnImage10().equals("")) {
                                    fileqn10 = new File(prefManager.getFileQnImage10());
                                }

                                if (!prefManager.getFileQnImage11().equals("")) {
                                    fileqn11 = new File(prefManager.getFileQnImage11());
                                }

                                if (!prefManager.getFileQnImage12().equals("")) {
                                    fileqn12 = new File(prefManager.getFileQnImage12());
                                }

                                if (!prefManager.getFileQnImage13().equals("")) {
                                    fileqn13 = new File(prefManager.getFileQnImage13());
                                }

                                if (!prefManager.getFileQnImage14().equals("")) {
                                    fileqn14 = new File(prefManager.getFileQnImage14());
                                }

                                if (!prefManager.getFileQnImage15().equals("")) {
                                    fileqn15 = new File(prefManager.getFileQnImage15());
                                }

                                if (!prefManager.getFileQnImage16().equals("")) {
                                    fileqn16 = new File(prefManager.getFileQnImage16());
                                }

                                if (!prefManager.getFileQnImage17().equals("")) {
                                    fileqn17 = new File(prefManager.getFileQnImage17());
                                }

                                if (!prefManager.getFileQnImage18().equals("")) {
                                    fileqn18 = new File(prefManager.getFileQnImage18());
                                }

                                if (!prefManager.getFileQnImage19().equals("")) {
                                    fileqn19 = new File(prefManager.getFileQnImage19());
                                }

                                if (!prefManager.getFileQnImage20().equals("")) {
                                    fileqn20 = new File(prefManager.getFileQnImage20());
                                }

                                if (!prefManager.getFileQnImage21().equals("")) {
                                    fileqn21 = new File(prefManager.getFileQnImage21());
                                }

                                if (!prefManager.getFileQnImage22().equals("")) {
                                    fileqn22 = new File(prefManager.getFileQnImage22());
                                }

                                if (!prefManager.getFileQnImage23().equals("")) {
                                    fileqn23 = new File(prefManager.getFileQnImage23());
                                }

                                if (!prefManager.getFileQnImage24().equals("")) {
                                    fileqn24 = new File(prefManager.getFileQnImage24());
                                }

                                if (!prefManager.getFileQnImage25().equals("")) {
                                    fileqn25 = new File(prefManager.getFileQnImage25());
                                }

                                if (!prefManager.getFileQnImage26().equals("")) {
                                    fileqn26 = new File(prefManager.getFileQnImage26());
                                }

                                if (!prefManager.getFileQnImage27().equals("")) {
                                    fileqn27 = new File(prefManager.getFileQnImage27());
                                }

                                if (!prefManager.getFileQnImage28().equals("")) {
                                    fileqn28 = new File(prefManager.getFileQnImage28());
                                }

                                if (!prefManager.getFileQnImage29().equals("")) {
                                    fileqn29 = new File(prefManager.getFileQnImage29());
                                }

                                if (!prefManager.getFileQnImage30().equals("")) {
                                    fileqn30 = new File(prefManager.getFileQnImage30());
                                }

                                if (!prefManager.getFileQnImage31().equals("")) {
                                    fileqn31 = new File(prefManager.getFileQnImage31());
                                }

                                if (!prefManager.getFileQnImage32().equals("")) {
                                    fileqn32 = new File(prefManager.getFileQnImage32());
                                }

                                if (!prefManager.getFileQnImage33().equals("")) {
                                    fileqn33 = new File(prefManager.getFileQnImage33());
                                }

                                if (!prefManager.getFileQnImage34().equals("")) {
                                    fileqn34 = new File(prefManager.getFileQnImage34());
                                }

                                if (!prefManager.getFileQnImage35().equals("")) {
                                    fileqn35 = new File(prefManager.getFileQnImage35());
                                }

                                if (!prefManager.getFileQnImage36().equals("")) {
                                    fileqn36 = new File(prefManager.getFileQnImage36());
                                }

                                if (!prefManager.getFileQnImage37().equals("")) {
                                    fileqn37 = new File(prefManager.getFileQnImage37());
                                }

                                if (!prefManager.getFileQnImage38().equals("")) {
                                    fileqn38 = new File(prefManager.getFileQnImage38());
                                }

                                if (!prefManager.getFileQnImage39().equals("")) {
                                    fileqn39 = new File(prefManager.getFileQnImage39());
                                }

                                if (!prefManager.getFileQnImage40().equals("")) {
                                    fileqn40 = new File(prefManager.getFileQnImage40());
                                }

                                // Each present file becomes a part named "file1" to "file40" with
                                // its own file name. Null parts go through as null, and Retrofit
                                // leaves a null @Part out of the request.
                                MultipartBody.Part file1 = null;
                                if (fileqn1 != null) {
                                    // getFileBody ties the part to this fragment's upload
                                    // callbacks.
                                    ProgressRequestBody fileBody1 = getFileBody(fileqn1);
                                    file1 = MultipartBody.Part.createFormData("file1", fileqn1.getName(), fileBody1);
                                }

                                MultipartBody.Part file2 = null;
                                if (fileqn2 != null) {
                                    ProgressRequestBody fileBody2 = getFileBody(fileqn2);
                                    file2 = MultipartBody.Part.createFormData("file2", fileqn2.getName(), fileBody2);
                                }

                                MultipartBody.Part file3 = null;
                                if (fileqn3 != null) {
                                    ProgressRequestBody fileBody3 = getFileBody(fileqn3);
                                    file3 = MultipartBody.Part.createFormData("file3", fileqn3.getName(), fileBody3);
                                }

                                MultipartBody.Part file4 = null;
                                if (fileqn4 != null) {
                                    ProgressRequestBody fileBody4 = getFileBody(fileqn4);
                                    file4 = MultipartBody.Part.createFormData("file4", fileqn4.getName(), fileBody4);
                                }

                                MultipartBody.Part file5 = null;
                                if (fileqn5 != null) {
                                    ProgressRequestBody fileBody5 = getFileBody(fileqn5);
                                    file5 = MultipartBody.Part.createFormData("file5", fileqn5.getName(), fileBody5);
                                }

                                MultipartBody.Part file6 = null;
                                if (fileqn6 != null) {
                                    ProgressRequestBody fileBody6 = getFileBody(fileqn6);
                                    file6 = MultipartBody.Part.createFormData("file6", fileqn6.getName(), fileBody6);
                                }

                                MultipartBody.Part file7 = null;
                                if (fileqn7 != null) {
                                    ProgressRequestBody fileBody7 = getFileBody(fileqn7);
                                    file7 = MultipartBody.Part.createFormData("file7", fileqn7.getName(), fileBody7);
                                }

                                MultipartBody.Part file8 = null;
                                if (fileqn8 != null) {
                                    ProgressRequestBody fileBody8 = getFileBody(fileqn8);
                                    file8 = MultipartBody.Part.createFormData("file8", fileqn8.getName(), fileBody8);
                                }

                                MultipartBody.Part file9 = null;
                                if (fileqn9 != null) {
                                    ProgressRequestBody fileBody9 = getFileBody(fileqn9);
                                    file9 = MultipartBody.Part.createFormData("file9", fileqn9.getName(), fileBody9);
                                }

                                MultipartBody.Part file10 = null;
                                if (fileqn10 != null) {
                                    ProgressRequestBody fileBody10 = getFileBody(fileqn10);
                                    file10 = MultipartBody.Part.createFormData("file10", fileqn10.getName(), fileBody10);
                                }

                                MultipartBody.Part file11 = null;
                                if (fileqn11 != null) {
                                    ProgressRequestBody fileBody11 = getFileBody(fileqn11);
                                    file11 = MultipartBody.Part.createFormData("file11", fileqn11.getName(), fileBody11);
                                }

                                MultipartBody.Part file12 = null;
                                if (fileqn12 != null) {
                                    ProgressRequestBody fileBody12 = getFileBody(fileqn12);
                                    file12 = MultipartBody.Part.createFormData("file12", fileqn12.getName(), fileBody12);
                                }

                                MultipartBody.Part file13 = null;
                                if (fileqn13 != null) {
                                    ProgressRequestBody fileBody13 = getFileBody(fileqn13);
                                    file13 = MultipartBody.Part.createFormData("file13", fileqn13.getName(), fileBody13);
                                }

                                MultipartBody.Part file14 = null;
                                if (fileqn14 != null) {
                                    ProgressRequestBody fileBody14 = getFileBody(fileqn14);
                                    file14 = MultipartBody.Part.createFormData("file14", fileqn14.getName(), fileBody14);
                                }

                                MultipartBody.Part file15 = null;
                                if (fileqn15 != null) {
                                    ProgressRequestBody fileBody15 = getFileBody(fileqn15);
                                    file15 = MultipartBody.Part.createFormData("file15", fileqn15.getName(), fileBody15);
                                }

                                MultipartBody.Part file16 = null;
                                if (fileqn16 != null) {
                                    ProgressRequestBody fileBody16 = getFileBody(fileqn16);
                                    file16 = MultipartBody.Part.createFormData("file16", fileqn16.getName(), fileBody16);
                                }

                                MultipartBody.Part file17 = null;
                                if (fileqn17 != null) {
                                    ProgressRequestBody fileBody17 = getFileBody(fileqn17);
                                    file17 = MultipartBody.Part.createFormData("file17", fileqn17.getName(), fileBody17);
                                }

                                MultipartBody.Part file18 = null;
                                if (fileqn18 != null) {
                                    ProgressRequestBody fileBody18 = getFileBody(fileqn18);
                                    file18 = MultipartBody.Part.createFormData("file18", fileqn18.getName(), fileBody18);
                                }

                                MultipartBody.Part file19 = null;
                                if (fileqn19 != null) {
                                    ProgressRequestBody fileBody19 = getFileBody(fileqn19);
                                    file19 = MultipartBody.Part.createFormData("file19", fileqn19.getName(), fileBody19);
                                }

                                MultipartBody.Part file20 = null;
                                if (fileqn20 != null) {
                                    ProgressRequestBody fileBody20 = getFileBody(fileqn20);
                                    file20 = MultipartBody.Part.createFormData("file20", fileqn20.getName(), fileBody20);
                                }

                                MultipartBody.Part file21 = null;
                                if (fileqn21 != null) {
                                    ProgressRequestBody fileBody21 = getFileBody(fileqn21);
                                    file21 = MultipartBody.Part.createFormData("file21", fileqn21.getName(), fileBody21);
                                }

                                MultipartBody.Part file22 = null;
                                if (fileqn22 != null) {
                                    ProgressRequestBody fileBody22 = getFileBody(fileqn22);
                                    file22 = MultipartBody.Part.createFormData("file22", fileqn22.getName(), fileBody22);
                                }

                                MultipartBody.Part file23 = null;
                                if (fileqn23 != null) {
                                    ProgressRequestBody fileBody23 = getFileBody(fileqn23);
                                    file23 = MultipartBody.Part.createFormData("file23", fileqn23.getName(), fileBody23);
                                }

                                MultipartBody.Part file24 = null;
                                if (fileqn24 != null) {
                                    ProgressRequestBody fileBody24 = getFileBody(fileqn24);
                                    file24 = MultipartBody.Part.createFormData("file24", fileqn24.getName(), fileBody24);
                                }

                                MultipartBody.Part file25 = null;
                                if (fileqn25 != null) {
                                    ProgressRequestBody fileBody25 = getFileBody(fileqn25);
                                    file25 = MultipartBody.Part.createFormData("file25", fileqn25.getName(), fileBody25);
                                }

                                MultipartBody.Part file26 = null;
                                if (fileqn26 != null) {
                                    ProgressRequestBody fileBody26 = getFileBody(fileqn26);
                                    file26 = MultipartBody.Part.createFormData("file26", fileqn26.getName(), fileBody26);
                                }

                                MultipartBody.Part file27 = null;
                                if (fileqn27 != null) {
                                    ProgressRequestBody fileBody27 = getFileBody(fileqn27);
                                    file27 = MultipartBody.Part.createFormData("file27", fileqn27.getName(), fileBody27);
                                }

                                MultipartBody.Part file28 = null;
                                if (fileqn28 != null) {
                                    ProgressRequestBody fileBody28 = getFileBody(fileqn28);
                                    file28 = MultipartBody.Part.createFormData("file28", fileqn28.getName(), fileBody28);
                                }

                                MultipartBody.Part file29 = null;
                                if (fileqn29 != null) {
                                    ProgressRequestBody fileBody29 = getFileBody(fileqn29);
                                    file29 = MultipartBody.Part.createFormData("file29", fileqn29.getName(), fileBody29);
                                }

                                MultipartBody.Part file30 = null;
                                if (fileqn30 != null) {
                                    ProgressRequestBody fileBody30 = getFileBody(fileqn30);
                                    file30 = MultipartBody.Part.createFormData("file30", fileqn30.getName(), fileBody30);
                                }

                                MultipartBody.Part file31 = null;
                                if (fileqn31 != null) {
                                    ProgressRequestBody fileBody31 = getFileBody(fileqn31);
                                    file31 = MultipartBody.Part.createFormData("file31", fileqn31.getName(), fileBody31);
                                }

                                MultipartBody.Part file32 = null;
                                if (fileqn32 != null) {
                                    ProgressRequestBody fileBody32 = getFileBody(fileqn32);
                                    file32 = MultipartBody.Part.createFormData("file32", fileqn32.getName(), fileBody32);
                                }

                                MultipartBody.Part file33 = null;
                                if (fileqn33 != null) {
                                    ProgressRequestBody fileBody33 = getFileBody(fileqn33);
                                    file33 = MultipartBody.Part.createFormData("file33", fileqn33.getName(), fileBody33);
                                }

                                MultipartBody.Part file34 = null;
                                if (fileqn34 != null) {
                                    ProgressRequestBody fileBody34 = getFileBody(fileqn34);
                                    file34 = MultipartBody.Part.createFormData("file34", fileqn34.getName(), fileBody34);
                                }

                                MultipartBody.Part file35 = null;
                                if (fileqn35 != null) {
                                    ProgressRequestBody fileBody35 = getFileBody(fileqn35);
                                    file35 = MultipartBody.Part.createFormData("file35", fileqn35.getName(), fileBody35);
                                }

                                MultipartBody.Part file36 = null;
                                if (fileqn36 != null) {
                                    ProgressRequestBody fileBody36 = getFileBody(fileqn36);
                                    file36 = MultipartBody.Part.createFormData("file36", fileqn36.getName(), fileBody36);
                                }

                                MultipartBody.Part file37 = null;
                                if (fileqn37 != null) {
                                    ProgressRequestBody fileBody37 = getFileBody(fileqn37);
                                    file37 = MultipartBody.Part.createFormData("file37", fileqn37.getName(), fileBody37);
                                }

                                MultipartBody.Part file38 = null;
                                if (fileqn38 != null) {
                                    ProgressRequestBody fileBody38 = getFileBody(fileqn38);
                                    file38 = MultipartBody.Part.createFormData("file38", fileqn38.getName(), fileBody38);
                                }

                                MultipartBody.Part file39 = null;
                                if (fileqn39 != null) {
                                    ProgressRequestBody fileBody39 = getFileBody(fileqn39);
                                    file39 = MultipartBody.Part.createFormData("file39", fileqn39.getName(), fileBody39);
                                }

                                MultipartBody.Part file40 = null;
                                if (fileqn40 != null) {
                                    ProgressRequestBody fileBody40 = getFileBody(fileqn40);
                                    file40 = MultipartBody.Part.createFormData("file40", fileqn40.getName(), fileBody40);
                                }
                                // The base URL comes from preferences, and insertImageHw sends the
                                // text parts and forty file parts in one request.
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params, file1, file2, file3, file4, file5, file6, file7, file8, file9, file10, file11, file12, file13, file14, file15, file16, file17, file18, file19, file20, file21, file22, file23, file24, file25, file26, file27, file28, file29, file30, file31, file32, file33, file34, file35, file36, file37, file38, file39, file40);
                                // Retrofit runs the callback on the main thread, so views and
                                // dialogs can be changed directly.
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        // Success needs HTTP 200 and a JSON body whose "status"
                                        // reads as "200". getString also converts a numeric value,
                                        // so {"status":200} and {"status":"200"} are both
                                        // accepted.
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        // The body can be read only once, so it is read into
                                                        // a string before parsing.
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // The homework is not finished yet, so back still
                                                                    // asks for confirmation.
                                                                    canDismiss = false;
                                                                    // The answer saved here is the text field value set
                                                                    // before the post; the photos are not stored in the
                                                                    // database.
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                                                    // Same progression as the MCQ Next path: the next
                                                                    // question if there are several, otherwise endExam.
                                                                    if (!listHomeWork.isEmpty()) {
                                                                        if (listHomeWork.size() > 1) {
                                                                            if (i < listHomeWork.size()) {
                                                                                showHomeWork(i + 1);
                                                                            }
                                                                        } else {
                                                                            endExam("You have successfully submitted homework !");
                                                                        }
                                                                    }

                                                                    break;

                                                                // Any other status only closes the progress dialog;
                                                                // the question stays on screen with its photos, so
                                                                // the user can retry.
                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            // Client-error codes only close the progress dialog;
                                            // no message is shown.
                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            // Server errors 501 to 510 are handled the same way. A
                                            // 500 is not listed and reaches default, with the same
                                            // effect.
                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;
                            }
                        }

                    }

                }
            });

            // Posts the current answer to skip this question, marks it SKIPPED on success, and
            // moves on, or closes if i is the last index. File questions skip without the photo
            // check and send no files.
            lblSkipItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // No selection is required for an MCQ skip. Ans carries whatever choice is
                    // currently set, possibly "".
                    if (listHomeWork.get(i).getHomeWorkType().equals("MCQ")) {

                        // Not the last question: a successful skip moves to i + 1. On the last
                        // question, the else branch closes the dialog instead.
                        if ((i + 1) != listHomeWork.size()) {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        canDismiss = false;
                                        // Only the status is written; any choice saved by an
                                        // option tap stays in the database.
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                        if (!listHomeWork.isEmpty()) {
                                            if (listHomeWork.size() > 1) {
                                                if (i < listHomeWork.size()) {
                                                    showHomeWork(i + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted homework !");
                                            }
                                        }

                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }

                                    @Override
                                    public void on209(String message) {

                                    }

                                    @Override
                                    public void on400(String message) {

                                    }

                                    @Override
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }

                        } else {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");
                                        // Set true before closing, so back-button confirmation no
                                        // longer applies.
                                        canDismiss = true;
                                        // Success sheet shown above the activity before this
                                        // dialog closes.
                                        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                        if (getActivity() != null) {
                                            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }

                                    @Override
                                    public void on209(String message) {

                                    }

                                    @Override
                                    public void on400(String message) {

                                    }

                                    @Override
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }
                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("NONMCQ")) {
                        // Skipping a text question does not read the text field. It sends the
                        // answer field, which showHomeWork kept only when the stored answer was
                        // "1" to "4", and left "" otherwise.
                        if ((i + 1) != listHomeWork.size()) {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        canDismiss = false;
                                        // The skipped answer is written back to the database
                                        // before the status.
                                        dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                        if (!listHomeWork.isEmpty()) {
                                            if (listHomeWork.size() > 1) {
                                                if (i < listHomeWork.size()) {
                                                    showHomeWork(i + 1);
                                                }
                                            } else {
                                                endExam("You have successfully submitted homework !");
                                            }
                                        }

                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }

                                    @Override
                                    public void on209(String message) {

                                    }

                                    @Override
                                    public void on400(String message) {

                                    }

                                    @Override
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }

                        } else {

                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {

                                        dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                        // Last text question skipped: back confirmation is turned
                                        // off and the dialog closes after the success sheet.
                                        canDismiss = true;
                                        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                        if (getActivity() != null) {
                                            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }

                                    @Override
                                    public void on209(String message) {

                                    }

                                    @Override
                                    public void on400(String message) {

                                    }

                                    @Override
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }
                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("FILE") || listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("PDF")) {
                        // Skipping a file question sends no photos, even if slots are filled, but
                        // still shows the progress dialog while posting.
                        if ((i + 1) != listHomeWork.size()) {

                            if (isInternet()) {

                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                // All forty file parts are null, so only the text parts are sent.
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null);
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    canDismiss = false;
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    // A successful skip marks the question SKIPPED; the
                                                                    // text field value goes into the database as its
                                                                    // answer.
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                                                    if (!listHomeWork.isEmpty()) {
                                                                        if (listHomeWork.size() > 1) {
                                                                            if (i < listHomeWork.size()) {
                                                                                showHomeWork(i + 1);
                                                                            }
                                                                        } else {
                                                                            endExam("You have successfully submitted homework !");
                                                                        }
                                                                    }

                                                                    break;

                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;

                            }

                        } else {
                            // Last file question skipped: same post without photos, then close on
                            // success.
                            if (isInternet()) {

                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null);
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // Set before dismissing so the back handler does not
                                                                    // ask for confirmation.
                                                                    canDismiss = true;
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "SKIPPED");

                                                                    SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                                                    if (getActivity() != null) {
                                                                        successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                                                    }
                                                                    dismiss();

                                                                    break;

                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;

                            }
                        }

                    }

                }
            });

            // Submit appears only on the last index when there is more than one question. Each
            // branch posts the answer and, on success, marks it ATTEMPTED, shows the success sheet
            // and closes. With no connection nothing happens.
            lblSubmitItemQtr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The saved answer must be present, but the value posted is the answer field,
                    // which option taps set together with the saved one.
                    if (listHomeWork.get(i).getHomeWorkType().equals("MCQ")) {
                        String ans = dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId());
                        if (!TextUtils.isEmpty(ans)) {


                            if (isInternet()) {

                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                                new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                        null, new OnResponse() {
                                    @Override
                                    public void onSuccess(JSONArray result) {
                                        // The homework is finished, so the back handler no longer
                                        // asks for confirmation.
                                        canDismiss = true;
                                        dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                        SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                        if (getActivity() != null) {
                                            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                        }
                                        dismiss();
                                    }

                                    @Override
                                    public void onNullResponse() {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }

                                    @Override
                                    public void on209(String message) {

                                    }

                                    @Override
                                    public void on400(String message) {

                                    }

                                    @Override
                                    public void onExceptionFired(String reason) {

                                    }
                                }).request();
                            }

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (listHomeWork.get(i).getHomeWorkType().equals("NONMCQ")) {
                        // This result is not used; an empty text answer is still submitted.
                        dbHelper.getHwAnswer(listHomeWork.get(i).getHomeWorkId());

                        if (isInternet()) {

                            // The trimmed text field becomes the final answer.
                            answer = TextUtils.isEmpty(
                                    txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                    : txtAnsTypeNonMCQ.getText().toString().trim();
                            String mRegistrationId = prefManager.getUserId();
                            String mSubId = listHomeWork.get(i).getSubId();
                            String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                            String mAnswer = answer;
                            String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                            String mChapterId = listHomeWork.get(i).getChapterId();
                            HashMap<String, RequestBody> params = new HashMap<>();

                            params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                            params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                            params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                            params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                            params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                            params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                            Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                            Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                            Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                            Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                            Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                            Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);
                            new ApiUtil(getActivity(), "API_InsertHomeWork.aspx", params,
                                    null, new OnResponse() {
                                @Override
                                public void onSuccess(JSONArray result) {
                                    canDismiss = true;
                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                    SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                    if (getActivity() != null) {
                                        successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                    }
                                    dismiss();
                                }

                                @Override
                                public void onNullResponse() {

                                }

                                @Override
                                public void onFailure(Throwable e) {

                                }

                                @Override
                                public void on209(String message) {

                                }

                                @Override
                                public void on400(String message) {

                                }

                                @Override
                                public void onExceptionFired(String reason) {

                                }
                            }).request();
                        }

                    } else if (listHomeWork.get(i).getHomeWorkType().equals("FILE") || listHomeWork.get(i).getHomeWorkType().equalsIgnoreCase("PDF")) {
                        // Needs at least one filled slot, as Next does for file questions.
                        if (TextUtils.isEmpty(prefManager.getFileQnImage1())
                                && TextUtils.isEmpty(prefManager.getFileQnImage2())
                                && TextUtils.isEmpty(prefManager.getFileQnImage3())
                                && TextUtils.isEmpty(prefManager.getFileQnImage4())
                                && TextUtils.isEmpty(prefManager.getFileQnImage5())
                                && TextUtils.isEmpty(prefManager.getFileQnImage6())
                                && TextUtils.isEmpty(prefManager.getFileQnImage7())
                                && TextUtils.isEmpty(prefManager.getFileQnImage8())
                                && TextUtils.isEmpty(prefManager.getFileQnImage9())
                                && TextUtils.isEmpty(prefManager.getFileQnImage10())
                                && TextUtils.isEmpty(prefManager.getFileQnImage11())
                                && TextUtils.isEmpty(prefManager.getFileQnImage12())
                                && TextUtils.isEmpty(prefManager.getFileQnImage13())
                                && TextUtils.isEmpty(prefManager.getFileQnImage14())
                                && TextUtils.isEmpty(prefManager.getFileQnImage15())
                                && TextUtils.isEmpty(prefManager.getFileQnImage16())
                                && TextUtils.isEmpty(prefManager.getFileQnImage17())
                                && TextUtils.isEmpty(prefManager.getFileQnImage18())
                                && TextUtils.isEmpty(prefManager.getFileQnImage19())
                                && TextUtils.isEmpty(prefManager.getFileQnImage20())
                                && TextUtils.isEmpty(prefManager.getFileQnImage21())
                                && TextUtils.isEmpty(prefManager.getFileQnImage22())
                                && TextUtils.isEmpty(prefManager.getFileQnImage23())
                                && TextUtils.isEmpty(prefManager.getFileQnImage24())
                                && TextUtils.isEmpty(prefManager.getFileQnImage25())
                                && TextUtils.isEmpty(prefManager.getFileQnImage26())
                                && TextUtils.isEmpty(prefManager.getFileQnImage27())
                                && TextUtils.isEmpty(prefManager.getFileQnImage28())
                                && TextUtils.isEmpty(prefManager.getFileQnImage29())
                                && TextUtils.isEmpty(prefManager.getFileQnImage30())
                                && TextUtils.isEmpty(prefManager.getFileQnImage31())
                                && TextUtils.isEmpty(prefManager.getFileQnImage32())
                                && TextUtils.isEmpty(prefManager.getFileQnImage33())
                                && TextUtils.isEmpty(prefManager.getFileQnImage34())
                                && TextUtils.isEmpty(prefManager.getFileQnImage35())
                                && TextUtils.isEmpty(prefManager.getFileQnImage36())
                                && TextUtils.isEmpty(prefManager.getFileQnImage37())
                                && TextUtils.isEmpty(prefManager.getFileQnImage38())
                                && TextUtils.isEmpty(prefManager.getFileQnImage39())
                                && TextUtils.isEmpty(prefManager.getFileQnImage40())
                        ) {
                            Toast.makeText(getActivity(), "Please, Capture a image.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isInternet()) {

                                ProgressDialog progressDialog = new ProgressDialog(getActivity());


                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Loading...");
                                progressDialog.show();

                                answer = TextUtils.isEmpty(
                                        txtAnsTypeNonMCQ.getText().toString().trim()) ? ""
                                        : txtAnsTypeNonMCQ.getText().toString().trim();
                                String mRegistrationId = prefManager.getUserId();
                                String mSubId = listHomeWork.get(i).getSubId();
                                String mHomeWorkId = listHomeWork.get(i).getHomeWorkId();
                                String mAnswer = answer;
                                String mHomeWorkType = listHomeWork.get(i).getHomeWorkType();
                                String mChapterId = listHomeWork.get(i).getChapterId();
                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("RegistrationId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("SubId", NetworkUtils.createPartFromString(mSubId));
                                params.put("ChapterId", NetworkUtils.createPartFromString(mChapterId));
                                params.put("Ans", NetworkUtils.createPartFromString(mAnswer));
                                params.put("InsertedByUserId", NetworkUtils.createPartFromString(mRegistrationId));
                                params.put("HomeWorkType", NetworkUtils.createPartFromString(mHomeWorkType));
                                params.put("HomeWorkId", NetworkUtils.createPartFromString(mHomeWorkId));
                                Log.d("HomeWorkFragment", "onClick: RegistrationId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: SubId:" + mSubId);
                                Log.d("HomeWorkFragment", "onClick: ChapterId:" + mChapterId);
                                Log.d("HomeWorkFragment", "onClick: Ans:" + mAnswer);
                                Log.d("HomeWorkFragment", "onClick: ExamScheduleId:" + mExamScheduleId);
                                Log.d("HomeWorkFragment", "onClick: InsertedByUserId:" + mRegistrationId);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkType:" + mHomeWorkType);
                                Log.d("HomeWorkFragment", "onClick: HomeWorkId:" + mHomeWorkId);

                                // Same slot-to-File mapping as the Next path; empty paths stay
                                // null.
                                File fileqn1 = null;
                                File fileqn2 = null;
                                File fileqn3 = null;
                                File fileqn4 = null;
                                File fileqn5 = null;
                                File fileqn6 = null;
                                File fileqn7 = null;
                                File fileqn8 = null;
                                File fileqn9 = null;
                                File fileqn10 = null;
                                File fileqn11 = null;
                                File fileqn12 = null;
                                File fileqn13 = null;
                                File fileqn14 = null;
                                File fileqn15 = null;
                                File fileqn16 = null;
                                File fileqn17 = null;
                                File fileqn18 = null;
                                File fileqn19 = null;
                                File fileqn20 = null;
                                File fileqn21 = null;
                                File fileqn22 = null;
                                File fileqn23 = null;
                                File fileqn24 = null;
                                File fileqn25 = null;
                                File fileqn26 = null;
                                File fileqn27 = null;
                                File fileqn28 = null;
                                File fileqn29 = null;
                                File fileqn30 = null;
                                File fileqn31 = null;
                                File fileqn32 = null;
                                File fileqn33 = null;
                                File fileqn34 = null;
                                File fileqn35 = null;
                                File fileqn36 = null;
                                File fileqn37 = null;
                                File fileqn38 = null;
                                File fileqn39 = null;
                                File fileqn40 = null;


                                if (!prefManager.getFileQnImage1().equals("")) {
                                    fileqn1 = new File(prefManager.getFileQnImage1());
                                }

                                if (!prefManager.getFileQnImage2().equals("")) {
                                    fileqn2 = new File(prefManager.getFileQnImage2());
                                }

                                if (!prefManager.getFileQnImage3().equals("")) {
                                    fileqn3 = new File(prefManager.getFileQnImage3());
                                }

                                if (!prefManager.getFileQnImage4().equals("")) {
                                    fileqn4 = new File(prefManager.getFileQnImage4());
                                }

                                if (!prefManager.getFileQnImage5().equals("")) {
                                    fileqn5 = new File(prefManager.getFileQnImage5());
                                }

                                if (!prefManager.getFileQnImage6().equals("")) {
                                    fileqn6 = new File(prefManager.getFileQnImage6());
                                }

                                if (!prefManager.getFileQnImage7().equals("")) {
                                    fileqn7 = new File(prefManager.getFileQnImage7());
                                }

                                if (!prefManager.getFileQnImage8().equals("")) {
                                    fileqn8 = new File(prefManager.getFileQnImage8());
                                }

                                if (!prefManager.getFileQnImage9().equals("")) {
                                    fileqn9 = new File(prefManager.getFileQnImage9());
                                }

                                if (!prefManager.getFileQnImage10().equals("")) {
                                    fileqn10 = new File(prefManager.getFileQnImage10());
                                }

                                if (!prefManager.getFileQnImage11().equals("")) {
                                    fileqn11 = new File(prefManager.getFileQnImage11());
                                }

                                if (!prefManager.getFileQnImage12().equals("")) {
                                    fileqn12 = new File(prefManager.getFileQnImage12());
                                }

                                if (!prefManager.getFileQnImage13().equals("")) {
                                    fileqn13 = new File(prefManager.getFileQnImage13());
                                }

                                if (!prefManager.getFileQnImage14().equals("")) {
                                    fileqn14 = new File(prefManager.getFileQnImage14());
                                }

                                if (!prefManager.getFileQnImage15().equals("")) {
                                    fileqn15 = new File(prefManager.getFileQnImage15());
                                }

                                if (!prefManager.getFileQnImage16().equals("")) {
                                    fileqn16 = new File(prefManager.getFileQnImage16());
                                }

                                if (!prefManager.getFileQnImage17().equals("")) {
                                    fileqn17 = new File(prefManager.getFileQnImage17());
                                }

                                if (!prefManager.getFileQnImage18().equals("")) {
                                    fileqn18 = new File(prefManager.getFileQnImage18());
                                }

                                if (!prefManager.getFileQnImage19().equals("")) {
                                    fileqn19 = new File(prefManager.getFileQnImage19());
                                }

                                if (!prefManager.getFileQnImage20().equals("")) {
                                    fileqn20 = new File(prefManager.getFileQnImage20());
                                }

                                if (!prefManager.getFileQnImage21().equals("")) {
                                    fileqn21 = new File(prefManager.getFileQnImage21());
                                }

                                if (!prefManager.getFileQnImage22().equals("")) {
                                    fileqn22 = new File(prefManager.getFileQnImage22());
                                }

                                if (!prefManager.getFileQnImage23().equals("")) {
                                    fileqn23 = new File(prefManager.getFileQnImage23());
                                }

                                if (!prefManager.getFileQnImage24().equals("")) {
                                    fileqn24 = new File(prefManager.getFileQnImage24());
                                }

                                if (!prefManager.getFileQnImage25().equals("")) {
                                    fileqn25 = new File(prefManager.getFileQnImage25());
                                }

                                if (!prefManager.getFileQnImage26().equals("")) {
                                    fileqn26 = new File(prefManager.getFileQnImage26());
                                }

                                if (!prefManager.getFileQnImage27().equals("")) {
                                    fileqn27 = new File(prefManager.getFileQnImage27());
                                }

                                if (!prefManager.getFileQnImage28().equals("")) {
                                    fileqn28 = new File(prefManager.getFileQnImage28());
                                }

                                if (!prefManager.getFileQnImage29().equals("")) {
                                    fileqn29 = new File(prefManager.getFileQnImage29());
                                }

                                if (!prefManager.getFileQnImage30().equals("")) {
                                    fileqn30 = new File(prefManager.getFileQnImage30());
                                }

                                if (!prefManager.getFileQnImage31().equals("")) {
                                    fileqn31 = new File(prefManager.getFileQnImage31());
                                }

                                if (!prefManager.getFileQnImage32().equals("")) {
                                    fileqn32 = new File(prefManager.getFileQnImage32());
                                }

                                if (!prefManager.getFileQnImage33().equals("")) {
                                    fileqn33 = new File(prefManager.getFileQnImage33());
                                }

                                if (!prefManager.getFileQnImage34().equals("")) {
                                    fileqn34 = new File(prefManager.getFileQnImage34());
                                }

                                if (!prefManager.getFileQnImage35().equals("")) {
                                    fileqn35 = new File(prefManager.getFileQnImage35());
                                }

                                if (!prefManager.getFileQnImage36().equals("")) {
                                    fileqn36 = new File(prefManager.getFileQnImage36());
                                }

                                if (!prefManager.getFileQnImage37().equals("")) {
                                    fileqn37 = new File(prefManager.getFileQnImage37());
                                }

                                if (!prefManager.getFileQnImage38().equals("")) {
                                    fileqn38 = new File(prefManager.getFileQnImage38());
                                }

                                if (!prefManager.getFileQnImage39().equals("")) {
                                    fileqn39 = new File(prefManager.getFileQnImage39());
                                }

                                if (!prefManager.getFileQnImage40().equals("")) {
                                    fileqn40 = new File(prefManager.getFileQnImage40());
                                }

                                // Parts "file1" to "file40" are built as in the Next path; null
                                // parts are left out of the request.
                                MultipartBody.Part file1 = null;
                                if (fileqn1 != null) {
                                    ProgressRequestBody fileBody1 = getFileBody(fileqn1);
                                    file1 = MultipartBody.Part.createFormData("file1", fileqn1.getName(), fileBody1);
                                }

                                MultipartBody.Part file2 = null;
                                if (fileqn2 != null) {
                                    ProgressRequestBody fileBody2 = getFileBody(fileqn2);
                                    file2 = MultipartBody.Part.createFormData("file2", fileqn2.getName(), fileBody2);
                                }

                                MultipartBody.Part file3 = null;
                                if (fileqn3 != null) {
                                    ProgressRequestBody fileBody3 = getFileBody(fileqn3);
                                    file3 = MultipartBody.Part.createFormData("file3", fileqn3.getName(), fileBody3);
                                }

                                MultipartBody.Part file4 = null;
                                if (fileqn4 != null) {
                                    ProgressRequestBody fileBody4 = getFileBody(fileqn4);
                                    file4 = MultipartBody.Part.createFormData("file4", fileqn4.getName(), fileBody4);
                                }

                                MultipartBody.Part file5 = null;
                                if (fileqn5 != null) {
                                    ProgressRequestBody fileBody5 = getFileBody(fileqn5);
                                    file5 = MultipartBody.Part.createFormData("file5", fileqn5.getName(), fileBody5);
                                }

                                MultipartBody.Part file6 = null;
                                if (fileqn6 != null) {
                                    ProgressRequestBody fileBody6 = getFileBody(fileqn6);
                                    file6 = MultipartBody.Part.createFormData("file6", fileqn6.getName(), fileBody6);
                                }

                                MultipartBody.Part file7 = null;
                                if (fileqn7 != null) {
                                    ProgressRequestBody fileBody7 = getFileBody(fileqn7);
                                    file7 = MultipartBody.Part.createFormData("file7", fileqn7.getName(), fileBody7);
                                }

                                MultipartBody.Part file8 = null;
                                if (fileqn8 != null) {
                                    ProgressRequestBody fileBody8 = getFileBody(fileqn8);
                                    file8 = MultipartBody.Part.createFormData("file8", fileqn8.getName(), fileBody8);
                                }

                                MultipartBody.Part file9 = null;
                                if (fileqn9 != null) {
                                    ProgressRequestBody fileBody9 = getFileBody(fileqn9);
                                    file9 = MultipartBody.Part.createFormData("file9", fileqn9.getName(), fileBody9);
                                }

                                MultipartBody.Part file10 = null;
                                if (fileqn10 != null) {
                                    ProgressRequestBody fileBody10 = getFileBody(fileqn10);
                                    file10 = MultipartBody.Part.createFormData("file10", fileqn10.getName(), fileBody10);
                                }

                                MultipartBody.Part file11 = null;
                                if (fileqn11 != null) {
                                    ProgressRequestBody fileBody11 = getFileBody(fileqn11);
                                    file11 = MultipartBody.Part.createFormData("file11", fileqn11.getName(), fileBody11);
                                }

                                MultipartBody.Part file12 = null;
                                if (fileqn12 != null) {
                                    ProgressRequestBody fileBody12 = getFileBody(fileqn12);
                                    file12 = MultipartBody.Part.createFormData("file12", fileqn12.getName(), fileBody12);
                                }

                                MultipartBody.Part file13 = null;
                                if (fileqn13 != null) {
                                    ProgressRequestBody fileBody13 = getFileBody(fileqn13);
                                    file13 = MultipartBody.Part.createFormData("file13", fileqn13.getName(), fileBody13);
                                }

                                MultipartBody.Part file14 = null;
                                if (fileqn14 != null) {
                                    ProgressRequestBody fileBody14 = getFileBody(fileqn14);
                                    file14 = MultipartBody.Part.createFormData("file14", fileqn14.getName(), fileBody14);
                                }

                                MultipartBody.Part file15 = null;
                                if (fileqn15 != null) {
                                    ProgressRequestBody fileBody15 = getFileBody(fileqn15);
                                    file15 = MultipartBody.Part.createFormData("file15", fileqn15.getName(), fileBody15);
                                }

                                MultipartBody.Part file16 = null;
                                if (fileqn16 != null) {
                                    ProgressRequestBody fileBody16 = getFileBody(fileqn16);
                                    file16 = MultipartBody.Part.createFormData("file16", fileqn16.getName(), fileBody16);
                                }

                                MultipartBody.Part file17 = null;
                                if (fileqn17 != null) {
                                    ProgressRequestBody fileBody17 = getFileBody(fileqn17);
                                    file17 = MultipartBody.Part.createFormData("file17", fileqn17.getName(), fileBody17);
                                }

                                MultipartBody.Part file18 = null;
                                if (fileqn18 != null) {
                                    ProgressRequestBody fileBody18 = getFileBody(fileqn18);
                                    file18 = MultipartBody.Part.createFormData("file18", fileqn18.getName(), fileBody18);
                                }

                                MultipartBody.Part file19 = null;
                                if (fileqn19 != null) {
                                    ProgressRequestBody fileBody19 = getFileBody(fileqn19);
                                    file19 = MultipartBody.Part.createFormData("file19", fileqn19.getName(), fileBody19);
                                }

                                MultipartBody.Part file20 = null;
                                if (fileqn20 != null) {
                                    ProgressRequestBody fileBody20 = getFileBody(fileqn20);
                                    file20 = MultipartBody.Part.createFormData("file20", fileqn20.getName(), fileBody20);
                                }

                                MultipartBody.Part file21 = null;
                                if (fileqn21 != null) {
                                    ProgressRequestBody fileBody21 = getFileBody(fileqn21);
                                    file21 = MultipartBody.Part.createFormData("file21", fileqn21.getName(), fileBody21);
                                }

                                MultipartBody.Part file22 = null;
                                if (fileqn22 != null) {
                                    ProgressRequestBody fileBody22 = getFileBody(fileqn22);
                                    file22 = MultipartBody.Part.createFormData("file22", fileqn22.getName(), fileBody22);
                                }

                                MultipartBody.Part file23 = null;
                                if (fileqn23 != null) {
                                    ProgressRequestBody fileBody23 = getFileBody(fileqn23);
                                    file23 = MultipartBody.Part.createFormData("file23", fileqn23.getName(), fileBody23);
                                }

                                MultipartBody.Part file24 = null;
                                if (fileqn24 != null) {
                                    ProgressRequestBody fileBody24 = getFileBody(fileqn24);
                                    file24 = MultipartBody.Part.createFormData("file24", fileqn24.getName(), fileBody24);
                                }

                                MultipartBody.Part file25 = null;
                                if (fileqn25 != null) {
                                    ProgressRequestBody fileBody25 = getFileBody(fileqn25);
                                    file25 = MultipartBody.Part.createFormData("file25", fileqn25.getName(), fileBody25);
                                }

                                MultipartBody.Part file26 = null;
                                if (fileqn26 != null) {
                                    ProgressRequestBody fileBody26 = getFileBody(fileqn26);
                                    file26 = MultipartBody.Part.createFormData("file26", fileqn26.getName(), fileBody26);
                                }

                                MultipartBody.Part file27 = null;
                                if (fileqn27 != null) {
                                    ProgressRequestBody fileBody27 = getFileBody(fileqn27);
                                    file27 = MultipartBody.Part.createFormData("file27", fileqn27.getName(), fileBody27);
                                }

                                MultipartBody.Part file28 = null;
                                if (fileqn28 != null) {
                                    ProgressRequestBody fileBody28 = getFileBody(fileqn28);
                                    file28 = MultipartBody.Part.createFormData("file28", fileqn28.getName(), fileBody28);
                                }

                                MultipartBody.Part file29 = null;
                                if (fileqn29 != null) {
                                    ProgressRequestBody fileBody29 = getFileBody(fileqn29);
                                    file29 = MultipartBody.Part.createFormData("file29", fileqn29.getName(), fileBody29);
                                }

                                MultipartBody.Part file30 = null;
                                if (fileqn30 != null) {
                                    ProgressRequestBody fileBody30 = getFileBody(fileqn30);
                                    file30 = MultipartBody.Part.createFormData("file30", fileqn30.getName(), fileBody30);
                                }

                                MultipartBody.Part file31 = null;
                                if (fileqn31 != null) {
                                    ProgressRequestBody fileBody31 = getFileBody(fileqn31);
                                    file31 = MultipartBody.Part.createFormData("file31", fileqn31.getName(), fileBody31);
                                }

                                MultipartBody.Part file32 = null;
                                if (fileqn32 != null) {
                                    ProgressRequestBody fileBody32 = getFileBody(fileqn32);
                                    file32 = MultipartBody.Part.createFormData("file32", fileqn32.getName(), fileBody32);
                                }

                                MultipartBody.Part file33 = null;
                                if (fileqn33 != null) {
                                    ProgressRequestBody fileBody33 = getFileBody(fileqn33);
                                    file33 = MultipartBody.Part.createFormData("file33", fileqn33.getName(), fileBody33);
                                }

                                MultipartBody.Part file34 = null;
                                if (fileqn34 != null) {
                                    ProgressRequestBody fileBody34 = getFileBody(fileqn34);
                                    file34 = MultipartBody.Part.createFormData("file34", fileqn34.getName(), fileBody34);
                                }

                                MultipartBody.Part file35 = null;
                                if (fileqn35 != null) {
                                    ProgressRequestBody fileBody35 = getFileBody(fileqn35);
                                    file35 = MultipartBody.Part.createFormData("file35", fileqn35.getName(), fileBody35);
                                }

                                MultipartBody.Part file36 = null;
                                if (fileqn36 != null) {
                                    ProgressRequestBody fileBody36 = getFileBody(fileqn36);
                                    file36 = MultipartBody.Part.createFormData("file36", fileqn36.getName(), fileBody36);
                                }

                                MultipartBody.Part file37 = null;
                                if (fileqn37 != null) {
                                    ProgressRequestBody fileBody37 = getFileBody(fileqn37);
                                    file37 = MultipartBody.Part.createFormData("file37", fileqn37.getName(), fileBody37);
                                }

                                MultipartBody.Part file38 = null;
                                if (fileqn38 != null) {
                                    ProgressRequestBody fileBody38 = getFileBody(fileqn38);
                                    file38 = MultipartBody.Part.createFormData("file38", fileqn38.getName(), fileBody38);
                                }

                                MultipartBody.Part file39 = null;
                                if (fileqn39 != null) {
                                    ProgressRequestBody fileBody39 = getFileBody(fileqn39);
                                    file39 = MultipartBody.Part.createFormData("file39", fileqn39.getName(), fileBody39);
                                }

                                MultipartBody.Part file40 = null;
                                if (fileqn40 != null) {
                                    ProgressRequestBody fileBody40 = getFileBody(fileqn40);
                                    file40 = MultipartBody.Part.createFormData("file40", fileqn40.getName(), fileBody40);
                                }
                                // Same multipart request as the Next file path; only the success
                                // handling differs.
                                Call<ResponseBody> mCall = APIClient
                                        .getClient(prefManager.getAppLink())
                                        .create(ApiInterface.class).insertImageHw(params, file1, file2, file3, file4, file5, file6, file7, file8, file9, file10, file11, file12, file13, file14, file15, file16, file17, file18, file19, file20, file21, file22, file23, file24, file25, file26, file27, file28, file29, file30, file31, file32, file33, file34, file35, file36, file37, file38, file39, file40);
                                mCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        switch (response.code()) {
                                            case 200:
                                                if (response.body() != null) {
                                                    try {
                                                        String responseStr = response.body().string();

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(responseStr);
                                                            String status = jsonObject.getString("status");

                                                            switch (status) {
                                                                case "200":
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }

                                                                    // Final submission: the confirmation on back is
                                                                    // turned off before the sheet and dismiss.
                                                                    canDismiss = true;
                                                                    dbHelper.updateHomeWork(listHomeWork.get(i).getHomeWorkId()
                                                                            , listHomeWork.get(i).getHomeWorkNo(), listHomeWork.get(i).getHomeWork(), listHomeWork.get(i).getA1(),
                                                                            listHomeWork.get(i).getA2(), listHomeWork.get(i).getA3(), listHomeWork.get(i).getA4(), listHomeWork.get(i).getHasQnImage(),
                                                                            listHomeWork.get(i).getImageNameQus(), answer, listHomeWork.get(i).getHomeWorkType());
                                                                    // The last file question is stored as ATTEMPTED.
                                                                    dbHelper.updateHwAnsType(listHomeWork.get(i).getHomeWorkId(), "ATTEMPTED");

                                                                    SuccessFragment successFragment = new SuccessFragment("You have successfully submitted homework. !");
                                                                    if (getActivity() != null) {
                                                                        successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                                                                    }
                                                                    dismiss();
                                                                    break;

                                                                default:
                                                                    if (progressDialog.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    break;
                                                            }
                                                        } catch (JSONException e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        FirebaseCrashlytics.getInstance().recordException(e);
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                                break;

                                            case 400:
                                            case 401:
                                            case 402:
                                            case 403:
                                            case 404:
                                            case 405:
                                            case 406:
                                            case 407:
                                            case 408:
                                            case 409:
                                            case 410:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            case 501:
                                            case 502:
                                            case 503:
                                            case 504:
                                            case 505:
                                            case 506:
                                            case 507:
                                            case 508:
                                            case 509:
                                            case 510:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;

                                            default:

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });

                                return;
                            }
                        }

                    }
                }
            });

            // The new question view becomes linearMain's only child.
            linearMain.addView(itemHomeWork);
        }
    }

    /**
     * Progress from ProgressRequestBody is received but not shown; the progress dialog only says
     * "Loading...".
     */
    @Override
    public void onProgressUpdate(int percentage) {
    }

    /**
     * Upload errors reported through this callback are not acted on; the Retrofit callbacks close
     * the progress dialog instead.
     */
    @Override
    public void onError() {
    }

    /**
     * Upload completion needs no action here; the response callback drives the next step.
     */
    @Override
    public void onFinish() {
    }

    /**
     * Builds an error sheet and shows it on a later main-loop message. new Handler() uses the
     * calling thread's Looper, so show() runs after the current callback returns.
     */
    private void showError(String message, ErrorInterface errorListener) {
        ErrorFragment errorFragment;
        errorFragment = new ErrorFragment(message, errorListener);
        if (getActivity() != null) {
            new Handler().post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    /**
     * Shows a server-problem sheet on a later main-loop message. Both callbacks compare the type
     * to "QcList" and then do nothing, so the sheet only informs.
     */
    private void showNoServer(String type, String message) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("QcList")) {
                }
            }

            @Override
            public void onDismiss() {
                if (type.equals("QcList")) {

                }
            }


        }, message);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Shows a plain message sheet on a later main-loop message, if the fragment still has an
     * activity by then.
     */
    private void showErrorMessage(String errorFetchingDetails) {
        MessageFragment messageFragment = new MessageFragment(errorFetchingDetails);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Shows the no-internet sheet later; its dismiss callback does nothing.
     */
    private void showNoInternet() {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }



    /**
     * Returns false whenever the fragment has no activity, so the post handlers do nothing when
     * detached.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        }
        return false;
    }

    /**
     * Shows the success sheet and closes the dialog. canDismiss is left as it is because this
     * dismiss does not go through the back-button check.
     */
    private void endExam(String message) {
        SuccessFragment successFragment = new SuccessFragment(message);
        if (getActivity() != null) {
            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
        dismiss();
    }


    // Each click reveals the next image layout; after the last one the clicked layout is hidden.
    public void showNextImageLayout(int[] currentImage, LinearLayout layout2, LinearLayout layout3,
            LinearLayout layout4, LinearLayout layout5, LinearLayout layout6, LinearLayout layout7,
            LinearLayout layout8, LinearLayout layout9, LinearLayout layout10, LinearLayout layout11,
            LinearLayout layout12, LinearLayout layout13, LinearLayout layout14, LinearLayout layout15,
            LinearLayout layout16, LinearLayout layout17, LinearLayout layout18, LinearLayout layout19,
            LinearLayout layout20, LinearLayout layout21, LinearLayout layout22, LinearLayout layout23,
            LinearLayout layout24, LinearLayout layout25, LinearLayout layout26, LinearLayout layout27,
            LinearLayout layout28, LinearLayout layout29, LinearLayout layout30, LinearLayout layout31,
            LinearLayout layout32, LinearLayout layout33, LinearLayout layout34, LinearLayout layout35,
            LinearLayout layout36, LinearLayout layout37, LinearLayout layout38, LinearLayout layout39,
            LinearLayout layout40, LinearLayout layout1, View view) {
        // Each call reveals the layout after the current one, advances the shared counter and
        // opens the camera for that slot. Starting at 1, the first call shows layout2, sets the
        // counter to 2 and captures for slot 2.
        if (currentImage[0] == 1) {
            layout2.setVisibility(View.VISIBLE);
            currentImage[0] = 2;
            selectImage(currentImage[0]);
        } else if (currentImage[0] == 2) {
            layout3.setVisibility(View.VISIBLE);
            currentImage[0] = 3;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 3) {
            layout4.setVisibility(View.VISIBLE);
            currentImage[0] = 4;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 4) {
            layout5.setVisibility(View.VISIBLE);
            currentImage[0] = 5;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 5) {
            layout6.setVisibility(View.VISIBLE);
            currentImage[0] = 6;
            selectImage(currentImage[0]);
        } else if (currentImage[0] == 6) {
            layout7.setVisibility(View.VISIBLE);
            currentImage[0] = 7;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 7) {
            layout8.setVisibility(View.VISIBLE);
            currentImage[0] = 8;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 8) {
            layout9.setVisibility(View.VISIBLE);
            currentImage[0] = 9;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 9) {
            layout10.setVisibility(View.VISIBLE);
            currentImage[0] = 10;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 10) {
            layout11.setVisibility(View.VISIBLE);
            currentImage[0] = 11;
            selectImage(currentImage[0]);
        } else if (currentImage[0] == 11) {
            layout12.setVisibility(View.VISIBLE);
            currentImage[0] = 12;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 12) {
            layout13.setVisibility(View.VISIBLE);
            currentImage[0] = 13;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 13) {
            layout14.setVisibility(View.VISIBLE);
            currentImage[0] = 14;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 14) {
            layout15.setVisibility(View.VISIBLE);
            currentImage[0] = 15;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 15) {
            layout16.setVisibility(View.VISIBLE);
            currentImage[0] = 16;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 16) {
            layout17.setVisibility(View.VISIBLE);
            currentImage[0] = 17;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 17) {
            layout18.setVisibility(View.VISIBLE);
            currentImage[0] = 18;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 18) {
            layout19.setVisibility(View.VISIBLE);
            currentImage[0] = 19;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 19) {
            layout20.setVisibility(View.VISIBLE);
            currentImage[0] = 20;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 20) {
            layout21.setVisibility(View.VISIBLE);
            currentImage[0] = 21;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 21) {
            layout22.setVisibility(View.VISIBLE);
            currentImage[0] = 22;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 22) {
            layout23.setVisibility(View.VISIBLE);
            currentImage[0] = 23;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 23) {
            layout24.setVisibility(View.VISIBLE);
            currentImage[0] = 24;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 24) {
            layout25.setVisibility(View.VISIBLE);
            currentImage[0] = 25;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 25) {
            layout26.setVisibility(View.VISIBLE);
            currentImage[0] = 26;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 26) {
            layout27.setVisibility(View.VISIBLE);
            currentImage[0] = 27;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 27) {
            layout28.setVisibility(View.VISIBLE);
            currentImage[0] = 28;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 28) {
            layout29.setVisibility(View.VISIBLE);
            currentImage[0] = 29;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 29) {
            layout30.setVisibility(View.VISIBLE);
            currentImage[0] = 30;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 30) {
            layout31.setVisibility(View.VISIBLE);
            currentImage[0] = 31;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 31) {
            layout32.setVisibility(View.VISIBLE);
            currentImage[0] = 32;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 32) {
            layout33.setVisibility(View.VISIBLE);
            currentImage[0] = 33;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 33) {
            layout34.setVisibility(View.VISIBLE);
            currentImage[0] = 34;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 34) {
            layout35.setVisibility(View.VISIBLE);
            currentImage[0] = 35;
            selectImage(currentImage[0]);
        }

        else if (currentImage[0] == 35) {
            layout36.setVisibility(View.VISIBLE);
            currentImage[0] = 36;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 36) {
            layout37.setVisibility(View.VISIBLE);
            currentImage[0] = 37;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 37) {
            layout38.setVisibility(View.VISIBLE);
            currentImage[0] = 38;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 38) {
            layout39.setVisibility(View.VISIBLE);
            currentImage[0] = 39;
            selectImage(currentImage[0]);
        }else if (currentImage[0] == 39) {
            // At 39 the last layout appears, slot 40 is captured, and layout1, passed last, is
            // hidden. At 40 or above no branch matches and nothing happens.
            layout40.setVisibility(View.VISIBLE);
            currentImage[0] = 40;
            selectImage(currentImage[0]);
            layout1.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a downloaded file in an external PDF viewer. It returns early when the fragment is
     * detached, which can happen if a download finishes after the dialog has closed.
     */
    public void openFolder(String path) {
        if (getActivity() == null) {
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer start in its own task; CLEAR_TOP removes activities above it if
        // that task already has one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android 7.0, passing a file: URI to another app throws FileUriExposedException, so
        // the file goes through the FileProvider registered under the package name plus
        // ".provider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoURI = FileProvider.getUriForFile(requireActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file);
            intent.setDataAndType(photoURI, "application/pdf");
            // Grants the viewer temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older releases accept a plain file: URI.
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        }
        try {
            // Only ActivityNotFoundException is caught; it is the case where no installed app
            // handles application/pdf.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app views this type.
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            // The error text is shown as a toast and also recorded to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
