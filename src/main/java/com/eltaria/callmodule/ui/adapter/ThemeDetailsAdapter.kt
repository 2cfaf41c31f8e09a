/*
 * Binds each ThemeData to a full-page VideoItemView that the adapter builds itself, so the layout
 * id 0 given to BaseQuickAdapter is not inflated here. The page that owns the adapter sets the
 * cover listener and the recommend style before binding. convert then passes the adapter, the page
 * flags and the item with its list position into the view. Clicks on the listed child ids go to
 * the quick adapter's child-click listener. The cover listener fires at most once, when the start
 * page is first attached.
 */
package com.eltaria.callmodule.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.view.VideoItemView
import unnamed.StoragePaths

/**
 * 主题详情（全屏上下滑动）列表，每一页是一个 [VideoItemView]
 */
class ThemeDetailsAdapter(
    dataList: MutableList<ThemeData>,
    val activity: Activity,
    private val startPosition: Int,
    private val fromTab: Boolean,
    private val canLoadMore: Boolean,
    private val pageSource: String
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(0, dataList) {

    interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    private var onPositionCoverListener: OnPositionCoverListener? = null
    private var layoutManager: LinearLayoutManager? = null
    private var isRecommendStyle = false
    /**
     * Set on the first cover, so later attaches of the start page, such as after scrolling away
     * and back, do not fire onCover again.
     */
    private var hasCovered = false

    init {
        addChildClickViewIds(
            R.id.view_video_item_answer,
            R.id.view_video_item_hangup,
            R.id.view_video_item_wallpaper,
            R.id.view_video_item_back,
            R.id.item_advertisement_back,
            R.id.view_video_item_download
        )
    }

    fun setOnPositionCoverListener(listener: OnPositionCoverListener) {
        onPositionCoverListener = listener
    }

    fun setManager(manager: LinearLayoutManager) {
        layoutManager = manager
    }

    fun setRecommendStyle(isRecommend: Boolean) {
        isRecommendStyle = isRecommend
    }

    /**
     * 同步列表数据的收藏状态
     */
    fun refreshData() {
        // A theme counts as liked when StoragePaths.themeList contains it. No change notice is
        // sent, so rows already bound show the new state only once they are rebound.
        data.forEach { it.isLike = StoragePaths.themeList.contains(it) }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = VideoItemView(context)
        // MATCH_PARENT on both axes makes each page fill the list, one theme per screen.
        itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return createBaseViewHolder(itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ThemeData) {
        val itemView = holder.itemView as VideoItemView
        itemView.setVideoAdapter(this)
        itemView.setFromTabPage(fromTab)
        itemView.setRecommendStyle(isRecommendStyle)
        itemView.setClassifyTitle(pageSource)
        // getItemPosition looks the item up in data, so the position follows the list rather than
        // the holder.
        itemView.setData(item, getItemPosition(item))
        // The back view shows only when the list cannot load more.
        holder.getView<View>(R.id.view_video_item_back).visibility =
            if (canLoadMore) View.GONE else View.VISIBLE
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 首次进入时，打开的那一页铺满屏幕后通知页面开始播放
        val position = holder.layoutPosition
        // For example, when the list opens at position 3, the first attach of position 3 fires.
        // Neighbours 2 or 4 attached before it do not.
        if (!hasCovered && position == startPosition && holder.itemView is VideoItemView) {
            hasCovered = true
            onPositionCoverListener?.onCover(holder.itemView as VideoItemView, position)
        }
    }
}
