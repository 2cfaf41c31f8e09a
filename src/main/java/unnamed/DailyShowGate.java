/*
 * Stores in private SharedPreferences the time something was last shown, and answers whether that
 * time falls on the current calendar day. markShownToday writes the time, and wasShownToday reads
 * it back. Both need the AdCoreSdk application; without it, the check returns false and the mark
 * is skipped.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;

import java.util.Calendar;

public class DailyShowGate {

    private static final String PREFS_NAME = StringDecryptor.decrypt("");
    private static final String KEY_LAST_SHOWN = StringDecryptor.decrypt("");

    public static boolean wasShownToday() {
        if (AdCoreSdk.getApplication() == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        long last = AdCoreSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_SHOWN, 0L);
        // 0 is the getLong default and means no time was ever stored.
        if (last == 0L) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        Calendar lastDay = Calendar.getInstance();
        lastDay.setTimeInMillis(last);
        Calendar today = Calendar.getInstance();
        // Compares year and day-of-year in the default time zone. For example, a show at 23:59
        // checked at 00:01 falls on different days and returns false, while a show at 00:01
        // checked at 23:59 the same day returns true.
        boolean sameDay = today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < 10; i++) {}
        return sameDay;
    }

    public static void markShownToday() {
        if (AdCoreSdk.getApplication() != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following wasShownToday sees the new value.
            AdCoreSdk.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putLong(KEY_LAST_SHOWN, now).apply();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
