// Stand-in for the JPush SDK (cn.jpush), a remote push service that can't be had here: no device
// is registered with it, and its settings have nothing to act on.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
  private JPushInterface() {
  }

  public static void setDebugMode(boolean debug) {
  }

  public static void setSmartPushEnable(Context context, boolean enable) {
  }

  /** Empty: no push service here hands out registration ids. */
  public static String getRegistrationID(Context context) {
    return "";
  }
}
