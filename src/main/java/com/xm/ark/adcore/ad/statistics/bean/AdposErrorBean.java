package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @description 广告位错误类型
 */
public class AdposErrorBean extends BaseStatisticsBean {

    /**
     * adPos 信息
     */
    @JSONField(name = "adpos_id")
    public String adposId;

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
