/*
 * Binds each ThemeData row of a recommendation list. Each row loads its cover image from the
 * item's cover URL and shows a type badge when the item is flagged new. Taps on either the image
 * or the OK button go to the RecommendDialogClick given at construction. The adapter keeps no
 * selection, and every row calls the same enter() with no argument, so the receiver cannot tell
 * from the call which row was tapped.
 */
package com.eltaria.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.telravik.tool.image.glide.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import callshow.common.util.RandomColors
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class OldUserCallShowRecommendAdapter(data: MutableList<ThemeData>, private val clickEvent: RecommendDialogClick) :
    BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {

    /**
     * These are reassigned on every convert call, so they hold only the views of the row bound
     * most recently.
     */
    private lateinit var btnOk: Button
    private lateinit var ivContent: ImageView

    override fun convert(helper: BaseViewHolder, item: ThemeData) {
        helper?.let {
            val ivType: ImageView = it.getView(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = it.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = it.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.apply {
                item.run {
                    // Loads the cover as a bitmap with a random colour placeholder until it
                    // arrives. DiskCacheStrategy.ALL keeps both the source and the transformed
                    // image on disk, and the cross-fade replaces the placeholder.
                    GlideApp.with(ivContent.context)
                        .asBitmap()
                        .load(coverUrl)
                        .fitCenter()
                        .placeholder(RandomColors.randomDrawable())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .into(ivContent)
                    if (isNew) {
                        ivType.visibility = View.VISIBLE
                    }

                    // In both listeners, enter() runs before the analytics SDK records the click,
                    // so the dialog's action happens first.
                    ivContent.setOnClickListener {
                        clickEvent.enter()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }

                    btnOk.setOnClickListener {
                        clickEvent.enter()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

        }
    }
}
