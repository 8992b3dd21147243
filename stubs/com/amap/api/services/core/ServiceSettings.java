// Stand-in for the AMap search SDK (com.amap.api.services), a remote search service that can't be
// had here: like the SDK, its searches can't be made before the user has seen and agreed to the
// privacy terms.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
  private static boolean privacyShown;
  private static boolean privacyAgreed;

  private ServiceSettings() {
  }

  public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    privacyShown = isContains && isShow;
  }

  public static void updatePrivacyAgree(Context context, boolean isAgree) {
    privacyAgreed = isAgree;
  }

  /** Throws unless the privacy terms were shown and agreed to. */
  public static void checkPrivacy() throws AMapException {
    if (!privacyShown || !privacyAgreed) throw new AMapException("search privacy terms not shown to and agreed by the user");
  }
}
