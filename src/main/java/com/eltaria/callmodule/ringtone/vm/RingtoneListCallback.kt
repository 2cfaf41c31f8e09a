/*
 * Handles the daily song list response. The payload is decrypted with the public key, URL-decoded,
 * parsed into a ThemeList and posted to the view model. A null, empty or failed response posts an
 * empty list.
 */
package com.eltaria.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils

import java.net.URLDecoder
import java.util.Random

/**
 * 每日专属歌曲列表的回调：解密列表并发布，同时缓存加密数据与本次请求时间
 */
class RingtoneListCallback(private val viewModel: DailySpecialSongViewModel) : IResponse<Any?> {

    override fun onSuccess(response: Any?) {
        if (response == null) {
            viewModel.mutableThemeList.postValue(mutableListOf())
            return
        }
        val encrypted = response.toString()
        val themeList = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(encrypted), StringDecryptor.decrypt("")),
            ThemeList::class.java
        )
        if (themeList == null || themeList.list.isNullOrEmpty()) {
            viewModel.mutableThemeList.postValue(mutableListOf())
            return
        }
        // The raw encrypted text and the fetch time are stored only after a non-empty list, so an
        // empty reply never replaces the cached data.
        viewModel.data = encrypted
        viewModel.lastFetchTime = System.currentTimeMillis()
        // Each item gets a random heat value from 30 to 89: nextInt(60) yields 0 to 59, and 30 is
        // added.
        viewModel.mutableThemeList.postValue(themeList.list.map { it.apply { ringtoneHot = Random().nextInt(60) + 30 } })
    }

    override fun onFailure(code: String?, msg: String?) {
        viewModel.mutableThemeList.postValue(mutableListOf())
    }
}
