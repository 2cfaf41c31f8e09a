/*
 * Holder of one tab's tag, title, icons, text colours, fragment, bottom spacing and icon size, all
 * read by BottomTabLayout.setup.
 */
package com.eltaria.callmodule.simple.view

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class TabItem {
    /**
     * Serves as the fragment transaction tag and, hashed, as the tab view's id.
     */
    val tag: String = ""
    val title: String? = null
    val normalIconRes: Int = 0
    val normalIconPath: String = ""
    val focusIconRes: Int = 0
    val focusIconPath: String = ""
    val normalTextColor: Int = 0
    val selectedTextColor: Int = 0
    val fragment: Fragment? = null
    val bottomSpacing: Int = 0
    /**
     * WRAP_CONTENT is negative, so setup's iconSize > 0 check leaves the icon size as inflated.
     */
    val iconSize: Int = ViewGroup.LayoutParams.WRAP_CONTENT

}
