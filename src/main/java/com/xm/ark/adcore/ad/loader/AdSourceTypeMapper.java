/*
 * Classifies an ad loader into an AdSourceType with a two-level lookup: the loader's source type
 * string picks a per-platform table, and the loader's integer ad type picks the entry within it.
 * The tables are built once in the static initializer and are then read by resolveSourceType. That
 * method falls back to OTHER when the source is null, is a NoCacheAdSource, has no table, or its
 * table has no entry for the ad type.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NoCacheAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析广告位的广告类型
 */
public class AdSourceTypeMapper {

    /**
     * The outer key is a string matched against AdSource.getSourceType(), and the inner key is an
     * ad-type code. The same code means different things in different tables: 6 is REWARD_VIDEO in
     * the first table but INTERACTION in the second. The maps are mutable HashMaps reachable from
     * any class, so a put made elsewhere changes resolution for every later caller.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps;

    static {
        sourceTypeMaps = new HashMap<>();

        Map<Integer, AdSourceType> map;

        // Each table is registered with put before it is filled. This works because the outer map
        // holds the same HashMap reference that the following puts fill. If two keys returned by
        // StringDecryptor.decrypt ever compare equal, the later put replaces the earlier table
        // entirely.
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        // Several codes may share one type: here 3, 5 and 7 all resolve to FEED, and 9 and 11 both
        // resolve to INTERACTION.
        map.put(3, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.FEED);
        map.put(8, AdSourceType.SPLASH);
        map.put(9, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.BANNER);
        map.put(11, AdSourceType.INTERACTION);
        map.put(12, AdSourceType.FULL_VIDEO);
        map.put(24, AdSourceType.STREAM);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.INTERACTION);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.INTERACTION);
        map.put(7, AdSourceType.SPLASH);
        map.put(8, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);
        map.put(15, AdSourceType.INTERACTION);
        map.put(16, AdSourceType.FEED);
        map.put(17, AdSourceType.FEED);
        map.put(20, AdSourceType.BANNER);
        map.put(21, AdSourceType.BANNER);
        map.put(23, AdSourceType.BANNER);
        map.put(28, AdSourceType.STREAM);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.FEED);
        map.put(9, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.BANNER);
        map.put(8, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.BANNER);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        // This is a one-entry table: only code 1 (FEED) is known, so any other ad type from this
        // source resolves to OTHER.
        map.put(1, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        // OTHER is stored explicitly for some codes. It resolves the same as an absent code,
        // because resolveSourceType falls back to OTHER anyway.
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.OTHER);
        map.put(6, AdSourceType.REWARD_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.SPLASH);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FEED);
        // Insertion order within a table has no effect, since entries are found by key. Here 7 is
        // put before 6, and a repeated code would simply keep its last value.
        map.put(7, AdSourceType.BANNER);
        map.put(6, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FULL_VIDEO);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.OTHER);
        map.put(7, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(5, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(6, AdSourceType.FEED);
        map.put(7, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(8, AdSourceType.FEED);
        map.put(6, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(8, AdSourceType.FEED);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(8, AdSourceType.FEED);
        map.put(9, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(1, AdSourceType.SPLASH);

        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.FEED);

        // This source type is registered with an empty table, so every loader from it resolves to
        // OTHER. The result is the same as having no table, but get returns a map here rather than
        // null.
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecryptor.decrypt(""), map);
    }

    /**
     * Never returns null. Example: if the source's type string equals the first table's key and
     * getAdType() is 6, the result is REWARD_VIDEO. With ad type 4, which that table lacks,
     * map.get returns null and the result is OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        AdSourceType sourceType = null;
        AdSource source = adLoader.getSource();
        // A NoCacheAdSource is never looked up and always yields OTHER, even when its source type
        // has a table; a null source yields OTHER the same way.
        if (source != null && !(source instanceof NoCacheAdSource)) {
            Map<Integer, AdSourceType> map = sourceTypeMaps.get(adLoader.getSource().getSourceType());
            // A source type with no registered table gives null here and falls through to the
            // OTHER default below.
            if (map != null) {
                sourceType = map.get(adLoader.getAdType());
            }
        }
        if (sourceType == null){
            sourceType = AdSourceType.OTHER;
        }
        int tmp = 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        tmp = tmp - 1;
        return sourceType;
    }
}
