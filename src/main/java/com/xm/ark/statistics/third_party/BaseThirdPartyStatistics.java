package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * Base of the third-party statistics channels: gives them the ad SDK service.
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {
    protected IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }
}
