/*
 * Wraps the activity_setting layout, whose root is a LinearLayout, and holds typed references to a
 * logout button and six LinearLayout rows. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind, or they call bind directly on a root that
 * is already inflated. bind looks up each required child by id and throws a NullPointerException
 * that names the first one it cannot find. So once an instance exists, every public field refers
 * to a view that was found.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAccountAndSecurity;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llMsgRingSetting;

  @NonNull
  public final LinearLayout llOrderSetting;

  @NonNull
  public final LinearLayout llPhoneSetting;

  /**
   * The constructor is private, so an instance only comes out of bind, after every lookup has
   * succeeded.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llAccountAndSecurity,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llMsgRingSetting,
      @NonNull LinearLayout llOrderSetting, @NonNull LinearLayout llPhoneSetting) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llAboutUs = llAboutUs;
    this.llAccountAndSecurity = llAccountAndSecurity;
    this.llClear = llClear;
    this.llMsgRingSetting = llMsgRingSetting;
    this.llOrderSetting = llOrderSetting;
    this.llPhoneSetting = llPhoneSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build the root's layout
    // params from the parent without adding it. Attaching, when asked for, is done next by a
    // separate addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break carries the failing id out of the
    // block. For example, if ll_about_us is absent, the button lookup passes, id holds
    // R.id.ll_about_us, and the exception names that resource. Lookups run in this fixed order and
    // stop at the first miss.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_account_and_security;
      LinearLayout llAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountAndSecurity == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_msg_ring_setting;
      LinearLayout llMsgRingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMsgRingSetting == null) {
        break missingId;
      }

      id = R.id.ll_order_setting;
      LinearLayout llOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSetting == null) {
        break missingId;
      }

      id = R.id.ll_phone_setting;
      LinearLayout llPhoneSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneSetting == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type fails here with
      // a ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, llAboutUs,
          llAccountAndSecurity, llClear, llMsgRingSetting, llOrderSetting, llPhoneSetting);
    }
    // This is reached only through a break, and it turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
