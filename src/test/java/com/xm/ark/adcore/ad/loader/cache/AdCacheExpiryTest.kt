package com.xm.ark.adcore.ad.loader.cache

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdCacheExpiryTest : AppTest() {

    private fun splash(adId: String, ecpm: Double): AdLoader {
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = adId
        item.thirdEcpm = ecpm
        return CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), CSJSource(), item, null, null, "scene")
    }

    /** A cached ad is handed out for its cache time (a loader's default: 30 minutes), then dropped. */
    @Test
    fun anAdLeavesTheCacheOnceItsCacheTimeHasPassed() {
        val cache = AdCachePool.getCacheConfig() as AdCache
        cache.putAdToPool("expiry-pos", splash("older", 3.0))
        AppHost.settle(Duration.ofMinutes(20))
        cache.putAdToPool("expiry-pos", splash("newer", 1.0))
        assertEquals("older", cache.loadAd("expiry-pos")?.positionId)

        AppHost.settle(Duration.ofMinutes(11))
        assertEquals("newer", cache.loadAd("expiry-pos")?.positionId)

        AppHost.settle(Duration.ofMinutes(20))
        assertNull(cache.loadAd("expiry-pos"))
    }
}
