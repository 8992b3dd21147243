/*
 * Binds the views of the activity_check_detail layout, a LinearLayout tree holding an included
 * head bar and many label and row views. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up twenty-two ids in field order, beginning with the head
 * bar, and wraps the head bar in its own binding. It calls the private constructor only after
 * every lookup succeeds. Any missing id stops the search at that point, and bind throws with that
 * id's resource name.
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

public final class ActivityCheckDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the head bar's binding, not its root view, so code reaches the bar's own views through
   * this object.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llAppealCheckTime;

  @NonNull
  public final LinearLayout llAppealInfo;

  @NonNull
  public final LinearLayout llApplyInfo;

  @NonNull
  public final LinearLayout llOverReason;

  @NonNull
  public final TextView tvAppealBtn;

  @NonNull
  public final TextView tvAppealCheckTime;

  @NonNull
  public final TextView tvAppealLook;

  @NonNull
  public final TextView tvAppealReason;

  @NonNull
  public final TextView tvAppealStatus;

  @NonNull
  public final TextView tvAppealTime;

  @NonNull
  public final TextView tvApplyReason;

  @NonNull
  public final TextView tvCheckApplyTime;

  @NonNull
  public final TextView tvCheckFailReason;

  @NonNull
  public final TextView tvCheckLookImg;

  @NonNull
  public final TextView tvCheckPhase;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvOverReason;

  @NonNull
  public final TextView tvRule;

  /**
   * Typed as plain View, so only general View operations such as visibility changes are available
   * through it.
   */
  @NonNull
  public final View vAppealCheckTime;

  @NonNull
  public final View vOverReason;

  /**
   * Private; bind is the only path that creates an instance, and it supplies each argument after a
   * successful lookup.
   */
  private ActivityCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llAppealCheckTime,
      @NonNull LinearLayout llAppealInfo, @NonNull LinearLayout llApplyInfo,
      @NonNull LinearLayout llOverReason, @NonNull TextView tvAppealBtn,
      @NonNull TextView tvAppealCheckTime, @NonNull TextView tvAppealLook,
      @NonNull TextView tvAppealReason, @NonNull TextView tvAppealStatus,
      @NonNull TextView tvAppealTime, @NonNull TextView tvApplyReason,
      @NonNull TextView tvCheckApplyTime, @NonNull TextView tvCheckFailReason,
      @NonNull TextView tvCheckLookImg, @NonNull TextView tvCheckPhase,
      @NonNull TextView tvCheckStatus, @NonNull TextView tvCheckTime, @NonNull TextView tvOverReason,
      @NonNull TextView tvRule, @NonNull View vAppealCheckTime, @NonNull View vOverReason) {
    this.rootView = rootView;
    this.head = head;
    this.llAppealCheckTime = llAppealCheckTime;
    this.llAppealInfo = llAppealInfo;
    this.llApplyInfo = llApplyInfo;
    this.llOverReason = llOverReason;
    this.tvAppealBtn = tvAppealBtn;
    this.tvAppealCheckTime = tvAppealCheckTime;
    this.tvAppealLook = tvAppealLook;
    this.tvAppealReason = tvAppealReason;
    this.tvAppealStatus = tvAppealStatus;
    this.tvAppealTime = tvAppealTime;
    this.tvApplyReason = tvApplyReason;
    this.tvCheckApplyTime = tvCheckApplyTime;
    this.tvCheckFailReason = tvCheckFailReason;
    this.tvCheckLookImg = tvCheckLookImg;
    this.tvCheckPhase = tvCheckPhase;
    this.tvCheckStatus = tvCheckStatus;
    this.tvCheckTime = tvCheckTime;
    this.tvOverReason = tvOverReason;
    this.tvRule = tvRule;
    this.vAppealCheckTime = vAppealCheckTime;
    this.vOverReason = vOverReason;
  }

  /**
   * Returns the LinearLayout at the top of the tree that every view field belongs to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root; the parent is passed
    // only so that the root's layout_ attributes are resolved against it.
    View root = inflater.inflate(R.layout.activity_check_detail, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with this flag set fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty-two ids, but rootView must itself be a
   * LinearLayout, because the final step casts it.
   */
  @NonNull
  public static ActivityCheckDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block and skips the return, so control reaches the error
    // lines only with id set to the lookup that failed.
    missingId: {
      id = R.id.head;
      // The head bar is searched as a plain View because its type is only needed for the wrapping
      // step below.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, before the next id is searched, so the
      // constructor receives a LayoutHeadBarBinding instead of the raw view.
      LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

      id = R.id.llAppealCheckTime;
      LinearLayout llAppealCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (llAppealCheckTime == null) {
        break missingId;
      }

      id = R.id.llAppealInfo;
      LinearLayout llAppealInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppealInfo == null) {
        break missingId;
      }

      id = R.id.llApplyInfo;
      LinearLayout llApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llApplyInfo == null) {
        break missingId;
      }

      id = R.id.llOverReason;
      LinearLayout llOverReason = ViewBindings.findChildViewById(rootView, id);
      if (llOverReason == null) {
        break missingId;
      }

      id = R.id.tvAppealBtn;
      TextView tvAppealBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealBtn == null) {
        break missingId;
      }

      id = R.id.tvAppealCheckTime;
      TextView tvAppealCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealCheckTime == null) {
        break missingId;
      }

      id = R.id.tvAppealLook;
      TextView tvAppealLook = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealLook == null) {
        break missingId;
      }

      id = R.id.tvAppealReason;
      TextView tvAppealReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealReason == null) {
        break missingId;
      }

      id = R.id.tvAppealStatus;
      TextView tvAppealStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealStatus == null) {
        break missingId;
      }

      id = R.id.tvAppealTime;
      TextView tvAppealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTime == null) {
        break missingId;
      }

      id = R.id.tvApplyReason;
      TextView tvApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReason == null) {
        break missingId;
      }

      id = R.id.tvCheckApplyTime;
      TextView tvCheckApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckApplyTime == null) {
        break missingId;
      }

      id = R.id.tvCheckFailReason;
      TextView tvCheckFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFailReason == null) {
        break missingId;
      }

      id = R.id.tvCheckLookImg;
      TextView tvCheckLookImg = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLookImg == null) {
        break missingId;
      }

      id = R.id.tvCheckPhase;
      TextView tvCheckPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPhase == null) {
        break missingId;
      }

      id = R.id.tvCheckStatus;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tvCheckTime;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tvOverReason;
      TextView tvOverReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOverReason == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.vAppealCheckTime;
      View vAppealCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (vAppealCheckTime == null) {
        break missingId;
      }

      id = R.id.vOverReason;
      // Last lookup; once it succeeds, every reference the constructor needs is known to be
      // non-null.
      View vOverReason = ViewBindings.findChildViewById(rootView, id);
      if (vOverReason == null) {
        break missingId;
      }

      // The cast is unchecked until now: a root that is not a LinearLayout fails here with
      // ClassCastException even though every child was found.
      return new ActivityCheckDetailBinding((LinearLayout) rootView, binding_head, llAppealCheckTime,
          llAppealInfo, llApplyInfo, llOverReason, tvAppealBtn, tvAppealCheckTime, tvAppealLook,
          tvAppealReason, tvAppealStatus, tvAppealTime, tvApplyReason, tvCheckApplyTime,
          tvCheckFailReason, tvCheckLookImg, tvCheckPhase, tvCheckStatus, tvCheckTime, tvOverReason,
          tvRule, vAppealCheckTime, vOverReason);
    }
    // Only the first failure is reported. For example, if head is missing, id is still R.id.head
    // and none of the other twenty-one lookups has run, so their state is unknown from this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException whose message ends with the resource
    // name, rather than leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
