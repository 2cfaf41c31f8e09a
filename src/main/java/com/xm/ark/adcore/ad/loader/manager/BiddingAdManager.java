/*
 * Collects ad statistics reports and attaches bid-source data to each one before passing it to
 * StatisticsReporter. Until initSources supplies the per-source strategy map, dispatchBid and
 * submitLoad ask shouldDefer whether to report now or to park the report in a pending list.
 * initSources runs once: it stores the map, either the one given or one built from a default
 * entry. Then, under the instance lock, it fills bid info into every parked bean, reports it and
 * clears the lists. bindLoader fills a loader's bean directly once the map exists.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

/**
 * 为统计数据填充竞价信息；来源配置初始化前的上报先缓存，初始化后补齐竞价信息再上报。
 */
public class BiddingAdManager {

    private static final String logTag = StringDecryptor.decrypt("");

    /**
     * Holds one deferred report. The first constructor serves submitLoad and keeps the error code
     * and message in code and sourceTag. The second serves dispatchBid and keeps load duration,
     * bid duration and request time in loadTime, endTime and expireTime.
     */
    private static final class PendingAd {
        private final StatisticsAdBean bean;
        private int code;
        private String sourceTag;
        private long loadTime;
        private long endTime;
        private long expireTime;

        PendingAd(StatisticsAdBean bean, int code, String sourceTag) {
            this.bean = bean;
            this.code = code;
            this.sourceTag = sourceTag;
        }

        PendingAd(StatisticsAdBean bean, long loadTime, long endTime, long expireTime) {
            this.bean = bean;
            this.loadTime = loadTime;
            this.endTime = endTime;
            this.expireTime = expireTime;
        }
    }

    /**
     * Reports queued while sourceEntries is null. They are touched only while holding this
     * instance's lock, and initSources empties them after replaying them.
     */
    private final List<PendingAd> pendingLoads = new ArrayList<>();
    private final List<PendingAd> pendingBids = new ArrayList<>();
    private final List<PendingAd> pendingCallbacks = new ArrayList<>();

    /**
     * Maps a source id to its strategy result. It stays null until initSources runs, and
     * shouldDefer uses that null to decide whether to park a report.
     */
    private Map<String, AutoStrategyManager.AutoStrategyResult> sourceEntries;
    /**
     * Lets initSources run its body only on the first call, so later calls cannot replace the map
     * or replay the lists a second time.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    private final AtomicBoolean releaseStarted = new AtomicBoolean(false);

    /**
     * 上报一条广告位详情；来源配置未就绪时先缓存。
     */
    public synchronized void dispatchBid(StatisticsAdBean bean, long loadDuration,
                                          long bidDuration, long requestTimeMs) {
        // A deferred bean gets its bid info filled during initSources and is then reported with
        // the same three durations, so only the timing differs for the caller.
        if (shouldDefer(bean, StringDecryptor.decrypt(""))) {
            pendingBids.add(new PendingAd(bean, loadDuration, bidDuration, requestTimeMs));
        } else {
            StatisticsReporter.reportPlacementDetail(bean, loadDuration, bidDuration, requestTimeMs);
        }
    }

    public void release() {
        StringDecryptor.decrypt("");
        checkEnvironment();
        releaseStarted.compareAndSet(false, true);
    }

    /**
     * A null worker counts as not filling a pool. Otherwise either fill mode, high-eCPM pool or
     * bottom ad pool, makes this true.
     */
    public boolean isFillPool(@Nullable AdWorker worker) {
        if (worker == null) return false;
        return worker.isFillHighEcpmPoolMode() || worker.isFillBottomAdPoolMode();
    }

    /**
     * Objects.equals keeps a null strategy type from throwing.
     */
    private boolean isAutoStrategy(StatisticsAdBean bean) {
        String stgType = bean.getStgType();
        return Objects.equals(stgType, StringDecryptor.decrypt(""))
                || Objects.equals(stgType, StringDecryptor.decrypt(""));
    }

    /**
     * Default source table used when initSources gets no map: one source with an eCPM of 0.0, so
     * the built map holds exactly one entry.
     */
    private Map<String, Double> createEcpmMap() {
        Map<String, Double> classList = new HashMap<>();
        classList.put(StringDecryptor.decrypt(""), 0.0D);
        return classList;
    }

