package com.eltaria.callmodule.fakepage.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class FakeCategoryRefreshListener(val fragment: BaseFakeCategoryDetailFragment<*, *>) : OnRefreshListener {

    override fun onRefresh(initParams: RefreshLayout) {
        // 下拉刷新时从第 1 页重新加载
        fragment.viewModel.loadCategoryVideos(fragment.categoryId, 1, fragment.listType, 10, 11)
    }
}
