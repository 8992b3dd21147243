// Stand-in for the AMap map SDK (com.amap.api.maps), a map renderer with remote tiles that can't
// be had here: the map view draws only what the app puts on it and sends nothing, so the privacy
// consent has nothing to gate (the location client keeps its own).
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
  private MapsInitializer() {
  }

  public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
  }

  public static void updatePrivacyAgree(Context context, boolean isAgree) {
  }
}
