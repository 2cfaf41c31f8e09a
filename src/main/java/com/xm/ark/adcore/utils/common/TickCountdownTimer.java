/*
 * Countdown timer that CountdownHelper creates; it sets the controller's web view to VISIBLE on
 * every tick and does nothing when it finishes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;
import android.view.View;

import com.xm.ark.adcore.web.WebController;

class TickCountdownTimer extends CountDownTimer
{
    final WebController callback;
    
    TickCountdownTimer(final CountdownHelper countdownHelper, final long millisInFuture, final long countDownInterval, final WebController callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }
    
    @Override
    public void onFinish() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onTick(final long millisUntilFinished) {
        // This runs every 500 ms for the five seconds set by CountdownHelper, so callback.webView
        // must be non-null by the time the first tick runs.
        this.callback.webView.setVisibility(View.VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
