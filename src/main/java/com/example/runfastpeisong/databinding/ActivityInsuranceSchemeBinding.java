/*
 * Holds typed references to the clause file list and its included head bar. The object comes from
 * inflating the layout or from binding a root that is already inflated. Both inflate overloads end
 * in bind, which throws for the first view it cannot find.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.activity_insurance_scheme: the head bar over the list of a plan's clause files.
 */
public final class ActivityInsuranceSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding include;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private: only bind builds it, after both views were found.
   */
  private ActivityInsuranceSchemeBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeadBarBinding include, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.include = include;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params; the
    // root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_insurance_scheme, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceSchemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound as its own head bar binding, rooted at the view found under id
      // include.
      LayoutHeadBarBinding binding_include = LayoutHeadBarBinding.bind(include);

      id = R.id.rv;
      // The head bar is checked before the list, so with both missing the include id is reported.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityInsuranceSchemeBinding((LinearLayout) rootView, binding_include, rv);
    }
    // The message names the full resource, such as com.example.runfastpeisong:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
