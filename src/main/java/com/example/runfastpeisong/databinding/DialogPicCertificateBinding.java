/*
 * Binds the dialog_pic_certificate layout, rooted at a ConstraintLayout, to a button, a MyGridView
 * and a close image. The inflate overloads build the tree and pass its root to bind. bind looks up
 * the three children by ID and either returns a full binding or throws naming the first one
 * absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyGridView;

public final class DialogPicCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOverOrder;

  @NonNull
  public final MyGridView gvPic;

  @NonNull
  public final ImageView ivClose;

  private DialogPicCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOverOrder, @NonNull MyGridView gvPic, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnOverOrder = btnOverOrder;
    this.gvPic = gvPic;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root, which bind then casts.
    // addView attaches it afterward and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pic_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicCertificateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is btn_over_order, gv_pic, ivClose; if gv_pic is absent, id stays at
    // R.id.gv_pic and ivClose is never searched.
    missingId: {
      id = R.id.btn_over_order;
      Button btnOverOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOverOrder == null) {
        break missingId;
      }

      id = R.id.gv_pic;
      MyGridView gvPic = ViewBindings.findChildViewById(rootView, id);
      if (gvPic == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new DialogPicCertificateBinding((ConstraintLayout) rootView, btnOverOrder, gvPic,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
