package unnamed;

/**
 * A rule on the ad requests of a position: told when a request starts and ends, and asked
 * whether the next one may go on ({@link FrequencyLimiter}, {@link AdEventTracker}).
 */
public interface AdEventSink {

    void recordAttempt(String scene, String channel, String tag);

    /** 0 when the request may go on, otherwise the code of the rule that stops it. */
    int checkAllowed(String scene, String channel, String tag, boolean justReleased, boolean debugMode);

    void recordSuccess(String scene, String channel, String tag, int statusCode, String body);
}
