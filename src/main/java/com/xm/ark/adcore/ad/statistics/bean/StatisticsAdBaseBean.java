/*
 * Holds the session, position and load-mode fields that the ad statistics beans share, as private
 * fields with getters and setters and no other logic. vAdPosId and vAdPosName each have two getter
 * spellings that read the same field but only one setter, the lower-case v form.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * Position and session fields shared by the ad statistics beans.
 */
public class StatisticsAdBaseBean extends BaseStatisticsBean {
    private String sessionId;
    private String reqSessionId;
    private String adPosId;
    private String adPosName;
    private String adPosDbId;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    /**
     * A String here, while AdStatisticsBean stores loadMode as an int.
     */
    private String loadMode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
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

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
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
     * Lower-case v spelling; getVAdPosId below returns the same field.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    /**
     * The only setter for vAdPosId, so both getter spellings see whatever value is stored here.
     */
    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    /**
     * Same value as getvAdPosId, so callers using either spelling read one field.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    /**
     * Same value as getvAdPosName; setvAdPosName is the only way to set it.
     */
    public String getVAdPosName() {
        return vAdPosName;
    }

    /** The ad network's code-position id of the loader. */
    private String positionId;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
