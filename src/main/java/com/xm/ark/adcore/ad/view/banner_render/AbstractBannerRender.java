/*
 * Base class for banner renderers that stores an image aspect ratio for subclasses and leaves
 * render to them.
 */
package com.xm.ark.adcore.ad.view.banner_render;

/**
 *
 * 广告渲染抽象类
 */
public abstract class AbstractBannerRender implements BannerRender {

    /**
     * 16:9 width to height, used as the default banner height ratio.
     */
    public static final float DEFAULT_RATIO = 1.7777778f;

    float ratio;

    /**
     *  广告图片的宽高比, < 1属于竖图，> 1属于横图
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
