/*
 * Holds one ad load's position, strategy, bidding, fill, timing and result data as private fields
 * behind getters and setters, plus four helpers that derive values from fields already stored. The
 * timing helpers compute durations from startRequestTime, so it must be set, along with fillTime
 * or firstFillTime, before updateFillCost, updateLoadCost or updateTotalCost is called. Each
 * helper leaves its target field unchanged when an input is missing or out of order.
 * updateFillIndex reads fillIndex, so that index has to be set first. There is no synchronization,
 * so one thread at a time should fill a given bean.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

/**
 * Statistics of one load of an ad worker (position, strategy, fill and timing), reported as events.
 * Times are uptime milliseconds.
 */
public class AdStatisticsBean extends BaseStatisticsBean {
    /**
     * These are this class's own session and position fields, separate from those of
     * StatisticsAdBaseBean, which this class does not extend.
     */
    private String sessionId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String positionId;
    /**
     * An int here, while StatisticsAdBaseBean keeps its loadMode as a String; nothing converts
     * between the two.
     */
    private int loadMode;
    private String stgId;
    private String stgName;
    private int stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String autoStrategyId;
    private int autoStrategyType;
    private double adEcpm;
    private double adEcpmReveal;
    private double bidPriceMax;
    private String bidRange;
    private String bidSourceIdMax;
    private int bidType;
    private int biddingMode;
    private double cachePrice;
    /**
     * Durations in milliseconds. requestTake, adRequestTake and totalTake are also written by the
     * update helpers, which overwrite anything stored through their setters.
     */
    private long cacheTake;
    private long requestTake;
    private long adRequestTake;
    private long totalTake;
    /**
     * Zero, the default, means not started; every timing helper skips its update unless this is
     * above zero.
     */
    private long startRequestTime;
    private long finishRequestTime;
    /**
     * Goes up by one on each updateFillIndex call, starting from 0 or from whatever setFillCount
     * stored.
     */
    private int fillCount;
    private double fillEcpm;
    /**
     * Read by updateFillIndex to build fillInfo.
     */
    private int fillIndex;
    private String fillInfo;
    private String firstFillInfo;
    /**
     * Primitive, so an unset fill time reads 0, which fails the fillTime >= startRequestTime check
     * in updateFillCost whenever a start time is set.
     */
    private long fillTime;
    /**
     * Boxed so that null can mean no first fill yet; updateLoadCost does nothing while it is null.
     */
    private Long firstFillTime;
    private String fillMatchResult;
    private int fillPriority;
    private String fillSourceId;
    private int fillStrategyType;
    private String replaceId;
    private String supplementData;
    private int strategyMode;
    /**
     * Stored as given; getStrategyTypeName does not read this field but formats the value passed
     * to it.
     */
    private int strategyType;
    private int abnormalUser;
    private int priority;
    private int priorityS;
    private int readyIndex;
    private int winnerIndex;
    private int resultCode;
    private int errorType;
    private String errorMessage;
    private int loadStatus;
    private int loadType;
    private long requestDuration;
    private String requestScene;
    private boolean success;
    private boolean dealCallBack;
    private int unitRequestNum;
    private boolean sourceRequestUpload;
    private String workerStrategyId;

    /** The name a strategy type is reported under. */
    public String getStrategyTypeName(int strategyType) {
        // The parameter shadows the field, so the result depends only on the argument: 2 gives
        // "2". No name lookup takes place.
        return String.valueOf(strategyType);
    }

    /** One more fill; its info is the index of the layer that filled. */
    public void updateFillIndex() {
        // Counts every call, so calling it twice for one fill counts that fill twice.
        fillCount++;
        // Replaces fillInfo instead of appending to it: with fillIndex 3 it becomes "3", whatever
        // it held before.
        fillInfo = String.valueOf(fillIndex);
    }

    /** Time from the request to the fill. */
    public void updateFillCost() {
        // Example: start 1000 and fill 1350 give adRequestTake 350. With start 0, or a fill time
        // that is still 0 or earlier than the start, adRequestTake keeps its previous value.
        if (startRequestTime > 0 && fillTime >= startRequestTime) {
            adRequestTake = fillTime - startRequestTime;
        }
    }

    /** Time from the request to the first fill. */
    public void updateLoadCost() {
        // The null check must come first, because comparing firstFillTime with a long unboxes it
        // and would throw on null. Start 1000 and first fill 1200 give requestTake 200.
        if (startRequestTime > 0 && firstFillTime != null && firstFillTime >= startRequestTime) {
            requestTake = firstFillTime - startRequestTime;
        }
    }

