/*
 * Declares the views of a calendar day cell for data binding. Inflating and binding go through
 * ViewDataBinding and DataBindingUtil, which return an instance of a concrete subclass. Callers
 * read ivSign and tvDay from whatever instance those calls return.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.runfastpeisong.R;

/**
 * Data-binding class for item_calendar_view: one day of the month grid (the day and its sign icon)
 */
public abstract class ItemCalendarViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvDay;

  /**
   * Called by a subclass with the views it has found; the field count goes to ViewDataBinding
   * unchanged.
   */
  protected ItemCalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSign,
      TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSign = ivSign;
    this.tvDay = tvDay;
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component for every inflate, so callers never pass a
    // component.
    return ViewDataBinding.<ItemCalendarViewBinding>inflateInternal(inflater, R.layout.item_calendar_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemCalendarViewBinding>inflateInternal(inflater, R.layout.item_calendar_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarViewBinding bind(@NonNull View view) {
    return (ItemCalendarViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_calendar_view);
  }
}
