/*
 * Network check node; it passes its parent to AbstractChecker and adds no state.
 */
package com.xm.ark.debug.check;

/**
 * about : 网络检测
 * <p>
 */
final class NetworkChecker extends AbstractChecker {

    NetworkChecker(AbstractChecker parent) {
        super(parent);
    }
}
