package com.telravik.tool.network.volley

import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.request.NetworkRequest2
import com.telravik.tool.network.response.IResponse
import host.AppTest
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * How VolleyHttpClient tells a server's answers apart: a body marked successful reaches IResponse.onSuccess with its
 * data parsed to the response's type argument; a body marked failed (VolleyJsonRequest makes it a CommonServerError),
 * an HTTP error and a body that is not JSON reach onFailure. The answer's marker and the request's device header have
 * hidden (empty) names on this host: the marker is the key "", and the header line starts with ':', which
 * com.sun.net.httpserver refuses before any handler; so the server here is a plain socket that reads any header.
 */
@RunWith(RobolectricTestRunner::class)
class VolleyHttpClientTest : AppTest() {

    /** The app's server on 127.0.0.1 at a free port, giving [status] and [body] to every request. */
    private class Server(status: Int, body: String) : AutoCloseable {
        private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val url = "http://127.0.0.1:${socket.localPort}/"
        @Volatile var request: String? = null

        init {
            thread(isDaemon = true) {
                while (true) {
                    val client = try { socket.accept() } catch (e: IOException) { break }
                    client.use {
                        val input = it.getInputStream().bufferedReader(Charsets.ISO_8859_1)
                        val head = generateSequence { input.readLine() }.takeWhile { line -> line.isNotEmpty() }.toList()
                        val length = head.firstOrNull { line -> line.startsWith("Content-Length:", true) }
                            ?.substringAfter(':')?.trim()?.toInt() ?: 0
                        val sent = CharArray(length).also { chars -> var n = 0; while (n < length) n += input.read(chars, n, length - n) }
                        request = head.first() + "\n" + String(sent)
                        val bytes = body.toByteArray()
                        it.getOutputStream().apply {
                            write("HTTP/1.1 $status X\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
                            write(bytes)
                            flush()
                        }
                    }
                }
            }
        }

        override fun close() = socket.close()
    }

    /** An answer as the app's callers write it (IResponse<Any?>, e.g. RingtoneListCallback). */
    private class Answer : IResponse<Any?> {
        var success: Any? = null
        var failure: Pair<String, String>? = null
        override fun onSuccess(data: Any?) { success = data ?: "null" }
        override fun onFailure(code: String, msg: String) { failure = code to msg }
        val done get() = success != null || failure != null
    }

    private val client = VolleyHttpClient(RuntimeEnvironment.getApplication())

    /** Posts (method code 2) to a server answering [status] [body]; returns the answer and what the server read. */
    private fun post(status: Int, body: String): Pair<Answer, String?> = Server(status, body).use { server ->
        val answer = Answer()
        client.send<Any?>(NetworkRequest2(2, server.url, null, hashMapOf<String, Any>("page" to 3), null), answer)
        waitFor("an answer to reach the caller for $status $body") { answer.done }
        answer to server.request
    }

    @Test
    fun answersMarkedSuccessfulReachOnSuccessAndAllOthersOnFailure() {
        val (ok, request) = post(200, """{"":true,"data":{"id":7,"name":"spring"}}""")
        assertTrue("method code 2 is sent as a POST with the params in the body: $request",
            request!!.startsWith("POST ") && request.contains("\"page\":3"))
        assertNull(ok.failure)
        val data = ok.success as JSONObject
        assertEquals(7, data.getIntValue("id"))
        assertEquals("spring", data.getString("name"))

        val refused = post(200, """{"":false}""").first
        assertNull("a body the server marks failed is no success", refused.success)
        assertEquals("its text is the failure's message", """{"":false}""", refused.failure!!.second)

        val serverError = post(500, "{}").first
        assertNull(serverError.success)
        assertEquals("an HTTP error gives its status as the code", "500", serverError.failure!!.first)

        val garbled = post(200, "<html>busy</html>").first
        assertNull("a body that is not JSON is no success", garbled.success)
        assertEquals("it fails as a parse error (hidden code and message)", "" to "", garbled.failure)
    }

    /** A callback that extends an abstract one names no type argument of IResponse itself. */
    private abstract class BaseAnswer<T> : IResponse<T>

    @Test
    fun aCallbackExtendingAnAbstractOneGetsItsData() {
        var got: Any? = null
        val answer = object : BaseAnswer<Any?>() {
            override fun onSuccess(data: Any?) { got = data }
            override fun onFailure(code: String, msg: String) {}
        }
        client.handleResponse(answer, org.json.JSONObject("""{"":true,"data":{"id":7}}"""))
        assertEquals(7, (got as JSONObject).getIntValue("id"))
    }
}
