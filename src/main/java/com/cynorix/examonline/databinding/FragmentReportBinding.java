package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Typed access to the views of R.layout.fragment_report. Each field holds the view whose id matches
 * its name.
 */
public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAttendance;

  @NonNull
  public final TextView btnHomeWork;

  @NonNull
  public final CircularProgressBar cpAnswered;

  @NonNull
  public final CircularProgressBar cpAnsweredExam;

  @NonNull
  public final CircularProgressBar cpSkipped;

  @NonNull
  public final CircularProgressBar cpSkippedExam;

  @NonNull
  public final TextView lblAbsentAtt;

  @NonNull
  public final TextView lblAbsentExam;

  @NonNull
  public final TextView lblGraphStatusExam;

  @NonNull
  public final TextView lblGraphStatusLiveClass;

  @NonNull
  public final TextView lblPresentAtt;

  @NonNull
  public final TextView lblPresentAttCenter;

  @NonNull
  public final TextView lblPresentExam;

  @NonNull
  public final TextView lblPresentExamCenter;

  @NonNull
  public final TextView lblTotalAtt;

  @NonNull
  public final TextView lblTotalExam;

  @NonNull
  public final LinearLayout linearAttedance;

  @NonNull
  public final LinearLayout linearGraphExam;

  @NonNull
  public final LinearLayout linearGraphLiveClass;

  @NonNull
  public final LinearLayout linearHomeWork;

  @NonNull
  public final RecyclerView recyclerViewExam;

  @NonNull
  public final RecyclerView recyclerViewLiveClass;

  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAttendance, TextView btnHomeWork, CircularProgressBar cpAnswered,
      CircularProgressBar cpAnsweredExam, CircularProgressBar cpSkipped,
      CircularProgressBar cpSkippedExam, TextView lblAbsentAtt, TextView lblAbsentExam,
      TextView lblGraphStatusExam, TextView lblGraphStatusLiveClass, TextView lblPresentAtt,
      TextView lblPresentAttCenter, TextView lblPresentExam, TextView lblPresentExamCenter,
      TextView lblTotalAtt, TextView lblTotalExam, LinearLayout linearAttedance,
      LinearLayout linearGraphExam, LinearLayout linearGraphLiveClass, LinearLayout linearHomeWork,
      RecyclerView recyclerViewExam, RecyclerView recyclerViewLiveClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttendance = btnAttendance;
    this.btnHomeWork = btnHomeWork;
    this.cpAnswered = cpAnswered;
    this.cpAnsweredExam = cpAnsweredExam;
    this.cpSkipped = cpSkipped;
    this.cpSkippedExam = cpSkippedExam;
    this.lblAbsentAtt = lblAbsentAtt;
    this.lblAbsentExam = lblAbsentExam;
    this.lblGraphStatusExam = lblGraphStatusExam;
    this.lblGraphStatusLiveClass = lblGraphStatusLiveClass;
    this.lblPresentAtt = lblPresentAtt;
    this.lblPresentAttCenter = lblPresentAttCenter;
    this.lblPresentExam = lblPresentExam;
    this.lblPresentExamCenter = lblPresentExamCenter;
    this.lblTotalAtt = lblTotalAtt;
    this.lblTotalExam = lblTotalExam;
    this.linearAttedance = linearAttedance;
    this.linearGraphExam = linearGraphExam;
    this.linearGraphLiveClass = linearGraphLiveClass;
    this.linearHomeWork = linearHomeWork;
    this.recyclerViewExam = recyclerViewExam;
    this.recyclerViewLiveClass = recyclerViewLiveClass;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  public static FragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
