/*
 * Starts the album download for the current theme and hands the repository's download flow to
 * DownloadVideoCollector. Without a cached video it posts false and toasts instead.
 */
package com.eltaria.callmodule.vm

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callshow.StringDecryptor

import unnamed.StoragePaths

/**
 * 直接下载短视频到相册
 */
internal suspend fun ThemeShowViewModel.downloadVideoInAlbum(activity: FragmentActivity) {
    // When a video is cached but the theme is not a video, neither branch runs and nothing is
    // posted.
    if (cachedVideo == null) {
        downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecryptor.decrypt(""))
    }else if (theme.isVideo) {
        // The download target is the cache path when contacts is empty, and the base path
        // otherwise.
        getRepository().downThemeVideo(
            theme.videoUrl,
            if (contacts.isEmpty()) StoragePaths.getCacheFilePath(theme.id) else  StoragePaths.buildBaseFilePath(theme.id)
        ).collect(DownloadVideoCollector(this,activity))
    }
}
