/*
 * Shows a vertical ViewPager2 of themes supplied by FakeCallShowListViewModel, while each subclass
 * provides the concrete adapter through createAdapter and a default category id. initView creates
 * the adapter and seeds it from the shared companion list, and initData observes the category and
 * theme LiveData. When categories arrive, one is chosen and its themes are requested, and the
 * theme result then replaces the adapter's list, so the adapter must already exist by then.
 * Companion fields are shared by every instance of every subclass, and two bus events switch
 * swiping, refresh and load-more on or off together.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.eltaria.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecryptor

abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter<*, *>> :
    AbstractFragment<FragmentBaseFakeVideoListBinding>() {

    companion object {
        /**
         * Shared across all instances; initView hands it to each new adapter, and categories are
         * loaded only while it is empty.
         */
        private val themeList: ArrayList<ThemeData> = ArrayList()

        /**
         * A value of -1 means unset; with initialTabId at -1, onCategoriesLoaded falls back to the
         * first category.
         */
        private var pendingTabId: Int = -1
        private var initialTabId: Int = -1
        private var defaultSortId: Int = -1

        /**
         * Bus keys observed in initData; the posted payload is ignored by both handlers.
         */
        @JvmField
        val lockPagingEvent: String = StringDecryptor.decrypt("")
        @JvmField
        val unlockPagingEvent: String = StringDecryptor.decrypt("")


    }

    private val viewModel by viewModels<FakeCallShowListViewModel>()

    private lateinit var adapter: A

    private var pendingRefresh = false
    /**
     * Category whose themes were last requested, seeded from initialTabId and replaced by the
     * matched category id.
     */
    private var selectedCategoryId = -1

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBaseFakeVideoListBinding = inflateBinding(inflater)

    /**
     * 创建 ViewBinding
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(inflater)
    }

    /**
     * 获取默认分类 ID
     */
    abstract fun getDefaultCategoryId(): Int

    /**
     * 创建当前 Fragment 使用的 Adapter。
     */
    abstract fun createAdapter(): A

    override fun initData() {
        // 数据加载完成
        viewModel.getThemeListData().observe(viewLifecycleOwner) { result ->
            onThemeListLoaded(result)
        }
        // 标签列表
        viewModel.getCategoryListData().observe(viewLifecycleOwner) {
            onCategoriesLoaded(it)
        }

        if (themeList.size <= 0) {
            // The same 11 is passed as categoryType when themes are requested in
            // onCategoriesLoaded.
            viewModel.loadCategories(11)
        }

        // Bound to viewLifecycleOwner, so the handlers stop once the view is destroyed and never
        // touch a dead binding.
        EventBus.observe<String?>(lockPagingEvent, viewLifecycleOwner) { disablePaging(it) }
        EventBus.observe<String?>(unlockPagingEvent, viewLifecycleOwner) { enablePaging(it) }
    }

    override fun initView() {
        viewModel.setSortId(defaultSortId)
        selectedCategoryId = initialTabId

        adapter = createAdapter()
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        binding.viewPager.setAdapter(adapter)

        adapter.setThemeList(themeList)
    }


    /**
     * 数据加载完成的处理
     */
    private fun onThemeListLoaded(wrapper: List<ThemeData>) {
        // During a pending load-more, a non-empty result replaces the list and the footer closes
        // either way; otherwise a non-empty result replaces the list and an empty one only ends
        // the refresh animation.
        if (this.pendingRefresh) {
            if (wrapper.isNotEmpty()) {
                this.adapter.setThemeList(wrapper)
            }

            this.pendingRefresh = false
            this.binding.refreshLayout.finishLoadMore()
        } else if (wrapper.isNotEmpty()) {

            this.adapter.setThemeList(wrapper)
        } else {

            this.binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 标签列表加载完成的处理
     */
    private fun onCategoriesLoaded(result: List<CategoryBean>) {
        if (result.isNotEmpty()) {
            // Example: initialTabId -1 with category ids [5, 8] targets 5; initialTabId 8 targets
            // 8; initialTabId 9 matches nothing, so no themes load and the refresh is not
            // finished.
            val targetTabId = if (initialTabId == -1) result[0].id else initialTabId

            for (categoryBean in result) {
                if (categoryBean.id == targetTabId) {
                    this.selectedCategoryId = categoryBean.id
                    // Page 1 of the matched category, with the subclass's default category id.
                    viewModel.loadThemes(
                        this.selectedCategoryId,
                        1,
                        getDefaultCategoryId(),
                        categoryType = 11
                    )
                    break
                }
            }
        } else {

            this.binding.refreshLayout.finishRefresh()
        }
    }


    /**
     * 启用ViewPager2滑动
     */
    private fun enablePaging(ignored: String?) {
        // Swiping and both pull gestures are re-enabled together so the pager and refresh layout
        // stay in the same state.
        this.binding.viewPager.setUserInputEnabled(true)
        this.binding.refreshLayout.setEnableRefresh(true)
        this.binding.refreshLayout.setEnableLoadMore(true)
    }

    /**
     * 禁用ViewPager2滑动
     */
    private fun disablePaging(ignored: String?) {
        this.binding.viewPager.setUserInputEnabled(false)
        this.binding.refreshLayout.setEnableRefresh(false)
        this.binding.refreshLayout.setEnableLoadMore(false)
    }


}
