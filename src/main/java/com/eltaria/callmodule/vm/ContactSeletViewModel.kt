/*
 * Applies one theme to every selected contact and reports the outcome through a Boolean LiveData.
 * Callers must set themeData and fill contacts before calling downVideo, which downloads the
 * theme's media on an IO coroutine. For video themes it also splits the tracks into an audio
 * directory and can set that directory as the contact ringtone. For each contact it then makes a
 * Parcel copy of the theme, deletes any rows stored for that phone number and saves the copy. True
 * or false is posted to setThemeLiveData, which is read through getSetThemeLiveData.
 */
package com.eltaria.callmodule.vm

import android.os.Parcel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.MediaTrackSplitter
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.bucket.AppContextHolder
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ApplicationHolder
import unnamed.FileUtil
import unnamed.StoragePaths

class ContactSeletViewModel : ViewModel() {
    private val repository = CallShowRepository()
    /**
     * This is lateinit, so it must be assigned before downVideo runs; otherwise the first read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var themeData: ThemeData

    private val getThemeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }

    /**
     * The generated getter would be getSetThemeLiveData, the same JVM signature as the public
     * function below, so it gets a different JVM name.
     */
    @get:JvmName("setThemeLiveDataLazy")
    private val setThemeLiveData by lazy { MutableLiveData<Boolean>() }

    private val getContactData by lazy { MutableLiveData<Boolean>() }

    /**
     * Only the video branch reads this; when false, no ringtone is set and the copy keeps whatever
     * ringtone value themeData had.
     */
    var ringtoneEnabled = true
    /**
     * Each contact gets its own saved theme row; with an empty list nothing is saved, but true is
     * still posted.
     */
    var contacts = arrayListOf<ContactInfo>()

    fun getContactData() = getContactData

    fun getSetThemeLiveData() = setThemeLiveData

    /**
     * The work runs on Dispatchers.IO, so results are sent with postValue rather than setValue.
     */
    fun downVideo() = viewModelScope.launch(Dispatchers.IO) {
        if (!themeData.isVideo) {
            repository.downThemeImage(
                themeData.videoUrl,
                StoragePaths.buildFilePath(themeData.id)
            ).collect { wallpaperFile ->
                if (wallpaperFile != null) {
                    // A null emission from the download flow means failure; a non-null file means
                    // the image is in place for every contact.
                    contacts.forEach {
                        // 通过 Parcel 复制一份主题数据
                        val parcel = Parcel.obtain()
                        // Writing to a Parcel and reading it back yields a separate ThemeData, so
                        // per-contact edits do not touch themeData or earlier copies.
                        val data = try {
                            parcel.writeParcelable(themeData, 0)
                            parcel.setDataPosition(0)
                            parcel.readParcelable<ThemeData>(themeData.javaClass.classLoader)
                        } finally {
                            // The recycle call sits in finally so the parcel is released even if
                            // reading throws.
                            parcel.recycle()
                        }
                        // If readParcelable returns null, that contact is skipped without any
                        // signal.
                        if (data != null) {
                            // The id is reset to 0 so the copy does not take the source row's id
                            // into ThemeDao.put.
                            data.entityId = 0
                            data.phoneNumber = it.phoneNum
                            data.isImageDownloadSuccess = true
                            // 删除该联系人之前的主题数据
                            ThemeDao.themeDataBox.query()
                                .equal(
                                    ThemeData_.phoneNumber,
                                    data.phoneNumber,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                ).build().remove()
                            data.isTheme = true
                            // 保存该联系人的主题数据
                            ThemeDao.put(data)
                        }
                    }
                    // This is posted once after the loop, even if some copies came back null.
                    setThemeLiveData.postValue(true)
                } else {
                    setThemeLiveData.postValue(false)
                }
            }
        } else {
            // The video is saved at the base path, which the splitter below reads as its input.
            repository.downThemeVideo(
                themeData.videoUrl,
                StoragePaths.buildBaseFilePath(themeData.id)
            ).collect { videoFile ->
                if (videoFile != null) {
                    // 如果视频下载成功 则开始解析视频
                    val subDirName =
                        "${AppContextHolder.getApplication().packageName}-${themeData.title}"

                    // audioRoot is named from the package name and theme title, and the same path
                    // is later stored as data.ringtone.
                    val audioRoot = StoragePaths.buildRootFilePath(subDirName)
                    val audioOutput = StoragePaths.buildDirFilePath(themeData.id)
                    // Both directories are created before splitting so the splitter has somewhere
                    // to write.
                    FileUtil.createDirPath(audioRoot)
                    FileUtil.createDirPath(audioOutput)

                    val audioExtract = MediaTrackSplitter.splitTracks(
                        StoragePaths.buildBaseFilePath(themeData.id),
                        audioRoot,
                        audioOutput
                    )


                    // 检查根目录是否有对应的目录
                    val audioError = File(audioOutput)
                    // If the output directory is still missing, the first root entry whose
                    // absolute path contains audioOutput is renamed to it.
                    if (!audioError.exists()) {
                        val rootDir = File(StoragePaths.ensureRootDir())
                        val files = rootDir.listFiles()
                        // listFiles returns null when the root is not a readable directory, so
                        // this guard avoids the !! below failing.
                        if (!files.isNullOrEmpty()) {
                            rootDir.listFiles()!!
                                .firstOrNull { it.absolutePath.contains(audioOutput) }
                                ?.renameTo(audioError)
                        }
                    }

                    // A failed split posts false, and return@collect abandons only this emission,
                    // before any contact is written.
                    if (!audioExtract) {
                        setThemeLiveData.postValue(false)
                        return@collect
                    }

                    contacts.forEach {
                        // 通过 Parcel 复制一份主题数据
                        val parcel = Parcel.obtain()
                        val data = try {
                            parcel.writeParcelable(themeData, 0)
                            parcel.setDataPosition(0)
                            parcel.readParcelable<ThemeData>(themeData.javaClass.classLoader)
                        } finally {
                            parcel.recycle()
                        }
                        if (data != null) {
                            data.entityId = 0
                            data.phoneNumber = it.phoneNum
                            data.isVideoDownloadSuccess = true
                            if (ringtoneEnabled) {
                                val result = SystemUtil.setContactRingtone(
                                    ApplicationHolder.requireApplication(),
                                    audioRoot,
                                    it.contactId
                                )
                                // If setting the ringtone fails, only a long toast is shown; the
                                // ringtone path is still recorded and the theme still saved.
                                if (!result) {
                                    ToastUtils.showLong(StringDecryptor.decrypt(""))
                                }
                                data.ringtone = audioRoot
                            }

                            // 删除该联系人之前的主题数据
                            ThemeDao.themeDataBox.query()
                                .equal(
                                    ThemeData_.phoneNumber,
                                    data.phoneNumber,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                ).build().remove()

                            // 保存该联系人的主题数据
                            data.isTheme = true
                            ThemeDao.put(data)
                        }
                    }
                    // True is reached only when the download and the split both succeed.
                    setThemeLiveData.postValue(true)
                } else {
                    setThemeLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * 删除当前主题
     */
    private fun removeSettingThemeData(themeData: ThemeData) {
        // This is fire-and-forget on IO and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeSettingThemeData(themeData)
        }
    }
}
