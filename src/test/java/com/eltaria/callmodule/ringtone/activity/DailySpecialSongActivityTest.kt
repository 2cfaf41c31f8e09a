package com.eltaria.callmodule.ringtone.activity

import com.alibaba.android.arouter.launcher.ARouter
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The daily songs page, opened by its route, lists the ringtone category the route names. On this host its layout
 * does not inflate (its progress view parses a hidden colour), so the test injects the route's extras as the page's
 * onCreate does (AbstractActivity) right after it.
 */
@RunWith(RobolectricTestRunner::class)
class DailySpecialSongActivityTest : AppTest() {

    @Test
    fun thePageTakesItsCategoryFromTheRoute() {
        ARouter.getInstance().build("/callshow/DailySpecialSongActivity").withInt("categoryId", 51).navigation()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = DailySpecialSongActivity().apply { intent = started }
        ARouter.getInstance().inject(activity)
        assertEquals(51, activity.categoryId)
    }
}
