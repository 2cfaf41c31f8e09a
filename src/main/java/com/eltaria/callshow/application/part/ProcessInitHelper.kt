/*
 * Gates the wake SDK behind a persisted activation flag. enableAndStart saves the flag and starts
 * the SDK when the app is not online and has an app id. initOnMainProcess runs at startup and
 * restarts the SDK in the main process only if the flag was saved earlier. Both paths end in
 * startSync, which runs a SyncTask on a new thread when SyncChecker allows.
 */
package com.eltaria.callshow.application.part

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.StringUtils
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.base.utils.device.AppUtils
import unnamed.AppSettings
import unnamed.SyncChecker
import unnamed.SyncTask
import unnamed.WakeConfig
import unnamed.WakeSdk

/**
 * 进程唤醒相关初始化辅助类
 */
object ProcessInitHelper {

    private val prefKey = StringDecryptor.decrypt("")

    /**
     * 在主进程中初始化唤醒 SDK
     */
    @JvmStatic
    fun initOnMainProcess(context: Context?) {
        if (AppUtils.getCurProcessName(context) == context?.packageName) {
            val appId = AppSettings.getAppId()
            val isOnline = AppSettings.isOnline()
            val wakeEnabled = WakeConfig.enabled
            // The flag defaults to false, so the wake SDK is skipped until enableAndStart has
            // saved it.
            val isActivated = KvStore.getBoolean(prefKey, false)
            if (isActivated) {
                WakeSdk.init(context)
                startSync(context)
            }
        }
    }

    /**
     * 启用唤醒并立即触发一次同步
     */
    @JvmStatic
    fun enableAndStart(context: Context?) {
        if (!AppSettings.isOnline() && !TextUtils.isEmpty(AppSettings.getAppId())) {
            KvStore.putBoolean(prefKey, true)
            WakeSdk.init(context)
            startSync(context)
        }
    }

    /**
     * 在后台线程中启动唤醒 SDK 的同步操作
     */
    @JvmStatic
    fun startSync(context: Context?) {
        var appId = AppSettings.getAppId()
        var isOnline = AppSettings.isOnline()
        val wakeEnabled = WakeConfig.enabled
        if (SyncChecker.shouldSync(context)) {
            var isDev = false
            // isDev is true only when the app id is non-empty and isOnline is false; an empty id
            // gives false whatever isOnline is.
            if (!StringUtils.isEmpty(appId)) isDev = !isOnline
            // Every call that passes the check starts a separate plain thread.
            Thread(SyncTask(context, isDev, appId, isOnline)).start()
        }
    }
}
