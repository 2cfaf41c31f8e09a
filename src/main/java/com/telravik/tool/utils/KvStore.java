package com.telravik.tool.utils;

import android.os.Parcelable;

import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;

/**
 * Wraps a single MMKV store in static typed put and get methods. The store is opened with a fixed
 * ID in multi-process mode on first use of the class. Each getter returns the caller's default
 * when the key is absent. The OrZero, OrEmpty and OrFalse variants supply 0, "" and false as that
 * default. Writes go straight to MMKV with no caching here.
 */
public class KvStore {
    /**
     * Multi-process mode lets the app's other processes read and write the same store. MMKV must
     * already be initialized when this class first loads.
     */
    private static MMKV mmkv = MMKV.mmkvWithID(StringDecryptor.decrypt(""), MMKV.MULTI_PROCESS_MODE);

    public static void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static void putInteger(String key, Integer value) {
        // Unboxing means a null value throws NullPointerException before anything is written.
        mmkv.encode(key, value.intValue());
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    public static void remove(String key) {
        mmkv.remove(key);
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static long getLongOrZero(String key) {
        // Same lookup as getLong, with 0 as the default for a missing key.
        return getLong(key, 0);
    }

    public static float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static void putDouble(String key, double value) {
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public static void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public static boolean getBooleanOrFalse(String key) {
        return getBoolean(key, false);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        // Unlike the other getters this one takes no default; cls tells MMKV which Parcelable type
        // to rebuild.
        return mmkv.decodeParcelable(key, cls);
    }
}
