package com.cynorix.examonline.dailog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.utils.ConnectionDetector;
import java.io.File;

public class HomeWorkFragment extends DialogFragment implements ProgressRequestBody.UploadCallbacks {

    @Override
    public void onProgressUpdate(int percentage) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
    }

    private void showError(String message, ErrorInterface errorListener) {
        ErrorFragment errorFragment;
        errorFragment = new ErrorFragment(message, errorListener);
        if (getActivity() != null) {
            // The show is deferred to a later pass of the current thread's Looper instead of
            // running inside the current call. new Handler() with no argument binds to that
            // thread's Looper, so this must run on a thread that has one.
            new Handler().post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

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
        // The attachment check runs inside the Runnable, so if the fragment detaches between
        // posting and running, the sheet is simply not shown.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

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
     * When the fragment is not attached to an activity, this reports no connection, so callers
     * treat a detached fragment as offline.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        }
        return false;
    }

    private void endExam(String message) {
        // The sheet is shown on the activity's fragment manager, not this dialog's child manager,
        // so it stays visible after the dismiss below.
        SuccessFragment successFragment = new SuccessFragment(message);
        if (getActivity() != null) {
            successFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
        // dismiss runs even when no activity is attached and nothing was shown.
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
        // currentImage is a one-element array so the step counter is shared with the caller and
        // survives between clicks. Each call moves it forward by exactly one, from 1 up to 40. For
        // example, a value of 5 makes layout6 visible, stores 6 and passes 6 to selectImage. A
        // value of 40, or anything outside 1 to 39, matches no branch and changes nothing, so
        // extra clicks after the last step do nothing.
        if (currentImage[0] == 1) {
            layout2.setVisibility(View.VISIBLE);
            currentImage[0] = 2;
            // The counter is updated before selectImage runs, so selectImage always receives the
            // new index, never the old one.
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
            layout40.setVisibility(View.VISIBLE);
            currentImage[0] = 40;
            selectImage(currentImage[0]);
            // layout1 is hidden only on the step from 39 to 40. Earlier steps only add layouts and
            // never hide any.
            layout1.setVisibility(View.GONE);
        }
    }

    public void openFolder(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer start outside this activity's task stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider" and must match the provider
            // declared in the manifest, or getUriForFile throws. requireActivity throws if the
            // fragment is detached, so getActivity() is non-null by the time it is read here.
            Uri photoURI = FileProvider.getUriForFile(requireActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", file);
            // The MIME type is always PDF, whatever the file's extension.
            intent.setDataAndType(photoURI, "application/pdf");
            // Without the read grant, the receiving viewer cannot open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        }
        // If no installed app handles PDF views, startActivity throws ActivityNotFoundException.
        startActivity(intent);
    }

}
