package unnamed

/** Statistics of the shortcut entries. */
object EventUtil {

    @JvmStatic
    fun onEasyCallerActivate(eventName: String, date: String, configId: String) {
        AnalyticsTracker.trackEventWithOptionalProps(eventName, date, configId)
    }
}
