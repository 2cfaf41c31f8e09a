package com.xm.ark.adcore.global;

import java.util.Locale;

/**
 * Kind of ad a loader delivers.
 */
public enum AdSourceType {
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    SPLASH,
    BANNER,
    FULL_VIDEO,
    STREAM,
    OTHER,
    ERROR;

    /** The kind as reported in statistics. */
    public String getType() {
        return name().toLowerCase(Locale.ROOT);
    }
}
