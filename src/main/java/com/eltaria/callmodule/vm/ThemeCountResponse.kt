/*
 * Reads two integer fields from a JSON object response and stores each in KvStore under its own
 * key. Failures are ignored.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor

class ThemeCountResponse : IResponse<Any?> {
    override fun onSuccess(data: Any?) {
        // A response that is not a JSONObject makes this cast throw. A null response gives null
        // for both values, and those nulls are still passed to KvStore.putInteger.
        val json = data as JSONObject?
        val firstValue = json?.getInteger(StringDecryptor.decrypt(""))
        val secondValue = json?.getInteger(StringDecryptor.decrypt(""))
        KvStore.putInteger(
            StringDecryptor.decrypt(""),
            secondValue
        )
        KvStore.putInteger(StringDecryptor.decrypt(""), firstValue)
    }

    override fun onFailure(code: String?, msg: String?) = Unit
}
