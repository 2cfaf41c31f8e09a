package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebController;

class TickCountdownTimer extends CountDownTimer
{
    final WebController callback;
    
    TickCountdownTimer(final CountdownHelper countdownHelper, final long n, final long n2, final WebController callback) {
        super(n, n2);
        this.callback = callback;
    }
    
    @Override
    public void onFinish() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onTick(final long n) {
        this.callback.webView.setVisibility(0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
