/*
 * Binds the fragment_warning_fail layout, under a LinearLayout root, to nine typed children. These
 * are two AppCompatButtons, two TextViews named btnFictitious and btnReal, a select-all ImageView
 * with its count TextView, a RecyclerView, a SwipeRefreshLayout and the llChoose container.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each child by id in declaration order and returns a binding only when every one is present;
 * otherwise it throws with the name of the first missing id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentWarningFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoing;

  /**
   * This field is typed as TextView rather than a button class, so only TextView methods are
   * reachable through it.
   */
  @NonNull
  public final TextView btnFictitious;

  @NonNull
  public final TextView btnReal;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectAllCount;

  private FragmentWarningFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDoing,
      @NonNull TextView btnFictitious, @NonNull TextView btnReal, @NonNull ImageView imSelectAll,
      @NonNull LinearLayout llChoose, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDoing = btnDoing;
    this.btnFictitious = btnFictitious;
    this.btnReal = btnReal;
    this.imSelectAll = imSelectAll;
    this.llChoose = llChoose;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectAllCount = tvSelectAllCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; false keeps the return value as the inflated
    // root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.fragment_warning_fail, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These ids are camelCase, as in R.id.btnCancel, which is a different id from
      // R.id.btn_cancel in fragment_transfer, so the two layouts cannot be bound by each other's
      // classes.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDoing;
      AppCompatButton btnDoing = ViewBindings.findChildViewById(rootView, id);
      if (btnDoing == null) {
        break missingId;
      }

      id = R.id.btnFictitious;
      TextView btnFictitious = ViewBindings.findChildViewById(rootView, id);
      if (btnFictitious == null) {
        break missingId;
      }

      id = R.id.btnReal;
      TextView btnReal = ViewBindings.findChildViewById(rootView, id);
      if (btnReal == null) {
        break missingId;
      }

      id = R.id.imSelectAll;
      ImageView imSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imSelectAll == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectAllCount;
      TextView tvSelectAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllCount == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_warning_fail is a LinearLayout; any other root type
      // throws ClassCastException at this point.
      return new FragmentWarningFailBinding((LinearLayout) rootView, btnCancel, btnDoing,
          btnFictitious, btnReal, imSelectAll, llChoose, recyclerView, swipeRefreshLayout,
          tvSelectAllCount);
    }
    // This runs only after a break. If llChoose was the first child not found, the message ends
    // with its resource name, such as package:id/llChoose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
