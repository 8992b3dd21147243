/*
 * Inflates the check_item layout, or wraps a view already inflated from it, and holds typed
 * references to its root LinearLayout, one LinearLayout and six TextViews. bind validates every ID
 * before the private constructor runs, so fields are final and non-null for the life of an
 * instance. The three-argument inflate with attachToParent false lets a caller create the view
 * with a container's layout params without adding it to that container.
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

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLookBtn;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCheckPhase;

  @NonNull
  public final TextView tvLookImgBtn;

  @NonNull
  public final TextView tvReviewStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLookBtn,
      @NonNull TextView tvBtn, @NonNull TextView tvCheckPhase, @NonNull TextView tvLookImgBtn,
      @NonNull TextView tvReviewStatus, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llLookBtn = llLookBtn;
    this.tvBtn = tvBtn;
    this.tvCheckPhase = tvCheckPhase;
    this.tvLookImgBtn = tvLookImgBtn;
    this.tvReviewStatus = tvReviewStatus;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_item, parent, false);
    // Only when attachToParent is true; parent must then be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and each stores its ID in id before searching, so a break
    // leaves id naming the first view not found. For example, if tvCheckPhase is missing,
    // llLookBtn and tvBtn were found, and tvLookImgBtn onward are skipped.
    missingId: {
      id = R.id.llLookBtn;
      LinearLayout llLookBtn = ViewBindings.findChildViewById(rootView, id);
      if (llLookBtn == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvCheckPhase;
      TextView tvCheckPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPhase == null) {
        break missingId;
      }

      id = R.id.tvLookImgBtn;
      TextView tvLookImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLookImgBtn == null) {
        break missingId;
      }

      id = R.id.tvReviewStatus;
      TextView tvReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new CheckItemBinding((LinearLayout) rootView, llLookBtn, tvBtn, tvCheckPhase,
          tvLookImgBtn, tvReviewStatus, tvStatus, tvTime);
    }
    // Converts id to its package-qualified name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
