package com.xm.ark.adcore.ad.view.style;

import android.widget.TextView;

/**
 * Render of an interstitial (interaction) ad, which counts down before it can close.
 */
public interface IInteractionAdRender extends INativeAdRender {
    TextView getCountdownTV();

    void renderCountdownTime(int leftTime);
}
