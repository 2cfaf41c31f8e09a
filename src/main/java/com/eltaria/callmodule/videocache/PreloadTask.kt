/*
 * Downloads the start of a video through the caching proxy so that playback can later begin from
 * local data. The owner sets url, percent, proxyServer and callback, then calls execute, which
 * submits run to the pool. run checks how much the cache already holds and calls probeDownload
 * only when it is short. The running and cancelled flags are shared between the caller and the
 * worker thread, and run resets both when it ends.
 */
package com.eltaria.callmodule.videocache

import com.eltaria.callshow.StringDecryptor
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import kotlin.math.abs

class PreloadTask : Runnable {
    // 回调函数
    interface Callback2 {
        /**
         * 任务开始
         */
        fun onStart()

        /**
         * 预加载成功
         */
        fun onSuccess()

        /**
         * 错误信息回调
         *
         * @param code 错误码 -1 缓存文件为空 -2 服务器连接失败
         * @param msg 播放地址
         */
        fun onFail(code: Int, msg: String)

        /**
         * 结束任务
         */
        fun onCancel()

        /**
         * 任务完结
         */
        fun onFinish()
    }

    var url: String = ""
    private var running = false
    private var cancelled = false
    lateinit var proxyServer: HttpProxyCacheServer
    lateinit var callback: Callback2
    var percent = 0

    /**
     * The flag is set only while the task is submitted or running, but onCancel fires either way.
     * probeDownload checks the flag after each read.
     */
    fun cancel() {
        if (running) {
            cancelled = true
        }
        if (::callback.isInitialized) callback.onCancel()
    }

    fun execute(executor: ExecutorService) {
        // Setting running before submit stops a second execute from submitting the same task while
        // it is pending.
        if (running) {
            return
        }
        running = true

        try {
            executor.submit(this)
        } catch (ffe: Exception) {
            ffe.printStackTrace()
        }
    }

    override fun run() {
        if (::callback.isInitialized) callback.onStart()
        if (cancelled) {
        } else {
            try {
                val info = proxyServer.getClients(url)
                val proxyInfo = info.proxyCache
                // No download starts if the cache is complete, or if, for example, 400,000 bytes
                // of a 1,000,000-byte source are available at percent 40.
                if (!proxyInfo.cache.isCompleted) {
                    val total = proxyInfo.source.length()
                    val hasCached =
                        proxyInfo.cache.available() >= abs(total) * (percent / 100.00)
                    if (!hasCached) {
                        probeDownload(abs(total))
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }
        running = false
        cancelled = false
    }

    /**
     * 请求文件长度，当文件被缓存到percent%，就取消预加载
     *
     * @param videoLength 文件大小
     */
    private fun probeDownload(videoLength: Long) {
        var conn: HttpURLConnection? = null
        var `is`: BufferedInputStream? = null
        // For example, 5,000,000 bytes at percent 20 gives 1,000,000, truncated to Int.
        val needCachedLength = (videoLength * (percent / 100.00)).toInt()
        try {
            // The bytes are read through the proxy URL, so the proxy stores them as they pass.
            val proxyAddress = proxyServer.getProxyUrl(url)
            conn = URL(proxyAddress).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.setRequestProperty(
                StringDecryptor.decrypt(""),
                String.format(StringDecryptor.decrypt(""), 0, needCachedLength)
            )
            `is` = BufferedInputStream(conn.getInputStream())
            val buffer = ByteArray(8 * 1024)
            var len: Int
            var readLength = -1
            while (`is`.read(buffer).also { len = it } != -1) {
                readLength += len
                // Stops on cancellation or once enough bytes have arrived, and reports onSuccess
                // in both cases.
                if (cancelled || readLength >= needCachedLength) {
                    callback.onSuccess()
                    break
                }
            }
            // readLength stays -1 only when the first read hits end of stream. In that case the
            // empty cache file is removed and code -1 is reported.
            if (readLength == -1) {
                val file = proxyServer.getCacheFile(url)
                if (file.exists()) {
                    file.delete() // 删除空视频缓存文件
                }
                callback.onFail(-1, url)
            }
        } catch (e: Exception) {
            // Any exception, including a timeout, is reported as code -2.
            callback.onFail(-2, url)
        } finally {
            conn?.disconnect()
            // onFinish is called only here, so a run that skips probeDownload never triggers it.
            callback.onFinish()
        }
    }
}
