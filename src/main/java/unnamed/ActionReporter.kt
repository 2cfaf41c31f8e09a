package unnamed

/** Reports a user action with its numeric code. */
object ActionReporter {

    @JvmStatic
    fun report(eventName: String, action: Int) {
        AnalyticsTracker.trackEventWithTwoStrings(eventName, action.toString())
    }
}
