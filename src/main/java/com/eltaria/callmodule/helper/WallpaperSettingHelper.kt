/*
 * Sets either a video live wallpaper or a still image wallpaper from a theme. Downloads and file
 * work run in the given scope on the IO dispatcher, and the outcome goes to one listener. The
 * listener is invoked on that IO coroutine, not on the main thread, so callers that touch views
 * must switch threads themselves.
 */
package com.eltaria.callmodule.helper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import callshow.common.function.wallpaper.LiveWallpaperHelper
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StoragePaths
import unnamed.WallpaperPrefs

/**
 * 设置壁纸：静态壁纸下载大图后设为桌面壁纸，动态壁纸下载视频后交给动态壁纸服务播放
 */
class WallpaperSettingHelper {

    private val repository = CallShowRepository()

    private var resultListener: ((Boolean) -> Unit)? = null

    fun setResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    fun setWallpaper(
        activity: Activity,
        scope: CoroutineScope,
        videoLocalPath: String,
        themeData: ThemeData,
        isDynamic: Boolean
    ) {
        scope.launch(Dispatchers.IO) {
            if (isDynamic) {
                // A non-empty path to an existing file is reused. Otherwise the theme video is
                // downloaded into a subfolder named from the theme title, and the last file the
                // flow emits wins.
                val videoPath = if (videoLocalPath.isNotEmpty() && File(videoLocalPath).exists()) {
                    videoLocalPath
                } else {
                    var downloaded: String? = null
                    repository.downThemeVideo(themeData.videoUrl, StoragePaths.buildSubDirFile(themeData.title))
                        .collect { file -> downloaded = file?.absolutePath }
                    downloaded
                }
                // A download that emitted nothing, or only null, leaves the path null and ends
                // with false.
                if (videoPath == null) {
                    resultListener?.invoke(false)
                    return@launch
                }
                // The path is stored before either branch below, and the already-active branch
                // does nothing else to change the video.
                WallpaperPrefs.saveVideoPath(videoPath, activity)
                if (LiveWallpaperHelper.isLiveWallpaperActive(activity)) {
                    // 动态壁纸服务已在使用，换成新的视频即可
                    resultListener?.invoke(true)
                } else {
                    // The activity is started on the main dispatcher, and a failure to start it is
                    // caught and logged instead of ending the coroutine.
                    withContext(Dispatchers.Main) {
                        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(activity, VideoWallpaperService::class.java)
                        )
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    resultListener?.invoke(false)
                }
            } else {
                var imageFile: File? = null
                // The still image uses the theme's detail cover, saved under the storage root.
                // setStream reads it through a stream that use closes even when it throws.
                repository.downThemeImage(themeData.detailCoverUrl, StoragePaths.getRootDirPath())
                    .collect { file -> imageFile = file }
                val file = imageFile
                if (file == null || !file.exists()) {
                    resultListener?.invoke(false)
                    return@launch
                }
                val success = try {
                    FileInputStream(file).use { WallpaperManager.getInstance(activity).setStream(it) }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                resultListener?.invoke(success)
            }
        }
    }
}
