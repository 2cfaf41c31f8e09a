/*
 * Keeps a running revenue total for ads shown to recently attributed users and persists it in
 * MMKV. The constructor restores the show count, the total and the last derived figure from stored
 * JSON, and defaults both amounts to zero. Each loadAd call converts the loader's eCPM through
 * ArpuTracker and adds the result under the write lock. It then derives a rounded figure, passes
 * it to the callback only when it differs from the previous one, and saves the new state.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CumulativeRevenueReporter implements AdDispatcher {
    private final ReadWriteLock lock;
    private final MMKV store;

    private final static String cacheKey = StringDecryptor.decrypt("");
    private final static String encodeKey = StringDecryptor.decrypt("");

    // 当前广告展示次数
    private int showCount = 0;
    /**
     * Sum of every converted revenue value added in loadAd, carried across restarts through the
     * stored JSON.
     */
    private BigDecimal accumulatedRevenue;
    /**
     * The previous derived figure, kept so that an unchanged figure is not reported again.
     */
    private BigDecimal lastRevenue;

    public CumulativeRevenueReporter() {
        this.lock = new ReentrantReadWriteLock();
        this.store = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
        String revenueStateJson = store.decodeString(StringDecryptor.decrypt(""), null);
        if (!TextUtils.isEmpty(revenueStateJson)) {
            RevenueState revenueState = JSON.parseObject(revenueStateJson, RevenueState.class);
            if (revenueState != null) {
                showCount = revenueState.showCount;
                accumulatedRevenue = new BigDecimal(revenueState.accumulativeEcpm);
                lastRevenue = new BigDecimal(revenueState.accumulativeArpu);
            }
        }

        // Both amounts start at zero when nothing was stored or the JSON parsed to null.
        if (accumulatedRevenue == null) {
            accumulatedRevenue = new BigDecimal(0);
        }
        if (lastRevenue == null) {
            lastRevenue = new BigDecimal(0);
        }
    }

    @Override
    public void loadAd(AdLoader loader, ResultCallback callback) {
        String positionId = loader.getPositionId();
        double ecpm = loader.getEcpm();
        IUserService userService = ModuleService.getService(IUserService.class);
        // only users attributed within the last day are tracked
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            long timeGap = System.currentTimeMillis() - userAttributionTime;
            // 60 * 60 * 24 * 1000 is 86,400,000 ms, one day. A larger gap returns before any
            // conversion, so the ad is not counted. When userService is null, this check is
            // skipped and the ad is counted anyway.
            if (timeGap > 60 * 60 * 24 * 1000) {
                StringDecryptor.decrypt("");
                return;
            }
        }
        ArpuTracker.getInstance().convertEcpm(ecpm, revenue -> {
            // The conversion result arrives in a callback, so the update, comparison and save
            // share one write lock to keep the count, total and stored JSON consistent.
            lock.writeLock().lock();
            try {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                showCount++;
                accumulatedRevenue = accumulatedRevenue.add(revenue);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // For example, a total of 12.3456 gives 1234.56, then 1.23456, which rounds up at
                // three decimals to 1.235.
                BigDecimal newRevenue = accumulatedRevenue
                        .multiply(BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                StringDecryptor.decrypt("");
                // The day limit is checked again inside the callback. Without a user service no
                // result is sent, but the state is still updated and saved.
                if (userService != null) {
                    long userAttributionTime = userService.getUserAttributionTime();
                    long timeGap = System.currentTimeMillis() - userAttributionTime;
                    if (timeGap <= 60 * 60 * 24 * 1000) {
                        // compareTo ignores scale, so 1.235 and 1.2350 count as equal and are not
                        // sent twice.
                        if (newRevenue.compareTo(lastRevenue) != 0) {
                            StringDecryptor.decrypt("");
                            if (callback != null) {
                                callback.onResult(newRevenue.toString());
                            }
                        }
                    } else {
                        StringDecryptor.decrypt("");
                    }
                }
                StringDecryptor.decrypt("");
                // This is updated even when no callback ran, so a figure held back by the day
                // limit is not sent later unless it changes.
                lastRevenue = newRevenue;
                String replace = RevenueState.serialize(showCount, accumulatedRevenue.toString(), lastRevenue.toString());
                store.encode(encodeKey, replace);
            } finally {
                lock.writeLock().unlock();
            }
        });
    }

    @Override
    public int getAdType() {
        return 10029;
    }

    @Override
    public void addCallback(ResultCallback callback) {
    }

    private static class RevenueState {

        // 当前广告展示次数
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        // 累计ECPM
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        // 累计ARPU
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * The total goes into accumulativeEcpm and lastRevenue into accumulativeARPU, both as
         * decimal strings, so the constructor can rebuild exact BigDecimal values from them.
         */
        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu) {
            final RevenueState revenueState = new RevenueState();
            revenueState.showCount = showCount;
            revenueState.accumulativeEcpm = accumulativeEcpm;
            revenueState.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(revenueState);
        }
    }
}
