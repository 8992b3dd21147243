/*
 * Binds the dialog_order layout, whose root is a LinearLayout, to typed references for a close
 * button, three image views, a list, two containers, a ClickSwipeButton and three text views. The
 * inflate overloads build the tree and hand its root to bind, which resolves the eleven children
 * by ID in declaration order. The binding is built only if all eleven are present. A missing child
 * ends the search at once and raises a NullPointerException carrying that child's resource name,
 * so callers get either a complete binding or none.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ClickSwipeButton;

/**
 * Holds only final view references, filled once in the constructor; none can be replaced or
 * cleared afterward.
 */
public final class DialogOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSendTime;

  /**
   * Typed as ClickSwipeButton, so the view under main_swipe_btn must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClickSwipeButton mainSwipeBtn;

  @NonNull
  public final TextView tvPayFee;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTip;

  private DialogOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageView ivDown, @NonNull ImageView ivQuestion, @NonNull ImageView ivSendTimeType,
      @NonNull ListView listView, @NonNull LinearLayout llPrice, @NonNull LinearLayout llSendTime,
      @NonNull ClickSwipeButton mainSwipeBtn, @NonNull TextView tvPayFee,
      @NonNull TextView tvSendTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDown = ivDown;
    this.ivQuestion = ivQuestion;
    this.ivSendTimeType = ivSendTimeType;
    this.listView = listView;
    this.llPrice = llPrice;
    this.llSendTime = llSendTime;
    this.mainSwipeBtn = mainSwipeBtn;
    this.tvPayFee = tvPayFee;
    this.tvSendTime = tvSendTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the addView below
    // because inflating with attach true would return the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if list_view is absent, four lookups succeed, the fifth breaks out with id
    // equal to R.id.list_view, and the remaining six are never tried.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_send_time_type;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_send_time;
      LinearLayout llSendTime = ViewBindings.findChildViewById(rootView, id);
      if (llSendTime == null) {
        break missingId;
      }

      id = R.id.main_swipe_btn;
      ClickSwipeButton mainSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeBtn == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee;
      TextView tvPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogOrderBinding((LinearLayout) rootView, btnClose, ivDown, ivQuestion,
          ivSendTimeType, listView, llPrice, llSendTime, mainSwipeBtn, tvPayFee, tvSendTime, tvTip);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
