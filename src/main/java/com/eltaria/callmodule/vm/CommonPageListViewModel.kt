/*
 * Loads theme listings page by page from a remote endpoint and publishes each parsed page through
 * themeLiveData. getNextPageThemeList builds a request on an IO coroutine and hands the response
 * to ThemeListCallback. The callback writes the server's page number back into currentPage and
 * posts the list. A companion object exposes a shared theme list and selected id through static
 * accessors.
 */
package com.eltaria.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestApi
import com.telravik.tool.network.request.RequestBuilder
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StringConfig

class CommonPageListViewModel : ViewModel() {
    /**
     * Created on first access; the callback fills it with postValue from a background thread.
     */
    val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }
    /**
     * Advanced before each request, then replaced by the page number the server reports.
     */
    var currentPage: Long = 0
    var pageText: String = ""
    var filter: String = ""
    var categoryId: Int = 1

    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        val request: RequestApi = DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.instance.getExtraSecValue()))
        val builder = request as RequestBuilder
        // A pageText that is not a number is sent as null instead of throwing.
        builder.addParam(StringDecryptor.decrypt(""), pageText.toIntOrNull())
        builder.addParam(StringDecryptor.decrypt(""), false)
        // Pre-increment requests the next page, so the first call from 0 asks for page 1.
        builder.addParam(StringDecryptor.decrypt(""), ++currentPage)
        builder.addParam(StringDecryptor.decrypt(""), 20)
        builder.addParam(StringDecryptor.decrypt(""), categoryId)
        builder.addParam(StringDecryptor.decrypt(""), 1)
        builder.execute(ThemeListCallback(this@CommonPageListViewModel))
    }

    companion object {
        private var themeList: List<ThemeData> = ArrayList()
        /**
         * Holds -1 until setSelectedId is called.
         */
        private var selectedId: Int = -1

        @JvmStatic
        fun getThemeList(): List<ThemeData> {
            return themeList
        }

        @JvmStatic
        fun getSelectedId(): Int {
            return selectedId
        }

        @JvmStatic
        fun setSelectedId(selectedId: Int) {
            this.selectedId = selectedId
        }
    }
}
