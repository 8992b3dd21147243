// Stand-in for JCore (cn.jiguang): no data is collected or sent here, so the privacy consent and
// auto-wakeup settings have nothing to act on.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
  private JCollectionAuth() {
  }

  public static void setAuth(Context context, boolean auth) {
  }

  public static void enableAutoWakeup(Context context, boolean enable) {
  }
}
