/*
 * Binds view_detail_status into a RecyclerView and two TextViews under a LinearLayout root. The
 * static inflate methods produce the tree. bind then resolves rv_content, tv_right and tv_title in
 * that order and throws with the name of the first absent id. The returned object only holds
 * references and adds no behaviour to the views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.view_detail_status: the delivery time, the link to the timeline and the five steps.
 */
public final class ViewDetailStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rvContent only has to exist here; this class gives it no adapter and no layout manager.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ViewDetailStatusBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root parent-derived layout params, even though
    // attaching waits for addView.
    View root = inflater.inflate(R.layout.view_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_content is looked up first, before the two text views.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views are non-null at this point, which is the only path to a new instance.
      return new ViewDetailStatusBinding((LinearLayout) rootView, rvContent, tvRight, tvTitle);
    }
    // Example: a tree with rv_content and tv_right but no tv_title throws with the resource name
    // of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
