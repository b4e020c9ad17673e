/*
 * Shows a bottom sheet listing policy texts fetched from the server, with Dismiss and Start
 * buttons. onCreateDialog inflates the layout, records a view of the Policy screen in the local
 * database and forces the sheet fully expanded when shown. It then posts a connectivity check that
 * either calls apiGetPolicies or shows the fallback panel linearMain. apiGetPolicies fills
 * listPolicies from the response and hands it to setAdapter, and each failure callback hides the
 * list and shows linearMain instead. Tapping Start closes the sheet and then notifies
 * policyInterface, if one was given.
 */
package com.cynorix.examonline.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.adapter.PolicyAdapter;
import com.cynorix.examonline.api.ApiUtil;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ErrorInterface;
import com.cynorix.examonline.interfaces.NoInternetInterface;
import com.cynorix.examonline.interfaces.NoServerInterface;
import com.cynorix.examonline.interfaces.OnResponse;
import com.cynorix.examonline.interfaces.PolicyInterface;
import com.cynorix.examonline.utils.ConnectionDetector;
import com.cynorix.examonline.utils.PrefManager;
import com.cynorix.examonline.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyFragment extends BottomSheetDialogFragment {

    /**
     * Holds the policy rows. Each outcome below sets both recyclerView and linearMain, so one of
     * them is visible and the other is gone.
     */
    private RecyclerView recyclerView;
    private LinearLayout linearMain;
    /**
     * Filled by apiGetPolicies with one entry per response element, in response order, and passed
     * as it is to PolicyAdapter.
     */
    private List<String> listPolicies;
    private PolicyInterface policyInterface;

    /**
     * Used by the framework when it re-creates the sheet. There is no policyInterface then, so
     * Start only closes the sheet.
     */
    public PolicyFragment() {
        listPolicies = new ArrayList<>();
    }

    /**
     * policyInterface is called when Start is tapped; callers should pass a non-null one.
     */
    public PolicyFragment(PolicyInterface policyInterface) {
        listPolicies = new ArrayList<>();
        this.policyInterface = policyInterface;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment's onCreateDialog builds a
        // BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflated without a parent, since setContentView attaches the view to the dialog on the
        // next line.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_policy, null);
        dialog.setContentView(view);

        // Runs on every dialog creation, so each creation counts as one more view of the Policy
        // screen.
        updateAnalyser();

        // When the sheet appears it is switched to expanded, so the whole list can be reached
        // without first dragging it up; design_bottom_sheet is the Material container id.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialogBs = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialogBs.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });


        final TextView lblDismiss = view.findViewById(R.id.lblDismiss);
        final TextView lblStart = view.findViewById(R.id.lblStart);
        recyclerView = view.findViewById(R.id.recyclerViewP);
        linearMain = view.findViewById(R.id.linearMain);

        // Without an activity the list gets no layout manager and cannot lay out rows.
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setFocusable(false);
        }

        lblDismiss.setOnClickListener(v -> {
            dismiss();
        });

        // The sheet is dismissed before the callback, so it is already closing when onTestStart
        // runs.
        lblStart.setOnClickListener(v -> {
            dismiss();
            if (policyInterface != null) {
                policyInterface.onTestStart();
            }
        });

        // Posted so the check and the request run on the UI thread after onCreateDialog returns
        // and the views above are wired. With no connection, no request is made and linearMain is
        // shown.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (isInternet()) {
                    apiGetPolicies();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linearMain.setVisibility(View.VISIBLE);
                }
            }
        });

        return dialog;
    }

    /**
     * Reads the stored view count for the Policy screen and writes it back plus one, together with
     * the current timestamp and user id. Because views is a double, a stored 3 is written as the
     * string 4.0. Nothing is recorded when the fragment has no activity.
     */
    private void updateAnalyser() {
        if (getActivity() != null) {
            PrefManager prefManager = new PrefManager(getActivity());
            DbHelper dbHelper = new DbHelper(getActivity());
            double views = dbHelper.getViews("Policy");
            dbHelper.updateScreen("Policy", Utils.getDate("dd-MMM-yyyy hh:mm:ss a"), String.valueOf(views + 1), prefManager.getUserId());
        }
    }

    private void apiGetPolicies() {
        // Calls API_GetPolicies.aspx with no form fields. The OnResponse callbacks below decide
        // whether recyclerView or linearMain is shown.
        ApiUtil apiUtil = new ApiUtil(getActivity(), "API_GetPolicies.aspx", null, null, new OnResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                try {
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String policies = "";
                                if (jsonObject.has("Policy List")) {
                                    // Replaces the literal text u0027 with an apostrophe and u0026
                                    // with an ampersand. For example, Terms u0026 Rules becomes
                                    // Terms & Rules.
                                    policies = jsonObject.getString("Policy List").replace("u0027", "'").replace("u0026", "&");
                                }
                                // Added even when the key is absent, so such an element still
                                // produces a blank row.
                                listPolicies.add(policies);
                            }

                            // The list is shown only when it has entries; otherwise the fallback
                            // panel takes its place.
                            if (!listPolicies.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                                linearMain.setVisibility(View.GONE);
                                setAdapter(listPolicies);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                linearMain.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linearMain.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linearMain.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // A malformed element stops the loop. Entries parsed before it stay in
                    // listPolicies, but the list is hidden and linearMain is shown.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    recyclerView.setVisibility(View.GONE);
                    linearMain.setVisibility(View.VISIBLE);
                }
            }

            // Every non-success outcome falls back to linearMain in the same way: the 209 reply, a
            // null body, an exception, a 400 reply and a transport failure.
            @Override
            public void on209(String message) {
                recyclerView.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNullResponse() {
                recyclerView.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExceptionFired(String errorMessage) {
                recyclerView.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void on400(String errorMessage) {
                recyclerView.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable t) {
                recyclerView.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
            }
        });
        apiUtil.request();

    }


    /**
     * Builds a new PolicyAdapter over the given list. If the fragment has lost its activity by the
     * time the response arrives, no adapter is set and the list, already made visible, shows no
     * rows.
     */
    private void setAdapter(List<String> listPolicies) {
        PolicyAdapter adapter;
        if (getActivity() != null) {
            adapter = new PolicyAdapter(getActivity(), listPolicies);
            recyclerView.setAdapter(adapter);
        }
    }

    private void showError(String message, ErrorInterface errorInterface) {
        ErrorFragment errorFragment = new ErrorFragment(message, errorInterface);
        if (getActivity() != null) {
            Handler handler = new Handler();
            handler.post(() -> errorFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet"));
        }
    }

    private void showNoServer(String type, String errorMessage) {
        NoServerFragment noServerFragment = new NoServerFragment(new NoServerInterface() {
            @Override
            public void onRetry() {
                if (type.equals("UserList")) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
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
        }, errorMessage);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noServerFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });
    }

    private void showErrorMessage(String message) {
        MessageFragment messageFragment = new MessageFragment(message);
        Handler handler = new Handler();
        handler.post(new Runnable() {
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
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    noInternetFragment.show(getActivity().getSupportFragmentManager(), "bottom_sheet");
                }
            }
        });

    }

    /**
     * Reports false when the fragment has no activity, so a detached sheet takes the offline
     * branch and makes no request.
     */
    public boolean isInternet() {
        if (getActivity() != null) {
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            return connectionDetector.isInternetConnected();
        } else {
            return false;
        }
    }
}
