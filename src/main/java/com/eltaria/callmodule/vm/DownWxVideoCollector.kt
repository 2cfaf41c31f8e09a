/*
 * Passes the downloaded file's absolute path to the configured Wx video handler, and calls
 * applyWechatTheme(true) on success or applyWechatTheme(false) on a null emission.
 */
package com.eltaria.callmodule.vm

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ConfigManager

class DownWxVideoCollector(
    private val activity: FragmentActivity,
    private val requestCode: Int,
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        value?.let { file ->
            val res = ConfigManager.getInstance().getWxVideoHandler().setWxVideo(activity, requestCode, file.absolutePath)
            // When the handler returns false, nothing is called, so neither outcome reaches
            // applyWechatTheme.
            if (res) {
                model.applyWechatTheme(true)
            }
        } ?: model.applyWechatTheme(false)
    }
}
