/*
 * Click handler that reads the tab index from the clicked view's tag and asks the layout to select
 * it; the tag must be an Int.
 */
package com.eltaria.callmodule.simple.view

import android.view.View

class TabClickListener(private val tabLayout: BottomTabLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        tabLayout.setPosition(v.tag as Int)
    }
}
