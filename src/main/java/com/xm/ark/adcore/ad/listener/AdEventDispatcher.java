/*
 * Fans out ad callbacks. Each IAdListener2 method wraps its call in a Call, and dispatch posts it
 * to the UI thread, where it runs on the main listener and then on each extra listener. detach
 * swaps or clears the main listener; queued posts read it only when they run, so a detach made
 * before then also applies to them. Callbacks that exist only on IAdListener2 skip plain
 * IAdListener targets.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.PlaceholderBean;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each ad callback, on the UI thread, to the main listener and to the extra listeners.
 * Subclasses hook a callback by overriding it and calling super.
 */
public class AdEventDispatcher implements IAdListener2 {
    /**
     * volatile, so a detach on any thread is seen by the runnable reading it on the UI thread.
     */
    private volatile IAdListener adListener;
    /**
     * The list passed in is stored, not copied, and is read at each delivery; it may be null.
     */
    private final List<IAdListener> listeners;

    public AdEventDispatcher(IAdListener adListener, List<IAdListener> listeners) {
        this.adListener = adListener;
        this.listeners = listeners;
    }

    /** Replaces the main listener (null: no longer deliver to it). */
    public void detach(IAdListener newListener) {
        this.adListener = newListener;
    }

    private interface Call {
        void on(IAdListener listener);
    }

    private void dispatch(final Call call) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Targets are rebuilt on each delivery: the main listener first when set, then the
                // extras, skipping null entries. Example: main A and extras [B, null] deliver to
                // A, then B. The main listener is read once into main, so a detach during the loop
                // does not change this delivery.
                List<IAdListener> targets = new ArrayList<>();
                IAdListener main = adListener;
                if (main != null) {
                    targets.add(main);
                }
                if (listeners != null) {
                    targets.addAll(listeners);
                }
                for (IAdListener target : targets) {
                    if (target != null) {
                        call.on(target);
                    }
                }
            }
        });
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(final String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(final ErrorInfo errorInfo) {
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                // A listener without the ErrorInfo overload still learns of the failure through
                // the no-argument form.
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onStimulateFail(final ErrorInfo errorInfo) {
        // A plain IAdListener has no stimulate-fail callback, so it gets nothing.
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onStimulateFail(errorInfo);
            }
        });
    }

    @Override
    public void onAdExtraReward(final PlaceholderBean placeholderBean) {
        // The extra reward likewise reaches only IAdListener2 listeners.
        dispatch(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(placeholderBean);
            }
        });
    }
}
