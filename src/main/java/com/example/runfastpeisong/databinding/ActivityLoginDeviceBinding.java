/*
 * Holds typed references to the login device screen: the included head bar, the included row for
 * this device and the list. Both inflate overloads end in bind, which looks up each view in order
 * and wraps the two includes in their own bindings. If any is missing, the first missing id is
 * named in the thrown message.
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
 * Binds R.layout.activity_login_device: the head bar, this device (an included item_login_device)
 * and the list of the others.
 */
public final class ActivityLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeadBarBinding headBar;

  @NonNull
  public final ItemLoginDeviceBinding inLoginDevice;

  @NonNull
  public final RecyclerView rvLoginDevice;

  /**
   * Private: only bind creates instances, and only with all three parts.
   */
  private ActivityLoginDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding headBar, @NonNull ItemLoginDeviceBinding inLoginDevice,
      @NonNull RecyclerView rvLoginDevice) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.inLoginDevice = inLoginDevice;
    this.rvLoginDevice = rvLoginDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one; the caller supplies them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root; it
    // is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_login_device, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_bar;
      View headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }
      // The head bar include becomes its own binding, rooted at the view found under head_bar.
      LayoutHeadBarBinding binding_headBar = LayoutHeadBarBinding.bind(headBar);

      id = R.id.in_login_device;
      View inLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (inLoginDevice == null) {
        break missingId;
      }
      // The device row is bound with ItemLoginDeviceBinding, so its views are reached through
      // inLoginDevice.
      ItemLoginDeviceBinding binding_inLoginDevice = ItemLoginDeviceBinding.bind(inLoginDevice);

      id = R.id.rv_login_device;
      RecyclerView rvLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginDevice == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ActivityLoginDeviceBinding((LinearLayout) rootView, binding_headBar,
      binding_inLoginDevice, rvLoginDevice);
    }
    // The message carries the full resource name, such as com.example.runfastpeisong:id/head_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
