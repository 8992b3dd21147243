// Stand-in for XPopup (com.lxj.xpopup): a popup that inflates its implementation layout
// (getImplLayoutId) into a full-screen dialog window, placed by its subclass, with the builder's
// options (shadow, dismissal on touch outside or back, animation, callback).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
  private static final int SHADOW = 0x7F000000;

  public PopupInfo popupInfo = new PopupInfo();
  private View implView;
  private Dialog dialog;
  private boolean showing;

  public BasePopupView(Context context) {
    super(context);
  }

  protected abstract int getImplLayoutId();

  /** The popup's width in pixels; 0 keeps the width that its layout gives. */
  protected int getPopupWidth() {
    return 0;
  }

  protected void onCreate() {
  }

  protected void onShow() {
  }

  protected void onDismiss() {
  }

  /** Where the implementation view sits in the window: centred unless a subclass says otherwise. */
  void place(FrameLayout.LayoutParams params) {
    params.gravity = Gravity.CENTER;
  }

  public View getPopupImplView() {
    return implView;
  }

  public boolean isShow() {
    return showing;
  }

  public boolean isDismiss() {
    return !showing;
  }

  public BasePopupView show() {
    if (showing) return this;
    if (implView == null) {
      implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) implView.getLayoutParams();
      if (getPopupWidth() > 0) params.width = getPopupWidth();
      addView(implView, params);
      onCreate();
    }
    place((FrameLayout.LayoutParams) implView.getLayoutParams());
    // The shadow appears at once here. XPopup fades the shadow in along with the popup's entrance.
    setBackgroundColor(popupInfo.hasShadowBg ? SHADOW : Color.TRANSPARENT);
    if (dialog == null) {
      dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
      dialog.setContentView(this);
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.setOnKeyListener((d, keyCode, event) -> {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
        return true;
      });
    }
    dialog.show();
    showing = true;
    if (popupInfo.popupAnimation == PopupAnimation.TranslateFromTop) {
      implView.post(() -> {
        implView.setTranslationY(-implView.getBottom());
        implView.animate().translationY(0).setDuration(250);
      });
    }
    onShow();
    if (popupInfo.callback != null) popupInfo.callback.onShow(this);
    return this;
  }

  public void dismiss() {
    if (!showing) return;
    if (popupInfo.callback != null) popupInfo.callback.beforeDismiss(this);
    showing = false;
    // The dialog closes at once here, with no exit animation. XPopup plays the popup's exit
    // animation first and reports onDismiss only after it ends.
    dialog.dismiss();
    onDismiss();
    if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
    if (popupInfo.isDestroyOnDismiss) {
      // the next show builds the popup again, from onCreate on
      ((ViewGroup) getParent()).removeView(this);
      removeAllViews();
      implView = null;
      dialog = null;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP && implView != null && popupInfo.dismissOnTouchOutside) {
      Rect bounds = new Rect();
      implView.getHitRect(bounds);
      if (!bounds.contains((int) event.getX(), (int) event.getY())) dismiss();
    }
    return true;
  }
}
