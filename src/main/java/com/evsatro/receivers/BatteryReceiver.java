/*
 * Turns the battery broadcast's level into a whole percentage of its scale and stores it as text.
 */
package com.evsatro.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.evsatro.application.RunFastApplication;

/**
 * Registered by the main screen for the battery's sticky broadcast: keeps the charge level in
 * percent (e.g. "85") in RunFastApplication.batteryLevel.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level (-1) or a zero scale keeps the old value. Level 170 on scale 200 gives
        // 170 * 100 / 200 = 85, and integer division drops any fraction.
        if (level >= 0 && scale > 0) {
            RunFastApplication.batteryLevel = String.valueOf(level * 100 / scale);
        }
    }
}
