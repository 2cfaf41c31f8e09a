/*
 * Follows the same decrypt, URL-decode and parse path as the list response, but logs the parsed
 * ThemeList as JSON at error level. It then posts a non-empty list to themeLiveData and saves it
 * to ThemeDao. Failure clears loadingMore.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils

import java.net.URLDecoder

class ThemeLoggingResponse(val viewModel: ThemeShowViewModel) : IResponse<Any?> {

    override fun onSuccess(response: Any?) {
        val encodeStr = response.toString()
        val temp =
            URLDecoder.decode(EncodeUtils.decryptByPublic(encodeStr), StringDecryptor.decrypt(""))
        val listTemp = JSON.parseObject(temp, ThemeList::class.java)
        // The parsed object is serialized for the log before the null check, so a null result is
        // logged too.
        LogUtils.e(StringDecryptor.decrypt(""), JSON.toJSONString(listTemp))
        if (listTemp != null) {
            if (listTemp.list.isNullOrEmpty()) {
                listTemp.hasNext = false
            } else {
                viewModel.themeLiveData.postValue(listTemp.list)
                // pageIndexText and pageCursor are read when the response arrives, so the saved
                // rows carry the view model's state at that moment rather than at request time.
                ThemeDao.putClassTheme(
                    listTemp.list,
                    viewModel.pageIndexText,
                    viewModel.pageCursor
                )
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        viewModel.loadingMore = false
    }
}
