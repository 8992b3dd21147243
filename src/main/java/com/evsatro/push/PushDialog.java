/*
 * Shows push messages as dialogs, always switching to the UI thread first. showDialog hands off to
 * the application's own dialog. showNotification builds a system overlay alert whose "查看" button
 * opens NotificationActivity.
 */
package com.evsatro.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.evsatro.activity.NotificationActivity;
import com.evsatro.application.RunFastApplication;
import com.evsatro.util.ThreadUtils;

public class PushDialog {
    /**
     * 消息弹窗
     *
     * @param title   标题
     * @param message 消息
     */
    public static void showDialog(String title, final String message) {
        ThreadUtils.runOnUiThread(() -> RunFastApplication.getAppInstance().showDialog(title, message));
    }

    /**
     * 通知弹窗 查看进入通知列表
     *
     * @param message 消息
     */
    public static void showNotification(Context context, final String message) {
        ThreadUtils.runOnUiThread(() -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        RunFastApplication.getAppInstance(), 5);
                builder.setTitle("系统通知").setMessage(message)
                        .setPositiveButton("查看", (dialog, which) -> {
                            Intent intent = new Intent(RunFastApplication.getAppInstance(), NotificationActivity.class);
                            // Needed because the activity is started from the application context
                            // rather than an Activity, and Android requires a new task in that
                            // case.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            RunFastApplication.getAppInstance().startActivity(intent);
                        }).setNegativeButton("确定", (dialog, which) -> dialog.dismiss());
                AlertDialog dialog = builder.create();
                // The dialog has no activity window to attach to, so it uses an overlay window
                // type. API 26 and above must use TYPE_APPLICATION_OVERLAY, and older releases use
                // TYPE_SYSTEM_ALERT.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
