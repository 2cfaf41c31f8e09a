/*
 * Binds each banner to a row inflated from item_main_banner. It loads the banner's background
 * image and shows or hides a badge according to the item's flag. It also sets a click listener
 * that builds an ARouter route with an int extra, records an event pair and reports the click to
 * the Sensors helper. BaseQuickAdapter calls convert for every row it binds.
 */
package com.eltaria.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import callshow.common.util.EventTracker

import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.image.api.load
import com.eltaria.base.ext.hide
import com.eltaria.base.ext.show
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.Banner
import com.eltaria.callshow.StringDecryptor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MainBannerAdapter(list: MutableList<Banner?>) :
    BaseQuickAdapter<Banner?, BaseViewHolder>(R.layout.item_main_banner, list) {

    override fun convert(helper: BaseViewHolder, item: Banner?) {
        // A null banner returns before any view in the row is touched.
        if (helper == null || item == null) return

        (helper.getView<View>(R.id.item_iv_banner) as ImageView).load {
            source(item.bg)
        }

        val tvBadge = helper.getView<View>(R.id.item_iv_badge)
        // The badge is set both ways because a row may still show the state from an earlier
        // binding.
        if (item.badge) {
            tvBadge.show()
        } else {
            tvBadge.hide()
        }

        // If the row has no root_container, no listener is attached. Each bind replaces the
        // listener so that it captures the current item.
        helper.getViewOrNull<ConstraintLayout>(R.id.root_container)?.setOnClickListener { view ->
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withInt(
                    StringDecryptor.decrypt(""),
                    when (item.type) {
                        // Type 0 maps to 1 and every other type maps to 2. For example, type 3
                        // sends 2.
                        0 -> 1
                        else -> 2
                    }
                )
                .navigation()
            EventTracker.trackPair(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(when (item.type) {
                    // The tracked value follows the same split as the navigation extra: type 0 or
                    // any other type.
                    0 -> ""
                    else -> ""
                })
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
