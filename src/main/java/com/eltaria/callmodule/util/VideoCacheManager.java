package com.eltaria.callmodule.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.eltaria.callmodule.videocache.PreloadManager;

/**
 * 视频本地代理缓存工具类。
 *
 * <p>通过 {@link HttpProxyCacheServer} 将远程视频 URL 转换为本地代理地址，并负责视频预加载。
 */
public class VideoCacheManager {

    /**
     * 预加载时缓存到视频长度的百分比。
     */
    private static final int PRELOAD_PERCENT = 20;

    // ── 静态字段 ─────────────────────────────────────────────────────────

    /**
     * 代理服务单例。
     */
    private static HttpProxyCacheServer proxyServer;

    private static PreloadManager preloadManager;

    /**
     * 启动代理服务（应用启动时调用）。
     */
    public static synchronized void initProxyServer(Context context) {
        if (proxyServer == null) {
            proxyServer = new HttpProxyCacheServer(context.getApplicationContext());
        }
    }

    /**
     * 代理服务；未初始化时以应用 Context 创建。
     */
    public static synchronized HttpProxyCacheServer getProxyCacheServer() {
        if (proxyServer == null) {
            initProxyServer(Utils.getApp());
        }
        return proxyServer;
    }

    /**
     * 获取远程视频 URL 的本地代理地址。
     *
     * @param domain 原始远程视频 URL；若为 {@code null} 或空串，返回空字符串
     * @return 代理 URL，或空字符串（当 {@code domain} 为 null 或空串时）
     */
    public static String getProxyUrl(String domain) {
        String proxyUrl;
        if (TextUtils.isEmpty(domain)) {
            proxyUrl = "";
        } else {
            proxyUrl = getProxyCacheServer().getProxyUrl(domain);
        }
        return proxyUrl;
    }

    /**
     * 已完整缓存的视频的本地文件地址（file: URI）；未缓存时返回 {@code null}。
     */
    public static String getCachedFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpProxyCacheServer server = getProxyCacheServer();
        if (!server.isCached(url)) {
            return null;
        }
        return server.getProxyUrl(url);
    }

    /**
     * 在后台把视频开头的一部分缓存到本地。
     */
    public static void preloadVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (VideoCacheManager.class) {
            if (preloadManager == null) {
                preloadManager = new PreloadManager(Utils.getApp());
            }
        }
        preloadManager.preload(url, PRELOAD_PERCENT);
    }
}
