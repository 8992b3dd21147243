/*
 * Static helpers over a single SharedPreferences file named runfast, which init opens and every
 * call shares.
 */
package com.evsatro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and sign-in state (token, user, push config …) in one
 * SharedPreferences file. init must run first (the Application does it).
 */
public class SharedPreferenceUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("runfast", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Null when the key is absent.
        return sp.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * Removing a key that is absent does nothing.
     */
    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
