/*
 * Persists on/off flags and guide states as booleans in one MMKV instance opened by id. Each
 * getter and setter pair uses a key string decoded once when the object initialises. Reads fall
 * back to a default chosen per key when nothing is stored. isVoiceOn and isCallShowEnabled read
 * the same entries as isFlagTwo and isFlagOne, so setFlagOne also changes isCallShowEnabled.
 */
package com.eltaria.callmodule.util

import com.eltaria.callshow.StringDecryptor
import com.tencent.mmkv.MMKV

object CallSettings {

    /**
     * Kotlin runs object initialisers in source order on first access, so this block runs before
     * store and the key fields are set.
     */
    init {
        // Decoded values that are not used
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
        StringDecryptor.decrypt("")
    }

    /**
     * The !! makes first access of the object throw if mmkvWithID returns null, so every accessor
     * can rely on store. MMKV must already be initialised by then.
     */
    private val store: MMKV = MMKV.mmkvWithID(StringDecryptor.decrypt(""))!!

    private val flagKeyOne = StringDecryptor.decrypt("")
    private val flagKeyTwo = StringDecryptor.decrypt("")
    private val flagKeyThree = StringDecryptor.decrypt("")
    private val flagKeyFour = StringDecryptor.decrypt("")
    private val flagKeySix = StringDecryptor.decrypt("")
    private val flagKeySeven = StringDecryptor.decrypt("")
    private val flagKeyEight = StringDecryptor.decrypt("")
    private val flagKeyNine = StringDecryptor.decrypt("")
    private val flagKeyTen = StringDecryptor.decrypt("")
    private val timestampKey = StringDecryptor.decrypt("")

    /**
     * flagOne, flagTwo and flagThree default to true, so they read as on until set false; every
     * other flag here defaults to false.
     */
    @JvmStatic
    fun isFlagOne(): Boolean = getBoolOr(flagKeyOne, true)
    fun setFlagOne(value: Boolean) { putBool(flagKeyOne, value) }

    @JvmStatic
    fun isFlagTwo(): Boolean = getBoolOr(flagKeyTwo, true)
    @JvmStatic
    fun setFlagFour(value: Boolean) { putBool(flagKeyFour, value) }

    @JvmStatic
    fun isFlagThree(): Boolean = getBoolOr(flagKeyThree, true)
    @JvmStatic
    fun setFlagThree(value: Boolean) { putBool(flagKeyThree, value) }

    fun getFlagSeven(): Boolean = getBoolOr(flagKeySeven, false)
    fun setFlagSeven(value: Boolean) { putBool(flagKeySeven, value) }

    fun getFlagEight(): Boolean = getBoolOr(flagKeyEight, false)
    fun setFlagEight(value: Boolean) { putBool(flagKeyEight, value) }

    fun getFlagNine(): Boolean = getBoolOr(flagKeyNine, false)
    fun setFlagNine(value: Boolean) { putBool(flagKeyNine, value) }

    fun getFlagTen(): Boolean = getBoolOr(flagKeyTen, false)
    fun setFlagTen(value: Boolean) { putBool(flagKeyTen, value) }

    fun setTimestamp(ts: Long) { putLong(timestampKey, ts) }

    /**
     * Returns MMKV's encode result; the setters in this object discard it.
     */
    @JvmStatic
    fun putBool(key: String, value: Boolean): Boolean = store.encode(key, value)
    /**
     * Same as getBoolOr(key, false), so a key with nothing stored reads as false.
     */
    @JvmStatic
    fun getBool(key: String): Boolean = store.decodeBool(key, false)
    @JvmStatic
    fun getBoolOr(key: String, def: Boolean): Boolean = store.decodeBool(key, def)
    /**
     * Long and string values share one key space with the booleans in this store.
     */
    @JvmStatic
    fun putLong(key: String, value: Long): Boolean = store.encode(key, value)
    @JvmStatic
    fun putString(key: String, value: String): Boolean = store.encode(key, value)

    private val swipeGuideKey = StringDecryptor.decrypt("")
    private val previewGuideKey = StringDecryptor.decrypt("")
    private val hasSetCallShowKey = StringDecryptor.decrypt("")
    private val wallpaperFlagKey = StringDecryptor.decrypt("")

    /** 主题详情页的上滑引导是否已看过 */
    @JvmStatic
    fun isSwipeGuideShown(): Boolean = getBoolOr(swipeGuideKey, false)
    @JvmStatic
    fun setSwipeGuideShown(value: Boolean) { putBool(swipeGuideKey, value) }

    /** 主题详情页的预览引导是否已看过 */
    @JvmStatic
    fun isPreviewGuideShown(): Boolean = getBoolOr(previewGuideKey, false)
    @JvmStatic
    fun setPreviewGuideShown(value: Boolean) { putBool(previewGuideKey, value) }

    /** 是否已成功设置过来电秀 */
    @JvmStatic
    fun hasSetCallShow(): Boolean = getBoolOr(hasSetCallShowKey, false)
    @JvmStatic
    fun setHasSetCallShow(value: Boolean) { putBool(hasSetCallShowKey, value) }

    /** 是否设置过动态壁纸 */
    @JvmStatic
    fun setWallpaperFlag(value: Boolean) { putBool(wallpaperFlagKey, value) }

    /** 通话语音（免提）开关，与 flagTwo 同一存储 */
    @JvmStatic
    fun isVoiceOn(): Boolean = isFlagTwo()

    /** 来电秀是否开启，与 flagOne 同一存储 */
    @JvmStatic
    fun isCallShowEnabled(): Boolean = isFlagOne()

    @JvmStatic
    fun isCallFlagged(): Boolean = getBoolOr(flagKeySix, false)
    @JvmStatic
    fun setCallFlagged(value: Boolean) { putBool(flagKeySix, value) }
}
