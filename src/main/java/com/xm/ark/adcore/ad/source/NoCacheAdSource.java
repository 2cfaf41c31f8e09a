/*
 * Ad source with a fixed decrypted source type that always reports itself ready, refuses caching
 * and never reports video ads; init does nothing.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.SceneAdParams;

public class NoCacheAdSource extends AdSource{

    @Override
    public String getSourceType() {
        String sourceType = StringDecryptor.decrypt("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public boolean canCache(int reqId) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Refuses caching for every request id.
        return false;
    }

    @Override
    public boolean isReady() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Ignores the inherited ready flag, so initSucceed and initFailed have no effect on what
        // this source reports.
        return true;
    }

    @Override
    public boolean isVideoAd(int adId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
