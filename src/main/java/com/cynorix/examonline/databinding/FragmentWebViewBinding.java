package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.examonline.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

/**
 * Typed access to the views of R.layout.fragment_web_view. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReload;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView lblDismiss;

  @NonNull
  public final TextView lblPage;

  @NonNull
  public final TextView lblPdfTitle;

  @NonNull
  public final TextView lblUpdate;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final LinearLayout linearHint;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final PDFViewPager pdfViewPager;

  @NonNull
  public final WebView wbView;

  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReload, ImageView imgClose, ImageView imgError, TextView lblDismiss,
      TextView lblPage, TextView lblPdfTitle, TextView lblUpdate, LinearLayout linearHeader,
      LinearLayout linearHint, LinearLayout linearRoot, PDFViewPager pdfViewPager, WebView wbView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.imgClose = imgClose;
    this.imgError = imgError;
    this.lblDismiss = lblDismiss;
    this.lblPage = lblPage;
    this.lblPdfTitle = lblPdfTitle;
    this.lblUpdate = lblUpdate;
    this.linearHeader = linearHeader;
    this.linearHint = linearHint;
    this.linearRoot = linearRoot;
    this.pdfViewPager = pdfViewPager;
    this.wbView = wbView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
