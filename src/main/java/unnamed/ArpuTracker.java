/*
 * Singleton ad dispatcher that tallies per-day eCPM from loaded ads and persists the tally as JSON
 * in an MMKV store. loadAd turns the loader's eCPM into a BigDecimal and hands it to
 * recordRevenue. Under a write lock, recordRevenue clears the counters on a new day, adds the
 * value, derives a scaled daily figure, may report it to the dispatcher, and saves the record. The
 * constructor restores the counters from a stored record, so the state survives restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArpuTracker implements AdDispatcher {
    private static final String keyName = StringDecryptor.decrypt("");
    static {
        StringDecryptor.decrypt("");
    }
    private static final String dayKey = StringDecryptor.decrypt("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
    private final static String statsKey = StringDecryptor.decrypt("");
    private BigDecimal totalEcpm, dayArpu;
    private String lastDate;
    private int showCount = 0;

    /**
     * The instance is built once, when InstanceHolder is first loaded by this call.
     */
    public static ArpuTracker getInstance() {
        return ArpuTracker.InstanceHolder.INSTANCE;
    }

    public interface EcpmCallback {
        void accept(BigDecimal ecpm);
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 stays exactly 0.1; the callback runs
     * at once on the calling thread.
     */
    public void convertEcpm(double ecpm, EcpmCallback callback) {
        BigDecimal value = BigDecimal.valueOf(ecpm);
        callback.accept(value);
    }

    ArpuTracker() {
        String value = store.getString(StringDecryptor.decrypt(""), null);
        if (!TextUtils.isEmpty(value)) {
            ArpuTracker.ArpuRecord ar = JSON.parseObject(value, ArpuRecord.class);
            if (ar != null) {
                showCount = ar.currentAdShowCount;
                dayArpu = new BigDecimal(ar.accumulativeEcpm);
                totalEcpm = new BigDecimal(ar.accumulativeArpu);
                lastDate = ar.cacheDayArpu;
            }
        }

        // With no stored record, both sums start at zero and showCount at 0.
        if (dayArpu == null) {
            dayArpu = new BigDecimal(0);
        }

        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
    }

    /**
     * Returns true on the first call ever, storing today's date, and afterwards only while the
     * current date equals that stored date.
     */
    private boolean checkFirstToday() {
        String today = store.getString(dayKey, null);
        if (TextUtils.isEmpty(today)) {
            store.putString(dayKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return today.equals(dateFormat.format(System.currentTimeMillis()));
    }

    public void recordRevenue(String positionId, AdDispatcher.ResultCallback dispatcher, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {

            //获取缓存的arpu日期
            StringDecryptor.decrypt("");
            String secData = StringDecryptor.decrypt("");
            secData += ecpm;
            String lastRecordDate = lastDate;
            boolean isSameDay = false;
            // An empty lastDate, as on the first record, counts as a different day, so the
            // counters reset below.
            if (!TextUtils.isEmpty(lastRecordDate)) {
                isSameDay = lastRecordDate.equals(dateFormat.format(System.currentTimeMillis()));
            }

            if (!isSameDay) {
                showCount = 0;
                dayArpu = new BigDecimal(0);
                totalEcpm = new BigDecimal(0);
            }

            String trigger = StringDecryptor.decrypt("");
            String accumulateCount = StringDecryptor.decrypt("");

            dayArpu.toString();

            String totalEcpmSecData = StringDecryptor.decrypt("");
            totalEcpm.toString();

            showCount = showCount + 1;
            dayArpu = dayArpu.add(ecpm);
            String arpu = StringDecryptor.decrypt("");

            String currentEcpm = StringDecryptor.decrypt("");
            dayArpu.toString();

            // Scales the sum by 100/1000 to three decimals, rounding away from zero: a sum of 12.5
            // gives 1.250, and 0.0015 gives 0.00015, which rounds up to 0.001.
            BigDecimal dayECPM = dayArpu.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            trigger = StringDecryptor.decrypt("");
            trigger = trigger + dayECPM.toString();
            if (checkFirstToday()) {
                secData = StringDecryptor.decrypt("");
                // Reports only when the figure changed since the last save; compareTo ignores
                // scale, so 1.0 and 1.000 count as equal.
                if (dayECPM.compareTo(totalEcpm) != 0) {
                    secData = StringDecryptor.decrypt("");
                    if (dispatcher != null) {
                        dispatcher.onResult(dayECPM.toString());
                    }
                }
            } else {
                secData = StringDecryptor.decrypt("");
            }

            secData = StringDecryptor.decrypt("");
            // totalEcpm keeps the last derived figure as the baseline for the next comparison; the
            // date is refreshed so the next call on the same day keeps accumulating.
            totalEcpm = dayECPM;
            lastDate = dateFormat.format(System.currentTimeMillis());
            String productLog = lastDate;
            // The day sum is stored as accumulativeEcpm and the derived figure as
            // accumulativeARPU, the same field mapping the constructor reads back.
            String fileContent = ArpuRecord.toJson(showCount, dayArpu.toString(), totalEcpm.toString(), productLog);
            store.putString(statsKey, fileContent);
        } finally {
            // Released in finally so an exception from storage or formatting does not leave the
            // lock held.
            lock.writeLock().unlock();
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, AdDispatcher.ResultCallback dispatcher) {
        // A null loader records nothing and never calls the dispatcher.
        if (adLoader == null) {
            return;
        }

        final String positionId = adLoader.getPositionId();

        this.convertEcpm(adLoader.getEcpm(), ecpm -> {
            this.recordRevenue(positionId, dispatcher, ecpm);

        });

    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void addCallback(AdDispatcher.ResultCallback callback) {

    }

    /**
     * Persisted JSON shape; the JSONField names fix the stored keys, so renaming them would stop
     * earlier saved records from being read back.
     */
    private static class ArpuRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int adShowCount, String msgSendCount, String arpu, String lastDate) {
            ArpuRecord ad = new ArpuRecord();
            ad.currentAdShowCount = adShowCount;
            ad.accumulativeEcpm = msgSendCount;
            ad.accumulativeArpu = arpu;
            ad.cacheDayArpu = lastDate;
            return JSON.toJSONString(ad);
        }
    }

    private static class InstanceHolder {

        private static final ArpuTracker INSTANCE = new ArpuTracker();
    }
}
