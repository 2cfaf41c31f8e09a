package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * Time source corrected by the server time (see updateCurrentTime).
 */
public class TimeCompat {
    private static volatile long sTimeOffset;

    /** @param serverTime the server's current time in milliseconds */
    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            sTimeOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sTimeOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
