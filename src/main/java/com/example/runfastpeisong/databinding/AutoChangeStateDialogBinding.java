/*
 * Binds the auto_change_state_dialog layout: a LinearLayout root with a cancel image, a title, a
 * reason text and a change-state text. The inflate overloads inflate the layout and delegate to
 * bind, which checks all four ids in order and throws naming the first one absent.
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

public final class AutoChangeStateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etReason;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvChangeState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all four views are non-null; etReason is typed TextView, so
   * EditText-only methods need a cast by the caller.
   */
  private AutoChangeStateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView etReason,
      @NonNull ImageView ivCancel, @NonNull TextView tvChangeState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.ivCancel = ivCancel;
    this.tvChangeState = tvChangeState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoChangeStateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoChangeStateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the inflated root, not the parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.auto_change_state_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoChangeStateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Ids mix styles, snake_case et_reason and camelCase ivCancel, tvChangeState and tvTitle;
      // each still maps to a camelCase field.
      id = R.id.et_reason;
      TextView etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvChangeState;
      TextView tvChangeState = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all
      // lookups have passed.
      return new AutoChangeStateDialogBinding((LinearLayout) rootView, etReason, ivCancel,
          tvChangeState, tvTitle);
    }
    // Names the first missing id in lookup order, for example ivCancel when et_reason exists but
    // ivCancel does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
