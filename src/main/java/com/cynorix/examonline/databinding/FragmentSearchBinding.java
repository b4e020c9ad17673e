package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_search. Each field holds the view whose id matches
 * its name.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgSearchSales;

  @NonNull
  public final TextView lblChapter;

  @NonNull
  public final TextView lblCountLinks;

  @NonNull
  public final TextView lblCountPdf;

  @NonNull
  public final TextView lblCountVideos;

  @NonNull
  public final TextView lblErrorMessage;

  @NonNull
  public final TextView lblFirstName;

  @NonNull
  public final TextView lblSubject;

  @NonNull
  public final LinearLayout linearActionBar;

  @NonNull
  public final LinearLayout linearCancel;

  @NonNull
  public final LinearLayout linearError;

  @NonNull
  public final LinearLayout linearLinks;

  @NonNull
  public final LinearLayout linearPdf;

  @NonNull
  public final LinearLayout linearSearchBar;

  @NonNull
  public final LinearLayout linearVideos;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewLinks;

  @NonNull
  public final RecyclerView recyclerViewPdf;

  @NonNull
  public final RecyclerView recyclerViewVideos;

  @NonNull
  public final AutoCompleteTextView txtSearch;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClearText, ImageView imgClose, ImageView imgError, ImageView imgSearchSales,
      TextView lblChapter, TextView lblCountLinks, TextView lblCountPdf, TextView lblCountVideos,
      TextView lblErrorMessage, TextView lblFirstName, TextView lblSubject,
      LinearLayout linearActionBar, LinearLayout linearCancel, LinearLayout linearError,
      LinearLayout linearLinks, LinearLayout linearPdf, LinearLayout linearSearchBar,
      LinearLayout linearVideos, NestedScrollView nestedScrollView, RecyclerView recyclerViewLinks,
      RecyclerView recyclerViewPdf, RecyclerView recyclerViewVideos,
      AutoCompleteTextView txtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClearText = imgClearText;
    this.imgClose = imgClose;
    this.imgError = imgError;
    this.imgSearchSales = imgSearchSales;
    this.lblChapter = lblChapter;
    this.lblCountLinks = lblCountLinks;
    this.lblCountPdf = lblCountPdf;
    this.lblCountVideos = lblCountVideos;
    this.lblErrorMessage = lblErrorMessage;
    this.lblFirstName = lblFirstName;
    this.lblSubject = lblSubject;
    this.linearActionBar = linearActionBar;
    this.linearCancel = linearCancel;
    this.linearError = linearError;
    this.linearLinks = linearLinks;
    this.linearPdf = linearPdf;
    this.linearSearchBar = linearSearchBar;
    this.linearVideos = linearVideos;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewLinks = recyclerViewLinks;
    this.recyclerViewPdf = recyclerViewPdf;
    this.recyclerViewVideos = recyclerViewVideos;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
