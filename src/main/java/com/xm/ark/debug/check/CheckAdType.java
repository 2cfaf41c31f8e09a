package com.xm.ark.debug.check;

/**
 * about : 广告类型检测的类型
 * <p>
 */
enum CheckAdType {
}
