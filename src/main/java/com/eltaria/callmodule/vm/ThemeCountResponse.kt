package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse
import com.telravik.tool.utils.KvStore
import com.eltaria.callshow.StringDecryptor

class ThemeCountResponse : IResponse<Any?> {
    override fun onSuccess(t: Any?) {
        val obj = t as JSONObject?
        val firstValue = obj?.getInteger(StringDecryptor.decrypt(""))
        val secondValue = obj?.getInteger(StringDecryptor.decrypt(""))
        KvStore.putInteger(
            StringDecryptor.decrypt(""),
            secondValue
        )
        KvStore.putInteger(StringDecryptor.decrypt(""), firstValue)
    }

    override fun onFailure(code: String?, msg: String?) = Unit
}
