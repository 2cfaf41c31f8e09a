/*
 * Asks WallpaperCategoryLoader for the categories of a type and posts the list to the LiveData the
 * page watches. On failure the message is shown as a short toast, and the last posted list stays
 * as it was.
 */
package com.norvarix.wxshow.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.norvarix.wxshow.bean.WallPaperCategoryBean
import unnamed.WallpaperCategoryLoader

/**
 * Category tabs of the common tab page, loaded from the server by type.
 */
class LazyHomeViewModel : ViewModel() {

    private val categoryLoader = WallpaperCategoryLoader()

    private val categoryLiveData = MutableLiveData<List<WallPaperCategoryBean>>()

    fun getCategoryLiveData(): LiveData<List<WallPaperCategoryBean>>? = categoryLiveData

    fun requestCategories(type: Int) {
        // postValue works whether the loader calls back on the main thread or on another one.
        categoryLoader.fetchWallpaperCategories(type, { list ->
            categoryLiveData.postValue(list)
        }, { message ->
            ToastUtils.showShort(message)
        })
    }
}
