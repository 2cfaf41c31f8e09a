/*
 * Requests a config from a URL that DeviceInfo builds and, on success, stores the response in
 * KvStore as a JSON string. Both outcomes are reported to StatisticsReporter, and a failure report
 * has the message appended. Nothing is requested when the activity is null or finishing.
 */
package com.rn.io.utils

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * 启动后拉取应用配置，并保存在本地。
 */
object InstalledAppsReporter {

    @JvmStatic
    fun fetchAppConfig(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringDecryptor.decrypt("")))
            .execute(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    // A null body stores nothing, but success is still reported.
                    if (data != null) {
                        KvStore.putString(StringDecryptor.decrypt(""), JSON.toJSONString(data))
                    }
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }

                override fun onFailure(code: String?, msg: String?) {
                    StatisticsReporter.reportWithElapsedTime(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg)
                }
            })
    }
}
