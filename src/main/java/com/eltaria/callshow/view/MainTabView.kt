package com.eltaria.callshow.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.callshow.bean.MainTabBean
import com.google.android.material.tabs.TabLayout

/**
 * 首页底部标签栏：每个标签的 tag 是它的 MainTabBean，选中标签时切换 ViewPager2 的页面
 */
class MainTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    // 当前选中标签的名称
    var mCurrentTabName: String = ""

    private var viewPager: ViewPager2? = null

    private val pageSwitcher = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            tab ?: return
            mCurrentTabName = (tab.tag as? MainTabBean)?.name ?: ""
            viewPager?.let {
                if (it.currentItem != tab.position) {
                    it.setCurrentItem(tab.position, false)
                }
            }
        }

        override fun onTabUnselected(tab: Tab?) {
        }

        override fun onTabReselected(tab: Tab?) {
        }
    }

    /**
     * 按标签列表建立标签，并与 ViewPager2 的页面一一对应
     */
    fun bindViewPager(viewPager: ViewPager2, tabs: List<MainTabBean>, selectedIndex: Int) {
        this.viewPager = viewPager
        removeOnTabSelectedListener(pageSwitcher)
        removeAllTabs()
        for (bean in tabs) {
            addTab(newTab().setText(bean.name).setTag(bean), false)
        }
        addOnTabSelectedListener(pageSwitcher)
        if (selectedIndex in 0 until tabCount) {
            getTabAt(selectedIndex)?.let {
                mCurrentTabName = (it.tag as? MainTabBean)?.name ?: ""
                selectTab(it)
            }
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        addOnTabSelectedListener(listener)
    }

    /**
     * 选中名称相同的标签
     */
    fun selectTabByName(name: String) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i) ?: continue
            if ((tab.tag as? MainTabBean)?.name == name) {
                tab.select()
                return
            }
        }
    }
}
