/*
 * Base fragment for a paged category list: it reads a category id from its arguments, gets a
 * view-model scoped to itself and pulls pages into an adapter made by the subclass. onViewCreated
 * creates the adapter, wires pull-to-refresh and load-more on the refresh layout, observes the
 * theme list and then requests the first page. Every result arrives in onDataLoaded, where the
 * loadingMore flag decides whether rows are appended or replace the list.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.eltaria.callshow.StringDecryptor
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 分类详情页面 Fragment
 */
abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> : AbstractFragment<VB>() {

    /**
     * 分类ID
     *
     * 使用 [by] 委托
     */
    val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if no Bundle was set; getInt returns 0 when the key is missing,
        // so requireNotNull never fails here.
        requireNotNull(requireArguments().getInt(StringDecryptor.decrypt("")))
    }

    /**
     * 页面附加参数
     */
    private val extraArgument by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().get(StringDecryptor.decrypt(""))
    }

    /**
     * FragmentViewModel
     *
     * 使用 [by] 委托
     */
    val viewModel: FakeCallShowListViewModel by createViewModelLazy(
        FakeCallShowListViewModel::class,
        CategoryDetailViewModelStoreProducer { this }
    )

    /**
     * RecyclerView 适配器
     */
    protected lateinit var adapter: A

    /**
     * RecyclerView 刷新控件
     */
    abstract val refreshLayout: SmartRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化适配器
        adapter = createAdapter()
        // The lateinit adapter is assigned before super.onViewCreated, so anything that runs
        // during that call can already read it.
        super.onViewCreated(view, savedInstanceState)

        // 设置刷新和加载监听
        refreshLayout.setOnRefreshListener(FakeCategoryRefreshListener(this))
        refreshLayout.setOnLoadMoreListener {
            // 设置正在加载更多标示
            loadingMore = true
            // 执行加载更多
            viewModel.loadCategoryVideos(categoryId, viewModel.getNextPage(), listType, 10, 0x0b)
        }

        // 监听数据变化
        viewModel
            .getThemeListData()
            .observe(viewLifecycleOwner) { data -> onDataLoaded(data) }

        // 第一次拉取数据
        viewModel.loadCategoryVideos(categoryId, INITIAL_PAGE, listType, 10, 0x0b)
    }

    /**
     * 数据加载完成
     */
    private fun onDataLoaded(data: List<ThemeData>) {
        // Load-more results are appended, and an empty page changes nothing but still stops the
        // loading spinner. Any other result replaces the list, except an empty one, which keeps
        // the old rows.
        if (loadingMore) {
            // 正在加载更多
            if (data.isNotEmpty()) {
                adapter.addData(data)
            }
            // 完成加载更多动作
            loadingMore = false
            refreshLayout.finishLoadMore()
        } else {
            // 正在刷新页面
            if (data.isNotEmpty()) {
                adapter.setData(data)
            }
            // 完成刷新动作
            refreshLayout.finishRefresh()
        }
    }

    /**
     * 是否正在加载更多数据
     */
    private var loadingMore = false

    /**
     * 创建一个适配器
     */
    abstract fun createAdapter(): A

    /**
     * 获取列表类型
     */
    abstract val listType: Int



    companion object {
        /**
         * 开始拉取第几页的数据（默认从第一页开始）
         */
        const val INITIAL_PAGE = 0

        init {
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("")
        }
    }
}