    /** Time from the request until now. */
    public void updateTotalCost() {
        if (startRequestTime > 0) {
            // Uses the current uptime, so startRequestTime must also come from
            // SystemClock.uptimeMillis. A later call gives a larger total: start 1000 and now 4500
            // give 3500.
            totalTake = SystemClock.uptimeMillis() - startRequestTime;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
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

    /**
     * Spelled with a capital V, while StatisticsAdBaseBean offers both this form and getvAdPosId.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public void setVAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getLoadMode() {
        return loadMode;
    }

    /**
     * Takes an int, unlike the String setter of the same name in StatisticsAdBaseBean.
     */
    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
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

    public int getStgType() {
        return stgType;
    }

    public void setStgType(int stgType) {
        this.stgType = stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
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

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public double getBidPriceMax() {
        return bidPriceMax;
    }

    public void setBidPriceMax(double bidPriceMax) {
        this.bidPriceMax = bidPriceMax;
    }

    public String getBidRange() {
        return bidRange;
    }

    public void setBidRange(String bidRange) {
        this.bidRange = bidRange;
    }

    public String getBidSourceIdMax() {
        return bidSourceIdMax;
    }

    public void setBidSourceIdMax(String bidSourceIdMax) {
        this.bidSourceIdMax = bidSourceIdMax;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }

    public double getCachePrice() {
        return cachePrice;
    }

    public void setCachePrice(double cachePrice) {
        this.cachePrice = cachePrice;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public long getRequestTake() {
        return requestTake;
    }

    /**
     * updateLoadCost overwrites this whenever its inputs are valid.
     */
    public void setRequestTake(long requestTake) {
        this.requestTake = requestTake;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    /**
     * updateFillCost overwrites this whenever its inputs are valid.
     */
    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getTotalTake() {
        return totalTake;
    }

    /**
     * The next updateTotalCost call with a positive start time overwrites this.
     */
    public void setTotalTake(long totalTake) {
        this.totalTake = totalTake;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * Set this before any update helper; a value of 0 or below turns all three helpers off.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public int getFillCount() {
        return fillCount;
    }

    /**
     * Resets the base that updateFillIndex counts up from.
     */
    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public double getFillEcpm() {
        return fillEcpm;
    }

    public void setFillEcpm(double fillEcpm) {
        this.fillEcpm = fillEcpm;
    }

    public int getFillIndex() {
        return fillIndex;
    }

    /**
     * Set this before calling updateFillIndex, which copies it into fillInfo as text.
     */
    public void setFillIndex(int fillIndex) {
        this.fillIndex = fillIndex;
    }

    public String getFillInfo() {
        return fillInfo;
    }

    /**
     * The next updateFillIndex call overwrites this.
     */
    public void setFillInfo(String fillInfo) {
        this.fillInfo = fillInfo;
    }

    public String getFirstFillInfo() {
        return firstFillInfo;
    }

    public void setFirstFillInfo(String firstFillInfo) {
        this.firstFillInfo = firstFillInfo;
    }

    public long getFillTime() {
        return fillTime;
    }

    /**
     * Read by updateFillCost, so set it before calling that helper.
     */
    public void setFillTime(long fillTime) {
        this.fillTime = fillTime;
    }

    /**
     * Returns null until a first fill time is set, so unboxing the result without a check throws.
     */
    public Long getFirstFillTime() {
        return firstFillTime;
    }

    /**
     * Passing null makes updateLoadCost a no-op until a time is set again.
     */
    public void setFirstFillTime(Long firstFillTime) {
        this.firstFillTime = firstFillTime;
    }

    public String getFillMatchResult() {
        return fillMatchResult;
    }

    public void setFillMatchResult(String fillMatchResult) {
        this.fillMatchResult = fillMatchResult;
    }

    public int getFillPriority() {
        return fillPriority;
    }

    public void setFillPriority(int fillPriority) {
        this.fillPriority = fillPriority;
    }

    public String getFillSourceId() {
        return fillSourceId;
    }

    public void setFillSourceId(String fillSourceId) {
        this.fillSourceId = fillSourceId;
    }

    public int getFillStrategyType() {
        return fillStrategyType;
    }

    public void setFillStrategyType(int fillStrategyType) {
        this.fillStrategyType = fillStrategyType;
    }

    public String getReplaceId() {
        return replaceId;
    }

    public void setReplaceId(String replaceId) {
        this.replaceId = replaceId;
    }

    public String getSupplementData() {
        return supplementData;
    }

    public void setSupplementData(String supplementData) {
        this.supplementData = supplementData;
    }

    public int getStrategyMode() {
        return strategyMode;
    }

    public void setStrategyMode(int strategyMode) {
        this.strategyMode = strategyMode;
    }

    public int getStrategyType() {
        return strategyType;
    }

    /**
     * Only stores the value; to get a name for it, pass it to getStrategyTypeName.
     */
    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getAbnormalUser() {
        return abnormalUser;
    }

    public void setAbnormalUser(int abnormalUser) {
        this.abnormalUser = abnormalUser;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public void setPriorityS(int priorityS) {
        this.priorityS = priorityS;
    }

    public int getReadyIndex() {
        return readyIndex;
    }

    public void setReadyIndex(int readyIndex) {
        this.readyIndex = readyIndex;
    }

    public int getWinnerIndex() {
        return winnerIndex;
    }

    public void setWinnerIndex(int winnerIndex) {
        this.winnerIndex = winnerIndex;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public String getRequestScene() {
        return requestScene;
    }

    public void setRequestScene(String requestScene) {
        this.requestScene = requestScene;
    }

    /**
     * False until setSuccess(true) is called; none of the helpers changes it.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isDealCallBack() {
        return dealCallBack;
    }

    public void setDealCallBack(boolean dealCallBack) {
        this.dealCallBack = dealCallBack;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    /**
     * Only set from outside; no helper here increments it, unlike fillCount.
     */
    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        this.sourceRequestUpload = sourceRequestUpload;
    }

    public String getWorkerStrategyId() {
        return workerStrategyId;
    }

    public void setWorkerStrategyId(String workerStrategyId) {
        this.workerStrategyId = workerStrategyId;
    }
}
