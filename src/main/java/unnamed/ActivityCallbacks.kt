package unnamed

/** Lifecycle listeners registered through [ActivityLifecycleDispatcher]. */
object ActivityCallbacks {
    interface Listener : ActivityLifecycleDispatcher.Callback
}
