package com.xm.ark.support.commonsdk.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * WeChat app-pay parameters as the server hands them over (see {@code PayReq}).
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    @JSONField(name = "package")
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
