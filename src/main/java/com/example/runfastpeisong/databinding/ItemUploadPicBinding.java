/*
 * Binds the upload-picture item layout to typed fields for its delete button, rounded picture view
 * and state text. Inflating always goes through bind, which resolves the children in a fixed order
 * and constructs the holder only after all of them are present. A missing child ends in a
 * NullPointerException naming its resource. The root is cast to SquareLayout, so the layout's top
 * element has to be one.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.RCLayout.RCImageView;
import com.evsatro.views.SquareLayout;

public final class ItemUploadPicBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final RCImageView ivPic;

  @NonNull
  public final TextView tvState;

  private ItemUploadPicBinding(@NonNull SquareLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull RCImageView ivPic, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivPic = ivPic;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation so that the returned view is the item root that
    // bind expects, not the parent group.
    View root = inflater.inflate(R.layout.item_upload_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadPicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order delete button, picture, state text, and the first null stops the
    // search. Only one missing id is ever reported, even if several are absent.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // findChildViewById is generic, so the declared type RCImageView decides the cast. A view
      // with this id of another type fails with ClassCastException instead of the missing-view
      // error.
      RCImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root cast happens only here, after all children are found, so a wrong root type
      // surfaces only when every lookup has passed.
      return new ItemUploadPicBinding((SquareLayout) rootView, btnDelete, ivPic, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
