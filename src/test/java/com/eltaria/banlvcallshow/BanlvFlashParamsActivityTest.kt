/*
 * Checks the flash parameters page end to end. Stored values are written through FlashSettings
 * under the "call" key, and the page is opened from the intent that the home tab's flash button
 * starts. Its three labels are read back through labels. touch sends a single ACTION_DOWN to a
 * seek bar at its left edge or at its full width, and the test expects that alone to move the bar
 * to its lowest or highest value.
 */
package com.eltaria.banlvcallshow

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.FlashSettings

/**
 * The call-flash parameters page, opened from the virtual-call tab: it shows the stored times, duration and interval, the
 * person drags the bars, and "save" stores what they show.
 */
@RunWith(RobolectricTestRunner::class)
class BanlvFlashParamsActivityTest : AppTest() {

    private fun labels(activity: Activity) = listOf(R.id.tv_times, R.id.tv_duration, R.id.tv_interval)
        .map { activity.findViewById<TextView>(it).text.toString() }

    /** A finger put down on the bar [id] at its start or its end. */
    private fun touch(activity: Activity, id: Int, atEnd: Boolean) {
        val bar = activity.findViewById<View>(id)
        val now = SystemClock.uptimeMillis()
        // x is in the bar's own coordinates, so 0 is its start and its width is its end. A y of
        // half the height keeps the touch inside the bar.
        val x = if (atEnd) bar.width.toFloat() else 0f
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
    }

    @Test
    fun thePageShowsTheStoredFlashAndSaveStoresWhatTheBarsShow() {
        FlashSettings.saveTimes("call", 5)
        FlashSettings.saveDuration("call", 3)
        FlashSettings.saveInterval("call", 4)
        // opened from the virtual-call tab's flash button
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = BanlvHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.requireView().findViewById<View>(R.id.tv_flash_params).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(BanlvFlashParamsActivity::class.java.name, started?.component?.className)
        val activity = Robolectric.buildActivity(BanlvFlashParamsActivity::class.java, started).setup().get()
        AppHost.settle()
        // A stored duration of 3 and interval of 4 show as 300ms and 400ms, so the labels show the
        // stored number times 100 ms.
        assertEquals(listOf("(5次)", "(300ms)", "(400ms)"), labels(activity))

        touch(activity, R.id.sb_flash_times, atEnd = false)
        touch(activity, R.id.sb_flash_interval, atEnd = true)
        // The interval bar at its end shows 1600ms, which save stores as 16. The times bar at its
        // start shows 1, not 0. Duration is untouched at 300ms.
        assertEquals(listOf("(1次)", "(300ms)", "(1600ms)"), labels(activity))

        activity.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(listOf(1, 3, 16), listOf(FlashSettings.getTimes("call"), FlashSettings.getDuration("call"), FlashSettings.getInterval("call")))
        assertEquals("您已成功保存设置", ShadowToast.getTextOfLatestToast())
    }
}
