package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_quiz_success. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentQuizSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblText;

  protected FragmentQuizSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblText = lblText;
  }

  @NonNull
  public static FragmentQuizSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizSuccessBinding>inflateInternal(inflater, R.layout.fragment_quiz_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizSuccessBinding>inflateInternal(inflater, R.layout.fragment_quiz_success, null, false, component);
  }

  public static FragmentQuizSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQuizSuccessBinding)bind(component, view, R.layout.fragment_quiz_success);
  }
}
