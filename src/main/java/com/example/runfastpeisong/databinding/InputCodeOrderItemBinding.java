/*
 * Binds one input_code_order_item view, a MaterialCardView whose descendants include five
 * TextViews, and exposes them along with the card. bind checks the text views in order and aborts
 * with the missing id's resource name on the first absent one. Only when all five are present does
 * it call the private constructor. The card appears twice, as the private root and as the public
 * cvContent field, and both hold the same object.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.google.android.material.card.MaterialCardView;

public final class InputCodeOrderItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnGetOrder;

  /**
   * Same instance as rootView, since bind takes it from the root instead of from a lookup.
   */
  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView tvCustomerNameTel;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderMark;

  private InputCodeOrderItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnGetOrder, @NonNull MaterialCardView cvContent,
      @NonNull TextView phoneNum, @NonNull TextView tvCustomerNameTel,
      @NonNull TextView tvMerchantName, @NonNull TextView tvOrderFrom,
      @NonNull TextView tvOrderMark) {
    this.rootView = rootView;
    this.btnGetOrder = btnGetOrder;
    this.cvContent = cvContent;
    this.phoneNum = phoneNum;
    this.tvCustomerNameTel = tvCustomerNameTel;
    this.tvMerchantName = tvMerchantName;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderMark = tvOrderMark;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCodeOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCodeOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.input_code_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCodeOrderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // cvContent is taken by casting rootView because ViewBindings.findChildViewById searches only
    // the root's descendants and would not return the root itself; a root that is not a
    // MaterialCardView throws ClassCastException at that cast, after btn_get_order has already
    // been found.
    missingId: {
      id = R.id.btn_get_order;
      TextView btnGetOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOrder == null) {
        break missingId;
      }

      // The card is the root view itself.
      MaterialCardView cvContent = (MaterialCardView) rootView;

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tv_customer_name_tel;
      TextView tvCustomerNameTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameTel == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_order_from;
      TextView tvOrderFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_mark;
      TextView tvOrderMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMark == null) {
        break missingId;
      }

      // Passes the cast root twice, once as the root and once as cvContent.
      return new InputCodeOrderItemBinding((MaterialCardView) rootView, btnGetOrder, cvContent,
          phoneNum, tvCustomerNameTel, tvMerchantName, tvOrderFrom, tvOrderMark);
    }
    // If the first lookup fails, id is R.id.btn_get_order; the card cast never assigns id, so the
    // card cannot be what the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
