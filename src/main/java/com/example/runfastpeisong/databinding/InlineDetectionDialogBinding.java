/*
 * Binds the inline_detection_dialog layout: a LinearLayout root holding six TextViews, one
 * EditText and one MyGridView, each reachable as a final public field. Both inflate overloads end
 * in bind, which looks up the eight children in a set order. It calls the private constructor only
 * when every lookup succeeds. A missing child ends binding with a NullPointerException naming that
 * view's resource id, so no partly filled binding can exist.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

public final class InlineDetectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final EditText etReason;

  /**
   * The generic lookup result is assigned to MyGridView in bind, so a view with gv_pic's id but
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  private InlineDetectionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView countdown,
      @NonNull EditText etReason, @NonNull MyGridView gvPic, @NonNull TextView tipContent,
      @NonNull TextView tvCancel, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.etReason = etReason;
    this.gvPic = gvPic;
    this.tipContent = tipContent;
    this.tvCancel = tvCancel;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static InlineDetectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineDetectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, addView attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.inline_detection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineDetectionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run countdown, et_reason, gv_pic, tipContent, tv_cancel, tv_tips, tv_title,
    // tv_update, and the error reports only the first absent one; for example, with tv_cancel and
    // tv_update both missing, the message names tv_cancel.
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.gv_pic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.tipContent;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast assumes the inflated layout's top view is a LinearLayout.
      return new InlineDetectionDialogBinding((LinearLayout) rootView, countdown, etReason, gvPic,
          tipContent, tvCancel, tvTips, tvTitle, tvUpdate);
    }
    // id holds the value set just before the failing lookup, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
