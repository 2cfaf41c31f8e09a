/*
 * Shows the themes of one category in a two-column grid with pull-to-refresh and pull-up paging.
 * Category id, name and description arrive as ARouter-injected extras, and initData starts the
 * first load and observes the view model's theme list and has-more LiveData. Every load result
 * goes through onThemesLoaded. It uses the isRefreshing and isLoadingMore flags, set just before
 * each request, to decide whether to replace or append the adapter data and which refresh
 * animation to end. Tapping a theme copies the loaded list and page into ThemeListViewModel's
 * shared state before opening ThemeDetailAct.
 */
package com.eltaria.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppSystemHelper
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivitySubjectDetailBinding
import com.eltaria.callmodule.subject.adapter.SubjectDetailAdapter
import com.eltaria.callmodule.subject.vm.SubjectDetailViewModel
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.ui.view.ThemeListItemDecoration
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callshow.StringDecryptor
import unnamed.startActivityWithExtras
import unnamed.AnalyticsTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.jvm.JvmField
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    companion object {

        init {
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("")
            StringDecryptor.decrypt("")
        }

        /**
         * These two accessors let the load-failure listener in initView reach the private binding
         * and view model through the companion.
         */
        @JvmStatic
        fun getActivityBinding(activity: SubjectDetailActivity) = activity.binding

        @JvmStatic
        fun getActivityViewModel(activity: SubjectDetailActivity) = activity.viewModel


        @JvmStatic
        fun onRefreshStateChanged(activity: SubjectDetailActivity, it: Boolean) {
            // Only a false has-more value acts, switching the footer to its no-more-data state;
            // true leaves the footer as it is.
            if (!it) {
                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }


        @JvmStatic
        fun onLoadMoreRequested(activity: SubjectDetailActivity, param: RefreshLayout) {
            // The flag is set before the request so that onThemesLoaded appends the result. The
            // page argument is the same -1 the first load in initData uses, while refresh passes
            // 0.
            activity.isLoadingMore = true
            activity.viewModel.loadThemeList(activity.categoryId, -1)
        }


        @JvmStatic
        fun onThemesLoaded(activity: SubjectDetailActivity, data: List<ThemeData>) {
            activity.binding.loadingView.hide()
            activity.binding.loadFailView.hide()
            // Refresh wins if both flags are set. Neither flag is set for the first load or a
            // load-failure retry, so those results fall through: an empty list shows the failure
            // view, and any other list replaces the adapter data. An empty refresh result, by
            // contrast, just clears the grid.
            if (activity.isRefreshing) {
                activity.adapter.setData(data)
                activity.binding.refreshLayout.finishRefresh()
                activity.isRefreshing = false
            } else if (activity.isLoadingMore) {
                activity.adapter.addData(data)
                activity.binding.refreshLayout.finishLoadMore()
                activity.isLoadingMore = false
            } else if (data.isEmpty()) {
                activity.binding.loadFailView.show()
            } else {
                activity.adapter.setData(data)
                activity.binding.refreshLayout.finishRefresh()
            }
        }


        @JvmStatic
        fun onRefreshRequested(activity: SubjectDetailActivity, param: RefreshLayout) {
            // The flag makes onThemesLoaded replace the adapter data rather than append to it, and
            // end the header animation.
            activity.isRefreshing = true
            activity.viewModel.loadThemeList(activity.categoryId, 0)
        }


        @JvmStatic
        fun openThemeDetail(
            activity: SubjectDetailActivity, position: Int, data: ThemeData
        ) {
            // Hand the current list and page over to the detail screen
            ThemeListViewModel.themeList.clear()
            // themeList is shared companion-level state, so it is cleared first and the detail
            // screen sees exactly the adapter's current items. Both it and requestPage must be set
            // before startActivityWithExtras runs.
            ThemeListViewModel.themeList.addAll(activity.adapter.getData())
            ThemeListViewModel.requestPage = activity.viewModel.getRequestPage()
            // Besides category, position and page, the extras carry the clicked theme's id, the
            // fixed value 2 and three false flags.
            startActivityWithExtras(
                activity, ThemeDetailAct::class.java,
                (StringDecryptor.decrypt("") to activity.categoryId),
                (StringDecryptor.decrypt("") to position),
                (StringDecryptor.decrypt("") to activity.viewModel.getRequestPage()),
                (StringDecryptor.decrypt("") to 2),
                (StringDecryptor.decrypt("") to StringDecryptor.decrypt("")),
                (StringDecryptor.decrypt("") to data.id),
                (StringDecryptor.decrypt("") to StringDecryptor.decrypt("")),
                (StringDecryptor.decrypt("") to false),
                (StringDecryptor.decrypt("") to false),
                (StringDecryptor.decrypt("") to false),
            )
        }

    }

    private val viewModel by viewModels<SubjectDetailViewModel>()

    /**
     * Built on first use on the main thread, so no locking is needed. Each item click logs an
     * analytics event with the category name before opening the detail screen.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectDetailAdapter { position, data ->
            AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), categoryName,
                StringDecryptor.decrypt(""))
            openThemeDetail(this, position, data)
        }
    }

    /**
     * These fields are filled by the ARouter syringe from intent extras; -1 and the empty strings
     * remain when the extras are absent.
     */
    @JvmField
    @Autowired(name = "category_id")
    var categoryId = -1

    @JvmField
    @Autowired(name = "category_name")
    var categoryName: String = ""

    @JvmField
    @Autowired(name = "category_desc")
    var categoryDesc: String = ""

    /**
     * These flags record which request is in flight so that onThemesLoaded knows how to apply the
     * next result; each is cleared once its result arrives.
     */
    private var isRefreshing = false
    private var isLoadingMore = false

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        return ActivitySubjectDetailBinding.inflate(inflater)
    }

    override fun initData() {
        binding.loadingView.show(StringDecryptor.decrypt(""))
        // Observers are attached before the first load so its result reaches onThemesLoaded. Being
        // bound to this activity, they stop receiving once it is destroyed.
        viewModel.getThemeListLiveData().observe(this) { onThemesLoaded(this, it) }
        viewModel.getHasMoreLiveData().observe(this) { onRefreshStateChanged(this, it) }
        viewModel.loadThemeList(categoryId, -1)

        viewModel.attach(this)
    }

    override fun initView() {
        AppSystemHelper.setImmersiveStatusBar(this, true)
        binding.tvTitle.text = categoryName
        binding.tvDesc.text = categoryDesc

        binding.recyclerView.apply {
            // Two columns, with spacing taken from base_dp_10 vertically and base_dp_8
            // horizontally.
            layoutManager = GridLayoutManager(this@SubjectDetailActivity, 2)
            adapter = this@SubjectDetailActivity.adapter
            addItemDecoration(ThemeListItemDecoration(
                    vSpace = this.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                    hSpace = this.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                ))
        }

        binding.ivBack.setOnClickListener(FinishClickListener(this))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logs an analytics event, tagged with the category name, each time the user
                // starts a drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), categoryName,
                        StringDecryptor.decrypt(""))
                }
            }
        })

        // With auto load-more off, paging happens only when the user pulls past the footer.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(this, it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(this, it) }

        // 刷新
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Retry shows the loading view but does not set isRefreshing. Its result therefore
                // takes the first-load branches in onThemesLoaded, and an empty list shows the
                // failure view again.
                getActivityBinding(this@SubjectDetailActivity).loadingView.show(StringDecryptor.decrypt(""))
                getActivityBinding(this@SubjectDetailActivity).loadFailView.hide()
                getActivityViewModel(this@SubjectDetailActivity).loadThemeList(categoryId, 0)
            }
        })
    }

}
