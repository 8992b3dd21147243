/*
 * Binds the view_detail_top layout, either by inflating it or by taking a root that is already
 * inflated, and holds each required child in a public final field for callers to fill in. Both
 * inflate overloads end in bind, which looks up the ids in a fixed order. It then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * The object keeps nothing beyond these references, and every field is non-null once construction
 * succeeds.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.BottomButtonView;

/**
 * Instances come only from bind because the constructor is private, so every field refers to a
 * view found under the same root.
 */
public final class ViewDetailTopBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility changes the views it references rather than a
   * view of its own.
   */
  @NonNull
  public final Group gNoEnd;

  @NonNull
  public final Group gNoStart;

  @NonNull
  public final ImageView ivDelivery;

  @NonNull
  public final ImageView ivDeliveryNav;

  @NonNull
  public final ImageView ivDeliveryPhone;

  @NonNull
  public final ImageView ivFetch;

  @NonNull
  public final ImageView ivFetchNav;

  @NonNull
  public final ImageView ivFetchPhone;

  @NonNull
  public final ImageView ivSendTimeType;

  @NonNull
  public final ImageView ivTypeImg;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llFetch;

  @NonNull
  public final LinearLayout llNeedPay;

  @NonNull
  public final LinearLayout llPayAndNeedPay;

  @NonNull
  public final TextView tvAbnormalLabel;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryName;

  @NonNull
  public final TextView tvDispatchType;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFetchAddress;

  @NonNull
  public final TextView tvFetchName;

  @NonNull
  public final TextView tvMealOut;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvOrderNote;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvPayFee2;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTag;

  /**
   * The custom BottomButtonView is found like the others; the generic lookup is cast on
   * assignment, so a view of another class under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final BottomButtonView vBottom;

  /**
   * Typed as plain View, so any view class under v_placeholder is accepted.
   */
  @NonNull
  public final View vPlaceholder;

  /**
   * Only stores the references bind passes in; it performs no lookups or checks of its own.
   */
  private ViewDetailTopBinding(@NonNull LinearLayout rootView, @NonNull Group gNoEnd,
      @NonNull Group gNoStart, @NonNull ImageView ivDelivery, @NonNull ImageView ivDeliveryNav,
      @NonNull ImageView ivDeliveryPhone, @NonNull ImageView ivFetch,
      @NonNull ImageView ivFetchNav, @NonNull ImageView ivFetchPhone,
      @NonNull ImageView ivSendTimeType, @NonNull ImageView ivTypeImg,
      @NonNull LinearLayout llDelivery, @NonNull LinearLayout llFetch,
      @NonNull LinearLayout llNeedPay, @NonNull LinearLayout llPayAndNeedPay,
      @NonNull TextView tvAbnormalLabel, @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryName, @NonNull TextView tvDispatchType,
      @NonNull TextView tvDistance, @NonNull TextView tvFetchAddress,
      @NonNull TextView tvFetchName, @NonNull TextView tvMealOut, @NonNull TextView tvNeedPay,
      @NonNull TextView tvOrderNote, @NonNull TextView tvOutTime, @NonNull TextView tvPayFee2,
      @NonNull TextView tvSendTime, @NonNull TextView tvTag, @NonNull BottomButtonView vBottom,
      @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.gNoEnd = gNoEnd;
    this.gNoStart = gNoStart;
    this.ivDelivery = ivDelivery;
    this.ivDeliveryNav = ivDeliveryNav;
    this.ivDeliveryPhone = ivDeliveryPhone;
    this.ivFetch = ivFetch;
    this.ivFetchNav = ivFetchNav;
    this.ivFetchPhone = ivFetchPhone;
    this.ivSendTimeType = ivSendTimeType;
    this.ivTypeImg = ivTypeImg;
    this.llDelivery = llDelivery;
    this.llFetch = llFetch;
    this.llNeedPay = llNeedPay;
    this.llPayAndNeedPay = llPayAndNeedPay;
    this.tvAbnormalLabel = tvAbnormalLabel;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryName = tvDeliveryName;
    this.tvDispatchType = tvDispatchType;
    this.tvDistance = tvDistance;
    this.tvFetchAddress = tvFetchAddress;
    this.tvFetchName = tvFetchName;
    this.tvMealOut = tvMealOut;
    this.tvNeedPay = tvNeedPay;
    this.tvOrderNote = tvOrderNote;
    this.tvOutTime = tvOutTime;
    this.tvPayFee2 = tvPayFee2;
    this.tvSendTime = tvSendTime;
    this.tvTag = tvTag;
    this.vBottom = vBottom;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind received, ready to be added to a hierarchy or used as
    // content.
    return rootView;
  }

  @NonNull
  public static ViewDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent and nothing is
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.view_detail_top, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach returns fields that refer to the views now inside the
    // parent.
    return bind(root);
  }

  /**
   * Stops at the first missing child, so a layout lacking both tv_tag and v_bottom reports only
   * tv_tag, the earlier lookup.
   */
  @NonNull
  public static ViewDetailTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the constructor call and lands on the error path
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.g_no_end;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
      Group gNoEnd = ViewBindings.findChildViewById(rootView, id);
      if (gNoEnd == null) {
        break missingId;
      }

      id = R.id.g_no_start;
      Group gNoStart = ViewBindings.findChildViewById(rootView, id);
      if (gNoStart == null) {
        break missingId;
      }

      id = R.id.iv_delivery;
      ImageView ivDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivery == null) {
        break missingId;
      }

      id = R.id.iv_delivery_nav;
      ImageView ivDeliveryNav = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryNav == null) {
        break missingId;
      }

      id = R.id.iv_delivery_phone;
      ImageView ivDeliveryPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryPhone == null) {
        break missingId;
      }

      id = R.id.iv_fetch;
      ImageView ivFetch = ViewBindings.findChildViewById(rootView, id);
      if (ivFetch == null) {
        break missingId;
      }

      id = R.id.iv_fetch_nav;
      ImageView ivFetchNav = ViewBindings.findChildViewById(rootView, id);
      if (ivFetchNav == null) {
        break missingId;
      }

      id = R.id.iv_fetch_phone;
      ImageView ivFetchPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivFetchPhone == null) {
        break missingId;
      }

      id = R.id.iv_send_time_type;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.iv_type_img;
      ImageView ivTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeImg == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_fetch;
      LinearLayout llFetch = ViewBindings.findChildViewById(rootView, id);
      if (llFetch == null) {
        break missingId;
      }

      id = R.id.ll_need_pay;
      LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llNeedPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_and_need_pay;
      LinearLayout llPayAndNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAndNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_label;
      TextView tvAbnormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalLabel == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_name;
      TextView tvDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryName == null) {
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

      id = R.id.tv_fetch_address;
      TextView tvFetchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchAddress == null) {
        break missingId;
      }

      id = R.id.tv_fetch_name;
      TextView tvFetchName = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchName == null) {
        break missingId;
      }

      id = R.id.tv_meal_out;
      TextView tvMealOut = ViewBindings.findChildViewById(rootView, id);
      if (tvMealOut == null) {
        break missingId;
      }

      id = R.id.tv_need_pay;
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_order_note;
      TextView tvOrderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNote == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_fee2;
      TextView tvPayFee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFee2 == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      // Same cast rule as every typed lookup: the id must belong to a BottomButtonView in the
      // layout.
      BottomButtonView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded; the cast of the root to LinearLayout is
      // checked here, after the children.
      return new ViewDetailTopBinding((LinearLayout) rootView, gNoEnd, gNoStart, ivDelivery,
          ivDeliveryNav, ivDeliveryPhone, ivFetch, ivFetchNav, ivFetchPhone, ivSendTimeType,
          ivTypeImg, llDelivery, llFetch, llNeedPay, llPayAndNeedPay, tvAbnormalLabel,
          tvDeliveryAddress, tvDeliveryName, tvDispatchType, tvDistance, tvFetchAddress,
          tvFetchName, tvMealOut, tvNeedPay, tvOrderNote, tvOutTime, tvPayFee2, tvSendTime, tvTag,
          vBottom, vPlaceholder);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate need no try block; the layout and this class
    // must agree on every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
