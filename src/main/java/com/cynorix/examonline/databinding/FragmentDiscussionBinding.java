package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

/**
 * Typed access to the views of R.layout.fragment_discussion. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentDiscussionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGroup;

  @NonNull
  public final TextView btnGroupClass;

  @NonNull
  public final TextView btnGroupSubject;

  @NonNull
  public final TextView btnPersonal;

  @NonNull
  public final LinearLayout linearGroupDiscussion;

  @NonNull
  public final LinearLayout linearPersonalDiscussion;

  @NonNull
  public final LinearLayout linearSubject;

  @NonNull
  public final RecyclerView recyclerViewChatSubjects;

  @NonNull
  public final RecyclerView recyclerViewClassmates;

  protected FragmentDiscussionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGroup, TextView btnGroupClass, TextView btnGroupSubject, TextView btnPersonal,
      LinearLayout linearGroupDiscussion, LinearLayout linearPersonalDiscussion,
      LinearLayout linearSubject, RecyclerView recyclerViewChatSubjects,
      RecyclerView recyclerViewClassmates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGroup = btnGroup;
    this.btnGroupClass = btnGroupClass;
    this.btnGroupSubject = btnGroupSubject;
    this.btnPersonal = btnPersonal;
    this.linearGroupDiscussion = linearGroupDiscussion;
    this.linearPersonalDiscussion = linearPersonalDiscussion;
    this.linearSubject = linearSubject;
    this.recyclerViewChatSubjects = recyclerViewChatSubjects;
    this.recyclerViewClassmates = recyclerViewClassmates;
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscussionBinding>inflateInternal(inflater, R.layout.fragment_discussion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscussionBinding>inflateInternal(inflater, R.layout.fragment_discussion, null, false, component);
  }

  public static FragmentDiscussionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscussionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiscussionBinding)bind(component, view, R.layout.fragment_discussion);
  }
}
