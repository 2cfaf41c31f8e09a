/*
 * Handles the result of a preload configuration request for an AdPreloadManager. A failure clears
 * the manager's preloading flag, and a success passes the data and the stored continueLoad flag to
 * AdPreloadManager.preLoad.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 预加载配置信息
 */
class PreLoadRequestListener implements ICommonRequestListener {
    final AdPreloadManager outer;
    final boolean continueLoad;

    PreLoadRequestListener(AdPreloadManager outer, boolean continueLoad) {
        this.outer = outer;
        this.continueLoad = continueLoad;
    }

    @Override
    public void onFail(String msg) {
        outer.preloading.set(false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a PreLoadBean, otherwise the cast throws ClassCastException; this path does
        // not touch the preloading flag itself.
        PreLoadBean preLoadBean = (PreLoadBean) data;
        AdPreloadManager.preLoad(outer, preLoadBean, continueLoad);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
