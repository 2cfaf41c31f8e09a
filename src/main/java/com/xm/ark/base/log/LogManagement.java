/*
 * Keeps one process-wide set of log tags whose output is suppressed. A fixed default set is built
 * once in the static block, and the single instance copies it when it is constructed.
 * initEnableLog resets the working set to that default and then removes the tags the caller
 * allows. isDisEnable checks a tag string against whatever remains.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogManagement {

    /**
     * Default suppressed tags; only the static block adds to it, so every reset in initEnableLog
     * starts from the same entries.
     */
    private static final Set<LogConfigE> DIS_ENABLE_LOG_TAG = new HashSet<>();

    static {
        DIS_ENABLE_LOG_TAG.add(LogConfigE.USER_TAG);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_LOAD);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AUTO_AD_LOAD);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.HIGH_ECPM);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_SOURCE);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_STATIST_LOG);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.NET_REQUEST);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.INNER_SENSORS_DATA);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.WIND_CONTROL);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.BEHAVIOR);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.PUSH);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_LOADER_INTERCEPT);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_CACHE_NOTIFY);
        DIS_ENABLE_LOG_TAG.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * 当前禁用输出日志的tag标志
     */
    private final Set<LogConfigE> currentDisEnableLogTag = new HashSet<>();

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class InnerLogManagement {
        private static final LogManagement LOG_MANAGEMENT = new LogManagement();
    }

    private LogManagement() {
        currentDisEnableLogTag.addAll(DIS_ENABLE_LOG_TAG);
    }

    public static LogManagement getInstance() {
        return InnerLogManagement.LOG_MANAGEMENT;
    }


    /**
     * 初始化允许输出的日志
     * @param enableLogTag 允许输出日志的tag， null表示默认全部不输出日志
     */
    public void initEnableLog(LogConfigE[] enableLogTag) {
        // Clearing first makes each call replace earlier allowances rather than add to them; e.g.
        // allowing PUSH and then calling again with only AD_LOAD leaves PUSH suppressed again.
        currentDisEnableLogTag.clear();
        currentDisEnableLogTag.addAll(DIS_ENABLE_LOG_TAG);
        if (enableLogTag != null) {
            for (LogConfigE value : enableLogTag) {
                currentDisEnableLogTag.remove(value);
            }
        }
    }

    /**
     * 当前tag是否禁用
     * @param tag tag
     * @return false 表示允许展示，否则不允许
     */
    public boolean isDisEnable(String tag) {
        if(tag == null) {
            return false;
        }
        for (LogConfigE logConfigE : currentDisEnableLogTag) {
            // Matching is by substring, so any tag that contains a suppressed value is blocked; a
            // null tag is never blocked.
            if(tag.contains(logConfigE.getValue())) {
                return true;
            }
        }
        return false;
    }
}
