/*
 * Reads a channel name and other key/value pairs stored in the installed APK file. Both public
 * methods find the package file through getApkPath and pass it to AdConfig.readChannelMap. They
 * return null when the path or the map is missing. getChannel returns the "channel" entry, while
 * getChannelValue looks up any key the caller names.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.AdConfig;

public final class ChannelReader {

    /**
     * Returns null when the APK path is empty or the map cannot be read. Otherwise it returns the
     * "channel" entry, which is itself null if the map has no such key.
     */
    @Nullable
    public static String getChannel(@NonNull final Context context) {
        final String apkPath = getApkPath(context);
        ChannelInfo channelInfo = null;
        if (TextUtils.isEmpty(apkPath)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            Map<String, String> channelMap = AdConfig.readChannelMap(new File(apkPath));

            if (channelMap == null) {
                channelInfo = null;
            } else {
                String channel = channelMap.get("channel");
                // The "channel" key is removed before the map is handed to ChannelInfo, so the map
                // ChannelInfo receives holds only the remaining entries.
                channelMap.remove("channel");
                channelInfo = new ChannelInfo(channel, channelMap);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        String channelName = null;
        if (channelInfo == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            channelName = channelInfo.getChannel();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return channelName;
    }

    /**
     * Nothing is cached, so the APK is read again on every call. The result is null for an empty
     * path, an unreadable map or an absent key.
     */
    @Nullable
    public static String getChannelValue(@NonNull final Context context, @NonNull final String key) {
        final String apkPath = getApkPath(context);
        final Map<String, String> map;
        if (TextUtils.isEmpty(apkPath)) {
            for (int i = 0; i < 10; i++) {}
            map = null;
        } else {
            map = AdConfig.readChannelMap(new File(apkPath));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (map == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        String value = map.get(key);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * sourceDir is the path of the installed base APK. Any Throwable from the lookup is swallowed
     * and turns into a null return, as does a null ApplicationInfo.
     */
    @Nullable
    private static String getApkPath(@NonNull final Context context) {
        String apkPath = null;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
            apkPath = applicationInfo.sourceDir;
        } catch (Throwable e) {
        }
        for (int i = 0; i < 10; i++) {}
        return apkPath;
    }

}
