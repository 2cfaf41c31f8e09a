package com.eltaria.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import host.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guide's server config (GuideConfigFetcher's answer, GuideConfigResponse.onSuccess): each function type sets
 * which guide comes first, the timed guide's daily limit and the card guide, in the list's order. The flow that
 * follows (startGuideFlow) stops on this host at its first ARouter navigation: the route is a hidden string, empty here,
 * and ARouter refuses an empty path. Types 502/503 are left out: they set flags for the whole run with no way back.
 */
@RunWith(RobolectricTestRunner::class)
class GuideConfigResponseTest : AppTest() {

    private fun answer(vararg types: Int?) {
        val body = if (types.isEmpty()) null else types.map { TablePlaqueConfigBean().apply { functionType = it!! } }
        try {
            GuideConfigResponse(GuideManager()).onSuccess(body)
        } catch (e: RuntimeException) {
            // startGuideFlow's navigation to a hidden (empty) route; the config has been applied before it.
        }
    }

    @After
    fun restore() {
        answer(500)
        GuideManager.timedGuide = false
        GuideManager.cardGuideEnabled = false
    }

    @Test
    fun theServerConfigSetsGuideOrderTimedLimitAndCardInListOrder() {
        answer(501)
        assertFalse("501: the secondary guide first", GuideManager.primaryGuide)
        answer(501, 500)
        assertTrue("the later entry wins", GuideManager.primaryGuide)
        answer(500, 501)
        assertFalse(GuideManager.primaryGuide)

        answer(600)
        assertTrue(GuideManager.timedGuide)
        assertEquals("600: once a day", 1, GuideManager.guideShowLimit)
        answer(601)
        assertEquals("601: twice a day", 2, GuideManager.guideShowLimit)
        answer(602)
        assertEquals("602: no limit", Int.MAX_VALUE, GuideManager.guideShowLimit)

        GuideManager.timedGuide = false
        answer(504)
        assertTrue("504: the card guide", GuideManager.cardGuideEnabled)
        assertFalse("504 leaves the timed guide alone", GuideManager.timedGuide)

        // An empty answer, or types it does not know, change nothing.
        answer()
        GuideConfigResponse(GuideManager()).runCatching { onSuccess(emptyList()) }
        answer(0, 505, 603)
        assertFalse(GuideManager.primaryGuide)
        assertFalse(GuideManager.timedGuide)
        assertEquals(Int.MAX_VALUE, GuideManager.guideShowLimit)
        assertTrue(GuideManager.cardGuideEnabled)
    }
}
