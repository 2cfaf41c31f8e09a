/*
 * Parses an encrypted theme-list response and delivers it either to a callback or to a view model.
 * The public or internal constructor sets exactly one of model and callback. In callback mode
 * every outcome invokes the callback with a list. In view model mode a non-empty list is posted to
 * themeLiveData and saved with the current page and cursor.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils

import java.net.URLDecoder

class ThemeListResponse private constructor(
    private val model: ThemeShowViewModel?,
    private val callback: ((List<ThemeData>?) -> Unit)?
) : IResponse<Any?> {

    constructor(viewModel: ThemeShowViewModel) : this(viewModel, null)

    internal constructor(callback: (List<ThemeData>?) -> Unit) : this(null, callback)

    /**
     * This throws NullPointerException for an instance built with the callback constructor. It is
     * read only after the callback branch has returned.
     */
    val viewModel: ThemeShowViewModel
        get() = model!!

    override fun onSuccess(response: Any?) {
        val encodeStr = response.toString()
        val temp =
            URLDecoder.decode(EncodeUtils.decryptByPublic(encodeStr), StringDecryptor.decrypt(""))
        val list: ThemeList? =
            JSON.parseObject(temp, ThemeList::class.java)
        if (callback != null) {
            // A null ThemeList or a null inner list becomes an empty ArrayList, so the callback
            // never receives null here.
            callback.invoke(list?.list ?: ArrayList())
            return
        }
        if (list != null) {
            if (list.list.isNullOrEmpty()) {
                list.hasNext = false
            } else {
                viewModel.themeLiveData.postValue(list.list)
                ThemeDao.putClassTheme(
                    list.list,
                    viewModel.pageIndexText,
                    viewModel.pageCursor
                )
            }
        }
    }

    /**
     * Failure notifies only the callback with an empty list, and in view model mode nothing
     * changes.
     */
    override fun onFailure(code: String?, msg: String?) {
        callback?.invoke(ArrayList())
    }
}
