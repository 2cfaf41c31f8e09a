package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Holds the ad frequency rules: the per-window request cap ({@link FrequencyLimiter}) and the
 * audience fill-skip sampling ({@link AdEventTracker}), configured from the global ad config.
 */
public final class AdFrequencyRecorder {

    private static final String TAG = "AdFrequencyRecorder";

    private static volatile AdFrequencyRecorder instance;

    private final FrequencyLimiter limiter = new FrequencyLimiter();
    private final AdEventTracker tracker = new AdEventTracker();

    private AdFrequencyRecorder() {
    }

    public static AdFrequencyRecorder getInstance() {
        if (instance == null) {
            synchronized (AdFrequencyRecorder.class) {
                if (instance == null) {
                    instance = new AdFrequencyRecorder();
                }
            }
        }
        return instance;
    }

    public void updateConfig(int freqTime, int freqAdIdCeil, int fillSkipRate, List<String> fillAudience) {
        limiter.configure(freqTime, freqAdIdCeil);
        tracker.configure(fillSkipRate, fillAudience);
    }

    /** A request of the source is starting. */
    public void recordFill(String sessionId, String positionId, String sourceType) {
        limiter.recordAttempt(sessionId, positionId, sourceType);
        tracker.recordAttempt(sessionId, positionId, sourceType);
    }

    /** A request of the source has ended with the given code. */
    public void recordResult(String sessionId, String positionId, String sourceType, int code, String message) {
        limiter.recordSuccess(sessionId, positionId, sourceType, code, message);
        tracker.recordSuccess(sessionId, positionId, sourceType, code, message);
    }

    /** 0 when the request may go on, otherwise the code of the rule that stops it. */
    public int check(String positionId, String sourceType, String crowdId, boolean multiLevel, boolean noEcpm) {
        int code = limiter.checkAllowed(positionId, sourceType, crowdId, multiLevel, noEcpm);
        if (code != 0) {
            return code;
        }
        return tracker.checkAllowed(positionId, sourceType, crowdId, multiLevel, noEcpm);
    }

    public void record(String tag, String message) {
        Log.i(TAG, tag + " " + message);
    }

    public void log(String tag, String message) {
        Log.d(TAG, tag + " " + message);
    }
}
