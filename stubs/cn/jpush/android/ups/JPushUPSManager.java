// Stand-in for the JPush SDK (cn.jpush): the vendor push channel, which no service answers here,
// so every registration comes back without a token.
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {
  private JPushUPSManager() {
  }

  public static void registerToken(Context context, String appKey, String appSecret, String token,
      UPSRegisterCallBack callback) {
    if (callback != null) callback.onResult(new TokenResult(null, TokenResult.NO_SERVICE));
  }
}
