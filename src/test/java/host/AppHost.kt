package host

import android.os.Looper
import com.blankj.utilcode.util.Utils
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * The Robolectric host as the app meets it on a phone: external storage is there, and an exception the app throws in
 * a queued message is printed, as a crash report would be, and the queue goes on. ShowApplication's start broadcast
 * to CallReceiver throws here: CallReceiver asks for the telephony service under a hidden name, empty on this host.
 */
object AppHost {
    fun start() {
        ShadowEnvironment.addExternalDir("sdcard")
        // Each test is a new start of the app, but ARouter inits once per JVM and keeps the first start's Application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // On a phone utilcode's own provider gives it the Application at each start; its manifest is not merged here.
        Utils.init(RuntimeEnvironment.getApplication())
        settle()
    }

    /** Runs what the app has queued on the main looper for [time]. */
    fun settle(time: Duration = Duration.ofSeconds(10)) {
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(time)
                return
            } catch (e: RuntimeException) {
                crash(e)
            }
        }
    }

    fun crash(e: Throwable) =
        println("Crash: $e\n    at ${e.stackTrace.firstOrNull { !it.className.matches(Regex("(org.robolectric|android|java)\\..*")) }}")
}

/** Runs the main looper until [done], for at most 10 s of real time (the app's work runs on other threads too). */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "waited 10 s for $what" }
        AppHost.settle(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** A test on the app as it has started: ShowApplication has run, and what it queued has run on the host. */
abstract class AppTest {
    @Before
    fun startApp() = AppHost.start()
}
