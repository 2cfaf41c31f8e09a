/*
 * Adapts the tab-list response to two callbacks and keeps the last good list in TabCache. A
 * non-null result is cached and delivered. A null result falls back to the cached JSON, and the
 * failure callback runs only when neither exists.
 */
package com.eltaria.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callshow.StringDecryptor
import com.eltaria.callshow.bean.MainTabBean

class TabListResponse(
    private val onSuccessCallback: (List<MainTabBean>) -> Unit,
    private val onFailureCallback: (String) -> Unit,
) : IResponse<MutableList<MainTabBean>> {
    override fun onFailure(code: String?, msg: String?) {
        onFailureCallback.invoke(StringDecryptor.decrypt(""))
    }

    override fun onSuccess(result: MutableList<MainTabBean>?) {
        var tabs = result as List<MainTabBean>?
        if (tabs != null) {
            // An empty list is non-null, so it overwrites the cache and reaches onSuccess, where
            // MainViewModel treats it as an error.
            TabCache.cachedTabs = JSON.toJSONString(tabs)
        } else {
            if (!TextUtils.isEmpty(TabCache.cachedTabs)) tabs =
                JSON.parseArray(TabCache.cachedTabs, MainTabBean::class.java)
        }
        if (tabs != null) {
            onSuccessCallback.invoke(tabs)
        } else {
            onFailureCallback.invoke(StringDecryptor.decrypt(""))
        }
    }
}
