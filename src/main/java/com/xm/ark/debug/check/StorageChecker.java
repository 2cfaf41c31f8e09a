/*
 * Storage check node; it passes its parent to AbstractChecker and adds no state.
 */
package com.xm.ark.debug.check;

/**
 * about : 存储检测
 * <p>
 */
final class StorageChecker extends AbstractChecker {
    StorageChecker(AbstractChecker parent) {
        super(parent);
    }
}
