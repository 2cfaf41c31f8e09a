/*
 * Fetches the shared HttpProxyCacheServer from VideoCacheManager on the first getProxy call, then
 * returns that same instance on every later call.
 */
package com.eltaria.callmodule.videocache

import android.content.Context
import com.eltaria.callmodule.util.VideoCacheManager
import com.danikula.videocache.HttpProxyCacheServer

object ProxyCacheHolder {
    private lateinit var cacheServer: HttpProxyCacheServer
    fun getProxy(context: Context): HttpProxyCacheServer {
        if (!::cacheServer.isInitialized) {
            cacheServer = VideoCacheManager.getProxyCacheServer()
        }
        return cacheServer
    }
}
