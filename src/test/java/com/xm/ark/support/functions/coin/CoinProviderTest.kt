/*
 * Checks two error paths of CoinProvider. A coin config answer without the config reaches the
 * caller as null, and getUserCoinInfo reports an error when the login it depends on fails. The
 * second test swaps the user service in ModuleService's private map for a delegate and puts the
 * original back in finally.
 */
package com.xm.ark.support.functions.coin

import com.android.volley.Response
import com.android.volley.VolleyError
import com.xm.ark.base.beans.wx.WxUserLoginResult
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.services.base.IModuleService
import com.xm.ark.base.services.function.common.CallBackListener
import com.xm.ark.base.services.function.common.CommonResp
import com.xm.ark.support.functions.coin.bean.CoinConfig
import host.AppHost
import host.AppTest
import host.waitFor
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
        // CoinProvider_3 is built directly and handed an empty JSONObject as the answer; the
        // listener records every value it receives.
        CoinProvider_3(CoinProvider.getInstance(), null, CallBackListener<CoinConfig> { answers += it })
            .onResponse(JSONObject())
        AppHost.settle()
        // Exactly one null is expected, so a second call or a non-null config fails the
        // comparison.
        assertEquals(listOf<CoinConfig?>(null), answers)
    }

    @Test
    fun aRequestWhoseLoginFailsReachesTheCallerAsAnError() {
        AppHost.agreeOnFirstStart()
        // the login request needs the SDK's native signing, which the JVM lacks: the login answers as a network failure
        @Suppress("UNCHECKED_CAST")
        val services = ModuleService::class.java.getDeclaredField("sModuleServiceMap")
            .apply { isAccessible = true }.get(null) as MutableMap<String, IModuleService>
        // The map is keyed by the interface's canonical name, the same key that finally restores.
        val key = IUserService::class.java.canonicalName!!
        val users = services[key] as IUserService
        services[key] = object : IUserService by users {
            override fun loginByAdHead(listener: Response.Listener<WxUserLoginResult>?, errorListener: Response.ErrorListener) =
                errorListener.onErrorResponse(VolleyError("offline"))
        }
        try {
            val errors = mutableListOf<CommonResp>()
            CoinProvider.getInstance().getUserCoinInfo("1", { }, { errors += it })
            waitFor("the error callback") { errors.isNotEmpty() }
        } finally {
            services[key] = users
        }
    }
}
