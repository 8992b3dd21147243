/*
 * Wraps item_search_address_2 in a data-binding object that exposes only its root, through the
 * inherited getRoot. All three factories go through the library's default binding component.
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
 * Data-binding class for item_search_address_2; no caller reads its views
 */
public abstract class ItemSearchAddress2Binding extends ViewDataBinding {
  /**
   * No view fields are passed, so the layout's children can be reached only through the root.
   */
  protected ItemSearchAddress2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSearchAddress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies LayoutParams and is attached to only when attachToRoot is true.
    return ViewDataBinding.<ItemSearchAddress2Binding>inflateInternal(inflater, R.layout.item_search_address_2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemSearchAddress2Binding>inflateInternal(inflater, R.layout.item_search_address_2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchAddress2Binding bind(@NonNull View view) {
    // The cast assumes view was inflated from item_search_address_2; the layout id tells the
    // library which binding to build.
    return (ItemSearchAddress2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_address_2);
  }
}
