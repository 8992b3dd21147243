/*
 * Wraps the activity_setting_merchant_site layout: a LinearLayout root holding an image, two radio
 * buttons, a radio group, a text view and a nested head bar. inflate builds the view tree and
 * hands its root to bind, which finds each child by id in a fixed order. The rl_head child is
 * wrapped in its own LayoutHeadBarBinding instead of being kept as a plain View. A missing child
 * stops binding with a NullPointerException that names it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivitySettingMerchantSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rgRoot;

  /**
   * This is the nested binding for the rl_head sub-layout, so callers reach its views through its
   * fields.
   */
  @NonNull
  public final LayoutHeadBarBinding rlHead;

  @NonNull
  public final TextView tvDesc;

  private ActivitySettingMerchantSiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioGroup rgRoot, @NonNull LayoutHeadBarBinding rlHead, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rgRoot = rgRoot;
    this.rlHead = rlHead;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMerchantSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMerchantSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and it needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_setting_merchant_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMerchantSiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // This uses the same break-on-first-miss pattern. For example, with rb_2 absent, the
    // image_view and rb_1 lookups pass, id is left at R.id.rb_2, and the thrown message names
    // rb_2.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg_root;
      RadioGroup rgRoot = ViewBindings.findChildViewById(rootView, id);
      if (rgRoot == null) {
        break missingId;
      }

      id = R.id.rl_head;
      View rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }
      // The head bar is bound before tv_desc is checked, so its binding is built even if a later
      // lookup then fails.
      LayoutHeadBarBinding binding_rlHead = LayoutHeadBarBinding.bind(rlHead);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ActivitySettingMerchantSiteBinding((LinearLayout) rootView, imageView, rb1, rb2,
          rgRoot, binding_rlHead, tvDesc);
    }
    // This is reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
