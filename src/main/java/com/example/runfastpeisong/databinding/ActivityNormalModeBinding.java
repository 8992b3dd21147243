/*
 * Holds typed references to the main screen's views, including the app's own top, content and
 * bottom views. Both inflate overloads end in bind, which looks up each id in turn under the root.
 * The object is built only when all eight are found. bind only locates the custom views; it does
 * not configure them.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsatro.normalMode.activities.main.MainBottomView;
import com.evsatro.normalMode.activities.main.MainContentView;
import com.evsatro.normalMode.activities.main.MainTopView;
import com.example.runfastpeisong.R;

/**
 * Binding for activity_normal_mode (the main screen): root LinearLayout, every view required.
 */
public final class ActivityNormalModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCancelPath;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final LinearLayout tvPathLayout;

  @NonNull
  public final MainBottomView viewMainBottom;

  @NonNull
  public final MainContentView viewMainContent;

  @NonNull
  public final MainTopView viewMainTop;

  /**
   * Private: instances come only from bind, with every view found.
   */
  private ActivityNormalModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llBottom, @NonNull TextView tvCancelPath, @NonNull TextView tvPath,
      @NonNull LinearLayout tvPathLayout, @NonNull MainBottomView viewMainBottom,
      @NonNull MainContentView viewMainContent, @NonNull MainTopView viewMainTop) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llBottom = llBottom;
    this.tvCancelPath = tvCancelPath;
    this.tvPath = tvPath;
    this.tvPathLayout = tvPathLayout;
    this.viewMainBottom = viewMainBottom;
    this.viewMainContent = viewMainContent;
    this.viewMainTop = viewMainTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one; the caller supplies them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params.
    View root = inflater.inflate(R.layout.activity_normal_mode, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalModeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. A failed lookup breaks out of the labelled block,
    // and the code after it turns that id into a name for the exception.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // These ids are written in camelCase in the layout, so the R.id names match the field names
      // exactly.
      id = R.id.tvCancelPath;
      TextView tvCancelPath = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPath == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvPathLayout;
      // The typed lookup means tvPathLayout must be a LinearLayout in the layout; any other class
      // throws ClassCastException here.
      LinearLayout tvPathLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPathLayout == null) {
        break missingId;
      }

      id = R.id.view_main_bottom;
      // The custom views are found like any other view; their own construction has already run
      // during inflation.
      MainBottomView viewMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewMainBottom == null) {
        break missingId;
      }

      id = R.id.view_main_content;
      MainContentView viewMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainContent == null) {
        break missingId;
      }

      id = R.id.view_main_top;
      MainTopView viewMainTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTop == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a LinearLayout for the
      // cast.
      return new ActivityNormalModeBinding((LinearLayout) rootView, flContent, llBottom,
          tvCancelPath, tvPath, tvPathLayout, viewMainBottom, viewMainContent, viewMainTop);
    }
    // getResourceName gives package:type/entry, so a missing content frame reads "Missing required
    // view with ID: com.example.runfastpeisong:id/fl_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
