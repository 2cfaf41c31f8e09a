/*
 * Base fragment for the category tab list: it creates the subclass adapter, observes the category
 * list through CategoryListObserver on the view lifecycle, then requests the categories once.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel

/**
 * 分类栏目页面 Fragment
 */
abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter> : AbstractFragment<VB>() {

    /**
     * FragmentViewModel
     *
     * 使用 [by] 委托
     */
    protected val viewModel: FakeCallShowListViewModel by createViewModelLazy(
        FakeCallShowListViewModel::class,
        CategoryViewModelStoreProducer { this }
    )

    /**
     * 适配器
     */
    lateinit var adapter: A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化适配器
        adapter = createAdapter()
        // The adapter is assigned first, so the lateinit field is set before super.onViewCreated
        // and before any observed data arrives.
        super.onViewCreated(view, savedInstanceState)

        // 监听列表变化
        viewModel.getCategoryListData().observe(viewLifecycleOwner, CategoryListObserver(this))
        // 第一次拉取拉取栏目列表
        viewModel.loadCategories(0x0b)
    }

    /**
     * 创建一个适配器
     */
    abstract fun createAdapter(): A

    companion object {
        /**
         * 开始拉取第几页的数据（默认从第一页开始）
         */
        const val INITIAL_PAGE = 0
    }
}
