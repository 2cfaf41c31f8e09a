package com.eltaria.callmodule

import com.eltaria.callshow.StringDecryptor
import com.sun.net.httpserver.HttpServer
import com.telravik.tool.utils.KvStore
import host.AppHost
import org.json.JSONObject
import java.io.Closeable
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections

/**
 * A server on 127.0.0.1 (a free port) that the app's host setting names. It answers each request with [answer] in
 * the app's envelope: the success flag under its (hidden) key and the payload under "data"; a null answer is a
 * refusal.
 */
class LocalServer : Closeable {
    @Volatile
    var answer: Any? = null
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val data = answer
            val body = JSONObject().put(StringDecryptor.decrypt(""), data != null)
            if (data != null) body.put("data", data)
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        nameHost()
    }

    /** Names this server in the host setting that ServiceProviderImpl reads (HostOverride's key is hidden). */
    fun nameHost() = KvStore.putString(StringDecryptor.decrypt(""), "http://127.0.0.1:${server.address.port}/")

    override fun close() = server.stop(0)
}

/** Runs the main looper until [done], for at most 10 s of real time (the app's requests run on other threads). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "waited 10 s for $what" }
        AppHost.settle(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
