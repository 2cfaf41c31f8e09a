/*
 * Starts call-show setup for one theme and forwards the boolean outcome to up to two listeners.
 * When registered as a lifecycle observer, it drops both listeners when the host is destroyed, so
 * a late result reaches nobody.
 */
package com.eltaria.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.guide.SettingCallShowManager

/**
 * 设置来电秀：申请权限、下载主题视频并设为来电秀（由 SettingCallShowManager 完成），
 * 结果在工作线程上回调给监听；宿主销毁时不再回调
 */
class CallShowSettingHelper : DefaultLifecycleObserver {

    private var settingChangeListener: ((Boolean) -> Unit)? = null

    private var settingResultListener: ((Boolean) -> Unit)? = null

    fun setSettingChangeListener(listener: (Boolean) -> Unit) {
        settingChangeListener = listener
    }

    fun setOnSettingResultListener(listener: (Boolean) -> Unit) {
        settingResultListener = listener
    }

    /**
     * @param source 发起设置的页面
     */
    fun setCallShow(activity: FragmentActivity, source: String, themeData: ThemeData) {
        // The theme is handed over through SettingCallShowManager's shared currentTheme, so it is
        // set before the request starts, and a second call overwrites it.
        SettingCallShowManager.currentTheme = themeData
        SettingCallShowManager.requestPermissionAndSetCallShow(activity) { success ->
            settingResultListener?.invoke(success)
            settingChangeListener?.invoke(success)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        settingChangeListener = null
        settingResultListener = null
        owner.lifecycle.removeObserver(this)
    }
}
