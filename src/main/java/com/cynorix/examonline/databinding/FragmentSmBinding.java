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

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_sm. Each field holds the view whose id matches its
 * name.
 */
public abstract class FragmentSmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final TextView lblChapterName;

  @NonNull
  public final TextView lblCountP;

  @NonNull
  public final TextView lblCountV;

  @NonNull
  public final TextView lblFirstName;

  @NonNull
  public final TextView lblSubName;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout lnHelp;

  @NonNull
  public final LinearLayout lnLink;

  @NonNull
  public final LinearLayout lnOpenTest;

  @NonNull
  public final LinearLayout lnPractice;

  @NonNull
  public final LinearLayout lnQuiz;

  protected FragmentSmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgVideoCall, TextView lblChapterName, TextView lblCountP,
      TextView lblCountV, TextView lblFirstName, TextView lblSubName, LinearLayout linear1,
      LinearLayout linear2, LinearLayout linear3, LinearLayout linear4, LinearLayout lnHelp,
      LinearLayout lnLink, LinearLayout lnOpenTest, LinearLayout lnPractice, LinearLayout lnQuiz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgVideoCall = imgVideoCall;
    this.lblChapterName = lblChapterName;
    this.lblCountP = lblCountP;
    this.lblCountV = lblCountV;
    this.lblFirstName = lblFirstName;
    this.lblSubName = lblSubName;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.lnHelp = lnHelp;
    this.lnLink = lnLink;
    this.lnOpenTest = lnOpenTest;
    this.lnPractice = lnPractice;
    this.lnQuiz = lnQuiz;
  }

  @NonNull
  public static FragmentSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmBinding>inflateInternal(inflater, R.layout.fragment_sm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmBinding>inflateInternal(inflater, R.layout.fragment_sm, null, false, component);
  }

  public static FragmentSmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSmBinding)bind(component, view, R.layout.fragment_sm);
  }
}
