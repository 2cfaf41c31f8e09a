/*
 * Checks that AdLoaderDispatcher.buildLoaderChain returns a chain for a position whose config has
 * auto strategy type 1, a single blank ad item and no bid configs.
 */
package com.xm.ark.adcore.ad.loader

import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import host.AppTest
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdLoaderDispatcherTest : AppTest() {

    @Test
    fun aPositionWithoutBidConfigsGetsItsLoaderChain() {
        val config = PositionConfigBean()
        config.autoStrategyType = 1
        // This is one default PositionConfigItem with no id, price or property set, so the
        // position carries no bid settings.
        config.setAdConfig(listOf(PositionConfigBean.PositionConfigItem()))
        val request = AdLoaderDispatcher.LoaderRequest()
        request.context = RuntimeEnvironment.getApplication()
        request.sessionId = "session"
        request.positionId = "no-bid-pos"
        request.sceneAdRequest = SceneAdRequest("no-bid-pos")
        // The worker is built from the same context and scene request that the request itself
        // carries.
        request.adWorker = AdWorker(request.context, request.sceneAdRequest)
        request.positionConfig = config
        assertNotNull(AdLoaderDispatcher.buildLoaderChain(request))
    }
}
