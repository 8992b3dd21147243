/*
 * Holds typed references to every named view of one order card, so callers can fill, show or hide
 * them without repeated id lookups. Both inflate overloads build the tree from item_order_common
 * and pass its root to bind. bind resolves fifty-two children by id, one after another, and stops
 * at the first absent one with a NullPointerException. Only when all are present does bind call
 * the private constructor, so a constructed instance never holds a null view. The binding stores
 * references only and reads or changes nothing in the views.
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
import com.evsatro.views.ClickSwipeButton;
import com.example.runfastpeisong.R;

/**
 * View binding of R.layout.item_order_common: the order card of ItemOrderView (times and labels, store and customer, fees, photos, cupboard box, action buttons)
 */
public final class ItemOrderCommonBinding implements ViewBinding {
  /**
   * Root of the card and the value of getRoot. bind casts the view it receives to LinearLayout
   * only after all lookups pass, so a different root type throws ClassCastException at that last
   * step.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The btn fields are TextViews. Every field type must be the layout's view class or a superclass
   * of it, because the generic lookup result is cast on assignment and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btnCancelPutMeal;

  @NonNull
  public final TextView btnNavigateEnd;

  @NonNull
  public final TextView btnNavigateStart;

  @NonNull
  public final TextView btnPutMeal;

  /**
   * Exactly three fixed image fields, with no list. Showing a fourth image would need a new view
   * in the layout, a new field, a new lookup in bind and a new constructor parameter.
   */
  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSendTimeType;

  /**
   * The ll fields are LinearLayout containers. Hiding one hides every child inside it, so a whole
   * row can be toggled through one field.
   */
  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llCupboardInfo;

  @NonNull
  public final LinearLayout llCustomerAddress;

  @NonNull
  public final LinearLayout llCustomerDistance;

  @NonNull
  public final LinearLayout llGetDistance;

  @NonNull
  public final LinearLayout llNeedPay;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOutTime;

  @NonNull
  public final LinearLayout llPayAndNeedPay;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final LinearLayout llPutMeal;

  /**
   * The only field of a project-specific view class. If main_swipe_btn is declared as another
   * class in the layout, bind fails with ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ClickSwipeButton mainSwipeBtn;

  /**
   * These three are plain View, so their ids match any widget class. bind checks only that they
   * exist.
   */
  @NonNull
  public final View noCustomerAddressView;

  @NonNull
  public final View noCustomerDistanceView;

  @NonNull
  public final View noGetDistanceView;

  /**
   * The tv fields are all TextView. The binding holds no order data, so setting text, color or
   * visibility on them is left to the caller each time a card is shown.
   */
  @NonNull
  public final TextView tvAbnormalLabel;

  @NonNull
  public final TextView tvAdditionTime;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvBoxStatus;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerDistance;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDeliveryModel;

  @NonNull
  public final TextView tvDispatchType;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGetAddress;

  @NonNull
  public final TextView tvGetDistance;

  @NonNull
  public final TextView tvGetName;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMealOut;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvPayFee2;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvTipAddition;

  /**
   * viewNameBottom and viewNameTop are plain View as well, so changing their widget class in the
   * layout needs no change here.
   */
  @NonNull
  public final View viewNameBottom;

  @NonNull
  public final View viewNameTop;

