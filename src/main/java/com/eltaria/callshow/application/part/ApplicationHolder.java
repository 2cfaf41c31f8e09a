/*
 * Holds a final reference to the Android Application and acts as the ad core SDK's
 * RequestHeaderHandler.
 */
package com.eltaria.callshow.application.part;

import android.app.Application;

import com.xm.ark.adcore.core.RequestHeaderHandler;

public final class ApplicationHolder implements RequestHeaderHandler {

    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
