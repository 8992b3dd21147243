/*
 * Inflates the center_dialog layout, or wraps an existing copy, and exposes its root LinearLayout
 * with three LinearLayouts and three TextViews as final fields. Both inflate overloads delegate to
 * bind, which is the single point that validates the layout and calls the private constructor, so
 * a built instance always has all six views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class CenterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBarOne;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPhone;

  private CenterDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBarOne,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llSend, @NonNull TextView title,
      @NonNull TextView tvContent, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llBarOne = llBarOne;
    this.llClear = llClear;
    this.llSend = llSend;
    this.title = title;
    this.tvContent = tvContent;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received; for inflated instances that is the layout root, never the
    // parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static CenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // addView below is done by hand, so bind works on the layout root either way.
    View root = inflater.inflate(R.layout.center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and each sets id first, so the first missing one among
    // llBar_one, llClear, llSend, title, tv_Content and tvPhone is the one reported.
    missingId: {
      id = R.id.llBar_one;
      LinearLayout llBarOne = ViewBindings.findChildViewById(rootView, id);
      if (llBarOne == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_Content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new CenterDialogBinding((LinearLayout) rootView, llBarOne, llClear, llSend, title,
          tvContent, tvPhone);
    }
    // Reached only by a break; the resource name, not the raw integer, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
