/*
 * Ad source that counts as ready from the moment it is built, since its constructor calls
 * initSucceed and its init does nothing; it allows caching and never reports video ads.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.SceneAdParams;

public class InitializedAdSource extends AdSource {

    public InitializedAdSource() {
        // Sets ready at construction, so isReady is true even though init never runs any setup.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        // The source type is a fixed decrypted constant, the same for every instance.
        String sourceType = StringDecryptor.decrypt("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public boolean canCache(int reqId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isVideoAd(int adId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
