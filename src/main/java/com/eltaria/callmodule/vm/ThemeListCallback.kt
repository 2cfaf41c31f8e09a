/*
 * Handles a theme list response for CommonPageListViewModel by decrypting and URL-decoding the
 * body, parsing it as ThemeList JSON, and writing the result back into the view model's page
 * counter and LiveData.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

class ThemeListCallback constructor(private val viewModel: CommonPageListViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        // The response body is encrypted, then URL-encoded JSON
        val themeList = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(
                    t.toString()
                ),
                StringDecryptor.decrypt("")
            ), ThemeList::class.java
        )
        // A null parse result leaves the view model unchanged.
        themeList?.run {
            viewModel.currentPage = currPage.toLong()
            // Only a non-empty list is posted, so observers never receive an empty page.
            hasNext = list.isNullOrEmpty().not()
            if (hasNext) {
                viewModel.themeLiveData.postValue(themeList.list)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
    }
}
