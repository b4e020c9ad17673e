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

import com.cynorix.examonline.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Typed access to the views of R.layout.activity_video. Each field holds the view whose id matches
 * its name, so renaming an id in the layout means renaming the field here and the slot entry in the
 * Impl.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final YouTubePlayerView finalYoutubePlayerView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblChapterName;

  @NonNull
  public final TextView lblFirstName;

  @NonNull
  public final TextView lblSubjectName;

  @NonNull
  public final TextView lblVideoName;

  /**
   * Each field is assigned once from the views the subclass resolves. _localFieldCount goes to
   * ViewDataBinding unchanged; the Impl passes 0 because nothing in this layout is observed.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YouTubePlayerView finalYoutubePlayerView, ImageView imgClose, TextView lblChapterName,
      TextView lblFirstName, TextView lblSubjectName, TextView lblVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finalYoutubePlayerView = finalYoutubePlayerView;
    this.imgClose = imgClose;
    this.lblChapterName = lblChapterName;
    this.lblFirstName = lblFirstName;
    this.lblSubjectName = lblSubjectName;
    this.lblVideoName = lblVideoName;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params have no parent to resolve
    // against until the caller attaches the view.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a activity_video hierarchy for this cast to hold.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
