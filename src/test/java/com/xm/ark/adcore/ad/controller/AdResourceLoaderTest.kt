package com.xm.ark.adcore.ad.controller

import com.xm.ark.base.net.ICommonRequestListener
import host.AppHost
import host.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AdResourceLoaderTest : AppTest() {

    private fun listener(answer: () -> Unit) = object : ICommonRequestListener<String> {
        override fun onSuccess(data: String) = answer()
        override fun onFail(msg: String?) = answer()
    }

    @Test
    fun aFetchOfAStrategyStillDownloadingIsAnswered() {
        AppHost.agreeOnFirstStart() // the ad SDK's start gives it the Application
        // a server that never answers: the first download stays in flight
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val url = "http://127.0.0.1:${server.localPort}/"
            val loader = AdResourceLoader(AutoStrategyStore.getInstance())
            loader.fetch("in-flight-strategy", url, listener {})
            var answered = false
            loader.fetch("in-flight-strategy", url, listener { answered = true })
            assertTrue(answered)
        }
    }
}
