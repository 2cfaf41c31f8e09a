/*
 * Maps a JSON pool configuration through fastjson's JSONField names into two lists, one of success
 * items and one of error items. Both share one item type built on PositionConfigBean.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BottomAdPoolConfig {

    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> poolConfigs;
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * Leaves both lists null until fastjson or the caller fills them.
     */
    public BottomAdPoolConfig() {

    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }


    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {

    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {

    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        @JSONField(name = "msg")
        public String errorMsg;
        @JSONField(name = "baseAdCount")
        public int minCacheAdCount;

        /**
         * The answer comes from the runtime class alone, not from any field. A
         * SuccessPositionConfigItem returns true, while an ErrorPositionConfigItem or a plain
         * BottomAdPoolConfigItem returns false.
         */
        public boolean isSuccess() {
            boolean result = this instanceof SuccessPositionConfigItem;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }
}
