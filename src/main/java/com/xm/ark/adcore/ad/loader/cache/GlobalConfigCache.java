/*
 * Wraps a GlobalConfigBean together with the time it was cached, and treats that copy as expired
 * once 24 hours have passed since that time.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Keep;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, which is one day.
     */
    public static final long EXPIRED_TIMESTAMP = 24 * 3600 * 1000;

    public GlobalConfigBean bean;

    public long cacheTimestamp;

    /**
     * Leaves cacheTimestamp at 0, so isExpired reports true until a timestamp is set.
     */
    public GlobalConfigCache() {
    }
    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        cacheTimestamp = System.currentTimeMillis();
        if (AdCoreSdk.isDebug()) {
            logInfo();
        }
    }

    /**
     * Formats the expiry moment, cacheTimestamp plus one day, using the Simplified Chinese locale.
     */
    private void logInfo() {
        Date expireDate = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.SIMPLIFIED_CHINESE);
        formatter.format(expireDate);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * 总配置是否过期
     */
    public boolean isExpired() {
        long currentTimeStamp = System.currentTimeMillis();
        // A negative timestamp counts as 0. If the clock moves back before cacheTimestamp, diff is
        // negative and the copy stays unexpired.
        long diff = currentTimeStamp - Math.max(0, cacheTimestamp);
        // Expiry is inclusive: exactly 86,400,000 ms after caching already counts as expired.
        boolean expired = diff >= EXPIRED_TIMESTAMP;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

}
