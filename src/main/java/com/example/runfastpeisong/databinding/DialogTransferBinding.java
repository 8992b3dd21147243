/*
 * Binds the dialog_transfer layout, rooted at a ConstraintLayout, to thirteen child views: two
 * dividers, a number edit field, add and subtract images, and eight text views. The inflate
 * overloads build the tree and pass its root to bind, which looks up each child by ID in
 * declaration order. The binding is created only when all thirteen are found. The first absent one
 * ends the search and produces a NullPointerException naming its resource.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

/**
 * Every field is final and assigned once, so the references stay fixed for the binding's lifetime.
 */
public final class DialogTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like divider7, so whatever widget type carries this ID is accepted;
   * the other fields require their exact class or a subclass.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTips;

  private DialogTransferBinding(@NonNull ConstraintLayout rootView, @NonNull View divider6,
      @NonNull View divider7, @NonNull EditText editTextNumber, @NonNull ImageView ivAdd,
      @NonNull ImageView ivSub, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCount,
      @NonNull TextView tvCountTitle, @NonNull TextView tvHint, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.editTextNumber = editTextNumber;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvHint = tvHint;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller has to place it in a window or container for it to
    // show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's root, not the parent, which keeps bind
    // working on the right view. The addView call then needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Thirteen lookups run in field order. For example, if tvCount is absent, the first nine
    // succeed, id is left at R.id.tvCount, and tvCountTitle, tvHint and tv_tips are never
    // searched.
    missingId: {
      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      // If the view under editTextNumber is not an EditText, the implicit cast on this assignment
      // throws ClassCastException rather than reaching the missing-view path.
      EditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTitle;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws even after every child was
      // found.
      return new DialogTransferBinding((ConstraintLayout) rootView, divider6, divider7,
          editTextNumber, ivAdd, ivSub, textView12, textView13, tvCancel, tvConfirm, tvCount,
          tvCountTitle, tvHint, tvTips);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
