/*
 * Installs one lifecycle observer on the application and passes its started, resumed, paused and
 * destroyed events to every registered callback. The created, stopped and save-state events are
 * dropped. The first register call installs the observer.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the application's activity lifecycle events on to the registered callbacks. */
object ActivityLifecycleDispatcher {

    interface Callback {
        fun onActivityStarted(activity: Activity?)
        fun onActivityResumed(activity: Activity?)
        fun onActivityPaused(activity: Activity?)
        fun onActivityDestroyed(activity: Activity?)
    }

    /**
     * The list is copy-on-write, so a callback registered while an event is being dispatched does
     * not break that iteration. It receives events from the next dispatch on.
     */
    private val callbacks = CopyOnWriteArrayList<Callback>()

    @Volatile
    private var hooked = false

    @JvmStatic
    fun register(callback: Callback) {
        // A callback that is already registered is not added again, so it never hears one event
        // twice.
        if (!callbacks.contains(callback)) callbacks.add(callback)
        hook(Utils.getApp())
    }

    @Synchronized
    private fun hook(application: Application) {
        // Together with @Synchronized, this flag lets concurrent first registrations install only
        // one observer.
        if (hooked) return
        hooked = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                callbacks.forEach { it.onActivityStarted(activity) }
            }

            override fun onActivityResumed(activity: Activity) {
                callbacks.forEach { it.onActivityResumed(activity) }
            }

            override fun onActivityPaused(activity: Activity) {
                callbacks.forEach { it.onActivityPaused(activity) }
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                callbacks.forEach { it.onActivityDestroyed(activity) }
            }
        })
    }
}
