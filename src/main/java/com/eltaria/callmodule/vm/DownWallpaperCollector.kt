/*
 * Maps a download result onto wallpaperLiveData: true when a file arrives, false when the flow
 * emits null.
 */
package com.eltaria.callmodule.vm

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class DownWallpaperCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        value?.let { file ->
            model.wallpaperLiveData.postValue(true)
        } ?: model.wallpaperLiveData.postValue(false)
    }
}
