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
 * Typed access to the views of R.layout.fragment_chapters. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentChaptersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView lblErrorMessage;

  @NonNull
  public final TextView lblFirstName;

  @NonNull
  public final TextView lblSubName;

  @NonNull
  public final LinearLayout linearError;

  @NonNull
  public final RecyclerView recyclerViewChapter;

  protected FragmentChaptersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgError, TextView lblErrorMessage, TextView lblFirstName,
      TextView lblSubName, LinearLayout linearError, RecyclerView recyclerViewChapter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgError = imgError;
    this.lblErrorMessage = lblErrorMessage;
    this.lblFirstName = lblFirstName;
    this.lblSubName = lblSubName;
    this.linearError = linearError;
    this.recyclerViewChapter = recyclerViewChapter;
  }

  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChaptersBinding>inflateInternal(inflater, R.layout.fragment_chapters, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChaptersBinding>inflateInternal(inflater, R.layout.fragment_chapters, null, false, component);
  }

  public static FragmentChaptersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChaptersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChaptersBinding)bind(component, view, R.layout.fragment_chapters);
  }
}
