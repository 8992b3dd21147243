/*
 * Checks the project's CountDownTimer on Robolectric's paused main looper: time moves only through
 * idleFor, and the fields record each tick and the finish.
 */
package com.evsatro.util

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The grab delay and the check deadlines count down with CountDownTimer. */
@RunWith(RobolectricTestRunner::class)
class CountDownTimerTest {

    private val ticks = mutableListOf<Long>()
    private var finished = false

    private fun timer(millis: Long) = object : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up to whole seconds: 2999 ms left gives (2999 + 999) / 1000 = 3, exactly 2000
            // gives 2.
            ticks.add((millisUntilFinished + 999) / 1000)
        }

        override fun onFinish() {
            finished = true
        }
    }

    @Test
    fun ticksEverySecondThenFinishes() {
        timer(3000).start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf(3L, 2L, 1L), ticks)
        assertEquals(true, finished)
    }

    @Test
    fun aCancelledTimerNeverFinishes() {
        val timer = timer(3000).start()
        // After 1.5 s only the ticks for 3 and 2 have come; the cancel stops the rest and the
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        timer.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(finished)
        assertEquals(listOf(3L, 2L), ticks)
    }
}
