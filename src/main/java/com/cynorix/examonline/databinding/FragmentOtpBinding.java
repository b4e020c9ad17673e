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

import com.mukesh.OtpView;

/**
 * Typed access to the views of R.layout.fragment_otp. Each field holds the view whose id matches
 * its name.
 */
public abstract class FragmentOtpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIerp;

  @NonNull
  public final TextView lblMobile;

  @NonNull
  public final TextView lblOptNotGet;

  @NonNull
  public final TextView lblResendOTP;

  @NonNull
  public final TextView lblSecondRemaining;

  @NonNull
  public final LinearLayout lienarChangeNumber;

  @NonNull
  public final LinearLayout linearLogin;

  @NonNull
  public final OtpView otpView;

  protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIerp, TextView lblMobile, TextView lblOptNotGet, TextView lblResendOTP,
      TextView lblSecondRemaining, LinearLayout lienarChangeNumber, LinearLayout linearLogin,
      OtpView otpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIerp = imgIerp;
    this.lblMobile = lblMobile;
    this.lblOptNotGet = lblOptNotGet;
    this.lblResendOTP = lblResendOTP;
    this.lblSecondRemaining = lblSecondRemaining;
    this.lienarChangeNumber = lienarChangeNumber;
    this.linearLogin = linearLogin;
    this.otpView = otpView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
  }

  public static FragmentOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOtpBinding)bind(component, view, R.layout.fragment_otp);
  }
}
