/*
 * Shows a growing list of ThemeData covers in a RecyclerView: setData replaces the list, addData
 * appends a page, and each bound row loads its cover through Glide and reports clicks to the
 * constructor callback along with an analytics event. items is the only state, and getData hands
 * out a copy of it.
 */
package com.eltaria.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.RandomColors
import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.RecycleItemSubjectDetailItemBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SubjectDetailAdapter(
    private val itemClickListener: (position: Int, data: ThemeData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; change it only through setData or addData so the notify
     * calls stay in step with its contents.
     */
    private val items = mutableListOf<ThemeData>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val realViewHolder = holder as SubjectDetailItemViewHolder
        val model = items[position]
        realViewHolder.bind(model)

        // The lambda captures the position and model from this bind, so a click reports the values
        // from the row's most recent bind.
        realViewHolder.binding.root.setOnClickListener { view ->
            itemClickListener.invoke(position, model)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = SubjectDetailItemViewHolder(
            RecycleItemSubjectDetailItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        // An empty list is ignored, so the adapter keeps showing its previous items rather than
        // clearing.
        if (list.isEmpty()) {
            return
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        if (list.isEmpty()) {
            return
        }
        // Example: with 18 items and a new page of 18, rows 18 to 35 are announced as inserted and
        // the existing rows are not rebound.
        val size =  items.size
        items.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    fun getData() : List<ThemeData> {
        // Returns a copy, so callers cannot change the adapter's list without a notify call.
        return mutableListOf<ThemeData>().apply {
            addAll(items)
        }
    }

    /**
     * 详情数据Holder
     *
     * @property binding RecycleItemSubjectDetailItemBinding
     */
    class SubjectDetailItemViewHolder(val binding: RecycleItemSubjectDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(data: ThemeData) {
            // The cover loads as a bitmap with a random-colour placeholder, is sized to the row's
            // current width and height, cross-fades in, and caches both source and result on disk,
            // encoded at quality 80.
            GlideApp.with(itemView.context).asBitmap().load(data.detailCoverUrl)
                .placeholder(RandomColors.randomDrawable())
                .override(binding.root.width, binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().encodeQuality(80))
                .into(binding.coverImage)
        }
    }
}
