/*
 * Gives typed access to the seven children of pop_insure_type: top picture, title, description,
 * text, cancel, confirm and close icon. Callers choose inflate to create the tree or bind to wrap
 * one already inflated, and inflate always hands its result to bind. bind checks the ids in
 * declaration order and stops at the first one not found. A layout with two absent views therefore
 * reports only the earlier one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * View binding of R.layout.pop_insure_type: InsureTypePop (picture, title, description, text, cancel and confirm, close)
 */
public final class PopInsureTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView ivClose;

  private PopInsureTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopImg, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivTopImg = ivTopImg;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout_width and layout_height are not
   * applied until it is added to a container.
   */
  @NonNull
  public static PopInsureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInsureTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens below through addView.
    // This way the View returned here is always this layout's root and never the parent.
    View root = inflater.inflate(R.layout.pop_insure_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInsureTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id, so the throw below can name whichever lookup broke
      // out of the block.
      id = R.id.iv_top_img;
      ImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so the constructor never receives a
      // null, matching the @NonNull fields.
      return new PopInsureTypeBinding((LinearLayout) rootView, ivTopImg, tvTitle, tvDesc, tvContent, tvCancel, tvConfirm, ivClose);
    }
    // The labelled block can exit only by break or by the return above, so this runs just for a
    // missing view. Example: with iv_top_img present but tv_title absent, id holds R.id.tv_title
    // and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
