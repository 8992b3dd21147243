/*
 * Binds the dialog_qr_pay layout to typed references for an OK text, close and QR images, a main
 * container, and money, state and time texts. The inflate overloads build the tree and pass its
 * root to bind. bind resolves seven children by ID and throws with the name of the first absent
 * ID. The root is exposed twice: the private rootLayout returned by getRoot and the public
 * rootView field both receive the same cast root object.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class DialogQrPayBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Not found by ID; bind assigns the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private DialogQrPayBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btOk,
      @NonNull ImageView ivClose, @NonNull ImageView ivQr, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout rootView, @NonNull TextView tvMoney, @NonNull TextView tvState,
      @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.btOk = btOk;
    this.ivClose = ivClose;
    this.ivQr = ivQr;
    this.llMain = llMain;
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogQrPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btOk;
      TextView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // The root is cast here, before the last three lookups, so a root that is not a
      // RelativeLayout throws ClassCastException even if tvMoney, tvState or tvTime would be
      // missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast root is passed twice: once for rootLayout and once, as rootView_, for the public
      // rootView field.
      return new DialogQrPayBinding((RelativeLayout) rootView, btOk, ivClose, ivQr, llMain,
          rootView_, tvMoney, tvState, tvTime);
    }
    // Reached only by break; for instance, a missing tvState leaves id at R.id.tvState and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
