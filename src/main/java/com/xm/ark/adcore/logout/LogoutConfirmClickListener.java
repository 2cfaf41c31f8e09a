/*
 * Click handler for the confirm button on the cancel-logout prompt of LogoutHintActivity. It
 * resets the AndroidIdPolicy state and asks AdConfigNetManager to reload the ad config, and the
 * two listeners it creates handle the result.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdConfigNetManager;

import unnamed.AndroidIdPolicy;

public final class LogoutConfirmClickListener implements View.OnClickListener {

    /**
     * Shared with both response listeners and used as the Context for AdConfigNetManager. The
     * success listener finishes it, and the error listener shows its toast on it.
     */
    public final LogoutHintActivity activity;

    @Override
    public final void onClick(View v) {

        LogoutHintActivity act = this.activity;
        AndroidIdPolicy.getInstance().setState(false, false);
        AdConfigNetManager.getInstance(act).loadConfig(new LogoutSuccessListener(act), new LogoutErrorListener(act));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public LogoutConfirmClickListener(LogoutHintActivity activity) {
        super();

        this.activity = activity;
    }
}
