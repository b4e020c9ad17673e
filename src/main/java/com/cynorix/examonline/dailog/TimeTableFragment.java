/*
 * Full-screen dialog showing one day of a student's schedule: a horizontal date strip running from
 * six months back to one month ahead, and below it collapsible live-class, test and homework
 * sections filled from a single timetable request. Picking a date or a user reruns that request
 * and rebuilds all three lists and their count badges. A tapped item starts its own chain:
 * attendance then browser for a live class, question download then dialog for homework, and
 * details, signature, selfie, upload, policy and exam dialogs for a test. Values passed between
 * steps travel through the preference store and the isJeeNeetExam field.
 */
package com.cynorix.examonline.dailog;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.CameraActivity;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.adapter.CalAdapter;
import com.cynorix.examonline.adapter.TTHwAdapter;
import com.cynorix.examonline.adapter.TTLiveClassAdapter;
import com.cynorix.examonline.adapter.TTTestAdapter;
import com.cynorix.examonline.api.APIClient;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.api.ProgressRequestBody;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.bottomsheets.PolicyFragment;
import com.cynorix.examonline.bottomsheets.SignatureFragment;
import com.cynorix.examonline.bottomsheets.TestDetailFragment;
import com.cynorix.examonline.databinding.FragmentTimeTableBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ApiInterface;
import com.cynorix.examonline.interfaces.CalInterface;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.PolicyInterface;
import com.cynorix.examonline.interfaces.SignatureInterface;
import com.cynorix.examonline.interfaces.TTLiveClassInterface;
import com.cynorix.examonline.interfaces.TestDetailsInterface;
import com.cynorix.examonline.model.Cal;
import com.cynorix.examonline.model.TTHw;
import com.cynorix.examonline.model.TTLiveClass;
import com.cynorix.examonline.model.TTTest;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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
 * Registers itself as the calendar adapter's CalInterface, so a date tap arrives in
 * onDateSelected. It is also the UploadCallbacks target for every file part built in getFileBody.
 * All three upload callbacks at the bottom are empty, so upload progress, errors and completion
 * produce no visible change.
 */
public class TimeTableFragment extends DialogFragment implements CalInterface, ProgressRequestBody.UploadCallbacks {

    private static final String TAG = "TimeTableFragment";
    /**
     * Assigned in init only when the fragment is attached. Every request method reads the user id
     * from it, so init has to run before any request is made.
     */
    PrefManager prefManager;
    private FragmentTimeTableBinding binding=null;
    private List<Cal>listCal=new ArrayList<>();
    /**
     * Parsed rows for the live-class section. The test and homework lists below work the same way:
     * apiTimetable clears and refills all three on each non-empty response and passes them
     * straight to the adapter setters.
     */
    private List<TTLiveClass>listTTLiveClass=new ArrayList<>();
    private List<TTTest>listTTTest=new ArrayList<>();
    private List<TTHw>listTTHw=new ArrayList<>();
    private List<TTLiveClass>adapterLiveTest;
    /**
     * When false, a day with no live classes, tests or homework (or an unparseable timetable)
     * replaces this screen with SelfLearnFragment. When true, the dialog stays where it is.
     */
    private boolean isRedirect = false;
    /**
     * Written by the TestDetailsInterface callback in showTestDetails and read later by startTest,
     * once the upload and policy steps have finished. It therefore carries the exam type across
     * several asynchronous steps.
     */
    private String isJeeNeetExam = "";
    /**
     * Shared scratch bitmap: decodeFile writes it and askForResolution scales it immediately
     * afterwards. It must be set before askForResolution runs.
     */
    private Bitmap thumbnail;
    private String selectedpicturePath;
    /**
     * Created in init. apiGetHomeWork uses it to wipe and refill the HomeWork table before opening
     * the homework dialog.
     */
    private DbHelper dbHelper;

    /**
     * Android recreates fragments through this no-argument constructor, so after a recreation
     * isRedirect falls back to false.
     */
    public TimeTableFragment() {

    }

    /**
     * Passing true keeps this dialog on screen when the selected day is empty, instead of
     * switching the container to the self-learn screen.
     */
    public TimeTableFragment(boolean isRedirect) {
        this.isRedirect = isRedirect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is built, which is why it sits in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init reads binding throughout, so the layout must be inflated and stored before init is
        // called.
        binding= DataBindingUtil.inflate(inflater,R.layout.fragment_time_table,container,false);
        View rootView = binding.getRoot();

        init();

        return rootView;
    }

