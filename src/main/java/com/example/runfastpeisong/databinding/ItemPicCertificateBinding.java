/*
 * Holds typed references to the delete button, picture and state text inside a square item layout,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which checks
 * each required child in turn. It builds the holder only once all three are found; otherwise it
 * throws an exception naming the first id that was missing. The root view must be a SquareLayout,
 * because bind casts it to that type.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.SquareLayout;

public final class ItemPicCertificateBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvState;

  private ItemPicCertificateBinding(@NonNull SquareLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageView ivPic, @NonNull TextView tvState) {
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
  public static ItemPicCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind receives the
    // inflated root itself rather than the parent, which inflate would return if attachToRoot were
    // true.
    View root = inflater.inflate(R.layout.item_pic_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicCertificateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the child that was not found. Reaching the return inside the block means every
    // lookup succeeded.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemPicCertificateBinding((SquareLayout) rootView, btnDelete, ivPic, tvState);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // so a missing picture view is reported with a name ending in id/iv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
