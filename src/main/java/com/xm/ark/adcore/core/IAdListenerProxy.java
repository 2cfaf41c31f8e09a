package com.xm.ark.adcore.core;

/**
 * A listener that wraps another one.
 */
public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
