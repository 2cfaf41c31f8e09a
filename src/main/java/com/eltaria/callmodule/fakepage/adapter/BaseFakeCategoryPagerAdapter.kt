/*
 * Keeps its own copy of the category list, and the page count is that list's size. Subclasses
 * build one page for each category.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltaria.callmodule.ringtone.bean.CategoryBean

/**
 * 分类栏目的 ViewPager2 适配器，每个栏目一页，页面由子类创建
 */
abstract class BaseFakeCategoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    protected val categories = arrayListOf<CategoryBean>()

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the source do not reach
     * it. Every page is then redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(source: List<CategoryBean>) {
        categories.clear()
        categories.addAll(source)
        notifyDataSetChanged()
    }
}
