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
 * Typed access to the views of R.layout.fragment_pdf_list. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentPdfListBinding extends ViewDataBinding {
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
  public final LinearLayout linearError;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentPdfListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgError, TextView lblChapter, TextView lblErrorMessage,
      TextView lblFirstName, TextView lblSubject, LinearLayout linearError,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgError = imgError;
    this.lblChapter = lblChapter;
    this.lblErrorMessage = lblErrorMessage;
    this.lblFirstName = lblFirstName;
    this.lblSubject = lblSubject;
    this.linearError = linearError;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfListBinding>inflateInternal(inflater, R.layout.fragment_pdf_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfListBinding>inflateInternal(inflater, R.layout.fragment_pdf_list, null, false, component);
  }

  public static FragmentPdfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPdfListBinding)bind(component, view, R.layout.fragment_pdf_list);
  }
}
