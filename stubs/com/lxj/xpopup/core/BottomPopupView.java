// Stand-in for XPopup (com.lxj.xpopup): a popup along the bottom edge of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends BasePopupView {
  public BottomPopupView(Context context) {
    super(context);
  }

  @Override
  void place(FrameLayout.LayoutParams params) {
    // The popup appears with no entrance animation here unless the builder asks for one. XPopup's
    // bottom popups slide up from the screen's edge.
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
  }
}
