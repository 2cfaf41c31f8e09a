/*
 * Shows theme covers in a grid or list, each with a delete button. Deleting cancels the like
 * through ThemeDao and removes the theme from StoragePaths.themeList on the IO scope. It then
 * removes the theme from mData and refreshes the list on the main thread. Tapping a row opens
 * ThemeDetailAct with two extras, one of which is the row's position, and records a theme click.
 * Content enters only through setData or direct edits to mData.
 */
package com.eltaria.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.RandomColors

import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callshow.StringDecryptor
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdConfig
import unnamed.StoragePaths
import unnamed.startActivityWithExtras

class MineLikeAdapter(val context: Context) : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {
    /**
     * Delete work is launched in this IO scope, so database calls stay off the main thread.
     */
    private val scope: CoroutineScope = AdConfig.createScope(Dispatchers.IO)
    var mData: MutableList<ThemeData> = ArrayList()
    override fun getItemCount() = mData.size
    fun setData(dataList: List<ThemeData>) {
        // The caller's items are copied into the adapter's own list. Later removals therefore
        // leave the caller's list unchanged.
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val themeData  = mData[position] ?: return
        // A random colour drawable is shown while the cover loads. Both the source and the decoded
        // bitmap are cached on disk.
        GlideApp.with(holder.itemView.context)
            .asBitmap()
            .load(themeData.detailCoverUrl)
            .fitCenter()
            .placeholder(RandomColors.randomDrawable())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)

        // The listener is reassigned on every bind, so it always deletes the theme currently shown
        // in this row.
        holder.mIvDelete.setOnClickListener { view ->
            scope.launch {
                ThemeDao.cancelLike(themeData)
                StoragePaths.themeList.remove(themeData)
                // Adapter data is changed and notified only on the main thread, after the storage
                // updates finish.
                withContext(Dispatchers.Main) {
                    // The theme is removed by equality rather than by index, so a stale bind
                    // position cannot remove the wrong item.
                    mData.remove(themeData)
                    notifyDataSetChanged()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // position is fixed at bind time. notifyDataSetChanged after a delete rebinds the rows:
        // deleting item 0 of 3 makes the former item 1 send position 0.
        holder.mItemView.setOnClickListener { view ->
            context.startActivityWithExtras(ThemeDetailAct::class.java, arrayOf(
                    StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") to position,
            ))
            ThemeListViewModel.trackThemeClick(StringDecryptor.decrypt(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view)
    }

    /**
     * View lookups run once, when the holder is created, and are reused on every bind.
     */
    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) { // 主题
        var mIvTheme: ImageView
        var mIvDelete: ImageView

        init {
            mIvTheme = itemView.findViewById(R.id.iv_theme)
            mIvDelete = itemView.findViewById(R.id.iv_delete)
        }
    }
}
