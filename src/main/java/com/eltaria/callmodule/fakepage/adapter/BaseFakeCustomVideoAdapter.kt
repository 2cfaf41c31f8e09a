/*
 * Base RecyclerView adapter whose item count comes from a private VideoInfo list, while subclasses
 * create and fill the views. Each bind first attaches a click listener for that position, then
 * calls bindItem.
 */
package com.eltaria.callmodule.fakepage.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.VideoInfo

abstract class BaseFakeCustomVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val videoList = ArrayList<VideoInfo>()

    override fun getItemCount() = videoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new listener is set on every bind, so a recycled item view never keeps the position of
        // the row it showed before.
        holder.itemView.setOnClickListener(CustomVideoItemClickListener(this, position))
        bindItem(holder, position)
    }

    /**
     * 创建 ViewHolder
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * 填充并绑定 ItemView
     */
    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

}
