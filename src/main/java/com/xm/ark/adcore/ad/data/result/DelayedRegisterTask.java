/*
 * Runnable that holds an ad, a view and its parent. When run, it registers that view with the ad
 * through registerView as a one-element list, so the list path is taken at run time, not at
 * construction.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * description ：单视图注册后延迟补一次列表注册（只生效一次）
 */
public final class DelayedRegisterTask implements Runnable {
    public final NativeAd nativeAd;
    public final View view;
    public final ViewGroup parent;

    public DelayedRegisterTask(NativeAd nativeAd, View view, ViewGroup parent) {
        this.nativeAd = nativeAd;
        this.view = view;
        this.parent = parent;
    }

    @Override
    public final void run() {
        nativeAd.registerView(parent, Collections.singletonList(view));
    }
}
