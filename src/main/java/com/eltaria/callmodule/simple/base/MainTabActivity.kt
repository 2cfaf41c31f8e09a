/*
 * Base for screens with a bottom tab bar: initView inflates the tab layout, styles the bar and
 * passes the subclass's tab items to BottomTabLayout, which reports taps back through onTabSelect.
 * Subclasses supply getTabItems and may override onTabSelect.
 */
package com.eltaria.callmodule.simple.base

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityMainTabBinding
import com.eltaria.callmodule.simple.view.BottomTabLayout
import com.eltaria.callmodule.simple.view.TabItem
import unnamed.dp

/**
 * @Description 带底部tab的
 */
abstract class MainTabActivity : SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab), BottomTabLayout.OnTabSelectListener {
    override fun initView(savedInstanceState: Bundle?) {
        // The binding is inflated here and set as the content view, replacing any layout the
        // superclass may have applied.
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val items = getTabItems()
        // -1 as an ARGB int is opaque white.
        binding.tabBar.setBackgroundColor(-1)
        val layoutParams = binding.tabBar.layoutParams
        layoutParams.height = 53.dp
        binding.tabBar.layoutParams = layoutParams

        binding.bottomTabLayout.setup(this, 0, items, -1, null, this)

        val layout = binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams
        layout.setMargins(0,0,0,0)
        binding.contentContainer.layoutParams = layout
    }

    /**
     * The base class reacts to no selection and returns false; subclasses override this to handle
     * taps.
     */
    override fun onTabSelect(position: Int, tabs: List<TabItem>): Boolean {
        return false
    }

    protected abstract fun getTabItems(): List<TabItem>
}
