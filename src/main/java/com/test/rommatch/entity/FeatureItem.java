package com.test.rommatch.entity;

/**
 * One condition of a ROM rule (read by Gson from the rule file): which device property
 * ({@code key}), how to compare ({@code condition}) and against what ({@code value}).
 */
public class FeatureItem {

    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
