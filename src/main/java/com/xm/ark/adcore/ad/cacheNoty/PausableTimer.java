/*
 * Handler-driven timer that adds up running time across start and pause calls until a fixed
 * duration is reached. start posts an immediate tick, and each TickHandler message computes
 * elapsed time from startTime plus accumulatedTime, calls onTick and reschedules itself. pause
 * cancels pending ticks, banks the elapsed time and reports it through onFinish.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableTimer {

    private final long duration;
    private final long interval;
    private long accumulatedTime = 0;
    private long startTime;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so ticks run there.
     */
    private Handler handler = new TickHandler(this);

    public PausableTimer(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    public synchronized PausableTimer start() {
        // Once the banked time reaches the duration, start only reports it and schedules nothing.
        if (duration <= accumulatedTime) {
            onTick(accumulatedTime);
            return this;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * Clears only the banked time; a tick already queued stays queued.
     */
    public synchronized void reset() {
        accumulatedTime = 0;
    }

    public synchronized PausableTimer pause() {
        handler.removeMessages(1);
        long currentTime = SystemClock.elapsedRealtime();
        // startTime moves forward so a second pause does not count the same span twice.
        accumulatedTime += currentTime - startTime;
        startTime = currentTime;
        onFinish(accumulatedTime);
        return this;
    }

    private static class TickHandler extends Handler {

        private PausableTimer timer;

        public TickHandler(PausableTimer timer) {
            this.timer = timer;
        }

        @Override
        public void handleMessage(Message msg) {
            // Same monitor as the synchronized timer methods, so a tick cannot interleave with
            // start, pause or reset.
            synchronized (this.timer) {
                long tempTime = SystemClock.elapsedRealtime();
                long elapsedTime = tempTime - timer.startTime + timer.accumulatedTime;
                final long left = timer.duration - elapsedTime;

                final long roundDown = (long) Math.floor(1.0 * left / timer.interval);

                // Past the duration, a final onTick is sent and nothing more is scheduled.
                if (left < 0) {
                    timer.onTick(elapsedTime);
                    return;
                }

                Message sending = timer.handler.obtainMessage(1);
                // Delay is the remainder of the time left: duration 10000, interval 1000 and
                // elapsed 2500 give left 7500, so the next tick comes in 500 ms.
                timer.handler.sendMessageDelayed(sending, left % timer.interval);
                timer.onTick(elapsedTime + timer.interval - (roundDown * timer.interval));
            }
        }
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(long elapsedTime);
}
