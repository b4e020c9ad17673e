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

import com.willy.ratingbar.ScaleRatingBar;

/**
 * Typed access to the views of R.layout.fragment_profile. Each field holds the view whose id
 * matches its name.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSchoolLogo;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final TextView lblCompanyContact;

  @NonNull
  public final TextView lblCompanyEmail;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblSalesContactNo;

  @NonNull
  public final TextView lblSalesEmailId;

  @NonNull
  public final TextView lblSalesWeb;

  @NonNull
  public final TextView lblSchoolCity;

  @NonNull
  public final TextView lblSchoolContactNo;

  @NonNull
  public final TextView lblSchoolName;

  @NonNull
  public final TextView lblStudentRemarks;

  @NonNull
  public final TextView lblVersion;

  @NonNull
  public final LinearLayout linearAward;

  @NonNull
  public final LinearLayout linearPerformerAward;

  @NonNull
  public final LinearLayout linearPrivacyPolicyAccess;

  @NonNull
  public final LinearLayout linearRankerAward;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearSalesEmail;

  @NonNull
  public final LinearLayout linearSalesWeb;

  @NonNull
  public final ScaleRatingBar studentRating;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgSchoolLogo, ImageView imgUserProfile,
      TextView lblCompanyContact, TextView lblCompanyEmail, TextView lblName,
      TextView lblSalesContactNo, TextView lblSalesEmailId, TextView lblSalesWeb,
      TextView lblSchoolCity, TextView lblSchoolContactNo, TextView lblSchoolName,
      TextView lblStudentRemarks, TextView lblVersion, LinearLayout linearAward,
      LinearLayout linearPerformerAward, LinearLayout linearPrivacyPolicyAccess,
      LinearLayout linearRankerAward, LinearLayout linearRating, LinearLayout linearSalesEmail,
      LinearLayout linearSalesWeb, ScaleRatingBar studentRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgSchoolLogo = imgSchoolLogo;
    this.imgUserProfile = imgUserProfile;
    this.lblCompanyContact = lblCompanyContact;
    this.lblCompanyEmail = lblCompanyEmail;
    this.lblName = lblName;
    this.lblSalesContactNo = lblSalesContactNo;
    this.lblSalesEmailId = lblSalesEmailId;
    this.lblSalesWeb = lblSalesWeb;
    this.lblSchoolCity = lblSchoolCity;
    this.lblSchoolContactNo = lblSchoolContactNo;
    this.lblSchoolName = lblSchoolName;
    this.lblStudentRemarks = lblStudentRemarks;
    this.lblVersion = lblVersion;
    this.linearAward = linearAward;
    this.linearPerformerAward = linearPerformerAward;
    this.linearPrivacyPolicyAccess = linearPrivacyPolicyAccess;
    this.linearRankerAward = linearRankerAward;
    this.linearRating = linearRating;
    this.linearSalesEmail = linearSalesEmail;
    this.linearSalesWeb = linearSalesWeb;
    this.studentRating = studentRating;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
