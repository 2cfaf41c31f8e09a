/*
 * Open base class for responses, holding status, code and message.
 */
package com.eltaria.callmodule.data.model

open class ResponseData(
    var status: Int = 0,
    var code: Int = 0,
    var message: String = ""
)
