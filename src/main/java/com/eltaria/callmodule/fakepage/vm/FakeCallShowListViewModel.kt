/*
 * Loads categories and paged theme lists on the IO dispatcher and publishes each result through
 * LiveData that callers observe. loadThemes is a fixed page-size shortcut into loadCategoryVideos,
 * which also tracks the next page to request.
 */
package com.eltaria.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.repository.ThemeRequestData
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 分类栏目与分类下主题视频的列表数据
 */
class FakeCallShowListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()

    private val themeListData = MutableLiveData<List<ThemeData>>()

    private val categoryListData = MutableLiveData<List<CategoryBean>>()

    // 下一次加载更多要拉取的页码
    private var nextPage = 1

    private var sortId = -1

    fun getThemeListData(): LiveData<List<ThemeData>> = themeListData

    fun getCategoryListData(): LiveData<List<CategoryBean>> = categoryListData

    fun getNextPage(): Int = nextPage

    fun setSortId(sortId: Int) {
        this.sortId = sortId
    }

    /** 拉取栏目列表 */
    fun loadCategories(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, not the main thread.
            categoryListData.postValue(repository.requestRealPageCategory(type))
        }
    }

    /** 拉取分类下第 [pageNum] 页的主题 */
    fun loadThemes(categoryId: Int, pageNum: Int, pageType: Int, categoryType: Int) {
        loadCategoryVideos(categoryId, pageNum, pageType, PAGE_SIZE, categoryType)
    }

    /** 拉取分类下第 [pageNum] 页的视频，成功后页码后移 */
    fun loadCategoryVideos(categoryId: Int, pageNum: Int, listType: Int, pageSize: Int, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // An exception or a null response becomes an empty list, so observers get an empty
            // list rather than an error and cannot tell the two cases apart.
            val themes = try {
                repository.requestRealPageTheme(
                    ThemeRequestData(categoryId, false, pageNum, pageSize, type, listType)
                )?.list ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<ThemeData>()
            }
            // Only a non-empty page moves nextPage. Loading page 2 and getting 10 themes sets it
            // to 3, while an empty or failed page leaves it unchanged.
            if (themes.isNotEmpty()) {
                nextPage = pageNum + 1
            }
            themeListData.postValue(themes)
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
