/*
 * A fixed set of SDK log groups, each holding a tag part returned by getValue and a description
 * returned by getDesc. Every constant passes two StringDecryptor.decrypt results into the
 * constructor, so these values are produced once, when the enum class is loaded.
 */
package com.xm.ark.base.log;

import com.eltaria.callshow.StringDecryptor;

/**
 * Log groups of the SDK: a tag part and a description each (see {@link LogManagement}).
 */
public enum LogConfigE {
    USER_TAG(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_LOAD(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AUTO_AD_LOAD(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    HIGH_ECPM(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_SOURCE(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_STATIST_LOG(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_STAT_UPLOAD_TAG(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    RECORD_AD_SHOW_COUNT(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    NET_REQUEST(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    INNER_SENSORS_DATA(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    WIND_CONTROL(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    BEHAVIOR(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    PUSH(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_LOADER_INTERCEPT(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_CACHE_NOTIFY(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")),
    AD_CACHE_POOL(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

    /**
     * Both fields are final and set once per constant in the constructor, so every group's value
     * and description stay the same for the life of the process and can be read from any thread.
     */
    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
