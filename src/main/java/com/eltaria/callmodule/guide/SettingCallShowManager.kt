/*
 * Holds the theme chosen for the caller-ID show and carries it through the permission request, the
 * video download, the track split and the ringtone setup. requestPermissionAndSetCallShow picks a
 * brand-specific permission helper. Once permission is granted, it downloads the theme video on
 * the IO dispatcher and passes each emitted file to applyVideoRingtone. That method either sets a
 * system video ringtone or stores the local path as the ringtone. Both success paths call
 * resetCurrentThemeState, which marks the theme current in the ObjectBox store. currentTheme and
 * the two flags are shared mutable state.
 */
package com.eltaria.callmodule.guide

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.BrandChecker
import callshow.common.util.MediaTrackSplitter
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.guide.setting.NewUserSettingActivity
import com.eltaria.callmodule.ui.permission.HuaweiPermissionImpl
import com.eltaria.callmodule.ui.permission.ISettingPermission
import com.eltaria.callmodule.ui.permission.OVPermissionImpl
import com.eltaria.callmodule.ui.permission.XiaomiPermissionImpl
import com.eltaria.callshow.StringDecryptor
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppStorage
import unnamed.ConfigManager
import unnamed.MmkvStore
import unnamed.StoragePaths

/**
 * 来电秀设置管理器
 *
 * 负责管理当前使用的来电秀主题，处理视频铃声下载和设置，
 * 以及申请相关权限的请求
 */
object SettingCallShowManager {
    /**
     * Reading this before it is assigned throws, because it is lateinit. hasCurrentTheme and the
     * isInitialized checks below guard against that.
     */
    lateinit var currentTheme: ThemeData
    val repository = CallShowRepository()

    /**
     * Set to true just before the system video ringtone call, and never reset in this object.
     */
    var videoRingtoneApplied = false
    /**
     * Cleared once a system video ringtone succeeds. While it is true, the fallback branch writes
     * the local path as the theme ringtone.
     */
    var shouldSetRingtone = true

    /** Whether a theme to set has been chosen yet. */
    fun hasCurrentTheme(): Boolean = ::currentTheme.isInitialized

    /**
     * Marks currentTheme as the current, downloaded theme and syncs its wechat flag. It then
     * replaces every stored current theme with it.
     */
    fun resetCurrentThemeState() {
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true

        // Counts stored themes that are the current wechat theme and have the same video URL,
        // ignoring case.
        val wechatQuery =
            ThemeDao.getThemeDataBox().query().equal(
                ThemeData_.isCurrentWechatTheme,
                true,
            ).and().equal(
                ThemeData_.videoUrl, currentTheme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE,
            ).build()
        currentTheme.isCurrentWechatTheme = wechatQuery.count() > 0

        val queryBuilder = ThemeDao.getThemeDataBox().query()
        // Deletes every row flagged as current before the put, so afterwards only currentTheme
        // carries the flag.
        queryBuilder.equal(ThemeData_.isCurrentTheme, true).build().remove()
        ThemeDao.put(currentTheme)
    }

    /**
     * Must run off the main thread, since it splits files and writes to the database. A null file
     * reports false at once. Otherwise the callback receives false if the split fails, the
     * system's result if video ringtones are supported, or true after the fallback.
     */
    @WorkerThread
    fun applyVideoRingtone(
        activity: FragmentActivity,
        file: File?,
        function: (Boolean) -> Unit,
    ) {
        file?.let {
            val localPath = StoragePaths.getTempFilePath(currentTheme.id)
            val savePath = StoragePaths.getDirPath()
            AppStorage.ensureDir(localPath)
            AppStorage.ensureDir(savePath)

            val filePath = file.absolutePath
            // The boolean result of the split decides which branch runs below.
            val isVideoSplitSuccess = MediaTrackSplitter.splitTracks(filePath, localPath, savePath)
            val dirPath = File(savePath)
            // 目标文件不存在时，在根目录中找到第一个路径包含目标路径的文件并重命名为目标文件
            if (!dirPath.exists()) {
                val dirPath = File(StoragePaths.ensureRootDir())
                if (dirPath.listFiles()?.isNotEmpty() == true) {
                    dirPath.listFiles()!!.firstOrNull {
                        it.absolutePath.contains(savePath)
                    }?.renameTo(File(savePath))
                }
            }

            // The rename above runs before this check, so it happens even when splitting failed.
            if (!isVideoSplitSuccess) {
                function(false)
            } else if (VideoRingtoneHelper.isSupported(activity)) {
                NewUserSettingActivity.setPendingPermissionCheck(true)
                ConfigManager.getInstance().appConfig?.setDebugMode(false)

                videoRingtoneApplied = true
                // The callback calls resetCurrentThemeState whether or not the call succeeded,
                // then forwards the result.
                VideoRingtoneHelper.setRingtone(activity, file.absolutePath) { b ->
                    if (b) {
                        shouldSetRingtone = false
                    }
                    resetCurrentThemeState()
                    function(b)
                }
            } else {
                // Fallback for devices without video ringtone support. The ringtone write is
                // skipped after an earlier system success, but the theme is still reset and true
                // is reported.
                if (shouldSetRingtone) {
                    currentTheme.ringtone = localPath
                    MmkvStore.putString(StringDecryptor.decrypt(""), currentTheme.title)
                }
                resetCurrentThemeState()
                function(true)
            }
        } ?: run {
            // With no file, failure is reported and the theme state is left untouched.
            function(false)
        }
    }

    /**
     * 申请权限并设置来电秀
     *
     * @param activity FragmentActivity 宿主 Activity
     * @param function 结果回调，参数为操作成功与否
     */
    fun requestPermissionAndSetCallShow(
        activity: FragmentActivity,
        function: (Boolean) -> Unit,
    ) {
        // Guards the lateinit property. The failure is tracked with an empty title.
        if (!::currentTheme.isInitialized) {
            AnalyticsTracker.trackEventWithOptionalProps(StringDecryptor.decrypt(""), "", StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            function(false)
            return
        }
        AnalyticsTracker.trackEventWithOptionalProps(
            StringDecryptor.decrypt(""),
            currentTheme.title,
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
        )
        // Huawei ROMs and BrandChecker.isMainBrand use the Huawei helper, and Xiaomi ROMs use the
        // Xiaomi one. Every other device uses the OV helper.
        val permissionManager: ISettingPermission =
            if (RomUtils.isHuawei() || BrandChecker.isMainBrand()) {
                HuaweiPermissionImpl(StringDecryptor.decrypt(""))
            } else if (RomUtils.isXiaomi()) {
                XiaomiPermissionImpl(StringDecryptor.decrypt(""))
            } else {
                OVPermissionImpl(StringDecryptor.decrypt(""))
            }
        AnalyticsTracker.trackEventWithOptionalDefaults(
            StringDecryptor.decrypt(""),
        )
        permissionManager.checkAndRequestPermission(activity) { isGranted ->
            if (isGranted) {
                // The download runs in the activity's lifecycleScope, so it is cancelled with the
                // activity. The callback is invoked from the IO thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    if (!::currentTheme.isInitialized) {
                        function(false)
                        return@launch
                    }
                    if (currentTheme.isVideo) {
                        repository.downThemeVideo(currentTheme.videoUrl, StoragePaths.getVideoDownloadPath(currentTheme.id))
                            .collect {
                                // Each file from the download flow goes to applyVideoRingtone. A
                                // null value ends in function(false).
                                applyVideoRingtone(activity, it, function)
                            }
                    }
                }
            } else {
                function(false)
            }
        }
    }
}
