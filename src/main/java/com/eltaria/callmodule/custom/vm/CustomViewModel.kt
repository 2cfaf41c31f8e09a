/*
 * Queries the device's MediaStore video table and publishes the rows as VideoInfo objects through
 * the videos LiveData. loadVideoList builds the projection, filter, arguments and sort order,
 * reads five columns from each row into a VideoInfo, and posts the finished list. Any exception
 * posts an empty list instead, so observers get a value whether the query succeeds or throws.
 */
package com.eltaria.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eltaria.callmodule.data.model.VideoInfo
import com.eltaria.callshow.StringDecryptor.decrypt

class CustomViewModel : ViewModel() {
    internal val videos = MutableLiveData<List<VideoInfo>>()

    /**
     * Makes no dispatcher switch itself; postValue lets it publish from whatever thread the
     * caller's coroutine uses.
     */
    internal suspend fun loadVideoList(context: Context) {
        val videoList = ArrayList<VideoInfo>()

        val projection = arrayOf(
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt("")
        )

        val selection = decrypt("")
        val selectionArgs = arrayOf(
            decrypt(""),
            decrypt(""),
            decrypt("")
        )

        val sortOrder = decrypt("")

        try {
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(decrypt(""))
                // getColumnIndexOrThrow throws if a column is absent, which lands in the catch
                // block and yields an empty list.
                val titleColumn = cursor.getColumnIndexOrThrow(decrypt(""))
                val pathColumn = cursor.getColumnIndexOrThrow(decrypt(""))
                val sizeColumn = cursor.getColumnIndexOrThrow(decrypt(""))
                val durationColumn = cursor.getColumnIndexOrThrow(decrypt(""))

                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idColumn)
                    val title = cursor.getString(titleColumn)
                    val path = cursor.getString(pathColumn)
                    val size = cursor.getLong(sizeColumn)
                    val duration = cursor.getLong(durationColumn)
                    val videoInfo = VideoInfo()
                    videoInfo.id = id
                    videoInfo.title = title
                    videoInfo.path = path
                    videoInfo.size = size
                    videoInfo.duration = duration
                    videoList.add(videoInfo)
                }

                cursor.close()
                // Posted only when the query returns a cursor; a null result posts nothing.
                videos.postValue(videoList)
            }
        } catch (e: Exception) {
            videos.postValue(ArrayList<VideoInfo>())
        }
    }

}
