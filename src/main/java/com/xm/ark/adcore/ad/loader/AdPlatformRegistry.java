/*
 * Maps platform keys to AdVersion constants and reads each platform's version code and name by
 * reflection from the BuildConfig class that its AdVersion names. The static block fills
 * platformVersions once. loadVersionInfo checks that map, then versionInfoCache, before trying
 * reflection, and it records every reflection attempt in the cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdPlatformRegistry {
    /**
     * Names of the static fields read from each platform's BuildConfig class.
     */
    public static final String versionCodeFieldName = StringDecryptor.decrypt("");
    public static final String versionNameFieldName = StringDecryptor.decrypt("");
    /**
     * Filled by loadVersionInfo; after a failed read, versionCode holds Integer.MAX_VALUE and
     * versionName stays null.
     */
    public static final class VersionInfo {
        public String versionName;
        public int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }

    public static final Map<String, AdVersion> platformVersions = new HashMap<>();
    /**
     * Has one entry per platform once reflection was attempted, including failed attempts.
     */
    public static final Map<String, VersionInfo> versionInfoCache = new HashMap<>();

    static {
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.CSJ);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.GDT);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.KuaiShou);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.MOBVISTA);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.AdTalk);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.BAIDU);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.HongYi);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.OneWay);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Plb);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Sigmob);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.TongWan);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Tuia);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.TuiaFox);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Vloveplay);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.WangMai);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.YiXuan);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.MUSTANG);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.CSJMediation);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.TopOn);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Bingomobi);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Inmobi);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.MobTech);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.Qiooh);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.OPPO);
        platformVersions.put(StringDecryptor.decrypt(""), AdVersion.VIVO);
    }

    public static VersionInfo loadVersionInfo(String platform) {
        AdVersion adVersion = platformVersions.get(platform);
        // A platform missing from platformVersions returns null and is never cached.
        if(adVersion == null) {
            return null;
        }

        // A cache hit returns the stored object even if it came from a failed read.
        if(versionInfoCache.containsKey(platform)) {
            return versionInfoCache.get(platform);
        }

        String buildConfigName = adVersion.getBuildConfigName();
        // An empty build config name returns null without caching, so later calls check again.
        if(TextUtils.isEmpty(buildConfigName)) {
            return null;
        }

        VersionInfo versionInfo = new VersionInfo();
        try {
            // A platform whose BuildConfig class is not on the classpath throws here and lands in
            // the catch.
            Class<?> buildConfigClass = Class.forName(buildConfigName);
            Field versionCodeField = buildConfigClass.getDeclaredField(versionCodeFieldName);
            Field versionNameField = buildConfigClass.getDeclaredField(versionNameFieldName);

            versionCodeField.setAccessible(true);
            versionNameField.setAccessible(true);

            // get(null) works only for static fields; an instance field would throw and be caught.
            Object versionCode = versionCodeField.get(null);
            Object versionName = versionNameField.get(null);

            // The cast unboxes an Integer; a field of another type throws ClassCastException,
            // handled by the catch.
            versionInfo.versionCode = (int)versionCode;
            versionInfo.versionName = (String)versionName;
        } catch (Exception e) {
            // The failing call returns null, but the finally block still caches this object. Later
            // calls for the platform then get versionCode Integer.MAX_VALUE instead of null.
            versionInfo.versionCode = Integer.MAX_VALUE;
            //失败代表一定是包含的版本最新的
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            e.getMessage();
            return null;
        } finally {
            versionInfoCache.put(platform,versionInfo);
        }

        return versionInfo;
    }
}
