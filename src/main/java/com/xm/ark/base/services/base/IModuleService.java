package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * A module service created by {@link com.xm.ark.base.services.ModuleService}.
 */
public interface IModuleService {
    void init(Application application);
}
