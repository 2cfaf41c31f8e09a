/*
 * Checks WebTaskProgressView's animated progress with the choreographer paused, so each 16 ms
 * clock step delivers one frame. Animating to 100 runs the completion callback exactly once.
 * Calling cancelAnimation after 60 frames (960 ms) stops the animation so the callback never runs.
 */
package com.xm.ark.adcore.ad.view

import android.app.Activity
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebTaskProgressViewTest : AppTest() {

    @Test
    fun aFullBarCompletesTheTaskOnce() {
        ShadowChoreographer.setPaused(true) // frames come as the clock moves, as on a phone
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WebTaskProgressView(activity)
        activity.setContentView(view)
        var completed = 0
        view.setCompleRunnable { completed++ }

        view.setProgressWithAnim(100f)
        // 2000 frames of 16 ms is 32 s, far longer than the animation; a count of 1 shows the
        // callback does not repeat on later frames.
        repeat(2000) { AppHost.settle(Duration.ofMillis(16)) } // one frame each

        assertEquals(1, completed)
    }

    @Test
    fun aCancelledAnimationDoesNotGoOn() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WebTaskProgressView(activity)
        activity.setContentView(view)
        var completed = 0
        view.setCompleRunnable { completed++ }

        view.setProgressWithAnim(100f)
        repeat(60) { AppHost.settle(Duration.ofMillis(16)) }
        view.cancelAnimation()
        repeat(2000) { AppHost.settle(Duration.ofMillis(16)) }

        assertEquals(0, completed)
    }
}
