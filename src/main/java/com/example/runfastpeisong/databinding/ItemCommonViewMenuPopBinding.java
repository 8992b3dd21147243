/*
 * Declares the data-binding type for item_common_view_menu_pop with a TextView field and a View
 * field. Unlike the view bindings, it extends ViewDataBinding and is abstract. Each inflate and
 * bind overload ends in a ViewDataBinding call that carries this layout's id. When the caller
 * gives no component, DataBindingUtil's default component is used.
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

public abstract class ItemCommonViewMenuPopBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vLine;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
   * the two child views.
   */
  protected ItemCommonViewMenuPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag and returns the
    // binding typed to this class.
    return ViewDataBinding.<ItemCommonViewMenuPopBinding>inflateInternal(inflater, R.layout.item_common_view_menu_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonViewMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is never attached here.
    return ViewDataBinding.<ItemCommonViewMenuPopBinding>inflateInternal(inflater, R.layout.item_common_view_menu_pop, null, false, component);
  }

  public static ItemCommonViewMenuPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonViewMenuPopBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the component, the view and this layout's id, and its result
    // is cast to this type.
    return (ItemCommonViewMenuPopBinding)bind(component, view, R.layout.item_common_view_menu_pop);
  }
}
