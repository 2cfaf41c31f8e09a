/*
 * When run, registers the app with the WeChat SDK, using the WeChat app id from the
 * AppContextHolder config.
 */
package com.elravo.tool.launch

import android.app.Application
import android.text.TextUtils
import com.telravik.tool.bucket.AppContextHolder
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 启动后延时注册分享渠道（微信），微信 AppId 取自交给 BucketSdk 的配置
 */
class ShareSdkInitTask(private val isPreInit: Boolean, private val application: Application) : Runnable {
    override fun run() {
        val wxAppId = AppContextHolder.getInstance().config?.wxAppId
        // A missing config or an empty id skips registration entirely.
        if (TextUtils.isEmpty(wxAppId)) {
            return
        }
        WXAPIFactory.createWXAPI(application, wxAppId, true).registerApp(wxAppId)
    }
}
