/*
 * Resolves the five child views of one level-standard row into final fields. Both inflate
 * overloads inflate item_level_standard and hand the root to bind. bind finds every child by id
 * before it builds the binding, so a constructed instance never holds a null view. A layout that
 * lacks one of the ids fails at bind with a NullPointerException naming that id. Nothing else is
 * stored.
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
 * Binds R.layout.item_level_standard: one level's targets (orders, on-time rate, user rating).
 */
public final class ItemLevelStandardBinding implements ViewBinding {
  /**
   * The row's root and the value of getRoot. bind casts its argument to LinearLayout, so the
   * layout's root must stay a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvTargetOntimeScale;

  @NonNull
  public final TextView tvTargetOrderCount;

  @NonNull
  public final TextView tvTargetUserGrade;

  /**
   * Parameters are positional and four of them are TextViews, so swapping two in the call from
   * bind would compile but mislabel the fields.
   */
  private ItemLevelStandardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel, @NonNull TextView tvLevelName, @NonNull TextView tvTargetOntimeScale, @NonNull TextView tvTargetOrderCount, @NonNull TextView tvTargetUserGrade) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.tvLevelName = tvLevelName;
    this.tvTargetOntimeScale = tvTargetOntimeScale;
    this.tvTargetOrderCount = tvTargetOrderCount;
    this.tvTargetUserGrade = tvTargetUserGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no LayoutParams from a container; use the
    // three-argument form for rows placed in a group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the row itself even when a parent is
    // given. The parent is used only for LayoutParams here.
    View root = inflater.inflate(R.layout.item_level_standard, parent, false);
    // Requires a non-null parent when true, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Matches by id alone, so any tree that has these five ids binds. The caller must pass a root
   * inflated from item_level_standard.
   */
  @NonNull
  public static ItemLevelStandardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup either falls through to the next or breaks to the throw below, with id still set
    // to the view that was not found. Order: iv_level, tv_level_name, tv_target_ontime_scale,
    // tv_target_order_count, tv_target_user_grade.
    missingId: {
      id = R.id.iv_level;
      // findChildViewById returns null when no view below rootView has the id, and the check after
      // it tests exactly that. Its generic result is cast to ImageView on assignment, so a widget
      // of the wrong class throws ClassCastException instead.
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_target_ontime_scale;
      TextView tvTargetOntimeScale = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetOntimeScale == null) {
        break missingId;
      }

      id = R.id.tv_target_order_count;
      TextView tvTargetOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_target_user_grade;
      TextView tvTargetUserGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUserGrade == null) {
        break missingId;
      }

      return new ItemLevelStandardBinding((LinearLayout) rootView, ivLevel, tvLevelName, tvTargetOntimeScale, tvTargetOrderCount, tvTargetUserGrade);
    }
    // Converts the numeric id into a readable resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
