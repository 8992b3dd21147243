/*
 * Binds a layout whose LinearLayout root carries a single message text. The root field and
 * llRootLayout hold the same view, so only the text needs a search. inflate creates the view
 * unattached, optionally adds it to the parent and calls bind. bind throws a NullPointerException
 * naming the text's id if that text is absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class LayoutNotificationAlwaysShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llRootLayout refers to the same object as rootView, so changing one changes the other.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView tvMessageAlwaysShow;

  private LayoutNotificationAlwaysShowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull TextView tvMessageAlwaysShow) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.tvMessageAlwaysShow = tvMessageAlwaysShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationAlwaysShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationAlwaysShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the layout's own root and not
    // the parent group.
    View root = inflater.inflate(R.layout.layout_notification_always_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationAlwaysShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken from the root directly without a search, so it cannot be missing and no id is set
      // for it. The message text is the only lookup that can fail.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      id = R.id.tv_message_always_show;
      TextView tvMessageAlwaysShow = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAlwaysShow == null) {
        break missingId;
      }

      return new LayoutNotificationAlwaysShowBinding((LinearLayout) rootView, llRootLayout,
          tvMessageAlwaysShow);
    }
    // On this path id can only hold the message text's id, since no other lookup reaches the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
