/*
 * Wraps an HdAdBean as HdAdContent, passing its image and label through and wiring click handling
 * onto a view. On click the handler first stores a close notifier and a page pair in the
 * PendingAdHolder singleton. It then dispatches the bean's jump protocol, tells the listener about
 * the click, and reports the bean's click callback URL.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.common.HdAdBean;

import unnamed.PendingAdHolder;
import unnamed.ClickTracker;
import unnamed.AdEventListener;

public class HdAdData implements HdAdContent {
    private HdAdBean adBean;
    /**
     * Public so HdAdCloseNotifier can call onClose on it.
     */
    public AdEventListener listener;

    public HdAdData(HdAdBean adBean, AdEventListener listener) {
        this.adBean = adBean;
        this.listener = listener;
    }

    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }

    @Override
    public void bindClick(View view) {
        // A null view is ignored, so no click handling is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 注册广告关闭时的回调
                    PendingAdHolder.getInstance().setPendingAd(new HdAdCloseNotifier(HdAdData.this));
                    // Both pending entries are stored before the jump protocol is dispatched.
                    PendingAdHolder.getInstance().setPendingPair(StringDecryptor.decrypt(""), TuiAHdWebInterface.class);
                    LaunchDispatcher.handleLaunchPayload(v.getContext(), adBean.getJumpProtocol());
                    // A null listener only skips the click callback; click reporting and tracking
                    // still run.
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    ClickTracker.getInstance(v.getContext()).reportClick(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
