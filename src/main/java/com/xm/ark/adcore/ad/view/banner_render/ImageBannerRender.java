/*
 * Minimal renderer that loads the ad's first image URL into a fixed ImageView with the default
 * loader options. It creates no views and resizes nothing.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 一个简单的图片渲染器
 */
public class ImageBannerRender extends AbstractBannerRender {

    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (imageView != null) {
            // ad is dereferenced without a null check, so callers must pass a non-null ad.
            List<String> imageUrlList = ad.getImageUrlList();
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                // Later URLs are ignored. With a null image view or an empty list, nothing is
                // loaded.
                ImageLoader.getInstance().displayImage(imageUrlList.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
