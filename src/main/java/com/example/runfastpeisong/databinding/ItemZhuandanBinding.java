/*
 * Ties the item_zhuandan layout to a data-binding holder that exposes its single checkbox. The
 * plain inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which hand the layout id, parent and attach flag to ViewDataBinding to build the
 * instance. The class is abstract and its constructor protected, so instances come only through
 * these factory paths.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.R;

public abstract class ItemZhuandanBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox zhuandanCheck;

  /**
   * The base constructor receives the binding component, root and count of local observable
   * fields. The checkbox reference is fixed once here and never reassigned.
   */
  protected ItemZhuandanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox zhuandanCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zhuandanCheck = zhuandanCheck;
  }

  @NonNull
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to inflateInternal unchanged, instead of being handled by a
    // manual addView as in the view-binding classes.
    return ViewDataBinding.<ItemZhuandanBinding>inflateInternal(inflater, R.layout.item_zhuandan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemZhuandanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemZhuandanBinding>inflateInternal(inflater, R.layout.item_zhuandan, null, false, component);
  }

  public static ItemZhuandanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZhuandanBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding from the layout id, and its result is cast to this
    // type.
    return (ItemZhuandanBinding)bind(component, view, R.layout.item_zhuandan);
  }
}
