/*
 * Holds typed references to the location upload screen's views: the status and cause rows, the two
 * buttons and the included head bar. Both inflate overloads end in bind, which looks each view up
 * by id under the root. The object is built only when all six are present; otherwise the first
 * missing id is named in the thrown message. The root must be a LinearLayout.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.activity_location_pass_back: upload state, its cause (shown when abnormal), the
 * permission and log buttons under the head bar.
 */
public final class ActivityLocationPassBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCause;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvOpenPermission;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUploadLog;

  @NonNull
  public final LayoutHeadBarBinding vHead;

  /**
   * Private: instances come only from bind, once every view was found.
   */
  private ActivityLocationPassBackBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCause, @NonNull TextView tvCause,
      @NonNull TextView tvOpenPermission, @NonNull TextView tvStatus, @NonNull TextView tvUploadLog,
      @NonNull LayoutHeadBarBinding vHead) {
    this.rootView = rootView;
    this.clCause = clCause;
    this.tvCause = tvCause;
    this.tvOpenPermission = tvOpenPermission;
    this.tvStatus = tvStatus;
    this.tvUploadLog = tvUploadLog;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPassBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one; the caller supplies them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPassBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout params
    // before bind runs.
    View root = inflater.inflate(R.layout.activity_location_pass_back, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPassBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_cause;
      // The typed lookup means cl_cause must be a ConstraintLayout; another class throws
      // ClassCastException rather than breaking out.
      ConstraintLayout clCause = ViewBindings.findChildViewById(rootView, id);
      if (clCause == null) {
        break missingId;
      }

      // The cause row and its text are separate lookups, so the block and its label can be shown
      // or hidden independently by callers.
      id = R.id.tv_cause;
      TextView tvCause = ViewBindings.findChildViewById(rootView, id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_open_permission;
      TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_upload_log;
      TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLog == null) {
        break missingId;
      }

      // The head bar is looked up last, so it is reported only when the five views before it
      // exist.
      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      // The include is bound as its own head bar binding, rooted at the view found under v_head.
      LayoutHeadBarBinding binding_vHead = LayoutHeadBarBinding.bind(vHead);

      // The cast needs a LinearLayout root.
      return new ActivityLocationPassBackBinding((LinearLayout) rootView, clCause, tvCause,
      tvOpenPermission, tvStatus, tvUploadLog, binding_vHead);
    }
    // The message carries the full resource name, such as com.example.runfastpeisong:id/cl_cause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
