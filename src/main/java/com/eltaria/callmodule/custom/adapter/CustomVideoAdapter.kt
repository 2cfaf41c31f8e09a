/*
 * Base RecyclerView adapter that takes its item count from a private VideoInfo list and leaves
 * view-holder creation and binding to subclasses through createItemViewHolder and bindItem. Each
 * bind first attaches a VideoClickListener carrying this adapter and the position, then calls
 * bindItem.
 */
package com.eltaria.callmodule.custom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.callmodule.data.model.VideoInfo

abstract class CustomVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val videoList = ArrayList<VideoInfo>()

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new listener is set on every bind, replacing the one a recycled item view held, so the
        // position always matches the current binding.
        holder.itemView.setOnClickListener(VideoClickListener(this, position))
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

}