  /**
   * Parameters are positional and dozens share the TextView type. Swapping two in the call from
   * bind would still compile but bind each field to the other's view, so the order here and in
   * that call must stay identical.
   */
  private ItemOrderCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1, @NonNull TextView btnCancelPutMeal, @NonNull TextView btnNavigateEnd, @NonNull TextView btnNavigateStart, @NonNull TextView btnPutMeal, @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3, @NonNull ImageView ivSelect, @NonNull ImageView ivSendTimeType, @NonNull LinearLayout llBtn1, @NonNull LinearLayout llBtn2, @NonNull LinearLayout llCupboardInfo, @NonNull LinearLayout llCustomerAddress, @NonNull LinearLayout llCustomerDistance, @NonNull LinearLayout llGetDistance, @NonNull LinearLayout llNeedPay, @NonNull LinearLayout llNote, @NonNull LinearLayout llOutTime, @NonNull LinearLayout llPayAndNeedPay, @NonNull LinearLayout llPhotos, @NonNull LinearLayout llPutMeal, @NonNull ClickSwipeButton mainSwipeBtn, @NonNull View noCustomerAddressView, @NonNull View noCustomerDistanceView, @NonNull View noGetDistanceView, @NonNull TextView tvAbnormalLabel, @NonNull TextView tvAdditionTime, @NonNull TextView tvBoxName, @NonNull TextView tvBoxStatus, @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerDistance, @NonNull TextView tvCustomerName, @NonNull TextView tvDeliveryModel, @NonNull TextView tvDispatchType, @NonNull TextView tvFrom, @NonNull TextView tvGetAddress, @NonNull TextView tvGetDistance, @NonNull TextView tvGetName, @NonNull TextView tvMark, @NonNull TextView tvMealOut, @NonNull TextView tvNeedPay, @NonNull TextView tvNote, @NonNull TextView tvNum, @NonNull TextView tvOutTime, @NonNull TextView tvPayFee2, @NonNull TextView tvRefundStatus, @NonNull TextView tvRefuse, @NonNull TextView tvSendTime, @NonNull TextView tvTipAddition, @NonNull View viewNameBottom, @NonNull View viewNameTop) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btnCancelPutMeal = btnCancelPutMeal;
    this.btnNavigateEnd = btnNavigateEnd;
    this.btnNavigateStart = btnNavigateStart;
    this.btnPutMeal = btnPutMeal;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivSelect = ivSelect;
    this.ivSendTimeType = ivSendTimeType;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llCupboardInfo = llCupboardInfo;
    this.llCustomerAddress = llCustomerAddress;
    this.llCustomerDistance = llCustomerDistance;
    this.llGetDistance = llGetDistance;
    this.llNeedPay = llNeedPay;
    this.llNote = llNote;
    this.llOutTime = llOutTime;
    this.llPayAndNeedPay = llPayAndNeedPay;
    this.llPhotos = llPhotos;
    this.llPutMeal = llPutMeal;
    this.mainSwipeBtn = mainSwipeBtn;
    this.noCustomerAddressView = noCustomerAddressView;
    this.noCustomerDistanceView = noCustomerDistanceView;
    this.noGetDistanceView = noGetDistanceView;
    this.tvAbnormalLabel = tvAbnormalLabel;
    this.tvAdditionTime = tvAdditionTime;
    this.tvBoxName = tvBoxName;
    this.tvBoxStatus = tvBoxStatus;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerDistance = tvCustomerDistance;
    this.tvCustomerName = tvCustomerName;
    this.tvDeliveryModel = tvDeliveryModel;
    this.tvDispatchType = tvDispatchType;
    this.tvFrom = tvFrom;
    this.tvGetAddress = tvGetAddress;
    this.tvGetDistance = tvGetDistance;
    this.tvGetName = tvGetName;
    this.tvMark = tvMark;
    this.tvMealOut = tvMealOut;
    this.tvNeedPay = tvNeedPay;
    this.tvNote = tvNote;
    this.tvNum = tvNum;
    this.tvOutTime = tvOutTime;
    this.tvPayFee2 = tvPayFee2;
    this.tvRefundStatus = tvRefundStatus;
    this.tvRefuse = tvRefuse;
    this.tvSendTime = tvSendTime;
    this.tvTipAddition = tvTipAddition;
    this.viewNameBottom = viewNameBottom;
    this.viewNameTop = viewNameTop;
  }

  /**
   * Returns the same LinearLayout on every call; no method replaces it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes get no LayoutParams from a container. Use the
    // three-argument form for cards placed in a list or group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the card's root rather than parent,
    // while parent still supplies LayoutParams. Attaching, if asked for, is done explicitly next.
    View root = inflater.inflate(R.layout.item_order_common, parent, false);
    // A true value needs a non-null parent, since addView is called on it. List adapters that
    // attach rows themselves pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure throws with the card already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view and matches by id alone, so a different tree carrying the same ids would bind
   * without complaint. The caller must pass a root inflated from item_order_common.
   */
  @NonNull
  public static ItemOrderCommonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was absent.
    int id;
    // Each lookup either falls through to the next or breaks to the throw below, replacing
    // fifty-two nested ifs. Lookups run in the constructor's parameter order, which is
    // alphabetical by id. If both btn1 and tv_note are absent, the message names btn1 because it
    // comes first.
    missingId: {
      // findChildViewById searches the views below rootView for the id and returns null when none
      // has it; every check in this block tests that null.
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_cancel_put_meal;
      TextView btnCancelPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPutMeal == null) {
        break missingId;
      }

      id = R.id.btn_navigate_end;
      TextView btnNavigateEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateEnd == null) {
        break missingId;
      }

      id = R.id.btn_navigate_start;
      TextView btnNavigateStart = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateStart == null) {
        break missingId;
      }

      id = R.id.btn_put_meal;
      TextView btnPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPutMeal == null) {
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_send_time_type;
      ImageView ivSendTimeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSendTimeType == null) {
        break missingId;
      }

      id = R.id.ll_btn1;
      LinearLayout llBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_btn2;
      LinearLayout llBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.ll_cupboard_info;
      LinearLayout llCupboardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCupboardInfo == null) {
        break missingId;
      }

      id = R.id.ll_customer_address;
      LinearLayout llCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerAddress == null) {
        break missingId;
      }

      id = R.id.ll_customer_distance;
      LinearLayout llCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerDistance == null) {
        break missingId;
      }

      id = R.id.ll_get_distance;
      LinearLayout llGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (llGetDistance == null) {
        break missingId;
      }

      id = R.id.ll_need_pay;
      LinearLayout llNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llNeedPay == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_out_time;
      LinearLayout llOutTime = ViewBindings.findChildViewById(rootView, id);
      if (llOutTime == null) {
        break missingId;
      }

      id = R.id.ll_pay_and_need_pay;
      LinearLayout llPayAndNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (llPayAndNeedPay == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.ll_put_meal;
      LinearLayout llPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (llPutMeal == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the variable, so the cast to ClickSwipeButton
      // happens on this assignment.
      id = R.id.main_swipe_btn;
      ClickSwipeButton mainSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeBtn == null) {
        break missingId;
      }

      id = R.id.no_customer_address_view;
      View noCustomerAddressView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerAddressView == null) {
        break missingId;
      }

      id = R.id.no_customer_distance_view;
      View noCustomerDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerDistanceView == null) {
        break missingId;
      }

      id = R.id.no_get_distance_view;
      View noGetDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (noGetDistanceView == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_label;
      TextView tvAbnormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalLabel == null) {
        break missingId;
      }

      id = R.id.tv_addition_time;
      TextView tvAdditionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionTime == null) {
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

      id = R.id.tv_customer_distance;
      TextView tvCustomerDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDistance == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_delivery_model;
      TextView tvDeliveryModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryModel == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_type;
      TextView tvDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchType == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_get_address;
      TextView tvGetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAddress == null) {
        break missingId;
      }

      id = R.id.tv_get_distance;
      TextView tvGetDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDistance == null) {
        break missingId;
      }

      id = R.id.tv_get_name;
      TextView tvGetName = ViewBindings.findChildViewById(rootView, id);
      if (tvGetName == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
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

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      id = R.id.tv_refund_status;
      TextView tvRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_send_time;
      TextView tvSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTime == null) {
        break missingId;
      }

      id = R.id.tv_tip_addition;
      TextView tvTipAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAddition == null) {
        break missingId;
      }

      id = R.id.view_name_bottom;
      View viewNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewNameBottom == null) {
        break missingId;
      }

      id = R.id.view_name_top;
      View viewNameTop = ViewBindings.findChildViewById(rootView, id);
      if (viewNameTop == null) {
        break missingId;
      }

      // Reached only when all fifty-two lookups succeeded. The cast to LinearLayout can still
      // throw if the layout's root type changes.
      return new ItemOrderCommonBinding((LinearLayout) rootView, btn1, btnCancelPutMeal, btnNavigateEnd, btnNavigateStart, btnPutMeal, ivPhoto1, ivPhoto2, ivPhoto3, ivSelect, ivSendTimeType, llBtn1, llBtn2, llCupboardInfo, llCustomerAddress, llCustomerDistance, llGetDistance, llNeedPay, llNote, llOutTime, llPayAndNeedPay, llPhotos, llPutMeal, mainSwipeBtn, noCustomerAddressView, noCustomerDistanceView, noGetDistanceView, tvAbnormalLabel, tvAdditionTime, tvBoxName, tvBoxStatus, tvCustomerAddress, tvCustomerDistance, tvCustomerName, tvDeliveryModel, tvDispatchType, tvFrom, tvGetAddress, tvGetDistance, tvGetName, tvMark, tvMealOut, tvNeedPay, tvNote, tvNum, tvOutTime, tvPayFee2, tvRefundStatus, tvRefuse, tvSendTime, tvTipAddition, viewNameBottom, viewNameTop);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view surfaces as a NullPointerException, so catching code cannot tell
    // it from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
