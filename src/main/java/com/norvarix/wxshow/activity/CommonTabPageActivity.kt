/*
 * Shows a tabbed pager of theme categories whose look and category set depend on pageContent,
 * which ARouter injection fills from the intent. initData maps pageContent to a category id,
 * observes the view model's category LiveData and requests that id, while initView picks the
 * background, icon, title and pageTitle. A non-empty list is stored and served by an adapter that
 * creates one ThemeListFragment per category, and setupTabs binds the pager and tabs through
 * TabTitleConfigurator. Selection changes restyle tabs via updateTabView and log an analytics
 * pair.
 */
package com.norvarix.wxshow.activity

import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.EventTracker
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norvarix.wxshow.R
import com.norvarix.wxshow.bean.WallPaperCategoryBean
import com.norvarix.wxshow.databinding.ActivityCommonPageBinding
import com.eltaria.callmodule.ui.fragment.ThemeListFragment
import com.norvarix.wxshow.vm.LazyHomeViewModel
import kotlin.jvm.JvmField
import unnamed.ViewBackgroundUtils

@Route(path = "/wxshow/commonTabPageActivity")
class CommonTabPageActivity : AbstractActivity<ActivityCommonPageBinding>() {
    @JvmField
    @Autowired(name = "pageContent")
    var pageContent: Int = -1

    var pageTitle: String = ""
        private set

    private var categoryId: Int = -1

    private val viewModel: LazyHomeViewModel by viewModels()
    /**
     * The adapter reads this field rather than the list argument, so createFragment and
     * getItemCount follow the latest loaded list.
     */
    private var categories = emptyList<WallPaperCategoryBean>()

    override fun getBinding(inflater: LayoutInflater): ActivityCommonPageBinding {
        return ActivityCommonPageBinding.inflate(inflater)
    }

    override fun initData() {
        // Category id requested from the view model for each page type
        when (this.pageContent) {
            // pageContent 1 requests category 6 and 2 requests 8, and each also logs a visit.
            1 -> {
                this.categoryId = 6
                EventTracker.trackActivityVisit("微信来电推荐", this)
            }
            2 -> {
                this.categoryId = 8
                EventTracker.trackActivityVisit("动态壁纸推荐", this)
            }
        }

        // If getCategoryLiveData returns null, nothing is observed, so the loaded categories never
        // reach onCategoriesLoaded.
        this.viewModel.getCategoryLiveData()?.observe(this, Observer { list ->
            this.onCategoriesLoaded(list)
        })
        this.viewModel.requestCategories(this.categoryId)
    }

    override fun initView() {
        if (this.pageContent == 1) {
            binding.ivBackground.setImageResource(R.drawable.wxshow_wxlist_bg)
            binding.ivIcon.setImageResource(R.drawable.wxshow_wx_icon)
            binding.tvTitle.text = getString(R.string.cool_wx)
            this.pageTitle = "微信来电"
        } else {
            binding.ivBackground.setImageResource(R.drawable.wxshow_dymlist_bg)
            binding.ivIcon.setImageResource(R.drawable.wxshow_dym_icon)
            binding.tvTitle.text = getString(R.string.dym_set)
            this.pageTitle = "动态壁纸"
        }
    }

    private fun onCategoriesLoaded(list: List<WallPaperCategoryBean>?) {
        // A null or empty result leaves the existing tabs and adapter as they are.
        if (list.isNullOrEmpty()) return
        this.categories = list
        val adapter = object : FragmentStateAdapter(this@CommonTabPageActivity) {
            override fun createFragment(position: Int): Fragment {
                val category = categories[position]
                return ThemeListFragment.createFragment(
                    pageTitle,
                    pageContent,
                    category.id,
                    category.name,
                    0,
                    false,
                    false
                )
            }

            override fun getItemCount(): Int = categories.size
        }
        setupTabs(list, adapter)
    }

    private fun setupTabs(list: List<WallPaperCategoryBean>, adapter: FragmentStateAdapter) {
        list.forEach { _ ->
            binding.tabLayout.addTab(binding.tabLayout.newTab())
        }

        binding.viewPager.adapter = adapter
        // TabTitleConfigurator names each tab from the same list and gives the tab at
        // DEFAULT_POSITION its selected look.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabTitleConfigurator(list, this)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
                
                // Position 0 logs one label and every other position logs a second, so with three
                // tabs positions 1 and 2 log the same thing; a pageContent other than 1 or 2 logs
                // nothing.
                when (pageContent) {
                    1 -> {
                        if (tab.position == 0) {
                            EventTracker.trackPair("微信来电推荐", "热门")
                        } else {
                            EventTracker.trackPair("微信来电推荐", "最新")
                        }
                    }
                    2 -> {
                        if (tab.position == 0) {
                            EventTracker.trackPair("动态壁纸推荐", "热门")
                        } else {
                            EventTracker.trackPair("动态壁纸推荐", "最新")
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.setCurrentItem(DEFAULT_POSITION)
    }

    /**
     * Public so TabTitleConfigurator can call it. If the custom view lacks tv_coin_tip or lv_nav,
     * the null-safe calls skip that part.
     */
    fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        val tvCoinTip = tab.customView?.findViewById<TextView>(R.id.tv_coin_tip)
        val lottieView = tab.customView?.findViewById<LottieAnimationView>(R.id.lv_nav)
        
        // The animation source is set on every call, selected or not: pageContent 1 uses the asset
        // JSON with its image folder, and other values use the raw resource.
        lottieView?.let {
            if (pageContent == 1) {
                it.setImageAssetsFolder("lottie/tab_nav_imgs/")
                it.setAnimation("lottie/tab_nav_wechat.json")
            } else {
                it.setAnimation(R.raw.tab_nav)
            }
        }

        // Selected text scales to 1.25 through the view's property animator; deselected text
        // returns to 1.0.
        val scale = if (selected) 1.25f else 1.0f
        tvCoinTip?.animate()?.scaleX(scale)?.scaleY(scale)
        
        if (selected) {
            ViewBackgroundUtils.showView(lottieView)
            lottieView?.playAnimation()
        } else {
            lottieView?.cancelAnimation()
            ViewBackgroundUtils.hideView(lottieView)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
