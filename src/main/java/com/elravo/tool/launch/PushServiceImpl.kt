/*
 * Starts local pushes through LocalPushManager, with the app-wide Application and the flag set to
 * false.
 */
package com.elravo.tool.launch

import com.eltaria.push.LocalPushManager
import com.telravik.tool.bucket.AppContextHolder

/**
 * 同意隐私协议后启动推送：按推送开关和间隔发出本地推送
 */
object PushServiceImpl {
    @JvmStatic
    fun start() {
        LocalPushManager.startLocalPush(AppContextHolder.getApplication(), false)
    }
}
