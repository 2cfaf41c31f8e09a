package com.xm.ark.adcore.ad.loader.cache

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdCacheTest : AppTest() {

    private fun splash(adId: String, ecpm: Double): AdLoader {
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = adId
        item.thirdEcpm = ecpm
        return CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), CSJSource(), item, null, null, "scene")
    }

    @Test
    fun theCacheHandsOutTheDearestAdOfItsPosition() {
        // the position cache the app's AdWorker reads (AdCachePool's cache config)
        val cache = AdCachePool.getCacheConfig() as AdCache
        cache.putAdToPool("cache-pos", splash("cheap", 1.0))
        cache.putAdToPool("cache-pos", splash("dear", 3.0))
        assertNull(cache.loadAd("other-pos"))
        assertEquals("dear", cache.loadAd("cache-pos")?.positionId)
    }
}
