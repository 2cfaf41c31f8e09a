package com.eltaria.callmodule.data.model

import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A theme is the same theme as another of its id, as a key too. */
@RunWith(RobolectricTestRunner::class)
class ThemeDataTest : AppTest() {

    @Test
    fun aThemeAndItsCloneAreOneEntryInASet() {
        val rain = ThemeData(id = "1", title = "Rain", videoUrl = "v/1.mp4")
        assertEquals(1, hashSetOf(rain, rain.clone()).size)
    }
}
