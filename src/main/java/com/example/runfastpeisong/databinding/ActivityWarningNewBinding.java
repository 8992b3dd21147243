/*
 * Wraps the activity_warning_new layout: a LinearLayout root with two nested sub-layouts, hand and
 * llTabLayout, each exposed through its own binding, plus a ViewPager. inflate produces the view
 * tree, and bind resolves the three children in order. It throws a NullPointerException naming the
 * first id it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.example.runfastpeisong.R;

public final class ActivityWarningNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding hand;

  /**
   * This exposes the llTabLayout sub-layout through TabLayoutCustomBinding fields rather than as a
   * raw View.
   */
  @NonNull
  public final TabLayoutCustomBinding llTabLayout;

  @NonNull
  public final ViewPager pager;

  private ActivityWarningNewBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeadBarBinding hand,
      @NonNull TabLayoutCustomBinding llTabLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.hand = hand;
    this.llTabLayout = llTabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarningNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarningNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; if the flag is true, the root is added
    // explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_warning_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarningNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Both nested bindings are built as soon as their views are found. For example, if pager is
    // missing, hand and llTabLayout are already bound, id equals R.id.pager, and the exception
    // names pager.
    missingId: {
      id = R.id.hand;
      View hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_hand = LayoutHeadBarBinding.bind(hand);

      id = R.id.llTabLayout;
      View llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }
      TabLayoutCustomBinding binding_llTabLayout = TabLayoutCustomBinding.bind(llTabLayout);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type fails here with a
      // ClassCastException.
      return new ActivityWarningNewBinding((LinearLayout) rootView, binding_hand, binding_llTabLayout,
          pager);
    }
    // This is reached only through a break, and it converts the failing id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
