/*
 * Binds an empty-state layout containing an inner no-order container and a refresh text. bind
 * first finds the inner container, then the refresh text, and builds the holder only if both
 * exist. Otherwise it throws with the name of the first missing one. Both inflate overloads
 * inflate unattached and route through bind, and the root must be a LinearLayout.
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

public final class LayoutNoOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llNoOrder is a child found by its own id, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llNoOrder;

  @NonNull
  public final TextView tvRefresh;

  private LayoutNoOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoOrder,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llNoOrder = llNoOrder;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the inflated root as the view handed to
    // bind.
    View root = inflater.inflate(R.layout.layout_no_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Two lookups can fail here, and id holds whichever was attempted last when control breaks out
    // of the block.
    missingId: {
      id = R.id.ll_no_order;
      LinearLayout llNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (llNoOrder == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both children were found.
      return new LayoutNoOrderBinding((LinearLayout) rootView, llNoOrder, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
