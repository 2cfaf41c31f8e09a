/*
 * Handles a next-page theme response by decrypting the payload with EncodeUtils, URL-decoding it,
 * parsing a ThemeList and posting a non-empty list to themeLiveData. On failure it only clears
 * loadingMore.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils

import java.net.URLDecoder

class NextPageThemeResponse(val viewModel: ThemeShowViewModel) : IResponse<Any?> {

    override fun onSuccess(response: Any?) {
        val encodeStr = response.toString()
        val temp =
            URLDecoder.decode(EncodeUtils.decryptByPublic(encodeStr), StringDecryptor.decrypt(""))
        val list: ThemeList? =
            JSON.parseObject(temp, ThemeList::class.java)
        if (list != null) {
            // A null inner list makes the safe call yield null, and null == false is false, so
            // hasNext is true only for a non-null, non-empty list. Null or empty lists post
            // nothing.
            list.hasNext = list.list?.isEmpty() == false
            if (list.hasNext) {
                viewModel.themeLiveData.postValue(list.list)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        viewModel.loadingMore = false
    }
}
