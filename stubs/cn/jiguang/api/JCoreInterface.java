// Stand-in for JCore (cn.jiguang), the base of the JPush SDK, a remote service that can't be had
// here: nothing wakes, so the setting has nothing to act on.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
  private JCoreInterface() {
  }

  public static void setWakeEnable(Context context, boolean enable) {
  }
}
