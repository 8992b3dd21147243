// Stand-in for XPopup (com.lxj.xpopup): a popup just below the view given to the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {
  public AttachPopupView(Context context) {
    super(context);
  }

  @Override
  void place(FrameLayout.LayoutParams params) {
    params.gravity = Gravity.TOP | Gravity.START;
    View anchor = popupInfo.atView;
    if (anchor == null) return;
    // once the window is laid out: the anchor's place on screen, less the window's own
    post(() -> {
      int[] at = new int[2];
      int[] window = new int[2];
      anchor.getLocationOnScreen(at);
      getLocationOnScreen(window);
      params.leftMargin = at[0] - window[0];
      // The popup always goes below the anchor here. XPopup's own attach popup goes above the
      // anchor when there is not enough room below it.
      params.topMargin = at[1] - window[1] + anchor.getHeight();
      getPopupImplView().setLayoutParams(params);
    });
  }
}
