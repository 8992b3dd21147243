/*
 * Gives typed access to the five child views of one level-award row. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up each child by id and only then calls the
 * private constructor. If any child is absent, bind stops at it with a NullPointerException that
 * names its id. The binding keeps view references only and holds no other state.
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
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.item_level_award: one level's benefits (hand-taken orders, reward money) and the link to its calculation.
 */
public final class ItemLevelAwardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvAwardMoney;

  @NonNull
  public final TextView tvHandOrderCount;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLook;

  /**
   * Private, so every instance comes from bind, after each view has been found non-null.
   */
  private ItemLevelAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel, @NonNull TextView tvAwardMoney, @NonNull TextView tvHandOrderCount, @NonNull TextView tvLevelName, @NonNull TextView tvLook) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvAwardMoney = tvAwardMoney;
    this.tvHandOrderCount = tvHandOrderCount;
    this.tvLevelName = tvLevelName;
    this.tvLook = tvLook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies LayoutParams for the row's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the row's own root rather than
    // parent, while parent still supplies LayoutParams. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_level_award, parent, false);
    // When true, parent must be non-null because addView is called on it. The attach happens
    // before bind, so a bind failure leaves the row already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelAwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order iv_level, tv_award_money, tv_hand_order_count, tv_level_name,
    // tv_look. If both tv_award_money and tv_look are absent, the message names tv_award_money,
    // the first one reached.
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_award_money;
      TextView tvAwardMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardMoney == null) {
        break missingId;
      }

      id = R.id.tv_hand_order_count;
      TextView tvHandOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      return new ItemLevelAwardBinding((LinearLayout) rootView, ivLevel, tvAwardMoney, tvHandOrderCount, tvLevelName, tvLook);
    }
    // Turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
