/*
 * Wraps the inflated fee list dialog so callers reach the list container, the recycler of fee
 * items and the rule link through final fields. Inflating and binding are kept apart: inflate
 * creates the view tree, and bind checks cl_money_list, rv_money and tv_calc_rule in that order.
 * bind throws with the resource name of the first one absent. The root is a FrameLayout, unlike
 * the LinearLayout roots of the holder bindings.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * View binding of R.layout.dialog_price_list: the courier's fee of an order item by item, over a backdrop, with a link to the fee rule
 */
public final class DialogPriceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container inside the FrameLayout root, distinct from what getRoot returns; the root itself
   * is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clMoneyList;

  @NonNull
  public final RecyclerView rvMoney;

  @NonNull
  public final TextView tvCalcRule;

  private DialogPriceListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clMoneyList, @NonNull RecyclerView rvMoney, @NonNull TextView tvCalcRule) {
    this.rootView = rootView;
    this.clMoneyList = clMoneyList;
    this.rvMoney = rvMoney;
    this.tvCalcRule = tvCalcRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView. With a
    // parent, the root joins it only there.
    View root = inflater.inflate(R.layout.dialog_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_money_list;
      ConstraintLayout clMoneyList = ViewBindings.findChildViewById(rootView, id);
      if (clMoneyList == null) {
        break missingId;
      }

      id = R.id.rv_money;
      RecyclerView rvMoney = ViewBindings.findChildViewById(rootView, id);
      if (rvMoney == null) {
        break missingId;
      }

      id = R.id.tv_calc_rule;
      TextView tvCalcRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout.
      return new DialogPriceListBinding((FrameLayout) rootView, clMoneyList, rvMoney, tvCalcRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
