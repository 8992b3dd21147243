// Stand-in for the JPush SDK (cn.jpush), a remote push service that can't be had here: no device
// is registered with it, its settings have nothing to act on, and alias operations come back to
// the app's receiver as failed (PushService.ERROR_NO_SERVICE).
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.service.PushService;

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

  public static void setAlias(Context context, int sequence, String alias) {
    PushService.answerAlias(context, sequence, alias);
  }

  public static void deleteAlias(Context context, int sequence) {
    PushService.answerAlias(context, sequence, null);
  }

  public static void getAlias(Context context, int sequence) {
    PushService.answerAlias(context, sequence, null);
  }

  /** Tags: the app reads no answer. */
  public static void cleanTags(Context context, int sequence) {
  }
}
