/*
 * Binds the auto_detecting_item layout, whose root is a RelativeLayout holding four text views.
 * Inflation through either overload ends in bind, which requires all four ids and throws naming
 * the first absent one.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class AutoDetectingItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the other bindings here, so getRoot hands callers RelativeLayout
   * methods directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCheckPhase;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeDesc;

  private AutoDetectingItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBtn,
      @NonNull TextView tvCheckPhase, @NonNull TextView tvStatus, @NonNull TextView tvTimeDesc) {
    this.rootView = rootView;
    this.tvBtn = tvBtn;
    this.tvCheckPhase = tvCheckPhase;
    this.tvStatus = tvStatus;
    this.tvTimeDesc = tvTimeDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoDetectingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the item take its layout params from that parent, as when it sits in a
   * list or other container, even with attachToParent false.
   */
  @NonNull
  public static AutoDetectingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_detecting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoDetectingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order tvBtn, tvCheckPhase, tvStatus, tvTimeDesc; if both tvStatus and
      // tvTimeDesc are absent, the error names tvStatus because the lookup stops there.
      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvCheckPhase;
      TextView tvCheckPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPhase == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeDesc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      // bind must receive a RelativeLayout root; a LinearLayout with the same ids would fail this
      // cast.
      return new AutoDetectingItemBinding((RelativeLayout) rootView, tvBtn, tvCheckPhase, tvStatus,
          tvTimeDesc);
    }
    // Only reached through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
