/*
 * An interstitial render delegate that passes the countdown text view and the countdown time
 * straight to the wrapped IInteractionAdRender. The same object is also handed to the
 * AdRenderDelegate superclass, which covers the rest of the render interface.
 */
package com.xm.ark.adcore.ad.data.result;

import android.widget.TextView;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * description ：插屏广告的代理类
 */
public class InteractionAdRenderDelegate extends AdRenderDelegate implements IInteractionAdRender {

    /**
     * Kept with its interstitial type, because the superclass reference alone can't reach the
     * countdown methods.
     */
    protected final IInteractionAdRender wrappedRender;

    public InteractionAdRenderDelegate(IInteractionAdRender wrappedRender) {
        super(wrappedRender);
        this.wrappedRender = wrappedRender;
    }

    @Override
    public TextView getCountdownTV() {
        // Returns whatever the wrapped render gives, including null.
        TextView countdownTV = wrappedRender.getCountdownTV();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return countdownTV;
    }

    @Override
    public void renderCountdownTime(int leftTime) {
        wrappedRender.renderCountdownTime(leftTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