    @Override
    public void onDateSelected(String date, String day, String month, String fullDate) {
        if (getActivity() != null) {
            if (isInternet()) {
                // Posting defers the request to the next pass of the current thread's message
                // loop, so it starts after the adapter's click handling has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        apiTimetable(fullDate);
                    }
                });
            } else {
                showNoInternet();
            }
        }
    }

    /**
     * Sets up the four lists, builds the calendar, logs a screen view, wires the header taps and
     * greets the user. It then either loads today's timetable or waits for the user picker to do
     * so. The sequence is: create helpers, configure the recyclers, build the date strip, attach
     * listeners, load data.
     */
    private void init(){

        if(getActivity()!=null){

            prefManager=new PrefManager(getActivity());
            dbHelper = new DbHelper(getActivity());
        }

        if (getActivity() != null) {
            // The calendar scrolls sideways, while the three section lists stack vertically.
            // Turning focus off keeps the lists from taking focus when they are filled.
            binding.recyclerViewCalendar.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.recyclerViewCalendar.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewCalendar.setFocusable(false);

            binding.recyclerViewLiveClass.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewLiveClass.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewLiveClass.setFocusable(false);

            binding.recyclerViewHw.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewHw.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewHw.setFocusable(false);

            binding.recyclerViewTest.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewTest.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewTest.setFocusable(false);
        }

        // The strip starts exactly six months before now and ends one month after now, at the same
        // time of day. getDaysBetweenDates excludes the end, so the last cell is the day before
        // that one-month mark.
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.MONTH, -6);
        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.MONTH, 1);

        initCalendar(startCal, endCal);
        // Runs once per dialog creation, so each opening of the timetable counts as one view.
        updateAnalyser();

        binding.relativeLiveClass.setOnClickListener(listenerLiveClass);

        binding.relativeTest.setOnClickListener(listenerTest);

        binding.relativeHomeWork.setOnClickListener(listenerHw);

        binding.imgChangeUser.setOnClickListener(listenerChangeUser);

        binding.relativeRating.setOnClickListener(listenerRating);

        // An empty first name yields a bare "Hi, " greeting, even when a last name is stored.
        if (TextUtils.isEmpty(prefManager.getFirstName())) {
            setName("", "");
        } else {
            setName(prefManager.getFirstName(), prefManager.getLastName());
        }

        // An empty mode means the picker opens only under the automatic rules in showUsers, not on
        // demand.
        showUsers("");

        // Today's timetable is requested here only when a user id is already stored. Otherwise the
        // first load happens in the user picker callback, after a user has been chosen.
        if (!TextUtils.isEmpty(prefManager.getUserId())) {
            if(getActivity()!=null) {
                if(isInternet()) {
                    apiTimetable(Utils.getDate("dd-MMM-yyyy"));
                }else {
                    showNoInternet();
                }
            }
        }
    }
    /**
     * Builds the user picker and decides whether it must appear. It appears when mode is "select",
     * or when the stored app-open flag is "True", or when the account does not have multiple
     * children and no user id is stored yet. A multi-child account without a stored id but with
     * the flag not "True" is not prompted.
     */
    private void showUsers(String mode) {
        // After a user is picked, the greeting is updated at once. The logo, today's timetable,
        // trophy and rank are then requested in parallel, since each request's result only touches
        // its own views.
        UsersFragment fragment = new UsersFragment("Home", (registrationId, name, lastName, remaining_fees, rollNo, isSarthik, offlineFees, batchId, packageId, batchName) -> {
            setName(name, lastName);
            if (getActivity() != null) {
                if(isInternet()){
                    apiGetSchoolLogo();
                    apiTimetable(Utils.getDate("dd-MMM-yyyy"));
                    apiGetTrophy();
                    apiGetRating();
                }else {
                    showNoInternet();
                }
            }
        });
        if (getActivity() != null) {
            // "select" comes from the change-user icon and always shows the picker, bypassing the
            // automatic rules below.
            if (mode.equalsIgnoreCase("select")) {
                fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
            } else {
                // Both flags are compared case-insensitively against the stored strings "Yes" and
                // "True". Any other stored value, including an empty one, counts as no.
                if (prefManager.getUserHasMultiChildren().equalsIgnoreCase("Yes")) {
                    if (prefManager.getisAppOpen().equalsIgnoreCase("True")) {
                        fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                    }
                } else if (TextUtils.isEmpty(prefManager.getUserId())) {
                    fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                } else {
                    if (prefManager.getisAppOpen().equalsIgnoreCase("True")) {
                        fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                    }
                }
            }
        }
    }

    /**
     * Builds the greeting and picks a text size from its full length, including the "Hi, " prefix
     * and the space. For example, a 10-letter first name plus a 12-letter last name gives 4 + 10 +
     * 1 + 12 = 27 characters. That falls in the 21-to-40 band, so the size becomes 16.
     */
    private void setName(String fName, String lName) {
        if (!TextUtils.isEmpty(fName)) {
            if (!TextUtils.isEmpty(lName)) {
                binding.lblName.setText("Hi, " + fName + " " + lName);
            } else {
                binding.lblName.setText("Hi, " + fName);
            }
            // Up to 20 characters uses size 20, 21 to 40 uses 16, and anything longer uses 12. The
            // middle condition's lower bound always holds once the first test has failed.
            if (binding.lblName.getText().toString().length() <= 20) {
                binding.lblName.setTextSize(20);
            } else if (binding.lblName.getText().toString().length() > 20 && binding.lblName.getText().toString().length() <= 40) {
                binding.lblName.setTextSize(16);
            } else {
                binding.lblName.setTextSize(12);
            }
        } else {
            binding.lblName.setText("Hi, ");
        }
    }

    /**
     * Tapping a section header collapses or expands the list under it. The test and homework
     * listeners below do the same for their own lists. apiTimetable does not reset the live-class
     * or test list visibility, so a collapsed section stays collapsed when the date changes.
     */
    private View.OnClickListener listenerLiveClass = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(binding.recyclerViewLiveClass.getVisibility()==View.VISIBLE){

                binding.recyclerViewLiveClass.setVisibility(View.GONE);

            }else {

                binding.recyclerViewLiveClass.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener listenerTest = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(binding.recyclerViewTest.getVisibility()==View.VISIBLE){

                binding.recyclerViewTest.setVisibility(View.GONE);
            }else {

                binding.recyclerViewTest.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener listenerHw = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(binding.recyclerViewHw.getVisibility()==View.VISIBLE){

                binding.recyclerViewHw.setVisibility(View.GONE);
            }else {

                binding.recyclerViewHw.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Reopens the user picker on demand. Picking a user there reloads the greeting, logo,
     * timetable, trophy and rank through the callback built in showUsers.
     */
    private View.OnClickListener listenerChangeUser = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            showUsers("select");
        }
    };

    /**
     * The rank panel only becomes visible after apiGetRating succeeds, so this tap is reachable
     * only once a rank has been loaded.
     */
    private View.OnClickListener listenerRating = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ProfileFragment fragment=new ProfileFragment();

            if(getActivity()!=null){

                fragment.show(getActivity().getSupportFragmentManager(),"Dialog");
            }

        }
    };

    /**
     * A new adapter is created for each response rather than updating an existing one. The click
     * callback connects each row to the attendance request.
     */
    private void setAdapterLiveClass(List<TTLiveClass>adapterLiveClass){

        TTLiveClassAdapter adapter=new TTLiveClassAdapter(getActivity(), adapterLiveClass, new TTLiveClassInterface() {
            @Override
            public void onClassSelected(String link, String id, String subId) {

                // An empty link is refused before any request is made. Attendance is recorded only
                // for classes that can actually be opened, and the browser opens only after the
                // server accepts the attendance.
                if(!TextUtils.isEmpty(link)) {

                    if(isInternet()) {
                        apiInsertLiveClassAtt(id, link,subId);
                    }else
                    {
                        showNoInternet();
                    }

                }else
                {
                    showErrorMessage("No Link Found To Connect Class !");
                }
            }
        });
        binding.recyclerViewLiveClass.setAdapter(adapter);
    }

    private void setTestAdapter(List<TTTest>adapterTest){

        // The adapter hands over subId before date and the selfie flag before the signature flag.
        // This call swaps both pairs to match showTestDetails' parameter order, so changing either
        // signature means changing this mapping too.
        TTTestAdapter adapter=new TTTestAdapter(getActivity(), adapterTest,
                (id, name, subId, date, scheduleId, isSelfieAll, isSignall) ->
                        showTestDetails(id,name,date,subId,scheduleId,isSignall,isSelfieAll));
        binding.recyclerViewTest.setAdapter(adapter);

    }

    private void setHwAdapter(List<TTHw>adapterTest){

        TTHwAdapter adapter=new TTHwAdapter(getActivity(), adapterTest,
                (homeWorkId, subId, chapterId, description, date, subject) -> new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isInternet()) {
                            prefManager.setHomeWorkId(homeWorkId);
                            apiGetHomeWork(subId, chapterId);
                        } else {
                            showNoInternet();
                        }
                    }
                }));
        binding.recyclerViewHw.setAdapter(adapter);

    }

    /**
     * Opens the test details sheet. Its onNext starts the pre-exam chain: a signature if required,
     * then a selfie if required, then the upload in apiInsertSignAndSelfie, whose success opens
     * the policy screen and finally the exam.
     */
    private void showTestDetails(String id, String name, String date, String subId,String scheduleId,String isSignall,String isSelfieAll){

        TestDetailFragment fragment=new TestDetailFragment(id, name, date, subId, scheduleId, new TestDetailsInterface() {
            @Override
            public void onNext(String examType) {

                // Stored now because the exam type is only needed at the very end, in startTest,
                // after several asynchronous steps.
                isJeeNeetExam = examType;
                // Only the exact text "true", in any letter case, enables a step. When both flags
                // are true the signature comes first and showSignature then asks for the selfie.
                // Request code 1010 ties the camera result back to onActivityResult.
                if (isSignall.equalsIgnoreCase("true")) {

                    showSignature(isSelfieAll);

                } else {
                    if (isSelfieAll.equalsIgnoreCase("true")) {
                        if (getActivity() != null) {
                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), 1010);
                        }
                    } else {

                        if(isInternet()) {
                            apiInsertSignAndSelfie();
                        }else {
                            showNoInternet();
                        }
                    }
                }



            }
        });
        if(getActivity()!=null) {
            fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }

    /**
     * After a signature is taken, either the camera opens (its result continues in
     * onActivityResult) or the upload starts directly. The isSelfie flag decides which.
     */
    private void showSignature(String isSelfie){
        SignatureFragment fragment=new SignatureFragment(new SignatureInterface() {
            @Override
            public void onSignature() {

                if (isSelfie.equalsIgnoreCase("true")) {
                    if (getActivity() != null) {
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), 1010);
                    }
                } else {

                    if(isInternet()) {
                        apiInsertSignAndSelfie();
                    }else {
                        showNoInternet();
                    }
                }

            }
        });

        if(getActivity()!=null) {

            fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
    }

    /**
     * PolicyFragment's onTestStart is the only route into startTest here, and this sheet is opened
     * only after a successful upload.
     */
    private void showPolicy(){
        PolicyFragment fragment=new PolicyFragment(new PolicyInterface() {
            @Override
            public void onTestStart() {

                startTest();
            }
        });

        if(getActivity()!=null) {

            fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }

    /**
     * The "true" written by the details sheet opens JeeExamFragment, and any other value opens
     * ExamFragment. The two dialogs use different fragment tags.
     */
    private void startTest() {

        if (isJeeNeetExam.equalsIgnoreCase("true")) {
            JeeExamFragment fragment=new JeeExamFragment();

            if(getActivity()!=null) {
                fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
            }

        } else {

            ExamFragment fragment=new ExamFragment();
            if(getActivity()!=null) {
                fragment.show(getActivity().getSupportFragmentManager(), "ExamDialog");
            }
        }
    }

    /**
     * Opens the test list sheet for one subject and test, passing the ids through unchanged.
     */
    private void showTestList(String id, String name, String date, String subId, String testId){
        TestListFragment fragment=new TestListFragment(id, name, date, subId, testId);

        if(getActivity()!=null) {
            fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
        }
    }

    /**
     * Returns one Date per day, starting at startdate and stepping a day at a time while strictly
     * before enddate, so the end is excluded. Each entry keeps startdate's time of day. For
     * example, a start at day D and an end at D+3 at the same time give D, D+1 and D+2. An end
     * that is not after the start gives an empty list.
     */
    public  static List<Date> getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);

        while (calendar.getTime().before(enddate)) {
            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Raises the stored view count for the "TimeTable" screen by one and records a timestamp and
     * the user id with it. Because the count is a double, a stored 3.0 is written back as the text
     * "4.0".
     */
    private void updateAnalyser() {
        if(getActivity()!=null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double count = dbHelper.getViews("TimeTable");
            dbHelper.updateScreen("TimeTable", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), (count + 1) + "", prefManager.getUserId());
        }
    }

    /**
     * Rebuilds the date strip from scratch. It first empties the list and detaches the old
     * adapter, then formats each day with the English locale, so month and weekday names do not
     * depend on the device language.
     */
    private void initCalendar(Calendar startDate, Calendar endDate) {

        listCal.clear();
        binding.recyclerViewCalendar.setAdapter(null);
        List<Date> list = getDaysBetweenDates(startDate.getTime(), endDate.getTime());
        for (int i = 0; i < list.size(); i++) {
            // dd, MMM and EEE feed the cell display, while dd-MMM-yyyy is the key that is both
            // sent to the timetable request and matched against today.
            String date = new SimpleDateFormat("dd", Locale.ENGLISH).format(list.get(i).getTime());
            String month = new SimpleDateFormat("MMM", Locale.ENGLISH).format(list.get(i).getTime());
            String day = new SimpleDateFormat("EEE", Locale.ENGLISH).format(list.get(i).getTime());
            String fullDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(list.get(i).getTime());
            listCal.add(new Cal(date, day, month, fullDate));
        }
        if (!listCal.isEmpty() ) {
            if(getActivity()!=null) {
                // Passing this as the listener routes every date tap to onDateSelected. The
                // boolean argument's meaning lies in CalAdapter.
                CalAdapter calAdapter = new CalAdapter(getActivity(), listCal, true, this);
                binding.recyclerViewCalendar.setAdapter(calAdapter);

                for (int i = 0; i < listCal.size(); i++) {

                    // Scrolls to the first cell whose full date matches today's string in the same
                    // format, compared ignoring case. If none matches, the strip stays at its
                    // start, six months back.
                    if (listCal.get(i).getFullDate().equalsIgnoreCase(Utils.getDate("dd-MMM-yyyy"))) {
                        binding.recyclerViewCalendar.scrollToPosition(i);
                        break;
                    }

                }
            }
        }
    }

    private void openBrowser(String url){

        try {

            if(!TextUtils.isEmpty(url)){

                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

            }else
            {
                if(getActivity()!=null){

                    Toast.makeText(getActivity(), "URL is empty", Toast.LENGTH_SHORT).show();
                }

            }

        }catch (ActivityNotFoundException e){

            if(getActivity()!=null){

                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1010 && resultCode == 123 && data != null && data.getExtras() != null) {
            String selectedImagePath = data.getExtras().getString("imagePath");
            data.getExtras().getString("Lattitude");
            data.getExtras().getString("Longitude");
            if (selectedImagePath != null) {
                try {
                    selectedpicturePath = selectedImagePath;
                    prefManager.setPath(selectedImagePath);
                    File file1 = new File(selectedImagePath);
                    // The bitmap decoded here is passed on, but processBitMap re-reads the file
                    // from its path, so the path is what matters. The upload starts only when the
                    // file exists. Any exception in this block becomes a generic toast and no
                    // upload happens.
                    if (file1.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                        processBitMap(bitmap, "Selfie", selectedImagePath);
                        if(isInternet()) {
                            apiInsertSignAndSelfie();
                        }else {
                            showNoInternet();
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Only the "Selfie" title, in any letter case, is processed. The bitmap argument is not used;
     * decodeFile works from the path.
     */
    private void processBitMap(Bitmap bitmap, String title, String path) {
        if (title.equalsIgnoreCase("Selfie")) {
            decodeFile(path);
        }
    }

    /**
     * Two-pass decode. The first pass reads only the dimensions, and the second decodes at a
     * reduced power-of-two sample size so a large camera image does not have to be loaded at full
     * size. The result goes into the thumbnail field and then to askForResolution.
     */
    public void decodeFile(String filePath) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        int IMAGE_MAX_SIZE = 1024;
        int scale = 1;
        int imageWidth = o.outWidth;
        int imageHeight = o.outHeight;
        // Halves both sides until both are under 1024, doubling the scale each time. For a 4000 by
        // 3000 image: 2000 by 1500 at scale 2, then 1000 by 750 at scale 4, where both are under
        // 1024, so inSampleSize is 4. An unreadable file reports dimensions of -1 and leaves the
        // scale at 1.
        while (true) {
            if (imageWidth >= IMAGE_MAX_SIZE || imageHeight >= IMAGE_MAX_SIZE) {
                imageWidth /= 2;
                imageHeight /= 2;
                scale *= 2;
            } else {
                break;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        thumbnail = BitmapFactory.decodeFile(filePath, options);
        askForResolution(filePath, "");
    }

    /**
     * Scales the shared thumbnail to exactly 360 by 480 whatever the source aspect ratio, then
     * writes it to the cache. The pictureFile and degrees arguments are not used.
     */
    private void askForResolution(String pictureFile, String degrees) {
        if (getActivity() != null) {
            int width = 360;
            int height = 480;
            Bitmap scaledNormalMap = Bitmap.createScaledBitmap(thumbnail, width, height, true);
            try {

                if (getActivity() != null) {
                    // The saved path is not passed on. The upload still reads the original camera
                    // path stored in preferences.
                    String picturePath = saveSmallThumbnail(scaledNormalMap, getActivity(), "same");
                    File mCam = new File(picturePath);
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a GPSPHOTO2 folder under the app's external
     * cache, creating the folder when needed. It returns "" when detached. The returned path is
     * the same whether or not the write succeeded, because write errors are only reported to
     * Crashlytics.
     */
    private String saveSmallThumbnail(Bitmap thumbnail, Context context, String name) throws IOException {
        if (getActivity() != null) {
            File imagePath1 = new File(getActivity().getExternalCacheDir().toString() + "/GPSPHOTO2");
            if (!imagePath1.exists()) {
                imagePath1.mkdirs();
            }
            Date date = new Date();
            long timeStamp = date.getTime();
            // The file name is the current time in milliseconds, so two saves in the same
            // millisecond would target the same file.
            File file = new File(imagePath1, timeStamp + ".jpeg");
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {

                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return file.getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * Used by every failure branch of apiTimetable. It hides all three sections, their headers and
     * badges, and shows the error panel with an animated GIF and the given message.
     */
    private void showNoData(String message){

        binding.recyclerViewTest.setVisibility(View.GONE);
        binding.relativeTest.setVisibility(View.GONE);
        binding.lblTestCount.setVisibility(View.GONE);
        binding.recyclerViewLiveClass.setVisibility(View.GONE);
        binding.relativeLiveClass.setVisibility(View.GONE);
        binding.lblLiveClassCount.setVisibility(View.GONE);
        binding.lblHomeWorkCount.setVisibility(View.GONE);
        binding.recyclerViewHw.setVisibility(View.GONE);
        binding.relativeHomeWork.setVisibility(View.GONE);
        binding.linearError.setVisibility(View.VISIBLE);
        if(getActivity()!=null) {
            Glide.with(getActivity()).asGif().load(R.drawable.ic_no_result_found).into(binding.imgError);
        }
        binding.lblErrorMessage.setText(message);
    }

    /**
     * Posting defers showing the sheet until the current callback has finished.
     */
    private void showError(String message, ErrorInterface errorInterface) {

        ErrorFragment fragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {

                    fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            });
        }
    }

    /**
     * The retry action only responds for the "UserList" type, and then only to show the
     * no-internet sheet again while offline. Other types simply close on retry. getActivity is
     * rechecked inside the posted task because the fragment may detach before it runs.
     */
    private void showNoServer(String type, String message) {
        NoServerFragment fragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("UserList")) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isInternet()) {
                                showNoInternet();
                            }
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {

            }
        }, message);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    fragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Shows a one-line message sheet, posted for the same reason as the other sheets, with
     * attachment checked at the moment it runs.
     */
    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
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
     * Every offline branch in this class ends here. Dismissing the sheet does nothing, so the user
     * has to repeat the action that failed.
     */
    final void showNoInternet() {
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
     * Reports false when detached. Callers then go to showNoInternet, which itself does nothing
     * while detached, so a detached fragment starts no requests.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        } else {
            return false;
        }
    }

    /**
     * Each file part reports to this fragment's UploadCallbacks, whose methods are empty.
     */
    private ProgressRequestBody getFileBody(File file) {
        ProgressRequestBody requestBody = new ProgressRequestBody(file, this);
        return requestBody;
    }


    /**
     * Loads one day's schedule. It sends the stored user id and a dd-MMM-yyyy date, and expects a
     * JSON array whose index 0 holds live classes, index 1 tests and index 2 homework. Any index
     * may be JSON null. Each section is rebuilt independently, and the fallback to the self-learn
     * screen runs only when all three end up empty.
     */
    private void apiTimetable(String date){

        String registrationId = prefManager.getUserId();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
        map.put("date",NetworkUtils.createPartFromString(date));


        new ApiUtil(getActivity(), "API_Timetable.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                try {

                    // An empty or null array leaves the previous day's lists and adapters in
                    // place, because the clearing below only happens inside this branch.
                    if(response!=null && response.length()>0){

                        listTTLiveClass.clear();
                        listTTTest.clear();
                        listTTHw.clear();
                        binding.recyclerViewLiveClass.setAdapter(null);
                        binding.recyclerViewTest.setAdapter(null);
                        binding.recyclerViewHw.setAdapter(null);

                        //Live Class start
                        JSONArray arrayCloud=response.isNull(0)?null:response.getJSONArray(0);

                        if(arrayCloud!=null && arrayCloud.length()>0){

                            listTTLiveClass.clear();
                            binding.recyclerViewLiveClass.setAdapter(null);

                            for (int i=0;i<arrayCloud.length();i++){

                                JSONObject object=arrayCloud.getJSONObject(i);

                                // Every text field is looked up with a "" default for missing
                                // keys, and the literal text u0027 and u0026 is replaced with an
                                // apostrophe and an ampersand. Id fields such as SubId are taken
                                // unchanged.
                                String liveClassId=object.has("LiveClassId")?object.getString("LiveClassId").replace("u0027","'").replace("u0026","&"):"";
                                String title=object.has("Title")?object.getString("Title").replace("u0027","'").replace("u0026","&"):"";
                                String link=object.has("Link")?object.getString("Link").replace("u0027","'").replace("u0026","&"):"";
                                String subId=object.has("SubId")?object.getString("SubId"):"";
                                String subName=object.has("SubName")?object.getString("SubName").replace("u0027","'").replace("u0026","&"):"";
                                String topicName=object.has("TopicName")?object.getString("TopicName").replace("u0027","'").replace("u0026","&"):"";
                                String fromTime=object.has("FromTime1")?object.getString("FromTime1").replace("u0027","'").replace("u0026","&"):"";
                                String toTime=object.has("ToTime1")?object.getString("ToTime1").replace("u0027","'").replace("u0026","&"):"";
                                TTLiveClass ttLiveClass=new TTLiveClass(liveClassId,title,link,subId,subName,topicName,fromTime,toTime);

                                // The label is shared by the whole section and is overwritten on
                                // each row, so the last class in the array decides it. A link
                                // containing "zoom" is checked before one containing "google";
                                // anything else, including an empty link, gets the generic label.
                                if(!TextUtils.isEmpty(link)){
                                    if(link.contains("zoom")){
                                        binding.lblClassType.setText("Zoom Class");
                                    }else if(link.contains("google")){
                                        binding.lblClassType.setText("Google Meet Class");
                                    }else {
                                        binding.lblClassType.setText("Live Class");
                                    }
                                }else {
                                    binding.lblClassType.setText("Live Class");
                                }
                                listTTLiveClass.add(ttLiveClass);
                            }

                            if(!listTTLiveClass.isEmpty()){
                                binding.linearError.setVisibility(View.GONE);
                                binding.relativeLiveClass.setVisibility(View.VISIBLE);
                                binding.lblLiveClassCount.setVisibility(View.VISIBLE);

                                // Badge rule: counts up to 9 are shown as the number, and larger
                                // counts are capped to "9+". For example, 12 classes show "9+"
                                // while 3 show "3". The same rule is applied to tests and homework
                                // below.
                                final String size=String.valueOf(listTTLiveClass.size());
                                if(!size.equals("0")) {

                                    binding.lblLiveClassCount.setVisibility(View.VISIBLE);
                                    if(Integer.parseInt(size)>9)
                                        binding.lblLiveClassCount.setText("9+");
                                    else
                                        binding.lblLiveClassCount.setText(size);
                                }else {
                                    binding.lblLiveClassCount.setVisibility(View.GONE);
                                }
                                // The adapter is attached only after the list is complete, so it
                                // sees every row from this response.
                                setAdapterLiveClass(listTTLiveClass);
                            }else {

                                binding.recyclerViewLiveClass.setVisibility(View.GONE);
                                binding.relativeLiveClass.setVisibility(View.GONE);
                                binding.lblLiveClassCount.setVisibility(View.GONE);
                            }


                        }else {


                            binding.recyclerViewLiveClass.setVisibility(View.GONE);
                            binding.relativeLiveClass.setVisibility(View.GONE);
                            binding.lblLiveClassCount.setVisibility(View.GONE);
                        }


                        //Test start
                        JSONArray arrayPackage=response.isNull(1)?null:response.getJSONArray(1);

                        // A missing, null or empty test array hides the whole test section,
                        // including its header and badge.
                        if(arrayPackage!=null && arrayPackage.length()>0){

                            listTTTest.clear();
                            binding.recyclerViewTest.setAdapter(null);

                            for (int i=0;i<arrayPackage.length();i++){

                                JSONObject object=arrayPackage.getJSONObject(i);

                                // Id fields, including the exam schedule id, are taken without the
                                // character replacement. The two flag fields are read as text, and
                                // showTestDetails later compares them against "true".
                                String testId=object.has("TestId")?object.getString("TestId"):"";
                                String testName=object.has("TestName")?object.getString("TestName").replace("u0027","'").replace("u0026","&"):"";
                                String subId=object.has("SubId")?object.getString("SubId"):"";
                                String examDate=object.has("ExamDate")?object.getString("ExamDate").replace("u0027","'").replace("u0026","&"):"";
                                String scheduleId=object.has("ExamscheduleId")?object.getString("ExamscheduleId"):"";
                                String isSelfie = object.has("IsSelfieAllowed")?object.getString("IsSelfieAllowed").replace("u0027","'").replace("u0026","&"):"";
                                String isSignature = object.has("IsSignatureAllowed")?object.getString("IsSignatureAllowed").replace("u0027","'").replace("u0026","&"):"";
                                String examFrom = object.has("ExamFromTime")?object.getString("ExamFromTime").replace("u0027","'").replace("u0026","&"):"";
                                String examTo = object.has("ExamToTime")?object.getString("ExamToTime").replace("u0027","'").replace("u0026","&"):"";
                                String subName = object.has("SubName")?object.getString("SubName").replace("u0027","'").replace("u0026","&"):"";

                                TTTest ttTest=new TTTest(testId,testName,subId,examDate,scheduleId,isSelfie,isSignature,examFrom,examTo,subName);

                                listTTTest.add(ttTest);
                            }

                            if(!listTTTest.isEmpty()){
                                binding.linearError.setVisibility(View.GONE);
                                binding.relativeTest.setVisibility(View.VISIBLE);
                                binding.lblTestCount.setVisibility(View.VISIBLE);

                                final String size=String.valueOf(listTTTest.size());
                                if(!size.equals("0")) {

                                    binding.lblTestCount.setVisibility(View.VISIBLE);
                                    if(Integer.parseInt(size)>9)
                                        binding.lblTestCount.setText("9+");
                                    else
                                        binding.lblTestCount.setText(size);
                                }else {
                                    binding.lblTestCount.setVisibility(View.GONE);
                                }
                                setTestAdapter(listTTTest);
                            }else {

                                binding.recyclerViewTest.setVisibility(View.GONE);
                                binding.relativeTest.setVisibility(View.GONE);
                                binding.lblTestCount.setVisibility(View.GONE);
                            }


                        }else {


                            binding.recyclerViewTest.setVisibility(View.GONE);
                            binding.relativeTest.setVisibility(View.GONE);
                            binding.lblTestCount.setVisibility(View.GONE);
                        }

                        //Home Work Start
                        JSONArray arrayHw=response.isNull(2)?null:response.getJSONArray(2);

                        if(arrayHw!=null && arrayHw.length()>0){

                            listTTHw.clear();
                            binding.recyclerViewHw.setAdapter(null);

                            for (int i=0;i<arrayHw.length();i++){

                                JSONObject object=arrayHw.getJSONObject(i);

                                String homeWorkId=object.has("HomeWorkId")?object.getString("HomeWorkId"):"";
                                String subId=object.has("SubId")?object.getString("SubId"):"";
                                String chapterId=object.has("ChapterId")?object.getString("ChapterId"):"";
                                // The model receives Dt as its description, Subject in its date
                                // slot and ChapterName in its subject slot, in that argument
                                // order. TTHwAdapter's display relies on this order.
                                String description=object.has("Dt")?object.getString("Dt").replace("u0027","'").replace("u0026","&"):"";
                                String date=object.has("Subject")?object.getString("Subject").replace("u0027","'").replace("u0026","&"):"";
                                String subject=object.has("ChapterName")?object.getString("ChapterName").replace("u0027","'").replace("u0026","&"):"";

                                TTHw ttHw=new TTHw(homeWorkId,subId,chapterId,description,date,subject);
                                listTTHw.add(ttHw);
                            }

                            if(!listTTHw.isEmpty()){
                                // Unlike the other two sections, the homework list is forced
                                // collapsed on each load while its header stays visible, so the
                                // user must tap the header to see the rows.
                                binding.recyclerViewHw.setVisibility(View.GONE);
                                binding.relativeHomeWork.setVisibility(View.VISIBLE);
                                binding.lblHomeWorkCount.setVisibility(View.VISIBLE);
                                binding.linearError.setVisibility(View.GONE);

                                final String size=String.valueOf(listTTHw.size());
                                if(!size.equals("0")) {

                                    binding.lblHomeWorkCount.setVisibility(View.VISIBLE);
                                    if(Integer.parseInt(size)>9)
                                        binding.lblHomeWorkCount.setText("9+");
                                    else
                                        binding.lblHomeWorkCount.setText(size);
                                }else {
                                    binding.lblHomeWorkCount.setVisibility(View.GONE);
                                }

                                setHwAdapter(listTTHw);
                            }else {

                                binding.lblHomeWorkCount.setVisibility(View.GONE);
                                binding.recyclerViewHw.setVisibility(View.GONE);
                                binding.relativeHomeWork.setVisibility(View.GONE);
                            }


                        }else {

                            binding.lblHomeWorkCount.setVisibility(View.GONE);
                            binding.recyclerViewHw.setVisibility(View.GONE);
                            binding.relativeHomeWork.setVisibility(View.GONE);
                        }


                        // Checked only after all three sections are parsed. The lists are fully
                        // rebuilt on every non-empty response, so this reflects the selected day
                        // alone, not earlier dates.
                        if (listTTLiveClass.isEmpty() && listTTTest.isEmpty() && listTTHw.isEmpty()) {
                            if (!isRedirect) {
                                FragmentActivity activity = getActivity();
                                if (getActivity() != null) {
                                    // Clears the whole back stack and puts the self-learn screen
                                    // into the activity's container. If the activity is
                                    // DashActivity, its bottom menu is then marked to match, so
                                    // navigation and highlight stay in step.
                                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.container, new SelfLearnFragment());
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commit();
                                }
                                if (activity instanceof DashActivity) {
                                    ((DashActivity) activity).setSelected(R.id.menuSelfLearn);
                                }
                            }
                        }



                    }
                } catch (JSONException e) {
                    // A malformed timetable is reported and treated like an empty day, leading to
                    // the same self-learn redirect unless isRedirect is set.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (!isRedirect) {
                        FragmentActivity activity = getActivity();
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.container, new SelfLearnFragment());
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                        if (activity instanceof DashActivity) {
                            ((DashActivity) activity).setSelected(R.id.menuSelfLearn);
                        }
                    }
                }
            }

            @Override
            public void on209(String response) {

                showNoData("No Time Table Available !!");
            }

            @Override
            public void onNullResponse() {

                showNoData("Server Issues.");
            }

            @Override
            public void onExceptionFired(String message) {

                if (!TextUtils.isEmpty(message)) {
                    if (message.contains(":~:")) {

                        showNoData(message.split(":~:")[0]);
                    } else {
                        showNoData(message);
                    }
                }
            }

            @Override
            public void on400(String response) {

                if (!TextUtils.isEmpty(response)) {
                    if (response.contains(":~:")) {

                        showNoData(response.split(":~:")[0]);
                    } else {

                        showNoData(response);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

                // A transport failure shows its localized message in the same panel that an empty
                // day uses.
                showNoData(t.getLocalizedMessage());
            }
        }).request();

    }

    /**
     * Requests the logo with no parameters and loads each non-empty LogoPath into the profile
     * image with a solid placeholder colour. With several rows the last non-empty path wins. Every
     * failure branch leaves the image unchanged.
     */
    private void apiGetSchoolLogo(){

        new ApiUtil(getActivity(), "API_GetSchoolLogo.aspx", null, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                try {

                    if(response!=null && response.length()>0){

                        for (int i=0;i<response.length();i++){

                            JSONObject object=response.getJSONObject(i);

                            String logoPath=object.has("LogoPath")?object.getString("LogoPath"):"";


                            if(!TextUtils.isEmpty(logoPath)) {
                          if(getActivity()!=null) {
                              Glide.with(getActivity()).load(logoPath).apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#e7e7e7"))))
                                      .fitCenter()
                                      .into(binding.imgUserProfile);
                          }
                            }

                        }
                    }

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void on209(String response) {

            }

            @Override
            public void onNullResponse() {

            }

            @Override
            public void onExceptionFired(String message) {

            }

            @Override
            public void on400(String response) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        }).request();

    }

    /**
     * Sends the stored user id and shows the Ranks value from the first row. The rank panel
     * becomes visible only here, which is what makes the profile tap in listenerRating reachable.
     * Failures leave the panel in its layout-defined state.
     */
    private void apiGetRating(){

        try {

            HashMap<String,RequestBody>map=new HashMap<>();
            map.put("RegistrationId",NetworkUtils.createPartFromString(prefManager.getUserId()));

            new ApiUtil(getActivity(), "API_GetStudentRanks.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {
                    try {

                        if(response!=null && response.length()>0){

                            JSONObject object=response.getJSONObject(0);

                            String ranks=object.has("Ranks")?object.getString("Ranks"):"";

                            binding.relativeRating.setVisibility(View.VISIBLE);
                            binding.ratingNumber.setText(ranks);
                        }

                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void on209(String response) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onExceptionFired(String message) {

                }

                @Override
                public void on400(String response) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            }).request();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows at most one celebration dialog. The Ranker flag is checked first, and Performer is
     * considered only when Ranker is not "True". Failure callbacks show nothing.
     */
    private void apiGetTrophy(){

        try {

            HashMap<String,RequestBody>map=new HashMap<>();
            map.put("RegistrationId",NetworkUtils.createPartFromString(prefManager.getUserId()));

            new ApiUtil(getActivity(), "API_GetRankerPerformer.aspx", map, null, new OnResponse() {
                @Override
                public void onSuccess(JSONArray response) {
                    try {

                        if(response!=null && response.length()>0){

                            JSONObject object=response.getJSONObject(0);

                            String ranker=object.has("Ranker")?object.getString("Ranker"):"";
                            String performer=object.has("Performer")?object.getString("Performer"):"";

                            if (ranker.equalsIgnoreCase("True")) {
                                if(getActivity()!=null) {

                                    new TopperFragment().show(requireActivity().getSupportFragmentManager(), "");
                                }
                            } else if (performer.equalsIgnoreCase("True")) {
                                if(getActivity()!=null) {

                                    new PerformerFragment().show(requireActivity().getSupportFragmentManager(), "");
                                }
                            }
                        }

                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void on209(String response) {

                }

                @Override
                public void onNullResponse() {

                }

                @Override
                public void onExceptionFired(String message) {

                }

                @Override
                public void on400(String response) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            }).request();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Records attendance for a live class under the stored user id, which is sent both as
     * RegistrationId and as InsertedByUserId.
     */
    private void apiInsertLiveClassAtt(String liveClassId,String liveClassLink,String subId){

        HashMap<String,RequestBody>map=new HashMap<>();
        map.put("LiveClassId",NetworkUtils.createPartFromString(liveClassId));
        map.put("RegistrationId",NetworkUtils.createPartFromString(prefManager.getUserId()));
        map.put("SubId",NetworkUtils.createPartFromString(subId));
        map.put("InsertedByUserId",NetworkUtils.createPartFromString(prefManager.getUserId()));

        new ApiUtil(getActivity(), "API_InsertLiveClassAttendance.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {

                // The class link opens only after the server answers with a success array. Every
                // failure branch leaves the user on this screen with no message.
                openBrowser(liveClassLink);
            }

            @Override
            public void on209(String response) {

            }

            @Override
            public void onNullResponse() {

            }

            @Override
            public void onExceptionFired(String message) {

            }

            @Override
            public void on400(String response) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        }).request();
    }

    /**
     * Fetches a homework's questions, wipes the local HomeWork table, inserts one row per
     * question, and then opens HomeWorkFragment. The HomeWorkId sent comes from preferences, which
     * setHwAdapter writes just before calling this method.
     */
    final void apiGetHomeWork(String subId, String chapterId) {

        String registrationId = prefManager.getUserId();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
        map.put("SubId", NetworkUtils.createPartFromString(subId));
        map.put("ChapterId", NetworkUtils.createPartFromString(chapterId));
        map.put("HomeWorkId", NetworkUtils.createPartFromString(prefManager.getHomeWorkId()));


        Log.d(TAG, "getHomeWork: RegistrationId:" + registrationId);
        Log.d(TAG, "getHomeWork: SubId:" + subId);
        Log.d(TAG, "getHomeWork: ChapterId:" + chapterId);

        new ApiUtil(getActivity(), "API_GetHomeWorkQnList.aspx", map, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray response) {
                if (response != null && response.length() > 0) {
                    try {
                        // The table is wiped only after a non-empty response. An empty or failed
                        // response keeps the previous homework's rows and opens no dialog.
                        dbHelper.deleteTable("HomeWork");
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = response.getJSONObject(i);


                            // Besides the apostrophe and ampersand substitution used elsewhere,
                            // these fields also turn the literal text U+005B and U+005D into
                            // square brackets, and the ids are processed the same way.
                            String SubId = object.has("SubId") ? object.getString("SubId").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ChapterId = object.has("ChapterId") ? object.getString("ChapterId").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String HomeWorkId = object.has("HomeWorkId") ? object.getString("HomeWorkId").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String HomeWork = object.has("HomeWork") ? object.getString("HomeWork").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String A1 = object.has("A1") ? object.getString("A1").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String A2 = object.has("A2") ? object.getString("A2").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String A3 = object.has("A3") ? object.getString("A3").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String A4 = object.has("A4") ? object.getString("A4").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String Subject = object.has("Subject") ? object.getString("Subject").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ChapterName = object.has("ChapterName") ? object.getString("ChapterName").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String SrNo = object.has("SrNo") ? object.getString("SrNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String OrderBy = object.has("OrderBy") ? object.getString("OrderBy").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ImageNameQus = object.has("ImageNameQus") ? object.getString("ImageNameQus").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ImageNameA1 = object.has("ImageNameA1") ? object.getString("ImageNameA1").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ImageNameA2 = object.has("ImageNameA2") ? object.getString("ImageNameA2").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ImageNameA3 = object.has("ImageNameA3") ? object.getString("ImageNameA3").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String ImageNameA4 = object.has("ImageNameA4") ? object.getString("ImageNameA4").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String HomeWorkType = object.has("HomeWorkType") ? object.getString("HomeWorkType").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String HomeWorkDataType = object.has("HomeWorkDataType") ? object.getString("HomeWorkDataType").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String NoOfFile = object.has("NoOfFile") ? object.getString("NoOfFile").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String HomeWorkNo = object.has("HomeWorkNo") ? object.getString("HomeWorkNo").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String sampleAns1 = object.has("SampleAns1") ? object.getString("SampleAns1").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String sampleAns2 = object.has("SampleAns2") ? object.getString("SampleAns2").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String sampleAns3 = object.has("SampleAns3") ? object.getString("SampleAns3").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            String sampleAns4 = object.has("SampleAns4") ? object.getString("SampleAns4").replace("u0027", "'").replace("u0026", "&").replace("U+005B","[").replace("U+005D","]") : "";
                            // A row counts as fresh ("True") only when its HomeWork text is empty.
                            // The two trailing empty strings fill the remaining columns of
                            // insertHomeWork.
                            boolean isFresh = true;
                            if (!TextUtils.isEmpty(HomeWork))
                                isFresh = false;

                            dbHelper.insertHomeWork(SubId, ChapterId, HomeWorkId, HomeWork,
                                    A1, A2, A3, A4, Subject, ChapterName, SrNo,
                                    OrderBy, ImageNameQus, ImageNameA1, ImageNameA2, ImageNameA3,
                                    ImageNameA4, HomeWorkType, HomeWorkDataType, NoOfFile, HomeWorkNo,
                                    sampleAns1, sampleAns2, sampleAns3, sampleAns4, isFresh ? "True" : "False", "", "");
                        }

                        // The dialog opens only after every row is inserted. A JSONException
                        // partway through leaves a partly filled table and opens no dialog.
                        HomeWorkFragment fragment = new HomeWorkFragment();
                        if (getActivity() != null) {
                            fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                        }
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void on209(String response) {
            }

            @Override
            public void onNullResponse() {
            }

            @Override
            public void onExceptionFired(String message) {
            }

            @Override
            public void on400(String response) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }).request();

    }


    /**
     * Uploads the start-of-test record, with the optional selfie and signature files, through a
     * direct Retrofit call. A body whose status field is "200" opens the policy screen. Location
     * is always sent as "0.00" for both coordinates and Type is always "Start".
     */
    private void apiInsertSignAndSelfie() {
        if(isInternet()) {

            // The dialog cannot be cancelled, so it blocks the screen until one of the response
            // branches below dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            String startlatitude = "0.00";
            String startlongitude = "0.00";
            String registrationId = prefManager.getUserId();
            String eamScheduleId = prefManager.getExamScheduleId();
            String insertedByUserId = prefManager.getUserId();
            String examType = "Start";

            HashMap<String, RequestBody> linkMap = new HashMap<>();
            linkMap.put("StartLat", NetworkUtils.createPartFromString(startlatitude));
            linkMap.put("StartLong", NetworkUtils.createPartFromString(startlongitude));
            linkMap.put("RegistrationId", NetworkUtils.createPartFromString(registrationId));
            // The exam schedule id comes from preferences rather than from the tapped row, so it
            // must have been stored before this runs.
            linkMap.put("ExamScheduleId", NetworkUtils.createPartFromString(eamScheduleId));
            linkMap.put("InsertedByUserId", NetworkUtils.createPartFromString(insertedByUserId));
            linkMap.put("Type", NetworkUtils.createPartFromString(examType));

            Log.d(TAG, "StartLattitude:" + startlatitude);
            Log.d(TAG, "StartLongitude:" + startlongitude);
            Log.d(TAG, "RegistrationId:" + registrationId);
            Log.d(TAG, "ExamScheduleId:" + eamScheduleId);
            Log.d(TAG, "InsertedByUserId:" + insertedByUserId);
            Log.d(TAG, "Type:" + examType);

            File imageFile = null;
            // An empty stored path means no file part. Retrofit leaves a null part out of the
            // multipart body, so the server receives only the fields that have files.
            if (!prefManager.getPath().equals("")) {
                imageFile = new File(prefManager.getPath());
            }

            File signatureFile = null;
            if (!prefManager.getSignature().equals("")) {
                signatureFile = new File(prefManager.getSignature());
            }

            MultipartBody.Part image = null;
            MultipartBody.Part signature = null;

            if (imageFile != null) {
                RequestBody requestImage = getFileBody(imageFile);
                image = MultipartBody.Part.createFormData("SelfiePhotoPath", imageFile.getName(), requestImage);
            }

            if (signatureFile != null) {
                RequestBody requestSignature = getFileBody(signatureFile);
                signature = MultipartBody.Part.createFormData("SignaturePath", signatureFile.getName(), requestSignature);
            }

            // The base URL is the app link held in preferences, and a new client is created on
            // each call.
            ApiInterface apiInterface = APIClient.getClient(prefManager.getAppLink()).create(ApiInterface.class);
            Call<ResponseBody> call = apiInterface.insertStartStopTest(linkMap, image, signature);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only HTTP 200 is inspected further. Within it, the JSON status field, a
                    // string, must equal "200" for the flow to continue. Any other value only
                    // closes the progress dialog, so the test does not start.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            try {
                                String responseString = response.body().string();

                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    String status = jsonObject.getString("status");

                                    switch (status) {
                                        case "200":

                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            showPolicy();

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
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Empty upload progress callback required by ProgressRequestBody.UploadCallbacks. Together
     * with onError and onFinish below, it means file uploads report nothing on screen.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }
}
