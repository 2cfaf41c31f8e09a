/*
 * Holds the settings of one ad position, together with a nested type for each ad source in its two
 * lists. Apart from getters and setters, few methods compute anything: isAutoStrategy and
 * isBidStrategy test a type number for being positive, isEmpty checks both lists, and
 * getBiddingTypeByDefault maps a negative bidding type of an item to 0. Neither class has a
 * constructor that fills fields, so any field not set keeps its Java default of null, 0 or false.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Config of one ad position: its waterfall ({@link #getAdConfig()}), its bidding sources
 * ({@link #getBidConfigs()}) and the strategy and limits they run under.
 */
public class PositionConfigBean {
    /**
     * Both source lists are held as ArrayList; their setters accept any List and convert it when
     * needed, which lets the getters return the ArrayList type.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    /**
     * The String fields are stored and returned exactly as given, with no trimming or checks, and
     * stay null until set.
     */
    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    /**
     * An int field left unset reads as 0, which isAutoStrategy and isBidStrategy treat as having
     * no strategy.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    private String cpAdPosId;
    private String crowdId;
    private int ecpmLimit;
    private String ip;
    /**
     * Unlike the source lists, these two are kept by plain reference, so a caller changing its
     * list after the set also changes what the getter returns.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private String moduleId;
    private String moduleName;
    private int muted;
    /**
     * Stays null, not empty, until a map is set, so lookups need a null check first.
     */
    private Map<String, Double> predictEcpmMap;
    private String predictId;
    private int showLimit;
    private String stgId;
    private String stgName;
    private String useLocalStgReason;
    private String vAdPosId;
    private String vadPosName;
    private String audienceId;
    private int intervalTime;
    /**
     * The boolean flags read false on a bean built without them.
     */
    private boolean algStrategy;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean configFromCache;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean localCacheConfig;
    private boolean usePreStg;

    /** Whether an auto strategy type is set (0 = none). */
    public static boolean isAutoStrategy(int autoStrategyType) {
        // Static so a bare type number can be tested without a bean. Any positive value counts, so
        // 1 and 7 give true, while 0 and negative values such as -1 give false.
        return autoStrategyType > 0;
    }

    public boolean isAutoStrategy() {
        // Applies the static test to this position's own field; with the default 0 the result is
        // false.
        return isAutoStrategy(autoStrategyType);
    }

    public boolean isBidStrategy() {
        // Same positive test, on bidStrategyType: 2 gives true, while 0 or -1 give false.
        return bidStrategyType > 0;
    }

    /** No waterfall and no bidding source. */
    public boolean isEmpty() {
        // A null list and an empty one count the same, so the result is true only when both are
        // null or empty; a single entry in bidConfigs makes it false even with adConfig null.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        // Returns the stored list itself, or null, so changes made through it show up in this
        // bean.
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        // A null or an ArrayList is stored as the same object without a copy, and the unchecked
        // cast is reached only for those two cases. Any other List is copied into a new ArrayList,
        // so later edits to that source list do not reach this bean.
        this.adConfig = adConfig == null || adConfig instanceof ArrayList
                ? (ArrayList<PositionConfigItem>) adConfig : new ArrayList<>(adConfig);
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        // Like getAdConfig, this returns the stored list itself or null.
        return bidConfigs;
    }

    public void setBidConfigs(List<PositionConfigItem> bidConfigs) {
        // Same rule as setAdConfig: an ArrayList argument is shared with the caller, and any other
        // list is copied.
        this.bidConfigs = bidConfigs == null || bidConfigs instanceof ArrayList
                ? (ArrayList<PositionConfigItem>) bidConfigs : new ArrayList<>(bidConfigs);
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        // isAutoStrategy reads this field on each call, so a new value takes effect at once.
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        // isBidStrategy also reads this field on each call, with nothing cached.
        this.bidStrategyType = bidStrategyType;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        // Stored as given; no range is enforced, so a negative limit is kept as is.
        this.ecpmLimit = ecpmLimit;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public Map<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(Map<String, Double> predictEcpmMap) {
        // Accepts null, which returns the field to its unset state.
        this.predictEcpmMap = predictEcpmMap;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        // Stored unchecked, like the other int setters.
        this.showLimit = showLimit;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        // Stored as a plain int; nothing here attaches a unit to it.
        this.intervalTime = intervalTime;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    /**
     * One ad source of a position.
     */
    public static class PositionConfigItem {
        /**
         * The nested class is static, so items can be built without a bean. Many fields repeat the
         * position's own names, but each item holds its own values, set separately.
         */
        private String adId;
        private String adName;
        private String adPlatform;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        private String adProductID;
        private String adPositionID;
        private int adStyle;
        private int adType;
        private String adTypeName;
        private String autoStrategyId;
        private int autoStrategyType;
        /**
         * Held as a long, unlike the int fields, so its setter and getter take and give a long.
         */
        private long bestWaiting;
        /**
         * Returned unchanged by getBiddingType, negatives included, while getBiddingTypeByDefault
         * maps negatives to 0.
         */
        private int biddingType;
        private int bidStrategyType;
        private String cpAdPosId;
        private String crowdId;
        private int ecpmLimit;
        private double ecpmPrice;
        private int errorClickRate;
        private String ip;
        private int maxShowCount;
        private String moduleId;
        private String moduleName;
        private int muted;
        private int priorityS;
        private int property;
        private String recordShowCountKey;
        private double revealEcpm;
        private int screenAdCountDown;
        private String stgId;
        private String stgName;
        /**
         * Boxed, unlike the other number fields, so it can be null; unboxing the result of
         * getThirdEcpm into a double throws NullPointerException while it is unset.
         */
        private Double thirdEcpm;
        private String vAdPosId;
        private String vadPosName;
        private int weightL;
        private boolean openShare;
        private boolean shakeStatus;
        private boolean useIcon;

        /**
         * Leaves every field at its default, so biddingType starts at 0, not at a negative value.
         */
        public PositionConfigItem() {
        }

        /** The bidding type; an unset one (-1) counts as 0. */
        public int getBiddingTypeByDefault() {
            // Only negative values change: -1 or -5 give 0, 0 gives 0, and 3 gives 3.
            return biddingType < 0 ? 0 : biddingType;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public int getBiddingType() {
            // Returns the stored number as it is, including negatives.
            return biddingType;
        }

        public void setBiddingType(int biddingType) {
            this.biddingType = biddingType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public double getEcpmPrice() {
            return ecpmPrice;
        }

        public void setEcpmPrice(double ecpmPrice) {
            // Stored as a double, with no rounding or range check.
            this.ecpmPrice = ecpmPrice;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public String getRecordShowCountKey() {
            return recordShowCountKey;
        }

        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(double revealEcpm) {
            // Stored unchanged, like ecpmPrice.
            this.revealEcpm = revealEcpm;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            // Passing null clears the value, and a later getThirdEcpm returns null.
            this.thirdEcpm = thirdEcpm;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            // Stored as given, with no range check.
            this.weightL = weightL;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        public boolean isShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            // Like the other boolean setters, a plain store.
            this.useIcon = useIcon;
        }
    }
}
