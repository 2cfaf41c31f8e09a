/*
 * Network callback that ignores both success and failure, for requests whose result is not used.
 */
package com.eltaria.callmodule.vm

import com.telravik.tool.network.response.IResponse

/**
 * Description: 忽略结果的空回调
 */
class EventReportResponse: IResponse<Any?> {


    override fun onSuccess(t: Any?) {

    }

    override fun onFailure(code: String?, msg: String?) {
    }
}
