/*
 * Builds the guide-config URL on top of the device base URL, sends the request, and hands the
 * reply to a GuideConfigResponse bound to the same GuideManager.
 */
package com.eltaria.callmodule.guide

import com.telravik.tool.network.DeviceInfo
import com.eltaria.callshow.StringDecryptor

/**
 * 引导配置拉取器。
 *
 * 向服务端请求引导配置，结果交由 GuideConfigResponse 处理。
 */
class GuideConfigFetcher(private val guideManager: GuideManager) {

    suspend operator fun invoke() {
        val url = DeviceInfo.appendBaseUrl(
            StringDecryptor.decrypt(""),
        )
        DeviceInfo.createRequest(url).execute(GuideConfigResponse(guideManager))
    }
}
