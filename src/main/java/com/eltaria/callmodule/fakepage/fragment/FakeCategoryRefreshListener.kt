package com.eltaria.callmodule.fakepage.fragment

import unnamed.InitParams
import unnamed.RefreshCallback

class FakeCategoryRefreshListener(val fragment: BaseFakeCategoryDetailFragment<*, *>) : RefreshCallback {

    override fun onRefresh(initParams: InitParams) {
        // 下拉刷新时从第 1 页重新加载
        fragment.viewModel.loadCategoryVideos(fragment.categoryId, 1, fragment.listType, 10, 11)
    }
}
