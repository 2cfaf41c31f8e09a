/*
 * Checks that AdPreloadManager.preLoad still sets its preloading flag, rather than stopping early,
 * for an auto push whose only position already has an ad in the cache. It caches a loader for that
 * position and marks the SDK as started by setting AdCoreSdk's private sInitialized flag through
 * reflection. It resets that flag afterwards so other tests see the SDK as not started.
 */
package com.xm.ark.adcore.ad.loader

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.data.PreLoadBean
import com.xm.ark.adcore.ad.loader.cache.AdCache
import com.xm.ark.adcore.ad.loader.cache.AdCachePool
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppHost
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdPreloadManagerTest : AppTest() {

    @Test
    fun anAutoPushWhosePositionsAreAllCachedStillGoesOnToThePush() {
        AppHost.agreeOnFirstStart() // the ad SDK's start gives it the Application
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = "cached"
        item.thirdEcpm = 2.0
        val loader = CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), CSJSource(), item, null, null, "scene")
        (AdCachePool.getCacheConfig() as AdCache).putAdToPool("preload-pos", loader)
        val position = PreLoadBean.AdConfigBean()
        position.adPosId = "preload-pos"
        val bean = PreLoadBean()
        bean.adLoadQueueSize = 3
        bean.positionList = mutableListOf(position)

        // the SDK as after its full start (it stops before that on this host)
        val initialized = AdCoreSdk::class.java.getDeclaredField("sInitialized").apply { isAccessible = true }
        val manager = AdPreloadManager.getInstance()
        // The flag is cleared first so the final check shows that this preLoad call set it, not an
        // earlier one.
        manager.preloading.set(false)
        initialized.set(null, true)
        try {
            AdPreloadManager.preLoad(manager, bean, true)
        } catch (e: UnsatisfiedLinkError) {
            // the push's config request is signed by the SDK's native library, which this host lacks
        } finally {
            // The reset sits in finally so the started flag does not stay set when preLoad throws.
            initialized.set(null, false)
        }
        assertTrue(manager.preloading.get())
    }
}
