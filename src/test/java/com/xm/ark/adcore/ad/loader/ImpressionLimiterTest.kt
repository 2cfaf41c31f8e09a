/*
 * Checks ImpressionLimiter's waiting time after a show. A global config limits CSJ splash
 * positions of position type "1" to one show per 30 seconds, recordShowTime starts the wait, and
 * isRecentlyShown reports it per ad id. Bidding loaders are held back only once the platform limit
 * sets limitedBidding.
 */
package com.xm.ark.adcore.ad.loader

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppHost
import host.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImpressionLimiterTest : AppTest() {

    /** A CSJ splash loader (ad type 4) as the generator builds it for a position item. */
    private fun splash(adId: String, property: Int = 0): AdLoader {
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = adId
        item.property = property
        return CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), CSJSource(), item, null, null, "scene")
    }

    @Test
    fun aShownPositionWaitsTheConfiguredTimeAndBiddingOnlyWhenLimited() {
        val limit = GlobalConfigBean.PlatformLimit()
        limit.limitedPlatform = CSJSource().sourceType
        limit.limitedTime = 30
        val byType = GlobalConfigBean.ImpressionLimit()
        byType.adPositionType = "1"
        byType.platformLimits = listOf(limit)
        val config = GlobalConfigBean()
        config.impressionLimits = listOf(byType)
        ImpressionLimiter.updateImpressionLimits(config)

        val shown = splash("limit-a")
        val other = splash("limit-b")
        val bidding = splash("limit-c", property = 5)
        assertFalse(ImpressionLimiter.isRecentlyShown(shown))

        ImpressionLimiter.recordShowTime(shown)
        ImpressionLimiter.recordShowTime(bidding)
        // Ten seconds after both shows, the shown ad is within its 30 s limit. The other id was
        // never recorded, and the bidding one is exempt while limitedBidding is false.
        AppHost.settle(Duration.ofSeconds(10))
        assertTrue(ImpressionLimiter.isRecentlyShown(shown))
        assertFalse(ImpressionLimiter.isRecentlyShown(other))
        assertFalse(ImpressionLimiter.isRecentlyShown(bidding))

        // This is set on the same PlatformLimit after the update, and the next check already
        // applies it, so the limiter reads this object itself.
        limit.limitedBidding = true
        assertTrue(ImpressionLimiter.isRecentlyShown(bidding))

        // At 10 + 21 = 31 s since the show, the ad is past the 30 s limit.
        AppHost.settle(Duration.ofSeconds(21))
        assertFalse(ImpressionLimiter.isRecentlyShown(shown))
    }
}
