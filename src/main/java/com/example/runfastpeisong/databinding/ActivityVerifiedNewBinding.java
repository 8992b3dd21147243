/*
 * Wraps the inflated real-name verification screen so an activity reaches its inputs, clear icons,
 * card images, error labels and submit button through final fields. Either inflate overload ends
 * in bind, which checks twenty views below the root in declaration order and returns only when
 * every one is present. A missing view stops the scan at once, and the exception names that view's
 * resource. A layout edit that drops or renames an id therefore shows up the first time the screen
 * is built.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.activity_verified_new: real-name verification (name, ID number, validity dates, ID photos).
 */
public final class ActivityVerifiedNewBinding implements ViewBinding {
  /**
   * The layout's root. getRoot hands it to setContentView or a parent, and bind gets it only by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  /**
   * The head bar included in the layout, kept as its own binding so its views are reached as
   * include2's fields.
   */
  @NonNull
  public final LayoutHeadBarBinding include2;

  @NonNull
  public final ImageView ivClearId;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearTime;

  /**
   * Each side of the ID card has two image views, one plain and one with the hard suffix. bind
   * requires all four, so a hidden one is still found, but deleting one from the layout makes bind
   * throw.
   */
  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardBackHard;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardPositiveHard;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIdErrorText;

  @NonNull
  public final TextView tvNameErrorText;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeErrorText;

  /**
   * Takes every view already looked up. It is private, so bind is the only way to make an
   * instance. Many arguments share a type, so swapping two in bind's call would compile yet attach
   * the wrong views to the fields.
   */
  private ActivityVerifiedNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit, @NonNull EditText etId, @NonNull EditText etName, @NonNull LayoutHeadBarBinding include2, @NonNull ImageView ivClearId, @NonNull ImageView ivClearName, @NonNull ImageView ivClearTime, @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardBackHard, @NonNull ImageView ivIdCardPositive, @NonNull ImageView ivIdCardPositiveHard, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvBottomHint, @NonNull TextView tvExpireTime, @NonNull TextView tvHint, @NonNull TextView tvIdErrorText, @NonNull TextView tvNameErrorText, @NonNull TextView tvStartTime, @NonNull TextView tvTimeErrorText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etId = etId;
    this.etName = etName;
    this.include2 = include2;
    this.ivClearId = ivClearId;
    this.ivClearName = ivClearName;
    this.ivClearTime = ivClearTime;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardBackHard = ivIdCardBackHard;
    this.ivIdCardPositive = ivIdCardPositive;
    this.ivIdCardPositiveHard = ivIdCardPositiveHard;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvBottomHint = tvBottomHint;
    this.tvExpireTime = tvExpireTime;
    this.tvHint = tvHint;
    this.tvIdErrorText = tvIdErrorText;
    this.tvNameErrorText = tvNameErrorText;
    this.tvStartTime = tvStartTime;
    this.tvTimeErrorText = tvTimeErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityVerifiedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below.
    // That call throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_verified_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the one that failed. If both
    // et_name and tv_hint are absent, only et_name is reported because it is checked earlier.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The include is checked as a plain View first, so a missing include2 is reported under its
      // own id before LayoutHeadBarBinding.bind ever runs.
      LayoutHeadBarBinding binding_include2 = LayoutHeadBarBinding.bind(include2);

      id = R.id.iv_clear_id;
      ImageView ivClearId = ViewBindings.findChildViewById(rootView, id);
      if (ivClearId == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_time;
      ImageView ivClearTime = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTime == null) {
        break missingId;
      }

      id = R.id.iv_id_card_back;
      ImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.iv_id_card_back_hard;
      ImageView ivIdCardBackHard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBackHard == null) {
        break missingId;
      }

      id = R.id.iv_id_card_positive;
      ImageView ivIdCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositive == null) {
        break missingId;
      }

      id = R.id.iv_id_card_positive_hard;
      ImageView ivIdCardPositiveHard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPositiveHard == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_id_error_text;
      TextView tvIdErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdErrorText == null) {
        break missingId;
      }

      id = R.id.tv_name_error_text;
      TextView tvNameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameErrorText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_error_text;
      TextView tvTimeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeErrorText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityVerifiedNewBinding((LinearLayout) rootView, btnSubmit, etId, etName, binding_include2, ivClearId, ivClearName, ivClearTime, ivIdCardBack, ivIdCardBackHard, ivIdCardPositive, ivIdCardPositiveHard, textView, textView2, tvBottomHint, tvExpireTime, tvHint, tvIdErrorText, tvNameErrorText, tvStartTime, tvTimeErrorText);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message shows
    // the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
