/*
 * Binds view_main_bottom, giving the main screen's bar its chat, small refresh, resting, scan and
 * working containers plus the chat MsgView. inflate creates the layout and forwards it to bind.
 * bind resolves the six ids one after another and builds an instance only when all are present.
 * Every field is final, so a binding can't be pointed at another tree; a new tree needs a new
 * bind.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.widget.MsgView;

/**
 * Binding for view_main_bottom (the main screen's bottom bar): root LinearLayout, every view
 * required.
 */
public final class ViewMainBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five containers are LinearLayouts, and each lookup is cast to that type. A view of another
   * class under one of these ids throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llRefreshSmall;

  @NonNull
  public final LinearLayout llResting;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llWorking;

  /**
   * msgChat is a MsgView from the flyco tab layout library; this class holds it but sets nothing
   * on it.
   */
  @NonNull
  public final MsgView msgChat;

  private ViewMainBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llRefreshSmall, @NonNull LinearLayout llResting,
      @NonNull LinearLayout llScan, @NonNull LinearLayout llWorking, @NonNull MsgView msgChat) {
    this.rootView = rootView;
    this.llChat = llChat;
    this.llRefreshSmall = llRefreshSmall;
    this.llResting = llResting;
    this.llScan = llScan;
    this.llWorking = llWorking;
    this.msgChat = msgChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means this method returns the bar's own binding even when
    // the bar joins parent.
    View root = inflater.inflate(R.layout.view_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order from ll_chat to msg_chat, and id always holds the one being
      // tried.
      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_refresh_small;
      LinearLayout llRefreshSmall = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshSmall == null) {
        break missingId;
      }

      id = R.id.ll_resting;
      LinearLayout llResting = ViewBindings.findChildViewById(rootView, id);
      if (llResting == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_working;
      LinearLayout llWorking = ViewBindings.findChildViewById(rootView, id);
      if (llWorking == null) {
        break missingId;
      }

      id = R.id.msg_chat;
      MsgView msgChat = ViewBindings.findChildViewById(rootView, id);
      if (msgChat == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to LinearLayout.
      return new ViewMainBottomBinding((LinearLayout) rootView, llChat, llRefreshSmall, llResting,
          llScan, llWorking, msgChat);
    }
    // Example: if ll_scan is absent, ll_chat, ll_refresh_small and ll_resting were found, while
    // ll_working and msg_chat are never tried. The message names ll_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
