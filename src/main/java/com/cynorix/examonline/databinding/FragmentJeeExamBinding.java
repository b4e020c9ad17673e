/*
 * Exposes 61 views of the fragment_jee_exam layout as final typed fields, plus the same four
 * inflate and two bind factories used by the other bindings here. The views fall into repeated
 * groups for options A to D: a row, a text label, an image row with its label and image, and a
 * file row with a name label and clear, add and attachment images. Alongside these sit the header,
 * question, timer, navigation and answer-entry views. Field declarations and constructor
 * parameters both run in name order, so a new view must be inserted at its sorted place in both
 * and in the subclass's super call.
 */
package com.cynorix.examonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;

public abstract class FragmentJeeExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAddImageOption1;

  @NonNull
  public final ImageView imgAddImageOption2;

  @NonNull
  public final ImageView imgAddImageOption3;

  @NonNull
  public final ImageView imgAddImageOption4;

  /**
   * One attachment image per option letter A to D, each belonging to that letter's file row.
   */
  @NonNull
  public final ImageView imgAttachmentOptionAFile;

  @NonNull
  public final ImageView imgAttachmentOptionBFile;

  @NonNull
  public final ImageView imgAttachmentOptionCFile;

  @NonNull
  public final ImageView imgAttachmentOptionDFile;

  /**
   * Clear images for the four file rows; each pairs with the lblImageNameOption…File label of the
   * same letter.
   */
  @NonNull
  public final ImageView imgClearOptionAFile;

  @NonNull
  public final ImageView imgClearOptionBFile;

  @NonNull
  public final ImageView imgClearOptionCFile;

  @NonNull
  public final ImageView imgClearOptionDFile;

  /**
   * Image views for options A to D, each inside the matching linearOption…Image row.
   */
  @NonNull
  public final ImageView imgOptionA;

  @NonNull
  public final ImageView imgOptionB;

  @NonNull
  public final ImageView imgOptionC;

  @NonNull
  public final ImageView imgOptionD;

  /**
   * Single image view for the question itself, separate from the option images.
   */
  @NonNull
  public final ImageView imgQn;

  /**
   * Name labels for the four file rows, one per letter A to D.
   */
  @NonNull
  public final TextView lblImageNameOptionAFile;

  @NonNull
  public final TextView lblImageNameOptionBFile;

  @NonNull
  public final TextView lblImageNameOptionCFile;

  @NonNull
  public final TextView lblImageNameOptionDFile;

  /**
   * Labels that sit beside imgOptionA to imgOptionD in the image rows.
   */
  @NonNull
  public final TextView lblImageOptionALabel;

  @NonNull
  public final TextView lblImageOptionBLabel;

  @NonNull
  public final TextView lblImageOptionCLabel;

  @NonNull
  public final TextView lblImageOptionDLabel;

  /**
   * Single-view fields from here to lblTimeRemaining cover the marked count, the name, question
   * number, text and time, the skip, next and submit controls, and the remaining-time label; all
   * are TextViews.
   */
  @NonNull
  public final TextView lblMarkedQn;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblNextItemQtr;

  @NonNull
  public final TextView lblOptionA;

  @NonNull
  public final TextView lblOptionB;

  @NonNull
  public final TextView lblOptionC;

  @NonNull
  public final TextView lblOptionD;

  @NonNull
  public final TextView lblQnNo;

  @NonNull
  public final TextView lblQnText;

  @NonNull
  public final TextView lblQnTime;

  @NonNull
  public final TextView lblSkipItemQtr;

  @NonNull
  public final TextView lblSubmit;

  @NonNull
  public final TextView lblSubmitItemQtr;

  @NonNull
  public final TextView lblTimeRemaining;

  /**
   * Header container, distinct from the per-question containers below.
   */
  @NonNull
  public final LinearLayout linearHeader;

  /**
   * Twelve option containers follow, three per letter: the plain row, the File row and the Image
   * row, declared in name order A, AFile, AImage, B and so on.
   */
  @NonNull
  public final LinearLayout linearOptionA;

  @NonNull
  public final LinearLayout linearOptionAFile;

  @NonNull
  public final LinearLayout linearOptionAImage;

  @NonNull
  public final LinearLayout linearOptionB;

  @NonNull
  public final LinearLayout linearOptionBFile;

  @NonNull
  public final LinearLayout linearOptionBImage;

  @NonNull
  public final LinearLayout linearOptionC;

  @NonNull
  public final LinearLayout linearOptionCFile;

  @NonNull
  public final LinearLayout linearOptionCImage;

  @NonNull
  public final LinearLayout linearOptionD;

  @NonNull
  public final LinearLayout linearOptionDFile;

  @NonNull
  public final LinearLayout linearOptionDImage;

  /**
   * Three question-type containers, one each for the File, MCQ and NonMCQ names, which callers can
   * show or hide as a group.
   */
  @NonNull
  public final LinearLayout linearQnTypeFile;

  @NonNull
  public final LinearLayout linearQnTypeMCQ;

  @NonNull
  public final LinearLayout linearQnTypeNonMCQ;

  @NonNull
  public final LinearLayout linearTimeRemaining;

  /**
   * Main content container; the name linerMain is kept exactly as the layout id spells it.
   */
  @NonNull
  public final LinearLayout linerMain;

  /**
   * Plain ListView, held apart from the RecyclerView below.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView recyclerViewSubject;

  /**
   * The only EditText in the binding, paired with the linearQnTypeNonMCQ container.
   */
  @NonNull
  public final EditText txtAnsTypeNonMCQ;

  /**
   * Typed as a plain View rather than a widget subclass.
   */
  @NonNull
  public final View viewSpaceItemRating;

  /**
   * Takes 61 view arguments in the same name order as the field declarations; a subclass must pass
   * them in exactly that order, since adjacent parameters share a type and a swap would still
   * compile but bind the wrong views.
   */
  protected FragmentJeeExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAddImageOption1, ImageView imgAddImageOption2, ImageView imgAddImageOption3,
      ImageView imgAddImageOption4, ImageView imgAttachmentOptionAFile,
      ImageView imgAttachmentOptionBFile, ImageView imgAttachmentOptionCFile,
      ImageView imgAttachmentOptionDFile, ImageView imgClearOptionAFile,
      ImageView imgClearOptionBFile, ImageView imgClearOptionCFile, ImageView imgClearOptionDFile,
      ImageView imgOptionA, ImageView imgOptionB, ImageView imgOptionC, ImageView imgOptionD,
      ImageView imgQn, TextView lblImageNameOptionAFile, TextView lblImageNameOptionBFile,
      TextView lblImageNameOptionCFile, TextView lblImageNameOptionDFile,
      TextView lblImageOptionALabel, TextView lblImageOptionBLabel, TextView lblImageOptionCLabel,
      TextView lblImageOptionDLabel, TextView lblMarkedQn, TextView lblName,
      TextView lblNextItemQtr, TextView lblOptionA, TextView lblOptionB, TextView lblOptionC,
      TextView lblOptionD, TextView lblQnNo, TextView lblQnText, TextView lblQnTime,
      TextView lblSkipItemQtr, TextView lblSubmit, TextView lblSubmitItemQtr,
      TextView lblTimeRemaining, LinearLayout linearHeader, LinearLayout linearOptionA,
      LinearLayout linearOptionAFile, LinearLayout linearOptionAImage, LinearLayout linearOptionB,
      LinearLayout linearOptionBFile, LinearLayout linearOptionBImage, LinearLayout linearOptionC,
      LinearLayout linearOptionCFile, LinearLayout linearOptionCImage, LinearLayout linearOptionD,
      LinearLayout linearOptionDFile, LinearLayout linearOptionDImage,
      LinearLayout linearQnTypeFile, LinearLayout linearQnTypeMCQ, LinearLayout linearQnTypeNonMCQ,
      LinearLayout linearTimeRemaining, LinearLayout linerMain, ListView listView,
      RecyclerView recyclerViewSubject, EditText txtAnsTypeNonMCQ, View viewSpaceItemRating) {
    // The super call must precede the field assignments, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddImageOption1 = imgAddImageOption1;
    this.imgAddImageOption2 = imgAddImageOption2;
    this.imgAddImageOption3 = imgAddImageOption3;
    this.imgAddImageOption4 = imgAddImageOption4;
    this.imgAttachmentOptionAFile = imgAttachmentOptionAFile;
    this.imgAttachmentOptionBFile = imgAttachmentOptionBFile;
    this.imgAttachmentOptionCFile = imgAttachmentOptionCFile;
    this.imgAttachmentOptionDFile = imgAttachmentOptionDFile;
    this.imgClearOptionAFile = imgClearOptionAFile;
    this.imgClearOptionBFile = imgClearOptionBFile;
    this.imgClearOptionCFile = imgClearOptionCFile;
    this.imgClearOptionDFile = imgClearOptionDFile;
    this.imgOptionA = imgOptionA;
    this.imgOptionB = imgOptionB;
    this.imgOptionC = imgOptionC;
    this.imgOptionD = imgOptionD;
    this.imgQn = imgQn;
    this.lblImageNameOptionAFile = lblImageNameOptionAFile;
    this.lblImageNameOptionBFile = lblImageNameOptionBFile;
    this.lblImageNameOptionCFile = lblImageNameOptionCFile;
    this.lblImageNameOptionDFile = lblImageNameOptionDFile;
    this.lblImageOptionALabel = lblImageOptionALabel;
    this.lblImageOptionBLabel = lblImageOptionBLabel;
    this.lblImageOptionCLabel = lblImageOptionCLabel;
    this.lblImageOptionDLabel = lblImageOptionDLabel;
    this.lblMarkedQn = lblMarkedQn;
    this.lblName = lblName;
    this.lblNextItemQtr = lblNextItemQtr;
    this.lblOptionA = lblOptionA;
    this.lblOptionB = lblOptionB;
    this.lblOptionC = lblOptionC;
    this.lblOptionD = lblOptionD;
    this.lblQnNo = lblQnNo;
    this.lblQnText = lblQnText;
    this.lblQnTime = lblQnTime;
    this.lblSkipItemQtr = lblSkipItemQtr;
    this.lblSubmit = lblSubmit;
    this.lblSubmitItemQtr = lblSubmitItemQtr;
    this.lblTimeRemaining = lblTimeRemaining;
    this.linearHeader = linearHeader;
    this.linearOptionA = linearOptionA;
    this.linearOptionAFile = linearOptionAFile;
    this.linearOptionAImage = linearOptionAImage;
    this.linearOptionB = linearOptionB;
    this.linearOptionBFile = linearOptionBFile;
    this.linearOptionBImage = linearOptionBImage;
    this.linearOptionC = linearOptionC;
    this.linearOptionCFile = linearOptionCFile;
    this.linearOptionCImage = linearOptionCImage;
    this.linearOptionD = linearOptionD;
    this.linearOptionDFile = linearOptionDFile;
    this.linearOptionDImage = linearOptionDImage;
    this.linearQnTypeFile = linearQnTypeFile;
    this.linearQnTypeMCQ = linearQnTypeMCQ;
    this.linearQnTypeNonMCQ = linearQnTypeNonMCQ;
    this.linearTimeRemaining = linearTimeRemaining;
    this.linerMain = linerMain;
    this.listView = listView;
    this.recyclerViewSubject = recyclerViewSubject;
    this.txtAnsTypeNonMCQ = txtAnsTypeNonMCQ;
    this.viewSpaceItemRating = viewSpaceItemRating;
  }

  @NonNull
  public static FragmentJeeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJeeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments behave as in LayoutInflater: root gives layout
    // parameters, and the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentJeeExamBinding>inflateInternal(inflater, R.layout.fragment_jee_exam, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJeeExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJeeExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root view
    // to a container.
    return ViewDataBinding.<FragmentJeeExamBinding>inflateInternal(inflater, R.layout.fragment_jee_exam, null, false, component);
  }

  public static FragmentJeeExamBinding bind(@NonNull View view) {
    // Routes through the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJeeExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a fragment_jee_exam tree; the cast narrows the
    // base-class result.
    return (FragmentJeeExamBinding)bind(component, view, R.layout.fragment_jee_exam);
  }
}
