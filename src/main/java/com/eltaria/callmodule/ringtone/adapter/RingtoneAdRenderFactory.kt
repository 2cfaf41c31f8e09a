/*
 * Supplies the native ad renderer for ringtone lists: whatever ad type or ad is passed, it returns
 * a new ThemeListAdStyle built on the given context and container.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.content.Context
import android.view.ViewGroup

import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory

import com.eltaria.callmodule.ui.adstyle.ThemeListAdStyle

object RingtoneAdRenderFactory : INativeAdRenderFactory {

    override fun getNativeAdRender(
        adType: Int,
        context: Context,
        group: ViewGroup,
        ad: NativeAd<*>?
    ) : INativeAdRender {
        return ThemeListAdStyle(context, group)
    }
}
