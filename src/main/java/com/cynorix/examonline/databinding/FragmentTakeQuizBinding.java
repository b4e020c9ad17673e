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
 * Typed access to the views of R.layout.fragment_take_quiz. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentTakeQuizBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblDismiss;

  @NonNull
  public final LinearLayout lnTakeQuiz;

  @NonNull
  public final LinearLayout lnViewQuiz;

  protected FragmentTakeQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblDismiss, LinearLayout lnTakeQuiz, LinearLayout lnViewQuiz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblDismiss = lblDismiss;
    this.lnTakeQuiz = lnTakeQuiz;
    this.lnViewQuiz = lnViewQuiz;
  }

  @NonNull
  public static FragmentTakeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakeQuizBinding>inflateInternal(inflater, R.layout.fragment_take_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakeQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTakeQuizBinding>inflateInternal(inflater, R.layout.fragment_take_quiz, null, false, component);
  }

  public static FragmentTakeQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakeQuizBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTakeQuizBinding)bind(component, view, R.layout.fragment_take_quiz);
  }
}
