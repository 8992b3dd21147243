// Stand-in for the JPush SDK (cn.jpush): the push service's side. No push server can be had
// here, so a message arrives when it is handed to deliver (as a test does); like the real
// service, it is broadcast to the app's JPushMessageReceiver. Alias operations reach no server
// and are answered with ERROR_NO_SERVICE.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public class PushService {
  public static final int ERROR_NO_SERVICE = 6002;

  private PushService() {
  }

  public static void deliver(Context context, CustomMessage message) {
    send(context, intent(context, JPushMessageReceiver.KIND_MESSAGE)
        .putExtra("title", message.title)
        .putExtra("message", message.message)
        .putExtra("extra", message.extra));
  }

  public static void answerAlias(Context context, int sequence, String alias) {
    send(context, intent(context, JPushMessageReceiver.KIND_ALIAS)
        .putExtra("sequence", sequence)
        .putExtra("alias", alias)
        .putExtra("errorCode", ERROR_NO_SERVICE));
  }

  private static Intent intent(Context context, String kind) {
    return new Intent(JPushMessageReceiver.ACTION)
        .addCategory(context.getPackageName())
        .setPackage(context.getPackageName())
        .putExtra(JPushMessageReceiver.KIND, kind);
  }

  private static void send(Context context, Intent intent) {
    context.getApplicationContext().sendBroadcast(intent);
  }
}
