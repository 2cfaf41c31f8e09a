/*
 * Keeps a list of videos from the shared external video store for whoever observes videos. Loading
 * runs a MediaStore query on the IO dispatcher and posts each row as a VideoInfo. If the
 * permission check fails or the query throws, an empty list is posted instead. A ChangeObserver
 * registered in init re-runs loadVideos on store changes, and onCleared unregisters it, so the
 * observer lasts exactly as long as the view model. Registration alone posts nothing, so callers
 * must call loadVideos once to get the first list.
 */
package com.eltaria.callmodule.fakepage.vm

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.VideoInfo
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FakeCustomThemeViewModel(application: Application) : AndroidViewModel(application) {
    private val _videos = MutableLiveData<List<VideoInfo>>()
    val videos: LiveData<List<VideoInfo>> = _videos

    // Reloads the video list whenever the external video store changes, until the view model is cleared
    private val observer = ChangeObserver({ loadVideos(getApplication<Application>()) }, Handler())

    init {
        // Passing true for notifyForDescendants means changes to single item URIs under the video
        // collection also trigger a reload.
        getApplication<Application>().contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
    }

    override fun onCleared() {
        getApplication<Application>().contentResolver.unregisterContentObserver(observer)
    }

    /**
     * Returns at once, and the result arrives later through videos. The permission check runs on
     * the caller's thread before any coroutine starts.
     */
    fun loadVideos(context: Context) {
        if (!hasStoragePermission(context)) {
            _videos.postValue(ArrayList())
            return
        }
        // Runs in viewModelScope, so a load still in progress is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val videoList = ArrayList<VideoInfo>()
            val projection = arrayOf(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            val selection = StringDecryptor.decrypt("")
            val selectionArgs = arrayOf<String>(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )
            val sortOrder = StringDecryptor.decrypt("")

            try {
                // A null cursor skips the use block, so nothing is posted and observers keep the
                // previous list.
                context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))
                    val titleColumn = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))
                    val pathColumn = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))
                    val sizeColumn = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))
                    val durationColumn = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))

                    // Each cursor row becomes one VideoInfo, so the list order follows the query's
                    // sortOrder.
                    while (cursor.moveToNext()) {
                        val videoInfo = VideoInfo().apply {
                            setId(cursor.getInt(idColumn))
                            setTitle(cursor.getString(titleColumn))
                            setPath(cursor.getString(pathColumn))
                            setSize(cursor.getLong(sizeColumn))
                            setDuration(cursor.getLong(durationColumn))
                        }
                        videoList.add(videoInfo)
                    }
                    cursor.close()
                    // postValue is needed off the main thread. If several posts happen before
                    // delivery, observers see only the latest list.
                    _videos.postValue(videoList)
                }
            } catch (e: Exception) {
                // Any failure, such as a SecurityException from the provider, posts an empty list
                // rather than leaving the old one.
                _videos.postValue(ArrayList())
            }
        }
    }

    fun hasStoragePermission(context: Context): Boolean {
        // Below API 23 this always returns false, so on those versions loadVideos posts an empty
        // list and never queries.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.checkSelfPermission(StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
    }
}
