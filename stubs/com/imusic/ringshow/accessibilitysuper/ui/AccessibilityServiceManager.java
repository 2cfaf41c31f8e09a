// Stand-in for the imusic "accessibilitysuper" permission-fix SDK's AccessibilityServiceManager: it keeps the binder
// the app registers with it.
package com.imusic.ringshow.accessibilitysuper.ui;

import android.content.Context;

public class AccessibilityServiceManager {
    private static volatile AccessibilityServiceManager instance;

    private Object binder;

    private AccessibilityServiceManager() {
    }

    public static AccessibilityServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AccessibilityServiceManager.class) {
                if (instance == null) {
                    instance = new AccessibilityServiceManager();
                }
            }
        }
        return instance;
    }

    public void setBinder(Object binder) {
        this.binder = binder;
    }
}
