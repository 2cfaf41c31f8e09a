/*
 * Checks AdResourceLoader.fetch against two local servers. The first is a socket that is never
 * read, so the first download stays pending and a second fetch of the same strategy id must still
 * be answered. The second is an HTTP server that answers 404, which must reach the listener as a
 * failure and leave nothing in the AutoStrategyStore. Each test first runs the consent start so
 * the ad SDK has its Application.
 */
package com.xm.ark.adcore.ad.controller

import com.sun.net.httpserver.HttpServer
import com.xm.ark.base.net.ICommonRequestListener
import host.AppHost
import host.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdResourceLoaderTest : AppTest() {

    /**
     * Builds a listener that runs the same callback on success or on failure, for checks that only
     * need to know an answer came.
     */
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
            // This fetch reuses the id of the pending one, and answered must already be true right
            // after the call returns, with no waiting.
            loader.fetch("in-flight-strategy", url, listener { answered = true })
            assertTrue(answered)
        }
    }

    @Test
    fun aStrategyTheServerDoesNotHaveIsAFailureAndIsNotKept() {
        AppHost.agreeOnFirstStart()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        try {
            val answers = LinkedBlockingQueue<String>()
            val loader = AdResourceLoader(AutoStrategyStore.getInstance())
            loader.fetch("missing-strategy", "http://127.0.0.1:${server.address.port}/", object : ICommonRequestListener<String> {
                override fun onSuccess(data: String) { answers.add("success") }
                override fun onFail(msg: String?) { answers.add("failure") }
            })
            // The download runs off the test thread, so this waits up to ten seconds; a timeout
            // gives null and fails the check.
            assertEquals("failure", answers.poll(10, TimeUnit.SECONDS))
            assertNull(AutoStrategyStore.getInstance().findStrategyFile("missing-strategy"))
        } finally {
            server.stop(0)
        }
    }
}
