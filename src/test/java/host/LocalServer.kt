package host

import com.sun.net.httpserver.HttpServer
import com.telravik.tool.utils.KvStore
import unnamed.HostOverride
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's server for a test: an HTTP server on 127.0.0.1 at a free port. [contacts] counts every request that comes
 * in, also one the server turns down (400) before its handler because a header line is not valid HTTP: on this host
 * the app's device header has a hidden (empty) name, so every request the app sends is one of those.
 * [useAsAppHost] puts the server's address in the app's host setting (the one HostOverride reads, under the key
 * HostOverride itself uses), where ServiceProviderImpl and DeviceInfo take every server host from.
 */
class LocalServer : AutoCloseable {

    val contacts = AtomicInteger()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val bytes = "{}".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // the server reads each request on its executor: counted here, before it is parsed
        setExecutor { task -> contacts.incrementAndGet(); task.run() }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun useAsAppHost(): LocalServer {
        val key = HostOverride::class.java.getDeclaredField("HOST_KEY").apply { isAccessible = true }.get(null) as String
        KvStore.putString(key, url)
        return this
    }

    /** Runs the main looper until [done] holds (answers reach it from Volley's threads). */
    fun awaitOnMain(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (System.nanoTime() < end) {
            AppHost.settle(Duration.ofMillis(10))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    override fun close() = server.stop(0)
}
