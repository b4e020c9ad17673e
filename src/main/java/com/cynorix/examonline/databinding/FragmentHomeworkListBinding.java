/*
 * Holds typed references to six views of the fragment_homework_list layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to their
 * deprecated siblings. Those siblings hand the layout id to ViewDataBinding, which builds the
 * concrete subclass. Each view field is final and filled only in the subclass constructor, so
 * every reference is in place before the caller receives the binding.
 */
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

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public abstract class FragmentHomeworkListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblBeta;

  @NonNull
  public final TextView lblSubjectrName;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Visible only to subclasses; the super call runs first, then each view argument is stored once
   * in a final field, so the references cannot change for the life of the binding.
   */
  protected FragmentHomeworkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCalendarView calendarView, ImageView imgClose, TextView lblBeta,
      TextView lblSubjectrName, LinearLayout linearHeader, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.imgClose = imgClose;
    this.lblBeta = lblBeta;
    this.lblSubjectrName = lblSubjectrName;
    this.linearHeader = linearHeader;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not supply one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<FragmentHomeworkListBinding>inflateInternal(inflater, R.layout.fragment_homework_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root view gets no layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<FragmentHomeworkListBinding>inflateInternal(inflater, R.layout.fragment_homework_list, null, false, component);
  }

  public static FragmentHomeworkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeworkListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_homework_list tree; the cast narrows the base-class
    // result to this type.
    return (FragmentHomeworkListBinding)bind(component, view, R.layout.fragment_homework_list);
  }
}
