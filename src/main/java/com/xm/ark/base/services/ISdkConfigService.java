package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;

/**
 * Ad click and show counts kept by the SDK config.
 */
public interface ISdkConfigService extends IModuleService {
    int getAdClickTimes(Context context);

    int getAdShowTimes(Context context);
}
