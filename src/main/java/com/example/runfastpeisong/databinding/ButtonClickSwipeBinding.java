/*
 * Inflates the button_click_swipe layout, or wraps an existing copy, and exposes its FrameLayout
 * root and the SwipeButton inside it. bind resolves the one child ID and then constructs the
 * binding; a missing SwipeButton ends in a NullPointerException naming its ID.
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
import com.evsatro.views.swipebtn.SwipeButton;

public final class ButtonClickSwipeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root itself, not from a child lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final SwipeButton swipeBtn;

  private ButtonClickSwipeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull SwipeButton swipeBtn) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.swipeBtn = swipeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonClickSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonClickSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_click_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonClickSwipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.swipe_btn;
      SwipeButton swipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtn == null) {
        break missingId;
      }

      return new ButtonClickSwipeBinding((FrameLayout) rootView, flRoot, swipeBtn);
    }
    // Only a break from the block above gets here, with id still holding swipe_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
