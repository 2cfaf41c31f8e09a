package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.PlaceholderBean;

/**
 * {@link IAdListener} with error details and the extra reward callback.
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(PlaceholderBean placeholderBean);
}
