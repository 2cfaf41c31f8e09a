/*
 * A base for module services that stores the Application passed to init(). Both getters return it
 * (or its context) and return null until init() has run.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the module services: keeps the application.
 */
public abstract class BaseModuleService implements IModuleService {
    protected Application mApplication;

    @Override
    public void init(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getApplicationContext() {
        return mApplication != null ? mApplication.getApplicationContext() : null;
    }
}
