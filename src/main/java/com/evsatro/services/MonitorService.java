/*
 * Goes into the foreground as soon as it is created, with one fixed notification that nothing
 * updates later. Tapping the notification fires the app's launch intent. Further starts add
 * nothing, and destruction removes the notification.
 */
package com.evsatro.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.example.runfastpeisong.R;

/**
 * Keeps the app's process in the foreground while the courier works, so order pushes and the
 * location log go on with the screen off: a lasting notification ("服务提醒" channel) that opens
 * the app. The main screen starts it; RunFastApplication.exit and the main screen's end stop it.
 */
public class MonitorService extends Service {
    /**
     * startForeground needs a non-zero id.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        PendingIntent open = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "high_system")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在运行，保持接收新订单")
                .setContentIntent(open)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
