/*
 * Shows wallpaper categories as tabs and keeps a single selection. setSelected clears the isSelect
 * flag on the previously selected bean, sets it on the new one and refreshes only those two rows.
 * convert then copies the flag into the selected state of the row and its label. The adapter works
 * on its own mutable copy of the list it is given, so later changes to the caller's list do not
 * reach it.
 */
package com.eltaria.callmodule.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.norvarix.wxshow.bean.WallPaperCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ViewBackgroundUtils

class TabItemAdapter(data: List<WallPaperCategoryBean>) : BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(
    R.layout.item_main_tab, data.toMutableList()
) {

    /**
     * A value of -1 means no tab is selected yet; otherwise it is the index of the bean whose
     * isSelect is true.
     */
    private var selectedPosition: Int = -1

    fun setSelected(position: Int) {
        if (data == null || data.isEmpty()) {
            return
        }

        // Example: with tab 2 selected, setSelected(5) clears and refreshes row 2, then marks and
        // refreshes row 5. Calling setSelected(5) again returns here without a refresh.
        if (selectedPosition == position) {
            return
        }

        if(selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }

        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val llContent = helper.itemView.findViewById<View>(R.id.ll_content)
        val tvTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val ivIcon = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        // The icon is hidden for every tab, so only the name and the selection state are shown.
        ViewBackgroundUtils.hideView(ivIcon)
        tvTip.text = item.name
        llContent.isSelected = item.isSelect
        tvTip.isSelected = item.isSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

}
