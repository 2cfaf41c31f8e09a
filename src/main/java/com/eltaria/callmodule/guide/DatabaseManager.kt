/*
 * Wraps a callback-style network request in a suspending function. getConfigByNet suspends until
 * the request reports, then resumes with the parsed GuideNetConfig, or with null on failure.
 */
package com.eltaria.callmodule.guide

import androidx.annotation.Keep
import callshow.common.bean.TablePlaqueConfigBean
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.response.IResponse
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 拉取引导相关的网络配置。
 */
object DatabaseManager {

    /**
     * 请求服务端配置；失败时返回 null。
     */
    suspend fun getConfigByNet(): GuideNetConfig? = suspendCancellableCoroutine { continuation ->
        val url = DeviceInfo.appendBaseUrl(StringDecryptor.decrypt(""))
        DeviceInfo.createRequest(url).execute(object : IResponse<GuideNetConfig> {
            override fun onSuccess(data: GuideNetConfig?) {
                // The isActive check skips resuming a continuation that was cancelled while the
                // request was in flight.
                if (continuation.isActive) continuation.resume(data)
            }

            override fun onFailure(code: String?, msg: String?) {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}

/**
 * 引导网络配置（fastjson 解析，需无参构造和 setter）
 */
@Keep
class GuideNetConfig {
    /**
     * Stays null when the response carries no such field.
     */
    var tablePlaqueConfig: List<TablePlaqueConfigBean>? = null
}
