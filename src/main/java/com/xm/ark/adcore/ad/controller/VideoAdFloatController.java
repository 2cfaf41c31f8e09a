/*
 * Deprecated singleton obtained through getIns, which creates one shared instance lazily with
 * double-checked locking. The constructor ignores its context, and the class holds no state
 * besides that instance.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

@Deprecated
public class VideoAdFloatController {

    /**
     * volatile, so that the double-checked locking in getIns sees a fully built instance.
     */
    private static volatile VideoAdFloatController sIns;

    private VideoAdFloatController(Context context) {
    }

    public static VideoAdFloatController getIns(Context context) {
        if (null == sIns) {
            synchronized (VideoAdFloatController.class) {
                if (null == sIns) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        VideoAdFloatController result = sIns;
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public void showTip(String tip) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void hideTip() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
