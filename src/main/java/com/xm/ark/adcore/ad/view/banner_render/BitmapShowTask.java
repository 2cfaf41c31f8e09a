/*
 * Runnable that passes a loaded bitmap and its target ImageView back to
 * AdvancedBannerRender.tryAndShow for sizing and display. It holds only the three references given
 * to its constructor.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

/**
 * bitmap重设尺寸，重新绘制
 */
public final class BitmapShowTask implements Runnable {
    public final AdvancedBannerRender renderCallback;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void run() {
        // Runs wherever it was posted; AdvancedBannerRender posts it to the banner container.
        this.renderCallback.tryAndShow(this.bitmap, this.imageView);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public BitmapShowTask(AdvancedBannerRender renderCallback, Bitmap bitmap, ImageView imageView) {
        this.renderCallback = renderCallback;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
