package host

import android.os.Handler
import android.os.Looper
import android.view.View
import callshow.common.dialog.privacy.BasePrivacyDialog
import com.airbnb.lottie.LottieTask
import com.blankj.utilcode.util.Utils
import com.eltaria.callshow.module.launch.LaunchActivity
import org.junit.Before
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AdLaunchController
import java.time.Duration
import java.util.concurrent.Executor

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
        // Kotlin objects keep their state too: AdLaunchController runs the consent steps once per start of the app.
        AdLaunchController::class.java.getDeclaredField("consentInitDone").apply { isAccessible = true }.set(null, false)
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

    /** The person agrees on the first start's privacy dialog: from then on the app, and its ad SDK, run as after consent. */
    fun agreeOnFirstStart(): LaunchActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        settle()
        val dialog = launch.get().supportFragmentManager.fragments.filterIsInstance<BasePrivacyDialog<*>>().first()
        try {
            dialog.dialog!!.findViewById<View>(callshow.common.R.id.tv_confirm).performClick()
        } catch (e: RuntimeException) {
            crash(e)
        }
        settle()
        return launch.get()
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

/**
 * Lottie loads on the main looper during the test. The animation files of LoadFailView and of the refresh views have
 * hidden (empty) names, so Lottie fails to load them. Lottie loads on its own thread: when it fails before the view has
 * added its failure listener, the listener throws inside the view's constructor and the screen does not inflate; when
 * after, the failure comes as a message on the main looper. On the main looper the listener is always there first, as
 * on a phone where the file loads.
 */
class LottieOnMainLooper : ExternalResource() {
    private val executor = LottieTask.EXECUTOR

    override fun before() {
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
    }

    override fun after() {
        LottieTask.EXECUTOR = executor
    }
}
