/*
 * Holds display values for one ad slot (a title, a ratio, a label and a position type) as plain
 * fields filled through setters. Title and ratio also have getters that return the stored value
 * unchanged.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

public class AdSlotInfo {

    private String title;
    private double ratio;
    private String label;
    /**
     * Stored as given, with no range check; an unset ratio reads as 0.0.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts null and stores the reference without trimming or copying.
     */
    public void setLabel(String label) {
        this.label = label;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCount(int count) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setEnabled(boolean enabled) {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getTitle() {
        String result = title;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public double getRatio() {
        double result = ratio;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    private int positionType;

    /**
     * Any int is accepted, and an unset value reads as 0.
     */
    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }
}
