/*
 * Wraps the inflated scan fragment layout so the fragment reaches its ScanView through a final
 * field. Only the three-argument inflate exists, so callers always pass a parent, possibly null,
 * and an attach flag.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

import scanner.ScanView;

/**
 * Binds fragment_scan: the scanner view of ScanFragment.
 */
public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScanView scanView;

  private FragmentScanBinding(@NonNull FrameLayout rootView, @NonNull ScanView scanView) {
    this.rootView = rootView;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a failed lookup throws directly, naming
    // scan_view's resource.
    int id = R.id.scan_view;
    ScanView scanView = ViewBindings.findChildViewById(rootView, id);
    if (scanView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ClassCastException results if the root is not a FrameLayout.
    return new FragmentScanBinding((FrameLayout) rootView, scanView);
  }
}
