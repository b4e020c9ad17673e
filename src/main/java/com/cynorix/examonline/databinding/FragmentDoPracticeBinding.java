package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_do_practice. Each field holds the view whose id
 * matches its name, so renaming an id in the layout means renaming the field here and the slot
 * entry in the Impl.
 */
public abstract class FragmentDoPracticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblName;

  /**
   * Each field is assigned once from the views the subclass resolves. _localFieldCount goes to
   * ViewDataBinding unchanged; the Impl passes 0 because nothing in this layout is observed.
   */
  protected FragmentDoPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lblName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblName = lblName;
  }

  @NonNull
  public static FragmentDoPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentDoPracticeBinding>inflateInternal(inflater, R.layout.fragment_do_practice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params have no parent to resolve
    // against until the caller attaches the view.
    return ViewDataBinding.<FragmentDoPracticeBinding>inflateInternal(inflater, R.layout.fragment_do_practice, null, false, component);
  }

  public static FragmentDoPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDoPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_do_practice hierarchy for this cast to hold.
    return (FragmentDoPracticeBinding)bind(component, view, R.layout.fragment_do_practice);
  }
}
