package com.eltaria.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.MediaTrackSplitter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.bucket.AppContextHolder
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecryptor
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlin.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppStorage
import unnamed.ApplicationHolder
import unnamed.MmkvStore
import unnamed.StoragePaths

class LocalVideoViewModel : ViewModel() {

    private val contactThemeLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val currentContactThemeLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    fun getContactThemeLiveData(): MutableLiveData<Boolean> {
        val lazy = contactThemeLiveData
        return lazy.value
    }

    fun getCurrentContactThemeLiveData(): MutableLiveData<Boolean> {
        val lazy = currentContactThemeLiveData
        return lazy.value
    }

    /**
     * 为指定联系人设置本地视频主题（支持单个或多个联系人）
     * 复制视频文件、提取视频中的音频，并为每个联系人保存主题，可选设置铃声
     *
     * @param data 本地视频主题数据
     * @param contactInfos 联系人信息列表，可包含一个或多个联系人
     * @param useCustomRing 是否同时将提取的音频设置为联系人铃声
     */
    fun setLocalContactTheme(
        data: ThemeData,
        contactInfos: List<ContactInfo>,
        useCustomRing: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo) {
                // 1. 生成当前路径的主题文件路径
                val destPath = StoragePaths.ensureRootDir() + File.separator + StringDecryptor.decrypt("") + data.id + StringDecryptor.decrypt("")
                FileUtils.copy(data.path, destPath)

                val themeFilePath = StoragePaths.buildRootFilePath(
                    AppContextHolder.getContext().packageName + "-" + data.title
                )
                val filePath = StoragePaths.buildDirFilePath(data.id)
                // 创建目录
                AppStorage.createDir(themeFilePath)
                AppStorage.createDir(filePath)

                // 2. 提取视频中的音频
                var hasAudio = MediaTrackSplitter.splitTracks(data.path, themeFilePath, filePath)

                // 创建file对象
                var fileDir = File(filePath)
                if (!fileDir.exists()) {
                    val folderName = filePath
                    // 在根目录中查找路径包含目标路径的文件，并重命名为目标文件
                    val rootDir = StoragePaths.ensureRootDir()
                    val file = File(rootDir)
                    for (folder in file.listFiles()) {
                        if (folder.absolutePath.contains(folderName)) {
                            folder.renameTo(fileDir)
                            break
                        }
                    }
                }

                // 4. 设置联系人主题
                if (!hasAudio) {
                    getContactThemeLiveData().postValue(false)
                    return@launch
                }
                if (contactInfos.isNotEmpty()) {
                    // 支持单个联系人或多个联系人
                    contactInfos.forEach {
                        // 4.1 添加联系人主题
                        val clone = data.clone()
                        clone.entityId = 0L
                        clone.phoneNumber = it.phoneNum
                        clone.videoDownloadSuccess = true
                        if (useCustomRing) {
                            val setContactId =
                                SystemUtil.setContactRingtone(
                                    ApplicationHolder.getApplication(),
                                    themeFilePath,
                                    it.contactId
                                )
                            if (!setContactId) {
                                ToastUtils.showLong(StringDecryptor.decrypt(""))
                            }

                            clone.ringtone = themeFilePath
                        }
                        // 删除该号码已有的主题（忽略大小写）
                        ThemeDao.getThemeDataBox().query()
                            .equal(ThemeData_.phoneNumber, clone.phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .build().remove()
                        clone.isTheme = true
                        ThemeDao.put(clone)
                    }
                    getContactThemeLiveData().postValue(true)
                } else {
                    getContactThemeLiveData().postValue(false)
                }
            }
        }
    }

    /**
     * 设置当前默认主题
     * 复制视频文件、提取视频中的音频，替换数据库中原有的当前主题，可选设置铃声
     *
     * @param data 本地视频主题数据
     * @param useCustomRing 是否同时将提取的音频设置为铃声
     */
    fun setLocalCurrentTheme(data: ThemeData, useCustomRing: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo) {
                // 1. 生成当前路径的主题文件路径
                val paths = StoragePaths
                val destPath = paths.getCacheFilePath(data.title)
                FileUtils.copy(data.path, destPath)

                val themeFilePath = StoragePaths.createThemeFilePath(
                    AppContextHolder.getContext().packageName + "-" + data.title
                )
                val filePath = StoragePaths.getDirPath()
                // 创建目录
                AppStorage.createDir(themeFilePath)
                AppStorage.createDir(filePath)

                // 2. 提取视频中的音频
                var hasAudio = MediaTrackSplitter.splitTracks(data.path, themeFilePath, filePath)

                // 创建file对象
                var fileDir = File(filePath)
                if (!fileDir.exists()) {
                    val folderName = filePath
                    // 在根目录中查找路径包含目标路径的文件，并重命名为目标文件
                    val rootDir = StoragePaths.ensureRootDir()
                    val file = File(rootDir)
                    for (folder in file.listFiles()) {
                        if (folder.absolutePath.contains(folderName)) {
                            folder.renameTo(fileDir)
                            break
                        }
                    }
                }

                // 4. 设置当前主题
                if (!hasAudio) {
                    getCurrentContactThemeLiveData().postValue(false)
                    return@launch
                }

                if (useCustomRing) {
                    data.ringtone = themeFilePath
                    MmkvStore.putString(StringDecryptor.decrypt(""), data.title)
                }

                // 删除原有的当前主题
                ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build()
                    .remove()

                data.isCurrentTheme = true
                data.isTheme = true
                // 3. 保存主题到数据库
                data.videoDownloadSuccess = true
                ThemeDao.put(data)
                getCurrentContactThemeLiveData().postValue(true)
            }
        }
    }
}
