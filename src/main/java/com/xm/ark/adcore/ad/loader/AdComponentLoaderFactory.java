/*
 * Turns an AdSource into an AdLoader: it finds the generator class paired with the source's class
 * in COMPONENTS, instantiates it by reflection and delegates to its createLoader.
 * tryCreateAdSource goes the other way, instantiating each listed source class in order and
 * returning the first whose getSourceType equals the requested type. Reflection failures from
 * missing, abstract or mistyped classes come back as null rather than as exceptions, so callers of
 * both entry points must handle null.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.TextHelper;

/**
 * 广告源 load实现类 工厂
 */
public class AdComponentLoaderFactory {
    /**
     * The ad source components of this app, wired by hand: {source class, its loader generator}.
     * (The factory used to build these names from hidden strings.)
     */
    private static final String[][] COMPONENTS = {
            {"com.xm.ark.csjcore.CSJSource", "com.xm.ark.csjcore.CSJAdLoaderGenerator"},
            {"com.xm.ark.gdtcore.GDTSource", "com.xm.ark.gdtcore.GDTAdLoaderGenerator"},
            {"com.xm.ark.kuaishoucore.KuaiShouSource", "com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator"},
            {"com.xm.ark.baiducore.baiduSource", "com.xm.ark.baiducore.baiduAdLoaderGenerator"},
    };

    /** The generator class name paired with the source's class, or "" when the source is not one of them. */
    private static String getGeneratorNameBySource(AdSource adSource) {
        // A null source, or one whose exact runtime class name is not listed, gets an empty name;
        // subclasses of a listed class do not match.
        if (adSource != null) {
            for (String[] component : COMPONENTS) {
                if (component[0].equals(adSource.getClass().getName())) {
                    return component[1];
                }
            }
        }
        return "";
    }

    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String blockId) {
        //广告组件加载器实现类名
        String targetTypeName = getGeneratorNameBySource(adSource);
        TextHelper.checkThreeStrings("", "", "");
        // 根据指定的广告源类型 创建广告源对应的加载器
        IAdComponentLoaderGenerator adComponentLoaderGenerator = reflectGenerateInterface(targetTypeName);
        // A null generator means the class could not be loaded or instantiated, and createLoader
        // then returns null.
        if(adComponentLoaderGenerator != null) {
            // When logging is enabled this block also calls configItem.getAdId, so configItem must
            // be non-null then.
            if (LogUtils.isLogEnable()) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                adComponentLoaderGenerator.getClass().getSimpleName();
                StringDecryptor.decrypt("");
                configItem.getAdId();
            }
            // All arguments go to the generator unchanged, and whatever loader it returns, null or
            // not, is passed straight back.
            AdLoader loader = adComponentLoaderGenerator.createLoader(context, adSource, configItem, adListener, params, blockId);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * 获取广告源 组件类 父package
     *
     * @param sourceType 广告源类型
     */
    private static String getCommonComponentPackage(String sourceType) {
        // Lowercases sourceType between two StringDecryptor strings; a null sourceType throws
        // NullPointerException.
        StringBuilder result = new StringBuilder();
        result.append(StringDecryptor.decrypt(""));
        result.append(sourceType.toLowerCase());
        result.append(StringDecryptor.decrypt(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result.toString();
    }

    /**
     * 获取广告源SDK初始化源码
     *
     * @param sourceType 广告源类型
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        // Appends, after the common package, sourceType in its original case between two
        // StringDecryptor strings.
        StringBuilder result = new StringBuilder();
        result.append(getCommonComponentPackage(sourceType));
        result.append(StringDecryptor.decrypt(""));
        result.append(sourceType);
        result.append(StringDecryptor.decrypt(""));
        for (int i = 0; i < 10; i++) {}
        return result.toString();
    }

    /**
     * 根据广告源类型 获取对应的加载器实现类
     *
     * @param sourceType 广告源类型
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        // Same construction as getTargetAdSourceFullName: the common package, then sourceType in
        // its original case between two StringDecryptor strings.
        StringBuilder result = new StringBuilder();
        result.append(getCommonComponentPackage(sourceType));
        result.append(StringDecryptor.decrypt(""));
        result.append(sourceType);
        result.append(StringDecryptor.decrypt(""));
        for (int i = 0; i < 10; i++) {}
        return result.toString();
    }

    /**
     * 反射获取 广告源sdk是否接入
     *
     * @param targetTypeName className
     */
    private static AdSource reflectAdSource(String targetTypeName) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // 广告源 SDK是否接入
        AdSource targetAdSource;
        try {
            // Class.forName plus newInstance needs the class to be present with an accessible
            // no-argument constructor. Any Exception, including a failed cast to AdSource, yields
            // null, but an Error such as NoClassDefFoundError is not caught.
            Class<?> clazz = Class.forName(targetTypeName);
            targetAdSource = (AdSource) clazz.newInstance();
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return targetAdSource;
    }

    /**
     * 加载 指定的广告类型
     *
     * @param targetTypeName 加载器生成类的类名
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String targetTypeName) {
        // 是否存在AdComponentLoaderGenerator的实现类
        IAdComponentLoaderGenerator adComponentLoaderGenerator;
        try {
            // Same rules as reflectAdSource, with the cast to IAdComponentLoaderGenerator instead.
            Class<?> clazz = Class.forName(targetTypeName);
            adComponentLoaderGenerator = (IAdComponentLoaderGenerator) clazz.newInstance();
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adComponentLoaderGenerator;
    }

    /**
     * 根据广告源类型 返回配置的广告源SDK
     *
     * @param sourceType 广告源类型
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        AdSource source = null;
        // Each call creates fresh instances of the listed sources until one matches; a null or
        // unknown sourceType matches none, so null is returned.
        for (String[] component : COMPONENTS) {
            AdSource candidate = reflectAdSource(component[0]);
            // Sources whose getSourceType is null are skipped instead of throwing.
            if (candidate != null && candidate.getSourceType() != null && candidate.getSourceType().equals(sourceType)) {
                source = candidate;
                break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }
}
