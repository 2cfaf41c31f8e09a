/*
 * Wraps an ad statistics bean with its app package name and the wall-clock time of creation.
 * create is the only way to build one, and it returns null for a null bean or an empty package
 * name, so callers must check the result.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 广告快照：统计信息、应用包名及创建时间
 */
public class AdSnapshot {
    private final String packageName;
    private final long timestamp;
    public final StatisticsAdBean bean;

    private AdSnapshot(StatisticsAdBean bean, long timestamp) {
        this.timestamp = timestamp;
        packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public static AdSnapshot create(StatisticsAdBean bean) {
        if (bean == null) {
            return null;
        }

        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            return null;
        }

        return new AdSnapshot(bean, System.currentTimeMillis());
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
