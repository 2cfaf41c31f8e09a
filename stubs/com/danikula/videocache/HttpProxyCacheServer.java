// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which is not served. It runs no
// local proxy: getProxyUrl hands back the cached file when one is complete and the original URL otherwise. The cache
// files live under the app's cache folder ("video-cache"), named by the MD5 of the URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {
    private static final String TEMP_POSTFIX = ".download";
    private static final int MAX_EXTENSION_LENGTH = 4;

    private final File cacheRoot;
    private final Map<String, HttpProxyCacheServerClients> clients = new HashMap<>();

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        this.cacheRoot = new File(base, "video-cache");
    }

    /** The address to play: the complete cached file if there is one, else the original URL. */
    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    /** The file that holds the URL's content once it is cached completely. */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    /** The file that holds the URL's content while it is being cached. */
    public File getTempCacheFile(String url) {
        return new File(cacheRoot, fileName(url) + TEMP_POSTFIX);
    }

    /** The cache state of a URL: how much of it is cached, and its source. */
    public HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        if (TextUtils.isEmpty(url)) {
            throw new ProxyCacheException("Url is empty");
        }
        synchronized (clients) {
            HttpProxyCacheServerClients c = clients.get(url);
            if (c == null) {
                c = new HttpProxyCacheServerClients(new HttpProxyCache(
                        new UrlSource(url), new FileCache(getCacheFile(url), getTempCacheFile(url))));
                clients.put(url, c);
            }
            return c;
        }
    }

    private static String fileName(String url) {
        String extension = "";
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot - 1 <= MAX_EXTENSION_LENGTH && dot < path.length() - 1) {
                extension = path.substring(dot);
            }
        }
        return md5(url) + extension;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
