/*
 * Binds the auto_detection_dialog layout: a LinearLayout root with a countdown text, a reason
 * text, a cancel image, a take-photo text and a title. Both inflate overloads delegate to bind,
 * which checks the five ids in order and throws naming the first missing one, so a returned
 * binding always has every field set.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class AutoDetectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain TextView found under R.id.countdown.
   */
  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView etReason;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTitle;

  private AutoDetectionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView countdown,
      @NonNull TextView etReason, @NonNull ImageView ivCancel, @NonNull TextView tvTakePhoto,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.etReason = etReason;
    this.ivCancel = ivCancel;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDetectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoDetectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_detection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDetectionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // countdown is checked first, so when several views are absent the error names countdown if
      // it is one of them.
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.et_reason;
      TextView etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // Although the field is named tvTitle as in the change-state dialog binding, the id looked
      // up here is R.id.tv_title, not R.id.tvTitle; renaming either id in its layout affects only
      // one binding.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout, so a root of any other type throws a ClassCastException here.
      return new AutoDetectionDialogBinding((LinearLayout) rootView, countdown, etReason, ivCancel,
          tvTakePhoto, tvTitle);
    }
    // For example, if tvTakePhoto is absent, the message is the prefix followed by the full
    // resource name ending in id/tvTakePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
