/*
 * Handles the guide-config reply. Both outcomes end by calling startGuideFlow. Only success first
 * passes the possibly null config list to applyFunctionConfigs.
 */
package com.eltaria.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.DebugLog
import com.eltaria.callshow.StringDecryptor

/**
 * 引导配置请求的回调处理。
 *
 * 成功时将服务端返回的配置列表交给 GuideManager。
 * 无论成功还是失败，都会继续推进引导流程。
 */
class GuideConfigResponse(private val guideManager: GuideManager) : IResponse<List<TablePlaqueConfigBean>?> {

    override fun onSuccess(body: List<TablePlaqueConfigBean>?) {
        guideManager.applyFunctionConfigs(body)
        // This runs after applyFunctionConfigs, so the list has been handed over before the flow
        // starts.
        guideManager.startGuideFlow()
    }

    override fun onFailure(code: String?, msg: String?) {
        DebugLog.logInfo(
            StringDecryptor.decrypt("") + msg,
        )
        // On failure the message is only logged, and the flow still starts.
        guideManager.startGuideFlow()
    }
}
