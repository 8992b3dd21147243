/*
 * Maps the views of pop_payment_bail onto fields: the agreement container and its text, cancel,
 * confirm and the content text. The flow is inflate, then bind, then the private constructor. bind
 * is also public, for a view tree built elsewhere. Every field is required, so a successful bind
 * means all five views exist beneath the root.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * View binding of R.layout.pop_payment_bail: the deposit payment popup (payee and amount, agreement consent, pay and cancel)
 */
public final class PopPaymentBailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a ConstraintLayout, and the lookup's generic type comes from this declaration. A view
   * with this id but of another class therefore fails with ClassCastException at bind time.
   */
  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private PopPaymentBailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAgreement, @NonNull TextView tvAgreement, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clAgreement = clAgreement;
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPaymentBailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPaymentBailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the root only and calling addView later keeps the returned View pointing at the
    // pop_payment_bail root. A null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.pop_payment_bail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPaymentBailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are tried in field order. The first null lookup breaks out of the block with id
      // still set to that id.
      id = R.id.cl_agreement;
      ConstraintLayout clAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so calling bind on a tree whose root is another
      // ViewGroup throws before any binding is returned.
      return new PopPaymentBailBinding((LinearLayout) rootView, clAgreement, tvAgreement, tvCancel, tvConfirm, tvContent);
    }
    // Example: if cl_agreement is missing, the throw names it even when later views such as
    // tv_confirm are also absent, because those are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
