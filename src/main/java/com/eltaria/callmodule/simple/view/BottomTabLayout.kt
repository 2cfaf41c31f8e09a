/*
 * Builds a row of equal-width tabs from a list of TabItem entries and switches fragments in the
 * host activity when a tab is chosen. setup stores the activity, list and listener, creates one
 * BottomTabView per item and gives each a TabClickListener that passes the view's tag index back
 * to setPosition, then selects the starting position. setPosition asks the listener first, then
 * updates every tab's selected look, hides the visible fragments of all tabs and shows or adds the
 * chosen one in a single transaction. setup must run before setPosition, because setPosition reads
 * the lateinit activity.
 */
package com.eltaria.callmodule.simple.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.eltaria.callmodule.R
import kotlin.jvm.JvmOverloads

class BottomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Tab list from setup; an index into it matches the index of the child view built from it.
     */
    var mDatas: List<TabItem> = ArrayList()

    private lateinit var activity: FragmentActivity
    /**
     * Starts at -1, so the first setPosition call is not stopped by the equality check below.
     */
    var mCurrentPosition = -1

    // 最近一次请求切换的位置
    private var requestedPosition = 0

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private var tabListener: OnTabSelectListener? = null

    interface OnTabSelectListener {
        /**
         * 在tab切换之前进行监听，返回true则拦截切换，false则正常切换
         */
        fun onTabSelect(position: Int, tabs: List<TabItem>): Boolean
    }

    fun setup(
        activity: FragmentActivity,
        position: Int,
        tabs: List<TabItem>,
        containerViewId: Int,
        fragment: TabItem?,
        tabListener: OnTabSelectListener
    ) {
        this.activity = activity
        this.mDatas = tabs
        this.tabListener = tabListener
        this.removeAllViews()
        for (index in tabs.indices) {
            val tabView = BottomTabView(context)
            val tab = tabs[index]
            // This index is what TabClickListener casts back to Int and passes to setPosition.
            tabView.tag = index
            tabView.id = tab.tag.hashCode()
            tabView.setTabText(tab.title)
            // A positive resource id takes precedence; otherwise the two icon paths are used.
            if (tab.normalIconRes > 0) {
                tabView.setIconRes(tab.normalIconRes, tab.focusIconRes)
            } else {
                tabView.setIconResPaths(tab.normalIconPath, tab.focusIconPath)
            }
            if (tab.bottomSpacing > 0) {
                tabView.setBottomSpacing(tab.bottomSpacing)
            }

            if (tab.iconSize > 0) {
                tabView.setIconSize(tab.iconSize)
            }
            tabView.setTabTextColors(tab.normalTextColor, tab.selectedTextColor)
            // Zero width with weight 1 splits the row equally among all tabs.
            tabView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
            this.addView(tabView)
            tabView.setOnClickListener(TabClickListener(this))
        }
        setPosition(position)
    }

    private fun setSelect(position: Int) {
        (getChildAt(position) as BottomTabView).setTabSelected(true)
    }

    fun setPosition(newPosition: Int) {
        requestedPosition = newPosition
        val position = newPosition
        // The listener is asked before the same-position check, so it is called even for the tab
        // already selected; returning true leaves the selection and the fragments unchanged.
        this.tabListener?.let {
            //回调方法
            if (it.onTabSelect(position, mDatas)) {
                return
            }
        }
        if (mCurrentPosition == position) {
            return
        }
        val count = childCount
        for (index in 0 until count) {
            (getChildAt(index) as BottomTabView).setTabSelected(false)
        }
        setSelect(position)
        mCurrentPosition = position


        val activity = activity
        // position must be a valid index of both mDatas and the children; an out-of-range value
        // already fails at the cast in setSelect.
        val tab = mDatas[position]
        val ft = activity.supportFragmentManager.beginTransaction()
        for (element in mDatas) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(element.tag)
            if (fragment != null && fragment.isVisible) {
                ft.hide(fragment)
            }
        }

        // Fragments are found by the item's tag, so each tab keeps one instance across switches;
        // tab.fragment is added under that tag only the first time, and a null fragment there
        // throws.
        var fragment = activity.supportFragmentManager.findFragmentByTag(tab.tag)
        if (fragment == null) {
            fragment = tab.fragment
            ft.add(R.id.main_fragment_container, fragment!!, tab.tag)
        }

        ft.show(fragment)
        // The commit is skipped for a destroyed activity; commitAllowingStateLoss still commits
        // after the activity's state has been saved.
        if (!activity.isDestroyed) {
            ft.commitAllowingStateLoss()
        }

    }
}
