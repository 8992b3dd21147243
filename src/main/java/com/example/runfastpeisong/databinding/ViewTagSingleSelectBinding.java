/*
 * Binds view_tag_single_select, whose FrameLayout root holds a single RecyclerView. inflate
 * creates the layout and calls bind. bind checks for rv_tag_single_select and either returns the
 * binding or throws, naming that id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * View binding of R.layout.view_tag_single_select: the list of tags of a TagSelectView
 */
public final class ViewTagSingleSelectBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a FrameLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTagSingleSelect;

  private ViewTagSingleSelectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTagSingleSelect) {
    this.rootView = rootView;
    this.rvTagSingleSelect = rvTagSingleSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps root as the FrameLayout itself, which bind then casts.
    View root = inflater.inflate(R.layout.view_tag_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tag_single_select;
      RecyclerView rvTagSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvTagSingleSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // FrameLayout.
      return new ViewTagSingleSelectBinding((FrameLayout) rootView, rvTagSingleSelect);
    }
    // There is only one lookup, so this always names rv_tag_single_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
