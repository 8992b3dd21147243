/*
 * Binds the fragment_transfer layout, whose root is a LinearLayout, to seven typed child
 * references: two buttons, a checkbox, a constraint layout, two recycler views and a text view.
 * Both inflate overloads end in bind, which resolves each child by id in a fixed order. It either
 * constructs the binding or throws, naming the first id it could not find. The fields are final
 * and set once in the private constructor, so a binding always points into the single view tree it
 * was built from.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbTeam;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView tvUnableTransferTip;

  @NonNull
  public final RecyclerView unableTransferGridView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentTransferBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CheckBox cbTeam, @NonNull ConstraintLayout clRoot,
      @NonNull RecyclerView gridView, @NonNull TextView tvUnableTransferTip,
      @NonNull RecyclerView unableTransferGridView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbTeam = cbTeam;
    this.clRoot = clRoot;
    this.gridView = gridView;
    this.tvUnableTransferTip = tvUnableTransferTip;
    this.unableTransferGridView = unableTransferGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to generate layout params; false makes it return the inflated
    // root rather than parent, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If both btn_cancel and grid_view are absent, the exception
      // names btn_cancel only.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_team;
      CheckBox cbTeam = ViewBindings.findChildViewById(rootView, id);
      if (cbTeam == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tv_unable_transfer_tip;
      TextView tvUnableTransferTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableTransferTip == null) {
        break missingId;
      }

      id = R.id.unable_transfer_grid_view;
      RecyclerView unableTransferGridView = ViewBindings.findChildViewById(rootView, id);
      if (unableTransferGridView == null) {
        break missingId;
      }

      // The cast requires the root of fragment_transfer to be a LinearLayout; passing any other
      // root type to bind throws ClassCastException here, after all seven lookups have passed.
      return new FragmentTransferBinding((LinearLayout) rootView, btnCancel, btnConfirm, cbTeam,
          clRoot, gridView, tvUnableTransferTip, unableTransferGridView);
    }
    // Turns the int id into its resource name so the message is readable, for example ending in
    // id/cb_team when the checkbox is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
