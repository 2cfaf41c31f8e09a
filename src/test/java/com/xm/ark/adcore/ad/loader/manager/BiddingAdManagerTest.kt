package com.xm.ark.adcore.ad.loader.manager

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BiddingAdManagerTest : AppTest() {

    private fun bean(sourceId: String) = StatisticsAdBean().apply { setSourceId(sourceId); setPriority("1") }

    /** Reports held back until the source configuration is there get the bid data of their own source. */
    @Test
    fun aDeferredPlacementDetailGetsItsOwnSourcesBid() {
        val manager = BiddingAdManager()
        manager.submitLoad(bean("csj"), 200, "")
        val detail = bean("gdt")
        manager.dispatchBid(detail, 1L, 2L, 1L)

        // The bid data is filled in before the report, which needs the ad SDK's params (the SDK is not started here).
        runCatching {
            manager.initSources(mapOf(
                "csj" to AutoStrategyManager.AutoStrategyResult.create("s", 1.0, 1.0, "csj"),
                "gdt" to AutoStrategyManager.AutoStrategyResult.create("s", 2.0, 2.0, "gdt")), 0)
        }

        assertEquals("gdt", detail.bidSourceIdMax)
    }
}
