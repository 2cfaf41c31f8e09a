package com.xm.ark.base.services.function.common;

/**
 * Error callback of the coin and in-app purchase functions.
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
