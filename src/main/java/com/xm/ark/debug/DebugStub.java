package com.xm.ark.debug;

/**
 * 介绍:  占位类
 */
class DebugStub {
}
