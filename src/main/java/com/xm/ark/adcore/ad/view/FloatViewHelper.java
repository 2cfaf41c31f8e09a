package com.xm.ark.adcore.ad.view;

/**
 * Floating view helpers.
 */
public class FloatViewHelper {
    /** Listener of a floating view. */
    public interface Listener {
    }
}
