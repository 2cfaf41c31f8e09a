/*
 * Checks the price a BiddingAdLoader reports when it loses a bid. biddingECPMLoss takes the
 * winning loader's configured price and stores the loss price in cents.
 */
package com.xm.ark.adcore.ad.loader

import android.app.Activity
import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BiddingAdLoaderTest : AppTest() {

    /**
     * Builds a position item for a CSJ splash with the given id, configured price and property;
     * property 5 is the bidding case.
     */
    private fun item(adId: String, ecpm: Double, property: Int) = PositionConfigBean.PositionConfigItem().apply {
        adType = 4
        adPositionType = 1
        this.adId = adId
        thirdEcpm = ecpm
        this.property = property
    }

    @Test
    fun aLostBidReportsTheWinnersPriceInCents() {
        val app = RuntimeEnvironment.getApplication()
        // This bare subclass gives its loading and showing hooks empty bodies, so nothing loads or
        // shows and only the loss handling affects the result.
        val lost = object : BiddingAdLoader(app, CSJSource(), item("lost", 1.0, property = 5), null, null, "scene") {
            override fun startLoad() {}
            override fun doShow(activity: Activity?) {}
            override fun loadAfterInit() {}
            override fun startWinLoad() {}
            override fun startLossLoad() {}
            override fun getAdSourceType() = AdSourceType.SPLASH
        }
        val winner = CSJAdLoaderGenerator().createLoader(app, CSJSource(), item("won", 12.34, property = 0), null, null, "scene")
        // The winner was built with property 0 and a configured price of 12.34.
        lost.biddingECPMLoss(winner)
        // the winner's 12.34 plus the default loss price of 1
        assertEquals(1334, lost.lossEcpmCents)
    }
}
