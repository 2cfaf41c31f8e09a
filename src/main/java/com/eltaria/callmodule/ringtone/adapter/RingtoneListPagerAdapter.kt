/*
 * Backs a ViewPager2 with one RingtoneListFrag per CategoryBean. setData replaces the category
 * list and refreshes every page, createFragment gives each page its category id, and getData
 * returns a snapshot of the current list.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgument
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callmodule.ringtone.fragment.RingtoneListFrag
import com.eltaria.callshow.StringDecoder

class RingtoneListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {

    private val categories = arrayListOf<CategoryBean>()
    override fun getItemCount(): Int {
        return categories.size
    }

    override fun createFragment(position: Int): Fragment {
        val category = categories[position]
        // Only the id is passed, under a decoded argument key; the fragment gets no other field of
        // the bean from here.
        return RingtoneListFrag().apply { putArgument(StringDecoder.decode("") to category.id) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        notifyDataSetChanged()
    }

    fun getData(): List<CategoryBean> {
        // Returns a copy, so callers can change the result without changing the pages.
        return ArrayList<CategoryBean>().apply {
            addAll(categories)
        }
    }
}
