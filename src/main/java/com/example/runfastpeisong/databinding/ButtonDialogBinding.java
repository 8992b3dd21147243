/*
 * Inflates the button_dialog layout, or wraps an existing copy, and holds typed references to its
 * root LinearLayout and eight descendants: four LinearLayouts, two TextViews and two plain Views.
 * Control flows from either inflate overload into bind, which looks up each ID in turn and passes
 * the results to the private constructor. Construction happens only after every lookup succeeds,
 * so callers can use each public field without a null check.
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

public final class ButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClear;

  /**
   * Typed as plain View, so bind accepts any widget carrying this ID; callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final LinearLayout llBarOne;

  @NonNull
  public final LinearLayout llBarThree;

  @NonNull
  public final LinearLayout llBarTwo;

  @NonNull
  public final TextView tvShopOwnersPhone;

  @NonNull
  public final TextView tvShoppersPhone;

  @NonNull
  public final View twoLine;

  private ButtonDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClear,
      @NonNull View firstLine, @NonNull LinearLayout llBarOne, @NonNull LinearLayout llBarThree,
      @NonNull LinearLayout llBarTwo, @NonNull TextView tvShopOwnersPhone,
      @NonNull TextView tvShoppersPhone, @NonNull View twoLine) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.firstLine = firstLine;
    this.llBarOne = llBarOne;
    this.llBarThree = llBarThree;
    this.llBarTwo = llBarTwo;
    this.tvShopOwnersPhone = tvShopOwnersPhone;
    this.tvShoppersPhone = tvShoppersPhone;
    this.twoLine = twoLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent layout params; use the three-argument form to take
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. Attaching happens below
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id on the first absent view. For
    // example, if llBar_three is missing, btn_clear, firstLine and llBar_one are found, id is
    // R.id.llBar_three, and llBar_two onward are never searched.
    missingId: {
      id = R.id.btn_clear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.llBar_one;
      LinearLayout llBarOne = ViewBindings.findChildViewById(rootView, id);
      if (llBarOne == null) {
        break missingId;
      }

      id = R.id.llBar_three;
      LinearLayout llBarThree = ViewBindings.findChildViewById(rootView, id);
      if (llBarThree == null) {
        break missingId;
      }

      id = R.id.llBar_two;
      LinearLayout llBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (llBarTwo == null) {
        break missingId;
      }

      id = R.id.tvShopOwnersPhone;
      TextView tvShopOwnersPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShopOwnersPhone == null) {
        break missingId;
      }

      id = R.id.tvShoppersPhone;
      TextView tvShoppersPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppersPhone == null) {
        break missingId;
      }

      id = R.id.twoLine;
      View twoLine = ViewBindings.findChildViewById(rootView, id);
      if (twoLine == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast assumes the layout root is a
      // LinearLayout.
      return new ButtonDialogBinding((LinearLayout) rootView, btnClear, firstLine, llBarOne,
          llBarThree, llBarTwo, tvShopOwnersPhone, tvShoppersPhone, twoLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
