/*
 * Renders top tabs and keeps at most one of them selected. setSelected moves the isSelect flag
 * from the old index to the new one and refreshes both rows. convert then enlarges the selected
 * tab's text and plays its Lottie animation, and it stops and hides the animation on the other
 * tabs. The adapter tracks the selected index, while each TopTab carries its own flag.
 */
package com.eltaria.callmodule.ui.adapter

import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.TopTab
import com.eltaria.callshow.StringDecryptor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import unnamed.hideView
import unnamed.showView

class MainTabItemAdapter(data: MutableList<TopTab>) :
    BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means that no tab has been selected yet.
     */
    private var selectedPosition = -1

    fun setSelected(position: Int) {
        data?.let { list ->
            if (list.isNullOrEmpty()) {
                return
            }
            // Selecting the current tab again does nothing, so no row is redrawn.
            if (selectedPosition == position) {
                return
            }
            if (selectedPosition > -1) {
                data[selectedPosition].isSelect = false
                notifyItemChanged(selectedPosition)
            }
            // position must be a valid index into data.
            data[position].isSelect = true
            notifyItemChanged(position)
            selectedPosition = position
        }
    }

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tv = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val img = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)
        tv.text = item.tabName
        tv.isSelected = item.isSelect

        // The selected tab's text is scaled to 125%, animated from whatever scale it currently
        // has.
        val scale = if (item.isSelect) 1.25f else 1f
        tv.animate().scaleX(scale).scaleY(scale)
        if (item.isSelect) {
            img.showView()
            img.playAnimation()
        } else {
            img.cancelAnimation()
            img.hideView()
        }
    }
}
