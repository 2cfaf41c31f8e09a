/*
 * Creates one shared instance on first use, using double-checked locking on a volatile field.
 * Writes the attribution cache time to the application's shared preferences. When the SDK has no
 * application yet, prefs returns null and setTime drops the value without storing it.
 */
package com.xm.ark.adcore.core;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * Keeps how long the attribution result may be cached (from the attribution response).
 */
public class AttributionTimeStore {
    private static volatile AttributionTimeStore sInstance;

    public static AttributionTimeStore getInstance() {
        if (sInstance == null) {
            synchronized (AttributionTimeStore.class) {
                if (sInstance == null) {
                    sInstance = new AttributionTimeStore();
                }
            }
        }
        return sInstance;
    }

    private SharePrefenceUtils prefs() {
        return AdCoreSdk.getApplication() != null
                ? new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecryptor.decrypt("")) : null;
    }

    public void setTime(long time) {
        SharePrefenceUtils prefs = prefs();
        if (prefs != null) {
            prefs.putLong(StringDecryptor.decrypt(""), time);
        }
    }
}
