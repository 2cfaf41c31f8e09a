package com.telravik.tool.utils;

import android.os.Parcelable;

import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;

public class KvStore {
    private static MMKV mmkv = MMKV.mmkvWithID(StringDecryptor.decrypt(""), 2);

    public static void putBoolean(String str, boolean z) {
        mmkv.encode(str, z);
    }

    public static void putInteger(String str, Integer num) {
        mmkv.encode(str, num.intValue());
    }

    public static String getString(String str, String str2) {
        return mmkv.decodeString(str, str2);
    }

    public static double getDouble(String str, double d) {
        return mmkv.decodeDouble(str, d);
    }

    public static void putString(String str, String str2) {
        mmkv.encode(str, str2);
    }

    public static void remove(String str) {
        mmkv.remove(str);
    }

    public static int getInt(String str, int i) {
        return mmkv.decodeInt(str, i);
    }

    public static void putFloat(String str, float f) {
        mmkv.encode(str, f);
    }

    public static void putParcelable(String str, Parcelable parcelable) {
        mmkv.encode(str, parcelable);
    }

    public static long getLong(String str, long j) {
        return mmkv.decodeLong(str, j);
    }

    public static long getLongOrZero(String str) {
        return getLong(str, 0);
    }

    public static float getFloat(String str, float f) {
        return mmkv.decodeFloat(str, f);
    }

    public static void putDouble(String str, double d) {
        mmkv.encode(str, d);
    }

    public static boolean getBoolean(String str, boolean z) {
        return mmkv.decodeBool(str, z);
    }

    public static String getStringOrEmpty(String str) {
        return getString(str, "");
    }

    public static void putLong(String str, long j) {
        mmkv.encode(str, j);
    }

    public static boolean getBooleanOrFalse(String str) {
        return getBoolean(str, false);
    }

    public static <T extends Parcelable> T getParcelable(String str, Class<T> cls) {
        return mmkv.decodeParcelable(str, cls);
    }
}
