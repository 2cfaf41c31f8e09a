/*
 * Permission check node; it passes its parent to AbstractChecker and adds no state.
 */
package com.xm.ark.debug.check;

/**
 * about : 权限检测
 * <p>
 */
final class PermissionChecker2 extends AbstractChecker {
    PermissionChecker2(AbstractChecker parent) {
        super(parent);
    }
}
