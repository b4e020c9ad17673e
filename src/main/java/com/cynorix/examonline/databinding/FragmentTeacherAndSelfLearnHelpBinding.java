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

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_teacher_and_self_learn_help. Each field holds the
 * view whose id matches its name.
 */
public abstract class FragmentTeacherAndSelfLearnHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblDismiss;

  @NonNull
  public final LinearLayout lnSelfLearn;

  @NonNull
  public final LinearLayout lnTeacherHelp;

  protected FragmentTeacherAndSelfLearnHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblDismiss, LinearLayout lnSelfLearn, LinearLayout lnTeacherHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblDismiss = lblDismiss;
    this.lnSelfLearn = lnSelfLearn;
    this.lnTeacherHelp = lnTeacherHelp;
  }

  @NonNull
  public static FragmentTeacherAndSelfLearnHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherAndSelfLearnHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherAndSelfLearnHelpBinding>inflateInternal(inflater, R.layout.fragment_teacher_and_self_learn_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherAndSelfLearnHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherAndSelfLearnHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherAndSelfLearnHelpBinding>inflateInternal(inflater, R.layout.fragment_teacher_and_self_learn_help, null, false, component);
  }

  public static FragmentTeacherAndSelfLearnHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherAndSelfLearnHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeacherAndSelfLearnHelpBinding)bind(component, view, R.layout.fragment_teacher_and_self_learn_help);
  }
}
