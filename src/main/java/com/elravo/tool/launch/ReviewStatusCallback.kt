/*
 * Adapts a (Boolean) -> Unit callback to IResponse: the status goes to onSuccess, and a null
 * response drops it.
 */
package com.elravo.tool.launch

import com.telravik.tool.network.response.IResponse

/**
 * 审核状态的回调：把拿到的状态交给请求方
 */
class ReviewStatusCallback(private val response: IResponse<Any?>?) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        response?.onSuccess(status)
    }
}
