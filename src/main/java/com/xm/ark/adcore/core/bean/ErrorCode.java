/*
 * Holds the ad error constants: int codes for show failures and an unknown error, plus message
 * strings for reward, show, load, config and server-to-server pricing failures. The unknown-error
 * code is negative (-500), while the specific show failures use positive 503, 506 and 507. Every
 * field is static final and is set once when the class initialises; the message strings come from
 * StringDecryptor at that moment, so their text exists only at run time. @Keep on the class and on
 * some fields keeps those names from being removed or renamed by code shrinking.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;

/**
 * 广告返回错误码
 */
@Keep
public class ErrorCode {

    /**
     * 广告未知异常
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 广告show失败:数据已经被消耗
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    /**
     * 广告show失败:广告正在加载
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    /**
     * 广告show失败:code 错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * 激励广告奖励失败
     */
    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = StringDecryptor.decrypt("");

    /**
     * 广告show失败:数据已被消耗
     */
    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecryptor.decrypt("");


    /**
     * 广告show失败:数据已过期
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_EXPIRED_MSG = StringDecryptor.decrypt("");


    /**
     * 广告加载 广告位没有可用广告
     */
    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecryptor.decrypt("");

    /**
     * 广告加载 广告加载超时
     */
    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecryptor.decrypt("");

    /** 广告加载 广告加载超时 */
    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecryptor.decrypt("");

    /** 广告加载 广告位没有可用广告 */
    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecryptor.decrypt("");


    public static final String SCENEAD_AD_CONTAINER_ERROR = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_DESTROY_ERROR = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_TOKEN_EMPTY = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_S2S_PRICE_TIMEOUT = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_S2S_API_ERROR = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_S2S_PARES_FAIL = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_CONFIG_TIMEOUT = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_CONFIG_EMPTY = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_WTF_GROUP_ERROR = StringDecryptor.decrypt("");

    public static final String SCENEAD_AD_CONFIG_EMPTY_ERROR = StringDecryptor.decrypt("");
}
