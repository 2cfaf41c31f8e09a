/*
 * Turns the theme-list response into LiveData updates on SubjectDetailViewModel: the payload is
 * decrypted, URL-decoded and parsed into ThemeList, then its page number and items are posted.
 * Failures and null responses post an empty list, so observers still get a value.
 */
package com.eltaria.callmodule.subject.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

class DataListCallback(private val viewModel: SubjectDetailViewModel) : IResponse<Any?> {

    override fun onSuccess(response: Any?) {
        if (response == null) {
            viewModel.mutableDataList.postValue(mutableListOf())
            return
        }
        val data = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(response.toString()),
                StringDecoder.decode("")
            ),
            ThemeList::class.java
        )
        // Stores the server's current page so the next loadThemeList call with -1 asks for the
        // page after it.
        viewModel.currentPage = data.currPage
        if (data.list.isEmpty()) {
            // 没有更多数据了
            viewModel.mutableNoMore.postValue(false)
        }
        viewModel.mutableDataList.postValue(data.list)
    }

    override fun onFailure(code: String?, msg: String?) {
        viewModel.mutableDataList.postValue(mutableListOf())
    }
}
