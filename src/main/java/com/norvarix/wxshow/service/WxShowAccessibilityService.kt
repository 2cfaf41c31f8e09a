/*
 * Both callbacks are empty; WxShowServiceHelper only checks whether this service is enabled.
 */
package com.norvarix.wxshow.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * 微信来电秀的无障碍服务：用户在系统设置中开启后由 ShowApplication 拉起。
 * 应用里没有代码读取它收到的事件，这里不处理事件。
 */
class WxShowAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }
}
