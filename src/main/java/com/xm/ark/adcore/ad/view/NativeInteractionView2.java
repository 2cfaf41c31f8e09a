/*
 * Builds the body of a native interstitial. initView first asks the screen's own render factory
 * from the params for a render, then falls back to the SDK factory. It keeps the render only if it
 * is an interaction render, fills it with the ad and reports the show. It then runs a
 * once-per-second countdown on the main thread. setTotalCountdownTime must be called before
 * initView, because initView copies it into leftTime. The countdown view closes the ad only after
 * leftTime reaches zero, and both close and detachment drop the pending tick.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * The content of a native interstitial (shown in a {@link NativeInteractionDialog}): the ad in the render of its
 * style, a countdown, and the close (through the listener) once the countdown has run out and the close is tapped.
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final AdListener2 listener;
    /**
     * Bound to the main looper, so ticks and countdown rendering run on the UI thread whichever
     * thread builds the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IInteractionAdRender render;
    private int errorClickRate;
    private int totalCountdownTime;
    /**
     * Seconds still to count; the countdown view ignores taps while this is above zero.
     */
    private int leftTime;

    public NativeInteractionView2(Application application, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  AdListener2 listener) {
        super(application);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public int getErrorClickRate() {
        return errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        INativeAdRender nativeRender = null;
        // A null or non-interaction render from the custom factory fails the instanceof check
        // below and is replaced by the SDK's render.
        if (params != null && params.getCusStyleRenderFactory() != null) {
            nativeRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, getContext(), this, nativeAd);
        }
        if (!(nativeRender instanceof IInteractionAdRender)) {
            nativeRender = NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        }
        // Neither factory gave an interaction render: report the failure before anything is added,
        // leaving render null so tick does nothing.
        if (!(nativeRender instanceof IInteractionAdRender)) {
            listener.onAdShowFailed();
            return;
        }
        render = wrapInteractionRender((IInteractionAdRender) nativeRender);
        ViewGroup adContainer = render.getAdContainer();
        // Adding a view that already has a parent throws, so a container the render has already
        // placed is left where it is.
        if (adContainer != null && adContainer.getParent() == null) {
            addView(adContainer);
        }
        render.setNativeDate(nativeAd);
        TextView countdownTV = render.getCountdownTV();
        if (countdownTV != null) {
            countdownTV.setOnClickListener(v -> {
                if (leftTime <= 0) {
                    close();
                }
            });
        }
        listener.onAdShowed();
        // With a total of 5, tick renders 5, 4, 3, 2, 1, 0 a second apart and stops posting at 0;
        // a total of 0 or less renders once and the ad is closable at once.
        leftTime = totalCountdownTime;
        tick();
    }

    private void tick() {
        if (render == null) {
            return;
        }
        render.renderCountdownTime(leftTime);
        if (leftTime > 0) {
            handler.postDelayed(() -> {
                leftTime--;
                tick();
            }, 1000L);
        }
    }

    private void close() {
        // Drops any pending tick, so nothing renders after the close is reported.
        handler.removeCallbacksAndMessages(null);
        listener.onAdClosed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the countdown chain when the view leaves the window, so no tick runs against a view
        // that is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Subclasses can wrap the chosen render here; by default it is used as is.
     */
    protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender interactionRender) {
        return interactionRender;
    }
}
