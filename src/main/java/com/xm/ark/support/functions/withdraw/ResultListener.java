package com.xm.ark.support.functions.withdraw;

/**
 * Result callback of a withdrawal request.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
