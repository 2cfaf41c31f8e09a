/*
 * Checks AdCache, the cache behind AdCachePool's cache config. loadAd hands out the dearest ad of
 * a position, ads are dropped once their cache time has passed, each position keeps only a limited
 * number of ads, and EntryComparator ranks an entry equal to itself. All the loaders are CSJ
 * splash loaders that differ only in id and configured price.
 */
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
        // A position with nothing put in gives null rather than an ad from another position.
        assertNull(cache.loadAd("other-pos"))
        assertEquals("dear", cache.loadAd("cache-pos")?.positionId)
    }

    /** A cached ad is handed out for its cache time (a loader's default: 30 minutes), then dropped. */
    @Test
    fun anAdLeavesTheCacheOnceItsCacheTimeHasPassed() {
        AppHost.agreeOnFirstStart()
        val cache = AdCachePool.getCacheConfig() as AdCache
        // The older ad is put in at 0 min and expires at 30; the newer is put in at 20 and expires
        // at 50. At 20 min the dearer older ad wins, at 31 only the newer is left, and at 51 none
        // remain.
        cache.putAdToPool("expiry-pos", splash("older", 3.0))
        AppHost.settle(Duration.ofMinutes(20))
        cache.putAdToPool("expiry-pos", splash("newer", 1.0))
        assertEquals("older", cache.loadAd("expiry-pos")?.positionId)

        AppHost.settle(Duration.ofMinutes(11))
        assertEquals("newer", cache.loadAd("expiry-pos")?.positionId)

        AppHost.settle(Duration.ofMinutes(20))
        assertNull(cache.loadAd("expiry-pos"))
    }

    /** A position keeps at most the bid cache limit of cached ads (3 when the global config names none): the dearest. */
    @Test
    fun aPositionKeepsOnlyItsDearestAdsUpToTheLimit() {
        val cache = AdCachePool.getCacheConfig() as AdCache
        // Five ads are put in at 2, 5, 1, 4 and 3. With a limit of 3, the 1.0 and 2.0 ads are
        // dropped whatever order they arrived in.
        listOf(2.0, 5.0, 1.0, 4.0, 3.0).forEach { cache.putAdToPool("limit-pos", splash("ecpm-$it", it)) }
        assertEquals(setOf("ecpm-5.0", "ecpm-4.0", "ecpm-3.0"), cache.getEntries("limit-pos").map { it.loader.positionId }.toSet())
    }

    @Test
    fun anEntryRanksEqualToItself() {
        val entry = CacheEntry.create(splash("ad", 2.0))
        assertEquals(0, EntryComparator.INSTANCE.compare(entry, entry))
    }
}
