/*
 * Loads a list of ringtone themes for a category and publishes it through LiveData, reusing a
 * same-day copy kept in preferences. getDataList runs on the IO dispatcher: if the stored fetch
 * time is before the start of today it goes to the network, otherwise it decrypts, URL-decodes and
 * parses the cached string. With category -1 it first requests the category list and fetches
 * ringtones for its first entry. Ringtone requests hand their results to a RingtoneListCallback
 * built with this ViewModel.
 */
package com.eltaria.callmodule.ringtone.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import callshow.common.util.PrefDelegate
import callshow.common.util.ext.CalendarExt

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.encode.EncodeUtils

import java.net.URLDecoder
import java.util.Calendar
import java.util.Random

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import unnamed.ResponseHelper

class DailySpecialSongViewModel : ViewModel() {
    companion object {
        private val SP_KEY_THEME_TIME = StringDecryptor.decrypt("")
        private val SP_KEY_THEME_LIST = StringDecryptor.decrypt("")
    }

    /**
     * Internal so other classes in this module can post into it, while observers only see the
     * read-only themeList.
     */
    internal val mutableThemeList = MutableLiveData<List<ThemeData>>()
    val themeList: LiveData<List<ThemeData>> = mutableThemeList

    /** 本次请求时间 */
    internal var lastFetchTime: Long by PrefDelegate(SP_KEY_THEME_TIME, 0L)

    /** 加密缓存的列表数据 */
    internal var data: String by PrefDelegate(SP_KEY_THEME_LIST, "")

    fun getDataList(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A fetch at 09:00 yesterday is before today's midnight, so it refetches; a fetch at
            // 01:00 today uses the cache.
            if (lastFetchTime < CalendarExt.dayStartMillis(Calendar.getInstance())) {
                val result = run {
                    if (categoryId == -1) {
                        // 获取模块列表 取第一个
                        val callBack: (List<CategoryBean>) -> Unit = { data ->
                            if (!data.isNullOrEmpty()) fetchRingtoneList(data[0].id) else mutableThemeList.postValue(
                                mutableListOf()
                            )
                        }
                        // The outer coroutine does not wait for this nested launch.
                        viewModelScope.launch(Dispatchers.IO) {
                            ResponseHelper.postIntRequest(
                                12,
                                object : IResponse<Any> {
                                    override fun onFailure(code: String?, msg: String?) {
                                        callBack(mutableListOf())
                                    }

                                    override fun onSuccess(response: Any?) {
                                        response?.let {
                                            val data: MutableList<CategoryBean> =
                                                JSON.parseArray(it.toString(), CategoryBean::class.java)
                                            // An empty parsed list still invokes the callback,
                                            // which then posts an empty theme list.
                                            if (data.isNotEmpty()) callBack.invoke(data)
                                            else callBack.invoke(mutableListOf())
                                        }
                                    }
                                },
                            )
                        }
                    } else {
                        fetchRingtoneList(categoryId)
                    }
                }

                result
            } else {
                if (data.isEmpty()) {
                    mutableThemeList.postValue(mutableListOf())
                } else {
                    // The cache is read in two steps: first decrypted, then URL-decoded with the
                    // charset name that StringDecryptor returns.
                    val postData = URLDecoder.decode(EncodeUtils.decryptByPublic(data), StringDecryptor.decrypt(""))
                    val themeList = JSON.parseObject(postData, ThemeList::class.java)
                    // nextInt(60) gives 0 to 59, so each item's ringtoneHot is 30 to 89, drawn
                    // again on every cache read.
                    mutableThemeList.postValue(themeList.list.map { it.apply { ringtoneHot = Random().nextInt(60) + 30 } })
                }
            }
        }
    }

    private fun fetchRingtoneList(ringtoneType: Int) {
        ResponseHelper.postFlagsRequest(ringtoneType, false, 1, 5, 10, 12, RingtoneListCallback(this))
    }
}
