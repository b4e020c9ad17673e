/*
 * Shows a full-screen dialog with a student's attendance report: overall live-class and exam
 * charts with count labels, plus horizontal per-subject lists for each. onCreateView inflates the
 * binding and calls init, which prepares the preferences, lists, default tab, view-count record
 * and empty charts, then posts three attendance requests if a connection is found. Each request
 * sends the stored user ID, parses its JSON reply into chart values or the two shared lists, and
 * binds them to views. Failures go to bottom sheets, and server-side failures offer a retry that
 * reruns only the request that failed, chosen by a type string.
 */
package com.cynorix.examonline.dailog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.SubAttAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.bottomsheets.ErrorFragment;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.bottomsheets.NoInternetFragment;
import com.cynorix.examonline.bottomsheets.NoServerFragment;
import com.cynorix.examonline.databinding.FragmentReportBinding;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.model.SubAttLiveClass;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.NetworkUtils;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything here depends on init having run from onCreateView, because binding and prefManager
 * are assigned there and every request and chart method reads them.
 */
public class ReportFragment extends DialogFragment {

    /**
     * Assigned in onCreateView by inflating fragment_report; all view access goes through it, so
     * no method may run before that inflation.
     */
    private FragmentReportBinding binding;

    /**
     * Created in init only when an activity is attached; the three request methods read the user
     * ID from it.
     */
    private PrefManager prefManager;
    /**
     * Per-subject live-class rows, cleared at the start of each live-class request so a retry does
     * not append to old rows; the same list instance is handed to the adapter.
     */
    private List<SubAttLiveClass>listSubAttLiveClass = new ArrayList<>();
    /**
     * Per-subject exam rows, kept like the live-class list but filled by the exam-type request and
     * bound to the exam list view.
     */
    private List<SubAttLiveClass>listSubAttExam = new ArrayList<>();



