/*
 * Compares each tap with the last one, which is recorded in static fields shared by the whole app.
 */
package com.evsatro.util;

/**
 * Tells a second tap on the same view within a second from a real click, so an order action is
 * not sent twice.
 */
public class NoFastClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Updated even for a fast tap, so taps 600 ms apart stay fast for as long as they go on.
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }
}
