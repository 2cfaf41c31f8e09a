/*
 * Applies a downloaded theme video and reports the outcome through setThemeLiveData. It splits the
 * media, then either hands the video to VideoRingtoneHelper or stores theme records. An empty
 * contacts list means device-wide scope, which saves the current theme. Otherwise each contact
 * gets its own cloned ThemeData row. A null emission or a failed split posts false, and the
 * video-ringtone branch posts from its callback instead of at the end.
 */
package com.eltaria.callmodule.vm

import android.content.Context
import callshow.common.util.MediaTrackSplitter
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppStorage
import unnamed.ApplicationHolder
import unnamed.MmkvStore
import unnamed.StoragePaths

class DownVideoCollector(
    private val model: ThemeShowViewModel,
    private val context: Context
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        value?.let {
            // decide path based on selection scope
            val path = StoragePaths.getTempOutputPath(model.theme.id)
            // With no contacts selected the raw video goes to the shared directory path; with
            // contacts it goes to a per-theme cache file.
            val rawVideoPath = if (model.contacts.isEmpty()) {
                StoragePaths.getDirPath()
            } else {
                StoragePaths.getCurrentCacheFilePath(model.theme.id)
            }

            AppStorage.setLastDownloadPath(path)
            AppStorage.setLastDownloadPath(rawVideoPath)
            // The split source follows the same scope: the download cache path when contacts is
            // empty, the base video path otherwise, with outputs written to path and rawVideoPath.
            val result = MediaTrackSplitter.splitTracks(
                if (model.contacts.isEmpty()) {
                    StoragePaths.getCacheDownloadPathByTheme(model.theme.id)
                } else {
                    StoragePaths.getCacheBaseVideoPathByTheme(model.theme.id)
                },
                path,
                rawVideoPath
            )

            // If the raw file is missing, rename the first matching file in the directory to it
            val rawFile = File(rawVideoPath)
            // This recovery runs before the result check, so a failed split can still leave a
            // renamed file. Only the first listed file whose absolute path contains rawVideoPath
            // is moved.
            if (!rawFile.exists()) {
                val targetFile = File(StoragePaths.ensureDirExists())
                if (targetFile.listFiles()?.isNotEmpty() == true) {
                    targetFile.listFiles()
                        ?.firstOrNull {
                            it.absolutePath.contains(rawVideoPath)
                        }
                        ?.renameTo(rawFile)
                }
            }
            if (!result) {
                model.setThemeLiveData.postValue(false)
                return
            }
            // The callback, not this method, posts the result, so the return below skips the final
            // postValue(true).
            if (VideoRingtoneHelper.isSupported(context)) {

                model.pageLoading = true
                VideoRingtoneHelper.setRingtone(context, it.absolutePath) { result ->
                    LogUtils.i(StringDecryptor.decrypt("") + result)
                    if(result) {
                        // Clearing hasMoreData turns off the ringtone writes that the other branch
                        // gates on it.
                        model.hasMoreData = false
                    }
                    model.saveCurrentTheme()
                    model.setThemeLiveData.postValue(result)
                }
                return
            } else {
                if(model.contacts.isNotEmpty()) {
                    model.contacts.forEach { contact ->
                        val theme = model.theme.clone().apply {
                            this.entityId = 0
                            this.phoneNumber = contact.phoneNum
                            this.isVideoDownloadSuccess = true
                            // The split output becomes the contact's system ringtone only while
                            // hasMoreData holds. A failed call only shows a toast, and path is
                            // still recorded as the ringtone.
                            if (model.hasMoreData) {
                                val success = SystemUtil.setContactRingtone(
                                    ApplicationHolder.requireApplication(),
                                    path,
                                    contact.contactId
                                )
                                if (!success) {
                                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                                }
                                this.ringtone = path
                            }
                        }
                        // Removing every row for this phone number first, compared
                        // case-insensitively, leaves one theme row per contact after the put.
                        ThemeDao.themeDataBox.query()
                            .equal(
                                ThemeData_.phoneNumber,
                                theme.phoneNumber,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).build().remove()
                        theme.isTheme = true
                        ThemeDao.put(theme)
                    }
                } else {
                    // In device-wide scope, the ringtone path and the stored title are written
                    // only while hasMoreData holds, but the theme is saved either way.
                    if(model.hasMoreData) {
                        model.theme.ringtone = path
                        MmkvStore.putString(StringDecryptor.decrypt(""), model.theme.title)
                    }
                    model.saveCurrentTheme()
                }

            }
            model.setThemeLiveData.postValue(true)
        } ?: model.setThemeLiveData.postValue(false)
    }
}
