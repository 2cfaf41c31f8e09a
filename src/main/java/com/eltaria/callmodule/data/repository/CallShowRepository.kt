/*
 * Copies call-show theme media to local files and reads or removes the current theme record
 * through ThemeDao. Images are fetched with Glide's downloadOnly, and the fetched file is copied
 * to the output path on a background scope. Videos reuse an existing output file first, then a
 * copy cached by VideoCacheManager, and otherwise stream the HTTP body into the file with OkHttp.
 * Each download result reaches the collector as an element of a channel flow running on
 * Dispatchers.IO.
 */
package com.eltaria.callmodule.data.repository

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.util.VideoCacheManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.AdConfig
import com.bumptech.glide.request.target.CustomTarget as ResourceTarget
import com.bumptech.glide.request.transition.Transition as ResourceTransition

class CallShowRepository {

    /**
     * Library callbacks are plain functions, so the copy and streaming work they trigger is
     * launched here to be able to call the suspending send.
     */
    private val repositoryScope: CoroutineScope = AdConfig.createScope(Dispatchers.Default)

    /**
     * Walks the tree depth first and deletes each regular file, descending into each folder it
     * finds; a null argument or a missing folder does nothing.
     */
    private fun deleteFileDir(dirFile: File?) {
        //要删除路径为空则返回
        if (dirFile == null) {
            return
        }
        //要删除的Fole存在
        if (dirFile.exists()) {
            //遍历要删除Fole下所有文件
            for (file in dirFile.listFiles() ?: return) {
                //要删除的文件不存在
                if (!file.exists()) {
                    continue  // 继续删除下一个文件
                }
                //isDirectory()判断是否文件夹,是文件夹递归调用
                if (file.isDirectory) {
                    deleteFileDir(file)
                } else {
                    //删除文件
                    file.delete()
                }
            }
        }
    }

    suspend fun downThemeImage(url: String, outPath: String): Flow<File?> {
        return channelFlow {
            // Without an application context the block returns before awaitClose, so the flow
            // completes with no element.
            val context = Utils.getApp() ?: return@channelFlow
            Glide.with(context).downloadOnly().load(url)
                    .into(object : ResourceTarget<File>() {
                        override fun onResourceReady(resource: File, transition: ResourceTransition<in File>?) {
                            repositoryScope.launch {
                                val file = File(outPath)
                                // Removes any earlier output so the channel copy starts from an
                                // empty file.
                                if (file.exists()) file.delete()
                                try {
                                    FileInputStream(resource).channel.use { inc ->
                                        FileOutputStream(file).channel.use { out ->
                                            out.transferFrom(inc, 0, inc.size())
                                            send(file)
                                        }
                                    }
                                    // Closing after the send releases awaitClose, which completes
                                    // the flow.
                                    close()
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                    // A failed copy reaches the collector as a null element.
                                    send(null)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    send(null)
                                }
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            // Keeps the flow open until a callback closes it or the collector stops.
            awaitClose {}
        }.flowOn(Dispatchers.IO)
    }

    suspend fun downThemeVideo(url: String, outPath: String): Flow<File?> {
        return channelFlow {
            // downRun lives in the companion object, so this cancels a stream started by any
            // instance.
            downRun?.cancel()
            val videoFile = File(outPath)
            // An output file that already exists is emitted as is, with no network use.
            if (videoFile.exists()) {
                send(videoFile)
                close()
                return@channelFlow
            }
            val cachedFilePath = VideoCacheManager.getCachedFilePath(url)
            if (!cachedFilePath.isNullOrBlank()) {
                if (videoFile.exists()) videoFile.delete()
                // The cached path is parsed as a URI; File(URI) accepts only an absolute file URI
                // and throws otherwise.
                val uri = URI.create(cachedFilePath)
                // If the copy fails, the block returns without an element and the flow completes
                // empty.
                if (FileUtils.copy(File(uri), videoFile)) {
                    send(videoFile)
                    close()
                }
                return@channelFlow
            }
            try {
                val communityRequest = Request.Builder().get().url(url).build()
                // Connect timeout is 60 000 ms; read and write timeouts are 60000 * 5 = 300 000
                // ms, or five minutes.
                val client = OkHttpClient.Builder().connectTimeout(60000, TimeUnit.MILLISECONDS)
                        .readTimeout(60000 * 5, TimeUnit.MILLISECONDS)
                        .writeTimeout(60000 * 5, TimeUnit.MILLISECONDS).build()
                client.newCall(communityRequest).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // OkHttp calls this on its own thread, so runBlocking is needed to call
                        // the suspending send and close.
                        runBlocking {
                            send(null)
                            close()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The job is stored so that the next video download can cancel it.
                        downRun = repositoryScope.launch {
                            val inputStream = response.body?.byteStream()
                            val fileOutputStream = FileOutputStream(videoFile)
                            try {
                                // Reads in 2048-byte chunks; a 1 MiB body takes 512 reads.
                                val buff = ByteArray(2048)
                                var len: Int
                                do {
                                    // Cancellation is checked before every chunk, so a newer
                                    // download stops this one within one read.
                                    if (!isActive) {
                                        send(null)
                                        break
                                    }
                                    len = inputStream?.read(buff) ?: 0
                                    // A return of -1 marks the end of the body.
                                    if (len == -1) break
                                    fileOutputStream.write(buff, 0, len)
                                } while (true)
                            } finally {
                                // Runs on normal end, on a cancellation break and on an exception,
                                // so both streams are always released.
                                fileOutputStream.flush()
                                fileOutputStream.close()
                                inputStream?.close()
                                // Only a job that is still active reports the file; a cancelled
                                // one has already sent null.
                                if (isActive) {
                                    send(videoFile)
                                    close()
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors thrown while building the request or queueing the call become a null
                // element.
                send(null)
                close()
            }
            // Waits for close() from the OkHttp callbacks or for the collector to cancel.
            awaitClose {}
        }.flowOn(Dispatchers.IO)
    }

    fun getSettingThemeData(): ThemeData? {
        // Returns null when ThemeDao gives no current theme.
        return ThemeDao.getCurrentSettingTheme()
    }

    fun removeSettingThemeData(themeData: ThemeData): Boolean {
        // Passes on ThemeDao's result unchanged.
        return ThemeDao.remove(themeData)
    }

    companion object {
        // 当前的视频下载任务,开始新的视频下载时会被取消
        var downRun: Job? = null
    }
}
