/*
 * Checker that takes every CheckAdType constant at construction, in declaration order, into a
 * fixed-size list.
 */
package com.xm.ark.debug.check;

import java.util.Arrays;
import java.util.List;

/**
 * about : 广告类型检测
 * <p>
 */
class AdTypeChecker extends AbstractChecker {
    private final List<CheckAdType> adTypes;

    AdTypeChecker(AbstractChecker parent) {
        super(parent);
        this.adTypes = Arrays.asList(CheckAdType.values());
    }
}
