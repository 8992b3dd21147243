/*
 * Binds a list-item layout with a state image and a name text under a LinearLayout root that is
 * also exposed as item. bind searches for the image, takes item from the root, then searches for
 * the name. It returns the holder only if both searches succeed and otherwise throws naming the
 * missing id. Inflation always ends in bind, with any attaching done afterwards by addView.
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

public final class MealBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionState;

  /**
   * item is the root view itself, so it holds the same view as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvName;

  private MealBoxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView collectionState,
      @NonNull LinearLayout item, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.collectionState = collectionState;
    this.item = item;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding manually keeps the returned view as the item row that bind
    // casts.
    View root = inflater.inflate(R.layout.meal_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealBoxItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.collectionState;
      ImageView collectionState = ViewBindings.findChildViewById(rootView, id);
      if (collectionState == null) {
        break missingId;
      }

      // This assignment sits between two lookups and sets no id. id keeps the collectionState
      // value here, but that value is used only if the next lookup fails, and that lookup
      // overwrites id first.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MealBoxItemBinding((LinearLayout) rootView, collectionState, item, tvName);
    }
    // Reached only by a break, so id always names either collectionState or tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
