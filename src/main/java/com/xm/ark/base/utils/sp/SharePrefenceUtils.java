/*
 * Wraps one private SharedPreferences file, opened by name through the application context. Its
 * typed getters fall back to fixed defaults, and each setter writes one key and applies it at
 * once.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A thin wrapper over one named SharedPreferences file.
 */
public class SharePrefenceUtils {
    /**
     * Opened once in the constructor and shared with any other holder that opens the same file
     * name.
     */
    private final SharedPreferences preferences;

    public SharePrefenceUtils(Context context, String name) {
        // Using the application context means no Activity passed in is kept alive, and
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * A missing key reads as false. The single-argument getters default the same way: 0 for int,
     * 0L for long and null for String. A key stored with another type makes SharedPreferences
     * throw ClassCastException.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a process kill before the write can lose it; every setter and
        // remove here behaves the same way.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        // Removing a key that is not there changes nothing.
        preferences.edit().remove(key).apply();
    }
}
