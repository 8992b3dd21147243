/*
 * The last handled tap time lives inside the listener itself, so each call replaces any earlier
 * listener and starts with a fresh timer.
 */
package com.evsatro.util

import android.view.View

/**
 * Sets a click listener (on a view that is there) that ignores taps coming within interval ms of
 * the last one handled, so a double tap sends a request once.
 */
fun View?.throttleClicks(interval: Long = 500, doFirst: (View) -> Unit) {
    var lastClick = 0L
    this?.setOnClickListener {
        val now = System.currentTimeMillis()
        // With interval 500, taps at t, t+300 and t+600 run doFirst for the first and third only;
        // the first tap always passes because lastClick starts at 0.
        if (now - lastClick >= interval) {
            lastClick = now
            doFirst(it)
        }
    }
}
