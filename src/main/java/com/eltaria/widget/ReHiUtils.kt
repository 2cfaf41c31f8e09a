/*
 * Enables or disables an app component through PackageManager according to the hidden flag, using
 * DONT_KILL_APP so the running process stays up.
 */
package com.eltaria.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * 按开关隐藏或恢复桌面小部件：隐藏时停用其组件，否则启用
 */
object ReHiUtils {

    @JvmStatic
    fun reflectHi(context: Context, componentName: ComponentName, hidden: Boolean) {
        val state = if (hidden) {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        val packageManager = context.packageManager
        // It writes only when the state differs. A component never set reads as
        // COMPONENT_ENABLED_STATE_DEFAULT, so the first call with hidden false stores ENABLED
        // explicitly.
        if (packageManager.getComponentEnabledSetting(componentName) != state) {
            packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
        }
    }
}
