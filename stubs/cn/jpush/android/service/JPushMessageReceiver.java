// Stand-in for the JPush SDK (cn.jpush): the base of the app's push receiver. The push service
// (here PushService) reaches it with a broadcast of ACTION to the app's package; it hands each
// message or operation result to the app's overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
  public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
  static final String KIND = "kind";
  static final String KIND_MESSAGE = "message";
  static final String KIND_ALIAS = "alias";

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (KIND_MESSAGE.equals(intent.getStringExtra(KIND))) {
      CustomMessage message = new CustomMessage();
      message.title = intent.getStringExtra("title");
      message.message = intent.getStringExtra("message");
      message.extra = intent.getStringExtra("extra");
      onMessage(context, message);
    } else if (KIND_ALIAS.equals(intent.getStringExtra(KIND))) {
      onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra("alias"),
          intent.getIntExtra("sequence", 0), intent.getIntExtra("errorCode", 0)));
    }
  }

  public void onMessage(Context context, CustomMessage customMessage) {
  }

  public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
  }
}
