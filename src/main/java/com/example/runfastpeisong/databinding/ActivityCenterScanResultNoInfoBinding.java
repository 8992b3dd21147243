/*
 * Gives typed access to the views of the activity_center_scan_result_no_info layout, whose root is
 * a RelativeLayout. Besides platform widgets, it holds a TagContainerLayout. inflate builds the
 * tree and passes its root to bind. bind looks up fifteen ids in field order and builds the
 * instance only after all of them are found. This layout includes no other binding, so every field
 * is a direct view reference found by id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.TagView.TagContainerLayout;

public final class ActivityCenterScanResultNoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEditTag;

  @NonNull
  public final ImageButton btnEditTel;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etInputTel;

  @NonNull
  public final EditText etShowTel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed as TextView even though its name starts with ll, so only text methods are available
   * through it and not LinearLayout child handling.
   */
  @NonNull
  public final TextView llTips;

  /**
   * A custom tag container from the evsatro views package, bound by id like the platform widgets.
   */
  @NonNull
  public final TagContainerLayout tagLayout;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvSaveTel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuquence;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance passes through bind's checks; each argument is stored unchanged in
   * its final field.
   */
  private ActivityCenterScanResultNoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnEditTag, @NonNull ImageButton btnEditTel, @NonNull Button button,
      @NonNull EditText etInputTel, @NonNull EditText etShowTel, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTel, @NonNull LinearLayout llTime, @NonNull TextView llTips,
      @NonNull TagContainerLayout tagLayout, @NonNull TextView tvMerchantName,
      @NonNull TextView tvSaveTel, @NonNull TextView tvStatus, @NonNull TextView tvSuquence,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnEditTag = btnEditTag;
    this.btnEditTel = btnEditTel;
    this.button = button;
    this.etInputTel = etInputTel;
    this.etShowTel = etShowTel;
    this.llContent = llContent;
    this.llTel = llTel;
    this.llTime = llTime;
    this.llTips = llTips;
    this.tagLayout = tagLayout;
    this.tvMerchantName = tvMerchantName;
    this.tvSaveTel = tvSaveTel;
    this.tvStatus = tvStatus;
    this.tvSuquence = tvSuquence;
    this.tvTime = tvTime;
  }

  /**
   * Returns the RelativeLayout at the top of the bound tree, the view to add to a window or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterScanResultNoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the root's layout_ attributes
    // then stay unresolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterScanResultNoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; the
    // parent, if given, only supplies the LayoutParams type for that root.
    View root = inflater.inflate(R.layout.activity_center_scan_result_no_info, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views inside rootView for each id and casts rootView to RelativeLayout at the
   * end, so a root of another type fails with ClassCastException even after all ids are found.
   */
  @NonNull
  public static ActivityCenterScanResultNoInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id
    // still naming the lookup that failed.
    missingId: {
      id = R.id.btn_edit_tag;
      ImageButton btnEditTag = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTag == null) {
        break missingId;
      }

      id = R.id.btn_edit_tel;
      ImageButton btnEditTel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTel == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_input_tel;
      EditText etInputTel = ViewBindings.findChildViewById(rootView, id);
      if (etInputTel == null) {
        break missingId;
      }

      id = R.id.et_show_tel;
      EditText etShowTel = ViewBindings.findChildViewById(rootView, id);
      if (etShowTel == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      TextView llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // The custom tag container is found the same way as the platform views; if the view with
      // this id has a different type, the assignment fails with a ClassCastException instead of
      // returning null.
      TagContainerLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_save_tel;
      TextView tvSaveTel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_suquence;
      TextView tvSuquence = ViewBindings.findChildViewById(rootView, id);
      if (tvSuquence == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, which is why every
      // constructor parameter can be marked NonNull.
      return new ActivityCenterScanResultNoInfoBinding((RelativeLayout) rootView, btnEditTag,
          btnEditTel, button, etInputTel, etShowTel, llContent, llTel, llTime, llTips, tagLayout,
          tvMerchantName, tvSaveTel, tvStatus, tvSuquence, tvTime);
    }
    // For example, if the first four lookups succeed and et_show_tel is absent, id is
    // R.id.et_show_tel here, and the message reports only that name even if later views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
