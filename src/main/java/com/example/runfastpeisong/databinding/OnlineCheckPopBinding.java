/*
 * Binds a popup layout from which no child views are referenced, so the holder keeps only its
 * LinearLayout root. inflate creates the view unattached, optionally adds it to the parent and
 * passes it to bind. bind checks the root for null and casts it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.runfastpeisong.R;

public final class OnlineCheckPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnlineCheckPopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineCheckPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineCheckPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind receives the popup root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.online_check_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineCheckPopBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard. Without it, a null root would be cast
    // without error and stored, leaving getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new OnlineCheckPopBinding((LinearLayout) rootView);
  }
}
