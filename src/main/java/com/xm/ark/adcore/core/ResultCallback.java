package com.xm.ark.adcore.core;

/**
 * Common template callback for obtaining value.
 *
 */
public interface ResultCallback<T> {
    /**
     * Callback for getting value.
     * @param value value of getting.
     */
    void onResult(T value);
}
