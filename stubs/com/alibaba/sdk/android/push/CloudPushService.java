// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), a remote push service that
// can't be had here: every alias call is refused, as no service answers.
package com.alibaba.sdk.android.push;

public class CloudPushService {
  static final String NO_SERVICE = "-1";

  public void addAlias(String alias, CommonCallback callback) {
    refuse(callback);
  }

  public void removeAlias(String alias, CommonCallback callback) {
    refuse(callback);
  }

  public void listAliases(CommonCallback callback) {
    refuse(callback);
  }

  private static void refuse(CommonCallback callback) {
    if (callback != null) callback.onFailed(NO_SERVICE, "no push service here");
  }
}
