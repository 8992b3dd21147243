/*
 * Holds typed references to the views of the withdrawal layout, so other code reaches the amount
 * field, confirm button and text rows without looking them up again. The two inflate methods build
 * R.layout.activity_apply_withdraw_new and pass its root to bind. bind finds each child by id in a
 * fixed order, wraps the included head bar in its own binding, and only then calls the private
 * constructor. Every field is final and set once, so one instance describes one inflated tree. If
 * a required id is absent, bind throws and no instance is created.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityApplyWithdrawNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clWithdrawDeposit;

  @NonNull
  public final AppCompatEditText etWithdraw;

  /**
   * Holds the binding of the included head bar rather than the raw view, so the bar's inner views
   * are reached through inHeadBar's own fields.
   */
  @NonNull
  public final LayoutHeadBarBinding inHeadBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llOverstep;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvArrivalAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvOverstep;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvStartMoney;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree;
   * each reference is stored exactly as passed.
   */
  private ActivityApplyWithdrawNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout clWithdrawDeposit, @NonNull AppCompatEditText etWithdraw,
      @NonNull LayoutHeadBarBinding inHeadBar, @NonNull ImageView ivClear,
      @NonNull LinearLayout llOverstep, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAccount, @NonNull TextView tvAll, @NonNull TextView tvArrivalAmount,
      @NonNull TextView tvBalance, @NonNull TextView tvOverstep, @NonNull TextView tvServiceCharge,
      @NonNull TextView tvStartMoney, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clWithdrawDeposit = clWithdrawDeposit;
    this.etWithdraw = etWithdraw;
    this.inHeadBar = inHeadBar;
    this.ivClear = ivClear;
    this.llOverstep = llOverstep;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccount = tvAccount;
    this.tvAll = tvAll;
    this.tvArrivalAmount = tvArrivalAmount;
    this.tvBalance = tvBalance;
    this.tvOverstep = tvOverstep;
    this.tvServiceCharge = tvServiceCharge;
    this.tvStartMoney = tvStartMoney;
    this.tvTips = tvTips;
  }

  /**
   * Returns the top LinearLayout of the bound tree; every view field here points to a view below
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyWithdrawNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until
    // the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyWithdrawNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater but still passes parent, so the root's layout attributes
    // are resolved against it; attaching is done by hand below so that bind receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.activity_apply_withdraw_new, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree with this layout's ids: views are searched inside rootView, and rootView itself
   * is cast to LinearLayout at the end, so a root of another type fails with ClassCastException.
   */
  @NonNull
  public static ActivityApplyWithdrawNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id still holding that view's id; the return
    // at the block's end runs only when every lookup has succeeded.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_withdraw_deposit;
      ConstraintLayout clWithdrawDeposit = ViewBindings.findChildViewById(rootView, id);
      if (clWithdrawDeposit == null) {
        break missingId;
      }

      id = R.id.et_withdraw;
      AppCompatEditText etWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (etWithdraw == null) {
        break missingId;
      }

      id = R.id.in_head_bar;
      View inHeadBar = ViewBindings.findChildViewById(rootView, id);
      if (inHeadBar == null) {
        break missingId;
      }
      // The head bar is wrapped as soon as it is found, so the constructor receives its binding
      // instead of the plain View.
      LayoutHeadBarBinding binding_inHeadBar = LayoutHeadBarBinding.bind(inHeadBar);

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_overstep;
      LinearLayout llOverstep = ViewBindings.findChildViewById(rootView, id);
      if (llOverstep == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_arrival_amount;
      TextView tvArrivalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_overstep;
      TextView tvOverstep = ViewBindings.findChildViewById(rootView, id);
      if (tvOverstep == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_start_money;
      TextView tvStartMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityApplyWithdrawNewBinding((LinearLayout) rootView, btnConfirm,
          clWithdrawDeposit, etWithdraw, binding_inHeadBar, ivClear, llOverstep, tv1, tv2,
          tvAccount, tvAll, tvArrivalAmount, tvBalance, tvOverstep, tvServiceCharge, tvStartMoney,
          tvTips);
    }
    // Only the first missing id is named. For example, if btn_confirm is found but
    // cl_withdraw_deposit is not, the block exits with id equal to R.id.cl_withdraw_deposit and
    // the remaining fourteen lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying the resource name, rather
    // than as a null field reaching later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
