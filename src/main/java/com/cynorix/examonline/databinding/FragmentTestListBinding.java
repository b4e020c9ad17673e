package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * Typed access to the views of R.layout.fragment_test_list. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentTestListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblSubjectrName;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentTestListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCalendarView calendarView, ImageView imgClose, TextView lblSubjectrName,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.imgClose = imgClose;
    this.lblSubjectrName = lblSubjectrName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestListBinding>inflateInternal(inflater, R.layout.fragment_test_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestListBinding>inflateInternal(inflater, R.layout.fragment_test_list, null, false, component);
  }

  public static FragmentTestListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTestListBinding)bind(component, view, R.layout.fragment_test_list);
  }
}
