/*
 * Decides whether a video can play through the local caching proxy and runs background downloads
 * that fill that cache up to a percentage. preload stores one PreloadTask per URL in an ordered
 * map and submits it to a small pool. getPlayableUrl later cancels the task for that URL and
 * returns the proxy address only when enough bytes are on disk. The task's onFinish callback
 * removes its entry.
 */
package com.eltaria.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PreloadManager(context: Context) {
    /**
     * Keyed by video URL, so a second preload for the same URL replaces the entry.
     */
    private val tasks = Collections.synchronizedMap(LinkedHashMap<String, PreloadTask>())
    private val proxyServer: HttpProxyCacheServer
    /**
     * With no core threads and a SynchronousQueue, no task waits in a queue: at most three run at
     * once, and a fourth submit is rejected, which PreloadTask.execute catches.
     */
    private val executor: ExecutorService =
        ThreadPoolExecutor(0, 3, 30L, TimeUnit.SECONDS, SynchronousQueue<Runnable>())
    private var enabled = true

    /**
     * A complete cache file under 1024 bytes is deleted and counts as not ready. A partial temp
     * file must reach percent of the source length: for 2,000,000 bytes at 30 it needs 600,000.
     */
    private val isCacheReady: (String, Int) -> Boolean
        get() = { url, percent ->
            val cacheFile = proxyServer.getCacheFile(url)
            if (cacheFile.exists()) {
                // 视频缓存文件为完整地址，判断文件大小大于1k就直接操作文件
                if (cacheFile.length() < 1024) {
                    cacheFile.delete()
                    false
                } else {
                    true
                }
            } else {
                val tmpFile = proxyServer.getTempCacheFile(url)
                if (tmpFile.exists()) {
                    // 获取视频总长度
                    try {
                        val info = proxyServer.getClients(url)
                        val proxyInfo = info.proxyCache
                        val total = proxyInfo.source.length()
                        tmpFile.length() >= abs(total) * (percent / 100.00)
                    } catch (e: ProxyCacheException) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    // 无缓存
                    false
                }
            }
        }

    /**
     * With no recorded task, the original URL is returned even if the video is cached.
     */
    fun getPlayableUrl(url: String): String {
        val task = tasks[url]
        if (task != null) {
            task.cancel()
            if (isCacheReady(url, task.percent)) {
                return proxyServer.getProxyUrl(url)
            }
        }
        return url
    }

    fun preload(url: String, percent: Int) {
        if (isCacheReady(url, percent)) {
            return
        }

        val task = PreloadTask()
        task.url = url
        task.percent = percent
        task.proxyServer = proxyServer

        // The map is cleared once it holds more than six entries, so it never holds more than
        // seven, and all pending entries go at once.
        if (tasks.size > 6) {
            tasks.clear()
        }
        tasks[url] = task

        if (enabled) {
            task.execute(executor)
            task.callback = object : PreloadTask.Callback2 {
                override fun onStart() {
                }

                override fun onSuccess() {
                }

                override fun onFail(code: Int, msg: String) {
                }

                override fun onCancel() {
                }

                override fun onFinish() {
                    val currentTask = tasks[task.url]
                    if (currentTask != null) {
                        tasks.remove(currentTask.url)
                    }
                    enabled = true
                    // Iterating a Collections.synchronizedMap needs its lock held. The labelled
                    // return stops after the first entry, so execute runs at most once.
                    synchronized(tasks) {
                        // 仅在仍有待预加载的任务时重新提交
                        run breaking@{
                            tasks.forEach { _: Map.Entry<String, PreloadTask> ->
                                task.execute(executor)
                                return@breaking
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        proxyServer = ProxyCacheHolder.getProxy(context)
    }
}
