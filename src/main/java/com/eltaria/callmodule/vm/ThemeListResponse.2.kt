package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

class ThemeListResponse internal constructor(
    private val callback: (List<ThemeData>?) -> Unit
) : IResponse<Any> {

    override fun onSuccess(result: Any?) {
        val decryptedResult = EncodeUtils.decryptByPublic(result.toString())
        val decodedResult = URLDecoder.decode(decryptedResult, StringDecryptor.decrypt(""))
        val themeList = JSON.parseObject(decodedResult, ThemeList::class.java)
        if (themeList != null) {
            callback(themeList.list)
        } else {
            callback(ArrayList())
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        callback(ArrayList())
    }
}
