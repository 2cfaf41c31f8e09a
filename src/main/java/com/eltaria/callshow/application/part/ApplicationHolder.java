package com.eltaria.callshow.application.part;

import android.app.Application;

import com.xm.ark.adcore.core.AdCoreComponent;

public final class ApplicationHolder implements AdCoreComponent {

    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
