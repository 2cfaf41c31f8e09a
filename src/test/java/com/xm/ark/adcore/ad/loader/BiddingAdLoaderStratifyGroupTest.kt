/*
 * Checks that PoolFillLoader.handleLoaderSuccess copes with a bidding CSJ splash loader when the
 * worker's high ecpm pool item names no bid limit, and that the loader is left marked as
 * succeeded. The slot state carries the worker, context, title and a BiddingAdManager. The group
 * gets a LoadTask timer before the loader is appended to it.
 */
package com.xm.ark.adcore.ad.loader

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.loader.manager.BiddingAdManager
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.csjcore.CSJAdLoaderGenerator
import com.xm.ark.csjcore.CSJSource
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BiddingAdLoaderStratifyGroupTest : AppTest() {

    @Test
    fun aBidInTheHighEcpmPoolWithoutABidLimitIsHandled() {
        val app = RuntimeEnvironment.getApplication()
        val worker = AdWorker(app, SceneAdRequest("pool-pos"))
        // the pool's position item names no bid limit
        worker.loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem(), 0, 0)
        val slot = AdSlotState()
        slot.setWorker(worker)
        slot.setContext(app)
        slot.setTitle("session")
        slot.setRequestInfo(AdSlotState.SceneRequestInfo().apply { setManager(BiddingAdManager()) })
        val group = PoolFillLoader(slot)
        group.setTimer(LoadTask(group))
        val item = PositionConfigBean.PositionConfigItem()
        item.adType = 4
        item.adPositionType = 1
        item.adId = "bid"
        item.property = 5
        val bid = CSJAdLoaderGenerator().createLoader(app, CSJSource(), item, null, null, "scene")
        group.appendLoader(bid)
        // startLoad never ran, so both flags are set by hand; the group then sees a loader that
        // has finished with a successful result.
        bid.mHasLoadResult = true
        bid.loadSucceed = true

        group.handleLoaderSuccess(bid)
        assertTrue(bid.loadSucceed)
    }
}
