/*
 * Supplies the theme list ad layout to BaseFeedRender and maps its title, description, icon, close
 * button, ad tag and banner container views by id from mAdContainer. The whole container serves as
 * the click target. Banner content goes through an AdvancedBannerRender set up in
 * initBannerRender.
 */
package com.eltaria.callmodule.ui.adstyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * 主题列表广告样式
 */
class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {
    
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_theme_list_ad
    }
    
    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }
    
    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }
    
    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advence_container)
    }
    
    /**
     * No dedicated banner image view is given; banner content is placed in advence_container by
     * the render built in initBannerRender.
     */
    override fun getBannerIV(): ImageView? {
        return null
    }
    
    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }
    
    override fun getBtnTV(): TextView? {
        return null
    }
    
    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }
    
    /**
     * The entire ad container is clickable, unlike VideoFlowAdStyle, which binds clicks to cl_root
     * only.
     */
    override fun getClickView(): View {
        return mAdContainer
    }
    
    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }
    
    override fun initBannerRender() {
        // bannerContainer resolves to the overridden getBannerContainer(), so the render draws
        // into advence_container; base_dp_8 is converted to pixels before being passed.
        val render = AdvancedBannerRender(bannerContainer, context.resources.getDimensionPixelSize(R.dimen.base_dp_8))
        render.setImageStyle(2)
        render.setVideoMode(0)
        setBannerRender(render)
    }
}
