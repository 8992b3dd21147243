/*
 * Exposes the 26 child views and the LinearLayout root of the history search-order row as final
 * fields of one object. inflate builds the tree from R.layout.item_history_search_order,
 * optionally adds it to a parent, then passes it to bind. bind resolves the same child ids that
 * the history-order binding above uses, in the same order, and throws a NullPointerException
 * naming the first one it cannot find. Because every field is set once from the bound tree, a
 * binding object has no state beyond those view references.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Matches the history-order binding field for field, so row code written against one can be
 * mirrored on the other; only the layout resource differs.
 */
public final class ItemHistorySearchOrderBinding implements ViewBinding {
  /**
   * The row's root as found by bind, held privately and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are final and filled only from views that bind confirmed exist, which
   * is why each can be marked NonNull.
   */
  @NonNull
  public final Button btnReceipt;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivSpecially;

  @NonNull
  public final LinearLayout llCupboardInfo;

  @NonNull
  public final LinearLayout llNeedPay;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvBoxStatus;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDispatchType;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderFrom;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Only bind calls this constructor, after every lookup has returned a view; the parameter order
   * lines up with the argument list in bind's return statement.
   */
  private ItemHistorySearchOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReceipt, @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2,
      @NonNull ImageView ivPhoto3, @NonNull ImageView ivSpecially,
      @NonNull LinearLayout llCupboardInfo, @NonNull LinearLayout llNeedPay,
      @NonNull LinearLayout llPhotos, @NonNull TextView tvBoxName, @NonNull TextView tvBoxStatus,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvDispatchType, @NonNull TextView tvDistance, @NonNull TextView tvGetAddress,
      @NonNull TextView tvGetCode, @NonNull TextView tvGetName, @NonNull TextView tvNeedPay,
      @NonNull TextView tvNum, @NonNull TextView tvOrderFrom, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderTime, @NonNull TextView tvRefundStatus, @NonNull TextView tvStatus,
      @NonNull TextView tvTimer, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnReceipt = btnReceipt;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivSpecially = ivSpecially;
    this.llCupboardInfo = llCupboardInfo;
    this.llNeedPay = llNeedPay;
    this.llPhotos = llPhotos;
    this.tvBoxName = tvBoxName;
    this.tvBoxStatus = tvBoxStatus;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvDispatchType = tvDispatchType;
    this.tvDistance = tvDistance;
    this.tvGetAddress = tvGetAddress;
    this.tvGetCode = tvGetCode;
    this.tvGetName = tvGetName;
    this.tvNeedPay = tvNeedPay;
    this.tvNum = tvNum;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvRefundStatus = tvRefundStatus;
    this.tvStatus = tvStatus;
    this.tvTimer = tvTimer;
    this.tvUpdateTime = tvUpdateTime;
  }

  /**
   * Returns the same LinearLayout that bind received, with no lookup or copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving placement and layout params to the caller, such
   * as a list adapter.
   */
  @NonNull
  public static ItemHistorySearchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so both must be given
   * together.
   */
  @NonNull
  public static ItemHistorySearchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row itself instead of parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.item_history_search_order, parent, false);
    // Manual attach keeps root pointing at the row, so bind receives the row and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception thrown by bind, after the optional attach
    // has already happened.
    return bind(root);
  }

  /**
   * Can rebind an existing row view; it needs the root to be a LinearLayout and each of the 26 ids
   * to resolve under it.
   */
  @NonNull
  public static ItemHistorySearchOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // All lookups sit inside one labelled block so a single exit point can report whichever id
    // failed.
    missingId: {
      id = R.id.btn_receipt;
      Button btnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnReceipt == null) {
        // Exits with id still naming the failing lookup; for example, if iv_photo2 is absent,
        // btn_receipt and iv_photo1 have been found and id equals R.id.iv_photo2.
        break missingId;
      }

      id = R.id.iv_photo1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_specially;
      ImageView ivSpecially = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecially == null) {
        break missingId;
      }

      id = R.id.ll_cupboard_info;
      LinearLayout llCupboardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCupboardInfo == null) {
        break missingId;
      }

      id = R.id.ll_need_pay;
      LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llNeedPay == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.tv_box_name;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tv_box_status;
      TextView tvBoxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxStatus == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_type;
      TextView tvDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchType == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_get_name;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tv_need_pay;
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_from;
      TextView tvOrderFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_refund_status;
      TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a non-LinearLayout root fails here
      // with ClassCastException rather than the missing-view message.
      return new ItemHistorySearchOrderBinding((LinearLayout) rootView, btnReceipt, ivPhoto1,
          ivPhoto2, ivPhoto3, ivSpecially, llCupboardInfo, llNeedPay, llPhotos, tvBoxName,
          tvBoxStatus, tvCustomerAddress, tvCustomerName, tvDispatchType, tvDistance, tvGetAddress,
          tvGetCode, tvGetName, tvNeedPay, tvNum, tvOrderFrom, tvOrderNo, tvOrderTime,
          tvRefundStatus, tvStatus, tvTimer, tvUpdateTime);
    }
    // Turns the saved id into its full resource name, giving
    // com.example.runfastpeisong:id/iv_photo2 for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so callers either get a binding with all 26 views or an
    // exception naming the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
