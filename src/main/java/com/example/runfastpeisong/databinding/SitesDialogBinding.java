/*
 * Binds a layout holding a single-select tag view and two TextViews, tvBack and tvConfirm, under a
 * LinearLayout root. Callers inflate through either inflate overload, which both end in bind, or
 * call bind on a view they already have. bind resolves siteLabels, tvBack and tvConfirm in that
 * order. It either returns a binding holding all three or throws an exception naming the first one
 * it could not find.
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
import com.evsatro.views.TagSingleSelectView;

public final class SitesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagSingleSelectView siteLabels;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the only way an instance is made, and every public field is non-null once
   * constructed.
   */
  private SitesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TagSingleSelectView siteLabels, @NonNull TextView tvBack,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.siteLabels = siteLabels;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SitesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation, but attaching is done
    // separately so that bind receives the dialog's own root.
    View root = inflater.inflate(R.layout.sites_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitesDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so with both siteLabels and tvBack absent the error names
    // siteLabels, because the search stops at the first failure.
    missingId: {
      id = R.id.siteLabels;
      TagSingleSelectView siteLabels = ViewBindings.findChildViewById(rootView, R.id.siteLabels);
      if (siteLabels == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, R.id.tvBack);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      return new SitesDialogBinding((LinearLayout) rootView, siteLabels, tvBack, tvConfirm);
    }
    // Reached only through a break. getResourceName turns the stored integer ID into its full
    // resource name for the message; for example, if only tvConfirm is absent, the first two
    // lookups pass and the message names tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
