package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_time_table. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentTimeTableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgChangeUser;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final TextView lblClassType;

  @NonNull
  public final TextView lblErrorMessage;

  @NonNull
  public final TextView lblHomeWorkCount;

  @NonNull
  public final TextView lblLiveClassCount;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblTestCount;

  @NonNull
  public final LinearLayout linearError;

  @NonNull
  public final TextView ratingNumber;

  @NonNull
  public final RecyclerView recyclerViewCalendar;

  @NonNull
  public final RecyclerView recyclerViewHw;

  @NonNull
  public final RecyclerView recyclerViewLiveClass;

  @NonNull
  public final RecyclerView recyclerViewTest;

  @NonNull
  public final RelativeLayout relativeHomeWork;

  @NonNull
  public final RelativeLayout relativeLiveClass;

  @NonNull
  public final RelativeLayout relativeRating;

  @NonNull
  public final RelativeLayout relativeTest;

  protected FragmentTimeTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgChangeUser, ImageView imgError, ImageView imgUserProfile, TextView lblClassType,
      TextView lblErrorMessage, TextView lblHomeWorkCount, TextView lblLiveClassCount,
      TextView lblName, TextView lblTestCount, LinearLayout linearError, TextView ratingNumber,
      RecyclerView recyclerViewCalendar, RecyclerView recyclerViewHw,
      RecyclerView recyclerViewLiveClass, RecyclerView recyclerViewTest,
      RelativeLayout relativeHomeWork, RelativeLayout relativeLiveClass,
      RelativeLayout relativeRating, RelativeLayout relativeTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChangeUser = imgChangeUser;
    this.imgError = imgError;
    this.imgUserProfile = imgUserProfile;
    this.lblClassType = lblClassType;
    this.lblErrorMessage = lblErrorMessage;
    this.lblHomeWorkCount = lblHomeWorkCount;
    this.lblLiveClassCount = lblLiveClassCount;
    this.lblName = lblName;
    this.lblTestCount = lblTestCount;
    this.linearError = linearError;
    this.ratingNumber = ratingNumber;
    this.recyclerViewCalendar = recyclerViewCalendar;
    this.recyclerViewHw = recyclerViewHw;
    this.recyclerViewLiveClass = recyclerViewLiveClass;
    this.recyclerViewTest = recyclerViewTest;
    this.relativeHomeWork = relativeHomeWork;
    this.relativeLiveClass = relativeLiveClass;
    this.relativeRating = relativeRating;
    this.relativeTest = relativeTest;
  }

  @NonNull
  public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeTableBinding>inflateInternal(inflater, R.layout.fragment_time_table, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeTableBinding>inflateInternal(inflater, R.layout.fragment_time_table, null, false, component);
  }

  public static FragmentTimeTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeTableBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimeTableBinding)bind(component, view, R.layout.fragment_time_table);
  }
}
