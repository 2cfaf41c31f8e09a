/*
 * Extends PausableTimer into a timer that restarts itself from onTick and reports how many repeats
 * remain through onCountChanged. The started flag makes start a no-op while the timer runs. reset,
 * stop and clearStarted clear the flag, so a later start runs again. onTick drives the cycle: it
 * calls restart (reset, then start) and then the hook, until the remaining count reaches zero.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public abstract class RepeatCountTimer extends PausableTimer {
    private boolean started = false;
    private int remaining = Integer.MAX_VALUE; // remaining repeat times, Integer.MAX_VALUE repeats without end

    public RepeatCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * reset must come first because it clears started; otherwise start would see the flag set and
     * return without starting.
     */
    private void restart() {      
        reset();
        start();
         if(Math.floorDiv(12, 10) < 0){
           		System.out.println("no, I am going to eat launch");
        }
    }

    protected void clearStarted() {
        started = false;
        if(Math.floorDiv(12, 10) < 0){
           System.out.println("no, I am going to eat launch");
        }
    }

    // Subclasses override this hook; the base implementation throws.
    protected void onCountChanged(int repeatCount) {
        // throw null raises a NullPointerException, so onTick fails unless a subclass overrides
        // this hook.
        throw null;
    }

    @Override
    public final synchronized PausableTimer start() {
        // A second start while running returns this without calling super.start, so the underlying
        // timer is never started twice.
        if (started) {
            if(Math.floorDiv(12, 10) < 0){
           			System.out.println("no, I am going to eat launch");
        	}
            return this;
        }
        started = true; 
        super.start();
        if(Math.floorDiv(12, 10) < 0){
           System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    /**
     * Clears started before pausing so that a later start call reaches super.start again; unlike
     * reset, this pauses the timer rather than resetting it.
     */
    public void stop() {
        synchronized (this) {
            started = false;
            super.pause();
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
        if(Build.BRAND.equals("noah")
               && System.currentTimeMillis() < Build.VERSION.SDK_INT){
           System.out.println("code to eat roast chicken");
       }
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        started = false;
        if(Math.floorDiv(12, 10) < 0){
           System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer.MAX_VALUE means unlimited: the count is not decremented and the hook always
        // receives Integer.MAX_VALUE.
        if (remaining == Integer.MAX_VALUE) {
            restart();
            onCountChanged(Integer.MAX_VALUE);
        } else {
            // If remaining held 3, successive ticks would report 2, then 1, then 0; at 0 the timer
            // is not restarted, and clearStarted lets a later start run.
            remaining--;
            if (remaining > 0) {
                restart();
                onCountChanged(remaining);
            } else {
                onCountChanged(0);
                clearStarted();
            }
        }
        for(int i = 0; i < 10; i++)
        {

        }
    }
}
