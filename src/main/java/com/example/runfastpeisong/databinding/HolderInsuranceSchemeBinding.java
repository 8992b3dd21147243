/*
 * Wraps one inflated row of a list of clause files so the row's title is reached as a final field.
 * Each inflate ends in bind, which throws naming tv_title if the row lacks it. Every row built
 * through here therefore has a title view.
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

/**
 * Binds R.layout.holder_insurance_scheme: one clause file's title.
 */
public final class HolderInsuranceSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only view bound by id; anything else in the row is reached through getRoot.
   */
  @NonNull
  public final TextView tvTitle;

  private HolderInsuranceSchemeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderInsuranceSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderInsuranceSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.holder_insurance_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderInsuranceSchemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new HolderInsuranceSchemeBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
