/*
 * Declares the two text views and the bound LoginDeviceBean variable of a login-device row.
 * Writing the bean into the views belongs to a concrete subclass, which must implement
 * setLoginDeviceBean. All three factories go through ViewDataBinding with the library's default
 * binding component.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evsatro.activity.LoginDeviceBean;
import com.example.runfastpeisong.R;

/**
 * Data-binding class for item_login_device; one device the courier signed in from (the variable loginDeviceBean)
 */
public abstract class ItemLoginDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLoginTime;

  /**
   * Holds whatever the subclass's setter last stored. It is null until a bean is set, and
   * getLoginDeviceBean returns it unchanged.
   */
  @Bindable
  protected LoginDeviceBean mLoginDeviceBean;

  /**
   * The first three arguments are forwarded unchanged to ViewDataBinding. The two views are
   * assigned once and stay fixed for the binding's life.
   */
  protected ItemLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeviceName,
      TextView tvLoginTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
    this.tvLoginTime = tvLoginTime;
  }

  public abstract void setLoginDeviceBean(@Nullable LoginDeviceBean loginDeviceBean);

  @Nullable
  public LoginDeviceBean getLoginDeviceBean() {
    return mLoginDeviceBean;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies LayoutParams and is attached to only when attachToRoot is true. The generic
    // call returns the result already typed as this class.
    return ViewDataBinding.<ItemLoginDeviceBinding>inflateInternal(inflater, R.layout.item_login_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemLoginDeviceBinding>inflateInternal(inflater, R.layout.item_login_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLoginDeviceBinding bind(@NonNull View view) {
    // The cast assumes view was inflated from item_login_device; the layout id tells the library
    // which binding to build.
    return (ItemLoginDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_login_device);
  }
}
