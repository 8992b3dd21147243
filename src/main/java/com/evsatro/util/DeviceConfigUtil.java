/*
 * Wraps its own SharedPreferences file, device_config, apart from the one SharedPreferenceUtil
 * opens. init must run before any get or put, because both use the static sp that init sets.
 */
package com.evsatro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of this device that outlive a sign-out (such as whether the agreement dialog was
 * shown), kept apart from SharedPreferenceUtil's account data.
 */
public class DeviceConfigUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("device_config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
