/*
 * Binds an order-detail section made of four OrderDetailCommonView rows under a LinearLayout root.
 * Both inflate overloads inflate the section's layout and hand it to bind. bind finds the rows in
 * a fixed order and builds the binding only when all four are present; otherwise it throws an
 * exception naming the first absent row. The rows are public final fields, so callers fill them in
 * directly through this object.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.orderDetail.OrderDetailCommonView;

public final class ViewDetailOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderDetailCommonView orderUserTel;

  @NonNull
  public final OrderDetailCommonView vOrderCreated;

  @NonNull
  public final OrderDetailCommonView vOrderSource;

  @NonNull
  public final OrderDetailCommonView vOrderThirdNo;

  private ViewDetailOrderBinding(@NonNull LinearLayout rootView,
      @NonNull OrderDetailCommonView orderUserTel, @NonNull OrderDetailCommonView vOrderCreated,
      @NonNull OrderDetailCommonView vOrderSource, @NonNull OrderDetailCommonView vOrderThirdNo) {
    this.rootView = rootView;
    this.orderUserTel = orderUserTel;
    this.vOrderCreated = vOrderCreated;
    this.vOrderSource = vOrderSource;
    this.vOrderThirdNo = vOrderThirdNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater; the optional addView below does that, which
    // keeps the returned view the section's root, ready for bind.
    View root = inflater.inflate(R.layout.view_detail_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailOrderBinding bind(@NonNull View rootView) {
    int id;
    // The order here is orderUserTel, then created, source and third number. If several rows are
    // absent, only the first in this order appears in the error, because id holds the last ID
    // searched when the block breaks.
    missingId: {
      id = R.id.orderUserTel;
      OrderDetailCommonView orderUserTel = ViewBindings.findChildViewById(rootView, R.id.orderUserTel);
      if (orderUserTel == null) {
        break missingId;
      }

      id = R.id.v_order_created;
      OrderDetailCommonView vOrderCreated = ViewBindings.findChildViewById(rootView, R.id.v_order_created);
      if (vOrderCreated == null) {
        break missingId;
      }

      id = R.id.v_order_source;
      OrderDetailCommonView vOrderSource = ViewBindings.findChildViewById(rootView, R.id.v_order_source);
      if (vOrderSource == null) {
        break missingId;
      }

      id = R.id.v_order_third_no;
      OrderDetailCommonView vOrderThirdNo = ViewBindings.findChildViewById(rootView, R.id.v_order_third_no);
      if (vOrderThirdNo == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a LinearLayout; a different root type fails
      // with ClassCastException rather than the NullPointerException below.
      return new ViewDetailOrderBinding((LinearLayout) rootView, orderUserTel, vOrderCreated,
          vOrderSource, vOrderThirdNo);
    }
    // Converts the failing integer ID into its resource name, so a missing v_order_source row
    // produces a message naming v_order_source rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
