/*
 * Receives the result of loading an ad position's config for one request. It stores a loaded
 * config in AdConfigCache in one of two ways, then passes the result or the failure on to the
 * request's own AdListener. It holds the owning PositionConfigManager and the AdRequestConfig,
 * which are fixed when the object is built.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

class PositionLoadCallback implements AdListener {
    final PositionConfigManager owner;
    final AdRequestConfig request;

    PositionLoadCallback(PositionConfigManager thiz, AdRequestConfig host) {
        this.owner = thiz;
        this.request = host;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean data) {
        if (data != null) {
            PositionConfigManager thiz = owner;
            AdRequestConfig host = request;
            Objects.requireNonNull(thiz);
            // A config counts as a special bid strategy when it is a bid strategy and the request
            // has no weights, either null or empty.
            boolean isSpecialBidStrategy = data.isBidStrategy() && (host.getWeights() == null || host.getWeights().size() == 0);
            // Persist only ordinary configs. For example, usePreStg false, bid strategy true and
            // empty weights give special true, so cache is false and the cachePositionConfig
            // branch runs.
            boolean cache = !data.isUsePreStg() && !isSpecialBidStrategy;
            if (LogUtils.isLogEnable() && !cache) {
                if (data.isUsePreStg()) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    host.getChannel();
                    StringDecryptor.decrypt("");
                } else if (isSpecialBidStrategy) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    host.getChannel();
                    StringDecryptor.decrypt("");
                }
            }
            String brand = Build.BRAND;
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            if (cache) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                request.getChannel();
                StringDecryptor.decrypt("");
                // Both branches key the stored config by the request's channel.
                AdConfigCache.savePositionConfig(request.getChannel(), data);
            } else {
                AdConfigCache.cachePositionConfig(request.getChannel(), data);
            }
        }

        // The request listener is called even when data is null, so it must handle a null config.
        if (request.getAdListener() != null) {
            request.getAdListener().onConfigLoaded(data);
        }
    }

    @Override
    public void onConfigFailed(int code, String msg) {
        // A failure stores nothing. The code and message go straight to the request's listener if
        // it has one.
        if (request.getAdListener() != null) {
            request.getAdListener().onConfigFailed(code, msg);
        }
    }

}
