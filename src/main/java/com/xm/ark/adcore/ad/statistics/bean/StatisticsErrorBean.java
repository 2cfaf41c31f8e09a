package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description 广告错误bean
 */
public class StatisticsErrorBean extends BaseStatisticsBean {

    /**
     * 错误类型
     */
    @JSONField(name = "error_type")
    public String errorType;

    /**
     * 具体错误原因
     */
    @JSONField(name = "result_info")
    public String resultInfo;
}
