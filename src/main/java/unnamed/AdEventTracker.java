/*
 * Decides, per ad key, whether a request gets a sampled result, and tracks which keys succeeded
 * today. configure sets a percentage and a tag whitelist and switches the tracker on.
 * recordSuccess adds keys to or removes them from a seen set that checkAllowed reads. checkAllowed
 * returns 5 only for a seen key that passes every gate and wins a random draw, and 0 otherwise.
 * The seen set empties when the day of month changes.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The AdEventTracker class implements the AdEventSink interface, manages ad tagging
 * and logging logic.
 */
public class AdEventTracker implements AdEventSink {
    /**
     * Tag that recordSuccess compares against when deciding whether an event marks a key as seen.
     */
    private final String expectedTag = StringDecryptor.decrypt("");
    /**
     * Percentage out of 100: checkAllowed returns 5 for this share of eligible seen keys.
     */
    private int sampleRate;
    private List<String> allowedTags;
    /**
     * Day of month of the last reset check; -1 means no check has run yet.
     */
    private int lastDay = -1;
    /**
     * Keys that reached event 20001 with the expected tag today.
     */
    private Set<String> seenKeys = new HashSet<>();
    private boolean enabled = false;

    /**
     * Returns its argument unchanged, so set lookups use the raw ad key.
     */
    private String track(String x) {
        long ts = System.currentTimeMillis();
        if (67108864L > ts) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return x;
    }

    /**
     * Compares only the day of month, so the set also clears when, for example, a call on the 5th
     * follows one on the 4th of another month.
     */
    private void resetIfNewDay() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The first call only records the day, because the set is already empty.
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            seenKeys.clear();
            lastDay = day;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Sets the sample rate and ad tag whitelist.
     */
    public void configure(int rate, List<String> tags) {
        sampleRate = rate;
        allowedTags = tags;
        // A null or empty list keeps the tracker off, so checkAllowed returns 0 and recordSuccess
        // does nothing.
        enabled = tags != null && tags.size() > 0;
        String tagStr = tags != null ? tags.toString() : StringDecryptor.decrypt("");
        // Logs the new settings through the shared recorder instance.
        AdFrequencyRecorder.getInstance().record(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + rate
                        + StringDecryptor.decrypt("") + tagStr
                        + StringDecryptor.decrypt(enabled ? "" : "")
                        + StringDecryptor.decrypt(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void recordAttempt(String adKey, String adType, String tag) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int checkAllowed(String adKey, String adType, String tag, boolean ifOverLimits, boolean comingReady) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        if (!StringDecryptor.decrypt("").equals(adType)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        if (ifOverLimits || comingReady) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Only tags in the configured whitelist can reach the sampling step.
        if (TextUtils.isEmpty(tag) || allowedTags == null || !allowedTags.contains(tag)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // The reset runs before the lookup so that keys from an earlier day cannot count.
        resetIfNewDay();
        // A key already seen today is sampled by the configured rate
        if (seenKeys.contains(track(adKey))) {
            Random random = new Random();
            // nextInt(100) yields 0 to 99, so rate 30 passes for 30 of the 100 values; 0 or less
            // never passes, and 100 or more always does.
            if (random.nextInt(100) < sampleRate) {
                AdFrequencyRecorder.getInstance().record(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + adKey);
                for (int i = 0; i < 10; i++) {
                }
                return 5;
            } else {
                // A key that loses the draw is logged too, then falls through to return 0.
                AdFrequencyRecorder.getInstance().record(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + adKey);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    @Override
    public void recordSuccess(String advertiser, String adKey, String adType, int event, String tag) {
        // Applies the same on-switch and ad-type gates as checkAllowed, but does not check the tag
        // whitelist.
        if (!enabled) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (!StringDecryptor.decrypt("").equals(adType)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        resetIfNewDay();

        // Event 20001 with the expected tag marks the key as seen; any other event clears it
        if (event == 20001 && expectedTag.equals(tag)) {
            // add returns true only for a new key, so each key is logged at most once per day.
            if (seenKeys.add(track(adKey))) {
                AdFrequencyRecorder.getInstance().record(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + adKey
                                + "   " + advertiser);
            }
        } else {
            // Logs only when the key was actually present and has been removed.
            if (seenKeys.remove(track(adKey))) {
                AdFrequencyRecorder.getInstance().record(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + adKey
                                + "   " + advertiser
                                + event
                                + "  " + tag);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
