package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_self_learn. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentSelfLearnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgChangeUser;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView ratingNumber;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeRating;

  protected FragmentSelfLearnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgChangeUser, ImageView imgUserProfile, TextView lblName, TextView ratingNumber,
      RecyclerView recyclerView, RelativeLayout relativeRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChangeUser = imgChangeUser;
    this.imgUserProfile = imgUserProfile;
    this.lblName = lblName;
    this.ratingNumber = ratingNumber;
    this.recyclerView = recyclerView;
    this.relativeRating = relativeRating;
  }

  @NonNull
  public static FragmentSelfLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfLearnBinding>inflateInternal(inflater, R.layout.fragment_self_learn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfLearnBinding>inflateInternal(inflater, R.layout.fragment_self_learn, null, false, component);
  }

  public static FragmentSelfLearnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfLearnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelfLearnBinding)bind(component, view, R.layout.fragment_self_learn);
  }
}
