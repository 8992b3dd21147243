// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that hands its
// options to a custom popup view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
  private XPopup() {
  }

  public static class Builder {
    private final PopupInfo info = new PopupInfo();

    /** The popup view given to asCustom brings its own context. */
    public Builder(Context context) {
    }

    public Builder dismissOnTouchOutside(boolean dismiss) {
      info.dismissOnTouchOutside = dismiss;
      return this;
    }

    public Builder dismissOnBackPressed(boolean dismiss) {
      info.dismissOnBackPressed = dismiss;
      return this;
    }

    public Builder hasShadowBg(boolean shadow) {
      info.hasShadowBg = shadow;
      return this;
    }

    /** These popups can't be dragged, whatever is asked. */
    public Builder enableDrag(boolean enable) {
      return this;
    }

    public Builder isDestroyOnDismiss(boolean destroy) {
      info.isDestroyOnDismiss = destroy;
      return this;
    }

    public Builder isCenterHorizontal(boolean center) {
      info.isCenterHorizontal = center;
      return this;
    }

    public Builder popupAnimation(PopupAnimation animation) {
      info.popupAnimation = animation;
      return this;
    }

    public Builder atView(View view) {
      info.atView = view;
      return this;
    }

    public Builder setPopupCallback(XPopupCallback callback) {
      info.callback = callback;
      return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = info;
      return popupView;
    }
  }
}
