/*
 * Backs a RecyclerView of theme cards with ad cards placed among them, all kept in one list of
 * ThemeData. Each item's view type depends on whether it carries an advertisement and what that
 * advertisement's pageType is. Binding loads a cover image and a click callback for theme rows, or
 * hands the item's AdWorker a container and a custom render style for ad rows. Callers first call
 * setPageData and setOnClickListener, then fill the list with setData or addData. Ad items can be
 * inserted or removed at given positions afterwards.
 */
package com.eltaria.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.RandomColors
import com.telravik.tool.image.glide.GlideApp
import com.telravik.tool.utils.KvStore
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eltaria.base.ext.hideView
import com.eltaria.base.ext.showView
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ItemThemeListBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeAdBinding
import com.eltaria.callmodule.databinding.RecycleItemThemeBigFlowAdBinding
import com.eltaria.callmodule.ui.adstyle.VideoFlowAdStyle
import com.eltaria.callmodule.ui.adstyle.ThemeListAdStyle
import com.eltaria.callshow.StringDecryptor
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import unnamed.AppUtils2
import unnamed.SdkState

/**
 * Holds the Activity for its whole life because ad rendering needs it, and skips rendering once it
 * is finishing or destroyed.
 */
class ThemeListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val AD_POSITION = 3
        const val BIG_AD_POSITION = 4
    }

    // 主题类型: true 静态主题，false 动态主题
    private var isWallpaperStatic = false

    // 页面来源， true 壁纸页面
    private var fromWallpaper = false

    /**
     * The adapter owns this list; every change to it is followed by the matching notify call so
     * the RecyclerView stays in step.
     */
    private val mData = mutableListOf<ThemeData>()

    private var listener: ((ThemeData, Int) -> Unit)? = null

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    /**
     * The new rows start at the old size. For example, with 10 items and 5 added, positions 10 to
     * 14 are reported as inserted.
     */
    fun addData(data: List<ThemeData>) {
        val size = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    /**
     * Replaces everything and redraws all rows, so callers lose any item-level animations.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so changing the result never changes the adapter's rows.
     */
    fun getDataList(): MutableList<ThemeData> {
        return mutableListOf<ThemeData>().apply { addAll(mData) }
    }

    /**
     * A position equal to the size appends the item, and a larger one is ignored. Later rows are
     * also marked changed because their click lambdas hold the position they were bound with. For
     * example, inserting into 10 items at 3 leaves 11 items and marks positions 3 to 10, which is
     * 8 rows, for rebinding.
     */
    fun addAdDataByPosition(data: ThemeData, position: Int) {

        if (mData.size < position) {
            return
        }

        mData.add(position, data)
        notifyItemInserted(position)
        notifyItemRangeChanged(position, mData.size - position)
    }

    /**
     * Does nothing when the position is out of range or the item there has no advertisement, so a
     * theme row is never removed this way.
     */
    fun removeAdDataByPosition(position: Int) {
        if (mData.size <= position) {
            return
        }
        if (mData[position].advertisement == null) {
            return
        }

        mData.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mData.size - position)
    }

    // 5: 主题, 6: 广告 (pageType 为 3), 7: 其他广告
    override fun getItemViewType(position: Int): Int {

        // Any item with an advertisement is an ad row: type 6 uses the small ad layout and type 7
        // the big flow layout. Any other item is type 5, a theme row.
        return if (mData[position].advertisement != null) {
            val pageType = mData[position].advertisement?.pageType
            if (pageType == 3) {
                6
            } else {
                7
            }
        } else {
            5
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than 5 and 6 falls through to the big flow ad holder.
        return when (viewType) {
            5 -> {
                val binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context))
                ThemeViewHolder(binding)
            }
            6 -> {
                val binding = RecycleItemThemeAdBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                ThemeAdViewHolder(binding)
            }

            else -> {
                val binding = RecycleItemThemeBigFlowAdBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                ThemeBigAdViewHolder(binding)
            }

        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        when (holder) {
            is ThemeViewHolder -> {
                // The animation shows only on the first row and only while the stored flag is
                // true; the flag counts as true until one is stored.
                if (position == 0 && KvStore.getBoolean(StringDecryptor.decrypt(""), true)) {
                    AppUtils2.show(holder.binding.animationView)
                } else {
                    holder.binding.animationView.hideView()
                }

                holder.binding.tagView.hideView()
                // 显示封面
                holder.binding.coverView.showView()
                // 防止复用
                holder.adWorker?.destroy()
                // The placeholder is a random drawable, so a row that is rebound can show a
                // different color before the cover loads.
                GlideApp.with(holder.itemView.context)
                    .asBitmap()
                    .load(data.detailCoverUrl)
                    .placeholder(RandomColors.randomDrawable())
                    .override(holder.binding.root.width, holder.binding.root.height)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions().apply {
                        // 设置图片质量为80%
                        encodeQuality(80)
                    })
                    .into(holder.binding.coverView)

                // Passes the bound item and the position it was bound at, which is why insertions
                // and removals rebind the rows after them.
                holder.binding.root.setOnClickListener {
                    listener?.invoke(data, position)
                }
            }
            is ThemeAdViewHolder -> {
                val param = AdWorkerParams()
                param.setBannerContainer(holder.binding.flContainer)

                param.setCusStyleRenderFactory { _, mContext, parent, _ ->
                    ThemeListAdStyle(mContext, parent)
                }

                val adWorker = data.adWorker
                // The ad is shown only if it is ready, ads are enabled and the Activity is still
                // alive. Otherwise the container keeps whatever it held before.
                if (adWorker?.isReady() == true) {
                    val tmpActivity = activity
                    if (!SdkState.isAdEnabled()) {
                        return
                    }
                    if (tmpActivity.isDestroyed || tmpActivity.isFinishing) {
                        return
                    }
                    adWorker.show(tmpActivity, param)
                }
            }
            is ThemeBigAdViewHolder -> {
                // Unlike the small ad row, this row empties its container first, so a recycled
                // holder does not keep an old ad view.
                holder.binding.flContainer.removeAllViews()
                val param = AdWorkerParams()
                param.setBannerContainer(holder.binding.flContainer)

                param.setCusStyleRenderFactory { _, mContext, parent, _ ->
                    VideoFlowAdStyle(mContext, parent)
                }

                val adWorker = data.adWorker
                if (adWorker?.isReady() == true) {
                    val tmpActivity = activity
                    if (!SdkState.isAdEnabled()) {
                        return
                    }
                    if (tmpActivity.isDestroyed || tmpActivity.isFinishing) {
                        return
                    }
                    adWorker.show(tmpActivity, param)
                }
            }

        }
    }

    /**
     * Returns the part of the string before the first separator, or an empty string if splitting
     * throws.
     */
    private fun handleThemeTag(s: String): String {
        return try {
            s.split(StringDecryptor.decrypt("")).first()
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }


    /**
     * Inner, unlike the ad holders. Its adWorker is destroyed each time the row is bound as a
     * theme row.
     */
    inner class ThemeViewHolder(
        val binding: ItemThemeListBinding,
        var adWorker: AdWorker? = null
    ) :
        RecyclerView.ViewHolder(binding.root) {
    }


    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    class ThemeBigAdViewHolder(val binding: RecycleItemThemeBigFlowAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

}
