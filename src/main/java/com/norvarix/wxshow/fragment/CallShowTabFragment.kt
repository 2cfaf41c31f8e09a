package com.norvarix.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.callmodule.ui.fragment.ThemeListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norvarix.wxshow.bean.WallPaperCategoryBean
import unnamed.WallpaperCategoryLoader

/**
 * 首页的来电秀（或动态壁纸）标签页：按服务端分类分成多个子标签，每个分类一个主题列表。
 *
 * 参数 "isFromWallpaper"：为 true 时展示动态壁纸分类，否则展示来电秀分类
 * （与 CommonTabPageActivity 一致：pageContent 1 对应分类 6，pageContent 2 对应分类 8）。
 */
class CallShowTabFragment : Fragment() {

    private val isFromWallpaper by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("isFromWallpaper", false) ?: false
    }

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = TabLayout(context).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
        }
        val pager = ViewPager2(context).apply {
            id = View.generateViewId()
        }
        tabLayout = tabs
        viewPager = pager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageContent = if (isFromWallpaper) 2 else 1
        val categoryType = if (isFromWallpaper) 8 else 6
        WallpaperCategoryLoader().fetchWallpaperCategories(categoryType, { list ->
            if (isAdded) {
                showCategories(list, pageContent)
            }
        }, {})
    }

    private fun showCategories(categories: List<WallPaperCategoryBean>, pageContent: Int) {
        val pager = viewPager ?: return
        val tabs = tabLayout ?: return
        if (categories.isEmpty()) return
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val category = categories[position]
                return ThemeListFragment.createFragment(
                    category.name,
                    pageContent,
                    category.id,
                    category.name,
                    dataSourceFromWallpaper = isFromWallpaper,
                    dataSourceFromTab = true,
                    position = position
                )
            }

            override fun getItemCount(): Int = categories.size
        }
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
    }

    override fun onDestroyView() {
        tabLayout = null
        viewPager = null
        super.onDestroyView()
    }
}
