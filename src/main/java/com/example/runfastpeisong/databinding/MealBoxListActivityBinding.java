/*
 * Binds a screen layout containing a back button, a RecyclerView list, a tip text and a title
 * under a LinearLayout root. inflate builds the view unattached and passes it to bind, optionally
 * after adding it to a parent. bind checks the four children in a fixed order. If all are present
 * it constructs the holder; otherwise it throws a NullPointerException naming the first missing
 * resource.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class MealBoxListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * This class only stores the list view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCub;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private MealBoxListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RecyclerView rvCub, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvCub = rvCub;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealBoxListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealBoxListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false so that bind gets the screen layout itself.
    // The parent, when requested, is joined afterwards with addView.
    View root = inflater.inflate(R.layout.meal_box_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealBoxListActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The search order is back button, list, tip, title. With the list and tip both absent, only
    // the list id is reported, because the first null exits the block.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvCub;
      // The declared RecyclerView type is the cast target, so a view with this id of another type
      // throws ClassCastException instead of the missing-view message.
      RecyclerView rvCub = ViewBindings.findChildViewById(rootView, id);
      if (rvCub == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all four lookups, so a wrong root type is detected
      // only when the children are present.
      return new MealBoxListActivityBinding((LinearLayout) rootView, btnBack, rvCub, tvTip,
          tvTitle);
    }
    // getResourceName converts the failed id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
