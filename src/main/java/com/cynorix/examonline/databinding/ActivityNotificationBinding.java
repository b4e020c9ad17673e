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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Typed access to the views of R.layout.activity_notification. Each field holds the view whose id
 * matches its name, so renaming an id in the layout means renaming the field here and the slot
 * entry in the Impl.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar cpDays;

  @NonNull
  public final CircularProgressBar cpHour;

  @NonNull
  public final CircularProgressBar cpMin;

  @NonNull
  public final CircularProgressBar cpSec;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final TextView lblDay;

  @NonNull
  public final TextView lblFloatingBtnText;

  @NonNull
  public final TextView lblHour;

  @NonNull
  public final TextView lblMin;

  @NonNull
  public final TextView lblSec;

  @NonNull
  public final TextView lblSubjectName;

  @NonNull
  public final TextView lblSubTopic;

  @NonNull
  public final TextView lblTime;

  @NonNull
  public final TextView lblTimerStatus;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout linearFloatingButton;

  @NonNull
  public final LinearLayout linearTimerMain;

  /**
   * Each field is assigned once from the views the subclass resolves. _localFieldCount goes to
   * ViewDataBinding unchanged; the Impl passes 0 because nothing in this layout is observed.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar cpDays, CircularProgressBar cpHour, CircularProgressBar cpMin,
      CircularProgressBar cpSec, ImageView imgType, TextView lblDay, TextView lblFloatingBtnText,
      TextView lblHour, TextView lblMin, TextView lblSec, TextView lblSubjectName,
      TextView lblSubTopic, TextView lblTime, TextView lblTimerStatus, TextView lblTitle,
      LinearLayout linearFloatingButton, LinearLayout linearTimerMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpDays = cpDays;
    this.cpHour = cpHour;
    this.cpMin = cpMin;
    this.cpSec = cpSec;
    this.imgType = imgType;
    this.lblDay = lblDay;
    this.lblFloatingBtnText = lblFloatingBtnText;
    this.lblHour = lblHour;
    this.lblMin = lblMin;
    this.lblSec = lblSec;
    this.lblSubjectName = lblSubjectName;
    this.lblSubTopic = lblSubTopic;
    this.lblTime = lblTime;
    this.lblTimerStatus = lblTimerStatus;
    this.lblTitle = lblTitle;
    this.linearFloatingButton = linearFloatingButton;
    this.linearTimerMain = linearTimerMain;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params have no parent to resolve
    // against until the caller attaches the view.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a activity_notification hierarchy for this cast to hold.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
