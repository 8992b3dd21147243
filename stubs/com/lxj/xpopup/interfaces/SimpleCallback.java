// Stand-in for XPopup (com.lxj.xpopup): a callback whose steps do nothing unless overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
  @Override
  public void onShow(BasePopupView popupView) {
  }

  @Override
  public void beforeDismiss(BasePopupView popupView) {
  }

  @Override
  public void onDismiss(BasePopupView popupView) {
  }
}
