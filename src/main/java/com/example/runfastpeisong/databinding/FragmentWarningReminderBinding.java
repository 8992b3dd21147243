/*
 * Binds the fragment_warning_reminder layout, rooted in a LinearLayout, to nine typed children.
 * These are the cancel and doing AppCompatButtons, two TextViews named btnNotTimeOut and
 * btnTimeOut, a select-all ImageView with its count TextView, the llChoose container, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads lead to bind, which resolves the
 * children by id one after another. bind builds the binding only when none is missing, and
 * otherwise throws with the name of the first absent id.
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

public final class FragmentWarningReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoing;

  /**
   * This field and btnTimeOut are plain TextViews, so only TextView methods are available through
   * them.
   */
  @NonNull
  public final TextView btnNotTimeOut;

  @NonNull
  public final TextView btnTimeOut;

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
   * The constructor is private; bind calls it only after every lookup has returned a view, so none
   * of the final fields is ever null.
   */
  private FragmentWarningReminderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDoing,
      @NonNull TextView btnNotTimeOut, @NonNull TextView btnTimeOut, @NonNull ImageView imSelectAll,
      @NonNull LinearLayout llChoose, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDoing = btnDoing;
    this.btnNotTimeOut = btnNotTimeOut;
    this.btnTimeOut = btnTimeOut;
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
  public static FragmentWarningReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater create matching layout params. false makes it return the
    // inflated root instead of parent, and attaching, when asked, happens by hand below.
    View root = inflater.inflate(R.layout.fragment_warning_reminder, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The same camelCase ids, btnCancel through tvSelectAllCount, are looked up by the fail and
      // repeal bindings. Each search runs only inside the root passed in, so equal ids in those
      // other layouts do not clash.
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

      id = R.id.btnNotTimeOut;
      TextView btnNotTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (btnNotTimeOut == null) {
        break missingId;
      }

      id = R.id.btnTimeOut;
      TextView btnTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeOut == null) {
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

      // The cast needs the root of fragment_warning_reminder to be a LinearLayout; a root of
      // another type throws ClassCastException here.
      return new FragmentWarningReminderBinding((LinearLayout) rootView, btnCancel, btnDoing,
          btnNotTimeOut, btnTimeOut, imSelectAll, llChoose, recyclerView, swipeRefreshLayout,
          tvSelectAllCount);
    }
    // This is reached only through a break. With btnTimeOut as the first missing child, the
    // message ends with its resource name, such as package:id/btnTimeOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
