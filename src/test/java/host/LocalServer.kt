package host

import com.sun.net.httpserver.HttpServer
import com.telravik.tool.utils.KvStore
import org.junit.rules.ExternalResource
import unnamed.HostOverride
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's server for a test: an HTTP server on 127.0.0.1 at a free port, answering [body] to every path. [contacts] counts every request that comes
 * in, also one the server turns down (400) before its handler because a header line is not valid HTTP: on this host
 * the app's device header has a hidden (empty) name, so every request the app sends is one of those.
 * [useAsAppHost] puts the server's address in the app's host setting (the one HostOverride reads, under the key
 * HostOverride itself uses), where ServiceProviderImpl and DeviceInfo take every server host from. As a test's rule it
 * stops after the test.
 */
class LocalServer(body: ByteArray = "{}".toByteArray()) : ExternalResource(), AutoCloseable {

    val contacts = AtomicInteger()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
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

    override fun close() = server.stop(0)

    override fun after() = close()
}
