package com.xm.ark.support.functions.coin

import com.xm.ark.base.services.function.common.CallBackListener
import com.xm.ark.support.functions.coin.bean.CoinConfig
import host.AppHost
import host.AppTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoinProviderTest : AppTest() {

    @Test
    fun aCoinConfigAnswerWithoutTheConfigReachesTheCallerAsNone() {
        AppHost.agreeOnFirstStart()
        val answers = mutableListOf<CoinConfig?>()
        CoinProvider_3(CoinProvider.getInstance(), null, CallBackListener<CoinConfig> { answers += it })
            .onResponse(JSONObject())
        AppHost.settle()
        assertEquals(listOf<CoinConfig?>(null), answers)
    }
}
