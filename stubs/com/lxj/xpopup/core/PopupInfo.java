// Stand-in for XPopup (com.lxj.xpopup): the options a builder hands to its popup view.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
  public boolean dismissOnTouchOutside = true;
  public boolean dismissOnBackPressed = true;
  public boolean hasShadowBg = true;
  public boolean isDestroyOnDismiss = false;
  public boolean isCenterHorizontal = false;
  public PopupAnimation popupAnimation;
  public View atView;
  public XPopupCallback callback;
}
