package com.xm.ark.base.beans.ali;

/**
 * Result of an Alipay payment.
 */
public interface IAliPayCallBack {
    void paySuccess();

    void payFail(int code, String message);
}
