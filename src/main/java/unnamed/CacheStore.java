/*
 * Keeps a text value with the time it was saved, a separate string value and a long counter in one
 * MMKV store, and reads each back with a default. Every accessor reopens the store through
 * getMmkv, so no instance is held between calls.
 */
package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * @desc : 缓存存储
 */
public class CacheStore {
    private static final String cacheId = StringDecryptor.decrypt("");
    private static final String textKey = StringDecryptor.decrypt("");
    private static final String timeKey = StringDecryptor.decrypt("");
    private static final String counterKey = StringDecryptor.decrypt("");
    private static final String valueKey = StringDecryptor.decrypt("");

    public static MMKV getMmkv() {
        return MMKVUtils.mmkvWithID(cacheId);
    }

    /**
     * 保存文本以及当前时间
     */
    public static void saveSession(String value) {
        getMmkv().encode(textKey, value);
        // The time is written after the text, in its own encode, so getSavedTime gives the moment
        // of the last saveSession call in epoch milliseconds.
        getMmkv().encode(timeKey, System.currentTimeMillis());
    }

    /**
     * 保存值
     */
    public static void saveValue(String value) {
        getMmkv().encode(valueKey, value);
    }

    /**
     * 保存计数
     */
    public static void saveCounter(long count) {
        getMmkv().encode(counterKey, count);
    }

    /**
     * 获取保存的值
     */
    public static String getValue() {
        // Returns an empty string when nothing was saved.
        return getMmkv().getString(valueKey, "");
    }

    /**
     * 获取计数
     */
    public static long getCounter() {
        // Defaults to zero, so callers can't tell an unset counter from a saved zero.
        return getMmkv().getLong(counterKey, 0);
    }

    public static String getText() {
        return getMmkv().getString(textKey, "");
    }

    public static long getSavedTime() {
        return getMmkv().getLong(timeKey, 0);
    }
}
