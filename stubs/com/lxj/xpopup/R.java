// Stand-in for XPopup's R class (com.lxj.xpopup.R): the one id the app reads is the bottom sheet
// of the material library's BottomSheetDialog, which XPopup takes from that library.
package com.lxj.xpopup;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int design_bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
  }
}
