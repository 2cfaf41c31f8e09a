/*
 * Mediator strategy that inflates a custom layout for each tab and sets its text to the category
 * name at the same position. It applies the selected look only to the tab at DEFAULT_POSITION,
 * through the activity's updateTabView.
 */
package com.norvarix.wxshow.activity

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norvarix.wxshow.R
import com.norvarix.wxshow.bean.WallPaperCategoryBean

class TabTitleConfigurator(
    val data: List<WallPaperCategoryBean>,
    val activity: CommonTabPageActivity
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val defaultPosition = CommonTabPageActivity.DEFAULT_POSITION
        tab.setCustomView(R.layout.custom_tab_layout_style1)
        val tvCoinTip = tab.customView?.findViewById<TextView>(R.id.tv_coin_tip)
        tvCoinTip?.let {
            it.text = data[position].name
        }
        if (position == defaultPosition) {
            activity.updateTabView(tab, true)
        }
    }
}