    private void checkEnvironment() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Does nothing when either the strategy result or the bean is null, so callers can pass a
     * failed map lookup straight in.
     */
    private void fillBidInfo(StatisticsAdBean bean,
                              @Nullable AutoStrategyManager.AutoStrategyResult result,
                              @Nullable AutoStrategyConfig.EcpmInterval interval) {
        if (result != null && bean != null) {
            // The platform name is used when present, otherwise the source type. The max source id
            // is always the source type, the bid price comes from result.ecpm and the max price
            // from result.bidPrice.
            bean.setBidSourceId(!TextUtils.isEmpty(result.platform) ? result.platform : result.sourceType);
            bean.setBidSourceIdMax(result.sourceType);
            bean.setBidPrice(result.ecpm);
            bean.setBidPriceMax(result.bidPrice);
            AutoStrategyConfig.AutoStrategyConfigItem item = result.strategyItem;
            // Level and range come from the strategy item's abscissa and price bounds. The
            // interval supplies the ordinate and eCPM gap bounds, and either part can be missing
            // on its own.
            if (item != null) {
                bean.setBidLevel(item.getAbscissa());
                bean.setBidRange(item.getBidPriceLow(), item.getBidPriceHigh());
            }
            if (interval != null) {
                bean.setWtfLevel(interval.getOrdinate());
                bean.setWtfRange(interval.getEcpmGapLow(), interval.getEcpmGapHigh());
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void logEvent(String msg) {
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Returns true only when all three conditions hold: the bean is not auto-strategy, its bid
     * range is empty, and sourceEntries is still null. Example: a non-auto bean with no range is
     * parked if it arrives before init. The same bean after init, or an auto-strategy bean at any
     * time, is reported at once.
     */
    private boolean shouldDefer(StatisticsAdBean bean, String requestGroupId) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        checkEnvironment();

        boolean auto = isAutoStrategy(bean);
        boolean ecpmConfigured = !TextUtils.isEmpty(bean.getBidRange());
        boolean shouldReportImmediately = !auto && !ecpmConfigured && sourceEntries == null;

        if (shouldReportImmediately) {
            String message = StringDecryptor.decrypt("")
                    + bean.getPlacementId()
                    + StringDecryptor.decrypt("");
            logEvent(message);
            for (int i = 0; i < 10; i++) {}
            return true;
        }

        if (auto) {
            StringDecryptor.decrypt("");
            checkEnvironment();
        } else {
            StringDecryptor.decrypt("");
            bean.getPlacementId();
            StringDecryptor.decrypt("");
            checkEnvironment();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }

    /**
     * Fills bid info for a loader's bean as soon as it is bound, so later reports of that bean
     * already carry it. Auto-strategy beans are left untouched.
     */
    public void bindLoader(AdLoader loader, boolean isSourceCache, boolean ignoreEcpm) {
        if (isAutoStrategy(loader.getStatisticsAdBean())) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecryptor.decrypt("");
        loader.getPositionId();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt(isSourceCache ? "" : "");
        checkEnvironment();

        // Fills only when the map exists and the bean has no bid range yet, so a bean that already
        // has a range keeps its values. Before init nothing is filled here.
        if (sourceEntries != null
                && TextUtils.isEmpty(loader.getStatisticsAdBean().getBidRange())) {
            // The lookup key is the loader's source type. resolveSourceId substitutes a fallback
            // key when the map lacks that type.
            String resolvedSourceId = resolveSourceId(loader.getSource().getSourceType());
            AutoStrategyManager.AutoStrategyResult result = sourceEntries.get(resolvedSourceId);
            AutoStrategyConfig.EcpmInterval interval = null;
            // With ignoreEcpm set, only the strategy part is filled and the wtf level and range
            // stay unset.
            if (!ignoreEcpm) {
                interval = AutoStrategyManager.findEcpmInterval(loader.getEcpm(), result);
            }
            fillBidInfo(loader.getStatisticsAdBean(), result, interval);
            String message = StringDecryptor.decrypt("")
                    + loader.getPositionId()
                    + StringDecryptor.decrypt("");
            logEvent(message);
        } else if (sourceEntries == null) {
            StringDecryptor.decrypt("");
            checkEnvironment();
        } else {
            StringDecryptor.decrypt("");
            loader.getPositionId();
            StringDecryptor.decrypt("");
            checkEnvironment();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * errorMsg is kept in PendingAd.sourceTag and passed back as the message to
     * reportRequestResult when the report is replayed.
     */
    public synchronized void submitLoad(StatisticsAdBean bean, int errorCode, String errorMsg) {
        if (shouldDefer(bean, StringDecryptor.decrypt(""))) {
            PendingAd pendingAd = new PendingAd(bean, errorCode, errorMsg);
            pendingLoads.add(pendingAd);
        } else {
            StatisticsReporter.reportRequestResult(bean, errorCode, errorMsg);
        }
    }

    /**
     * A null map makes this build one from createEcpmMap using basePercent; a non-null map is
     * stored as given. Only the first call has any effect.
     */
    public void initSources(@Nullable Map<String, AutoStrategyManager.AutoStrategyResult> result,
                            int basePercent) {
        AtomicBoolean initFlag = initStarted;
        boolean cas = initFlag.compareAndSet(false, true);
        if (cas) {
            StringDecryptor.decrypt("");
            checkEnvironment();

            if (result == null) {
                Map<String, Double> ecpmMap = createEcpmMap();
                HashMap<String, AutoStrategyManager.AutoStrategyResult> localMap = new HashMap<>();
                System.currentTimeMillis();
                for (Map.Entry<String, Double> entry : ecpmMap.entrySet()) {
                    String sourceType = entry.getKey();
                    Double val = entry.getValue();
                    double ecpm = 0.0D;
                    // A negative or null eCPM is clamped to 0 for strategy selection, while the
                    // stored ecpm keeps the raw value, or -1 for null. Example: a value of -2.0
                    // selects with 0.0 but keeps -2.0. The default 0.0 entry selects with and
                    // keeps 0.0.
                    if (val != null && val >= 0.0D) ecpm = val;
                    double originalEcpm = val == null ? -1.0D : val;
                    AutoStrategyManager.AutoStrategyResult sr =
                            AutoStrategyManager.selectStrategyOrDefault(
                                    5, null, basePercent, ecpm, sourceType);
                    sr.ecpm = originalEcpm;
                    localMap.put(sourceType, sr);
                }
                StringDecryptor.decrypt("");
                System.currentTimeMillis();
                StringDecryptor.decrypt("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Assigned before the drain, so from this point new calls to dispatchBid and
                // submitLoad report directly.
                sourceEntries = localMap;
            } else {
                sourceEntries = result;
            }
            // dispatchBid and submitLoad hold this same lock. A caller that saw a null map and is
            // still adding its entry therefore finishes before the lists are read, so no parked
            // report is missed.
            synchronized (BiddingAdManager.this) {
            for (PendingAd pa : pendingLoads) {
                String sid = resolveSourceId(pa.bean.getSourceId());
                AutoStrategyManager.AutoStrategyResult se = sourceEntries.get(sid);
                AutoStrategyConfig.EcpmInterval ecpmInterval = null;
                // The eCPM interval is looked up only when a strategy result exists and the bean's
                // priority differs from one excluded value. Otherwise only the strategy part is
                // filled.
                if (se != null
                        && !pa.bean.getPriority().equals(StringDecryptor.decrypt(""))) {
                    ecpmInterval = AutoStrategyManager.findEcpmInterval(pa.bean.getAdEcpm(), se);
                }
                fillBidInfo(pa.bean, se, ecpmInterval);
                String message = StringDecryptor.decrypt("")
                        + pa.bean.getPlacementId()
                        + StringDecryptor.decrypt("");
                logEvent(message);
                StatisticsReporter.reportRequestResult(pa.bean, pa.code, pa.sourceTag);
            }
            for (PendingAd pa : pendingBids) {
                // Beans that already carry a bid range are reported without being filled again.
                if (TextUtils.isEmpty(pa.bean.getBidRange())) {
                    AutoStrategyManager.AutoStrategyResult se = sourceEntries.get(resolveSourceId(pa.bean.getSourceId()));
                    fillBidInfo(pa.bean, se, AutoStrategyManager.findEcpmInterval(pa.bean.getAdEcpm(), se));
                }
                StatisticsReporter.reportPlacementDetail(
                        pa.bean, pa.loadTime, pa.endTime, pa.expireTime);
            }
            // Replayed as impressions with a null second argument and the stored code and tag.
            for (PendingAd pa : pendingCallbacks) {
                StatisticsAdBean bean = pa.bean;
                StatisticsReporter.reportAdImpression(bean, null, pa.code, pa.sourceTag);
            }
            pendingLoads.clear();
            pendingBids.clear();
            pendingCallbacks.clear();
            }
        }
    }

    /**
     * Returns the id itself when the map holds it, and one fallback key otherwise. sourceEntries
     * must already be set, and both callers ensure this.
     */
    private String resolveSourceId(String sid) {
        if (!sourceEntries.containsKey(sid)) {
            return StringDecryptor.decrypt("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sid;
    }

    /** Whether the sources of this request are set up already, so their bid prices need not be filled again. */
    public boolean isCached(String positionKey) {
        return initStarted.get() && sourceEntries != null;
    }
}
