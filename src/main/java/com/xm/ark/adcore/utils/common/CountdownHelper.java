/*
 * Starts a five-second countdown that ticks every 500 ms and makes a WebController's web view
 * visible on each tick. The timer is started inside the private constructor, so one call to create
 * both builds the helper and begins the countdown.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebController;

import java.util.concurrent.TimeUnit;

public class CountdownHelper
{
    private static final long TIMEOUT_MILLIS;
    private CountDownTimer timer;

    private CountdownHelper(final WebController webController) {
        // The timer gets the 5000 ms span and the 500 ms interval, which gives roughly ten ticks,
        // each showing the controller's web view.
        this.timer = new TickCountdownTimer(this, CountdownHelper.TIMEOUT_MILLIS, 500L, webController);
        this.timer.start();
    }

    public static CountdownHelper create(final WebController webController) {
        final CountdownHelper countdownHelper = new CountdownHelper(webController);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return countdownHelper;
    }

    static {
        TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5L);
    }
}
