/*
 * Binds the fragment_warning_repeal layout, whose root is a LinearLayout, to nine typed children.
 * These are two AppCompatButtons, two TextViews named btnRetracted and
 * btnTheUserRequestsRevocation, a select-all ImageView with its count TextView, the llChoose
 * container, a RecyclerView and a SwipeRefreshLayout. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind resolves every child by id in a fixed order and
 * constructs the binding only if all are present; otherwise it throws, naming the first id that
 * failed.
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

public final class FragmentWarningRepealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoing;

  /**
   * btnRetracted and btnTheUserRequestsRevocation are TextViews, not button classes, so callers
   * get only TextView methods through them.
   */
  @NonNull
  public final TextView btnRetracted;

  @NonNull
  public final TextView btnTheUserRequestsRevocation;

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

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes only
   * views it has already found.
   */
  private FragmentWarningRepealBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDoing,
      @NonNull TextView btnRetracted, @NonNull TextView btnTheUserRequestsRevocation,
      @NonNull ImageView imSelectAll, @NonNull LinearLayout llChoose,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDoing = btnDoing;
    this.btnRetracted = btnRetracted;
    this.btnTheUserRequestsRevocation = btnTheUserRequestsRevocation;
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
  public static FragmentWarningRepealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningRepealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; false keeps the returned view as the inflated
    // root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_warning_repeal, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningRepealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search stops at the first absent view. If btnCancel and recyclerView are both missing,
      // only btnCancel is reported.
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

      id = R.id.btnRetracted;
      TextView btnRetracted = ViewBindings.findChildViewById(rootView, id);
      if (btnRetracted == null) {
        break missingId;
      }

      id = R.id.btnTheUserRequestsRevocation;
      TextView btnTheUserRequestsRevocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTheUserRequestsRevocation == null) {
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

      // The cast assumes the root of fragment_warning_repeal is a LinearLayout; any other root
      // type makes bind throw ClassCastException here, after all nine lookups have passed.
      return new FragmentWarningRepealBinding((LinearLayout) rootView, btnCancel, btnDoing,
          btnRetracted, btnTheUserRequestsRevocation, imSelectAll, llChoose, recyclerView,
          swipeRefreshLayout, tvSelectAllCount);
    }
    // This resolves the failing int id into a readable resource name, for example one ending in
    // id/btnRetracted when that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
