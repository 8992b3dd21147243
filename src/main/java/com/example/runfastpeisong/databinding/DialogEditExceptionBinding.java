/*
 * Binds the dialog_edit_exception layout to typed references for its confirm button, edit field,
 * container and text views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up seven children by ID in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws an exception naming the first absent ID. Once built, the
 * object holds only final references, so no call order is needed beyond creating it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * The constructor is private, so instances come only from bind, and each public field is non-null
 * once an instance exists.
 */
public final class DialogEditExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView checkMealOutDesc;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout llCheckMealOutDesc;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  @NonNull
  public final TextView tvTitle;

  private DialogEditExceptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView checkMealOutDesc, @NonNull EditText etReason,
      @NonNull LinearLayout llCheckMealOutDesc, @NonNull TextView tvButton1,
      @NonNull TextView tvButton2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkMealOutDesc = checkMealOutDesc;
    this.etReason = etReason;
    this.llCheckMealOutDesc = llCheckMealOutDesc;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static DialogEditExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, which is
    // the view bind must receive. The addView call below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditExceptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If et_reason is absent, btn_confirm and checkMealOutDesc are found first, then the break
    // leaves id at R.id.et_reason, so the message names that view.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkMealOutDesc;
      TextView checkMealOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkMealOutDesc == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.llCheckMealOutDesc;
      LinearLayout llCheckMealOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCheckMealOutDesc == null) {
        break missingId;
      }

      id = R.id.tv_button_1;
      TextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button_2;
      TextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; otherwise a ClassCastException
      // follows even though every child was found.
      return new DialogEditExceptionBinding((LinearLayout) rootView, btnConfirm, checkMealOutDesc,
          etReason, llCheckMealOutDesc, tvButton1, tvButton2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
