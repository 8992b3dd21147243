// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), a remote push service that can't be
// had here: registering and account binding reach no service and do nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
  private MiPushClient() {
  }

  public static void registerPush(Context context, String appId, String appKey) {
  }

  public static void setUserAccount(Context context, String account, String category) {
  }

  public static void unsetUserAccount(Context context, String account, String category) {
  }
}
