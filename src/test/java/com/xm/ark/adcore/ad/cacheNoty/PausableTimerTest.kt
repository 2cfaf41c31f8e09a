/*
 * Checks that a PausableTimer whose tick is handled only after its deadline has passed calls
 * onTick once and then finishes, rather than ticking on.
 */
package com.xm.ark.adcore.ad.cacheNoty

import android.os.Looper
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PausableTimerTest : AppTest() {

    @Test
    fun aTickHandledLateAfterTheDeadlineFinishesTheTimer() {
        var ticks = 0
        val timer = object : PausableTimer(1000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                ticks++
            }

            override fun onFinish(elapsedTime: Long) {}
        }

        timer.start()
        ShadowSystemClock.advanceBy(Duration.ofMillis(1300)) // the main thread was busy past the deadline
        // Running up to 20 queued tasks gives the timer room to tick more than once if that late
        // tick did not end it.
        repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }

        assertEquals(1, ticks)
    }
}
