// Stand-in for Kongzue DialogV2's settings (com.kongzue.dialog.util), which no registry here
// serves: the app sets the style of that library's dialogs, and shows none of them.
package com.kongzue.dialog.util;

public class DialogSettings {
  public static STYLE style = STYLE.STYLE_KONGZUE;

  public enum STYLE {
    STYLE_KONGZUE
  }

  /** Nothing to prepare: the style is read when a dialog of this library is built. */
  public static void init() {
  }
}
