/*
 * Wraps the inflated order-exception screen so callers reach its picture grid, reason group and
 * head bar through final fields. Both inflate overloads end in bind, which looks the views up in a
 * fixed order. It either returns a complete binding or throws naming the first absent id. The
 * private constructor is the only place the fields are set, so a binding never exists with some of
 * its views missing.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.views.MyGridView;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.activity_team_order_exception: the head bar, the reasons (radio buttons added in
 * code) and the picture grid.
 */
public final class ActivityTeamOrderExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Holds the included head bar's own binding, so its inner views are reached through viewTop
   * rather than looked up again.
   */
  @NonNull
  public final LayoutHeadBarBinding viewTop;

  private ActivityTeamOrderExceptionBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gvPic,
      @NonNull RadioGroup radioGroup, @NonNull LayoutHeadBarBinding viewTop) {
    this.rootView = rootView;
    this.gvPic = gvPic;
    this.radioGroup = radioGroup;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamOrderExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamOrderExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params. The attach argument is always false
    // here, so addView below is the single place the root joins the parent. If attachToParent is
    // true and parent is null, that call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_team_order_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamOrderExceptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gv_pic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }
      LayoutHeadBarBinding binding_viewTop = LayoutHeadBarBinding.bind(viewTop);

      // The cast throws ClassCastException when the view given is not a LinearLayout.
      return new ActivityTeamOrderExceptionBinding((LinearLayout) rootView, gvPic, radioGroup,
          binding_viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
