/*
 * Wraps one tag's layout so callers reach its text view through tvText. Inflation and binding both
 * go through the library's default binding component.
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
 * Data-binding class for item_tag_single_select_view; one tag of a TagSelectView; the tag's text view is the root
 */
public abstract class ItemTagSingleSelectViewBinding extends ViewDataBinding {
  /**
   * Final and assigned once, so a binding refers to the same text view for its whole life. Reusing
   * a tag means setting new text on it, not a new view.
   */
  @NonNull
  public final TextView tvText;

  protected ItemTagSingleSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static ItemTagSingleSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When the caller adds the tag to its container itself, pass that container as root with
    // attachToRoot false so LayoutParams still come from it.
    return ViewDataBinding.<ItemTagSingleSelectViewBinding>inflateInternal(inflater, R.layout.item_tag_single_select_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagSingleSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemTagSingleSelectViewBinding>inflateInternal(inflater, R.layout.item_tag_single_select_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTagSingleSelectViewBinding bind(@NonNull View view) {
    // The cast relies on view having been inflated from item_tag_single_select_view; the layout id
    // selects the binding class.
    return (ItemTagSingleSelectViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tag_single_select_view);
  }
}
