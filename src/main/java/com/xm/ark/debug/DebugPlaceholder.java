package com.xm.ark.debug;

/**
 * 这里是debug的占位
 */
class DebugPlaceholder {
}
