package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.activity_chat. Each field holds the view whose id matches
 * its name, so renaming an id in the layout means renaming the field here and the slot entry in the
 * Impl.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendMsg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText txtMsg;

  /**
   * Each field is assigned once from the views the subclass resolves. _localFieldCount goes to
   * ViewDataBinding unchanged; the Impl passes 0 because nothing in this layout is observed.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSendMsg, ImageView imgClose, TextView lblName, RecyclerView recyclerView,
      EditText txtMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendMsg = btnSendMsg;
    this.imgClose = imgClose;
    this.lblName = lblName;
    this.recyclerView = recyclerView;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params have no parent to resolve
    // against until the caller attaches the view.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a activity_chat hierarchy for this cast to hold.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
