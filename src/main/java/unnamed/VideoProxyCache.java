package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频本地代理缓存工具类。
 *
 * <p>通过 {@link HttpProxyCacheServer} 将远程视频 URL 转换为本地代理地址。
 */
public class VideoProxyCache {

    // ── 静态字段 ─────────────────────────────────────────────────────────

    /**
     * 代理服务单例。
     */
    private static HttpProxyCacheServer proxyServer = new HttpProxyCacheServer(Utils.getApp());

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
            proxyUrl = proxyServer.getProxyUrl(domain);
        }
        return proxyUrl;
    }
}
