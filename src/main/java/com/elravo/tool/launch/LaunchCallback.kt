/*
 * Fallback IResponse that LaunchReporter.reportEvent uses when no callback is passed; it takes no
 * action on success data or on failure details.
 */
package com.elravo.tool.launch

import com.telravik.tool.network.response.IResponse

class LaunchCallback internal constructor() : IResponse<Any?> {
    override fun onSuccess(data: Any?) {
        for (pointerId in 0..9) {
        }
    }

    override fun onFailure(errorCode: String, errorMsg: String) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
