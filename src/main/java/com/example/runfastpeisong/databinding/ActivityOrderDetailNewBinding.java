/*
 * Maps the activity_order_detail_new layout onto typed fields: plain TextViews, LinearLayouts and
 * containers, plus custom views from com.evsatro.views such as the map, goods, status, notify and
 * swipe-button widgets. inflate builds the view tree and hands it to bind, while bind may also be
 * called on a tree that already exists. bind resolves 28 ids in a fixed order, stops at the first
 * one it cannot find and throws with that id's resource name, so a built instance has every field
 * set. The top view must be a RelativeLayout, which getRoot returns unchanged.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.ClickSwipeButton;
import com.evsatro.views.orderDetail.DistributionView;
import com.evsatro.views.orderDetail.ExceptionOrderView;
import com.evsatro.views.orderDetail.GoodsDetailView;
import com.evsatro.views.orderDetail.NotifyView;
import com.evsatro.views.orderDetail.OrderDetailMapView;
import com.evsatro.views.orderDetail.OrderDetailTopView;
import com.evsatro.views.orderDetail.OrderDetailView;
import com.evsatro.views.orderDetail.StatusView;
import com.evsatro.views.orderDetail.TeamExceptionView;
import com.evsatro.views.orderDetail.TimeDelayView;

public final class ActivityOrderDetailNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btnPutMeal;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llPutMeal;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as ClickSwipeButton, so the view under main_swipe_btn must be that class or a subclass;
   * the same holds for every custom view field below.
   */
  @NonNull
  public final ClickSwipeButton mainSwipeBtn;

  /**
   * Despite the rl prefix this field is a NestedScrollView, not a RelativeLayout; callers get the
   * field type, not what the name suggests.
   */
  @NonNull
  public final NestedScrollView rlContent;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusTime;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TimeDelayView vDelayTime;

  @NonNull
  public final DistributionView vDistribution;

  @NonNull
  public final ExceptionOrderView vException;

  @NonNull
  public final GoodsDetailView vGoods;

  @NonNull
  public final OrderDetailMapView vMap;

  @NonNull
  public final NotifyView vNotify;

  @NonNull
  public final OrderDetailView vOrderDetail;

  @NonNull
  public final StatusView vStatus;

  @NonNull
  public final TeamExceptionView vTeamException;

  @NonNull
  public final OrderDetailTopView vTop;

  /**
   * Typed only as View, so the lookup for v_top_view accepts any view class and callers get only
   * View methods on it.
   */
  @NonNull
  public final View vTopView;

  /**
   * Private; bind is its only caller and passes the 28 found views in the same order as the
   * fields, so adding a view means changing the field, this parameter list, the assignments and
   * the bind call together.
   */
  private ActivityOrderDetailNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull TextView btnPutMeal, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBottomBtn, @NonNull LinearLayout llBtn1,
      @NonNull LinearLayout llBtn2, @NonNull LinearLayout llPutMeal,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llTitle,
      @NonNull ClickSwipeButton mainSwipeBtn, @NonNull NestedScrollView rlContent,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusTime,
      @NonNull TextView tvRefuse, @NonNull TextView tvTitle, @NonNull TimeDelayView vDelayTime,
      @NonNull DistributionView vDistribution, @NonNull ExceptionOrderView vException,
      @NonNull GoodsDetailView vGoods, @NonNull OrderDetailMapView vMap,
      @NonNull NotifyView vNotify, @NonNull OrderDetailView vOrderDetail,
      @NonNull StatusView vStatus, @NonNull TeamExceptionView vTeamException,
      @NonNull OrderDetailTopView vTop, @NonNull View vTopView) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnPutMeal = btnPutMeal;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.llBottomBtn = llBottomBtn;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llPutMeal = llPutMeal;
    this.llStatus = llStatus;
    this.llTitle = llTitle;
    this.mainSwipeBtn = mainSwipeBtn;
    this.rlContent = rlContent;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusTime = tvOrderStatusTime;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
    this.vDelayTime = vDelayTime;
    this.vDistribution = vDistribution;
    this.vException = vException;
    this.vGoods = vGoods;
    this.vMap = vMap;
    this.vNotify = vNotify;
    this.vOrderDetail = vOrderDetail;
    this.vStatus = vStatus;
    this.vTeamException = vTeamException;
    this.vTop = vTop;
    this.vTopView = vTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, leaving the root detached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only borrows parent to build layout
    // params and the explicit addView then attaches; with attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailNewBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break its value names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first null, so a layout missing both btn_2
      // and v_map reports only btn_2.
      id = R.id.btn_1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_put_meal;
      TextView btnPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnPutMeal == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel-case, so it is referenced as R.id.llBottomBtn and a
      // rename in the layout must match it exactly.
      id = R.id.llBottomBtn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn_1;
      LinearLayout llBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_btn_2;
      LinearLayout llBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.ll_put_meal;
      LinearLayout llPutMeal = ViewBindings.findChildViewById(rootView, id);
      if (llPutMeal == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.main_swipe_btn;
      // The generic result of findChildViewById is cast on assignment, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-id message.
      ClickSwipeButton mainSwipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSwipeBtn == null) {
        break missingId;
      }

      id = R.id.rl_content;
      NestedScrollView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_time;
      TextView tvOrderStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTime == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_delay_time;
      TimeDelayView vDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (vDelayTime == null) {
        break missingId;
      }

      id = R.id.v_distribution;
      DistributionView vDistribution = ViewBindings.findChildViewById(rootView, id);
      if (vDistribution == null) {
        break missingId;
      }

      id = R.id.v_exception;
      ExceptionOrderView vException = ViewBindings.findChildViewById(rootView, id);
      if (vException == null) {
        break missingId;
      }

      id = R.id.v_goods;
      GoodsDetailView vGoods = ViewBindings.findChildViewById(rootView, id);
      if (vGoods == null) {
        break missingId;
      }

      id = R.id.v_map;
      OrderDetailMapView vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      id = R.id.v_notify;
      NotifyView vNotify = ViewBindings.findChildViewById(rootView, id);
      if (vNotify == null) {
        break missingId;
      }

      id = R.id.v_order_detail;
      OrderDetailView vOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (vOrderDetail == null) {
        break missingId;
      }

      id = R.id.v_status;
      StatusView vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.v_team_exception;
      TeamExceptionView vTeamException = ViewBindings.findChildViewById(rootView, id);
      if (vTeamException == null) {
        break missingId;
      }

      id = R.id.v_top;
      OrderDetailTopView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_top_view;
      // Plain View type means any element carrying v_top_view satisfies this check; only its
      // absence triggers the break.
      View vTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopView == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null; the cast requires the top view to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityOrderDetailNewBinding((RelativeLayout) rootView, btn1, btn2, btnPutMeal,
          clContent, ivBack, llBottomBtn, llBtn1, llBtn2, llPutMeal, llStatus, llTitle,
          mainSwipeBtn, rlContent, tvOrderStatus, tvOrderStatusTime, tvRefuse, tvTitle, vDelayTime,
          vDistribution, vException, vGoods, vMap, vNotify, vOrderDetail, vStatus, vTeamException,
          vTop, vTopView);
    }
    // getResourceName gives the package:id/name form, so for a missing v_status the message ends
    // with id/v_status; a NullPointerException is thrown instead of returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
