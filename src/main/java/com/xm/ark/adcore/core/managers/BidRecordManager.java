/*
 * Keeps one bid record per ad position type and stores the whole map as JSON in an MMKV store, so
 * records survive a restart. The private constructor reloads the map once, and the holder class
 * makes it a lazy singleton. notifyLoaded stores or replaces a record, notifyShowed marks a
 * matching record as shown, and getBaiduParams turns a live record into string parameters,
 * dropping it instead if it is more than a day old. Each change calls persistRecords, which writes
 * the full map on a worker thread.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.GlobalAdConfig;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.TextHelper;

/**
 * 基础模块 - 竞价记录管理
 * 以广告位类型为键记录竞价数据
 */
public class BidRecordManager {

    private  static  final String tagName = StringDecryptor.decrypt("");
    /**
     * Key under which the serialized map is stored in the MMKV store.
     */
    private  static  final String recordsKey;

    static {
        StringDecryptor.decrypt("");
        recordsKey = StringDecryptor.decrypt("");
    }

    public static BidRecordManager getInstance() {
        BidRecordManager manager = InstanceHolder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manager;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the manager is built
     * lazily and only once, with no explicit locking.
     */
    private static final class InstanceHolder {
        private static final BidRecordManager INSTANCE = new BidRecordManager();
    }

    /**
     * Concurrent sorted map, so lookups on caller threads and serialization on the worker thread
     * can touch it at the same time.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private final MMKV mmkvStore;

    private BidRecordManager() {
        mmkvStore = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));

        // An empty default means nothing has been saved yet, and parsing is skipped.
        String recordsJson = mmkvStore.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(recordsJson)) {
            StringDecryptor.decrypt("");
            // 用于解析从磁盘读取的竞价记录信息
            Map<Integer, BidRecordBean> map = JSON.parseObject(recordsJson,
                    new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            // A null or empty parse result leaves the in-memory map empty.
            if (null == map || map.isEmpty()) {
            } else {
                bidRecords.putAll(map);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 持久化存储到磁盘
     */
    private void persistRecords() {
        // Serialization runs later on the worker thread, so it writes the whole map as it is at
        // that moment, not only the entry that changed.
        ThreadUtils.runInGlobalWorkThread(() -> {
            String recordsJson = JSON.toJSONString(bidRecords);
            StringDecryptor.decrypt("");
            mmkvStore.encode(recordsKey, recordsJson);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 检查竞价结果是否过期
     *
     * @return 一天算一个过期周期
     */
    private boolean isExpired(BidRecordBean bidRecord) {
        // The limit is 24 * 3600 * 1000 = 86,400,000 ms and the comparison is strict: a record
        // requested 25 hours ago is expired, one requested exactly 24 hours ago is not.
        boolean expired = System.currentTimeMillis() - bidRecord.requestTime > 1 * 24 * 3600 * 1000L;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    /**
     * 百度参数获取，记录不存在或已过期时返回 null，过期记录会被移除
     */
    public ArrayMap<String, String> getBaiduParams(final int adPosType, boolean isBaiduBidding) {
        // Stays null when there is no record for the type or the record has expired.
        ArrayMap<String, String> transData = null;
        BidRecordBean bidRecord = bidRecords.get(adPosType);
        if (null != bidRecord) {
            if (isExpired(bidRecord)) {
                // The removal is persisted at once, so the expired record does not come back on
                // the next load.
                bidRecords.remove(adPosType);
                persistRecords();
            } else {
                transData = new ArrayMap<>();
                // sourceType picks one of five values for the same entry; a null or unmatched
                // sourceType falls through to the last branch.
                if (StringDecryptor.decrypt("").equals(bidRecord.sourceType)) {
                    transData.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else if (StringDecryptor.decrypt("").equals(bidRecord.sourceType)) {
                    transData.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else if (StringDecryptor.decrypt("").equals(bidRecord.sourceType)) {
                    transData.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else if (StringDecryptor.decrypt("").equals(bidRecord.sourceType)) {
                    transData.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                } else {
                    transData.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }

                // Price in hundredths, truncated by the int cast: ecpm 10.0 plus a loss price of
                // 2.5 gives 12.5 * 100 = "1250".
                transData.put(StringDecryptor.decrypt(""),
                        (int) ((bidRecord.ecpm + GlobalAdConfig.getInstance().getLossPrice().doubleValue()) * 100) + "");
                transData.put(StringDecryptor.decrypt(""),
                        isBaiduBidding ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                transData.put(StringDecryptor.decrypt(""),
                        bidRecord.isShowed ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return transData;
    }

    /**
     * 广告中间层通知 广告最终加载到广告数据
     *
     * @param sourceType 广告源类型
     */
    public void notifyLoaded(boolean isBigWiner, String pageUnionId,
                             String unionSessionId, String sourceId, String pageUnionCode, int adPosType, double ecpm, String sourceType,
                             boolean isClientBid, long requestTime) {

        TextHelper.describeLoaded("", "", "", "", "", "", "", "", "", "");

        // If either id is null the stored record is left unchanged and nothing is persisted.
        if (unionSessionId == null || pageUnionCode == null) {
            // 聚合参数不齐全
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        BidRecordBean bidRecord = bidRecords.get(adPosType);
        if (null != bidRecord && LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            JSON.toJSONString(bidRecord);
        }
        // A record is replaced when it is missing, expired, from a different page session, or
        // strictly lower in ecpm: against a stored 5.0 in the same session, 8.0 replaces it and
        // 5.0 does not. pageUnionId must be non-null whenever a live record exists, since equals
        // is called on it.
        if (null == bidRecord || isExpired(bidRecord) || !pageUnionId.equals(bidRecord.sessionId)
                || bidRecord.ecpm < ecpm) {

            BidRecordBean newBidRecord = new BidRecordBean(pageUnionId,unionSessionId,sourceId,pageUnionCode,adPosType,ecpm,sourceType,isClientBid,requestTime);
            // The new record starts with isShowed false, even if the record it replaces was
            // already shown.
            bidRecords.put(adPosType, newBidRecord);
            persistRecords();
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 通知广告对象曝光
     */
    public void notifyShowed(String pageUnionId,
                             String unionSessionId, int adPosId) {
        TextHelper.describeShowed("", "", "");

        // The int argument is used as the map key, the same key space as adPosType in
        // notifyLoaded.
        BidRecordBean bidRecord = bidRecords.get(adPosId);

        // Matches on sourceSessionId, which holds the unionSessionId given to notifyLoaded; the
        // stored object is changed in place and then the whole map is persisted.
        if (null != bidRecord
                && unionSessionId != null
                && unionSessionId.equals(bidRecord.sourceSessionId)) {
            bidRecord.isShowed = true;
            persistRecords();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    private static class BidRecordBean {
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        public long requestTime;

        /**
         * No-argument constructor that fastjson uses before filling the public fields from JSON.
         */
        public BidRecordBean() {
        }

        /**
         * Parameters map to fields by position: pageUnionId goes to sessionId, unionSessionId to
         * sourceSessionId, sourceId to adPosId and pageUnionCode to adPositionId.
         */
        public BidRecordBean(String pageUnionId, String unionSessionId,String sourceId, String pageUnionCode, int adPosType, double ecpm, String sourceType, boolean isClientBid,
                             long requestTime) {
            this.sessionId = pageUnionId;
            this.sourceSessionId = unionSessionId;
            this.adPosId = sourceId;
            this.adPositionId = pageUnionCode;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = false;
            this.requestTime = requestTime;
        }
    }
}
