/*
 * A Runnable that blocks its thread on a given CountDownLatch and returns when the latch opens or
 * the wait times out. It gets the latch and an overtime value through its constructor.
 */
package com.xm.ark.adcore.ad.controller;

import com.eltaria.callshow.StringDecryptor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *  Waits up to 30 seconds for the latch to count down.
 */
public final class LatchAwaitTask implements Runnable {
    public final CountDownLatch countDownLatch;
    public final long overtime;
    /**
     * The wait limit is the fixed 30 seconds here, not the overtime field. The results of await
     * and getCount go nowhere outside this method.
     */
    @Override final public void run() {
        CountDownLatch latch = countDownLatch;
        try {
            StringDecryptor.decrypt(latch.await(30L, TimeUnit.SECONDS) ? "" : "");
            long mCurrentPullTime = System.currentTimeMillis();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            long count = latch.getCount();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } catch (InterruptedException e) {
            // just do nothing
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public LatchAwaitTask(CountDownLatch latch, long overtime) {
        countDownLatch = latch;
        this.overtime = overtime;
    }
}
