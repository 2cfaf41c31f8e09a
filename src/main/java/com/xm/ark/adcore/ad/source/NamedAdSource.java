/*
 * Ad source identified only by the name passed to its constructor; init does nothing, caching is
 * refused and no ad is reported as video.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.SceneAdParams;

public class NamedAdSource extends AdSource{

    /**
     * Returned as the source type unchanged, null included.
     */
    private String sourceName;

    public NamedAdSource(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String getSourceType() {
        String sourceName = this.sourceName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Because init does nothing, isReady stays false unless some caller calls initSucceed on
        // this source.
        return sourceName;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public boolean canCache(int reqId) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int adId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

}
