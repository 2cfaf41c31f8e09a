/*
 * Loads the theme list for the view model's current pageIndexText by trying the shared in-memory
 * cache, then ThemeDao, then a network request. The first non-empty source found is posted to
 * themeLiveData. A network request is answered later by ThemeListResponse, which posts the page
 * and stores it.
 */
package com.eltaria.callmodule.vm

import com.telravik.tool.network.DeviceInfo
import com.telravik.tool.network.request.RequestBuilder
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecryptor

import unnamed.StoragePaths
import unnamed.StringConfig

internal suspend fun ThemeShowViewModel.loadThemeList(isRefresh: Boolean) {
    // ThemeListViewModel.themeCache is consulted only when pageIndexText differs from
    // StoragePaths.baseDir and from two other fixed values. For those three values the cache is
    // always skipped.
    val cacheList: List<ThemeData>? =
        if (pageIndexText != StoragePaths.baseDir && pageIndexText != StringDecryptor.decrypt(
                ""
            ) && pageIndexText != StringDecryptor.decrypt("")
        ) {
            ThemeListViewModel.themeCache
        } else {
            null
        }
    if (!cacheList.isNullOrEmpty()) {
        themeLiveData.postValue(cacheList)
    } else {
        var dbList: List<ThemeData>? = null
        // One page value reads liked themes, another stops paging without loading anything, and
        // any other value reads class themes for that page from the database.
        when (pageIndexText) {
            StringDecryptor.decrypt("") -> {
                dbList = ThemeDao.getLikeThemeList()
            }
            StringDecryptor.decrypt("") -> {
                hasNextPage = false
                return
            }
            else -> {
                dbList =
                    ThemeDao.getClassThemeByPage(pageIndexText, 1L)
            }
        }

        // A refresh goes to the network even when the database has rows. The page is sent as an
        // Int, or as null when pageIndexText is not numeric, together with the cursor, the value
        // 18 and sortType.
        if (dbList.isNullOrEmpty() || isRefresh) {
            val request =
                DeviceInfo.createRequest(DeviceInfo.appendBaseUrl(StringConfig.selectAltValue())) as RequestBuilder
            request.addParam(StringDecryptor.decrypt(""), pageIndexText.toIntOrNull())
            request.addParam(StringDecryptor.decrypt(""), false)
            request.addParam(StringDecryptor.decrypt(""), pageCursor)
            request.addParam(StringDecryptor.decrypt(""), 18)
            request.addParam(StringDecryptor.decrypt(""), sortType)
            request.execute(ThemeListResponse(this))
        } else {
            // Serving from the database sets hasNextPage to true before posting.
            hasNextPage = true
            themeLiveData.postValue(dbList)
        }
    }
}
