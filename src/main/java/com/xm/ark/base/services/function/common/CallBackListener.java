package com.xm.ark.base.services.function.common;

/**
 * Success callback of the coin and in-app purchase functions.
 */
public interface CallBackListener<T> {
    void onSuccess(T data);
}
