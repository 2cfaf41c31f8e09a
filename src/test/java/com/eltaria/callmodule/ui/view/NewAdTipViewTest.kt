/*
 * Each test makes a NewAdTipView on a bare activity whose content frame starts empty, and counts
 * that frame's children after showing the tip and after hiding it.
 */
package com.eltaria.callmodule.ui.view

import android.app.Activity
import android.view.ViewGroup
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tip SupportAuthorDialog puts over the screen on top while its reward video shows. */
@RunWith(RobolectricTestRunner::class)
class NewAdTipViewTest : AppTest() {

    @Test
    fun theTipIsShownAfterAGarbageCollection() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val tip = NewAdTipView(activity)
        // The collection runs between making the tip and showing it, so the count of 1 needs the
        // tip to still reach its activity.
        System.gc()
        tip.showAdTip()
        AppHost.settle()
        assertEquals(1, content.childCount)
    }

    @Test
    fun hidingTheTipTakesItOffTheScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val tip = NewAdTipView(activity)
        tip.showAdTip()
        AppHost.settle()
        // hideAdTip is read without AppHost.settle, so its removal has to take effect at once.
        tip.hideAdTip()
        assertEquals(0, content.childCount)
    }
}
