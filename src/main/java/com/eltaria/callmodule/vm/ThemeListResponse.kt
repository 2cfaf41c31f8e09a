package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils

import java.net.URLDecoder

class ThemeListResponse(val viewModel: ThemeShowViewModel) : IResponse<Any?> {
    override fun onSuccess(response: Any?) {
        val encodeStr = response.toString()
        val temp =
            URLDecoder.decode(EncodeUtils.decryptByPublic(encodeStr), StringDecryptor.decrypt(""))
        val list: ThemeList? =
            JSON.parseObject(temp, ThemeList::class.java)
        if (list != null) {
            if (list.list.isNullOrEmpty()) {
                list.hasNext = false
            } else {
                viewModel.themeLiveData.postValue(list.list)
                ThemeDao.putClassTheme(
                    list.list,
                    viewModel.pageIndexText,
                    ThemeListViewModel.pageCursor
                )
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) = Unit
}
