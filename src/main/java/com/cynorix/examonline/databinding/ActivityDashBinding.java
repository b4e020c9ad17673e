package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.examonline.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed access to the views of R.layout.activity_dash. Each field holds the view whose id matches
 * its name, so renaming an id in the layout means renaming the field here and the slot entry in the
 * Impl.
 */
public abstract class ActivityDashBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bNavigation;

  /**
   * Each field is assigned once from the views the subclass resolves. _localFieldCount goes to
   * ViewDataBinding unchanged; the Impl passes 0 because nothing in this layout is observed.
   */
  protected ActivityDashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bNavigation = bNavigation;
  }

  @NonNull
  public static ActivityDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityDashBinding>inflateInternal(inflater, R.layout.activity_dash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params have no parent to resolve
    // against until the caller attaches the view.
    return ViewDataBinding.<ActivityDashBinding>inflateInternal(inflater, R.layout.activity_dash, null, false, component);
  }

  public static ActivityDashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a activity_dash hierarchy for this cast to hold.
    return (ActivityDashBinding)bind(component, view, R.layout.activity_dash);
  }
}
