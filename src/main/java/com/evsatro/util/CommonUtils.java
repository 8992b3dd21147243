/*
 * Helpers that reach system services read the static context set by init. Before init, toast
 * silently does nothing and getContext returns null. The rest are pure string, number and date
 * helpers plus Log.i wrappers.
 */
package com.evsatro.util;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers the whole app shares: toasts, the request headers, dialling, logging and a few
 * checks of the device's state. init must run first (the Application does it).
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    static Context context;

    public static void init(Context context) {
        // Storing the application context rather than the caller's lets this static field outlive
        // any activity.
        CommonUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Shows a short toast; it may be called from any thread. Null or empty text shows nothing.
     */
    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }
        // Posted to the UI thread because a Toast has to be shown from a Looper thread.
        ThreadUtils.runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * The headers every request to the server carries: the token the sign-in gave, kept in
     * SharedPreferenceUtil under "token" (empty before the courier signs in).
     */
    public static Map<String, String> getHeader() {
        // Builds a new map on each call, so a caller may add headers without affecting anyone
        // else.
        Map<String, String> header = new HashMap<>();
        header.put("token", SharedPreferenceUtil.getString("token", ""));
        return header;
    }

    /**
     * Opens the dialler with the number filled in; the courier places the call.
     */
    public static void call(Context context, String tel) {
        // ACTION_DIAL only fills in the dialler, so it needs no CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dp2px(float dp) {
        // Uses the system display density and rounds to the nearest pixel. 64 dp at density 3
        // gives 192 px; 2.5 dp at density 1.5 gives 3.75 + 0.5, cut to 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void tag(String msg) {
        Log.i(TAG, msg);
    }

    public static void tag(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Drops the zeros after the decimal point, and the point if nothing is left: "12.50" gives
     * "12.5", "12.00" gives "12"; a number without a point stays as it is.
     */
    public static String subZeroAndDot(String s) {
        // The point must be present and not first. So "100" keeps its zeros and ".50" is returned
        // untouched, while "12.00" passes through "12." on its way to "12".
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * True for a non-empty text of digits only, such as an order's number mark "12".
     */
    public static boolean isNumeric(String s) {
        // The whole string must match, so "", "-1" and "1.5" give false.
        return s != null && s.matches("[0-9]+");
    }

    /**
     * Today as yyyy-MM-dd, the date the log records carry.
     */
    public static String getDate() {
        // Creates a new formatter on each call, as SimpleDateFormat isn't thread-safe.
        // Locale.CHINA fixes the digits, and the device's time zone decides the day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The name of the process with this pid, or null when it isn't one of this app's.
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            // Scans the processes the system reports; a null list or no matching pid gives null.
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The package names of the processes running now, as far as the system lets the app see them.
     */
    public static List<String> getRunningApp() {
        List<String> names = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Each entry is the processName the system reports; a null list gives an empty
                // result.
                names.add(info.processName);
            }
        }
        return names;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the fully qualified class name, such as "com.evsatro.services.MonitorService".
        // getRunningServices is deprecated, and on Android 8 and later it reports only the app's
        // own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isLocationProviderEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The device's id: phones no longer hand an IMEI to apps, so this is its ANDROID_ID.
     */
    public static String getIMEIDeviceId(Context context) {
        // On Android 8 and later ANDROID_ID differs per app signing key and per user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
