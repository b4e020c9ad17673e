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
import com.cynorix.examonline.vimeo.view.VimeoPlayerView;

/**
 * Typed access to the views of R.layout.activity_vimeo. Each field holds the view whose id matches
 * its name, so renaming an id in the layout means renaming the field here and the slot entry in the
 * Impl.
 */
public abstract class ActivityVimeoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblChapterName;

  @NonNull
  public final TextView lblFirstName;

  @NonNull
  public final TextView lblFullScreen;

  @NonNull
  public final TextView lblSubjectName;

  @NonNull
  public final TextView lblVideoName;

  @NonNull
  public final LinearLayout lylDoHomeWork;

  @NonNull
  public final VimeoPlayerView vimeoPlayer;

  /**
   * Each field is assigned once from the views the subclass resolves. _localFieldCount goes to
   * ViewDataBinding unchanged; the Impl passes 0 because nothing in this layout is observed.
   */
  protected ActivityVimeoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, TextView lblChapterName, TextView lblFirstName, TextView lblFullScreen,
      TextView lblSubjectName, TextView lblVideoName, LinearLayout lylDoHomeWork,
      VimeoPlayerView vimeoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.lblChapterName = lblChapterName;
    this.lblFirstName = lblFirstName;
    this.lblFullScreen = lblFullScreen;
    this.lblSubjectName = lblSubjectName;
    this.lblVideoName = lblVideoName;
    this.lylDoHomeWork = lylDoHomeWork;
    this.vimeoPlayer = vimeoPlayer;
  }

  @NonNull
  public static ActivityVimeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVimeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityVimeoBinding>inflateInternal(inflater, R.layout.activity_vimeo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVimeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVimeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params have no parent to resolve
    // against until the caller attaches the view.
    return ViewDataBinding.<ActivityVimeoBinding>inflateInternal(inflater, R.layout.activity_vimeo, null, false, component);
  }

  public static ActivityVimeoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVimeoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a activity_vimeo hierarchy for this cast to hold.
    return (ActivityVimeoBinding)bind(component, view, R.layout.activity_vimeo);
  }
}
