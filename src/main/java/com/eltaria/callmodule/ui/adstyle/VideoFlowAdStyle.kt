/*
 * Supplies the video flow ad layout to BaseFeedRender and maps title, description, icon and ad tag
 * views by id inside mAdContainer. No banner image, button or close view is provided, and clicks
 * are bound to the cl_root view rather than the whole container. The banner container gets an
 * AdvancedBannerRender built from the container alone.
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
 * 视频信息流广告样式
 */
class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) : BaseFeedRender(context, rootView) {
    
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_style_video_flow_ad
    }
    
    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_title)
    }
    
    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_desc)
    }
    
    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advanced_view_container)
    }
    
    override fun getBannerIV(): ImageView? {
        return null
    }
    
    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_ad_icon)
    }
    
    override fun getBtnTV(): TextView? {
        return null
    }
    
    /**
     * This style offers no close button, unlike ThemeListAdStyle.
     */
    override fun getCloseBtn(): View? {
        return null
    }
    
    /**
     * The return type is non-null, so layout_style_video_flow_ad must contain cl_root.
     */
    override fun getClickView(): View {
        return mAdContainer.findViewById(R.id.cl_root)
    }
    
    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.ad_tag)
    }
    
    override fun initBannerRender() {
        // No size, image style or video mode is passed here, unlike ThemeListAdStyle.
        setBannerRender(AdvancedBannerRender(bannerContainer))
    }
}
