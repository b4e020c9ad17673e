package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_link_list. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentLinkListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView lblChapter;

  @NonNull
  public final TextView lblErrorMessage;

  @NonNull
  public final TextView lblFirstName;

  @NonNull
  public final TextView lblSubject;

  @NonNull
  public final TextView lblVideosPath;

  @NonNull
  public final LinearLayout linearError;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentLinkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgError, TextView lblChapter, TextView lblErrorMessage,
      TextView lblFirstName, TextView lblSubject, TextView lblVideosPath, LinearLayout linearError,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgError = imgError;
    this.lblChapter = lblChapter;
    this.lblErrorMessage = lblErrorMessage;
    this.lblFirstName = lblFirstName;
    this.lblSubject = lblSubject;
    this.lblVideosPath = lblVideosPath;
    this.linearError = linearError;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentLinkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinkListBinding>inflateInternal(inflater, R.layout.fragment_link_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLinkListBinding>inflateInternal(inflater, R.layout.fragment_link_list, null, false, component);
  }

  public static FragmentLinkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinkListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLinkListBinding)bind(component, view, R.layout.fragment_link_list);
  }
}
