package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * Result of an ad position config request.
 */
public interface AdListener {
    void onConfigLoaded(PositionConfigBean bean);

    void onConfigFailed(int code, String msg);
}
