package com.xm.ark.adcore.ad.loader.cache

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
class EntryComparatorTest : AppTest() {

    private fun splash(adId: String, ecpm: Double): AdLoader {
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = adId
        item.thirdEcpm = ecpm
        return CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), CSJSource(), item, null, null, "scene")
    }

    @Test
    fun anEntryRanksEqualToItself() {
        val entry = CacheEntry.create(splash("ad", 2.0))
        assertEquals(0, EntryComparator.INSTANCE.compare(entry, entry))
    }
}
