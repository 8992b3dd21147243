/*
 * Gives the exception item layout a data-binding type with no view fields, so callers get only
 * what ViewDataBinding itself offers, such as getRoot. The inflate overloads and bind all use
 * DataBindingUtil's default component and this layout's id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.runfastpeisong.R;

/**
 * Data-binding class for item_exception_nor; no caller reads its views
 */
public abstract class ItemExceptionNorBinding extends ViewDataBinding {
  /**
   * A subclass passes its component, root and field count straight through; nothing else is
   * stored.
   */
  protected ItemExceptionNorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemExceptionNorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemExceptionNorBinding>inflateInternal(inflater, R.layout.item_exception_nor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExceptionNorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemExceptionNorBinding>inflateInternal(inflater, R.layout.item_exception_nor, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExceptionNorBinding bind(@NonNull View view) {
    // The layout id tells data binding which binding to build for the view, and the result is cast
    // to this type.
    return (ItemExceptionNorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_exception_nor);
  }
}
