/*
 * Tracks when each ad position last showed an ad and decides, from remotely configured limits,
 * whether a loader for that position is still inside its show-interval limit.
 * updateImpressionLimits rebuilds the limit table keyed by position type and source type, and
 * recordShowTime stores a show time per position id. isRecentlyShown combines both through
 * getImpressionLimit. All state lives in two static maps shared by every caller, so limits apply
 * only after updateImpressionLimits has run and intervals only after a show was recorded.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示间隔限制 - 过滤
 * 1、用于判断广告位上一个广告的展示到当前时间，是否仍在展示间隔限制内。
 * 2、根据远程配置的展示限制，按广告位类型和广告来源查询限制时长。
 */
public class ImpressionLimiter {
    private static final String logTag = StringDecryptor.decrypt("");
    // 上次广告展示时间 key=广告位id
    private static final Map<String, Long> lastShowTimes = new HashMap<>();
    // key=广告位类型, value=按广告来源划分的限制配置
    private static final Map<String, Map<String, GlobalConfigBean.PlatformLimit>> impressionLimitsByPosition = new HashMap<>();


    // 判定广告是否因展现间隔限制被过滤
    public static boolean isRecentlyShown(AdLoader adLoader) {
        // Positions with no recorded show are never limited, whatever limit is configured.
        Long lastShowTime = lastShowTimes.get(adLoader.getPositionId());
        if (lastShowTime == null) {
            StringDecryptor.decrypt("");
            adLoader.getSceneAdId();
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
            StringDecryptor.decrypt("");
            adLoader.getPositionType();
            StringDecryptor.decrypt("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        // With no configured limit the interval stays 0, so only a show recorded in the same
        // millisecond counts as recent.
        long showInterval = 0;
        Integer limitTime = getImpressionLimit(adLoader, true);
        if (limitTime != null) {
            // The config holds seconds; for example, 30 becomes 30000 ms.
            showInterval = limitTime * 1000L;
        }
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes; it must
        // match the clock used in recordShowTime.
        long lastShowInterval = SystemClock.elapsedRealtime() - lastShowTime;
        // Example: with a 30 s limit, a last show 20000 ms ago gives true and one 40000 ms ago
        // gives false; exactly 30000 ms still counts as recent.
        boolean isRecentlyShown = lastShowInterval <= showInterval;
        StringDecryptor.decrypt("");
        adLoader.getSceneAdId();
        StringDecryptor.decrypt("");
        adLoader.getPositionId();
        StringDecryptor.decrypt("");
        adLoader.getPositionType();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isRecentlyShown;
    }

    /**
     * Stores the current elapsed realtime per position id, replacing any earlier show time;
     * isRecentlyShown measures from this value.
     */
    public static void recordShowTime(AdLoader adLoader) {
        String adPositionId = adLoader.getPositionId();
        long newLastShowTime = SystemClock.elapsedRealtime();
        lastShowTimes.put(adPositionId, newLastShowTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void updateImpressionLimits(GlobalConfigBean globalConfigBean) {

        StringDecryptor.decrypt("");
        // Clearing first means positions missing from the new config lose their limits, and a null
        // list leaves the table empty.
        impressionLimitsByPosition.clear();
        List<GlobalConfigBean.ImpressionLimit> impressionLimitList = globalConfigBean.impressionLimits;
        if (impressionLimitList != null) {
            for (GlobalConfigBean.ImpressionLimit limit : impressionLimitList) {
                Map<String, GlobalConfigBean.PlatformLimit> platformLimitMap = new HashMap<>();
                for (GlobalConfigBean.PlatformLimit platformLimit : limit.platformLimits) {
                    // If one list names the same source twice, the later entry wins.
                    platformLimitMap.put(platformLimit.limitedPlatform, platformLimit);
                }

                StringDecryptor.decrypt("");

                // Keyed by position type as a string; a repeated position type replaces the
                // earlier source map.
                impressionLimitsByPosition.put(limit.adPositionType, platformLimitMap);

            }
        }
    }

    public static boolean hasImpressionLimit(AdLoader adLoader) {
        // True only when a limit applies and its configured time is non-null; the lookup here runs
        // with logging off.
        Integer limit = getImpressionLimit(adLoader, false);
        boolean hasLimit = limit != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasLimit;
    }

    private static boolean isImpressionLimitEmpty() {
        boolean empty = impressionLimitsByPosition.size() == 0;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return empty;
    }

    /**
     * Resolves the limit in seconds in order. An empty table, no entry for the position type, or
     * no entry for the source type each give null. Otherwise the source's time is returned only if
     * the limit covers bidding or the loader is neither bidding nor multilevel. logInfo only gates
     * the extra lookups made for logging and never changes the result.
     */
    public static Integer getImpressionLimit(AdLoader adLoader, boolean logInfo) {
        if (isImpressionLimitEmpty()) {
            if (logInfo) {
                StringDecryptor.decrypt("");
                adLoader.getSceneAdId();
                StringDecryptor.decrypt("");
                adLoader.getPositionId();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        // The position type is an int on the loader but a string key in the table, hence the
        // conversion.
        String adPosition = String.valueOf(adLoader.getPositionType());
        String adSource = adLoader.getSource().getSourceType();
        boolean multi = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        Map<String, GlobalConfigBean.PlatformLimit> impressionLimit = impressionLimitsByPosition.get(adPosition);
        if (impressionLimit == null || impressionLimit.size() == 0) {
            if (logInfo) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                adLoader.getSceneAdId();
                StringDecryptor.decrypt("");
                adLoader.getPositionId();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        GlobalConfigBean.PlatformLimit platformLimit = impressionLimit.get(adSource);
        if (platformLimit == null) {
            if (logInfo) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                adLoader.getSceneAdId();
                StringDecryptor.decrypt("");
                adLoader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        // Example: a bidding loader whose source limit has limitedBidding false gets null, so it
        // is not interval-limited, while a plain loader gets limitedTime.
        if (platformLimit.limitedBidding || !multi) {
            if (logInfo) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                adLoader.getSceneAdId();
            }
            Integer limitedTime = platformLimit.limitedTime;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return limitedTime;
        }
        if (logInfo) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            adLoader.getSceneAdId();
            StringDecryptor.decrypt("");
            adLoader.getPositionId();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
