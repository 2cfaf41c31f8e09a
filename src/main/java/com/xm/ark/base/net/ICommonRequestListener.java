package com.xm.ark.base.net;

/**
 * Result of a request: the parsed data or the error message.
 */
public interface ICommonRequestListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
