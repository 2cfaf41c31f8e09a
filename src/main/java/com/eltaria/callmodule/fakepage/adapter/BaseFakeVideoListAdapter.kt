/*
 * Keeps its own copy of the theme list, and the row count is that list's size. Subclasses supply
 * the binding and view holder.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.eltaria.callmodule.data.model.ThemeData

/**
 * 竖向翻页的主题视频列表适配器，[VB] 为子类的条目布局
 */
abstract class BaseFakeVideoListAdapter<VB : ViewBinding, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    protected val themeList = ArrayList<ThemeData>()

    override fun getItemCount(): Int {
        return themeList.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the source do not reach
     * it. Every row is then redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setThemeList(source: List<ThemeData>) {
        themeList.clear()
        themeList.addAll(source)
        notifyDataSetChanged()
    }
}
