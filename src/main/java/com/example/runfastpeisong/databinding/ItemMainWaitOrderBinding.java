/*
 * Declares the four views of one wait-order row: title, content, button text and a line view. No
 * bound variable is declared, so callers fill the views directly. inflate and bind both use the
 * library's default binding component.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.runfastpeisong.R;

/**
 * Data-binding class for item_main_wait_order; one thing the courier must finish before taking orders, with its button
 */
public abstract class ItemMainWaitOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvButton;

  /**
   * Typed as plain View, so the layout may declare any widget class for it without a change here.
   */
  @NonNull
  public final View vLine;

  /**
   * Positional arguments: tvTitle, tvContent and tvButton share a type, so their order must match
   * the layout's binding or the fields would point at the wrong views.
   */
  protected ItemMainWaitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvContent,
      TextView tvButton,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvButton = tvButton;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemMainWaitOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Pass the list or group as root with attachToRoot false when the caller adds the row itself;
    // LayoutParams still come from root.
    return ViewDataBinding.<ItemMainWaitOrderBinding>inflateInternal(inflater, R.layout.item_main_wait_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainWaitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemMainWaitOrderBinding>inflateInternal(inflater, R.layout.item_main_wait_order, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMainWaitOrderBinding bind(@NonNull View view) {
    // The cast relies on view having been inflated from item_main_wait_order.
    return (ItemMainWaitOrderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_main_wait_order);
  }
}
