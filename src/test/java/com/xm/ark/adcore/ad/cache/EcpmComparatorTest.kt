/*
 * Checks how EcpmComparator orders CSJ splash loaders built from position items. Cached ads rank
 * by their configured price, bidding ads rank by the bid they received, and a bidding ad with no
 * bid yet goes last. The splash helper builds every loader the same way, so only the id, price and
 * property differ between them.
 */
package com.xm.ark.adcore.ad.cache

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EcpmComparatorTest : AppTest() {

    private fun splash(adId: String, ecpm: Double, property: Int = 0): AdLoader {
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = adId
        item.thirdEcpm = ecpm
        item.property = property
        return CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), CSJSource(), item, null, null, "scene")
    }

    @Test
    fun cachedAdsRankByPriceAndBiddingAdsByTheirBid() {
        val low = splash("low", 1.0)
        val high = splash("high", 3.0)
        // Property 5 is the bidding case. Once a bid of 2.0 is set, that bid, not the configured
        // 9.0, is what this loader ranks by.
        val bid = splash("bid", 9.0, property = 5)
        bid.setCurADSourceEcpmPrice(2.0)
        val noBidYet = splash("nobid", 9.0, property = 5)

        val ranked = mutableListOf(low, noBidYet, bid, high)
        ranked.sortWith(EcpmComparator())

        // The sort is descending: high (3.0), bid (2.0), low (1.0), and then nobid last despite
        // its configured 9.0.
        assertEquals(listOf("high", "bid", "low", "nobid"), ranked.map { it.positionId })
    }

    @Test
    fun twoAdsOfTheSamePriceRankEqual() {
        assertEquals(0, EcpmComparator().compare(splash("first", 2.0), splash("second", 2.0)))
    }
}
