/*
 * Reads which LogConfigE log categories are enabled from a string set saved through SPUtils and
 * turns the names into enum values. When no set is stored yet, a default set is written and used,
 * so later calls read that stored set.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日志配置加载类
 */
public class LogConfigLoader {
    private static final String stringSetKey = StringDecryptor.decrypt("");
    private static final String prefsName = StringDecryptor.decrypt("");

    /**
     * 获取启用的日志配置工具，一定不为null
     */
    public static LogConfigE[] getEnabledConfigs() {
        Set<String> selectedLogSets = SPUtils.getInstance(prefsName)
                .getStringSet(stringSetKey, null);
        // Null means the key was never written; a stored empty set is kept and yields an empty
        // array. put with true makes SPUtils commit the defaults synchronously.
        if (selectedLogSets == null) {
            HashSet<String> defaultSets = new HashSet<>();
            defaultSets.add(LogConfigE.USER_TAG.name());
            defaultSets.add(LogConfigE.AD_LOAD.name());
            defaultSets.add(LogConfigE.AD_SOURCE.name());
            defaultSets.add(LogConfigE.NET_REQUEST.name());
            SPUtils.getInstance(prefsName).put(stringSetKey, defaultSets, true);
            selectedLogSets = defaultSets;
        }
        List<LogConfigE> configList = new ArrayList<>();
        // A set has no fixed iteration order, so the order of the returned array is not fixed
        // either.
        for (String value : selectedLogSets) {
            LogConfigE configE = null;
            try {
                // valueOf throws IllegalArgumentException for a name that is not a constant of the
                // enum; such names are skipped but remain in the stored set.
                configE = LogConfigE.valueOf(value);
            } catch (IllegalArgumentException igored) {
                // 无法识别的配置名，直接忽略
            }
            if (configE != null) {
                configList.add(configE);
            }
        }
        // With no valid names this is a zero-length array, never null.
        LogConfigE[] enableConfigs = configList.toArray(new LogConfigE[0]);
        for (int i = 0; i < 10; i++) {
        }
        return enableConfigs;
    }

}
