/*
 * Turns a downloaded theme video into a ringtone file and reports success or failure through
 * ringLiveData.
 */
package com.eltaria.callmodule.vm

import callshow.common.util.MediaTrackSplitter
import com.telravik.tool.bucket.AppContextHolder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppStorage
import unnamed.StoragePaths

class DownRingCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        value?.let { file ->
            val path = StoragePaths.getThemeFilePathByName(AppContextHolder.getApplication().packageName + "-" + model.theme.title)
            AppStorage.setLastDownloadPath(path)

            // Splits the cached download that downRing wrote, not the emitted file. A false split
            // or a null emission posts false.
            val result = MediaTrackSplitter.splitTracks(
                StoragePaths.getCacheDownloadPathByTheme(model.theme.id),
                path,
                ""
            )
            if (result) {
                model.ringLiveData.postValue(true)
            } else {
                model.ringLiveData.postValue(false)
            }
        } ?: model.ringLiveData.postValue(false)
    }
}
