/*
 * Records a click on a download ad: the package name, the click time and the ad id. The record
 * counts as expired once a day has passed since the click.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * 点击下载类广告后等待安装的记录：包名、点击时间、广告统计数据（JSON）。
 */
public class AdClickRecord {

    /**
     * 点击后超过这么久仍未安装，不再追踪。
     */
    private static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(1);

    private String packageName;
    private long clickTime;
    private String adId;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The check is strictly greater: exactly 24 h after the click is still live, 25 h (90,000,000
     * ms) is expired. A click time never set stays 0 and reads as expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - clickTime > EXPIRE_MILLIS;
    }

    @Override
    public String toString() {
        return packageName + '@' + clickTime;
    }
}
