package com.xm.ark.adcore.ad.statistics.bean;

/**
 * An error of an SDK step, reported as a statistics event.
 */
public class ErrorTrackBean extends BaseStatisticsBean {
    public String eventId;
    public String step;
    public String reason;
}
