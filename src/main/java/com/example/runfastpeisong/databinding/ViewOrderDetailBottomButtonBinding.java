/*
 * Binds the view_order_detail_bottom_button layout, whose root is a LinearLayout, to public final
 * fields for its buttons and text. Either inflate overload ends in bind, which looks up five
 * children by id in order and throws NullPointerException naming the first one missing. The
 * llBtnException field is taken from the root itself, not from an id lookup.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ViewOrderDetailBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnApplyDelay;

  @NonNull
  public final TextView btnDelayCount;

  @NonNull
  public final TextView btnException;

  @NonNull
  public final TextView btnTransfer;

  @NonNull
  public final LinearLayout llBtnException;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores what bind found; llBtnException and rootView arrive as the same object.
   */
  private ViewOrderDetailBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnApplyDelay, @NonNull TextView btnDelayCount,
      @NonNull TextView btnException, @NonNull TextView btnTransfer,
      @NonNull LinearLayout llBtnException, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnApplyDelay = btnApplyDelay;
    this.btnDelayCount = btnDelayCount;
    this.btnException = btnException;
    this.btnTransfer = btnTransfer;
    this.llBtnException = llBtnException;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching is left to addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_detail_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailBottomButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id naming the failed lookup and skips construction.
    missingId: {
      id = R.id.btn_apply_delay;
      LinearLayout btnApplyDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyDelay == null) {
        break missingId;
      }

      // The id is used exactly as the layout declares it, camel case included.
      id = R.id.btnDelayCount;
      TextView btnDelayCount = ViewBindings.findChildViewById(rootView, id);
      if (btnDelayCount == null) {
        break missingId;
      }

      id = R.id.btn_exception;
      TextView btnException = ViewBindings.findChildViewById(rootView, id);
      if (btnException == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      TextView btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // Uses the root itself, so no id is recorded and this step cannot take the missing-view
      // path; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llBtnException = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // llBtnException and getRoot() return the same LinearLayout, so changing one changes the
      // other.
      return new ViewOrderDetailBottomButtonBinding((LinearLayout) rootView, btnApplyDelay,
          btnDelayCount, btnException, btnTransfer, llBtnException, tvContent);
    }
    // getResourceName gives the full resource name of the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
