/*
 * Wraps a single bottom-pool config item fixed at construction and exposes it through two getters
 * that return the same stored reference. The item is null if the constructor was given null.
 */
package com.xm.ark.adcore.core.bean;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdItemWrapper {

    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = this.item;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return item;
    }

    /** The bottom-pool item is the position config the worker loads from. */
    public BottomAdPoolConfig.BottomAdPoolConfigItem getPositionConfig() {
        // Returns the same reference as getItem, so changes made through either getter affect the
        // same item.
        return item;
    }
}
