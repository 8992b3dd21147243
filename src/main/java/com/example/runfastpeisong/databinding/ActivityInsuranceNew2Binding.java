/*
 * Holds typed, non-null references to nineteen views of the insurance home layout. Both inflate
 * overloads end in bind, which looks each view up by id and throws for the first one missing.
 * After that, callers read the public fields directly and reach the ConstraintLayout root through
 * getRoot.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.activity_insurance_new2: the insurance home (status, plan tabs and content, claims, the bottom button).
 */
public final class ActivityInsuranceNew2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once by the constructor. That runs only after all lookups
   * succeed, so callers never need to null-check these views.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llInsureInformant;

  @NonNull
  public final LinearLayout llInsureRecord;

  @NonNull
  public final LinearLayout llInsureSelect;

  @NonNull
  public final LinearLayout llNoOpenInsurance;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvBuyOther;

  @NonNull
  public final TextView tvInsuranceQuestion;

  @NonNull
  public final TextView tvInsuranceScheme;

  @NonNull
  public final TextView tvNoOpenInsurance;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView vClaimMaterial;

  @NonNull
  public final TextView vInsuranceFlow;

  @NonNull
  public final TextView vInsuranceMatter;

  @NonNull
  public final TextView vInsurancePlan;

  /**
   * Private: only bind creates instances, and only with every view in hand.
   */
  private ActivityInsuranceNew2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivContent, @NonNull LinearLayout llInsureInformant, @NonNull LinearLayout llInsureRecord, @NonNull LinearLayout llInsureSelect, @NonNull LinearLayout llNoOpenInsurance, @NonNull ScrollView scrollView, @NonNull TextView tvBottom, @NonNull TextView tvBuyOther, @NonNull TextView tvInsuranceQuestion, @NonNull TextView tvInsuranceScheme, @NonNull TextView tvNoOpenInsurance, @NonNull TextView tvStatus, @NonNull TextView tvTips, @NonNull TextView vClaimMaterial, @NonNull TextView vInsuranceFlow, @NonNull TextView vInsuranceMatter, @NonNull TextView vInsurancePlan) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.llInsureInformant = llInsureInformant;
    this.llInsureRecord = llInsureRecord;
    this.llInsureSelect = llInsureSelect;
    this.llNoOpenInsurance = llNoOpenInsurance;
    this.scrollView = scrollView;
    this.tvBottom = tvBottom;
    this.tvBuyOther = tvBuyOther;
    this.tvInsuranceQuestion = tvInsuranceQuestion;
    this.tvInsuranceScheme = tvInsuranceScheme;
    this.tvNoOpenInsurance = tvNoOpenInsurance;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.vClaimMaterial = vClaimMaterial;
    this.vInsuranceFlow = vInsuranceFlow;
    this.vInsuranceMatter = vInsuranceMatter;
    this.vInsurancePlan = vInsurancePlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one; whoever adds it later supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params
    // while the binding is built.
    View root = inflater.inflate(R.layout.activity_insurance_new2, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceNew2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches below the root and returns its match as the declared type. A
      // view of another class under iv_avatar would therefore throw ClassCastException here rather
      // than break out.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // Lookups run in id name order, so with several views missing only the first in this order
      // is reported.
      id = R.id.ll_insure_informant;
      LinearLayout llInsureInformant = ViewBindings.findChildViewById(rootView, id);
      if (llInsureInformant == null) {
        break missingId;
      }

      id = R.id.ll_insure_record;
      LinearLayout llInsureRecord = ViewBindings.findChildViewById(rootView, id);
      if (llInsureRecord == null) {
        break missingId;
      }

      id = R.id.ll_insure_select;
      LinearLayout llInsureSelect = ViewBindings.findChildViewById(rootView, id);
      if (llInsureSelect == null) {
        break missingId;
      }

      id = R.id.ll_no_open_insurance;
      LinearLayout llNoOpenInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llNoOpenInsurance == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The same typed lookup applies: scroll_view must be a ScrollView in the layout.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_buy_other;
      TextView tvBuyOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOther == null) {
        break missingId;
      }

      id = R.id.tv_insurance_question;
      TextView tvInsuranceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceQuestion == null) {
        break missingId;
      }

      id = R.id.tv_insurance_scheme;
      TextView tvInsuranceScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceScheme == null) {
        break missingId;
      }

      id = R.id.tv_no_open_insurance;
      TextView tvNoOpenInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOpenInsurance == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_claim_material;
      // These last four are TextViews in the layout, and callers get them as such.
      TextView vClaimMaterial = ViewBindings.findChildViewById(rootView, id);
      if (vClaimMaterial == null) {
        break missingId;
      }

      id = R.id.v_insurance_flow;
      TextView vInsuranceFlow = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceFlow == null) {
        break missingId;
      }

      id = R.id.v_insurance_matter;
      TextView vInsuranceMatter = ViewBindings.findChildViewById(rootView, id);
      if (vInsuranceMatter == null) {
        break missingId;
      }

      id = R.id.v_insurance_plan;
      TextView vInsurancePlan = ViewBindings.findChildViewById(rootView, id);
      if (vInsurancePlan == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found. The root must also be a ConstraintLayout
      // for the cast.
      return new ActivityInsuranceNew2Binding((ConstraintLayout) rootView, ivAvatar, ivBack, ivContent, llInsureInformant, llInsureRecord, llInsureSelect, llNoOpenInsurance, scrollView, tvBottom, tvBuyOther, tvInsuranceQuestion, tvInsuranceScheme, tvNoOpenInsurance, tvStatus, tvTips, vClaimMaterial, vInsuranceFlow, vInsuranceMatter, vInsurancePlan);
    }
    // The message carries the full resource name, such as com.example.runfastpeisong:id/iv_avatar,
    // for whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