    /**
     * The style is set here because a DialogFragment's style must be chosen before its dialog is
     * created; FullScreenDialogStyle makes the report fill the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }


    /**
     * Inflates through data binding and calls init before returning, so listeners, chart defaults
     * and the posted network calls are all in place before the view is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report, container, false);
        View view = binding.getRoot();
        init();
        return view;
    }

    /**
     * Fetches overall attendance for the stored user and fills both summary charts, each with
     * total, present and absent labels.
     */
    public void apiGetAttn()
    {
        String regno = prefManager.getUserId();
        HashMap<String, RequestBody> mapReq = new HashMap<>();
        mapReq.put("RegistrationId", NetworkUtils.createPartFromString(regno));
        // ApiUtil sends the multipart map to the named endpoint and reports through one of the
        // OnResponse callbacks below; the two counts fail with the "Attd" type so a retry reruns
        // only this request.
        new ApiUtil(getActivity(), "API_GetAttendance.aspx", mapReq, null, new OnResponse() {

            @Override
            public void onSuccess(JSONArray response) {

                try {
                    // An empty or null reply leaves the charts at the zero values set in init,
                    // with no status text changed.
                    if(response!= null && response.length()>0)
                    {

                        // The reply is an array of arrays: index 0 holds live-class rows and index
                        // 1 exam rows; isNull is also true for an index past the end, so a missing
                        // section is treated as absent rather than throwing.
                        JSONArray jsonArrayinfo = response.isNull(0) ? null : response.getJSONArray(0); //Live Class
                        if(jsonArrayinfo!=null && jsonArrayinfo.length()>0)
                        {
                            binding.linearGraphLiveClass.setVisibility(View.VISIBLE);
                            binding.lblGraphStatusLiveClass.setVisibility(View.GONE);
                            // Each row rewrites the same charts and labels, so with several rows
                            // the last one that carries values is what stays shown.
                            for (int i = 0; i < jsonArrayinfo.length(); i++) {
                                JSONObject object = jsonArrayinfo.getJSONObject(i);
                                String TotalLiveClass = object.has("TotalLiveClass") ? object.getString("TotalLiveClass"):"" ;
                                String TotalPresent = object.has("TotalPresent") ? object.getString("TotalPresent"):"" ;
                                String TotalAbsent = object.has("TotalAbsent") ? object.getString("TotalAbsent"):"" ;

                                // Both values must be present before parsing; for example
                                // TotalLiveClass "20" and TotalPresent "15" give a green chart
                                // with maximum 20 animated to 15, and labels "Total : 20", "P :
                                // 15" and "Present : 15".
                                if (!TextUtils.isEmpty(TotalLiveClass) && !TextUtils.isEmpty(TotalPresent)) {
                                    float Total = Float.parseFloat(TotalLiveClass);
                                    float Present = Float.parseFloat(TotalPresent);
                                    initAnswered(Total, Present);
                                    binding.lblTotalAtt.setText("Total : " + TotalLiveClass);
                                    binding.lblPresentAttCenter.setText("P : " + TotalPresent);

                                    binding.lblPresentAtt.setText("Present : " + TotalPresent);

                                }

                                // Absent is drawn against the same total: with TotalLiveClass "20"
                                // and TotalAbsent "5", the red chart gets maximum 20 and value 5,
                                // and the label reads "Absent : 5".
                                if (!TextUtils.isEmpty(TotalLiveClass) && !TextUtils.isEmpty(TotalAbsent)) {
                                    float Total = Float.parseFloat(TotalLiveClass);
                                    float Present = Float.parseFloat(TotalAbsent);
                                    initSkipped(Total, Present);

                                    binding.lblAbsentAtt.setText("Absent : " + TotalAbsent);

                                }

                            }
                        }
                        else
                        {
                            // No live-class rows: the chart block is hidden and the status label
                            // shown in its place.
                            binding.linearGraphLiveClass.setVisibility(View.GONE);
                            binding.lblGraphStatusLiveClass.setVisibility(View.VISIBLE);
                        }

                        // Exam rows use keys Total, Present and Absent rather than the live-class
                        // key names, and are drawn with the same rules into the exam charts.
                        JSONArray jsonArrayExam = response.isNull(1) ? null : response.getJSONArray(1); //Exam
                        if(jsonArrayExam!=null && jsonArrayExam.length()>0)
                        {
                            binding.linearGraphExam.setVisibility(View.VISIBLE);
                            binding.lblGraphStatusExam.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArrayExam.length(); i++) {
                                JSONObject object = jsonArrayExam.getJSONObject(i);
                                String Total = object.has("Total") ? object.getString("Total"):"" ;
                                String Present = object.has("Present") ? object.getString("Present"):"" ;
                                String Absent = object.has("Absent") ? object.getString("Absent"):"" ;

                                if (!TextUtils.isEmpty(Total) && !TextUtils.isEmpty(Present)) {
                                    float totalQ = Float.parseFloat(Total);
                                    float attendedQ = Float.parseFloat(Present);

                                    initAnsweredExam(totalQ, attendedQ);
                                    binding.lblTotalExam.setText("Total : " + Total);
                                    binding.lblPresentExam.setText("Present : " + Present);
                                    binding.lblPresentExamCenter.setText("P : " + Present);

                                }

                                if (!TextUtils.isEmpty(Total) && !TextUtils.isEmpty(Absent)) {
                                    float totalQ = Float.parseFloat(Total);
                                    float attendedQ = Float.parseFloat(Absent);

                                    initSkippedExam(totalQ, attendedQ);
                                    binding.lblAbsentExam.setText("Absent : " + Absent);

                                }
                            }
                        }else
                        {
                            binding.linearGraphExam.setVisibility(View.GONE);
                            binding.lblGraphStatusExam.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (JSONException e) {
                    // Parse failures are recorded to Crashlytics; the message shown joins the
                    // error text and the raw reply with ":~:" when a reply exists, so the payload
                    // that failed can be seen.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if(response!=null && response.length() >0)
                    {
                        showErrorMessage(e.getLocalizedMessage()+":~:"+response.toString());
                    }
                    else {
                        showErrorMessage(e.getLocalizedMessage());
                    }
                }
            }

            // A 209 result carries server text, which is shown as a plain message with no retry.
            @Override
            public void on209(String data) {
                showErrorMessage(data);
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            // Exceptions, 400 replies and transport failures all open the no-server sheet with
            // type "Attd", whose retry calls only apiGetAttn.
            @Override
            public void onExceptionFired(String errorResponse) {
                showNoServer("Attd",errorResponse);
            }

            @Override
            public void on400(String errorResponse) {
                showNoServer("Attd",errorResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("Attd",t.getLocalizedMessage());
            }

        }).request();
    }

    /**
     * Fetches per-subject live-class attendance from the sub-wise endpoint with Type "LiveClass"
     * and shows it in the horizontal live-class list.
     */
    public void apiGetAttnSubWiseLiveClass()
    {
        // Cleared before the request is sent, so the list stays empty until the reply arrives and
        // a retry starts from nothing.
        listSubAttLiveClass.clear();

        String regno = prefManager.getUserId();
        HashMap<String, RequestBody> mapReq = new HashMap<>();
        mapReq.put("RegistrationId", NetworkUtils.createPartFromString(regno));
        mapReq.put("Type", NetworkUtils.createPartFromString("LiveClass"));
        new ApiUtil(getActivity(), "API_GetSubWiseAttendance.aspx", mapReq, null, new OnResponse() {

            @Override
            public void onSuccess(JSONArray response) {
                try {
                    if(response!= null && response.length()>0)
                    {
                        // Unlike the overall endpoint, this reply is a flat array of subject
                        // objects, one row per subject.
                        for(int i=0;i<response.length() ;i++)
                        {
                            JSONObject object = response.getJSONObject(i);

                            String Name = object.has("Name") ? object.getString("Name"):"";
                            String Total = object.has("TotalLiveClass") ? object.getString("TotalLiveClass"):"";
                            String Present = object.has("TotalPresent") ? object.getString("TotalPresent"):"";
                            String Absent = object.has("TotalAbsent") ? object.getString("TotalAbsent"):"";

                            if(TextUtils.isEmpty(Name))
                            {
                                Name = "";
                            }

                            // A missing or empty count becomes 0 instead of being skipped, so
                            // {"Name":"Maths","TotalLiveClass":"10","TotalPresent":"7"} becomes a
                            // row of total 10, present 7, absent 0 named Maths.
                            float TotalInt =TextUtils.isEmpty(Total)?0:Float.parseFloat(Total);
                            float PresentInt = TextUtils.isEmpty(Present)?0:Float.parseFloat(Present);
                            float AbsentInt =  TextUtils.isEmpty(Absent)?0:Float.parseFloat(Absent);
                            SubAttLiveClass salc = new SubAttLiveClass(TotalInt, PresentInt, AbsentInt, Name);

                            listSubAttLiveClass.add(salc);
                        }

                        // The list view is shown only when rows were added; an empty reply array
                        // skips this block and leaves the list view as it was.
                        if(!listSubAttLiveClass.isEmpty())
                        {
                            binding.recyclerViewLiveClass.setVisibility(View.VISIBLE);
                            setAdapterLiveClass(listSubAttLiveClass);
                        }
                        else
                        {
                            binding.recyclerViewLiveClass.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if(response!=null && response.length() >0)
                    {
                        showErrorMessage(e.getLocalizedMessage()+":~:"+response.toString());
                    }
                    else {
                        showErrorMessage(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void on209(String data) {
                showErrorMessage(data);
            }
            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String errorResponse) {

                // Failure types here are "SubWiseLiveClass", so a retry reruns only this request.
                showNoServer("SubWiseLiveClass",errorResponse);
            }

            @Override
            public void on400(String errorResponse) {
                showNoServer("SubWiseLiveClass",errorResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("SubWiseLiveClass",t.getLocalizedMessage());

            }

        }).request();
    }

    /**
     * Same flow as the live-class subject request but with Type "Exam", exam key names Total,
     * Present and Absent, and the exam list and list view.
     */
    public void apiGetAttnSubWiseExam()
    {
        // Cleared first for the same reason as the live-class list: repeated calls must not keep
        // earlier rows.
        listSubAttExam.clear();

        String regno = prefManager.getUserId();
        HashMap<String, RequestBody> mapReq = new HashMap<>();
        mapReq.put("RegistrationId", NetworkUtils.createPartFromString(regno));
        mapReq.put("Type", NetworkUtils.createPartFromString("Exam"));
        new ApiUtil(getActivity(), "API_GetSubWiseAttendance.aspx", mapReq, null, new OnResponse() {

            @Override
            public void onSuccess(JSONArray response) {
                try {
                    if(response!= null && response.length()>0)
                    {
                        for(int i=0;i<response.length() ;i++)
                        {
                            JSONObject object = response.getJSONObject(i);

                            String Name = object.has("Name") ? object.getString("Name"):"";
                            String Total = object.has("Total") ? object.getString("Total"):"";
                            String Present = object.has("Present") ? object.getString("Present"):"";
                            String Absent = object.has("Absent") ? object.getString("Absent"):"";

                            if(TextUtils.isEmpty(Name))
                            {
                                Name = "";
                            }

                            // Missing counts default to 0 as in the live-class version, so a
                            // subject with only a name still gets a row.
                            float TotalInt =TextUtils.isEmpty(Total)?0:Float.parseFloat(Total);
                            float PresentInt = TextUtils.isEmpty(Present)?0:Float.parseFloat(Present);
                            float AbsentInt =  TextUtils.isEmpty(Absent)?0:Float.parseFloat(Absent);
                            SubAttLiveClass salc = new SubAttLiveClass(TotalInt, PresentInt, AbsentInt, Name);

                            listSubAttExam.add(salc);
                        }
                        if(!listSubAttExam.isEmpty())
                        {
                            binding.recyclerViewExam.setVisibility(View.VISIBLE);
                            setAdapterExam(listSubAttExam);
                        }else
                        {
                            binding.recyclerViewExam.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if(response!=null && response.length() >0)
                    {
                        showErrorMessage(e.getLocalizedMessage()+":~:"+response.toString());
                    }
                    else {
                        showErrorMessage(e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onNullResponse() {
                showErrorMessage("NULL RESPONSE");
            }

            @Override
            public void onExceptionFired(String errorResponse) {

                // Failure type "SubWiseExam" makes the retry rerun only the exam subject request.
                showNoServer("SubWiseExam",errorResponse);
            }

            @Override
            public void on400(String errorResponse) {
                showNoServer("SubWiseExam",errorResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                showNoServer("SubWiseExam",t.getLocalizedMessage());
            }

            @Override
            public void on209(String data) {
                showErrorMessage(data);
            }

        }).request();
    }

    /**
     * Runs once from onCreateView; the order matters because the posted requests below read
     * prefManager and binding set up before them.
     */
    private void init()
    {
        // With no attached activity prefManager stays null, and a later request reading the user
        // ID from it would fail.
        if(getActivity()!=null)
        {
            prefManager = new PrefManager(getActivity());
        }

        if(getActivity()!=null)
        {
            // Both subject lists scroll horizontally and are made non-focusable so they do not
            // take focus from the rest of the dialog.
            binding.recyclerViewLiveClass.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewLiveClass.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewLiveClass.setFocusable(false);

            binding.recyclerViewExam.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewExam.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerViewExam.setFocusable(false);

        }

        // The two buttons switch between the attendance and homework sections; selectAtt makes
        // attendance the section shown first.
        binding.btnAttendance.setOnClickListener(listenerGroup);
        binding.btnHomeWork.setOnClickListener(listenerPersonal);
        selectAtt();
        // Counts this screen as viewed each time the dialog's view is created.
        updateAnalyser();

        // Zero maximum and zero progress draw all four charts empty, which is what stays shown if
        // a reply has no data.
        initAnswered(0, 0);
        initSkipped(0, 0);

        initAnsweredExam(0, 0);
        initSkippedExam(0, 0);



        // Posting to a Handler made on the main thread defers the connectivity check and requests
        // until after onCreateView has returned the view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The three requests are independent; each fails and retries on its own, and with
                // no connection none is sent and one no-internet sheet opens.
                if(isInternet())
                {
                   apiGetAttn();
                   apiGetAttnSubWiseLiveClass();
                   apiGetAttnSubWiseExam();

                }
                else
                {
                    showNoInternet();
                }
            }
        });

    }

    /*Updating Analytics*/
    private void updateAnalyser() {
        // Reads the stored view count for "Report", adds one and writes it back with the current
        // time and user ID; a stored 4 is saved as "5.0" because the count is a double turned into
        // a string.
        if(getActivity()!= null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double views = dbHelper.getViews("Report");
            dbHelper.updateScreen("Report", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
        }
    }

    /**
     * Attendance button listener: shows the attendance section and marks its button as selected.
     */
    private View.OnClickListener listenerGroup = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            selectAtt();

        }
    };

    /**
     * Homework button listener: shows the homework section and marks its button as selected.
     */
    private View.OnClickListener listenerPersonal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectHw();
        }
    };

    /**
     * Clears the old adapter before binding a new one built on the given list, so each successful
     * reply replaces the shown rows.
     */
    private void setAdapterLiveClass(List<SubAttLiveClass>listSubAttLiveClass)
    {
        binding.recyclerViewLiveClass.setAdapter(null);
        if(getActivity()!=null)
        {
            SubAttAdapter attadpater = new SubAttAdapter(getActivity(), listSubAttLiveClass);
            binding.recyclerViewLiveClass.setAdapter(attadpater);
        }
    }
    private void setAdapterExam(List<SubAttLiveClass>listSubAttLiveClass)
    {
        binding.recyclerViewExam.setAdapter(null);
        if(getActivity()!=null)
        {
            SubAttAdapter attadpater = new SubAttAdapter(getActivity(), listSubAttLiveClass);
            binding.recyclerViewExam.setAdapter(attadpater);
        }
    }

    /**
     * Swaps the two button backgrounds so the selected button gets bg_duke_8 and the other the
     * light one, then shows only the attendance section.
     */
    private void selectAtt(){
        if(getActivity()!=null)
        {
            binding.btnAttendance.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_duke_8));
            binding.btnHomeWork.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_duke_light_50));
            binding.linearAttedance.setVisibility(View.VISIBLE);
            binding.linearHomeWork.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of selectAtt: highlights the homework button and shows only the homework section.
     */
    private void selectHw(){
        if(getActivity()!=null)
        {
            binding.btnAttendance.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_duke_light_50));
            binding.btnHomeWork.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_duke_8));
            binding.linearAttedance.setVisibility(View.GONE);
            binding.linearHomeWork.setVisibility(View.VISIBLE);
        }
    }

    private void openChat(String subject)
    {
        ChatFragment fragment = new ChatFragment(subject);
        if(getActivity()!=null) {
            fragment.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }


    /**
     * Draws the green present chart: goal is the chart maximum and value is animated to over 1500
     * ms, so the filled share is value divided by goal, for example 15 of 20 fills three quarters.
     */
    private void initAnswered(float goal, float value) {

        if(getActivity()!=null)
        {
            binding.cpAnswered.setProgressMax(goal);
            binding.cpAnswered.setProgressWithAnimation(value, (long) 1500); // 1500ms
            binding.cpAnswered.setProgressBarColor(getActivity().getResources().getColor(R.color.green_dark));
            binding.cpAnswered.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.green_dark_50));

            binding.cpAnswered.setRoundBorder(true);
            binding.cpAnswered.setProgressBarWidth(12f);
            binding.cpAnswered.setBackgroundProgressBarWidth(16f);

            binding.cpAnswered.setRoundBorder(true);
            binding.cpAnswered.setStartAngle(0f);
            binding.cpAnswered.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }

    }

    /**
     * Draws the red absent chart for live classes with the same maximum-and-value scheme as the
     * present chart.
     */
    private void initSkipped(float goal, float value) {

        if(getActivity()!=null)
        {
            binding.cpSkipped.setProgressMax(goal);
            binding.cpSkipped.setProgressWithAnimation(value, (long) 1500); // 1500ms
            binding.cpSkipped.setProgressBarColor(getActivity().getResources().getColor(R.color.google_red));
            binding.cpSkipped.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.google_red_50));

            binding.cpSkipped.setRoundBorder(true);
            binding.cpSkipped.setProgressBarWidth(12f);
            binding.cpSkipped.setBackgroundProgressBarWidth(16f);

            binding.cpSkipped.setRoundBorder(true);
            binding.cpSkipped.setStartAngle(0f);
            binding.cpSkipped.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
            binding.cpSkipped.setProgress(5f);
        }

    }


    /**
     * Exam version of the green present chart, fed by exam Total and Present.
     */
    private void initAnsweredExam(float goal, float value) {

        if(getActivity()!=null)
        {
            binding.cpAnsweredExam.setProgressMax(goal);
            binding.cpAnsweredExam.setProgressWithAnimation(value, (long) 1500); // 1500ms
            binding.cpAnsweredExam.setProgressBarColor(getActivity().getResources().getColor(R.color.green_dark));
            binding.cpAnsweredExam.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.green_dark_50));

            binding.cpAnsweredExam.setRoundBorder(true);
            binding.cpAnsweredExam.setProgressBarWidth(12f);
            binding.cpAnsweredExam.setBackgroundProgressBarWidth(16f);

            binding.cpAnsweredExam.setRoundBorder(true);
            binding.cpAnsweredExam.setStartAngle(0f);
            binding.cpAnsweredExam.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        }

    }

