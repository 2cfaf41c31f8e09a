/*
 * Holds the ThemeData list for a category detail list and leaves view creation and binding to
 * subclasses. setData replaces the list and addData appends to it, and each then redraws the whole
 * list. onBindViewHolder attaches a CategoryDetailItemClickListener carrying this adapter and the
 * position, then hands off to bindItem.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val themes = ArrayList<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(source: List<ThemeData>) {
        themes.clear()
        themes.addAll(source)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(source: List<ThemeData>) {
        themes.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount() = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener is replaced on each bind, so it always carries the position from the latest
        // binding.
        holder.itemView.setOnClickListener(CategoryDetailItemClickListener(this, position))
        bindItem(holder, position)
    }

    /**
     * To create item view holder.
     */
    abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    /**
     * To bind item.
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)
}
