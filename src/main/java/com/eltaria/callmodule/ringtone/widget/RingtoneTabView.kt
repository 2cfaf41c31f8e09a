/*
 * A TabLayout bound to a ViewPager2 through TabLayoutMediator, where each tab shows a CategoryBean
 * in a custom view and switches between a large, bold, highlighted style and a smaller plain one.
 * selectedIndex follows tab selection. Each time a tab becomes selected, or the owner resumes, the
 * category name is sent to AnalyticsTracker, but only while the resumed flag is set. That flag
 * changes only once this view is registered as an observer on a lifecycle.
 */
package com.eltaria.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.eltaria.callmodule.R
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecoder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.AnalyticsTracker
import unnamed.ViewHighlighter

class RingtoneTabView: TabLayout, DefaultLifecycleObserver {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)
    
    /**
     * Receives each selection event only after this view has restyled the tab, so outside handlers
     * see the styled state.
     */
    internal var onTabSelectedListener: OnTabSelectedListener? = null
    internal var selectedIndex = 0
    private var resumed = false

    fun bindPager(viewPager2: ViewPager2, categories: List<CategoryBean>, selectIndex: Int) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                if (tab != null) {
                    selectedIndex = tab.position
                }
                onTabStyleSelected(tab, true)
                onTabSelectedListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: Tab?) {
                onTabStyleSelected(tab, false)
                onTabSelectedListener?.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: Tab?) {
                onTabSelectedListener?.onTabReselected(tab)
            }
        })
        // Set after the listener is added but before attach, so the mediator's tab configuration
        // styles and tracks the requested tab as selected.
        selectedIndex = selectIndex

        TabLayoutMediator(
            this,
            viewPager2,
            true,
            true
        ) { tab, position ->
            val category = categories[position]
            tab.setCustomView(R.layout.view_ring_tab)
            // onTabStyleSelected(tab, selected) and onResume cast this tag back to CategoryBean,
            // so it must be set before any selection event reaches them.
            tab.tag = category
            if (position == selectedIndex) {
                trackTabName(category.name)
            }
            onTabStyleSelected(tab, category, position == selectedIndex)
        }.attach()
    }

    override fun onPause(owner: LifecycleOwner) {
        // While paused, trackTabName drops events, so tab changes made off screen are not tracked.
        resumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        // Reports the current tab again on each resume, so returning to the screen counts as
        // another view of that category.
        getTabAt(selectedIndex)?.tag?.let {
            trackTabName((it as CategoryBean).name)
        }
    }

    internal fun onTabStyleSelected(tab: Tab?, selected: Boolean) {
        tab?.let {
            val category = it.tag as CategoryBean
            if (selected) {
                trackTabName(category.name)
            }
            onTabStyleSelected(it, category, selected)
        }
    }
    
    private fun onTabStyleSelected(tab: Tab, category: CategoryBean, selected: Boolean) {
        // Both lookups are null-safe, so a tab without the custom layout is left unstyled.
        val tabName = tab.customView?.findViewById<TextView>(R.id.tab_name)
        val tabBg = tab.customView?.findViewById<View>(R.id.tab_bg)
        if (selected) {
            // Sizes come from dimens as pixel offsets; if the custom view is missing, the raw 18
            // or 16 is used as pixels.
            tabName?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_18)?.toFloat()?:18f)
            tabName?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabBg?.let { ViewHighlighter.highlight(it) }
            tab.customView?.setPadding(tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_8) ?: 0,0,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_8) ?: 0, 0)
        } else {
            tabName?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_16)?.toFloat()?:16f)
            tabName?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabBg?.let { ViewHighlighter.clearHighlight(it) }
            tab.customView?.setPadding(tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_12) ?: 0,
                0,
                tab.customView?.context?.resources?.getDimensionPixelOffset(R.dimen.base_dp_12) ?: 0,
                0
            )
        }
        // The name is written in both branches, so restyling also refreshes the label.
        tabName?.text = category.name
    }

    fun trackTabName(name: String) {
        if (resumed) {
            AnalyticsTracker.track(StringDecoder.decode(""), name)
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        this.onTabSelectedListener = listener
    }
}
