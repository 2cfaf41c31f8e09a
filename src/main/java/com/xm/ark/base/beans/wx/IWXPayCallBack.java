package com.xm.ark.base.beans.wx;

/**
 * Result of a WeChat payment.
 */
public interface IWXPayCallBack {
    void paySuccess();

    void payFail(int code, String message);
}
