package com.xm.ark.base.common.ad;

/**
 * An ad request for one ad position (product ad id) with the path it comes from.
 */
public class SceneAdRequest {
    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? new SceneAdPath(adPath) : new SceneAdPath();
    }

    public SceneAdRequest(SceneAdRequest other) {
        this(other.adProductId, other.adPath);
    }

    public String getAdProductId() {
        return adProductId;
    }

    /** The ad id as the statistics report it (the product ad id). */
    public String getSceneAdIdInt() {
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? new SceneAdPath(adPath) : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
