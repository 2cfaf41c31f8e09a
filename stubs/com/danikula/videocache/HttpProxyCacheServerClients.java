// Stand-in for AndroidVideoCache's per-URL client state: it gives the URL's cache.
package com.danikula.videocache;

public class HttpProxyCacheServerClients {
    private final HttpProxyCache proxyCache;

    HttpProxyCacheServerClients(HttpProxyCache proxyCache) {
        this.proxyCache = proxyCache;
    }

    public HttpProxyCache getProxyCache() {
        return proxyCache;
    }
}
