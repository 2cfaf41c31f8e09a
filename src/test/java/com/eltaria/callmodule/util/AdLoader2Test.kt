/*
 * Finishes the activity before asking AdLoader2 for an ad, then checks that the callback answered
 * false.
 */
package com.eltaria.callmodule.util

import android.app.Activity
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLoader2Test : AppTest() {

    @Test
    fun anAdThatCannotBeLoadedForAClosingScreenAnswersItsCaller() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.finish()
        var shown: Boolean? = null

        AdLoader2.loadAd("1", activity) { shown = it }

        // Nothing is waited for after loadAd, so the false answer must arrive within that call.
        assertEquals(false, shown)
    }
}
