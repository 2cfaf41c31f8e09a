package com.norvarix.wxshow.service

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.AdConfig
import unnamed.ConfigManager

/**
 * The wxshow module's [ConfigManager.ServiceHelper], which the fix tool finds by type: whether the WeChat call-show
 * accessibility service is on, and the system page where the person turns it on.
 */
@Route(path = "/wxshow/serviceHelper")
class WxShowServiceHelper : ConfigManager.ServiceHelper {

    override fun init(context: Context?) {}

    override fun isEnabled(context: Context): Boolean =
        AdConfig.isAccessibilityEnabled(context, WxShowAccessibilityService::class.java)

    override fun openSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
