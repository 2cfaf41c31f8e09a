/*
 * Feeds a ViewPager2 with one NewUserVideoFragment per ThemeData, each created on demand and given
 * its theme as an argument; addData appends to the backing list and then refreshes every page.
 */
package com.eltaria.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgument
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecoder

class NewUserVideoAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val videoList = mutableListOf<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        // Appends without clearing, so repeated calls keep growing the page count.
        videoList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun createFragment(position: Int): Fragment {
        val theme = videoList[position]
        return NewUserVideoFragment().apply { putArgument(StringDecoder.decode("") to theme) }
    }
}
