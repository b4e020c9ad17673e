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

import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed access to the views of R.layout.fragment_result. Each field holds the view whose id matches
 * its name.
 */
public abstract class FragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView gifResult;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblAnswerKey;

  @NonNull
  public final TextView lblAnsweredQnSub;

  @NonNull
  public final TextView lblCheckedAnswerKey;

  @NonNull
  public final TextView lblCount1;

  @NonNull
  public final TextView lblCount2;

  @NonNull
  public final TextView lblCount3;

  @NonNull
  public final TextView lblCount4;

  @NonNull
  public final TextView lblCount5;

  @NonNull
  public final TextView lblExplorTest;

  @NonNull
  public final TextView lblGotMarksSub;

  @NonNull
  public final TextView lblMarkedQnSub;

  @NonNull
  public final TextView lblNonVisitedQnSub;

  @NonNull
  public final TextView lblNotAnsweredQn;

  @NonNull
  public final TextView lblSkippedQnSub;

  @NonNull
  public final TextView lblTestName;

  @NonNull
  public final TextView lblTotalMarksSub;

  @NonNull
  public final TextView lblTotalQnSub;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final LinearLayout linearEmoji;

  @NonNull
  public final RecyclerView recyclerViewSubject;

  protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView gifResult, ImageView imgClose, TextView lblAnswerKey,
      TextView lblAnsweredQnSub, TextView lblCheckedAnswerKey, TextView lblCount1,
      TextView lblCount2, TextView lblCount3, TextView lblCount4, TextView lblCount5,
      TextView lblExplorTest, TextView lblGotMarksSub, TextView lblMarkedQnSub,
      TextView lblNonVisitedQnSub, TextView lblNotAnsweredQn, TextView lblSkippedQnSub,
      TextView lblTestName, TextView lblTotalMarksSub, TextView lblTotalQnSub, LinearLayout linear4,
      LinearLayout linear5, LinearLayout linearEmoji, RecyclerView recyclerViewSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifResult = gifResult;
    this.imgClose = imgClose;
    this.lblAnswerKey = lblAnswerKey;
    this.lblAnsweredQnSub = lblAnsweredQnSub;
    this.lblCheckedAnswerKey = lblCheckedAnswerKey;
    this.lblCount1 = lblCount1;
    this.lblCount2 = lblCount2;
    this.lblCount3 = lblCount3;
    this.lblCount4 = lblCount4;
    this.lblCount5 = lblCount5;
    this.lblExplorTest = lblExplorTest;
    this.lblGotMarksSub = lblGotMarksSub;
    this.lblMarkedQnSub = lblMarkedQnSub;
    this.lblNonVisitedQnSub = lblNonVisitedQnSub;
    this.lblNotAnsweredQn = lblNotAnsweredQn;
    this.lblSkippedQnSub = lblSkippedQnSub;
    this.lblTestName = lblTestName;
    this.lblTotalMarksSub = lblTotalMarksSub;
    this.lblTotalQnSub = lblTotalQnSub;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.linearEmoji = linearEmoji;
    this.recyclerViewSubject = recyclerViewSubject;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, component);
  }

  public static FragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentResultBinding)bind(component, view, R.layout.fragment_result);
  }
}
