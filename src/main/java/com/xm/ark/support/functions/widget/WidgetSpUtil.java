/*
 * Wraps a named preference store for the widget feature. It keeps boolean flags for the no-remind,
 * switch and enabled states, plus day-of-year stamps used to check whether something already
 * happened today. A single instance is created lazily from the first context passed in and reused
 * afterwards.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {
    private static WidgetSpUtil instance;
    private SharePrefenceUtils prefs;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecryptor.decrypt(""));
    }

    public static WidgetSpUtil getInstance(Context context) {
        // Not synchronized; later calls ignore their context and return the first instance.
        if (instance == null)
            instance = new WidgetSpUtil(context);
        return instance;
    }

    void setNoRemind() {
        prefs.putBoolean(StringDecryptor.decrypt(""), true);
    }

    boolean isNoRemind() {
        return prefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    void clearNoRemind() {
        prefs.putBoolean(StringDecryptor.decrypt(""), false);
    }

    /**
     * 保存今天是第几天
     */
    void saveToday() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR runs from 1 to 366 and restarts each year, so a stamp saved on day 40 also
        // matches day 40 of the next year.
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecryptor.decrypt(""), today);
    }

    boolean isSwitchOn() {
        return prefs.getBoolean(StringDecryptor.decrypt(""), false);
    }

    boolean isEnabledByDefault() {
        // Unlike the other flags, this one reads as true until a value is stored.
        return prefs.getBoolean(StringDecryptor.decrypt(""), true);
    }

    boolean isAlreadyShownToday() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        // Compares the stored day stamp with today's DAY_OF_YEAR; for example, a stamp of 120
        // written on day 120 returns true until midnight, then false on day 121.
        return prefs.getInt(StringDecryptor.decrypt("")) == today;
    }

    void markShown() {
        prefs.putBoolean(StringDecryptor.decrypt(""), true);
    }

    boolean isMarkedToday() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecryptor.decrypt("")) == today;
    }

    void saveEnabled(boolean on) {
        prefs.putBoolean(StringDecryptor.decrypt(""), on);
    }

    void saveEnabledSilently(boolean on) {
        prefs.putBoolean(StringDecryptor.decrypt(""), on);
    }

    /**
     * 保存今天是第几天
     */
    void saveTodayCount() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecryptor.decrypt(""), today);
    }

    boolean isFlagSet() {
        return prefs.getBoolean(StringDecryptor.decrypt(""), false);
    }
}