    /**
     * Exam version of the red absent chart, fed by exam Total and Absent.
     */
    private void initSkippedExam(float goal, float value) {

        if(getActivity()!=null)
        {
            binding.cpSkippedExam.setProgressMax(goal);
            binding.cpSkippedExam.setProgressWithAnimation(value, (long) 1500); // 1500ms
            binding.cpSkippedExam.setProgressBarColor(getActivity().getResources().getColor(R.color.google_red));
            binding.cpSkippedExam.setBackgroundProgressBarColor(getActivity().getResources().getColor(R.color.google_red_50));

            binding.cpSkippedExam.setRoundBorder(true);
            binding.cpSkippedExam.setProgressBarWidth(12f);
            binding.cpSkippedExam.setBackgroundProgressBarWidth(16f);

            binding.cpSkippedExam.setRoundBorder(true);
            binding.cpSkippedExam.setStartAngle(0f);
            binding.cpSkippedExam.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
            binding.cpSkippedExam.setProgress(5f);
        }

    }


    private void showError(String message, ErrorInterface onError)
    {
        ErrorFragment errorFragment = new ErrorFragment(message,onError);
        if(getActivity()!=null) {
            new Handler().post(() -> {

                errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");

            });
        }
    }

    /**
     * type selects which request the retry button reruns; it must be "Attd", "SubWiseLiveClass" or
     * "SubWiseExam", and any other value makes retry do nothing.
     */
    private void showNoServer(String type,String message)
    {
        // Dismissing the sheet does nothing, so the affected section keeps whatever it last
        // showed.
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onDismiss() {

            }
            @Override
            public void onRetry() {

                // Each retry posts to the main thread and checks connectivity again before
                // calling, opening the no-internet sheet instead if it is gone.
                if(type.equals("Attd")){

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            if(isInternet())
                            {
                                apiGetAttn();
                            }
                            else
                            {
                                showNoInternet();
                            }

                        }
                    });
                }

                if(type.equals("SubWiseLiveClass")){

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            if(isInternet())
                            {
                                apiGetAttnSubWiseLiveClass();
                            }
                            else
                            {
                                showNoInternet();
                            }

                        }
                    });
                }

                if(type.equals("SubWiseExam")){

                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            if(isInternet())
                            {
                                apiGetAttnSubWiseExam();
                            }
                            else
                            {
                                showNoInternet();
                            }

                        }
                    });
                }

            }
        }, message);
        // The sheet is built at once but shown on a later pass of the main loop, and only if the
        // fragment is still attached then, since replies can arrive after the dialog has closed.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if(getActivity()!= null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Shows message in a bottom sheet with no retry; used for 209 results, empty replies and parse
     * errors.
     */
    private void showErrorMessage(String message)
    {
        MessageFragment messageFragment = new MessageFragment(message);
        // Deferred and checked for an attached activity for the same reason as the no-server
        // sheet.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if(getActivity()!= null) {
                    messageFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    /**
     * Opens the no-internet sheet, whose dismiss does nothing, so the user must reopen the report
     * to try again.
     */
    private void showNoInternet()
    {
        NoInternetFragment noInternetFragment = new NoInternetFragment(new NoInternetInterface() {
            @Override
            public void onDismiss() {

            }
        });
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if(getActivity()!= null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }

            }
        });
    }

    /**
     * Returns false when no activity is attached, so callers then show the no-internet sheet,
     * which itself only appears if an activity is attached by the time it is posted.
     */
    public boolean isInternet()
    {
        boolean status = false;
        if(getActivity()!=null)
        {
            ConnectionDetector connDetector = new ConnectionDetector(getActivity());
            status = connDetector.isInternetConnected();

        }
        return status;
    }
}
