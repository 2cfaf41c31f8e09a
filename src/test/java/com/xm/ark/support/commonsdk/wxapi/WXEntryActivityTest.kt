/*
 * Registers a web login callback with the WeChat service and hands WXEntryActivity an auth
 * response carrying a code. It then waits until the callback has received a result, which must be
 * a failure.
 */
package com.xm.ark.support.commonsdk.wxapi

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.xm.ark.base.beans.wx.IWxCallback
import com.xm.ark.base.beans.wx.WxLoginResult
import com.xm.ark.base.beans.wx.WxUserLoginResult
import com.xm.ark.base.services.IWeChatService
import com.xm.ark.base.services.ModuleService
import host.AppHost
import host.AppTest
import host.waitFor
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest : AppTest() {

    @Test
    fun aFailedCodeExchangeAnswersTheLoginCallerWithAFailure() {
        // Consent comes first because the SDK's services, the WeChat one included, start only
        // after it.
        AppHost.agreeOnFirstStart()
        val results = mutableListOf<WxLoginResult>()
        ModuleService.getService(IWeChatService::class.java).setWebWxLoginCallback(object : IWxCallback {
            override fun loginCallback(result: WxUserLoginResult?) {}
            override fun onWxLoginAuthorizeResult(result: WxLoginResult) {
                results += result
            }
        })
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // WeChat grants the code; exchanging it fails (the exchange address is hidden, so the request fails here)
        entry.onResp(SendAuth.Resp().apply { code = "code" })
        // The result can come from another thread, so waitFor idles the main looper in 100 ms
        // steps and gives up after 10 s of real time.
        waitFor("the login result") { results.isNotEmpty() }
        // single() also fails if the callback was answered more than once.
        assertFalse(results.single().isSuccess)
    }
}
