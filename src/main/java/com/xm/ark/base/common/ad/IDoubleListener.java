package com.xm.ark.base.common.ad;

/**
 * Result of a double-reward request.
 */
public interface IDoubleListener {
    void onSuccess(int reward);

    void onFail(String msg);
}
