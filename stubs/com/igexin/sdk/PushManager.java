// Stand-in for the Getui push SDK (com.igexin.sdk), a remote push service that can't be had
// here: nothing starts, and alias binding is refused (false) as no service answers.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
  private static final PushManager INSTANCE = new PushManager();

  private PushManager() {
  }

  public static PushManager getInstance() {
    return INSTANCE;
  }

  public void initialize(Context context) {
  }

  public boolean bindAlias(Context context, String alias) {
    return false;
  }

  public boolean unBindAlias(Context context, String alias, boolean unbindSelf) {
    return false;
  }
}
