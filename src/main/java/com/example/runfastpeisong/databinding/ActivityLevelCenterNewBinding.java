/*
 * Binds the views of the activity_level_center_new layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id, wraps the included head bar in its own binding, and
 * builds an instance only if every lookup succeeds. If a child is absent, bind stops at the first
 * missing id and throws a NullPointerException naming it. An instance holds only these view
 * references, and getRoot returns the LinearLayout that was given to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLevelCenterNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctAttaRequset;

  @NonNull
  public final ConstraintLayout ctCurRights;

  /**
   * Holds a nested binding rather than a raw View: bind finds the view with id head and wraps it,
   * so callers reach the head bar's children through that object's fields.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final ImageView ivUserReviews;

  @NonNull
  public final View line;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final LinearLayout llLevelMoney;

  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final TextView tvCurrentOnTime;

  @NonNull
  public final TextView tvCurrentOverOrder;

  @NonNull
  public final TextView tvCurrentUserReviews;

  @NonNull
  public final TextView tvExtraTime;

  @NonNull
  public final TextView tvIsOnTime;

  @NonNull
  public final TextView tvIsOverNum;

  @NonNull
  public final TextView tvIsUserReviews;

  @NonNull
  public final TextView tvLevelMoney;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelPrice;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOverNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserReviews;

  private ActivityLevelCenterNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctAttaRequset, @NonNull ConstraintLayout ctCurRights,
      @NonNull LayoutHeadBarBinding head, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivOrderIcon, @NonNull ImageView ivTimeIcon,
      @NonNull ImageView ivUserReviews, @NonNull View line, @NonNull View lineThree,
      @NonNull View lineTwo, @NonNull LinearLayout llLevelMoney,
      @NonNull ConstraintLayout llRecord, @NonNull TextView tvCurrentOnTime,
      @NonNull TextView tvCurrentOverOrder, @NonNull TextView tvCurrentUserReviews,
      @NonNull TextView tvExtraTime, @NonNull TextView tvIsOnTime, @NonNull TextView tvIsOverNum,
      @NonNull TextView tvIsUserReviews, @NonNull TextView tvLevelMoney,
      @NonNull TextView tvLevelName, @NonNull TextView tvLevelPrice, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOverNum, @NonNull TextView tvTime, @NonNull TextView tvUserReviews) {
    this.rootView = rootView;
    this.ctAttaRequset = ctAttaRequset;
    this.ctCurRights = ctCurRights;
    this.head = head;
    this.ivAvatar = ivAvatar;
    this.ivOrderIcon = ivOrderIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.ivUserReviews = ivUserReviews;
    this.line = line;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.llLevelMoney = llLevelMoney;
    this.llRecord = llRecord;
    this.tvCurrentOnTime = tvCurrentOnTime;
    this.tvCurrentOverOrder = tvCurrentOverOrder;
    this.tvCurrentUserReviews = tvCurrentUserReviews;
    this.tvExtraTime = tvExtraTime;
    this.tvIsOnTime = tvIsOnTime;
    this.tvIsOverNum = tvIsOverNum;
    this.tvIsUserReviews = tvIsUserReviews;
    this.tvLevelMoney = tvLevelMoney;
    this.tvLevelName = tvLevelName;
    this.tvLevelPrice = tvLevelPrice;
    this.tvOrderNum = tvOrderNum;
    this.tvOverNum = tvOverNum;
    this.tvTime = tvTime;
    this.tvUserReviews = tvUserReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment and attaches by hand below. A non-null parent still
    // supplies LayoutParams for the root, as LayoutInflater does when it inflates without
    // attaching.
    View root = inflater.inflate(R.layout.activity_level_center_new, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing, bind throws while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLevelCenterNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id that failed, and the
    // error message after the block reports it.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw that follows it, skipping
    // the return. One error path serves all lookups.
    missingId: {
      // Lookups run in field order and stop at the first null, so only the earliest missing id is
      // reported even when several are absent.
      id = R.id.ctAttaRequset;
      ConstraintLayout ctAttaRequset = ViewBindings.findChildViewById(rootView, id);
      if (ctAttaRequset == null) {
        break missingId;
      }

      id = R.id.ctCurRights;
      ConstraintLayout ctCurRights = ViewBindings.findChildViewById(rootView, id);
      if (ctCurRights == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head bar is wrapped only after its view is found, and the resulting binding, not the
      // raw view, is what the constructor stores.
      LayoutHeadBarBinding headBinding = LayoutHeadBarBinding.bind(head);

      // Ids keep the layout's own names. iv_avatar, ll_record and tv_level_name map to camel-case
      // fields, so renaming an id in the layout changes the constant this lookup must use.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivOrderIcon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.ivTimeIcon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.ivUserReviews;
      ImageView ivUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (ivUserReviews == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineThree;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.llLevelMoney;
      LinearLayout llLevelMoney = ViewBindings.findChildViewById(rootView, id);
      if (llLevelMoney == null) {
        break missingId;
      }

      id = R.id.ll_record;
      ConstraintLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.tvCurrentOnTime;
      TextView tvCurrentOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOnTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentOverOrder;
      TextView tvCurrentOverOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOverOrder == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserReviews;
      TextView tvCurrentUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUserReviews == null) {
        break missingId;
      }

      id = R.id.tvExtraTime;
      TextView tvExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTime == null) {
        break missingId;
      }

      id = R.id.tvIsOnTime;
      TextView tvIsOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOnTime == null) {
        break missingId;
      }

      id = R.id.tvIsOverNum;
      TextView tvIsOverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIsOverNum == null) {
        break missingId;
      }

      id = R.id.tvIsUserReviews;
      TextView tvIsUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvIsUserReviews == null) {
        break missingId;
      }

      id = R.id.tvLevelMoney;
      TextView tvLevelMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMoney == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvLevelPrice;
      TextView tvLevelPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvOverNum;
      TextView tvOverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOverNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserReviews;
      TextView tvUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReviews == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, not with the missing-id error.
      return new ActivityLevelCenterNewBinding((LinearLayout) rootView, ctAttaRequset,
          ctCurRights, headBinding, ivAvatar, ivOrderIcon, ivTimeIcon, ivUserReviews, line,
          lineThree, lineTwo, llLevelMoney, llRecord, tvCurrentOnTime, tvCurrentOverOrder,
          tvCurrentUserReviews, tvExtraTime, tvIsOnTime, tvIsOverNum, tvIsUserReviews, tvLevelMoney,
          tvLevelName, tvLevelPrice, tvOrderNum, tvOverNum, tvTime, tvUserReviews);
    }
    // getResourceName returns the package:type/entry form. For example, if ivOrderIcon were
    // absent, id would still equal R.id.ivOrderIcon, and the message would end in id/ivOrderIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout and this binding fails inside bind, instead of surfacing later
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
