/*
 * Checks that AutoStrategyController.handleStrategyResponse passes a strategy file whose flash
 * config has an id but no tables on to the Volley listener. The listener should receive an
 * AutoStrategyConfig holding that single strategy.
 */
package com.xm.ark.adcore.ad.controller

import com.android.volley.Response
import com.xm.ark.adcore.ad.data.AutoStrategyConfig
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyFileProto
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoStrategyControllerTest : AppTest() {

    @Test
    fun aStrategyWithoutTablesStillReachesTheListener() {
        AppHost.agreeOnFirstStart() // the ad SDK's start gives it the Application
        // Only the strategy id is set; every table field stays at its protobuf default.
        val response = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
            .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder().setAutoStrategyId("no-tables"))
            .build()
        var received: AutoStrategyConfig? = null
        AutoStrategyController.getInstance().handleStrategyResponse(Response.Listener<AutoStrategyConfig> { received = it }, response)
        assertEquals("no-tables", received?.autoStrategies?.single()?.autoStrategyId)
    }
}
