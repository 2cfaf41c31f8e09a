package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import unnamed.AdConfig;

/**
 * Decides whether a position's ad platform is switched off, using a boolean flag read from
 * AdConfig preferences.
 */
class PlatformSwitchFilter implements LoaderTag {
    public static final String prefsName = StringDecryptor.decrypt("");

    PlatformSwitchFilter() {
    }

    public boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem positionConfigItem) {
        String adPlatform = positionConfigItem.getAdPlatform();
        // The key is the upper-cased platform name, so getAdPlatform must not return null. A
        // missing key defaults to true (enabled), so only a stored false blocks: stored false
        // becomes true after negation.
        boolean status = AdConfig.getPreferences(StringDecryptor.decrypt(""))
                .getBoolean(adPlatform.toUpperCase(), true);
        status = !status;
        if(status) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            positionConfigItem.getAdId();
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        return status;
    }
}
