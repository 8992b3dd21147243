/*
 * Binds a menu layout whose root is itself a RecyclerView, exposing it both as the root and as
 * rvContent. inflate creates it unattached, optionally adds it to the parent and passes it to
 * bind. bind rejects a null root and casts the view, with no child searches.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.runfastpeisong.R;

public final class PopCommonViewMenuBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * rvContent and rootView hold the same RecyclerView, so content set through either one is the
   * same list.
   */
  @NonNull
  public final RecyclerView rvContent;

  private PopCommonViewMenuBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_common_view_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonViewMenuBinding bind(@NonNull View rootView) {
    // No lookup can fail here, so this null check is what prevents a holder whose root and list
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly instead of searched for, so a root of any other type fails with
    // ClassCastException.
    RecyclerView rvContent = (RecyclerView) rootView;

    return new PopCommonViewMenuBinding((RecyclerView) rootView, rvContent);
  }
}
