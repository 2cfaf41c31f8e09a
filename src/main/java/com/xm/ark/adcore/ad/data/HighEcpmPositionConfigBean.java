/*
 * Maps four fastjson lists. The base-pool success and error lists reuse the BottomAdPoolConfig
 * item types, while the pool success and error lists use this file's own nested types, which add a
 * bid ECPM limit on top of PositionConfigBean.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {
    @JSONField(name = "basePoolConfigs")
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> basePoolConfigs;
    @JSONField(name = "errorBasePoolConfigs")
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBasePoolConfigs;
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> poolConfigs;
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;


    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        @JSONField(name = "msg")
        public String errorMsg;
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;


        /**
         * Success is decided by runtime class: only a SuccessPositionConfigItem yields true.
         */
        public boolean isSuccess() {
            boolean result = this instanceof SuccessPositionConfigItem;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }


    }
}
