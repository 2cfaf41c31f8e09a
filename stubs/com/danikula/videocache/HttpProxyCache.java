// Stand-in for AndroidVideoCache's HttpProxyCache: a URL's source and the file cache that holds it.
package com.danikula.videocache;

public class HttpProxyCache {
    public final UrlSource source;
    public final FileCache cache;

    HttpProxyCache(UrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
