/*
 * Holds typed references to the delivery detail layout's list and its included head bar. The
 * object is built by inflating the layout or by binding a root that is already inflated. Both
 * inflate overloads end in bind, which looks up each view by id and throws for the first one
 * missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.activity_distribution_detail: the head bar over the delivery timeline.
 */
public final class ActivityDistributionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutHeadBarBinding viewTop;

  /**
   * Private: instances come only from bind, after every view was found.
   */
  private ActivityDistributionDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LayoutHeadBarBinding viewTop) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the root take layout params from parent. It is then
    // added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_distribution_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }
      // The include is found by its own id and bound as a separate head bar binding rooted at that
      // view.
      LayoutHeadBarBinding binding_viewTop = LayoutHeadBarBinding.bind(viewTop);

      // The cast needs a LinearLayout root; any other kind of root throws ClassCastException here.
      return new ActivityDistributionDetailBinding((LinearLayout) rootView, recyclerView, binding_viewTop);
    }
    // getResourceName gives package:type/entry, so the message reads "Missing required view with
    // ID: com.example.runfastpeisong:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
