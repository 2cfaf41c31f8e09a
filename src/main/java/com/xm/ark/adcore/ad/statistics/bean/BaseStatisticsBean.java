package com.xm.ark.adcore.ad.statistics.bean;

/**
 * @description 广告统计指标基类
 */
public abstract class BaseStatisticsBean {

}
