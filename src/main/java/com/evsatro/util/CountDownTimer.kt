/*
 * Drives a countdown with one Runnable on the main looper: start sets a deadline on the
 * elapsed-realtime clock and posts the Runnable, and each run passes the time left to onTick and
 * reposts itself until the deadline has passed, then calls onFinish once.
 */
package com.evsatro.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down on the main thread: onTick every countDownInterval ms with the time left, then
 * onFinish. Unlike android.os.CountDownTimer, start returns this class, and cancel stops it for
 * good until start runs again.
 */
abstract class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var stopTimeInFuture = 0L

    private val tick = object : Runnable {
        override fun run() {
            val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                onFinish()
            } else {
                onTick(millisLeft)
                // With 1500 ms left and a 1000 ms interval it waits 1000, then 500, so onFinish
                // lands on the deadline and not after it.
                handler.postDelayed(this, minOf(millisLeft, countDownInterval))
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): CountDownTimer {
        handler.removeCallbacks(tick)
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
        return this
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
